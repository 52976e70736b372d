/*
 * Confirmation dialog before a home is deleted. Its text carries the member and device counts,
 * cancel only dismisses, and confirm dismisses and then calls the optional listener.
 */
package unnamed;

import android.content.Context;

import com.vallelia.common_base.base.BaseDialog;
import com.vallelia.home.R;
import com.vallelia.home.entity.SpaceMemberEntity;
import com.vallelia.home.entity.devices.DeviceEntity;

import java.util.List;

/** Asks an admin to confirm deleting a home, naming how many members and devices go with it. */
public class RemoveFamilyDialog extends BaseDialog<DialogRemoveFamilyHintBinding> {
    private final List<SpaceMemberEntity> members;
    private final List<DeviceEntity> devices;
    private ViewClickListener confirmRemoveListener;

    public RemoveFamilyDialog(Context context, List<SpaceMemberEntity> members, List<DeviceEntity> devices) {
        super(context, R.style.MemberInfoDialogStyle);
        this.members = members;
        this.devices = devices;
    }

    public void setConfirmRemoveListener(ViewClickListener confirmRemoveListener) {
        this.confirmRemoveListener = confirmRemoveListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_remove_family_hint;
    }

    @Override
    public void bindView(DialogRemoveFamilyHintBinding binding) {
        // Member count fills the first format argument and device count the second; sizes are read
        // when the view is bound.
        binding.contentText.setText(getContext().getString(R.string.delete_home_content, members.size(), devices.size()));
        binding.cancelText.setOnClickListener(v -> dismiss());
        binding.confirmText.setOnClickListener(v -> {
            // Dismisses before calling the listener, so the dialog closes even when no listener is
            // set.
            dismiss();
            if (confirmRemoveListener != null) confirmRemoveListener.onClick(v);
        });
    }
}
