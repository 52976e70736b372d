/*
 * Runs a two-level node list of rooms and their inner areas, each level drawn by its own provider.
 * Both providers' taps go through choose, which stores the chosen room and inner (or no inner) and
 * redraws every row, and each provider's convert compares its row with that stored choice to set
 * the selected state. The getters let a caller read the choice, and the setters let it preset one
 * without redrawing.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallelia.home.entity.InnerEntity;
import com.vallelia.home.entity.RoomEntity;

import java.util.List;

/**
 * Picks a room, or an inner area of a room, from a list of rooms (each expandable to its inners). A room tap
 * chooses the room (no inner) and opens or closes it; an inner tap chooses it and its room.
 */
public class RoomPickerAdapter extends BaseNodeAdapter {
    /**
     * The chosen room's id and name; chooseInnerId 0 with a null name means the room itself is
     * chosen, not one of its inners.
     */
    private int chooseRoomId;
    private int chooseInnerId;
    private String chooseRoomName;
    private String chooseInnerName;

    public RoomPickerAdapter() {
        addNodeProvider(new RoomProvider());
        addNodeProvider(new InnerProvider());
    }

    @Override
    protected int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        // The type numbers must match the providers' getItemViewType: 0 for a room, 1 for anything
        // else.
        return data.get(position) instanceof RoomEntity ? 0 : 1;
    }

    private void choose(RoomEntity room, InnerEntity inner) {
        chooseRoomId = room.getRoomId();
        chooseRoomName = room.getRoomName();
        // A room-only choice resets the inner to 0 and null, so a previously chosen inner is no
        // longer highlighted.
        chooseInnerId = inner == null ? 0 : inner.getInnerId();
        chooseInnerName = inner == null ? null : inner.getInnerName();
        // Every row is redrawn so the old selection loses its highlight as the new one gains it.
        notifyDataSetChanged();
    }

    private class RoomProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 0;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_room_picker_room;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, BaseNode item) {
            RoomEntity room = (RoomEntity) item;
            holder.setText(R.id.tv_room_picker_name, room.getRoomName());
            // A room row is highlighted only when no inner is chosen; for example room 5 with
            // inner 12 chosen leaves room 5's row plain and highlights inner 12.
            holder.itemView.setSelected(room.getRoomId() == chooseRoomId && chooseInnerId == 0);
        }

        @Override
        public void onClick(@NonNull BaseViewHolder helper, @NonNull android.view.View view, BaseNode data, int position) {
            choose((RoomEntity) data, null);
            // The choice is stored first, then the room opens or closes, so the redraw already
            // shows the new selection.
            expandOrCollapse(position);
        }
    }

    private class InnerProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_room_picker_inner;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, BaseNode item) {
            InnerEntity inner = (InnerEntity) item;
            holder.setText(R.id.tv_room_picker_name, inner.getInnerName());
            // The row is highlighted when its inner id equals the stored chooseInnerId.
            holder.itemView.setSelected(inner.getInnerId() == chooseInnerId);
        }

        @Override
        public void onClick(@NonNull BaseViewHolder helper, @NonNull android.view.View view, BaseNode data, int position) {
            // A negative result means no parent room was found, and the tap then changes nothing.
            int parent = findParentNode(position);
            if (parent >= 0) choose((RoomEntity) getItem(parent), (InnerEntity) data);
        }
    }

    public int getChooseRoomId() {
        return chooseRoomId;
    }

    /**
     * Unlike choose, the setters only store values and do not redraw rows, so set them before the
     * list is shown or refresh it afterwards.
     */
    public void setChooseRoomId(int chooseRoomId) {
        this.chooseRoomId = chooseRoomId;
    }

    public int getChooseInnerId() {
        return chooseInnerId;
    }

    public void setChooseInnerId(int chooseInnerId) {
        this.chooseInnerId = chooseInnerId;
    }

    public String getChooseRoomName() {
        return chooseRoomName;
    }

    public void setChooseRoomName(String chooseRoomName) {
        this.chooseRoomName = chooseRoomName;
    }

    public String getChooseInnerName() {
        return chooseInnerName;
    }

    public void setChooseInnerName(String chooseInnerName) {
        this.chooseInnerName = chooseInnerName;
    }
}
