/*
 * Drives the Messages tab and the alarm, history and system message screens under Robolectric
 * against the test server that MoreFixture talks to. Before each test, setUp signs in a new user
 * and gives it a space named "Office". Each test then builds server state (devices, raised or
 * handled alarms, a second user's space) before starting Main or a message activity. It waits with
 * MoreFixture.idleUntil until a RecyclerView reaches an exact row count, lays the list out by hand
 * so its view holders exist, and then taps rows and checks toasts, started intents or server data.
 */
package com.vallelia.home.ui.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vallelia.home.R;
import com.vallelia.home.enums.MessageNotifyEnum;
import com.vallelia.home.ui.devices.handdryer.HandDryerDeviceActivity;
import com.vallelia.home.ui.main.MainActivity;
import com.vallelia.home.ui.main.fragment.messages.MessageFragment;
import com.vallelia.home.ui.main.fragment.messages.MessageViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import unnamed.Messenger;
import unnamed.MoreFixture;
import standin.StandInBleDevice;

/** The Messages tab and the message screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * A new fixture for each test, so every test runs as its own freshly registered user with its
     * own space.
     */
    private MoreFixture f;

    @After
    public void tearDown() {
        // StartApp.closeAll destroys the activities kept by MoreFixture.start, Main included, so
        // their observers and Messenger registrations do not reach the next test.
        f.close();
    }

    @Before
    public void setUp() throws Exception {
        f = new MoreFixture();
        // addDevice reads the first room of this space, so the space must exist before any device
        // is added.
        f.newSpace("Office");
    }

    /** Main started from a notification ("custom" 1) shows the Messages tab; returns its list once loaded. */
    private MessageFragment messagesTab(int rows) {
        // With "custom" set to "1", startMain skips its wait for the space bundle, so the tab may
        // open before Main has a space.
        MainActivity main = f.startMain(new Intent().putExtra("custom", "1"));
        // selectTab looks fragments up by the tag String.valueOf(index), so tag "1" is the
        // fragment of bottom-bar index 1.
        MessageFragment fragment = (MessageFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        // The adapter can still be null before the first reply arrives, so the null check comes
        // before the count.
        MoreFixture.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        assertEquals(rows, list.getAdapter().getItemCount());
        return fragment;
    }

    @Test
    public void alarmsOfAllFamiliesAreListedByRowTypeAndTheTotalReachesMain() throws Exception {
        // The two soap dispensers get alarms 0 and 1 each, and the box gets alarm 6, making five
        // alarms in all; the list expects three rows, one per device, so alarms of one device
        // share a row.
        int soap = f.addDevice("VLSD055");
        int box = f.addDevice("VLPD0167");
        f.raiseAlarm(soap, 0);
        f.raiseAlarm(soap, 1);
        f.raiseAlarm(box, 6);
        int soap2 = f.addDevice("VLSD055");
        f.raiseAlarm(soap2, 0);
        f.raiseAlarm(soap2, 1);
        List<Integer> totals = new ArrayList<>();
        // Registered before the tab loads, so every total that Main is sent while loading is
        // collected.
        Messenger.getDefault().register(this, "token_notification_total_count_change", Integer.class, totals::add);

        MessageFragment fragment = messagesTab(3);

        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < 3; i++) types.add(list.getAdapter().getItemViewType(i));
        assertTrue(types.contains(MessageNotifyEnum.ALARM_MULTIPLE.getItemType()));
        assertTrue(types.contains(MessageNotifyEnum.ALARM_SINGLE_CLEAN_STATUS.getItemType()));
        // Only the last total counts, since loading may send several; it equals the three rows,
        // not the five alarms.
        assertEquals(Integer.valueOf(3), totals.get(totals.size() - 1));
        // each row of several alarms opens its own list
        list.measure(0, 0);
        // Without a measure and a layout pass, RecyclerView binds no holders and
        // findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < 3; i++) {
            // Only multi-alarm rows have a list to expand; the clean-status row is skipped.
            if (types.get(i) != MessageNotifyEnum.ALARM_MULTIPLE.getItemType()) continue;
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            row.findViewById(R.id.linear).performClick();
            assertEquals(View.VISIBLE, row.findViewById(R.id.rv_alarm_list).getVisibility());
        }
        // Main opened from the notification did not wait for a space, so the header shows the
        // all-spaces text.
        assertEquals(fragment.getString(R.string.messages_all_space),
                ((TextView) fragment.requireView().findViewById(R.id.spaceName)).getText().toString());
        // from the notification's Messages tab the Home tab is one tap away
        androidx.fragment.app.Fragment home = MoreFixture.selectTab(fragment.requireActivity(), 0);
        // selectTab returns the fragment tagged "0", and it must be shown after the switch.
        assertTrue(home != null && home.isVisible());
    }

    @Test
    public void alarmsComeTwentyAPageAndLoadingMoreAppendsTheNext() throws Exception {
        // Twenty-one hand dryers with one alarm 2 each give 21 single rows, one more than the
        // first page holds.
        for (int i = 0; i < 21; i++) f.raiseAlarm(f.addDevice("VLHD185"), 2);
        // Exactly 20 rows are awaited, so a first page that already held all 21 would fail here.
        MessageFragment fragment = messagesTab(20);
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        ((SmartRefreshLayout) fragment.requireView().findViewById(R.id.refreshLayout)).autoLoadMore();
        // autoLoadMore asks for the next page, and the 21st row must be appended to the 20 already
        // shown.
        MoreFixture.idleUntil(() -> list.getAdapter().getItemCount() == 21);
        assertEquals(21, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingAnAlarmOpensItsDeviceAndAnUnknownNumberToasts() throws Exception {
        int dryer = f.addDevice("VLHD185");
        f.raiseAlarm(dryer, 2);
        MessageFragment fragment = messagesTab(1);
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // A hand-dryer number (prefix VLHD) is expected to open HandDryerDeviceActivity.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_panel).performClick();
        Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(HandDryerDeviceActivity.class.getName(), started.getComponent().getClassName());
        // The default of 0 makes a missing deviceId extra fail, as long as the server gave the
        // dryer a nonzero id.
        assertEquals(dryer, started.getIntExtra("deviceId", 0));

        // ViewModelProvider returns the instance already held in the fragment's store under the
        // class's default key, and creates one only when none is there; the test relies on getting
        // the fragment's own list.
        MessageViewModel vm = new ViewModelProvider(fragment.getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(MessageViewModel.class);
        // A number with a prefix the app does not map to a device screen; tapping the same row
        // must now toast data_error instead of starting an activity.
        vm.notifyList.get(0).setDeviceNo("VLXX999000001");
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_panel).performClick();
        assertEquals(fragment.getString(R.string.data_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCleaningAlarmIsConfirmedNearTheDeviceElseThePopupAsksToSearch() throws Exception {
        int box = f.addDevice("VLPD0167");
        f.raiseAlarm(box, 6);
        // No "custom" extra here, so startMain waits until Main's view model holds the space
        // bundle before the Messages tab is chosen.
        MainActivity main = f.startMain(new Intent());
        MessageFragment fragment = MoreFixture.selectTab(main, 1);
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        MoreFixture.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        View clean = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_clean_status_activate);
        // With Bluetooth off, the tap only toasts and starts no scan.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        clean.performClick();
        assertEquals(main.getString(R.string.bluetooth_not_open), ShadowToast.getTextOfLatestToast());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        clean.performClick();
        // After Bluetooth is turned back on, the second of these taps is expected to leave the
        // scan toast as the latest one.
        clean.performClick();
        assertEquals(main.getString(R.string.bluetooth_scan), ShadowToast.getTextOfLatestToast());
        // Eleven seconds of looper time pass with no device advertising, after which the popup
        // asking to search must be showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        View popup = MoreFixture.popupView();
        assertEquals(main.getString(R.string.messages_please_search_bluetooth_devices),
                ((TextView) popup.findViewById(R.id.tv_content)).getText().toString());

        // The box was the last device added, so lastDeviceNo is its number; it is advertised under
        // a fixed address so the next tap finds it.
        StandInBleDevice.advertise(main, f.lastDeviceNo, "AA:BB:CC:DD:EE:01");
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_clean_status_activate).performClick();
        // Confirming the cleaning near the device removes the alarm from the unhandled list.
        MoreFixture.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
        // The handled list, first page of 20, must now hold that one alarm.
        assertEquals(1, MoreFixture.run(f.repo.messageAlarmHandledMessageGet(0, 1, 20)).getData().getData().size());
    }

    @Test
    public void handledAlarmsArePagedPerFamilyAndOpenTheirDevice() throws Exception {
        int dryer = f.addDevice("VLHD185");
        // raiseAlarm returns the new message id, which is marked handled for the dryer before the
        // history screen opens.
        MoreFixture.run(f.repo.messageSetProcessPut(f.raiseAlarm(dryer, 2), dryer, 10));
        // Started through the fixture, so close destroys it after the test.
        HistoryMessageActivity history = f.start(HistoryMessageActivity.class, new Intent());
        RecyclerView list = history.findViewById(R.id.recyclerView);
        MoreFixture.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(history.getString(R.string.string_7f100242), ((TextView) history.findViewById(R.id.familyText)).getText().toString());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // Tapping the handled dryer alarm opens the device screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(history).getNextStartedActivity();
        assertEquals(HandDryerDeviceActivity.class.getName(), started.getComponent().getClassName());
        // newSpace made one room, "Lobby", so the room list passed to the device screen has one
        // entry.
        assertEquals(1, started.getParcelableArrayListExtra("roomList").size());
    }

    @Test
    public void theUnreadCountShowsAndATappedSystemMessageIsMarkedRead() throws Exception {
        // A second user with a space named "Shop", whose member id and space id drive the call
        // below.
        MoreFixture other = new MoreFixture();
        other.newSpace("Shop");
        // The second fixture's constructor saved its own token through the repository; saving f's
        // token again makes the calls that follow run as f.
        f.repo.saveToken(f.token);
        // This call yields the one unread system message that the tab's badge is expected to
        // count.
        MoreFixture.run(f.repo.spaceUserAccpetPut(other.memberId, other.space.getSpaceId()));
        MessageFragment tab = MoreFixture.selectTab(f.startMain(new Intent()), 1);
        // contentEquals compares the CharSequence from getText without converting it, and the wait
        // ends once the badge reads "1".
        MoreFixture.idleUntil(() -> "1".contentEquals(((TextView) tab.requireView().findViewById(R.id.unreadText)).getText()));
        assertEquals("1", ((TextView) tab.requireView().findViewById(R.id.unreadText)).getText().toString());
        SystemMessageActivity screen = f.start(SystemMessageActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        MoreFixture.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.systemMessageName);
        // A null typeface counts as style 0 (normal); an unread message's name must be bold.
        assertEquals(Typeface.BOLD, name.getTypeface() == null ? 0 : name.getTypeface().getStyle());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The read flag is read back from the server (page 1 of 20), not from the screen, so the
        // tap must have reached the backend.
        MoreFixture.idleUntil(() -> MoreFixture.firstSystemMessage(f.repo).getIsRead() == 1);
        assertEquals(1, MoreFixture.firstSystemMessage(f.repo).getIsRead());
    }

}
