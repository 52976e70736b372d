package unnamed;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallelia.home.entity.RadioCheckEntity;

import java.util.List;

/**
 * A single-choice list of the popups: each row shows its name and hint, the row at the select position (-1 for
 * none) is checked. Setting the position redraws the rows.
 */
public class RadioCheckAdapter extends BaseQuickAdapter<RadioCheckEntity, BaseViewHolder> {
    private int selectPosition = -1;

    public RadioCheckAdapter(List<RadioCheckEntity> data) {
        super(R.layout.item_radio_check, data);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, RadioCheckEntity item) {
        holder.setText(R.id.radioCheckName, item.getSelectName());
        holder.setText(R.id.radioCheckHint, item.getSelectHint());
        holder.setGone(R.id.radioCheckHint, item.getSelectHint() == null || item.getSelectHint().isEmpty());
        holder.setImageResource(R.id.radioCheckImage, getItemPosition(item) == selectPosition
                ? android.R.drawable.radiobutton_on_background : android.R.drawable.radiobutton_off_background);
    }
}
