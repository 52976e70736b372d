package unnamed;

import android.view.View;

/**
 * A click callback that dialogs and popups hand to their owner.
 */
public interface ViewClickListener {
    void onClick(View v);
}
