/*
 * Binds a layout to a ConnectSuccessViewModel. Three click commands go to the close button, header
 * image and retry text. The room list and room title show only when the view model's observed
 * HomeEntity has at least one room. In dirtyFlags, bit 1 means the space field changed, bit 2
 * means a new view model and bit 4 means a full invalidation. setViewModel, onFieldChange and
 * invalidateAll set these bits and request a rebind, and executeBindings consumes them.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.home.entity.HomeEntity;
import com.vallelia.home.entity.RoomEntity;
import com.vallelia.home.ui.devices.ConnectSuccessViewModel;

import java.util.List;

public class ConnectSuccessBinding extends ActivityBindingBase  {
    public final ConstraintLayout rootView;
    /**
     * Starts with every bit set, so pending work is reported until the constructor's invalidateAll
     * replaces the value with 4.
     */
    public long dirtyFlags = -1;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four view resource ids to slots 6 to 9 of the bindings array, so mapBindings finds
     * those views by id; slots 0 to 5 hold the views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static  {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(2131296613, 6);
        sViewsWithIds.put(2131297170, 7);
        sViewsWithIds.put(2131297299, 8);
        sViewsWithIds.put(2131296520, 9);
    }
    public ConnectSuccessBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots cover the root, five bound views and four id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ConnectSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single updateRegistration slot
        // 0 used for the space field.
        super(bindingComponent, root, 1, (Button) bindings[4], (EditText) bindings[9], (ImageView) bindings[6], (ImageView) bindings[1], (RecyclerView) bindings[3], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[5]);
        this.closeButton.setTag(null);
        this.headerImage.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.roomRecyclerView.setTag(null);
        this.roomTitleText.setTag(null);
        this.retryText.setTag(null);
        // Registers the binding on the root, then schedules the first full pass with flag 4.
        this.setRootTag(root);
        this.invalidateAll();
    }
    private boolean onChangeViewModelHomeEntity(ObservableField<HomeEntity> field, int fieldId) {
        // Only fieldId 0 marks the space bit; any other id returns false and causes no rebind.
        if(fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }
    @Override
    public void executeBindings() {
        long dirty;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirty = dirtyFlags;
            this.dirtyFlags = 0L;
        };
        ConnectSuccessViewModel model = this.viewModel;
        long spaceDirty = dirty & 7L;
        List<RoomEntity> rooms = null;
        BindingCommand closeCommand = null;
        BindingCommand headerClickCommand;
        BindingCommand retryCommand;
        int roomsVisibility;
        if(spaceDirty != 0L) {
            // Commands are plain view model fields that are not observed, so they are re-read only
            // when the model is replaced or everything is invalidated.
            if((dirty & 6L) != 0L && model != null) {
                closeCommand = model.closeCommand;
                headerClickCommand = model.headerClickCommand;
                retryCommand = model.retryCommand;
            }
            else {
                closeCommand = null;
                headerClickCommand = null;
                retryCommand = null;
            }
            ObservableField<HomeEntity> space = model != null ? model.space : null;
            // Keeps a listener on the field in local slot 0 so later changes reach onFieldChange;
            // a null field clears the registration.
            this.updateRegistration(0, space);
            HomeEntity entity = space != null ? space.get() : null;
            if(entity != null) {
                rooms = entity.getRooms();
            }
            // Example: null rooms count as size 0, giving visibility 8 (GONE); a list of three
            // rooms gives 0 (VISIBLE).
            boolean hasRooms = (rooms != null ? rooms.size() : 0) > 0;
            if(spaceDirty != 0L) {
                dirty |= hasRooms ? 16L : 8L;
            }
            roomsVisibility = hasRooms ? 0 : 8;
        }
        else {
            // These defaults never reach a view, because both update blocks below need a dirty
            // bit.
            headerClickCommand = null;
            retryCommand = null;
            roomsVisibility = 0;
        }
        if((dirty & 6L) != 0L) {
            ClickBindingAdapter.onClickCommand(this.closeButton, closeCommand, false);
            ClickBindingAdapter.onClickCommand(this.headerImage, headerClickCommand, false);
            ClickBindingAdapter.onClickCommand(this.retryText, retryCommand, false);
        }
        // Both room views share one visibility, so the title hides together with an empty list.
        if((dirty & 7L) != 0L) {
            this.roomRecyclerView.setVisibility(roomsVisibility);
            this.roomTitleText.setVisibility(roomsVisibility);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            };
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed, because bit 4 alone already makes every block in
            // executeBindings run.
            this.dirtyFlags = 4;
        };
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0: {
                return this.onChangeViewModelHomeEntity(((ObservableField)object), fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean  handled = true;
        // Only variable id 7 is accepted; any other id returns false, telling the caller it was
        // not handled.
        if(7 == variableId) {
            this.setViewModel(((com.vallelia.home.ui.devices.ConnectSuccessViewModel)variable));
        }
        else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setViewModel(ConnectSuccessViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // At the next pass, bit 2 refreshes the commands and moves the registration to the new
            // model's space field.
            this.dirtyFlags |= 2;
        };
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }
}
