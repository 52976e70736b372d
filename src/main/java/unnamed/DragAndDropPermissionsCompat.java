/*
 * Wraps drag-and-drop permissions for any API level. request asks the activity for a drag event's
 * permissions on API 24 and above, returning null below that or when none are granted. release
 * hands them back. Platform calls sit in a nested class used only after the version check.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.DragAndDropPermissions;
import android.view.DragEvent;

public final class DragAndDropPermissionsCompat {
    public final DragAndDropPermissions permissions;

    private DragAndDropPermissionsCompat(DragAndDropPermissions permissions) {
        this.permissions = permissions;
    }

    public static DragAndDropPermissionsCompat request(Activity activity, DragEvent dragEvent) {
        if (Build.VERSION.SDK_INT >= 24) {
            DragAndDropPermissions permissions = DragAndDropPermissionsApi24.requestPermissions(activity, dragEvent);
            if (permissions != null) {
                return new DragAndDropPermissionsCompat(permissions);
            }
        }

        return null;
    }

    public void release() {
        if (Build.VERSION.SDK_INT >= 24) {
            // permissions is non-null here, since instances are only created on API 24 or later
            // from a non-null result.
            DragAndDropPermissionsApi24.releasePermissions(permissions);
        }
    }

    public static class DragAndDropPermissionsApi24 {
        private DragAndDropPermissionsApi24() {
        }

        public static DragAndDropPermissions requestPermissions(Activity activity, DragEvent dragEvent) {
            return activity.requestDragAndDropPermissions(dragEvent);
        }

        public static void releasePermissions(DragAndDropPermissions dragAndDropPermissions) {
            dragAndDropPermissions.release();
        }
    }
}
