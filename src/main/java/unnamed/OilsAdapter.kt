/*
 * Adapter rows for aromatherapy oils, each showing a letter label plus the oil name, a selected or
 * unselected marker, and an enable switch. The selection is compared against each row's adapter
 * position. Toggling a switch writes isEnabled into the item and reports the row position to the
 * optional listener.
 */
package unnamed

import android.widget.Switch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallelia.home.R
import com.vallelia.home.entity.devices.ZMAromatherapyOil

/**
 * The ZM090's oils (A, B): each row shows its name, whether it is the chosen one, and an on/off
 * switch that changes the oil's isEnabled and tells the listener.
 */
class OilsAdapter(data: List<ZMAromatherapyOil>) :
    BaseQuickAdapter<ZMAromatherapyOil, BaseViewHolder>(R.layout.item_oils, data.toMutableList()) {
    /**
     * -1 matches no position, so no row is marked until setSelectOilsType is called; the setter
     * does not redraw, so the mark changes only when rows rebind.
     */
    private var selectOilsType = -1
    private var swEnableListener: OnSwitchListener? = null

    interface OnSwitchListener {
        fun onCheckedChanged(isChecked: Boolean, oilType: Int)
    }

    fun setSelectOilsType(type: Int) {
        selectOilsType = type
    }

    fun setSwEnableListener(listener: OnSwitchListener) {
        swEnableListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: ZMAromatherapyOil) {
        val position = holder.bindingAdapterPosition
        // Position 0 gets the A label and every other position gets B, so only the first two rows
        // are told apart.
        holder.setText(R.id.tv_oil_name, (if (position == 0) "A  " else "B  ") + item.oilName)
        holder.setImageResource(
            R.id.iv_oil_select,
            if (position == selectOilsType) R.drawable.home_selected else R.drawable.home_unselected
        )
        val switch = holder.getView<Switch>(R.id.sw_oil_enable)
        // The old listener is removed first so setting isChecked for a recycled view does not fire
        // the previous item's callback.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = item.isEnabled
        switch.setOnCheckedChangeListener { _, isChecked ->
            item.isEnabled = isChecked
            // The position is the one captured when the row was bound, not read again at toggle
            // time.
            swEnableListener?.onCheckedChanged(isChecked, position)
        }
    }
}
