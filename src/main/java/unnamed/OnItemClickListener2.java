/*
 * Callback receiving the adapter, the clicked view and the item position.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener2 {

    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
