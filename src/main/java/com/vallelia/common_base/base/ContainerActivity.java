/*
 * Generic host that lets a view model open any fragment by class name. intent builds the launch
 * intent, and onCreate creates the named fragment through the fragment factory and puts it in the
 * content area. After recreation from saved state the fragment manager restores the fragment
 * itself, so onCreate returns early to avoid adding a second copy. Like BaseActivity, it registers
 * with AppManager and applies the saved language.
 */
package com.vallelia.common_base.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import unnamed.AppManager;
import unnamed.LanguageUtils;
import unnamed.SpUtils;

/**
 * Hosts the fragment named by the extra FRAGMENT (a canonical class name), with the extra BUNDLE as its
 * arguments, in the saved language as BaseActivity.
 */
public class ContainerActivity extends AppCompatActivity {
    public static final String FRAGMENT = "fragment";
    public static final String BUNDLE = "bundle";

    static Intent intent(Context context, String canonicalName, Bundle bundle) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra(FRAGMENT, canonicalName);
        if (bundle != null) {
            // Without a bundle no BUNDLE extra is set, getBundleExtra returns null, and the
            // fragment gets null arguments.
            intent.putExtra(BUNDLE, bundle);
        }
        return intent;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.attachBaseContext(newBase, SpUtils.getInstance().getString("language")));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        if (savedInstanceState != null) {
            // The saved state already holds the earlier fragment; creating another here would
            // stack a duplicate over it.
            return;
        }
        String name = getIntent().getStringExtra(FRAGMENT);
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), name);
        fragment.setArguments(getIntent().getBundleExtra(BUNDLE));
        // android.R.id.content is the window's root content frame, so no layout file is needed.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }
}
