/*
 * Fills each row of the consumable list from one GoodsInfoEntity: an icon loaded from its access
 * path, plus its name and its category name as text.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallelia.home.entity.devices.GoodsInfoEntity;

import java.util.List;

/**
 * My custom consumables: icon, name and type of each.
 */
public class ConsumableManagerAdapter extends BaseQuickAdapter<GoodsInfoEntity, BaseViewHolder> {
    public ConsumableManagerAdapter(List<GoodsInfoEntity> data) {
        super(R.layout.item_consumable_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsInfoEntity item) {
        // The image view, the icon path and the default consumable icon resource are handed to
        // ImageLoader together.
        ImageLoader.setImageUri(holder.getView(R.id.consumableIconImage), item.getGoodsIconAccessPath(),
                R.mipmap.ic_consumable_default_icon);
        holder.setText(R.id.consumableNameText, item.getGoodsName());
        holder.setText(R.id.consumableCategoryText, item.getGoodsCategoryName());
    }
}
