/*
 * A grid layout manager whose vertical scrolling can be switched off at runtime. The drag code
 * turns it off while painting cells and back on afterwards.
 */
package com.vallelia.home.ui.devices.aromatherapys

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class ScrollControlLayoutManager(context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount) {
    var scrollEnabled = true
    override fun canScrollVertically(): Boolean {
        //当scrollEnabled为false时，返回false,表示不可垂直滚动
        return scrollEnabled && super.canScrollVertically()
    }

    fun setScrollEnable(enable: Boolean) {
        scrollEnabled = enable
    }
}
