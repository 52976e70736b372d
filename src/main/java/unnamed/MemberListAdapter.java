/*
 * Fills each item_member row from a SpaceMemberEntity as the list binds it. The name cell shows
 * the nickname, falling back to the account name, and the role cell shows the role name.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallelia.home.R;
import com.vallelia.home.entity.SpaceMemberEntity;

import java.util.List;

/** Members of a home: nickname (or account) and role name. */
public class MemberListAdapter extends BaseQuickAdapter<SpaceMemberEntity, BaseViewHolder> {
    private final int roleId;

    public MemberListAdapter(List<SpaceMemberEntity> data, int roleId) {
        super(R.layout.item_member, data);
        this.roleId = roleId;
    }

    @Override
    protected void convert(BaseViewHolder holder, SpaceMemberEntity item) {
        String name = item.getMemberNickName();
        // Both a null and an empty nickname fall back to getAccountName().
        holder.setText(R.id.tv_member_name, name == null || name.isEmpty() ? item.getAccountName() : name);
        holder.setText(R.id.tv_member_role, item.getRoleName());
    }
}
