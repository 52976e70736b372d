/*
 * Lays out a weekly work plan as a grid of two item types: hour labels and day cells, each mapped
 * to its own layout in init. convert draws an hour label from startTime. Otherwise it draws a day
 * cell in one of two ways, chosen by whether the item is a ZM entity. The two atomizer-enable
 * flags are adapter state read by convert for ZM cells. setDataAllIsSelect changes the ZM cell
 * data and then redraws. The data list is copied with toMutableList, so the caller's list is not
 * changed by the adapter.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallelia.home.R
import com.vallelia.home.entity.devices.AromatherapyWorkPlanEntity
import com.vallelia.home.entity.devices.ZMAromatherapyWorkPlanEntity
import com.vallelia.home.enums.WorkPlanEnum

/**
 * The weekly work-plan grid of the diffusers, 8 cells a row: an hour label, then one cell per day.
 * AD090 cells show selected / not selected; ZM090 cells show the atomizer (A or B) painted on them,
 * blank when none or when that atomizer is switched off.
 */
class WorkPlanAdapter<T : MultiItemEntity>(data: List<T>) :
    BaseMultiItemQuickAdapter<T, BaseViewHolder>(data.toMutableList()) {
    /**
     * Both atomizers start enabled. The setters only store the flag and do not redraw, so the
     * caller must refresh the adapter to show the change.
     */
    private var atomizerAIsEnable = true
    private var atomizerBIsEnable = true

    init {
        // An item's itemType picks one of these two layouts.
        addItemType(WorkPlanEnum.TIME.itemType, R.layout.item_work_plan_time)
        addItemType(WorkPlanEnum.WORK_PLAN.itemType, R.layout.item_work_plan)
    }

    fun setAtomizerAIsEnable(enable: Boolean) {
        atomizerAIsEnable = enable
    }

    fun setAtomizerBIsEnable(enable: Boolean) {
        atomizerBIsEnable = enable
    }

    fun getAtomizerAIsEnable() = atomizerAIsEnable

    fun getAtomizerBIsEnable() = atomizerBIsEnable

    /** Paints every day cell with the given atomizer. */
    fun setDataAllIsSelect(atomizer: Int) {
        for (item in data) {
            // Only ZM day cells are painted. Hour labels and the other entity type are left
            // unchanged.
            if (item is ZMAromatherapyWorkPlanEntity && item.itemType == WorkPlanEnum.WORK_PLAN.itemType) {
                item.isSelect = 1
                item.atomizer = atomizer
            }
        }
        // Rebinds every row so convert redraws the painted cells.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        if (item.itemType == WorkPlanEnum.TIME.itemType) {
            val startTime = if (item is ZMAromatherapyWorkPlanEntity) item.startTime
            else (item as AromatherapyWorkPlanEntity).startTime
            // Dividing by 100 keeps the hour: 1300 gives "13:00" and 900 gives "09:00".
            holder.setText(R.id.tv_work_plan_time, String.format("%02d:00", startTime / 100))
            return
        }
        val top = holder.getView<ImageView>(R.id.iv_top)
        val select = holder.getView<ImageView>(R.id.iv_item_select)
        // Each branch hides the other kind's image, so a recycled view never keeps a stale image
        // visible.
        if (item is ZMAromatherapyWorkPlanEntity) {
            top.visibility = View.GONE
            select.visibility = View.VISIBLE
            select.setImageResource(
                when {
                    // Example: isSelect 1 and atomizer 1 while B is disabled falls through to the
                    // blank image, even though the cell is selected.
                    item.isSelect == 1 && item.atomizer == 0 && atomizerAIsEnable -> R.drawable.well_dykf_icon_aromatherapy_mini_a
                    item.isSelect == 1 && item.atomizer == 1 && atomizerBIsEnable -> R.drawable.well_dykf_icon_aromatherapy_mini_b
                    else -> R.drawable.well_dykf_icon_aromatherapy_mini_blank
                }
            )
        } else {
            select.visibility = View.GONE
            top.visibility = View.VISIBLE
            // Any item that is not a ZM entity is cast to AromatherapyWorkPlanEntity here.
            top.setImageResource(
                if ((item as AromatherapyWorkPlanEntity).isSelect == 1) R.drawable.home_selected else R.drawable.home_unselected
            )
        }
    }
}
