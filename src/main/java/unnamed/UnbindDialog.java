/*
 * The layout and both click handlers are set up in the constructor. The handlers read the listener
 * fields at click time, so the setters may be called after construction, and a null listener is
 * skipped.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * Asks to confirm the unbinding of a third-party account: unbind or cancel, each closes the dialog.
 */
public class UnbindDialog extends Dialog {
    private ViewClickListener unBindListener;
    private ViewClickListener cancelListener;

    public UnbindDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_unbind_third_party_account);
        findViewById(R.id.unbindButton).setOnClickListener(v -> {
            if (unBindListener != null) unBindListener.onClick(v);
            // dismiss runs after the listener, so the listener is called while the dialog is still
            // showing.
            dismiss();
        });
        findViewById(R.id.unbindCancelButton).setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onClick(v);
            dismiss();
        });
    }

    public void setUnBindListener(ViewClickListener listener) {
        unBindListener = listener;
    }

    public void setCancelListener(ViewClickListener listener) {
        cancelListener = listener;
    }
}
