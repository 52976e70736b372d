/*
 * Shows a bottom popup where the user picks bottles or bags and enters a volume for that choice.
 * The caller sets radioPosition, volumeBottles and volumeBags before showing it, and
 * showPopupWindow copies them into the views through initView. The radio group switches which
 * volume section is visible and updates radioPosition. Save checks only the field for the current
 * choice, stores both field texts back into the properties, and hands dialogSaveListener a Bundle
 * with the choice and its one volume.
 */
package com.vallelia.home.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallelia.home.R
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.TranslationConfig
import razerdp.util.animation.AnimationHelper
import unnamed.ClickListener
import unnamed.ToastUtils
import unnamed.gone
import unnamed.visible

/**
 * 耗材规格选择弹窗
 */
class ConsumableSpecificationPopup(context: Context) : BasePopupWindow(context) {

    /**
     * Current choice: 0 means bottles and any other value is set up as bags. The radio listener
     * only ever writes 0 or 1, and save reports it under "radioPosition".
     */
    var radioPosition = 0

    /**
     * Text put into the bottles field on the next show. A valid save overwrites it with the
     * field's text, and blanks it when bags is saved while a listener is set.
     */
    var volumeBottles: String? = null

    /**
     * Counterpart of volumeBottles for the bags field. It is blanked when bottles is saved while a
     * listener is set.
     */
    var volumeBags: String? = null

    /**
     * Receives the Bundle after a valid save. Without it the texts are still stored in the
     * properties, but nothing is reported.
     */
    var dialogSaveListener: ClickListener<Bundle>? = null

    init {
        setContentView(R.layout.popup_consumable_specification_layout)
        setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow())
        setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss())
        setBackPressEnable(true)
        setOutSideTouchable(false)
        setPopupGravity(Gravity.BOTTOM)
        setKeyboardAdaptive(true)
        // 键盘适配模式标志位
        setKeyboardAdaptionMode(786432)
    }

    private fun initView() {
        val editTextVolumeBottles = findViewById<EditText>(R.id.et_volume_bottles)
        val editTextVolumeBags = findViewById<EditText>(R.id.et_volume_bags)
        volumeBottles?.let {
            editTextVolumeBottles.setText(it)
        }

        volumeBags?.let {
            editTextVolumeBags.setText(it)
        }

        val radioGroupSpecification = findViewById<RadioGroup>(R.id.radio_group_specification)
        val clBottlesValue = findViewById<ConstraintLayout>(R.id.layout_volume_bottles)
        val clBagsValue = findViewById<ConstraintLayout>(R.id.layout_volume_bags)
        if (radioPosition == 0) {
            radioGroupSpecification.check(R.id.radio_btn_bottles)
            clBottlesValue.visible()
        } else {
            radioGroupSpecification.check(R.id.radio_btn_bags)
            clBagsValue.visible()
        }


        // Switching the choice swaps which volume section is shown and updates radioPosition, so
        // save checks the field the user is looking at.
        radioGroupSpecification.setOnCheckedChangeListener { group, checkedId ->
            run {
                when (checkedId) {
                    R.id.radio_btn_bottles -> {
                        clBagsValue.gone()
                        clBottlesValue.visible()
                        radioPosition = 0
                    }

                    R.id.radio_btn_bags -> {
                        clBottlesValue.gone()
                        clBagsValue.visible()
                        radioPosition = 1
                    }

                    else -> {
                    }
                }
            }
        }

        val dialogCancelClick = findViewById<Button>(R.id.dialog_cancel_click)
        val dialogSaveClick = findViewById<Button>(R.id.dialog_save_click)

        dialogCancelClick.setOnClickListener {
            this@ConsumableSpecificationPopup.dismiss()
        }
        dialogSaveClick.setOnClickListener {
            // Only the selected field is checked. Empty text, text that is not an Int, or zero is
            // rejected with a toast, so "abc", "00" and "0" all fail while "-5" passes.
            if (radioPosition == 0) {
                if (editTextVolumeBottles.text.isNullOrEmpty() || (editTextVolumeBottles.text.toString()
                        .toIntOrNull() ?: 0) == 0
                ) {
                    ToastUtils.showShort(context.getString(R.string.consumables_popup_tip))
                    return@setOnClickListener
                }
            }

            if (radioPosition == 1) {
                if (editTextVolumeBags.text.isNullOrEmpty() || (editTextVolumeBags.text.toString().toIntOrNull() ?: 0) == 0
                ) {
                    ToastUtils.showShort(context.getString(R.string.consumables_popup_tip))
                    return@setOnClickListener
                }
            }
            // Both fields are stored although only one is reported, so the unselected text
            // survives to the next show unless it is blanked below.
            volumeBottles = editTextVolumeBottles.text.toString()
            volumeBags = editTextVolumeBags.text.toString()

            dialogSaveListener?.let {
                val bundle = Bundle()
                bundle.putInt("radioPosition", radioPosition)
                // The bundle carries one volume key matching the choice, "VolumeBottle" or
                // "VolumeBag", and the stored value for the other choice is blanked.
                if (radioPosition == 0) {
                    bundle.putString("VolumeBottle", volumeBottles)
                    volumeBags = ""
                } else {
                    bundle.putString("VolumeBag", volumeBags)
                    volumeBottles = ""

                }
                it.onClick(bundle)
            }
        }
    }

    /**
     * initView runs on every show, so values set since the last show are applied and the view
     * listeners are attached again before the window appears.
     */
    override fun showPopupWindow() {
        initView()
        super.showPopupWindow()
    }
}
