package unnamed;

import android.graphics.Path;

/**
 * A path of a vector drawable's tree.
 */
class m {
    /** The path's outline. */
    final Path p = new Path();

    /** Replaces the contents of the given path with this path's outline. */
    final void a(Path path) {
        path.reset();
        path.addPath(p);
    }

    /** A plain path is painted, not used as a clip. */
    boolean a() {
        return false;
    }
}
