package unnamed;

import android.view.View;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.Switch;
import android.widget.TextView;
import com.vallelia.home.ui.devices.aromatherapys.zmaromatherapys.ZMAromatherapySettingViewModel;

/** The generated-style binding of the screen's layout: its views and its view model. */
public abstract class AromatherapyBindingBase extends ViewDataBinding {
    public final ImageView ivWorkAllHint;
    public final ImageView backIcon;
    public final ImageView ivModifyOils;
    public final LinearLayout layoutOils;
    public final RadioButton tvSelectAll;
    public final RecyclerView rvWorkPlan;
    public final RecyclerView rvOils;
    public final Switch swSprayMode;
    public final TextView tvTitle;
    public final TextView tvInductionSprayHint;
    public final TextView saveText;
    public final TextView tvOilsTitle;
    public final TextView tvWorkPlanTitle;
    @Bindable
    protected ZMAromatherapySettingViewModel mViewModel;

    protected AromatherapyBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivWorkAllHint, ImageView backIcon, ImageView ivModifyOils, LinearLayout layoutOils, RadioButton tvSelectAll, RecyclerView rvWorkPlan, RecyclerView rvOils, Switch swSprayMode, TextView tvTitle, TextView tvInductionSprayHint, TextView saveText, TextView tvOilsTitle, TextView tvWorkPlanTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivWorkAllHint = ivWorkAllHint;
        this.backIcon = backIcon;
        this.ivModifyOils = ivModifyOils;
        this.layoutOils = layoutOils;
        this.tvSelectAll = tvSelectAll;
        this.rvWorkPlan = rvWorkPlan;
        this.rvOils = rvOils;
        this.swSprayMode = swSprayMode;
        this.tvTitle = tvTitle;
        this.tvInductionSprayHint = tvInductionSprayHint;
        this.saveText = saveText;
        this.tvOilsTitle = tvOilsTitle;
        this.tvWorkPlanTitle = tvWorkPlanTitle;
    }

    public abstract void setViewModel(ZMAromatherapySettingViewModel viewModel);

    public ZMAromatherapySettingViewModel getViewModel() {
        return mViewModel;
    }
}
