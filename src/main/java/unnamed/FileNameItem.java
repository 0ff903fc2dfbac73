/*
 * Serializable wrapper around a single name, set in the constructor and read through getName.
 */
package unnamed;

import java.io.Serializable;

public final class FileNameItem implements Serializable {
    private String name;

    public FileNameItem(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }
}
