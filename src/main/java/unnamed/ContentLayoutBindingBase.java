/*
 * Keeps the two buttons, close icon, list and title of the threshold dialog as public final
 * fields. They are handed in already found by a subclass constructor, and this class binds nothing
 * itself.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Views of layout dialog_device_remain_threshold_md001 (no variables). */
public abstract class ContentLayoutBindingBase extends ViewDataBinding {
    public final Button btCancel;
    public final Button btSure;
    public final ImageView ivClose;
    public final RecyclerView recyclerView;
    public final TextView tvTitle;

    /**
     * Each view is stored exactly as passed, so a null argument leaves that field null.
     */
    protected ContentLayoutBindingBase(Object bindingComponent, View root, int localFieldCount, Button btCancel, Button btSure, ImageView ivClose, RecyclerView recyclerView, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btCancel = btCancel;
        this.btSure = btSure;
        this.ivClose = ivClose;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }
}
