// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3), which no registry here serves: asks for runtime
// permissions (only those not yet granted) through a headless fragment; subscribe on the main thread.
package com.tbruyelle.rxpermissions3;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Context context() {
        return activity != null ? activity : fragment.requireContext();
    }

    private RxPermissionsFragment headless() {
        FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        RxPermissionsFragment headless = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (headless == null) {
            headless = new RxPermissionsFragment();
            manager.beginTransaction().add(headless, TAG).commitNow();
        }
        return headless;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    private Observable<List<Permission>> ask(String... permissions) {
        return Observable.<List<Permission>>create(emitter -> {
            List<Permission> answers = new ArrayList<>();
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (isGranted(permission)) answers.add(new Permission(permission, true, false));
                else missing.add(permission);
            }
            if (missing.isEmpty()) {
                emitter.onNext(answers);
                emitter.onComplete();
                return;
            }
            headless().request(missing.toArray(new String[0]), new io.reactivex.rxjava3.core.Emitter<List<Permission>>() {
                @Override
                public void onNext(List<Permission> value) {
                    answers.addAll(value);
                    emitter.onNext(answers);
                }

                @Override
                public void onError(Throwable error) {
                    emitter.onError(error);
                }

                @Override
                public void onComplete() {
                    emitter.onComplete();
                }
            });
        });
    }

    public Observable<Boolean> request(String... permissions) {
        return ask(permissions).map(answers -> {
            for (Permission permission : answers) {
                if (!permission.granted) return false;
            }
            return true;
        });
    }

    public Observable<Permission> requestEachCombined(String... permissions) {
        return ask(permissions).map(answers -> {
            boolean granted = true;
            boolean rationale = false;
            StringBuilder names = new StringBuilder();
            for (Permission permission : answers) {
                granted &= permission.granted;
                rationale |= permission.shouldShowRationale;
                names.append(names.length() == 0 ? "" : ", ").append(permission.name);
            }
            return new Permission(names.toString(), granted, rationale);
        });
    }
}
