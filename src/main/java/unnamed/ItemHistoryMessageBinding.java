/*
 * Shows one handled alarm message in a list row, reading text from a MessageReadEntity. setEntity
 * and invalidateAll set a dirty bit and request a rebind. executeBindings clears the bits, takes
 * the entity under the lock, and writes the device name, location and handling time, each null
 * when no entity is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.vallelia.home.entity.MessageReadEntity;

/** item_history_message: a handled alarm's device name, location and handling time follow the entity (BR 1). */
public class ItemHistoryMessageBinding extends MessageReadItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 4 and 5 are found by id. Slots 1 to 3 are not in this table and are reached
        // through their binding tags.
        sViewsWithIds.put(R.id.ivDeviceIcon, 4);
        sViewsWithIds.put(R.id.alarmText, 5);
    }

    private long mDirtyFlags = -1L;

    public ItemHistoryMessageBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemHistoryMessageBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The super call takes the views in its own order: the alarm text (5) and the icon (4)
        // come before slots 1 to 3.
        super(component, root, 0, (TextView) bindings[5], (ImageView) bindings[4], (TextView) bindings[1],
                (TextView) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // The binding tags that let mapBindings find these views are cleared once used.
        deviceNameText.setTag(null);
        locationText.setTag(null);
        handleTimeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setEntity(MessageReadEntity entity) {
        this.entity = entity;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) return false;
        setEntity((MessageReadEntity) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        MessageReadEntity item;
        synchronized (this) {
            // Clears every bit and always rewrites all three texts, whichever change triggered the
            // pass.
            mDirtyFlags = 0;
            item = entity;
        }
        TextViewBindingAdapter.setText(deviceNameText, item == null ? null : item.getDeviceName());
        TextViewBindingAdapter.setText(locationText, item == null ? null : item.getDeviceLocation());
        DataTextHelper.setDataText(handleTimeText, item == null ? null : item.getHandleTime());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no includes, so only this binding's bits count.
            return mDirtyFlags != 0;
        }
    }
}
