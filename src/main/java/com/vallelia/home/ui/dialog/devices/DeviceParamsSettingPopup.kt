/*
 * Bottom sheet offering a single choice among RadioCheckEntity rows, with an optional custom
 * button. The caller fills in the title, paramsDataList, mSelectPosition and callbacks, then calls
 * showPopupWindow. That call builds a fresh RadioCheckAdapter over the same list on every show.
 * Row taps move the adapter's selectPosition, and Save hands that index to saveClickListener and
 * keeps it in mSelectPosition for the next show.
 */
package com.vallelia.home.ui.dialog.devices

import android.content.Context
import android.view.Gravity
import android.widget.Button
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
import unnamed.ViewClickListener
import unnamed.visible

class DeviceParamsSettingPopup(context: Context) : BasePopupWindow(context) {
    var dialogTitle: String? = null
    /**
     * The default -1 is given to the adapter as the starting selection before any row is tapped.
     */
    var mSelectPosition: Int = -1 //选中
    var saveClickListener: ClickListener<Int>? = null  //选择回调
    var customClickListener: ViewClickListener? = null  //自定义按钮回调
    var paramsDataList = mutableListOf<RadioCheckEntity>()  //数据

    init {
        setContentView(R.layout.devices_params_setting_popup)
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
    }

    private fun initView() {
        val titleText: TextView = findViewById(R.id.tv_dialog_title)
        val choiceRecyclerView: RecyclerView = findViewById(R.id.rv_radio_check)
        val cancelBtn: Button = findViewById(R.id.btn_cancel)
        val saveBtn: Button = findViewById(R.id.btn_save)
        val customBtn: TextView = findViewById(R.id.tv_customize)
        titleText.text = dialogTitle
        //是否开启自定义按钮
        if (customClickListener != null) {
            customBtn.setOnClickListener {
                customClickListener?.run {
                    onClick(customBtn)
                }
            }
            customBtn.visible()
        }
        val radioAdapter = RadioCheckAdapter(paramsDataList)
        // A row tap only updates the adapter's selection; the caller hears nothing until Save is
        // pressed.
        radioAdapter.setOnItemClickListener { adapter, view, position ->
            radioAdapter.selectPosition = position
        }
        radioAdapter.selectPosition = mSelectPosition
        choiceRecyclerView.layoutManager = LinearLayoutManager(context)
        choiceRecyclerView.adapter = radioAdapter;
        cancelBtn.setOnClickListener {
            dismiss()
        }
        saveBtn.setOnClickListener {
            // Without saveClickListener, Save does nothing and the popup stays open.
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
