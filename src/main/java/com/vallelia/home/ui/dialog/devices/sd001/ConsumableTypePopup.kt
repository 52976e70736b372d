/*
 * Bottom popup listing consumable goods as a single-choice list. The caller sets dialogTitle,
 * paramsDataList and, optionally, mSelectPosition before showPopupWindow, which builds the views
 * from them on every show. Tapping a row stores its position in the adapter. Confirm copies that
 * position into mSelectPosition and reports it to saveClickListener. An empty list shows the
 * no-data image and text.
 */
package com.vallelia.home.ui.dialog.devices.sd001

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallelia.home.R
import com.vallelia.home.entity.devices.GoodsInfoEntity
import com.vallelia.home.ui.dialog.MaxHeightLinearLayout

import razerdp.basepopup.BasePopupWindow

import unnamed.ClickListener
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import unnamed.ViewVisibilityUtils

class ConsumableTypePopup(context: Context) :
    BasePopupWindow(context) {
    /**
     * -1 means nothing is selected. It is updated only by confirm, so after a cancel the next show
     * restores the last confirmed row.
     */
    var mSelectPosition: Int = -1
    var dialogTitle: String? = null
    var saveClickListener: ClickListener<Int>? = null
    var paramsDataList: MutableList<GoodsInfoEntity>? = null
    var goodsAdapter:ConsumableGoodsAdapter? = null

    init {
        setContentView(R.layout.layout_dialog_view_consumable_types)
        setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow())
        setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss())
        setBackPressEnable(true)// 设置返回键可以dismiss掉
        setOutSideDismiss(true)// 设置点击外可dismiss掉
        setOutSideTouchable(false)
        setPopupGravity(Gravity.BOTTOM)
        setKeyboardAdaptive(true)
        setKeyboardAdaptionMode(786432)
    }

    /**
     * 初始化布局
     */
    private fun initView() {
        // 标题栏
        val titleText = findViewById<TextView>(R.id.tv_dialog_title)
        // 添加耗材商品信息显示
        val goodsRecyclerView = findViewById<RecyclerView>(R.id.rv_radio_check)
        // 取消
        val cancelButton = findViewById<Button>(R.id.btn_cancel)
        // 确定
        val ensureButton = findViewById<Button>(R.id.btn_save)
        titleText.text = dialogTitle

        // When paramsDataList is null, no adapter is made. The list stays empty, the no-data views
        // are left as they were, and goodsAdapter keeps any earlier instance.
        paramsDataList?.let {
            if(it.size == 0){
                ViewVisibilityUtils.visible(findViewById<ImageView>(R.id.iv_no_data))
                ViewVisibilityUtils.visible(findViewById<TextView>(R.id.tv_no_data))
            }else{
                ViewVisibilityUtils.gone(findViewById<ImageView>(R.id.iv_no_data))
                ViewVisibilityUtils.gone(findViewById<TextView>(R.id.tv_no_data))
            }

            // A new adapter is made on each show, wrapping the same list. The preselected row
            // comes from mSelectPosition, not from any earlier adapter.
            goodsAdapter = ConsumableGoodsAdapter(it)
            goodsAdapter!!.setOnItemClickListener { adapter, view, position ->
                goodsAdapter!!.selectPosition = position
                goodsAdapter!!.notifyDataSetChanged()
            }
            goodsAdapter!!.selectPosition = mSelectPosition
            goodsRecyclerView.layoutManager = MaxHeightLinearLayout(context, 300)
            goodsRecyclerView.adapter = goodsAdapter
        }
        cancelButton.setOnClickListener {
            dismiss()
        }
        ensureButton.setOnClickListener {
            saveClickListener?.let {
                // Falls back to -1 when no adapter was ever built.
                mSelectPosition = goodsAdapter?.selectPosition?:-1
                // The listener is called only when a row is selected, but the popup closes either
                // way. Without a saveClickListener, confirm neither reports nor dismisses.
                if(mSelectPosition != -1){
                    it.onClick(mSelectPosition)
                }
                dismiss()
            }
        }
    }

    override fun showPopupWindow() {
        // Binds the views before the window is shown, so the title, list and selection are in
        // place when it appears.
        initView()
        super.showPopupWindow()
    }

    /**
     * Binds each goods row: its name, a summary built from model, unit and count, and a selected
     * or unselected radio icon.
     */
    class ConsumableGoodsAdapter(dataList: MutableList<GoodsInfoEntity>) : BaseQuickAdapter<GoodsInfoEntity,BaseViewHolder>(R.layout.layout_dialog_dialog_dialog_consumable_type_item,dataList){
        var selectPosition :Int = -1
        override fun convert(holder: BaseViewHolder, item: GoodsInfoEntity) {
            holder.setText(R.id.consumableDialogTitleText,item.goodsName)
            // A false value for gone makes the content text visible.
            holder.setGone(R.id.consumableDialogContentText,false)
            var unit = ""
            var model = ""
            var number = ""
            // Ids 10 and 50 pick the by-box and by-bulk strings. Any other id leaves the unit
            // empty.
            when(item.unitCategoryId){
                10 -> unit = context.getString(R.string.global_text_by_box)
                50 -> unit = context.getString(R.string.global_text_by_bulk)
                else -> unit = ""
            }
            // Attribute 20 fills the count and 10 fills the model. A later duplicate overwrites an
            // earlier one, and a null list leaves both empty.
            item.attributeList?.forEach {
                when(it.attributeCategoryId){
                    20 -> number = "${it.attributeValue}"
                    10 -> model = "${it.attributeValue}"
                }
            }
            // The arguments go to goods_display_text in the order model, unit, count.
            holder.setText(R.id.consumableDialogContentText,context.getString(R.string.goods_display_text,model,unit,number))
            // A row is marked by comparing selectPosition with the item's position in the adapter
            // data, so -1 leaves every row unmarked.
            if(selectPosition != -1 && selectPosition == getItemPosition(item)){
                holder.setImageResource(R.id.select_img, R.mipmap.public_icon_selected)
            }else{
                holder.setImageResource(R.id.select_img, R.mipmap.radiu_check_btn_off)
            }
        }
    }
}
