/*
 * Declares a close button, an editable device name, two images, a room RecyclerView and four
 * texts, plus the ConnectSuccessViewModel that an implementation receives through setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.home.ui.devices.ConnectSuccessViewModel;

/**
 * Views of activity_connect_success.
 */
public abstract class ActivityBindingBase extends ViewDataBinding {
    public final Button closeButton;
    public final EditText deviceNameText;
    public final ImageView deviceImage;
    public final ImageView headerImage;
    /**
     * A RecyclerView shows nothing until code gives it an adapter and a layout manager, and this
     * class sets neither.
     */
    public final RecyclerView roomRecyclerView;
    public final TextView deviceNameLabel;
    public final TextView successText;
    public final TextView roomTitleText;
    public final TextView retryText;
    /**
     * Public and never assigned here, so it is null until an implementation of setViewModel or
     * another caller writes it.
     */
    public ConnectSuccessViewModel viewModel;

    /**
     * Arguments are positional and several neighbours share a type, so swapping two TextViews or
     * ImageViews still compiles but binds the wrong view.
     */
    protected ActivityBindingBase(Object bindingComponent, View root, int localFieldCount, Button closeButton, EditText deviceNameText,
                                  ImageView deviceImage, ImageView headerImage, RecyclerView roomRecyclerView, TextView deviceNameLabel,
                                  TextView successText, TextView roomTitleText, TextView retryText) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.deviceNameText = deviceNameText;
        this.deviceImage = deviceImage;
        this.headerImage = headerImage;
        this.roomRecyclerView = roomRecyclerView;
        this.deviceNameLabel = deviceNameLabel;
        this.successText = successText;
        this.roomTitleText = roomTitleText;
        this.retryText = retryText;
    }

    public abstract void setViewModel(ConnectSuccessViewModel viewModel);
}
