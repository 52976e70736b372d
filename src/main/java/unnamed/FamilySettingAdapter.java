/*
 * Fills each item_family_setting row from a HomeEntity, writing its space name into
 * tv_family_name. The single editState flag decides whether the drag handle is shown, and
 * DraggableModule adds the library's drag support.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallelia.home.R;
import com.vallelia.home.entity.HomeEntity;

import java.util.List;

/** The user's homes in their order; in edit state rows show a drag handle. */
public class FamilySettingAdapter extends BaseQuickAdapter<HomeEntity, BaseViewHolder> implements DraggableModule {
    private boolean editState;

    public FamilySettingAdapter(List<HomeEntity> data) {
        super(R.layout.item_family_setting, data);
    }

    public void setEditState(boolean editState) {
        // Only stores the flag; rows already on screen keep their handle state until they are
        // bound again.
        this.editState = editState;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeEntity item) {
        holder.setText(R.id.tv_family_name, item.getSpaceName());
        // setGone hides the handle when passed true, so it is visible only while editState is
        // true.
        holder.setGone(R.id.iv_family_drag, !editState);
    }
}
