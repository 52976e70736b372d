/*
 * Binds a screen whose only bound content is an included toolbar layout: it passes the view
 * model's toolbarViewModel into the toolbar's binding and then runs that binding's own pending
 * work. State lives in dirtyFlags, where 0x1 means the included toolbar changed, 0x2 means the
 * view model was replaced and 0x4 means a full invalidation. Setters and invalidateAll set bits
 * under this object's lock and request a rebind. executeBindings later takes and clears the bits
 * in one step and acts only on the ones it saw.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.vallelia.home.BR;

public class ConsumableAddDetailBinding extends BaseConsumableDetailBinding {

    /**
     * The layout has 15 binding slots; the root (slot 0) includes layout_toolbar, whose binding
     * lands in slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(15);
        INCLUDES.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Views that are only looked up by id get slots 2 to 14 so the constructor can hand them
        // to the base class.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar_line, 2);
        VIEW_IDS.put(R.id.time2, 3);
        VIEW_IDS.put(R.id.voice_input, 4);
        VIEW_IDS.put(R.id.time3, 5);
        VIEW_IDS.put(R.id.time, 6);
        VIEW_IDS.put(R.id.time1, 7);
        VIEW_IDS.put(R.id.content_active_time, 8);
        VIEW_IDS.put(R.id.content_time, 9);
        VIEW_IDS.put(R.id.content_change, 10);
        VIEW_IDS.put(R.id.content_avatar_more, 11);
        VIEW_IDS.put(R.id.content_avatar_one, 12);
        VIEW_IDS.put(R.id.content_avatar_two, 13);
        VIEW_IDS.put(R.id.input_next, 14);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ConsumableAddDetailBinding(DataBindingComponent bindingComponent,
            View root) {
        // mapBindings walks the view tree once and fills a 15-entry array indexed by the slot
        // numbers above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_IDS));
    }
    private ConsumableAddDetailBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 is the count of locally observed fields, here the toolbar include, which arrives
        // as local field 0 in onFieldChange; the casts pick each slot out for the base class
        // fields.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[14]
            , (ToolbarBinding) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[2]
            );
        // Links the included toolbar binding to this one as its containing binding.
        this.setContainedBinding(this.toolbar);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing leaves only the full-invalidation bit, which
            // executeBindings's 0x6 mask still treats as a reason to re-read the view model.
            dirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so its own views rebind on the next pass and
        // not just the toolbar view model reference.
        toolbar.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included toolbar counts as pending here, so callers see one answer
        // for the whole layout.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 7 is the only variable this layout accepts; any other id returns false without
        // changing state.
        if (7 == variableId) {
            setViewModel((com.vallelia.home.ui.me.ConsumableAddDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.vallelia.home.ui.me.ConsumableAddDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Marks only the view model bit; the 0x6 mask in executeBindings picks it up and
            // pushes the new toolbarViewModel.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding gets the same owner so its LiveData-style bindings follow this
        // screen's lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(ToolbarBinding IncludeToolbar, int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1; changes to single properties of the
        // toolbar binding return false and set nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives while binding
        // runs sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.vallelia.home.ui.me.ConsumableAddDetailViewModel viewModel = this.viewModel;
        com.vallelia.home.ui.base.ToolbarViewModel toolbarParam = null;
        // Bits 0x2 or 0x4 select this branch. After the constructor the flags are 0x4, so 0x4 &
        // 0x6 = 4 and the toolbar view model is pushed, which is null if no view model is set yet.
        // A toolbar-only change (0x1) gives 0x1 & 0x6 = 0 and skips the push.
        long toolbarParamField = dirtyFlags & 0x6L;

        if (toolbarParamField != 0) {
            if (viewModel != null) {
                // read toolbarParam = viewModel.toolbarViewModel
                toolbarParam = viewModel.toolbarViewModel;
            }

        if (!(toolbarParamField == 0)) {
        
          toolbar.setToolbarViewModel(toolbarParam);
        }
        }
        // Runs on every pass, whatever bits were set, so the included toolbar applies its own
        // pending bindings right after this one.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include.toolbar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
