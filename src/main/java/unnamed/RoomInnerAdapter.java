/*
 * Binds each InnerEntity to an EditText row and copies every edit straight back into that entity's
 * name. Because rows are recycled, each bind removes the previous item's watcher before setting
 * text and attaches a new watcher for the current item. setSelectedPosition redraws all rows, and
 * the row whose data index matches gets focus.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallelia.home.R;
import com.vallelia.home.entity.InnerEntity;

import java.util.List;

/** The inner areas of a room, each an editable name written back into its InnerEntity. */
public class RoomInnerAdapter extends BaseQuickAdapter<InnerEntity, BaseViewHolder> {
    /**
     * -1 never matches a data index, so no row takes focus until a position is set.
     */
    private int selectedPosition = -1;

    public RoomInnerAdapter(List<InnerEntity> data) {
        super(R.layout.item_room_inner, data);
    }

    /** Shows the rows again and puts the cursor into the row at position. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // All rows are redrawn so the matching row can request focus during its convert.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, InnerEntity item) {
        EditText edit = holder.getView(R.id.et_inner_name);
        // The old watcher must come off before setText; otherwise setting this item's name would
        // fire the previous item's watcher and overwrite that item's name.
        if (edit.getTag() instanceof TextWatcher) edit.removeTextChangedListener((TextWatcher) edit.getTag());
        edit.setText(item.getInnerName());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setInnerName(s.toString());
            }
        };
        edit.addTextChangedListener(watcher);
        // The watcher is kept in the tag so the next bind of this recycled view can find and
        // remove it.
        edit.setTag(watcher);
        // The layout position minus the header count gives the data index; with one header, a row
        // at layout position 3 is item 2.
        if (holder.getLayoutPosition() - getHeaderLayoutCount() == selectedPosition) edit.requestFocus();
    }
}
