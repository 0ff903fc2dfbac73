package unnamed;

import android.content.Context;

/**
 * Start-up hook called at the end of MainActivity.onCreate; the app needs no extra set-up.
 */
public final class AppInitializer {

    /**
     * The body is empty, so calling it has no effect on any context.
     */
    public static void start(Context context) {
    }
}
