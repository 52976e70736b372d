/*
 * Abstract binding base that holds five views, a cancel button, a circular image and three text
 * views, as final public fields set once by the constructor. It has no inflate, bind or dirty-flag
 * logic of its own.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class DialogModifyUserIconBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final CircleImageView iconImage;
    public final TextView titleText;
    public final TextView photoText;
    public final TextView cameraText;

    /**
     * Subclasses pass in the views they mapped; the fields are final, so they stay fixed for the
     * binding's life.
     */
    protected DialogModifyUserIconBinding(Object component, View root, int localFieldCount, Button cancelButton,
                                   CircleImageView iconImage, TextView titleText, TextView photoText,
                                   TextView cameraText) {
        super(component, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.photoText = photoText;
        this.cameraText = cameraText;
    }
}
