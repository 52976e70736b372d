/*
 * A bottom-anchored popup for choosing between two consumable types, toilet paper or paper bags,
 * and for entering an integer bag volume and size when paper bags are chosen. Callers set
 * dialogTitle, mSelectPosition, bagsVolume, bagsSize and saveClickListener, then call
 * showPopupWindow, which builds the views from those fields and then shows the popup. Choosing
 * position 1 shows the bag input container, and position 0 hides it. On save, the fields are
 * written back and sent to the listener as a Bundle under the keys "position", "volume" and
 * "size".
 */
package com.vallelia.home.ui.dialog.devices.sd055

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.home.R
import com.vallelia.home.entity.RadioCheckEntity
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.TranslationConfig
import razerdp.util.animation.AnimationHelper
import unnamed.ClickListener
import unnamed.RadioCheckAdapter
import unnamed.ToastUtils
import unnamed.ViewVisibilityUtils

class DeviceConsumableTypeSettingPopup(context: Context) : BasePopupWindow(context) {

    var dialogTitle: String? = null

    /**
     * Index into the two-item list below; with the default -1 the bag container starts hidden,
     * because only the value 1 shows it.
     */
    var mSelectPosition = -1
    /**
     * These prefill the edit texts on each show and are replaced on save by the typed integers, or
     * kept when the text does not parse.
     */
    var bagsVolume = 0
    var bagsSize = 0

    var saveClickListener: ClickListener<Bundle>? = null
    private var radioCheckList: List<RadioCheckEntity>? = null

    /**
     * Content view, animations and window behaviour are set once here, while the views' contents
     * are rebuilt by initView on every show.
     */
    init {
        setContentView(R.layout.device_consumable_type_setting_popup_window)
        setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow())
        setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss())
        setBackPressEnable(true)
        setOutSideTouchable(false)
        setPopupGravity(Gravity.BOTTOM)
        setKeyboardAdaptive(true)
        setKeyboardAdaptionMode(786432)
    }

    /**
     * Runs on each showPopupWindow call, so the adapter and click listeners are rebuilt from the
     * current field values every time the popup opens.
     */
    private fun initView() {
        val viewTitle = findViewById<TextView>(R.id.tv_dialog_title)
        val rvRadioCheck = findViewById<RecyclerView>(R.id.rv_radio_check)
        val btnCancel = findViewById<Button>(R.id.btn_cancel)
        val btnSave = findViewById<Button>(R.id.btn_save)
        val etBagsVolume = findViewById<EditText>(R.id.et_volume_bags)
        val etBagsSize = findViewById<EditText>(R.id.et_size_bags)
        val clBagsValue = findViewById<ConstraintLayout>(R.id.cl_bags_value)

        if (dialogTitle != null)
            viewTitle.text = dialogTitle

        // Shows the stored integers as text; for example, the default bagsVolume of 0 appears as
        // "0".
        etBagsVolume.setText(bagsVolume.toString())
        etBagsSize.setText(bagsSize.toString())

        // Insertion order sets the positions: 0 is toilet paper and 1 is paper bags, and every
        // position check in this class depends on that order.
        val list = ArrayList<RadioCheckEntity>()

        val item1 = RadioCheckEntity(
            context.getString(R.string.consumable_toilet_paper)
        )
        list.add(item1)

        val item2 = RadioCheckEntity(
            context.getString(R.string.consumable_paper_bags)
        )
        list.add(item2)

        radioCheckList = list

        val radioCheckAdapter = RadioCheckAdapter(list)
        radioCheckAdapter.setOnItemClickListener { _, _, position -> //通知适配器选择了哪一项
            radioCheckAdapter.setSelectPosition(position)

            when (position) {
                0 -> {
                    ViewVisibilityUtils.gone(clBagsValue)
                }

                1 -> {
                    ViewVisibilityUtils.visible(clBagsValue)
                }
            }
        }
        // Restores the caller's selection and matching container visibility before the adapter is
        // attached, so the popup opens in the saved state.
        radioCheckAdapter.setSelectPosition(mSelectPosition)
        if (mSelectPosition == 1) {
            ViewVisibilityUtils.visible(clBagsValue)
        } else ViewVisibilityUtils.gone(clBagsValue)

        rvRadioCheck.layoutManager = LinearLayoutManager(context)
        rvRadioCheck.adapter = radioCheckAdapter

        btnCancel.setOnClickListener {
            dismiss()
        }

        btnSave.setOnClickListener {
            // The bag fields are required only when the selected position is 1. For other positions
            // their text is not checked here.
            if (radioCheckAdapter.getSelectPosition() == 1) {
                // The else-if reports only the first field that fails; for example, a volume of
                // "abc" shows the volume hint and size is not checked.
                if (etBagsVolume.text.toString().toIntOrNull() == null) {
                    ToastUtils.showShort(context.getString(R.string.bags_volume_hint))
                    return@setOnClickListener
                } else if (etBagsSize.text.toString().toIntOrNull() == null) {
                    ToastUtils.showShort(context.getString(R.string.bags_size_hint))
                    return@setOnClickListener
                }
            }

            // With no listener set, a save click does nothing: the popup stays open and the fields
            // are not written back.
            if (saveClickListener != null) {
                val bundle = Bundle()
                mSelectPosition = radioCheckAdapter.getSelectPosition()
                // For position 0 the text was not validated, so non-numeric input such as "" keeps
                // the previous bagsVolume instead of failing.
                bagsVolume = etBagsVolume.text.toString().toIntOrNull() ?: bagsVolume
                bagsSize = etBagsSize.text.toString().toIntOrNull() ?: bagsSize

                bundle.putInt("position", mSelectPosition)
                bundle.putInt("volume", bagsVolume)
                bundle.putInt("size", bagsSize)

                saveClickListener?.onClick(bundle)
                dismiss()
            }
        }

    }

    /**
     * initView runs before the superclass shows the window, so the fields set by the caller are
     * reflected as soon as the popup appears.
     */
    override fun showPopupWindow() {
        initView()
        super.showPopupWindow()
    }
}
