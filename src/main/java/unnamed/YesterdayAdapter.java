/*
 * Fills one row per consumable with a colour dot, a name and a count followed by its unit. The
 * colour and the count both come from ColorProgressBar.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallelia.home.entity.ConsumableSummaryDateEntity;
import com.vallelia.home.ui.view.ColorProgressBar;

import java.util.List;

/**
 * Yesterday's use, one cell per consumable, coloured like its arc of the ColorProgressBar.
 */
public class YesterdayAdapter extends BaseQuickAdapter<ConsumableSummaryDateEntity, BaseViewHolder> {
    public YesterdayAdapter(List<ConsumableSummaryDateEntity> data) {
        super(R.layout.item_yesterday_consumable, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConsumableSummaryDateEntity item) {
        View dot = holder.getView(R.id.yesterdayColorView);
        // The colour is chosen from the item's position in the list, so it follows list order
        // rather than the consumable itself.
        dot.setBackgroundColor(ColorProgressBar.colorAt(getItemPosition(item)));
        // Falls back to the category name when the goods name is null.
        holder.setText(R.id.yesterdayNameText, item.getGoodsName() != null ? item.getGoodsName() : item.getGoodsCategoryName());
        // A null unit becomes an empty string, so the count shows as "3" rather than "3null".
        String unit = item.getUnitCategoryName() == null ? "" : item.getUnitCategoryName();
        holder.setText(R.id.yesterdayCountText, ColorProgressBar.countOf(item) + unit);
    }
}
