package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * One map of files shared by the whole app.
 */
public final class FileRegistry {
    /**
     * A plain HashMap with no locking.
     */
    private static final Map<String, File> FILES = new HashMap<String, File>();

    public static Map<String, File> getFiles() {
        // Returns the live map, so any change is seen app-wide.
        return FILES;
    }
}
