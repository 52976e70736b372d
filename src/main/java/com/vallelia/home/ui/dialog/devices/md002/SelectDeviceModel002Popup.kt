/*
 * Bottom popup offering four device types in a three-column grid. Tapping a cell stores its
 * position as the adapter's selected type and redraws the grid. The next button passes the entity
 * at that position to nextClickListener. The views are bound once, from the constructor, rather
 * than on each show.
 */
package com.vallelia.home.ui.dialog.devices.md002

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vallelia.home.R
import com.vallelia.home.entity.DeviceModelEntity

import razerdp.basepopup.BasePopupWindow

import unnamed.ClickListener
import unnamed.DeviceIconAdapter
import unnamed.LogUtils
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * 选择设备类型
 */
class SelectDeviceModel002Popup : BasePopupWindow {
    /**
     * Receives the selected entity. The popup does not dismiss itself after this call, so the
     * caller must close it if needed.
     */
    var nextClickListener: ClickListener<DeviceModelEntity>? = null

    constructor(context: Context) : super(context) {
        setContentView(R.layout.layout_dialog_view_device_type_selected)
        setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow())
        setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss())
        setBackPressEnable(true)// 设置返回键可以dismiss掉
        // Unlike the close button, a tap outside also dismisses the popup without calling
        // nextClickListener.
        setOutSideDismiss(true)// 设置点击外可dismiss掉
        setOutSideTouchable(false)
        setPopupGravity(Gravity.BOTTOM)

        // 初始化布局
        initView()
    }

    /**
     * 初始化布局
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initView() {

        // 下一步
        val nextButton = findViewById<TextView>(R.id.device_config_next_btn)
        // 关闭
        val closeImg = findViewById<TextView>(R.id.dialog_device_close_img)
        // The four entries get deviceType 12, 13, 14 and 15 from index 0 to 3.
        val deviceList = MutableList(4) { idx ->
            DeviceModelEntity().apply {
                deviceType = 12 + idx
                setItemType(0)
                setSpanSize(1)
            }
        }

        // 设备类型
        val mRecyclerView = findViewById<RecyclerView>(R.id.rv_select_model)

        // 多布局
        val gridLayoutManager = GridLayoutManager(context, 3)
        mRecyclerView.layoutManager = gridLayoutManager

        val adapter = DeviceIconAdapter(deviceList)
        // Every entry spans one column, so with three columns the four cells lay out as a row of
        // three and a row of one.
        adapter.setGridSpanSizeLookup { gridLayoutManager, viewType, position -> deviceList[position].getSpanSize() }

        mRecyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selectDeviceType = position
            // A full refresh is used so that the previously selected cell is redrawn as unselected
            // as well.
            adapter.notifyDataSetChanged()
            LogUtils.i("SelectDeviceModelPopup AdapterClick:$position")
        }
        nextButton.setOnClickListener {
            // Reads whatever selectDeviceType holds, even if the user has tapped nothing yet.
            nextClickListener?.onClick(adapter.data[adapter.selectDeviceType])
        }
        closeImg.setOnClickListener {
            dismiss()
        }
    }

}
