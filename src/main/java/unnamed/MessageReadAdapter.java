/*
 * Renders history message rows: each MessageReadEntity is bound to the row's data binding, then
 * the device number chooses the row icon and the alarm id chooses the status label and its leading
 * drawable. The icon choice is a chain of substring tests on getDeviceNo, checked in order with
 * the first match winning, so a number matching none of them leaves the icon untouched. Only MD001
 * and MD002 numbers delegate to DeviceIconHelper, passing the item's own icon value.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.vallelia.home.entity.MessageReadEntity;

import java.util.List;

public class MessageReadAdapter extends BaseQuickAdapter<MessageReadEntity, BaseDataBindingHolder<MessageReadItemBinding>> {
    /**
     * Rows inflate item_history_message; the given list becomes the adapter's data.
     */
    public MessageReadAdapter(List<MessageReadEntity> datas) {
        super(R.layout.item_history_message, datas);
    }

    /**
     * Silences the lint warning raised by the Resources.getDrawable calls in the switch below.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseDataBindingHolder<MessageReadItemBinding> holder, MessageReadEntity item) {
        // Null when the holder's view carries no data binding; the whole row update is then
        // skipped.
        MessageReadItemBinding binding = holder.getDataBinding();
        if (binding != null) {
            binding.setEntity(item);
            // getDeviceNo must be non-null, since contains is called on it directly. Substrings
            // are tested in this order and only the first matching branch sets the icon.
            if (item.getDeviceNo().contains("AD090")) {
                holder.setImageResource(R.id.ivDeviceIcon, R.mipmap.fire_detector);
            } else if (item.getDeviceNo().contains("PD016") || item.getDeviceNo().contains("PDR16")) {
                holder.setImageResource(R.id.ivDeviceIcon, R.mipmap.electric_detector);
            } else if (item.getDeviceNo().contains("MD001") || item.getDeviceNo().contains("MD002")) {
                // Unlike the other branches, the icon here depends on item.getDeviceIcon, not only
                // on the device number.
                DeviceIconHelper.setPaperBoxModuleMessageIcon((ImageView) holder.getView(R.id.ivDeviceIcon), item.getDeviceIcon());
            } else if (item.getDeviceNo().contains("HD185")) {
                holder.setImageResource(R.id.ivDeviceIcon, R.mipmap.temp_remote);
            } else if (item.getDeviceNo().contains("SD055") || item.getDeviceNo().contains("SD056")) {
                holder.setImageResource(R.id.ivDeviceIcon, R.mipmap.lora_detector);
            } else if (item.getDeviceNo().contains("ZM063")) {
                holder.setImageResource(R.id.ivDeviceIcon, R.mipmap.humi_remote);
            } else if (item.getDeviceNo().contains("ZM090")) {
                holder.setImageResource(R.id.ivDeviceIcon, R.mipmap.smoke_remote);
            } else if (item.getDeviceNo().contains("SD01")) {
                holder.setImageResource(R.id.ivDeviceIcon, R.mipmap.lora_gesture);
            }
            // Alarm ids 0 to 8 set both the text and a start-side drawable on binding.C; any other
            // id leaves the label as it was.
            switch (item.getAlarmId()) {
                // Id 0 depends on the device number: broadcast label for AD090, SD055, SD056 and
                // SD01, fault label for PD016, PDR16, MD001, MD002 and ZM063; other numbers, such
                // as HD185 or ZM090, get no label change.
                case 0:
                    if (item.getDeviceNo().contains("AD090") || item.getDeviceNo().contains("SD055") || item.getDeviceNo().contains("SD01") || item.getDeviceNo().contains("SD056")) {
                        binding.C.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.test), null, null, null);
                        binding.C.setText(getContext().getString(R.string.alertBroadcast));
                    } else if (item.getDeviceNo().contains("PD016") || item.getDeviceNo().contains("PDR16") || item.getDeviceNo().contains("MD001") || item.getDeviceNo().contains("ZM063") ||
                            item.getDeviceNo().contains("MD002")) {
                        binding.C.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.electric_fault), null, null, null);
                        binding.C.setText(getContext().getString(R.string.fault));
                    }
                    break;
                case 1:
                    binding.C.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.open), null, null, null);
                    binding.C.setText(R.string.open_set_off);
                    break;
                case 2:
                    binding.C.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.alarm), null, null, null);
                    binding.C.setText(getContext().getString(R.string.alert));
                    break;
                case 3:
                    binding.C.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.emergency), null, null, null);
                    binding.C.setText(getContext().getString(R.string.warning));
                    break;
                case 4:
                    binding.C.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.help), null, null, null);
                    binding.C.setText(getContext().getString(R.string.request_help));
                    break;
                case 5:
                    binding.C.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.open_door_alarm), null, null, null);
                    binding.C.setText(getContext().getString(R.string.door_opening_alarm));
                    break;
                case 6:
                    binding.C.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.evacuation), null, null, null);
                    binding.C.setText(getContext().getString(R.string.evacuation));
                    break;
                case 7:
                    binding.C.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.fault_a), null, null, null);
                    // Ids 7 and 8 reuse the broadcast string with a letter suffix, so id 7 shows
                    // the broadcast text followed by A.
                    binding.C.setText(getContext().getString(R.string.alertBroadcast) + "A");
                    break;
                case 8:
                    binding.C.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.fault_b), null, null, null);
                    binding.C.setText(getContext().getString(R.string.alertBroadcast) + "B");
                    break;

            }
        }
    }
}
