/*
 * Abstract binding base for the dialog_user_manager layout. It holds thirteen view references and
 * a SpaceMemberEntity variable. Its static bind and inflate methods create instances through
 * ViewDataBinding. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated overloads, which do the actual binding or inflation and cast the result.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.vallelia.home.entity.SpaceMemberEntity;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SpaceMemberItemBinding  extends ViewDataBinding {
    public final  View dividerA;
    public final  View dividerB;
    public final  TextView textA;

    public static SpaceMemberItemBinding bind(View view) {
        return SpaceMemberItemBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SpaceMemberItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return SpaceMemberItemBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpaceMemberItemBinding bind(View view, Object component) {
        // The cast expects the view to be the root of a dialog_user_manager layout whose binding
        // is this type.
        return (SpaceMemberItemBinding) ViewDataBinding.bind(component, view, R.layout.dialog_user_manager);
    }

    @Deprecated
    public static SpaceMemberItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // With attachToParent true the inflated root is added to parent; with false, parent only
        // supplies layout parameters.
        return (SpaceMemberItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_user_manager, parent, attachToParent, component);
    }

    public SpaceMemberEntity getSpaceMemberEntity() {
        return this.spaceMemberEntity;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    public static SpaceMemberItemBinding inflate(LayoutInflater inflater) {
        return SpaceMemberItemBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpaceMemberItemBinding inflate(LayoutInflater inflater, Object component) {
        return (SpaceMemberItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_user_manager, null, false, component);
    }

    /**
     * Left to a subclass; getSpaceMemberEntity returns the spaceMemberEntity field.
     */
    public abstract void setSpaceMemberEntity(SpaceMemberEntity spaceMemberEntity);

    /**
     * localFieldCount goes straight to ViewDataBinding, and each view is stored in its public
     * final field.
     */
    public SpaceMemberItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView avatarImage, CircleImageView avatarCircleImage, LinearLayout layoutA, LinearLayout layoutB, LinearLayout layoutC, TextView textA, TextView textB, TextView textC, TextView textD, TextView textE, TextView textF, View dividerA, View dividerB) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.avatarCircleImage = avatarCircleImage;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.layoutC = layoutC;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
        this.textE = textE;
        this.textF = textF;
        this.dividerA = dividerA;
        this.dividerB = dividerB;
    }

    /**
     * Returned by getSpaceMemberEntity; unlike the view fields it is public and not final, so it
     * can be reassigned.
     */
    public SpaceMemberEntity spaceMemberEntity;
    public final CircleImageView avatarCircleImage;
    public final ImageView avatarImage;
    public final LinearLayout layoutA;
    public final LinearLayout layoutB;
    public final LinearLayout layoutC;
    public final TextView textB;
    public final TextView textC;
    public final TextView textD;
    public final TextView textE;
    public final TextView textF;
}
