/*
 * Exercises the Me tab and the account, message, language and about screens through MoreFixture.
 * setUp builds the fixture and a space named Office. Each test starts one activity with f.start or
 * f.startMain, drives its views, popups or dialogs, and then polls with MoreFixture.idleUntil
 * until the server (read through f.repo) or the UI shows the change. Changes are confirmed by
 * reading the server back after the poll, and tearDown closes the fixture after every test.
 */
package com.vallelia.home.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.google.android.material.tabs.TabLayout;
import com.vallelia.common_base.base.ContainerActivity;
import com.vallelia.home.R;
import com.vallelia.home.StartApp;
import com.vallelia.home.app.AppApplication;
import com.vallelia.home.entity.UserInfoEntity;
import com.vallelia.home.entity.UserSettingEntity;
import com.vallelia.home.ui.family.FamilyDetailActivity;
import com.vallelia.home.ui.login.LoginActivity;
import com.vallelia.home.ui.main.MainActivity;
import com.vallelia.home.ui.main.fragment.homes.HomeFragment;
import com.vallelia.home.ui.main.fragment.me.MeFragment;
import com.vallelia.home.ui.messages.MessageSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;

import unnamed.HomeFragmentBinding;
import unnamed.MoreFixture;
import unnamed.ReflectUtils;
import unnamed.SpUtils;

