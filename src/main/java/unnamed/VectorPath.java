package unnamed;

import android.graphics.Path;

/**
 * A path of a vector drawable's tree.
 */
class VectorPath {
    /** The path's outline. */
    final Path outline = new Path();

    /** Replaces the contents of the given path with this path's outline. */
    final void toPath(Path path) {
        // The reset stops the outline from adding to what the path held before.
        path.reset();
        path.addPath(outline);
    }

    /** A plain path is painted, not used as a clip. */
    boolean isClipPath() {
        return false;
    }
}
