/*
 * Data binding base for the activity_soap_dispenser layout. It holds public final fields for the
 * layout's views, a nullable SoapDispenserViewModel, and static factories that inflate or bind the
 * layout. The constructor only stores each view it receives; a subclass supplies setViewModel and
 * the code that writes view model values into these views. The inflate and bind overloads without
 * a component argument pass DataBindingUtil's default component to their deprecated counterparts.
 * Those counterparts call ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the
 * result to this type.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.vallelia.home.ui.devices.soapdispenser.sd055.SoapDispenserViewModel;

public abstract class SoapDispenserBinding extends ViewDataBinding {
    /**
     * Returned by getViewModel. Nothing in this class assigns it, so it stays null until set by a
     * subclass or from outside.
     */
    public  SoapDispenserViewModel viewModel;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observables a subclass may
     * register. Each view argument is stored in its matching field, except iconImage, which goes
     * to iconImage1.
     */
    public SoapDispenserBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView animationView, ConstraintLayout contentLayout, FrameLayout frameLayout, ImageView iconImage, ImageView ivRemainState, ImageView ivCell, ImageView iconImage4, ImageView iconImage5, ImageView iconImage6, ImageView iconImage7, ImageView iconImage8, ImageView iconImage9, ImageView iconImage10, ImageView iconImage11, ImageView iconImage12, ConstraintLayout infoLayout, LinearLayout actionRow, ConstraintLayout nameLayout, ConstraintLayout resetLayout, LinearLayout buttonRow, ConstraintLayout settingsLayout, NestedScrollView scrollContainer, ProgressBar progressBar, Switch enableSwitch, TextView tvDeviceId, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView tvDeviceTitle, TextView textView16, TextView textView17, TextView textView18, TextView textView19, TextView textView20, TextView textView21, TextView textView22, View dividerOne, View dividerTwo, View dividerThree) {
        // The superclass constructor must run first, and because the view fields are final, each
        // is assigned exactly once below.
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.iconImage1 = iconImage;
        this.ivRemainState = ivRemainState;
        this.ivCell = ivCell;
        this.iconImage4 = iconImage4;
        this.iconImage5 = iconImage5;
        this.iconImage6 = iconImage6;
        this.iconImage7 = iconImage7;
        this.iconImage8 = iconImage8;
        this.iconImage9 = iconImage9;
        this.iconImage10 = iconImage10;
        this.iconImage11 = iconImage11;
        this.iconImage12 = iconImage12;
        this.infoLayout = infoLayout;
        this.actionRow = actionRow;
        this.nameLayout = nameLayout;
        this.resetLayout = resetLayout;
        this.buttonRow = buttonRow;
        this.settingsLayout = settingsLayout;
        this.scrollContainer = scrollContainer;
        this.progressBar = progressBar;
        this.enableSwitch = enableSwitch;
        this.tvDeviceId = tvDeviceId;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.tvDeviceTitle = tvDeviceTitle;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
    }

    /**
     * Declared abstract and nullable: null is an allowed argument, and the implementing subclass
     * decides how the new view model is stored and rebound.
     */
    public abstract void setViewModel(@Nullable SoapDispenserViewModel viewModel);

    @Nullable
    public SoapDispenserViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Assigned once in the constructor from the views the subclass passes in, in the same order as
     * the constructor parameters.
     */
    public final LottieAnimationView animationView;
    public final ConstraintLayout contentLayout;
    public final FrameLayout frameLayout;
    public final ImageView iconImage1;
    public final ImageView ivRemainState;
    public final ImageView ivCell;
    public final ImageView iconImage4;
    public final ImageView iconImage5;
    public final ImageView iconImage6;
    public final ImageView iconImage7;
    public final ImageView iconImage8;
    public final ImageView iconImage9;
    public final ImageView iconImage10;
    public final ImageView iconImage11;
    public final ImageView iconImage12;
    public final ConstraintLayout infoLayout;
    public final LinearLayout actionRow;
    public final ConstraintLayout nameLayout;
    public final ConstraintLayout resetLayout;
    public final LinearLayout buttonRow;
    public final ConstraintLayout settingsLayout;
    public final NestedScrollView scrollContainer;
    public final ProgressBar progressBar;
    public final Switch enableSwitch;
    public final TextView tvDeviceId;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;
    public final TextView textView10;
    public final TextView textView11;
    public final TextView textView12;
    public final TextView textView13;
    public final TextView textView14;
    public final TextView tvDeviceTitle;
    public final TextView textView16;
    public final TextView textView17;
    public final TextView textView18;
    public final TextView textView19;
    public final TextView textView20;
    public final TextView textView21;
    public final TextView textView22;
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    @NonNull
    public static SoapDispenserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SoapDispenserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static SoapDispenserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_soap_dispenser and creates its binding; the
        // cast relies on that binding being a SoapDispenserBinding.
        return (SoapDispenserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_soap_dispenser, root, attachToRoot, component);
    }


    @Deprecated
    @NonNull
    public static SoapDispenserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the returned root view is not attached
        // to any parent.
        return (SoapDispenserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_soap_dispenser, (ViewGroup)null, false, component);
    }


    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static SoapDispenserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SoapDispenserBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind finds the binding for the given view and layout id; the cast relies
        // on the view coming from activity_soap_dispenser.
        return (SoapDispenserBinding)ViewDataBinding.bind(component, view, R.layout.activity_soap_dispenser);
    }
}
