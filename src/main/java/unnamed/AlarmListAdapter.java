/*
 * Renders each alarm as an item_alarm_list row, showing its name with any position appended and
 * its creation time through DataTextHelper.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallelia.home.entity.MessageNotifyEntity;

import java.util.List;

/**
 * The alarms of one device (deviceNo), listed when a multiple-alarm row is expanded.
 */
public class AlarmListAdapter extends BaseQuickAdapter<MessageNotifyEntity.AlarmsEntity, BaseViewHolder> {
    public AlarmListAdapter(List<MessageNotifyEntity.AlarmsEntity> data, String deviceNo) {
        super(R.layout.item_alarm_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageNotifyEntity.AlarmsEntity item) {
        String name = item.getAlarmName() == null ? "" : item.getAlarmName();
        // A null name becomes empty and a null position is dropped; a null name with position "A"
        // gives " A".
        holder.setText(R.id.tv_alarm_name, item.getPosition() == null ? name : name + " " + item.getPosition());
        DataTextHelper.setDataText(holder.getView(R.id.tv_alarm_time), item.getCreateTime());
    }
}
