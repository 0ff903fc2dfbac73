package unnamed;

import android.graphics.Matrix;
import android.util.ArrayMap;

import java.util.ArrayList;

/**
 * A group of a vector drawable's tree: its local transform, the transform stacked with its
 * parents' (filled while drawing) and its children, groups and paths.
 */
final class VectorGroup {
    /** Parent transforms followed by this group's own. */
    final Matrix stackedMatrix = new Matrix();
    /** Children in drawing order. */
    final ArrayList<Object> children = new ArrayList<Object>();
    /** This group's local transform. */
    final Matrix localMatrix = new Matrix();

    VectorGroup() {
    }

    /**
     * Copies the group and its subtree; sub-groups and painted paths are new objects.
     */
    VectorGroup(VectorGroup copy, ArrayMap<String, Object> namedChildren) {
        // The stacked matrix is not copied. It is filled again while drawing.
        localMatrix.set(copy.localMatrix);
        // Children keep their order. Sub-groups are copied recursively, and namedChildren is
        // handed down unchanged.
        for (Object child : copy.children) {
            if (child instanceof VectorGroup) {
                children.add(new VectorGroup((VectorGroup) child, namedChildren));
            } else if (child instanceof PaintedPath) {
                children.add(new PaintedPath((PaintedPath) child));
            } else {
                // Any other child is shared with the source group, not copied.
                children.add(child);
            }
        }
    }
}
