/*
 * Callback that takes a view and its WindowInsetsCompat insets and returns insets.
 */
package unnamed;

import android.view.View;

public interface WindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
