/*
 * Shows a bottom popup with a title, one text field and a right-hand action text, all filled from
 * properties the caller sets before showing it. showPopupWindow applies those properties through
 * initView each time. Text is submitted either by the keyboard's Done action, through
 * EditorActionListener, or by tapping the right text. Both paths reject empty text with
 * editTextHint as a toast, otherwise store the text in editTextContent and pass it to
 * rightTextClickListener.
 */
package com.vallelia.home.ui.dialog

import android.content.Context
import android.text.InputType
import android.view.Gravity
import android.widget.EditText
import android.widget.TextView
import com.vallelia.home.R
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.TranslationConfig
import razerdp.util.animation.AnimationHelper
import unnamed.ClickListener
import unnamed.ToastUtils
import unnamed.onClick
import unnamed.visible

class EdittextBottomPopup(context: Context) : BasePopupWindow(context) {

    /**
     * Text restored into the field on show and overwritten on each submit, so reopening the popup
     * shows the last submitted value.
     */
    var editTextContent: String? = null
    var dialogTitle: String? = null
    var dialogHintText: String? = null
    var dialogRightText: String? = null
    /**
     * Used both as the field's hint and as the toast text when an empty value is submitted.
     */
    var editTextHint: String? = null
    /**
     * Any non-null value switches the field to number input, and the string itself is never read.
     */
    var edittextInputType: String? = null
    var rightTextClickListener: ClickListener<String>? = null

    init {
        setContentView(R.layout.popup_edittext_bottom)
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
        val textViewTitle = findViewById<TextView>(R.id.top_dialog_title)
        val rightText = findViewById<TextView>(R.id.top_dialog_right_text)
        val editText = findViewById<EditText>(R.id.edit_text)
        val tapHintText = findViewById<TextView>(R.id.top_dialog_tip)
        // The keyboard opens for this field when the popup is shown.
        setAutoShowKeyboard(editText, true)

        dialogTitle?.let {
            textViewTitle.text = it
        }
        dialogRightText?.let {
            rightText.text = it
        }
        editTextHint?.let {
            editText.hint = it
        }

        editTextContent?.let {
            editText.setText(it)
            // Puts the cursor after the restored text.
            editText.setSelection(editText.text.length)
        }
        // The tip line is made visible only when dialogHintText is set.
        dialogHintText?.let {
            tapHintText.text = it
            tapHintText.visible()
        }
        edittextInputType?.let {
            editText.inputType = InputType.TYPE_CLASS_NUMBER
        }
        editText.setOnEditorActionListener(EditorActionListener(editText, this@EdittextBottomPopup))

        // Same check and hand-off as EditorActionListener, so both submit paths behave alike.
        // Nothing here dismisses the popup.
        rightText.onClick {
            if (editText.text.isNullOrEmpty()) {
                ToastUtils.showShort(editTextHint)
                return@onClick
            }
            editTextContent = editText.text.toString()
            rightTextClickListener?.onClick(editText.text.toString())
        }
    }

    /**
     * Runs initView before every show so that properties changed since the last show are applied.
     */
    override fun showPopupWindow() {
        initView()
        super.showPopupWindow()
    }
}
