/*
 * Shows a centered privacy consent popup that back press and outside taps cannot close. Two text
 * links open WebViewActivity with a "WebType" extra that picks which document to load. The agree
 * and disagree buttons only pass their click to whichever listener the caller assigned. Nothing
 * here dismisses the popup, so those listeners must close it.
 */
package com.vallelia.home.ui.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.TextView
import com.vallelia.home.R
import com.vallelia.home.enums.WebTypeEnum
import com.vallelia.home.ui.me.WebViewActivity
import razerdp.basepopup.BasePopupWindow
import unnamed.ViewClickListener
import unnamed.click

//隐私协议弹窗
class PrivacyPolicyPopup(context: Context) : BasePopupWindow(context) {
    //确定回调
    var dialogAgreeListener: ViewClickListener? = null
    //取消回调
    var dialogDisagreeListener: ViewClickListener? = null

    init {
        setContentView(R.layout.privacy_policy_popup)
        setBackPressEnable(false)
        setOutSideDismiss(false)
        setOutSideTouchable(false)
        setPopupGravity(Gravity.CENTER)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.privacy_agreement).click {
            val b: Bundle = Bundle()
            b.putInt("WebType", WebTypeEnum.SERVICE_AGREEMENT.getWebType())
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtras(b))
        }
        findViewById<TextView>(R.id.privacy_policy).click {
            val b: Bundle = Bundle()
            b.putInt("WebType", WebTypeEnum.PRIVACY_POLICY.getWebType())
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtras(b))
        }
        //同意
        findViewById<Button>(R.id.privacy_agree).click {
            // The listener is read at click time, so it may be assigned after construction; if it
            // is null the tap does nothing.
            dialogAgreeListener?.onClick(it)
        }
        //拒绝
        findViewById<Button>(R.id.privacy_disagree).click {
            dialogDisagreeListener?.onClick(it)
        }
    }

}
