/*
 * Links an EditText to an EmojiEditTextHelper. It reads the emojiCompatEnabled styled attribute to
 * turn emoji support on or off, wraps key listeners except numeric ones, and wraps the input
 * connection the editor creates.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.appcompat.R$styleable;

public class EditTextEmojiHelper {
    public final EditText mEditText;
    public final EmojiEditTextHelper mEmojiEditTextHelper;

    public EditTextEmojiHelper(EditText editText) {
        this.mEditText = editText;
        this.mEmojiEditTextHelper = new EmojiEditTextHelper(editText, false);
    }

    public KeyListener wrapKeyListener(KeyListener keyListener) {
        return this.shouldWrapKeyListener(keyListener) ? this.mEmojiEditTextHelper.getKeyListener(keyListener) : keyListener;
    }

    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        // Reads the AppCompatTextView styleable set with the given default style; the trailing 0
        // means no default style resource.
        TypedArray a = this.mEditText.getContext().obtainStyledAttributes(attrs, R$styleable.AppCompatTextView, defStyleAttr, 0);
        // If the attribute is absent from the XML and the style, emoji support stays enabled.
        boolean emojiEnabledDefault = true;

        try {
            if (a.hasValue(R$styleable.AppCompatTextView_emojiCompatEnabled)) {
                emojiEnabledDefault = a.getBoolean(R$styleable.AppCompatTextView_emojiCompatEnabled, emojiEnabledDefault);
            }
        } finally {
            // Recycling in finally returns the TypedArray even when reading the boolean throws.
            a.recycle();
        }

        this.setEmojiEnabled(emojiEnabledDefault);
    }

    public boolean shouldWrapKeyListener(KeyListener keyListener) {
        // A NumberKeyListener, such as a digits-only field's, is handed back unwrapped, so numeric
        // input keeps its own filtering; every other listener gets the emoji wrapper.
        return !(keyListener instanceof NumberKeyListener);
    }

    public boolean isEmojiEnabled() {
        return this.mEmojiEditTextHelper.isEnabled();
    }

    public void setEmojiEnabled(boolean enabled) {
        this.mEmojiEditTextHelper.setEnabled(enabled);
    }

    public InputConnection createInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        // Lets the emoji helper wrap the connection the EditText created.
        return this.mEmojiEditTextHelper.onCreateInputConnection(inputConnection, editorInfo);
    }
}
