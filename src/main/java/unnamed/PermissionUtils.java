/*
 * Static wrappers that forward to the Activity's runtime permission methods, which exist from API
 * 23 on.
 */
package unnamed;

import android.app.Activity;

/**
 * Runtime permission check and request.
 */
public final class PermissionUtils {

    public static int checkSelfPermission(Activity activity, String permission) {
        return activity.checkSelfPermission(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
