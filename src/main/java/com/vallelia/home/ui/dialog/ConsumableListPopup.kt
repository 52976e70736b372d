/*
 * Shows a drop-down list of strings next to an anchor view, highlights one row and reports the
 * tapped row's index. The list and its adapter are built from dataList and mSelectPosition each
 * time showPopupWindow(anchorView) runs. So the setters must be called before showing, and changes
 * made later appear only on the next show.
 */
package com.vallelia.home.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallelia.home.R
import razerdp.basepopup.BasePopupWindow
import unnamed.ClickListener
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import android.view.View

class ConsumableListPopup(context: Context) : BasePopupWindow(context) {
    private var listClickListener: ClickListener<Int>? = null
    /**
     * Defaults to 0, so the first row is highlighted unless another position is set.
     */
    private var mSelectPosition = 0
    private var dataList: MutableList<String> = mutableListOf()

    /**
     * Receives the tapped row's position, then the popup closes.
     */
    fun setListClickListener(listener: ClickListener<Int>) { listClickListener = listener }
    fun setMSelectPosition(position: Int) { mSelectPosition = position }
    fun setDataList(list: MutableList<String>) { dataList = list }

    init {
        setContentView(R.layout.view_consumable_list_popup)
        setShowAnimation(
            AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP)
                .toShow()
        )
        setDismissAnimation(
            AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP)
                .toDismiss()
        )
        setBackPressEnable(true)
        setOutSideDismiss(true)
        setOutSideTouchable(false)
        // Caps the height so that long lists scroll inside the RecyclerView.
        setMaxHeight(500)
        // Places the popup against the anchor, toward its end and bottom sides.
        setPopupGravityMode(GravityMode.ALIGN_TO_ANCHOR_SIDE, GravityMode.RELATIVE_TO_ANCHOR)
        setPopupGravity(Gravity.END or Gravity.BOTTOM)

        setBackgroundColor(Color.TRANSPARENT)
    }

    private fun initView() {
        val listRecyclerView = findViewById<RecyclerView>(R.id.rv_consumables)
        val listAdapter = ListAdapter(dataList).apply {
            selectPosition = mSelectPosition
            setOnItemClickListener { adapter, view, position ->
                listClickListener?.onClick(position)
                dismiss()
            }
        }

        listRecyclerView.layoutManager = LinearLayoutManager(context)
        listRecyclerView.adapter = listAdapter
    }

    /**
     * A new adapter is built on every show, so it reflects the current dataList and
     * mSelectPosition.
     */
    override fun showPopupWindow(anchorView: View) {
        initView()
        super.showPopupWindow(anchorView)
    }

    class ListAdapter(data: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.rv_item_consumable_popup_list_item, data) {
        /**
         * -1 matches no row, so nothing is highlighted until a position is set.
         */
        var selectPosition = -1

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_consumable, item)
            // Finds the row by its value, so equal strings all resolve to the first matching
            // index.
            if (getItemPosition(item) == selectPosition) {
                holder.setTextColor(R.id.tv_consumable, context.getColor(R.color.hp_color))
            } else {
                holder.setTextColor(R.id.tv_consumable, context.getColor(R.color.text_color))
            }
        }
    }
}
