/*
 * Shows device log entries as a mixed list: each entity's itemType picks one of the two row
 * layouts registered in init.
 */
package unnamed

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallelia.home.R
import com.vallelia.home.entity.devices.DeviceLogInfoEntity

/** Device log list: itemType 0 is a day header, 1 a log row (time and content). */
class DeviceLogAdapter(data: MutableList<DeviceLogInfoEntity>) :
    BaseMultiItemQuickAdapter<DeviceLogInfoEntity, BaseViewHolder>(data) {
    init {
        addItemType(0, R.layout.item_device_log_date)
        addItemType(1, R.layout.item_device_log)
    }

    override fun convert(holder: BaseViewHolder, item: DeviceLogInfoEntity) {
        if (item.itemType == 0) {
            // take(10) keeps the first ten characters, the length of a yyyy-MM-dd date; a shorter
            // string is kept whole.
            holder.setText(R.id.tv_log_date, item.createTime.take(10))
        } else {
            // drop(11) skips the date and one separator, leaving the clock time; a string of
            // eleven or fewer characters becomes empty. Every itemType other than 0 uses this
            // branch.
            holder.setText(R.id.tv_log_time, item.createTime.drop(11))
            holder.setText(R.id.tv_log_content, item.logContent)
        }
    }
}
