/*
 * A bottom-anchored popup that lists aromatherapy oils in an OilsNameAdapter for editing their
 * names. The caller sets oilsDataList and saveClickListener before calling showPopupWindow, which
 * builds the list from them. Save passes the adapter's saveModifyData result to the listener and
 * dismisses; cancel only dismisses.
 */
package com.vallelia.home.ui.dialog.devices.zm090

import android.content.Context
import android.view.Gravity
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.home.R
import com.vallelia.home.entity.devices.ZMAromatherapyOil
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.TranslationConfig
import razerdp.util.animation.AnimationHelper
import unnamed.ClickListener
import unnamed.OilsNameAdapter
import unnamed.ViewVisibilityUtils

class DeviceModifyOilsNamePopup(context: Context) : BasePopupWindow(context) {

    var saveClickListener: ClickListener<List<ZMAromatherapyOil>>? = null

    /**
     * Starts empty, so showing the popup without assigning a list displays no rows.
     */
    var oilsDataList: List<ZMAromatherapyOil> = ArrayList()

    init {
        setContentView(R.layout.device_modify_oils_popup_window)
        setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow())
        setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss())
        setBackPressEnable(true)
        // Outside taps dismiss the popup, while setOutSideTouchable(false) keeps those touches
        // from reaching the views behind it.
        setOutSideDismiss(true)
        setOutSideTouchable(false)
        setPopupGravity(Gravity.BOTTOM)
        setKeyboardAdaptive(true)
        setKeyboardAdaptionMode(786432)
    }

    private fun initView() {
        val rvModifyList = findViewById<RecyclerView>(R.id.rv_modify_list)
        val btnSave = findViewById<Button>(R.id.btn_devices_pop_save)
        val btnCancel = findViewById<Button>(R.id.btn_cancel)

        val oilsNameAdapter = OilsNameAdapter(oilsDataList)
        rvModifyList.layoutManager = LinearLayoutManager(context)
        rvModifyList.adapter = oilsNameAdapter

        // Unlike the cancel path, save reads the edited data from the adapter; the popup is
        // dismissed even when no listener is set.
        ViewVisibilityUtils.click(btnSave) {
            if (saveClickListener != null)
                saveClickListener!!.onClick(oilsNameAdapter.saveModifyData())

            dismiss()
        }

        ViewVisibilityUtils.click(btnCancel) {
            dismiss()
        }
    }

    /**
     * The list is built just before showing, so a new oilsDataList takes effect on the next show.
     */
    override fun showPopupWindow() {
        initView()
        super.showPopupWindow()
    }
}
