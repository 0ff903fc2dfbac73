package unnamed;

import android.graphics.Matrix;

import java.util.ArrayList;

/**
 * A group of a vector drawable's tree: its local transform, the transform stacked with its
 * parents' (filled while drawing) and its children, groups (l) and paths (m).
 */
final class l {
    /** Parent transforms followed by this group's own. */
    final Matrix a = new Matrix();
    /** Children in drawing order. */
    final ArrayList<Object> b = new ArrayList<Object>();
    /** This group's local transform. */
    final Matrix j = new Matrix();

    l() {
    }

    /**
     * Copies the group and its subtree; sub-groups and full paths are new objects.
     */
    l(l copy, cr<String, Object> namedChildren) {
        j.set(copy.j);
        for (Object child : copy.b) {
            if (child instanceof l) {
                b.add(new l((l) child, namedChildren));
            } else if (child instanceof k) {
                b.add(new k((k) child));
            } else {
                b.add(child);
            }
        }
    }
}
