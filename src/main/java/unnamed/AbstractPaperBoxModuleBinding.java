/*
 * Abstract binding for the paper box module screen. It holds final references to the layout's
 * views, passed to the constructor in one fixed order, plus the PaperBoxModuleViewModel variable,
 * read back through getViewModel. Many parameters share a type, so a swapped argument in the
 * concrete subclass's call would still compile but bind the wrong view.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.vallelia.home.ui.devices.paperboxmodule.md001.PaperBoxModuleViewModel;

/** Views of layout activity_paper_box_module, in the order its binding passes them; the subclass binds the view model. */
public abstract class AbstractPaperBoxModuleBinding extends ViewDataBinding {
    /**
     * Fields follow the constructor's parameter order, loosely grouped by view type: animation and
     * containers, images, layouts and the scroll view, texts, then dividers.
     */
    public final LottieAnimationView lottie22;
    public final ConstraintLayout layout15;
    public final FrameLayout frame12;
    /**
     * Image views, from iv26 to baseActionView.
     */
    public final ImageView iv26;
    public final ImageView iv24;
    public final ImageView iv16;
    public final ImageView iv13;
    public final ImageView iv21;
    public final ImageView iv17;
    public final ImageView modifyNameView;
    public final ImageView iv27;
    public final ImageView iv28;
    public final ImageView iv25;
    public final ImageView baseActionView;
    /**
     * Layout containers; remainThreshold is a LinearLayout, not a text.
     */
    public final ConstraintLayout layout19;
    public final LinearLayout layout23;
    public final LinearLayout remainThreshold;
    public final LinearLayout layout30;
    /**
     * The page's scroll container, held here so code can scroll it through the binding.
     */
    public final NestedScrollView scrollView;
    public final TextView tv20;
    /**
     * Text views, from tv20 to tv32.
     */
    public final TextView tv31;
    public final TextView deleteView;
    public final TextView bulkSettingView;
    public final TextView tv33;
    public final TextView deviceTypeNoEdit;
    public final TextView deviceNameEdit;
    public final TextView tv18;
    public final TextView modifyRoomView;
    public final TextView deviceNameText;
    public final TextView tv35;
    public final TextView tv34;
    public final TextView tv29;
    public final TextView roomView;
    public final TextView virtualView;
    public final TextView tv32;
    /**
     * Plain View dividers, used only as lines.
     */
    public final View divider36;
    public final View divider37;
    public final View divider38;
    /**
     * Not final, and null until a view model is bound, which is why getViewModel is marked
     * nullable.
     */
    public PaperBoxModuleViewModel viewModel;

    /**
     * Each parameter is stored unchanged in the field of the same name; the order here decides
     * which view each field gets.
     */
    protected AbstractPaperBoxModuleBinding(Object bindingComponent, View root, int localFieldCount, LottieAnimationView lottie22, ConstraintLayout layout15, FrameLayout frame12, ImageView iv26, ImageView iv24, ImageView iv16, ImageView iv13, ImageView iv21, ImageView iv17, ImageView modifyNameView, ImageView iv27, ImageView iv28, ImageView iv25, ImageView baseActionView, ConstraintLayout layout19, LinearLayout layout23, LinearLayout remainThreshold, LinearLayout layout30, NestedScrollView scrollView, TextView tv20, TextView tv31, TextView deleteView, TextView bulkSettingView, TextView tv33, TextView deviceTypeNoEdit, TextView deviceNameEdit, TextView tv18, TextView modifyRoomView, TextView deviceNameText, TextView tv35, TextView tv34, TextView tv29, TextView roomView, TextView virtualView, TextView tv32, View divider36, View divider37, View divider38) {
        // localFieldCount sizes the table of observable fields the binding tracks.
        super(bindingComponent, root, localFieldCount);
        this.lottie22 = lottie22;
        this.layout15 = layout15;
        this.frame12 = frame12;
        this.iv26 = iv26;
        this.iv24 = iv24;
        this.iv16 = iv16;
        this.iv13 = iv13;
        this.iv21 = iv21;
        this.iv17 = iv17;
        this.modifyNameView = modifyNameView;
        this.iv27 = iv27;
        this.iv28 = iv28;
        this.iv25 = iv25;
        this.baseActionView = baseActionView;
        this.layout19 = layout19;
        this.layout23 = layout23;
        this.remainThreshold = remainThreshold;
        this.layout30 = layout30;
        this.scrollView = scrollView;
        this.tv20 = tv20;
        this.tv31 = tv31;
        this.deleteView = deleteView;
        this.bulkSettingView = bulkSettingView;
        this.tv33 = tv33;
        this.deviceTypeNoEdit = deviceTypeNoEdit;
        this.deviceNameEdit = deviceNameEdit;
        this.tv18 = tv18;
        this.modifyRoomView = modifyRoomView;
        this.deviceNameText = deviceNameText;
        this.tv35 = tv35;
        this.tv34 = tv34;
        this.tv29 = tv29;
        this.roomView = roomView;
        this.virtualView = virtualView;
        this.tv32 = tv32;
        this.divider36 = divider36;
        this.divider37 = divider37;
        this.divider38 = divider38;
    }

    /**
     * Accepts null, matching the nullable result of getViewModel.
     */
    public abstract void setViewModel(@Nullable PaperBoxModuleViewModel viewModel);

    @Nullable
    public PaperBoxModuleViewModel getViewModel() {
        return viewModel;
    }
}
