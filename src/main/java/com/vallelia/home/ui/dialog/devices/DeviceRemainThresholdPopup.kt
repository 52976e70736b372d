/*
 * Bottom sheet for a single choice among RadioCheckEntity rows, with a title and an optional icon.
 * The caller sets the properties before calling showPopupWindow, which binds them and creates a
 * new RadioCheckAdapter over paramsDataList on every show. Row taps change only the adapter's
 * selection. Save copies that selection into mSelectPosition, passes it to saveClickListener and
 * dismisses the popup.
 */
package com.vallelia.home.ui.dialog.devices

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.home.R
import com.vallelia.home.entity.RadioCheckEntity
import razerdp.basepopup.BasePopupWindow
import unnamed.ClickListener
import razerdp.util.animation.AnimationHelper
import unnamed.RadioCheckAdapter
import razerdp.util.animation.TranslationConfig

class DeviceRemainThresholdPopup(context: Context) : BasePopupWindow(context) {
    var dialogTitle: String? = null  //标题
    var mSelectPosition: Int = -1 //选中
    var imageIcon: Int? = null  //图标
    var saveClickListener: ClickListener<Int>? = null  //选择回调
    var paramsDataList = mutableListOf<RadioCheckEntity>()  //数据

    init {
        setShowAnimation(
            AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow()
        )
        setDismissAnimation(
            AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM)
                .toDismiss()
        )
        setBackPressEnable(true)
        setOutSideDismiss(true)
        setOutSideTouchable(false)
        setPopupGravity(Gravity.BOTTOM)
        // The views are looked up only in initView, which runs on show, so the layout is already
        // loaded by then.
        setContentView(R.layout.devices_threshold_setting_popup)
    }

    private fun initView() {
        val titleText: TextView = findViewById(R.id.tv_dialog_title)
        val iconImage: ImageView = findViewById(R.id.iv_devices_icon)
        val recyclerView: RecyclerView = findViewById(R.id.rv_radio_check)
        val cancelBtn: Button = findViewById(R.id.btn_cancel)
        val saveBtn: Button = findViewById(R.id.btn_save)
        titleText.text = dialogTitle
        // imageIcon holds a drawable resource id; when it is null the image keeps whatever its
        // layout gives it.
        imageIcon?.let { iconImage.setImageResource(it) }
        val radioAdapter = RadioCheckAdapter(paramsDataList)
        radioAdapter.setOnItemClickListener { adapter, view, position ->
            radioAdapter.selectPosition = position
        }
        // The starting selection is mSelectPosition, which is -1 by default and holds the last
        // saved row after a Save.
        radioAdapter.selectPosition = mSelectPosition
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = radioAdapter;
        cancelBtn.setOnClickListener {
            dismiss()
        }
        saveBtn.setOnClickListener {
            // With no saveClickListener set, Save neither stores the choice nor closes the popup.
            saveClickListener?.run {
                mSelectPosition = radioAdapter.selectPosition
                onClick(radioAdapter.selectPosition)
                dismiss()
            }
        }
    }

    override fun showPopupWindow() {
        initView()
        super.showPopupWindow()
    }
}
