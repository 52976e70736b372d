/*
 * Bottom-anchored popup for picking a custom wind speed with a seek bar, where the shown
 * percentage is always the bar's progress plus 40 and the save button hands that percentage to
 * saveClickListener. The views are bound only after the popup is shown, from nowWindProgress, and
 * a WindSpeedSeekListener then keeps the label's text and horizontal position in step while the
 * bar moves.
 */
package com.vallelia.home.ui.dialog.devices.hd185

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.vallelia.home.R

import razerdp.basepopup.BasePopupWindow

import unnamed.ClickListener
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class DeviceCustomWindSpeedPopup : BasePopupWindow {
    /**
     * Starting progress. The default of 30 shows "70%" and places the label at bias 0.5.
     */
    var nowWindProgress: Int = 30
    var saveClickListener: ClickListener<Int>? = null

    constructor(context: Context) : super(context) {
        setContentView(R.layout.layout_dialog_view_wind_speed_custom)
        setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow())
        setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss())
        setBackPressEnable(true)// 设置返回键可以dismiss掉
        setOutSideTouchable(true)// 设置PopupWindow弹窗外可触摸属性
        setOutSideTouchable(false)
        setPopupGravity(Gravity.BOTTOM)
    }

    /**
     * 初始化布局
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {

        // 取消
        val cancelButton = findViewById<Button>(R.id.btn_cancel)
        // 确定
        val ensureButton = findViewById<Button>(R.id.btn_save)
        // 百分比
        val windSpeedText = findViewById<TextView>(R.id.tv_progress)
        val windSpeedLayoutParams = windSpeedText.layoutParams as ConstraintLayout.LayoutParams
        // The progress is taken out of 60 to give a 0..1 bias, so 60 puts the label at the right
        // end and 0 at the left.
        val windSpeed = nowWindProgress / 60f
        windSpeedLayoutParams.horizontalBias = windSpeed
        windSpeedText.layoutParams = windSpeedLayoutParams
        windSpeedText.requestLayout()
        // 调速器
        val seekBar = findViewById<SeekBar>(R.id.wind_speed_custom_view_seek_bar)
        seekBar.progress = nowWindProgress
        windSpeedText.text = (nowWindProgress + 40).toString() + "%"
        seekBar.setOnSeekBarChangeListener(
            WindSpeedSeekListener(
                windSpeedLayoutParams,
                windSpeedText
            )
        )
        cancelButton.setOnClickListener { //隐藏布局
            dismiss()
        }
        ensureButton.setOnClickListener {
            // With no listener set, save does nothing and the popup stays open.
            if (saveClickListener != null) {
                // Reports the percentage, not the raw progress. Progress 25 reports 65.
                saveClickListener!!.onClick(seekBar.progress + 40)
                dismiss()
            }
        }
    }

    /**
     * Runs after every show, so the bar and label are reset from nowWindProgress each time. Saving
     * does not write back to nowWindProgress.
     */
    override fun showPopupWindow() {
        super.showPopupWindow()
        initView()
    }

}
