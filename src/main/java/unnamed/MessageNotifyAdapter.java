/*
 * Binds alarm notification rows in three layouts, one per alarm kind, into a multi-type list.
 * convert fills the shared device name, location, time and icon, then branches on the item type. A
 * single-alarm row shows the first alarm's icon and text. A multiple-alarm row shows up to three
 * status icons through alarmsVisibleSet and toggles a nested list of every alarm. A clean-status
 * row offers an activation button. Substrings of the device number pick the device icon and the
 * battery alarm look. The activation button reports to cleanStatusListener, and
 * setScanProgressVisible lets callers show that row's progress view later.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallelia.home.entity.MessageNotifyEntity;
import com.vallelia.home.enums.MessageNotifyEnum;

import java.util.List;

/**
 * @desc Message Notification List Adapter
 */
public class MessageNotifyAdapter extends BaseMultiItemQuickAdapter<MessageNotifyEntity, BaseViewHolder> {
    @SuppressLint("SimpleDateFormat")
    public MessageNotifyAdapter(List<MessageNotifyEntity> data) {
        super(data);
        // Each item type value is tied to its own layout, so each branch of convert can rely on
        // the view ids of that layout.
        addItemType(MessageNotifyEnum.ALARM_SINGLE.getItemType(), R.layout.layout_message_notify_single_item);
        addItemType(MessageNotifyEnum.ALARM_MULTIPLE.getItemType(), R.layout.layout_message_notify_multiple_item);
        addItemType(MessageNotifyEnum.ALARM_SINGLE_CLEAN_STATUS.getItemType(), R.layout.layout_message_notify_single_clean_status_item);
        // Clicks on these two ids are routed to the adapter's item-child click listener, which the
        // caller sets.
        addChildClickViewIds(R.id.item_panel);
        addChildClickViewIds(R.id.iv_clean_status_activate);
    }

