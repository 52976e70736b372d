/*
 * Checks under Robolectric that a BaseActivity carries out what its BaseViewModel asks for:
 * startActivity and startContainerActivity become recorded intents that carry the given bundle,
 * finish ends the screen, and a language saved in SpUtils is applied when a screen opens. The
 * container intent is replayed into a real ContainerActivity to see which fragment it ends up
 * hosting.
 */
package com.vallelia.common_base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.vallelia.common_base.utils.LocaleUtils;
import com.vallelia.common_base.utils.language.LanguageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.SpUtils;

/** The navigation a view model asks for is carried out by its screen. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityNavigationTest {

    /**
     * The smallest concrete BaseActivity: a framework list-item layout and a fixed variable id, so
     * only what BaseActivity and BaseViewModel add is exercised.
     */
    public static class PlainActivity extends BaseActivity<ViewDataBinding, BaseViewModel> {
        @Override
        public int initContentView(Bundle savedInstanceState) {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public int initVariableId() {
            return 7;
        }
    }

    @Test
    public void viewModelNavigationStartsScreensWithItsBundle() {
        // setup() runs the activity through create, start and resume, which leaves its viewModel
        // ready to receive the calls below.
        PlainActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber", "13800000000");

        activity.viewModel.startActivity(PlainActivity.class, bundle);
        // Robolectric only records started intents; getNextStartedActivity pops the newest one, so
        // each check reads its own intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("13800000000", started.getStringExtra("phoneNumber"));

        // Only the fragment's class name travels in the intent; ContainerActivity must instantiate
        // it and hand it the bundle as its arguments.
        activity.viewModel.startContainerActivity(Fragment.class.getCanonicalName(), bundle);
        Intent container = shadowOf(activity).getNextStartedActivity();
        // The recorded intent is not started by Robolectric, so a ContainerActivity is built by
        // hand from it.
        ActivityController<ContainerActivity> hosting = Robolectric.buildActivity(ContainerActivity.class, container).setup();
        Fragment fragment = hosting.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(Fragment.class, fragment.getClass());
        assertEquals("13800000000", fragment.requireArguments().getString("phoneNumber"));

        activity.viewModel.finish();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screensOpenInTheSavedLanguage() {
        // The language is written before the activity is built because the screen reads it while
        // opening; writing it afterwards would leave the default locale.
        SpUtils.getInstance().put("language", LanguageType.CHINESE_HK.getLanguage());
        PlainActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        assertEquals("zh-rHK", LocaleUtils.getLocale(activity));
    }
}
