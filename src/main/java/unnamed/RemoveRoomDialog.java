/*
 * Shows a confirmation dialog whose cancel text only closes it and whose confirm text closes it
 * and then calls the registered listener. The optional title and confirm strings replace the
 * layout's own texts when given.
 */
package unnamed;

import android.content.Context;

import com.vallelia.common_base.base.BaseDialog;
import com.vallelia.home.R;

/** Asks to confirm deleting a room (or, with a title and a button text, leaving a home). */
public class RemoveRoomDialog extends BaseDialog<DialogRemoveRoomHintBinding> {
    private final String title;
    private final String confirm;
    private ViewClickListener removeRoomListener;

    public RemoveRoomDialog(Context context) {
        // Passing null for both strings keeps the layout's default title and button text.
        this(context, null, null);
    }

    public RemoveRoomDialog(Context context, String title, String confirm) {
        super(context, R.style.MemberInfoDialogStyle);
        this.title = title;
        this.confirm = confirm;
    }

    public void setRemoveRoomListener(ViewClickListener removeRoomListener) {
        this.removeRoomListener = removeRoomListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_remove_room_hint;
    }

    @Override
    public void bindView(DialogRemoveRoomHintBinding binding) {
        // A null string leaves that view's layout text unchanged.
        if (title != null) binding.titleText.setText(title);
        if (confirm != null) binding.confirmText.setText(confirm);
        binding.cancelText.setOnClickListener(v -> dismiss());
        binding.confirmText.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so the listener sees it already
            // closing; with no listener set, confirm only closes it.
            dismiss();
            if (removeRoomListener != null) removeRoomListener.onClick(v);
        });
    }
}