    /**
     * alarm trigger status
     */
    private void alarmsVisibleSet(BaseViewHolder helper, MessageNotifyEntity item) {
        // Status slots are only filled while the nested alarm list is hidden; callers hide the
        // list first, or this returns with the slots unchanged.
        if (helper.getView(R.id.rv_alarm_list).getVisibility() == View.VISIBLE) return;
        // All three slots start hidden, so a recycled row does not keep slots from an earlier item
        // that had more alarms.
        helper.setGone(R.id.iv_status_first, true);
        helper.setGone(R.id.iv_status_second, true);
        helper.setGone(R.id.iv_status_third, true);
        // Alarm i goes to slot i; with five alarms only the first three get an icon, and the loop
        // returns at the fourth.
        for (int i = 0; i < item.getAlarms().size(); i++) {
            MessageNotifyEntity.AlarmsEntity alarmsEntity = item.getAlarms().get(i);
            ImageView iv;
            if (i == 0) {
                iv = helper.getView(R.id.iv_status_first);
            } else if (i == 1) {
                iv = helper.getView(R.id.iv_status_second);
            } else if (i == 2) {
                iv = helper.getView(R.id.iv_status_third);
            } else {
                return;
            }
            // An alarm id with no case here, or id 0 on a device number in neither group, keeps
            // whatever image the slot already held but is still made visible below.
            switch (alarmsEntity.getAlarmId()) {
                case 0:
                    String deviceNo = item.getDeviceNo();
                    // These two device-number groups repeat in convert's single-alarm branch;
                    // changing one list without the other makes the two row kinds disagree.
                    if (deviceNo.contains("AD090") || deviceNo.contains("SD055")
                            || deviceNo.contains("SD01") || deviceNo.contains("SD056")) {
                        iv.setImageResource(R.mipmap.img_battery);
                    } else if (deviceNo.contains("PD016") || deviceNo.contains("PDR16")
                            || deviceNo.contains("PDG16") || deviceNo.contains("MD001")
                            || deviceNo.contains("ZM063") || deviceNo.contains("MD002")) {
                        iv.setImageResource(R.mipmap.ic_battery_back);
                    }
                    break;
                case 1:
                    iv.setImageResource(R.mipmap.ic_power_back);
                    break;
                case 2:
                    iv.setImageResource(R.mipmap.bg_run);
                    break;
                case 3:
                    iv.setImageResource(R.mipmap.ic_task_status_error_back);
                    break;
                case 4:
                    iv.setImageResource(R.mipmap.ic_cd_life_back);
                    break;
                case 5:
                    iv.setImageResource(R.mipmap.bg_normal);
                    break;
                case 7:
                    iv.setImageResource(R.mipmap.ic_uv_1);
                    break;
                case 8:
                    iv.setImageResource(R.mipmap.ic_uv_2);
                    break;
            }
            iv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scan Progress Visibility Control
     */
    public void setScanProgressVisible(int position, boolean isVisible) {
        // getViewByPosition returns null when no bound view holder exists for that position, such
        // as a row not laid out, and the call is then ignored; the next bind of a clean-status row
        // hides the progress again.
        View progress = getViewByPosition(position, R.id.progress_scan);
        if (progress != null) progress.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs for each bind, including recycled rows, so a view not set here keeps its value from the
     * item the row showed before; for example a device number matching no substring below leaves
     * the earlier device icon in place.
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public void convert(BaseViewHolder helper, MessageNotifyEntity item) {
        helper.setText(R.id.tv_device_name, item.getDeviceName());
        helper.setText(R.id.tv_device_location, item.getDeviceLocation());
        TextView tvTime = helper.getView(R.id.tv_alarm_time);
        DataTextHelper.setDataText(tvTime, item.getCreateTime());

        // deviceNo must not be null, since contains is called on it; the first matching substring
        // wins, so a number containing both AD090 and ZM063 gets the AD090 icon.
        String deviceNo = item.getDeviceNo();
        if (deviceNo.contains("AD090")) {
            helper.setImageResource(R.id.iv_device_icon, R.mipmap.ic_device_sensation);
        } else if (deviceNo.contains("PD016") || deviceNo.contains("PDR16")
                || deviceNo.contains("PDG16")) {
            helper.setImageResource(R.id.iv_device_icon, R.mipmap.ic_device_pd016);
        } else if (deviceNo.contains("MD001") || deviceNo.contains("MD002")) {
            ImageView iv = helper.getView(R.id.iv_device_icon);
            // MD001 and MD002 take their icon from the item's device icon value instead of a fixed
            // resource.
            DeviceIconHelper.setPaperBoxModuleMessageIcon(iv, item.getDeviceIcon());
        } else if (deviceNo.contains("HD185")) {
            helper.setImageResource(R.id.iv_device_icon, R.mipmap.ic_device_hd185);
        } else if (deviceNo.contains("SD055") || deviceNo.contains("SD056")) {
            helper.setImageResource(R.id.iv_device_icon, R.mipmap.ic_device_sd055);
        } else if (deviceNo.contains("ZM063")) {
            helper.setImageResource(R.id.iv_device_icon, R.mipmap.ic_device_zm063);
        } else if (deviceNo.contains("ZM090")) {
            helper.setImageResource(R.id.iv_device_icon, R.mipmap.ic_device_zm090);
        } else if (deviceNo.contains("SD01")) {
            helper.setImageResource(R.id.iv_device_icon, R.mipmap.ic_device_sd01);
        }

        if (item.getItemType() == MessageNotifyEnum.ALARM_SINGLE.getItemType()) {
            // A single-alarm row reads only the first alarm, so its alarm list must hold at least
            // one entry or get(0) throws.
            MessageNotifyEntity.AlarmsEntity alarmsEntity = item.getAlarms().get(0);
            TextView tvAlarm = helper.getView(R.id.tv_alarm);
            // An id with no case leaves the icon and text from the item this row showed before.
            switch (alarmsEntity.getAlarmId()) {
                case 0:
                    if (deviceNo.contains("AD090") || deviceNo.contains("SD055")
                            || deviceNo.contains("SD01") || deviceNo.contains("SD056")) {
                        tvAlarm.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.ic_message_check_battery), null, null, null);
                        tvAlarm.setText(getContext().getString(R.string.device_state_battery));
                    } else if (deviceNo.contains("PD016") || deviceNo.contains("PDR16")
                            || deviceNo.contains("PDG16") || deviceNo.contains("MD001")
                            || deviceNo.contains("ZM063") || deviceNo.contains("MD002")) {
                        tvAlarm.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.ic_alarm_battery_low), null, null, null);
                        tvAlarm.setText(getContext().getString(R.string.message_alert_type_low_electricity));
                        if (deviceNo.contains("MD001")) {
                            // For MD001 devices whose icon value is exactly ZM-066D or PL-151069,
                            // the text becomes the low-battery string, a space and the alarm's
                            // position; getDeviceIcon must not be null here because equals is
                            // called on it.
                            if (item.getDeviceIcon().equals("ZM-066D") || item.getDeviceIcon().equals("PL-151069")) {
                                String deviceName = getContext().getString(R.string.message_alert_type_low_electricity);
                                tvAlarm.setText(deviceName + " " + alarmsEntity.getPosition());
                            }
                        }
                    }
                    break;
                case 1:
                    tvAlarm.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.ic_message_power_outages), null, null, null);
                    tvAlarm.setText(R.string.message_alert_type_power_cut_out);
                    if (deviceNo.contains("MD001")) {
                        if (item.getDeviceIcon().equals("ZM-066D") || item.getDeviceIcon().equals("PL-151069")) {
                            String deviceName = getContext().getString(R.string.message_alert_type_power_cut_out);
                            tvAlarm.setText(deviceName + " " + alarmsEntity.getPosition());
                        }
                    }
                    break;
                case 2:
                    tvAlarm.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.ic_alarm), null, null, null);
                    tvAlarm.setText(getContext().getString(R.string.message_alert_type_alert));
                    break;
                case 3:
                    tvAlarm.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.ic_alarm_mistake), null, null, null);
                    tvAlarm.setText(getContext().getString(R.string.message_alert_type_displacement));
                    break;
                case 4:
                    tvAlarm.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.ic_life_error), null, null, null);
                    tvAlarm.setText(getContext().getString(R.string.message_alert_type_long_time_fault));
                    break;
                case 5:
                    tvAlarm.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.ic_help), null, null, null);
                    tvAlarm.setText(getContext().getString(R.string.message_alert_type_sos));
                    break;
                case 7:
                    tvAlarm.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.ic_uv_1_error), null, null, null);
                    // Ids 7 and 8 share the battery text and are told apart by a trailing A or B.
                    tvAlarm.setText(getContext().getString(R.string.device_state_battery) + "A");
                    break;
                case 8:
                    tvAlarm.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.mipmap.ic_uv_2_error), null, null, null);
                    tvAlarm.setText(getContext().getString(R.string.device_state_battery) + "B");
                    break;
            }

        } else if (item.getItemType() == MessageNotifyEnum.ALARM_MULTIPLE.getItemType()) {
            // Every bind starts collapsed: the nested list is hidden first so alarmsVisibleSet
            // does not return early, and a new AlarmListAdapter is built from this item's alarms
            // and device number.
            helper.setGone(R.id.rv_alarm_list, true);
            alarmsVisibleSet(helper, item);
            AlarmListAdapter alarmListAdapter = new AlarmListAdapter(item.getAlarms(), item.getDeviceNo());
            RecyclerView alarmList = helper.getView(R.id.rv_alarm_list);
            alarmList.setLayoutManager(new LinearLayoutManager(getContext()));
            alarmList.setAdapter(alarmListAdapter);
            LinearLayout expandAlarm = helper.getView(R.id.linear);
            TextView expand = helper.getView(R.id.tv_expand);
            expand.setText("");
            expand.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.mipmap.ic_arrow_down), null);
            // The listener captures this bind's helper and item; rebinding the row replaces the
            // listener, so clicks act on the item currently shown.
            expandAlarm.setOnClickListener(v -> {
                // Expanding hides the three status slots and shows the full list with an up arrow
                // and the collapse text; collapsing does the reverse.
                if (alarmList.getVisibility() != View.VISIBLE) {
                    // Hiding the slots is needed because alarmsVisibleSet leaves the used ones
                    // visible.
                    helper.setGone(R.id.iv_status_first, true);
                    helper.setGone(R.id.iv_status_second, true);
                    helper.setGone(R.id.iv_status_third, true);
                    alarmList.setVisibility(View.VISIBLE);
                    expand.setText(getContext().getString(R.string.unexpand));
                    expand.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.mipmap.ic_arrow_up), null);
                } else {
                    // The list must be hidden before alarmsVisibleSet runs, because that method
                    // returns at once while it is visible.
                    alarmList.setVisibility(View.GONE);
                    alarmsVisibleSet(helper, item);
                    expand.setText("");
                    expand.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.mipmap.ic_arrow_down), null);
                }
            });
        } else if (item.getItemType() == MessageNotifyEnum.ALARM_SINGLE_CLEAN_STATUS.getItemType()) {
            TextView tvCleanStatusActivate = helper.getView(R.id.iv_clean_status_activate);
            // The scan progress is hidden on each bind, as invisible rather than gone, so it still
            // takes its space; setScanProgressVisible shows it afterwards.
            helper.setVisible(R.id.progress_scan, false);
            // The position is looked up once at bind time and captured by the click listener, so
            // it is the item's index in the data list as of this bind.
            int position = getItemPosition(item);
            // The button text is reset to unactivated on every bind; a click is passed to
            // cleanStatusListener with no null check, so setCleanStatusListener must be called
            // before the user can click.
            tvCleanStatusActivate.setText(getContext().getString(R.string.unactivated));
            tvCleanStatusActivate.setOnClickListener(v -> cleanStatusListener.onItemViewClick(position, 10));// 激活清洁状态
        }

    }

    /**
     * Receives clean-status activation clicks; it stays null until setCleanStatusListener is
     * called.
     */
    public OnItemViewClickListener cleanStatusListener;

    public void setCleanStatusListener(OnItemViewClickListener cleanStatusListener) {
        this.cleanStatusListener = cleanStatusListener;
    }
}
