/*
 * Abstract base for the fragment_main_me binding: it keeps three view references and the current
 * MeViewModel, and leaves mapping and setViewModel to a subclass. Views are set once through the
 * constructor; the model field is written by the subclass's setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.home.ui.main.fragment.me.MeViewModel;

public abstract class FragmentMeBinding extends ViewDataBinding {
    public final RecyclerView familyRecyclerView;
    public final Switch deviceUpgradeSwitch;
    public final TextView nicknameText;
    /**
     * Public and mutable; the subclass's executeBindings reads it on each pass.
     */
    public MeViewModel viewModel;

    protected FragmentMeBinding(Object component, View root, int localFieldCount, RecyclerView familyRecyclerView,
                                Switch deviceUpgradeSwitch, TextView nicknameText) {
        // localFieldCount is the number of observables the subclass will register.
        super(component, root, localFieldCount);
        this.familyRecyclerView = familyRecyclerView;
        this.deviceUpgradeSwitch = deviceUpgradeSwitch;
        this.nicknameText = nicknameText;
    }

    public abstract void setViewModel(MeViewModel viewModel);
}
