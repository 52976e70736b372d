/*
 * Declares the views of a read-message row and the entity shown in it. A concrete subclass
 * supplies the views and implements setEntity.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.vallelia.home.entity.MessageReadEntity;

public abstract class MessageReadItemBinding extends ViewDataBinding {
    /** The alarm label with its icon. */
    public final TextView C;
    public final ImageView ivDeviceIcon;
    public final TextView deviceNameText;
    public final TextView locationText;
    public final TextView handleTimeText;
    public MessageReadEntity entity;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable slots the subclass may
     * register.
     */
    protected MessageReadItemBinding(Object component, View root, int localFieldCount, TextView C,
                                     ImageView ivDeviceIcon, TextView deviceNameText, TextView locationText,
                                     TextView handleTimeText) {
        super(component, root, localFieldCount);
        this.C = C;
        this.ivDeviceIcon = ivDeviceIcon;
        this.deviceNameText = deviceNameText;
        this.locationText = locationText;
        this.handleTimeText = handleTimeText;
    }

    public abstract void setEntity(MessageReadEntity entity);
}
