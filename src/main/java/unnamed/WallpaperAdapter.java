/*
 * Shows wallpaper thumbnails where each data item picks its image by number and ticks the box of
 * the row whose number equals the check position; setCheckPosition sets that number and redraws
 * every row through convert.
 */
package unnamed;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallelia.home.R;

import java.util.List;

/** The five wallpapers (indices 0 to 4); the one at the check position is ticked. */
public class WallpaperAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private static final int[] IMAGES = {R.mipmap.bg_room, R.mipmap.bg_room2, R.mipmap.bg_room3, R.mipmap.bg_room4, R.mipmap.bg_room1};
    /**
     * Starts at 0, so item 0 is ticked until setCheckPosition is first called.
     */
    private int checkPosition;

    public WallpaperAdapter(List<Integer> data) {
        super(R.layout.item_wallpaper, data);
    }

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
        // A full rebind is needed so the row that was ticked before is drawn unticked again.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        // The modulo wraps larger numbers onto the five images: item 7 gives index 2, bg_room3.
        holder.setImageResource(R.id.iv_wallpaper, IMAGES[item % IMAGES.length]);
        // item is unboxed to int here, so the values are compared, not references.
        holder.<CheckBox>getView(R.id.cb_wallpaper_check).setChecked(item == checkPosition);
    }
}
