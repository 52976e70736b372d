/*
 * Drives the Home tab through Robolectric after a real launch. setUp points the repository at
 * StandIn and creates a user with one home, Office, holding rooms Hall and Kitchen and a Dryer
 * device in Hall. Each test launches through StartApp, runs the main activity with 3500, and then
 * checks either what the server reports or the Intent the screen starts. The home fragment's view
 * binding is read by reflection, so the tests depend on the fragment tag and on where that field
 * is declared. closeScreens runs after every test so launched activities do not carry over.
 */
package com.vallelia.home.ui.main.fragment.homes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.home.StartApp;
import com.vallelia.home.entity.HomeEntity;
import com.vallelia.home.ui.devices.handdryer.HandDryerDeviceActivity;
import com.vallelia.home.ui.room.RoomManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import unnamed.ApiRepository;
import unnamed.FragmentMainHomeBinding;
import unnamed.RepositoryProvider;
import unnamed.SpUtils;
import unnamed.StandIn;

/** The Home tab, from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Shared by setUp and the assertions; the tests read server state back through it rather than
     * trusting the screen.
     */
    private ApiRepository repo;
    /**
     * Holds the created home; its spaceId and first room id are used to add the device and to
     * check the room-management extra.
     */
    private HomeEntity home;
    /**
     * Read from the device list rather than from the add response.
     */
    private int deviceId;

    @After
    public void closeScreens() {
        StartApp.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        StandIn.url();
        repo = RepositoryProvider.provideHomeRepository();
        // Seeded before any screen is launched, so the launch already sees this preference set.
        SpUtils.getInstance().put("firstApplication", 1);
        StartApp.newUser(repo);
        // blockingFirst waits for the response so the following lines can use the new ids; rooms
        // keep the order given, Hall at index 0 and Kitchen at index 1.
        home = repo.spaceAddPost(RequestBody.create("{\"spaceName\":\"Office\",\"rooms\":[{\"roomName\":\"Hall\"},{\"roomName\":\"Kitchen\"}]}",
                MediaType.get("application/json"))).blockingFirst().getData();
        // The number is the fixed prefix plus eight digits: 10_000_000 plus a value in [0,
        // 89_999_999) gives 10000000 to 99999998, which makes a clash with an earlier run's device
        // unlikely.
        String no = "HD185" + (10_000_000 + new Random().nextInt(89_999_999));
        repo.deviceAddPost(RequestBody.create("{\"spaceId\":" + home.getSpaceId() + ",\"roomId\":" + home.getRooms().get(0).getRoomId()
                + ",\"deviceNo\":\"" + no + "\",\"deviceName\":\"Dryer\"}", MediaType.get("application/json"))).blockingFirst();
        // get(0) relies on the new home holding only the device just added.
        deviceId = repo.deviceListGet(home.getSpaceId(), 0).blockingFirst().getData().get(0).getDeviceId();
    }

    /**
     * Finds the fragment tagged "0" and reads the binding field declared on its direct superclass;
     * getDeclaredField only looks at that one class, so if the field moved up or down the
     * hierarchy this would throw NoSuchFieldException.
     */
    private static FragmentMainHomeBinding homeBinding(Activity main) throws Exception {
        Object fragment = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("0");
        Field binding = fragment.getClass().getSuperclass().getDeclaredField("binding");
        binding.setAccessible(true);
        return (FragmentMainHomeBinding) binding.get(fragment);
    }

    @Test
    public void startKeepsTheServerLanguageInStepAndAsksForNotifications() throws Exception {
        // Notifications are switched off before launch, so the permission request checked below
        // happens while they are disabled.
        shadowOf((android.app.NotificationManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Activity main = StartApp.run(StartApp.launch(), 3500);
        assertEquals(3, repo.userSettingGet().blockingFirst().getData().getLanguage());
        // Only the most recent permission request is inspected, so a later request made during
        // launch would hide this one.
        assertTrue(java.util.Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.POST_NOTIFICATIONS));
    }

    @Test
    public void theRoomPopupMovesToARoomAndOpensRoomManagement() throws Exception {
        Activity main = StartApp.run(StartApp.launch(), 3500);
        FragmentMainHomeBinding b = homeBinding(main);
        b.roomManagerButton.performClick();
        StartApp.run(main, 300);
        // The last view shown over the main activity is taken as the popup just opened.
        List<View> popups = StartApp.over(main);
        View kitchen = StartApp.withText(popups.get(popups.size() - 1), "Kitchen");
        ((View) kitchen.getParent()).performClick();
        StartApp.run(main, 300);
        // Kitchen sits at index 1 of the home's rooms, and the pager is expected to show item 2,
        // one place further along.
        assertEquals(2, b.viewPager.getCurrentItem());

        b.roomManagerButton.performClick();
        StartApp.run(main, 300);
        StartApp.withText("Manage rooms").performClick();
        Intent manage = shadowOf(main).getNextStartedActivity();
        assertEquals(RoomManagerActivity.class.getName(), manage.getComponent().getClassName());
        // The default 0 makes a missing extra fail the comparison with the real space id.
        assertEquals(home.getSpaceId(), manage.getIntExtra("spaceId", 0));
    }

    @Test
    public void aDeviceOfTheGridOpensTheScreenOfItsCategory() throws Exception {
        Activity main = StartApp.run(StartApp.launch(), 3500);
        View dryer = StartApp.withText("Dryer");
        while (!(dryer.getParent() instanceof RecyclerView)) dryer = (View) dryer.getParent();
        dryer.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(HandDryerDeviceActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(deviceId, open.getIntExtra("deviceId", 0));
        assertEquals(1, open.getIntExtra("roleId", 0));
        // Two entries match the two rooms created in setUp.
        assertEquals(2, open.getParcelableArrayListExtra("roomList").size());
    }
}
