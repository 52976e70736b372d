/*
 * Callback pair run when a hover enters or leaves an item of a MenuBuilder menu; each receives the
 * menu and the item.
 */
package unnamed;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;

public interface OnMenuItemHoverListener {
    void onItemHoverEnter(@NonNull MenuBuilder menu,
                          @NonNull MenuItem item);

    void onItemHoverExit(@NonNull MenuBuilder menu,
                         @NonNull MenuItem item);
}
