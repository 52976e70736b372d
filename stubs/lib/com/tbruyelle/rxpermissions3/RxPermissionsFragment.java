// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3): headless fragment that asks the system for
// runtime permissions and hands each answer to the waiting request.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Emitter;

public class RxPermissionsFragment extends Fragment {
    private final SparseArray<Emitter<List<Permission>>> pending = new SparseArray<>();
    private int nextRequestCode = 42;

    void request(String[] permissions, Emitter<List<Permission>> emitter) {
        // Each request gets its own code, counting up from 42, and the answer goes to the emitter
        // stored under that code. RxPermissions instead sends every request with the fixed code 42
        // and matches answers by permission name.
        int requestCode = nextRequestCode++;
        pending.put(requestCode, emitter);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Emitter<List<Permission>> emitter = pending.get(requestCode);
        if (emitter == null) return;
        pending.remove(requestCode);
        List<Permission> answers = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            answers.add(new Permission(permissions[i], granted, !granted && shouldShowRequestPermissionRationale(permissions[i])));
        }
        emitter.onNext(answers);
        emitter.onComplete();
    }
}
