/*
 * Drives ViewPager2 room pages for the current home. updateRoomData replaces the rooms, hands
 * fresh data to page fragments already showing, then notifies. The base adapter then keeps the
 * pages whose ids remain and creates the rest.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.vallelia.home.entity.HomeEntity;
import com.vallelia.home.entity.RoomEntity;
import com.vallelia.home.ui.main.fragment.homes.IndexRoomFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Home pager: one IndexRoomFragment per room of the current home. A page keeps its fragment while its
 * home and room stay; such a fragment is handed the refreshed room and home.
 */
public class HomePagerAdapter extends FragmentStateAdapter {
    private final FragmentManager fragmentManager;
    private final List<RoomEntity> rooms = new ArrayList<>();
    private HomeEntity homeEntity;

    public HomePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.fragmentManager = fragmentManager;
    }

    public void setHomeEntity(HomeEntity homeEntity) {
        this.homeEntity = homeEntity;
    }

    public void updateRoomData(List<RoomEntity> roomList) {
        rooms.clear();
        rooms.addAll(roomList);
        for (int i = 0; i < rooms.size(); i++) {
            // FragmentStateAdapter tags each page fragment "f" plus its item id, so this finds the
            // page for the same space and room.
            Fragment fragment = fragmentManager.findFragmentByTag("f" + getItemId(i));
            // Only fragments with a view get updates. Call setHomeEntity first, because the home
            // passed here and to new pages is the one last set.
            if (fragment instanceof IndexRoomFragment && fragment.getView() != null) {
                ((IndexRoomFragment) fragment).updateHomeEntity(homeEntity);
                ((IndexRoomFragment) fragment).updateRoomEntity(rooms.get(i));
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return IndexRoomFragment.newInstance(rooms.get(position), homeEntity);
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    @Override
    public long getItemId(int position) {
        RoomEntity room = rooms.get(position);
        // Space id goes in the high 32 bits and the room id, masked, in the low 32. For example,
        // space 3 and room 5 give 12884901893.
        return ((long) room.getSpaceId() << 32) | (room.getRoomId() & 0xffffffffL);
    }

    @Override
    public boolean containsItem(long itemId) {
        // Needed with custom ids so the base adapter knows which kept fragments still belong to a
        // page.
        for (int i = 0; i < rooms.size(); i++) {
            if (getItemId(i) == itemId) return true;
        }
        return false;
    }
}
