/*
 * Bottom sheet that lets the user pick one string from a wheel and reports the index of the chosen
 * item. The caller sets the title, data list, start position and listeners as properties, then
 * calls showPopupWindow, which binds them to the views just before showing. Properties changed
 * after that take effect only on the next show. Save writes the chosen index back to
 * mSelectPosition, so reopening the same instance starts the wheel there.
 */
package com.vallelia.home.ui.dialog.devices

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.TextView
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.vallelia.home.R
import razerdp.basepopup.BasePopupWindow
import unnamed.ClickListener
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener

class DeviceParamsPickPopup(context: Context) : BasePopupWindow(context) {
    var dialogTitle: String? = null
    var wheelViewDataList: List<String>? = null  //数据
    var wheelViewOnListener: OnWheelChangedListener? = null  //滚动监听器
    var mSelectPosition: Int = 0 //选中
    var saveClickListener: ClickListener<Int>? = null  //选择回调

    init {
        setContentView(R.layout.devices_params_picker_popup)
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
        val wheelView = findViewById<WheelView>(R.id.param_wheelPicker);
        val cancelBtn: Button = findViewById(R.id.btn_cancel)
        val saveBtn: Button = findViewById(R.id.btn_save)
        titleText.text = dialogTitle
        // The wheel opens at mSelectPosition, which defaults to 0, so the first item is selected
        // until a Save or the caller changes it.
        wheelView.setData(wheelViewDataList, mSelectPosition);
        wheelViewOnListener?.run {
            wheelView.setOnWheelChangedListener(this)
        }
        cancelBtn.setOnClickListener {
            dismiss()
        }
        saveBtn.setOnClickListener {
            // With no saveClickListener set, Save neither stores the position nor dismisses, so
            // only Cancel, back or an outside tap closes the popup.
            saveClickListener?.run {
                mSelectPosition = wheelView.currentPosition
                onClick(wheelView.currentPosition)
                dismiss()
            }
        }
    }

    override fun showPopupWindow() {
        initView()
        super.showPopupWindow()
    }
}
