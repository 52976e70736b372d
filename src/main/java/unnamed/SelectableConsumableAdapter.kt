/*
 * Shows consumable entries as selectable rows, tracking selection as a set of row positions rather
 * than as a flag on each item. Invert, select all and the single toggle each rewrite that set and
 * then redraw every row. During the redraw, convert labels each row from the item's name or its
 * category and reads the set back through isSelected to mark the TextView. The set starts with
 * position 0, so the first row shows as selected before any user action.
 */
package unnamed

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallelia.home.entity.ConsumableSummaryDateEntity

class SelectableConsumableAdapter(dataList: androidx.databinding.ObservableList<ConsumableSummaryDateEntity>) :
        BaseQuickAdapter<ConsumableSummaryDateEntity, BaseViewHolder>(R.layout.item_consumable_select_type, dataList) {

    /**
     * Holds adapter positions, not entries, so its contents only mean something against the
     * current data order.
     */
    val mSelectedIndexes: MutableSet<Int> = HashSet()

    init {
        mSelectedIndexes.add(0)
    }

    /**
     * Stored indexes outside 0 until itemCount are ignored and dropped. With 4 items and
     * {0, 2} selected, the result is {1, 3}.
     */
    fun invertSelected() {
        val size = itemCount

        val selectedArray = BooleanArray(size) { false }
        for (i in mSelectedIndexes) {
            if (i in 0 until size) selectedArray[i] = true
        }
        mSelectedIndexes.clear()

        // Unmarked positions become the new selection, so an empty set inverts to every row.
        selectedArray.forEachIndexed { i, b ->
            if (!b) {
                mSelectedIndexes.add(i)
            }
        }

        // Rebinds every row, so convert re-reads the updated set for each one.
        notifyDataSetChanged()
    }

    fun selectAll() {
        mSelectedIndexes.clear()
        // Fills positions 0 until itemCount; with no items the set ends empty.
        repeat(itemCount) { mSelectedIndexes.add(it) }
        notifyDataSetChanged()
    }

    /**
     * The position is not range-checked, and adding one already present or removing one that is
     * absent still redraws all rows.
     */
    fun selectItem(position: Int, isSelected: Boolean) {
        if (isSelected) {
            mSelectedIndexes.add(position)
        } else {
            mSelectedIndexes.remove(position)
        }
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: ConsumableSummaryDateEntity) {
        val view = holder.getView<TextView>(R.id.item_consumable_name)
        // Fall back to the category's label when the item has no name of its own
        view.text = item.goodsName ?: when (item.goodsCategoryId) {
            10 -> context.getString(R.string.home_consumable_ink_black)
            11 -> context.getString(R.string.home_consumable_ink_cyan)
            12 -> context.getString(R.string.home_consumable_ink_magenta)
            13 -> context.getString(R.string.home_consumable_ink_yellow)
            20 -> context.getString(R.string.home_consumable_paper_colour)
            30 -> context.getString(R.string.home_consumable_toner_black)
            31 -> context.getString(R.string.home_consumable_toner_cyan)
            32 -> context.getString(R.string.home_consumable_toner_magenta)
            40 -> context.getString(R.string.home_consumable_solid_ink_colour)
            50 -> context.getString(R.string.home_consumable_binding_wrap)
            51 -> context.getString(R.string.home_consumable_front)
            52 -> context.getString(R.string.home_consumable_rear)
            53 -> context.getString(R.string.home_consumable_manual)
            54 -> context.getString(R.string.home_consumable_removal)
            55 -> context.getString(R.string.home_consumable_wear)
            else -> ""
        }

        // The selected state comes from the item's position in the adapter's data, looked up from
        // the item itself.
        view.isSelected = isSelected(getItemPosition(item))
    }

    fun isSelected(position: Int): Boolean {
        return mSelectedIndexes.contains(position)
    }
}
