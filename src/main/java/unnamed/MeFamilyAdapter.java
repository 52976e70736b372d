package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallelia.home.entity.HomeEntity;

import java.util.List;

/**
 * The home cards of the Me tab: name and number of rooms of each home.
 */
public class MeFamilyAdapter extends BaseQuickAdapter<HomeEntity, BaseViewHolder> {
    public MeFamilyAdapter(List<HomeEntity> data) {
        super(R.layout.item_me_family, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeEntity item) {
        holder.setText(R.id.familyNameText, item.getSpaceName());
        holder.setText(R.id.familyRoomText, String.valueOf(item.getRooms() == null ? 0 : item.getRooms().size()));
    }
}
