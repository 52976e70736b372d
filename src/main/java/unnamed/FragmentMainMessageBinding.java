/*
 * Binds fragment_main_message to a MessageViewModel through one observed field, unreadCount, plus
 * two click targets. Eight slots are mapped, four by id and four by tag; five views go to the
 * superclass and two stay here. setViewModel and onFieldChange set dirty bits, and executeBindings
 * refreshes the badge on every pass while re-wiring the history and system clicks only when bit 1
 * or bit 2 is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vallelia.home.ui.main.fragment.messages.MessageViewModel;

/**
 * Binds fragment_main_message: history and system entries run the view model's commands, the unread badge
 * follows viewModel.unreadCount and hides at 0.
 */
public class FragmentMainMessageBinding extends FragmentMessageBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Id-mapped views take slots 4 to 7; slots 0 to 3 come from tags.
        sViewsWithIds.put(R.id.spaceName, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.emptyView, 7);
    }

    // bit 0: unreadCount changed, bit 1: view model set, bit 2: full rebind
    private long mDirtyFlags = -1L;
    private final TextView historyView;
    private final TextView systemView;

    public FragmentMainMessageBinding(DataBindingComponent component, View root) {
        // Eight slots: 0 root, 1 history, 2 system, 3 unread badge, 4 space name, 5 refresh
        // layout, 6 list, 7 empty view.
        this(component, root, mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentMainMessageBinding(DataBindingComponent component, View root, Object[] bindings) {
        // One local field for unreadCount; the superclass gets slots 4, 6, 5, 7 and 3, in the
        // order its parameters expect.
        super(component, root, 1, (TextView) bindings[4], (RecyclerView) bindings[6],
                (SmartRefreshLayout) bindings[5], (View) bindings[7], (TextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        historyView = (TextView) bindings[1];
        historyView.setTag(null);
        systemView = (TextView) bindings[2];
        systemView.setTag(null);
        unreadText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(MessageViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // 7 is the same viewModel id accepted by setVariable.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 != variableId) return false;
        setViewModel((MessageViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change on slot 0 with field id 0 sets bit 1; other events are ignored.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageViewModel vm = this.viewModel;
        ObservableField<Integer> unreadCount = vm == null ? null : vm.unreadCount;
        // Moves the observer to the current field, or clears it when there is no model, so later
        // changes come through onFieldChange.
        updateRegistration(0, unreadCount);
        Integer count = unreadCount == null ? null : unreadCount.get();
        // A null count leaves the badge text null; otherwise the number is shown as text, e.g. 3
        // becomes "3".
        TextViewBindingAdapter.setText(unreadText, count == null ? null : String.valueOf(count));
        // Hidden when the count is null or 0, so an empty or absent count shows no badge; any
        // other value, negatives included, keeps it visible.
        unreadText.setVisibility(count == null || count == 0 ? View.GONE : View.VISIBLE);
        // 6 is bits 1 and 2; a count change alone (mask 1) skips the listener wiring.
        if ((dirtyFlags & 6L) != 0) {
            ClickBindingAdapter.onClickCommand(historyView, vm == null ? null : vm.historyCommand, false);
            ClickBindingAdapter.onClickCommand(systemView, vm == null ? null : vm.systemCommand, false);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit, which also passes the 6 mask.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}
