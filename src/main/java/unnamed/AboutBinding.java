/*
 * Data binding for the about screen. The constructor maps the inflated layout's views into an
 * array by index, hands them to the parent and schedules a full rebind. Setting a view model or
 * invalidating raises a dirty bit and requests a rebind. executeBindings then takes and clears the
 * bits and, if either low bit is set, wires the view model's four commands onto the logout,
 * privacy, agreement and back views as click handlers. The dirty flags are read and written here
 * only under the instance lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallelia.home.R;
import com.vallelia.home.ui.me.AboutViewModel;

public class AboutBinding extends AbstractAboutBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * mapBindings puts each view with one of these ids at the given index of the 10-slot array,
     * and indices 5 to 9 line up with the casts passed to the parent constructor.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.appVersionText, 5);
        viewIds.put(R.id.privacyText, 6);
        viewIds.put(R.id.toolbar, 7);
        viewIds.put(R.id.topLine, 8);
        viewIds.put(R.id.bottomLine, 9);
    }

    // bit 0: view model changed, bit 1: full rebind requested
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public AboutBinding(DataBindingComponent component, View view) {
        // 10 is the size of the bindings array, one slot per mapped view, indices 0 to 9.
        this(component, view, mapBindings(component, view, 10, includedLayouts, viewIds));
    }

    private AboutBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (TextView) bindings[7], (ImageView) bindings[1], (TextView) bindings[5],
                (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2],
                (View) bindings[8], (View) bindings[9]);
        // mapBindings found these views by their binding tags; the tags are cleared once the views
        // are captured.
        this.logoutView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.privacyPolicyView.setTag(null);
        this.serviceAgreementView.setTag(null);
        this.backImage.setTag(null);
        setRootTag(view);
        // invalidateAll sets the full-rebind bit, so the first pass wires the click handlers even
        // before a view model is set, passing null commands.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            // Taking and zeroing the flags under one lock means a change during the pass sets a
            // fresh bit and a further rebind instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AboutViewModel aboutViewModel = this.viewModel;
        BindingCommand bindingCommand = null;
        // Mask 3 keeps both bits, for example after invalidateAll the flags are 2 and 2 & 3 = 2,
        // so the commands are rebound.
        long j2 = j & 3;
        BindingCommand bindingCommand2;
        BindingCommand bindingCommand3;
        BindingCommand bindingCommand4;
        // With no view model every command stays null, and each view is passed a null command.
        if (j2 == 0 || aboutViewModel == null) {
            bindingCommand2 = null;
            bindingCommand = null;
            bindingCommand3=null;
            bindingCommand4=null;
        } else {
            bindingCommand2 = aboutViewModel.privacyPolicyCommand;
            bindingCommand = aboutViewModel.serviceAgreementCommand;
            bindingCommand3=  aboutViewModel.logoutCommand;
            bindingCommand4=aboutViewModel.clickCommand;
        }
        if (j2 != 0) {
            ClickBindingAdapter.onClickCommand(this.logoutView,bindingCommand3, false);
            ClickBindingAdapter.onClickCommand(this.privacyPolicyView, bindingCommand2, false);
            ClickBindingAdapter.onClickCommand(this.serviceAgreementView, bindingCommand, false);
            ClickBindingAdapter.onClickCommand(this.backImage, bindingCommand4, false);

        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any pending bits, which is enough because the mask in
            // executeBindings treats both bits alike.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // 7 is the id this binding uses for its view model variable; any other id returns false as
        // not handled.
        if (7 != i) {
            return false;
        }
        setViewModel((AboutViewModel) obj);
        return true;
    }

    @Override
    public void setViewModel(AboutViewModel aboutViewModel) {
        this.viewModel = aboutViewModel;
        synchronized (this) {
            // OR keeps a pending full-rebind bit set.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
}
