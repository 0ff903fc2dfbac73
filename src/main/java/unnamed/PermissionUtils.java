package unnamed;

import android.app.Activity;
import android.os.Build;

/**
 * Runtime permission check and request.
 */
public final class PermissionUtils {

    public static int checkSelfPermission(Activity activity, String permission) {
        return activity.checkSelfPermission(permission);
    }

    /** Below Android 6 permissions are granted at install, so there is nothing to ask. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
