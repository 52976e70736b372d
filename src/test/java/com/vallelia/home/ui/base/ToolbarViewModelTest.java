/*
 * Opens WifiConfigActivity and checks its title bar binding. The title shows the expected string
 * at first, changes when the view model's title text changes once the main looper has run, and the
 * back icon finishes the activity.
 */
package com.vallelia.home.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vallelia.home.ui.devices.WifiConfigActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LayoutToolbarBinding;

/** A screen's title bar follows its view model through the app's binding mapper; its back arrow closes it. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarViewModelTest {

    @Test
    public void titleFollowsTheViewModelAndBackFinishes() {
        WifiConfigActivity activity = Robolectric.buildActivity(WifiConfigActivity.class).setup().get();
        LayoutToolbarBinding toolbar = activity.binding.toolbarLayout;
        assertEquals(activity.getString(2131755431), toolbar.tvTitle.getText().toString());

        toolbar.getToolbarViewModel().setTitleText("Wi-Fi");
        // Data binding applies the changed field in a task on the main looper, so the text is read
        // only after the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wi-Fi", toolbar.tvTitle.getText().toString());

        toolbar.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }
}
