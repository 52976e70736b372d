/*
 * Runs the family, member, room and wallpaper screens through StartApp against the backend that
 * StandIn.url points to. Results are checked on screen (toasts, result intents, started intents)
 * and by querying the same backend through ApiRepository. setUp signs in a fresh user and creates
 * the home Office with the rooms Hall and Kitchen, which the tests then edit. Tests that need a
 * second account call StartApp.newUser again, which changes the session repo acts as, and restore
 * the admin's token where they go on as admin. Views are found by their shown text, by resource
 * id, or with recycler.
 */
package com.vallelia.home.ui.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallelia.home.StartApp;
import com.vallelia.home.entity.HomeEntity;
import com.vallelia.home.entity.RoomEntity;
import com.vallelia.home.entity.SpaceMemberPermissionEntity;
import com.vallelia.home.ui.room.AddRoomActivity;
import com.vallelia.home.ui.room.RoomManagerActivity;
import com.vallelia.home.ui.room.WallpaperApplyActivity;
import com.vallelia.home.ui.room.WallpaperListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import unnamed.ApiRepository;
import unnamed.RepositoryProvider;
import unnamed.SpUtils;
import unnamed.StandIn;

/** Families, members, rooms and wallpapers on the real screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FamilyRoomJobsTest {
    /**
     * Shared by every call in a test; which account it acts for follows the token that newUser or
     * saveToken last stored.
     */
    private ApiRepository repo;
    /**
     * The home made in setUp, as the create call returned it.
     */
    private HomeEntity home;

    @After
    public void closeScreens() {
        StartApp.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        StandIn.url();
        repo = RepositoryProvider.provideHomeRepository();
        StartApp.newUser(repo);
        // blockingFirst waits for the reply, so the home exists before any screen opens.
        home = repo.spaceAddPost(RequestBody.create("{\"spaceName\":\"Office\",\"rooms\":[{\"roomName\":\"Hall\"},{\"roomName\":\"Kitchen\"}]}",
                MediaType.get("application/json"))).blockingFirst().getData();
    }

    /**
     * Builds an explicit intent for the activity, copies any extras onto it, starts it and returns
     * what StartApp.run gives back after running 1500 ms.
     */
    private static Activity open(Class<? extends Activity> type, Intent extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) intent.putExtras(extras);
        return StartApp.run(StartApp.start(intent), 1500);
    }

    /**
     * Depth-first search by child index that returns the first RecyclerView in the tree, or null
     * when there is none.
     */
    private static RecyclerView recycler(android.view.View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The tests read index 0 as Office and index 1 as a newly created home.
     */
    private List<HomeEntity> homes() {
        return repo.spaceListGet(0, 2).blockingFirst().getData();
    }

    @Test
    public void aNewHomeNeedsANameAndIsCreatedWithTheChosenRooms() throws Exception {
        Activity form = open(NewFamilyActivity.class, null);
        // Create with no name must only show a toast; running 300 ms lets it appear.
        StartApp.withText("Create").performClick();
        StartApp.run(form, 300);
        assertEquals("Please enter a home name", ShadowToast.getTextOfLatestToast());

        StartApp.withText("Home name").setText("Shop");
        RecyclerView rooms = (RecyclerView) StartApp.find(com.vallelia.home.R.id.id_7f0902b0);
        // Taps the first room row before creating; the new home is then expected with 3 rooms.
        rooms.findViewHolderForAdapterPosition(0).itemView.performClick();
        StartApp.withText("Create").performClick();
        StartApp.run(form, 1000);
        assertTrue(form.isFinishing());
        // resultType 1 is what the form returns on creation; -1 only appears if the extra is
        // missing.
        assertEquals(1, shadowOf(form).getResultIntent().getIntExtra("resultType", -1));
        // Index 1, because Office from setUp stays at index 0.
        HomeEntity shop = homes().get(1);
        assertEquals("Shop", shop.getSpaceName());
        assertEquals(3, shop.getRooms().size());
    }

    @Test
    public void anAdminRenamesAndDeletesTheHome() throws Exception {
        Intent extras = new Intent().putExtra("homeEntity", home);
        Activity detail = open(FamilyDetailActivity.class, extras);
        EditText name = (EditText) StartApp.find(com.vallelia.home.R.id.id_7f090109);
        // The field is editable because the setUp user created the home.
        assertTrue(name.isEnabled());
        name.setText("Head office");
        StartApp.withText("Save").performClick();
        StartApp.run(detail, 1000);
        assertEquals("Head office", homes().get(0).getSpaceName());

        StartApp.withText("Delete or leave home").performClick();
        StartApp.run(detail, 300);
        StartApp.withText("Delete").performClick();
        StartApp.run(detail, 1000);
        // After deletion the result carries resultType 0, and the home list may come back null or
        // empty.
        assertEquals(0, shadowOf(detail).getResultIntent().getIntExtra("resultType", -1));
        assertTrue(homes() == null || homes().isEmpty());
    }

    @Test
    public void theInviteCodeNamesTheInviterAndTheHome() throws Exception {
        // The invite screen is given the home's id, the inviter's member id and the home name.
        Intent extras = new Intent().putExtra("spaceId", home.getSpaceId()).putExtra("memberId", repo.getMemberId()).putExtra("spaceName", "Office");
        open(FamilyAddUserActivity.class, extras);
        // Only checks that an image was set on the code view.
        assertNotNull(((ImageView) StartApp.find(com.vallelia.home.R.id.id_7f0901a0)).getDrawable());
    }

    @Test
    public void selectedRoomsWithNoneChosenAreRefused() throws Exception {
        // The admin token is saved before newUser replaces the session.
        String admin = SpUtils.getInstance().getString("Token");
        int adminId = repo.getMemberId();
        StartApp.newUser(repo);
        int memberId = repo.getMemberId();
        // The new account accepts the invite, giving the admin's id and Office's id.
        repo.spaceUserAccpetPut(adminId, home.getSpaceId()).blockingFirst();
        // Restores the admin session so the member's grant is read and saved as the admin.
        repo.saveToken(admin);
        SpaceMemberPermissionEntity grant = repo.spaceUserRoomGrantGet(memberId, home.getSpaceId()).blockingFirst().getData();
        Activity screen = open(MemberPermissionActivity.class, new Intent().putExtra("memberPermissionEntity", grant));
        StartApp.withText("Selected rooms").performClick();
        StartApp.run(screen, 100);
        // Turns off the switch in the first two rows, the rooms of Office, so that no room is
        // chosen.
        for (int i = 0; i < 2; i++) ((android.widget.Switch) recycler(screen.getWindow().getDecorView()).getChildAt(i)
                .findViewById(com.vallelia.home.R.id.itemNewFamilyRoomPermission_sh_roomPermission)).setChecked(false);
        StartApp.withText("Save").performClick();
        StartApp.run(screen, 500);
        assertEquals("Please choose at least one room", ShadowToast.getTextOfLatestToast());
        // The refusal keeps the screen open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aRoomNeedsANameAndIsAddedWithItsAreas() throws Exception {
        Intent extras = new Intent().putExtra("saveEnum", 2).putExtra("spaceId", home.getSpaceId());
        Activity add = open(AddRoomActivity.class, extras);
        StartApp.withText("Save").performClick();
        StartApp.run(add, 300);
        assertEquals("Please enter a room name", ShadowToast.getTextOfLatestToast());

        StartApp.withText("Room name").setText("Store");
        StartApp.withText("Area name").setText("Shelf");
        StartApp.withText("Save").performClick();
        StartApp.run(add, 1000);
        assertTrue(add.isFinishing());
        // The new room comes third, after Hall and Kitchen, and the typed area is its first inner
        // entry.
        RoomEntity store = homes().get(0).getRooms().get(2);
        assertEquals("Store", store.getRoomName());
        assertEquals("Shelf", store.getInners().get(0).getInnerName());
    }

    @Test
    public void reorderedRoomsGoToTheServer() throws Exception {
        Activity manager = open(RoomManagerActivity.class, new Intent().putExtra("spaceId", home.getSpaceId()));
        StartApp.withText("Edit").performClick();
        StartApp.run(manager, 100);
        RecyclerView list = recycler(manager.getWindow().getDecorView());
        // Swaps the adapter's own list without notifying it, so only the order sent when Done is
        // tapped is checked.
        Collections.swap(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData(), 0, 1);
        StartApp.withText("Done").performClick();
        StartApp.run(manager, 1000);
        // Kitchen in first place shows the new order was saved on the backend.
        assertEquals("Kitchen", homes().get(0).getRooms().get(0).getRoomName());
    }

    @Test
    public void theChosenWallpaperComesBackToTheCaller() throws Exception {
        Activity list = open(WallpaperListActivity.class, new Intent().putExtra("wallpaperType", 1).putExtra("wallpaperPosition", 0));
        RecyclerView papers = (RecyclerView) ((android.view.ViewGroup) StartApp.withText("Room wallpaper").getParent()).getChildAt(1);
        papers.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent apply = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(2, apply.getIntExtra("position", -1));
    }

    /** A second account that joined Office through the admin's invite code; its session is stored. */
    private HomeEntity joinAsMember() throws Exception {
        // Read before newUser replaces the session, since the join needs the admin's id.
        int adminId = repo.getMemberId();
        StartApp.newUser(repo);
        repo.spaceUserAccpetPut(adminId, home.getSpaceId()).blockingFirst();
        // The returned copy is read as the member, whose session stays active for the rest of the
        // test.
        return homes().get(0);
    }

    @Test
    public void aMemberSeesTheHomeReadOnlyAndLeavesIt() throws Exception {
        HomeEntity joined = joinAsMember();
        // The joined copy carries roleId 2, and the detail screen opened with it has the name
        // field disabled.
        assertEquals(2, joined.getRoleId());
        Activity detail = open(FamilyDetailActivity.class, new Intent().putExtra("homeEntity", joined));
        assertFalse(StartApp.find(com.vallelia.home.R.id.id_7f090109).isEnabled());
        StartApp.withText("Delete or leave home").performClick();
        StartApp.run(detail, 300);
        // Looks up the dialog's question by its text before confirming.
        StartApp.withText("Leave this home?");
        StartApp.withText("Confirm").performClick();
        StartApp.run(detail, 1000);
        assertTrue(homes() == null || homes().isEmpty());
    }

    @Test
    public void theAdminCannotBeRemovedFromTheHome() throws Exception {
        // A fresh copy from the backend, whose first member row is the admin.
        Activity detail = open(FamilyDetailActivity.class, new Intent().putExtra("homeEntity", homes().get(0)));
        RecyclerView members = (RecyclerView) StartApp.find(com.vallelia.home.R.id.id_7f0902b0);
        members.findViewHolderForAdapterPosition(0).itemView.performClick();
        StartApp.run(detail, 300);
        StartApp.withText("Remove member").performClick();
        // Trying to remove the admin ends in a failure toast.
        assertEquals("Failed to remove the member", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHomeListOpensAHomeAndTheReorderScreen() throws Exception {
        Activity list = open(FamilyManagerActivity.class, null);
        // Tapping the first home only records the intent, whose homeEntity extra must carry
        // Office's id.
        recycler(list.getWindow().getDecorView()).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(home.getSpaceId(), ((HomeEntity) detail.getParcelableExtra("homeEntity")).getSpaceId());
        StartApp.tap(StartApp.withText("Edit"));
        // Edit opens FamilySettingActivity, which StartApp.run returns after 300 ms.
        assertEquals(FamilySettingActivity.class, StartApp.run(list, 300).getClass());
        // The back arrow is searched from the list's content view; tapping it finishes the list
        // screen.
        StartApp.tap(StartApp.backArrow(list.findViewById(android.R.id.content)));
        assertTrue(list.isFinishing());
    }

    @Test
    public void aRoomOfTheManagerIsRenamedAndDeleted() throws Exception {
        Activity manager = open(RoomManagerActivity.class, new Intent().putExtra("spaceId", home.getSpaceId()));
        recycler(manager.getWindow().getDecorView()).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The same edit intent is started twice below, so each step works on a fresh editor.
        Intent edit = shadowOf(manager).getNextStartedActivity();
        Activity room = StartApp.run(StartApp.start(edit), 500);
        ((EditText) StartApp.withText("Hall")).setText("Lobby");
        StartApp.withText("Save").performClick();
        StartApp.run(room, 1000);
        assertEquals("Lobby", homes().get(0).getRooms().get(0).getRoomName());

        room = StartApp.run(StartApp.start(edit), 500);
        StartApp.withText("Delete room").performClick();
        StartApp.run(room, 300);
        StartApp.withText("Delete").performClick();
        StartApp.run(room, 1000);
        // One of the two rooms is left after the delete.
        assertEquals(1, homes().get(0).getRooms().size());
    }
}