/** The Me tab and the account settings screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    private MoreFixture f;

    @After
    public void tearDown() {
        f.close();
    }

    @Before
    public void setUp() throws Exception {
        f = new MoreFixture();
        f.newSpace("Office");
    }

    /**
     * Fetched fresh on each call, so assertions see the server's current state and not an entity
     * cached by a screen.
     */
    private UserInfoEntity userInfo() {
        return MoreFixture.run(f.repo.userInfoGet()).getData();
    }

    private UserSettingEntity setting() {
        return MoreFixture.run(f.repo.userSettingGet()).getData();
    }

    @Test
    public void meTabShowsMyHomesOpensOneAndSendsTheUpgradeSwitch() throws Exception {
        MainActivity main = f.startMain(new Intent());
        MeFragment me = MoreFixture.selectTab(main, 3);
        RecyclerView homes = me.requireView().findViewById(R.id.familyRecyclerView);
        Switch upgrade = me.requireView().findViewById(R.id.deviceUpgradeSwitch);
        // Waits for the single home from setUp and for the switch state loaded from the server
        // setting.
        MoreFixture.idleUntil(() -> homes.getAdapter().getItemCount() == 1 && upgrade.isChecked());
        assertTrue(upgrade.isChecked());
        // Measure and layout make the RecyclerView bind its rows; without them
        // findViewHolderForAdapterPosition returns null.
        homes.measure(0, 0);
        homes.layout(0, 0, 1000, 300);

        homes.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(FamilyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Turning the switch off is expected to store 0 as deviceUpgrade on the server.
        upgrade.performClick();
        MoreFixture.idleUntil(() -> setting().getDeviceUpgrade() == 0);
        assertEquals(0, setting().getDeviceUpgrade());
    }

    @Test
    public void theManualLoadsWithTheCategoriesTheServerExcludes() {
        WebViewActivity web = f.start(WebViewActivity.class, new Intent().putExtra("WebType", 2));
        // The WebView is read as the first child of webContainer.
        ShadowWebView shadow = shadowOf((android.webkit.WebView) ((android.view.ViewGroup) web.findViewById(R.id.webContainer)).getChildAt(0));
        MoreFixture.idleUntil(() -> shadow.getLastLoadedUrl() != null);
        // The URL is passed as the failure message, so a mismatch prints what was actually loaded.
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().contains("product_manual"));
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().contains("&exclude="));
        assertEquals(View.GONE, web.findViewById(R.id.backButton).getVisibility());
    }

    @Test
    public void nicknameAndAvatarFromTheGalleryReachTheServer() throws Exception {
        UserInfoActivity screen = f.start(UserInfoActivity.class, new Intent().putExtra("userInfo", userInfo()));
        screen.findViewById(R.id.nicknameLayout).performClick();
        ((EditText) MoreFixture.popupView().findViewById(R.id.edittext)).setText("Mia");
        MoreFixture.popupView().findViewById(R.id.btn_sure).performClick();
        TextView nickname = screen.findViewById(R.id.nicknameView);
        MoreFixture.idleUntil(() -> "Mia".contentEquals(nickname.getText()));
        assertEquals("Mia", nickname.getText().toString());
        assertEquals("Mia", userInfo().getMemberNickName());

        screen.findViewById(R.id.avatarLayout).performClick();
        MoreFixture.popupView().findViewById(R.id.btn_from_photo).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 64x64 PNG is registered for the content URI before the pick result is delivered, so
        // the screen can open the stream through its content resolver.
        Uri image = Uri.parse("content://gallery/avatar.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(screen.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        // A non-empty access path on the server shows that the image reached it.
        MoreFixture.idleUntil(() -> !userInfo().getPhotoAccessPath().isEmpty());
        assertFalse(userInfo().getPhotoAccessPath().isEmpty());
    }

    @Test
    public void missingPhoneAndEmailAreCheckedThenSavedAndFieldsWithAValueAreLocked() {
        UserInfoEntity info = userInfo();
        // Phone is cleared on the entity passed in, which is why the phone field is expected to be
        // editable.
        info.setPhoneNumber(null);
        AccountInfoActivity screen = f.start(AccountInfoActivity.class, new Intent().putExtra("userInfo", info));
        shadowOf(Looper.getMainLooper()).idle();
        EditText phone = screen.findViewById(R.id.phoneEditText);
        EditText email = screen.findViewById(R.id.emailEditText);
        // The save control is the view with this id, used as it stands.
        View save = screen.findViewById(R.id.et_pre_account_email);
        assertTrue(phone.isFocusable());

        // Trace: "12345" gives the phone toast; a valid phone with "mia@" gives the email toast;
        // both valid saves, locks the now-filled phone field and finishes with RESULT_OK.
        phone.setText("12345");
        save.performClick();
        assertEquals(screen.getString(R.string.input_right_phone_number), ShadowToast.getTextOfLatestToast());
        phone.setText(f.phone);
        email.setText("mia@");
        save.performClick();
        assertEquals(screen.getString(R.string.input_right_email), ShadowToast.getTextOfLatestToast());
        email.setText("mia@example.com");
        save.performClick();
        assertFalse(phone.isFocusable());
        MoreFixture.idleUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("mia@example.com", userInfo().getEmail());
    }

    @Test
    public void passwordRowOpensTheResetFlowAsModify() {
        UserInfoActivity screen = f.start(UserInfoActivity.class, new Intent().putExtra("userInfo", userInfo()));
        screen.findViewById(R.id.passwordRow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), started.getComponent().getClassName());
        // The reset flow is hosted in ContainerActivity, with startFrom in its bundle set to
        // modify.
        assertEquals("modify", started.getBundleExtra(ContainerActivity.BUNDLE).getString("startFrom"));
    }

    @Test
    public void logoffIsSentAfterTheConfirmPopup() {
        UnsubscribeActivity screen = f.start(UnsubscribeActivity.class, new Intent());
        screen.findViewById(R.id.logoffButton).performClick();
        MoreFixture.popupView().findViewById(R.id.btn_agree).performClick();
        MoreFixture.idleUntil(() -> "account deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("account deleted", ShadowToast.getTextOfLatestToast());
        // Once the account is deleted, reading user info through MoreFixture.run yields null.
        assertNull(MoreFixture.run(f.repo.userInfoGet()));
    }

    @Test
    public void unbindingAThirdPartyAccountCanBeCancelled() {
        BindThirdPartyAccountActivity screen = f.start(BindThirdPartyAccountActivity.class, new Intent());
        Switch account = screen.findViewById(R.id.enable_switch);
        // Unchecking the switch opens the confirm dialog; cancel puts the switch back on, while
        // unbind leaves it off.
        account.setChecked(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.unbindCancelButton).performClick();
        assertTrue(account.isChecked());
        account.setChecked(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.unbindButton).performClick();
        assertFalse(account.isChecked());
        StartApp.tap(StartApp.backArrow(screen.findViewById(android.R.id.content)));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theDoNotDisturbTimeChosenIsTheOneTheServerStores() {
        MessageSettingActivity screen = f.start(MessageSettingActivity.class, new Intent().putExtra("userSetting", setting()));
        screen.findViewById(R.id.summaryText).performClick();
        ((TimeWheelLayout) MoreFixture.popupView().findViewById(R.id.start_time)).setDefaultValue(time(8, 30));
        ((TimeWheelLayout) MoreFixture.popupView().findViewById(R.id.end_time)).setDefaultValue(time(18, 0));
        MoreFixture.popupView().findViewById(R.id.btn_sure).performClick();
        MoreFixture.idleUntil(() -> "08:30-18:00".equals(setting().getDnd()));
        assertEquals("08:30-18:00", setting().getDnd());
        assertEquals("08:30-18:00", ((TextView) screen.findViewById(R.id.valueText)).getText().toString());
    }

    private static TimeEntity time(int hour, int minute) {
        TimeEntity t = new TimeEntity();
        t.setHour(hour);
        t.setMinute(minute);
        return t;
    }

    @Test
    public void chineseThenEnglishShowOnTheRestartedMainAndEnglishIsKeptOnTheServerAndAcrossARestart() throws Exception {
        // Row 0 and then row 1 are picked; the later pick decides the server value, which must
        // read 3.
        assertEquals("全部", allRoomsTabAfterChoosing(0));
        assertEquals("All", allRoomsTabAfterChoosing(1));
        MoreFixture.idleUntil(() -> setting().getLanguage() == 3);
        assertEquals(3, setting().getLanguage());

        // A fresh AppApplication attached to the same base context has to come up in English,
        // matching the "language" value kept in SpUtils.
        AppApplication restarted = new AppApplication();
        restarted.attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
        assertEquals("en", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("en", SpUtils.getInstance().getString("language", ""));
    }

    @Test
    public void backLeavesTheLanguageScreenWithNoLanguagePicked() {
        MultiLanguageActivity screen = f.start(MultiLanguageActivity.class, new Intent().putExtra("userSetting", setting()));
        StartApp.tap(StartApp.backArrow(screen.findViewById(android.R.id.content)));
        assertTrue(screen.isFinishing());
        // Null shows that back started no activity, so no restart was triggered.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** Picks a row of Me -> Language and returns the Home tab's all-rooms tab of the Main it restarts. */
    private String allRoomsTabAfterChoosing(int row) throws Exception {
        // A new language screen is started on each call, so the two picks do not share state.
        MultiLanguageActivity screen = f.start(MultiLanguageActivity.class, new Intent().putExtra("userSetting", setting()));
        // The list is found by the id as it stands.
        RecyclerView list = screen.findViewById(R.id.id_7f0902a8);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Picking a row starts MainActivity; that Intent is handed to startMain so the check runs
        // on the restarted Main.
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        HomeFragment home = MoreFixture.selectTab(f.startMain(restart), 0);
        // The binding field is private, so it is read through ReflectUtils.
        TabLayout rooms = ((HomeFragmentBinding) ReflectUtils.getFieldValue(home, "binding")).tabLayout;
        MoreFixture.idleUntil(() -> rooms.getTabCount() > 0);
        // Tab 0 is the all-rooms tab, whose label follows the chosen language.
        return rooms.getTabAt(0).getText().toString();
    }

    @Test
    public void aboutShowsTheVersionAndLogOutClearsTheToken() {
        AboutActivity about = f.start(AboutActivity.class, new Intent());
        assertTrue(((TextView) about.findViewById(R.id.appVersionText)).getText().toString().startsWith("V"));
        about.findViewById(R.id.logoutView).performClick();
        // Logging out empties the stored token and then opens the login screen.
        MoreFixture.idleUntil(() -> f.repo.getToken().isEmpty());
        assertEquals("", f.repo.getToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
