/*
 * Drives the app from its launcher activity through its first screens, using StartApp's helpers to
 * run the main looper, follow the activities it starts and find shown views, while StandIn answers
 * the network calls. Each test first writes the SpUtils flags and server data it needs, then
 * launches. After each test every activity kept by StartApp is destroyed. office() builds a user
 * with a home, two rooms, a device and one alarm for the MainActivity tests.
 */
package com.vallelia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.umeng.message.PushAgent;
import com.vallelia.home.entity.HomeEntity;
import com.vallelia.home.ui.login.GuideActivity;
import com.vallelia.home.ui.login.LoginActivity;
import com.vallelia.home.ui.main.MainActivity;
import com.vallelia.home.ui.me.AboutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import unnamed.ApiRepository;
import unnamed.Messenger;
import unnamed.MoreFixture;
import unnamed.RepositoryProvider;
import unnamed.SpUtils;
import unnamed.StandIn;

/** The start, each from the launcher as a user meets it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Made fresh per test; used to register users and to create homes and devices on the server
     * before the app is launched.
     */
    private ApiRepository repo;
    /**
     * Set only by office(); pushTokens queries the server's tokens by this identity.
     */
    private String phone;

    @After
    public void closeScreens() {
        StartApp.closeAll();
    }

    @Before
    public void setUp() {
        // StandIn.url() runs before the repository is provided, just as launch() calls it before
        // the app starts.
        StandIn.url();
        repo = RepositoryProvider.provideHomeRepository();
    }

    private static RequestBody json(String json) {
        return RequestBody.create(json, MediaType.get("application/json"));
    }

    @Test
    public void agreeingOpensTheGuideWhoseSkipOpensLoginWithItsButtonEnabledByText() throws Exception {
        // 3500 ms of app time lets the launcher screen reach its privacy popup, whose buttons
        // find() picks from the top window.
        Activity shown = StartApp.run(StartApp.launch(), 3500);
        StartApp.find(R.id.privacy_agree).performClick();
        shown = StartApp.run(shown, 300);
        assertEquals(GuideActivity.class, shown.getClass());
        assertEquals(1, SpUtils.getInstance().getInt("firstApplication"));

        StartApp.withText("Skip").performClick();
        shown = StartApp.run(shown, 300);
        assertEquals(LoginActivity.class, shown.getClass());
        // While the field is empty, withText matches it by its hint, so setting its text is what
        // should turn the button on.
        View login = StartApp.withText("Get code");
        assertFalse(login.isEnabled());
        StartApp.withText("Phone or email").setText("13800000000");
        assertTrue(login.isEnabled());
    }

    @Test
    public void disagreeingClosesTheApp() throws Exception {
        Activity splash = StartApp.run(StartApp.launch(), 3500);
        StartApp.find(R.id.privacy_disagree).performClick();
        // With no activity started, run returns the same splash, which disagreeing must have
        // finished.
        assertTrue(StartApp.run(splash, 300).isFinishing());
        // The default of 0 passes only if the flag was never written.
        assertEquals(0, SpUtils.getInstance().getInt("firstApplication", 0));
    }

    @Test
    public void aLaterStartOpensLoginWithoutATokenAndMainWithOne() throws Exception {
        SpUtils.getInstance().put("firstApplication", 1);
        // An empty token is taken as no session, so the launch stops at LoginActivity.
        repo.saveToken("");
        assertEquals(LoginActivity.class, StartApp.run(StartApp.launch(), 3500).getClass());
        // newUser stores a token and member id as a login would, so the second launch goes
        // straight to MainActivity.
        StartApp.newUser(repo);
        assertEquals(MainActivity.class, StartApp.run(StartApp.launch(), 3500).getClass());
    }

    private static PageNavigationView tabs(Activity main) {
        return (PageNavigationView) find(main.getWindow().getDecorView(), PageNavigationView.class);
    }

    /**
     * Depth-first, returning the first view of the type, shown or not, unlike StartApp's byId,
     * which skips hidden views.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A user with home "Office" (rooms Hall and Kitchen, a hand dryer with one alarm in Hall), app already agreed to. */
    private HomeEntity office() throws Exception {
        // The flag makes the launch skip the privacy popup and the guide.
        SpUtils.getInstance().put("firstApplication", 1);
        phone = StartApp.newUser(repo);
        HomeEntity home = repo.spaceAddPost(json("{\"spaceName\":\"Office\",\"rooms\":[{\"roomName\":\"Hall\"},{\"roomName\":\"Kitchen\"}]}")).blockingFirst().getData();
        int hall = home.getRooms().get(0).getRoomId();
        // nextInt(89_999_999) yields 0 to 89,999,998, so the suffix runs from 10,000,000 to
        // 99,999,998 and always has eight digits.
        String no = "HD185" + (10_000_000 + new java.util.Random().nextInt(89_999_999));
        repo.deviceAddPost(json("{\"spaceId\":" + home.getSpaceId() + ",\"roomId\":" + hall + ",\"deviceNo\":\"" + no + "\",\"deviceName\":\"Dryer\"}")).blockingFirst();
        // The home holds just this one device, so the first list entry is the one just added.
        int deviceId = repo.deviceListGet(home.getSpaceId(), 0).blockingFirst().getData().get(0).getDeviceId();
        // A test-only StandIn endpoint attaches alarm 1 to the device, which should show as the
        // badge on the second tab.
        StandIn.call("POST", "__test/device/alarm", ("{\"deviceId\":" + deviceId + ",\"alarmId\":1}").getBytes(StandardCharsets.UTF_8));
        return home;
    }

    @Test
    public void mainShowsTheHomeWithItsRoomsFourTabsAndTheAlarmBadgeAndLeavesOnTheSecondBack() throws Exception {
        office();
        Activity main = StartApp.run(StartApp.launch(), 5000);
        String screen = StartApp.screen(main);

        assertTrue(screen, screen.contains("Office") && screen.contains("All") && screen.contains("Hall") && screen.contains("Kitchen")
                && screen.contains("Dryer"));
        PageNavigationView bar = tabs(main);
        assertEquals(4, bar.getChildCount());
        assertEquals("1", ((NormalItemView) bar.getChildAt(1)).getMessageText());

        // The first back only warns and the second leaves, so finishing is checked after each
        // press.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void theConsumablesTabIsHiddenForTheUserRoleAndBackForAnAdmin() throws Exception {
        office();
        Activity main = StartApp.run(StartApp.launch(), 3000);
        Bundle member = new Bundle();
        member.putInt("roleId", 2);
        // The message is delivered on the main looper, hence the short run before counting the
        // tabs; roleId 2 drops a tab and roleId 1 brings it back.
        Messenger.getDefault().send(member, "token_now_space_change");
        StartApp.run(main, 100);
        assertEquals(3, tabs(main).getChildCount());
        member.putInt("roleId", 1);
        Messenger.getDefault().send(member, "token_now_space_change");
        StartApp.run(main, 100);
        assertEquals(4, tabs(main).getChildCount());
    }

    @Test
    public void aNewerBuildOnTheServerOpensTheUpdatePopupWhoseUpdateHandsTheDownloadToTheInstaller() throws Exception {
        office();
        // Publishes release 9.9.9, build 999, with a three-byte app.apk, which the launch should
        // see as newer than the installed one.
        StandIn.call("POST", "__test/app-release?version=9.9.9&builtVersion=999&fileName=app.apk", new byte[]{1, 2, 3});
        Activity main = StartApp.run(StartApp.launch(), 4500);
        assertTrue(StartApp.screen(main).contains("9.9.9"));
        StartApp.find(R.id.btn_update).performClick();
        // The download finishes off the main thread, so the looper is idled until an intent is
        // recorded; peek leaves it in place for the next line.
        MoreFixture.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://com.vallelia.home.fileprovider/cache/app.apk", String.valueOf(install.getData()));
    }

    /**
     * Up to 100 tries, each running the looper for one 50 ms step plus about 50 ms of sleep, so it
     * gives up after roughly five seconds of wall time.
     */
    private JsonArray pushTokens(Activity shown, int size) throws Exception {
        for (int i = 0; i < 100; i++) {
            JsonArray tokens = StandIn.call("GET", "__test/push-tokens?identity=" + phone, null).getAsJsonArray("data");
            if (tokens.size() == size) return tokens;
            StartApp.run(shown, 50);
            Thread.sleep(40);
        }
        throw new AssertionError("the account never had " + size + " push token(s)");
    }

    @Test
    public void mainSendsThisInstallsPushTokenAndLogOutDropsIt() throws Exception {
        office();
        Activity main = StartApp.run(StartApp.launch(), 3000);
        JsonArray tokens = pushTokens(main, 1);
        // The registration id PushAgent holds must be the single token the server recorded for
        // this account.
        String token = PushAgent.getInstance(main).getRegistrationId();
        assertFalse(token.isEmpty());
        assertEquals(token, tokens.get(0).getAsString());

        // AboutActivity is started directly and kept so closeAll destroys it; logging out must
        // leave the account with no token.
        Activity about = StartApp.start(new Intent(main, AboutActivity.class));
        about.findViewById(R.id.logoutView).performClick();
        pushTokens(about, 0);
    }
}
