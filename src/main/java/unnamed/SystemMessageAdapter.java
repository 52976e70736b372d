/*
 * Fills each system-message row from a MessageSystemEntity in BaseQuickAdapter's convert callback,
 * with item_system_message as the row layout.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallelia.home.entity.MessageSystemEntity;

import java.util.List;

/**
 * System messages; an unread one (isRead 0) shows its title in bold.
 */
public class SystemMessageAdapter extends BaseQuickAdapter<MessageSystemEntity, BaseViewHolder> {
    public SystemMessageAdapter(List<MessageSystemEntity> data) {
        super(R.layout.item_system_message, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageSystemEntity item) {
        TextView name = holder.getView(R.id.systemMessageName);
        name.setText(item.getMessageName());
        // The typeface is set both ways because recycled rows keep the previous item's style; any
        // isRead other than 0 counts as read.
        name.setTypeface(null, item.getIsRead() == 0 ? Typeface.BOLD : Typeface.NORMAL);
        holder.setText(R.id.systemMessageDesc, item.getMessageDesc());
        DataTextHelper.setDataText(holder.getView(R.id.systemMessageTime), item.getCreateTime());
    }
}
