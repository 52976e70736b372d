/*
 * Lists consumable type names and shows a check image on the row whose position equals
 * selectPosition.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The custom consumable types; the row at the select position (-1 for none) is ticked.
 */
public class ConsumableTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 matches no position, so no row is checked.
     */
    private int selectPosition = -1;

    public ConsumableTypeAdapter(List<String> data) {
        super(R.layout.item_consumable_type, data);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Only stores the index; rows show the new check once they are bound again.
     */
    public void setSelectPosition(int position) {
        selectPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.consumableTypeText, item);
        // The position comes from looking the string up in the adapter's data, so with duplicate
        // names only the first can be checked.
        holder.setVisible(R.id.consumableTypeCheckImage, getItemPosition(item) == selectPosition);
    }
}
