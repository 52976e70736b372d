/*
 * Hides the given mask layout when the popup it is attached to is dismissed.
 */
package com.vallelia.home.ui.dialog

import android.widget.FrameLayout
import razerdp.basepopup.BasePopupWindow
import unnamed.ViewVisibilityUtils

class MaskDismissListener(private val layout: FrameLayout) : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        // 界面消失时让遮罩层隐藏
        ViewVisibilityUtils.gone(layout)
    }
}
