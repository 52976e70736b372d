package com.vallelia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieComposition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ids the code writes as numbers resolve to resources of the type its calls expect. */
@RunWith(RobolectricTestRunner.class)
public class PinnedResourcesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void numericIdsResolveToTheirTypes() {
        // AromatherapyDeviceActivity spins its BLE icon with loadAnimation(this, 2130772015)
        assertTrue(AnimationUtils.loadAnimation(context, 2130772015) instanceof RotateAnimation);
        // the clean-reminder rows (SoapDispenser01Activity) and the reset-code countdown format numbers
        assertEquals("Every 20 uses", context.getString(2131755202, 20));
        assertEquals("Resend in 59s", context.getString(2131755547, 59500L / 1000));
        assertEquals(0xFFFFFFFF, context.getColor(0x7f0602d3));
        // DeviceAdapter sets the device image from a mipmap; decodeResource needs a bitmap
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), 2131558457);
        assertNotNull(bitmap);
        // MemberInfoDialog's theme
        assertEquals("style", context.getResources().getResourceTypeName(2131820834));
    }

    @Test
    public void bleStatusAnimationIsAValidLottieFile() {
        LottieResult<LottieComposition> result = LottieCompositionFactory.fromRawResSync(context, 2131689472);
        assertNull(result.getException());
        assertEquals(1, result.getValue().getLayers().size());
    }

    @Test
    public void offlineTextLinksTheReconnectWord() {
        // DeviceOfflinePopup spans chars 226..235 of this text as the reconnect link in English
        assertEquals("reconnect", context.getString(R.string.device_offline_content).substring(226, 235));
    }
}
