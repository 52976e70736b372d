package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.vallelia.home.ui.me.ConsumableAddDetailViewModel;

public abstract class BaseConsumableDetailBinding extends ViewDataBinding {
    public final Button btnSave;
    public final ToolbarBinding toolbar;
    public final ImageView ivConsumableIcon;
    public final TextView textConsumableName;
    public final TextView tvConsumableName;
    public final TextView textConsumableType;
    public final TextView tvConsumableType;
    public final TextView tvConsumableSpecification;
    public final TextView textConsumableSpecification;
    public final TextView textConsumableNumberOfUse;
    public final TextView tvConsumableNumberOfUse;
    public final TextView textConsumableIcon;
    public final TextView textConsumableTip;
    public final View viewConsumableIconBg;
    public ConsumableAddDetailViewModel viewModel;

    protected BaseConsumableDetailBinding(Object component, View root, int localFieldCount, Button btnSave,
                                          ToolbarBinding toolbar, ImageView ivConsumableIcon,
                                          TextView textConsumableName, TextView tvConsumableName,
                                          TextView textConsumableType, TextView tvConsumableType,
                                          TextView tvConsumableSpecification, TextView textConsumableSpecification,
                                          TextView textConsumableNumberOfUse, TextView tvConsumableNumberOfUse,
                                          TextView textConsumableIcon, TextView textConsumableTip,
                                          View viewConsumableIconBg) {
        super(component, root, localFieldCount);
        this.btnSave = btnSave;
        this.toolbar = toolbar;
        this.ivConsumableIcon = ivConsumableIcon;
        this.textConsumableName = textConsumableName;
        this.tvConsumableName = tvConsumableName;
        this.textConsumableType = textConsumableType;
        this.tvConsumableType = tvConsumableType;
        this.tvConsumableSpecification = tvConsumableSpecification;
        this.textConsumableSpecification = textConsumableSpecification;
        this.textConsumableNumberOfUse = textConsumableNumberOfUse;
        this.tvConsumableNumberOfUse = tvConsumableNumberOfUse;
        this.textConsumableIcon = textConsumableIcon;
        this.textConsumableTip = textConsumableTip;
        this.viewConsumableIconBg = viewConsumableIconBg;
    }

    public abstract void setViewModel(ConsumableAddDetailViewModel viewModel);
}
