/*
 * Binds a layout made of a root LinearLayout and three views found by id, with no variables or
 * observed fields. Its only state is one dirty bit, which invalidateAll sets and executeBindings
 * clears.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class ButtonTextBinding extends ButtonTextBindingBase {

	public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

	/**
	 * Views with these ids fill slots 1 to 3 of the 4-slot array that mapBindings builds, with
	 * slot 0 being the root, and the private constructor casts each slot by position.
	 */
	public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
	static {
		VIEW_ID_MAP.put(R.id.tv_title, 1);
		VIEW_ID_MAP.put(R.id.tv_right, 2);
		VIEW_ID_MAP.put(R.id.btn_left, 3);
	}

	public long dirtyFlags = -1L;

	public ButtonTextBinding(DataBindingComponent root, View lView) {
		this(root, lView, ViewDataBinding.mapBindings(root, lView, 4, INCLUDES, VIEW_ID_MAP));
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Keeps hasPendingBindings true until the next executeBindings sets the flags back to
			// zero.
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object value) {
		return true;
	}

	private ButtonTextBinding(DataBindingComponent root, View view, Object[] bindings) {
		super(root, view, 0, (Button) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.setRootTag(view);
		this.invalidateAll();
	}

	public final LinearLayout rootLayout;

}
