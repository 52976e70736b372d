/*
 * Handles the keyboard action for EdittextBottomPopup's field. Only unspecified or Done actions
 * are handled. Empty text shows the popup's hint as a toast and returns false. Otherwise the text
 * is stored on the popup and passed to its listener, and true is returned to consume the action.
 */
package com.vallelia.home.ui.dialog

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import unnamed.ToastUtils

class EditorActionListener(val editText: EditText, val popup: EdittextBottomPopup) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_UNSPECIFIED && actionId != EditorInfo.IME_ACTION_DONE) {
            return false
        }
        if (editText.text.isNullOrEmpty()) {
            ToastUtils.showShort(popup.editTextHint)
            return false
        }
        popup.editTextContent = editText.text.toString()
        popup.rightTextClickListener?.onClick(editText.text.toString())
        return true
    }
}
