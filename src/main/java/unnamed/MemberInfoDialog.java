/*
 * Dialog that shows one space member's details through a data-bound layout. bindView puts the
 * member entity into the binding and loads the avatar with Glide, with a placeholder. It wires the
 * close, delete and permission taps, then picks one of two join-time strings by whether the
 * member's role id equals the admin role. Callers set the delete listener and the permission
 * entity separately. The permission entity both gates opening MemberPermissionActivity and chooses
 * the text shown in textC.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vallelia.common_base.base.BaseDialog;
import com.vallelia.home.entity.SpaceMemberEntity;
import com.vallelia.home.entity.SpaceMemberPermissionEntity;
import com.vallelia.home.enums.RoleType;
import com.vallelia.home.ui.family.MemberPermissionActivity;

public class MemberInfoDialog extends BaseDialog<SpaceMemberItemBinding> {


    public SpaceMemberEntity spaceMemberEntity;
    /**
     * Stays null until setMemberPermissionEntity is called; while null, tapping layoutA does
     * nothing.
     */
    public SpaceMemberPermissionEntity memberPermissionEntity;
    public ViewClickListener deleteUserListener;

    public MemberInfoDialog(Context context, SpaceMemberEntity spaceMemberEntity) {
        super(context, R.style.MemberInfoDialogStyle);
        this.spaceMemberEntity = spaceMemberEntity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_user_manager;
    }

    @Override
    public void bindView(SpaceMemberItemBinding viewBinding) {
        viewBinding.setSpaceMemberEntity(spaceMemberEntity);
        Glide.with(getContext())
                .load(spaceMemberEntity.getPhotoAccessPath())
                .apply(new RequestOptions()
                        .placeholder(2131558621))
                .into(viewBinding.avatarCircleImage);

        viewBinding.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        viewBinding.textA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog can be shown before a delete listener is attached, and such a tap is
                // simply ignored.
                if (deleteUserListener != null) {
                    deleteUserListener.onClick(v);
                }
            }
        });

        viewBinding.layoutA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (memberPermissionEntity == null) {
                    return;
                }
                // The permission entity travels as the "memberPermissionEntity" extra, and the
                // dialog is dismissed after the activity starts so it is not left open behind it.
                Intent intent = new Intent(getContext(), MemberPermissionActivity.class);
                intent.putExtra("memberPermissionEntity", memberPermissionEntity);
                getContext().startActivity(intent);
                dismiss();
            }
        });
        // Only a role id equal to ADMIN's selects the first string; every other role gets the
        // second, and both format the member's join time into the text.
        if (spaceMemberEntity.getRoleId() == RoleType.ADMIN.getRoleType()) {
            String joinTimeText = getContext().getString(2131755462, spaceMemberEntity.getJoinTime());
            viewBinding.textB.setText(joinTimeText);
        } else {
            String joinTimeText = getContext().getString(2131755472, spaceMemberEntity.getJoinTime());
            viewBinding.textB.setText(joinTimeText);
        }
    }

    public void setDeleteUserListener(ViewClickListener deleteUserListener) {
        this.deleteUserListener = deleteUserListener;
    }

    public void setMemberPermissionEntity(SpaceMemberPermissionEntity memberPermissionEntity) {
        this.memberPermissionEntity = memberPermissionEntity;
        // While binding is null only the field is stored, and bindView does not set textC, so
        // textC reflects the entity only when this is called after the view is bound.
        if (binding == null) {
            return;
        }
        // isRangeRoom selects which of two strings textC shows.
        binding.textC.setText(memberPermissionEntity.isRangeRoom() ? getContext().getString(2131755529) : getContext().getString(2131755586));
    }
}
