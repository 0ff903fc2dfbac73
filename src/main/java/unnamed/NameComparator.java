/*
 * Orders RecordedFile objects by file name using String.compareTo, which is case-sensitive: when
 * ascending, "Zoo" sorts before "apple".
 */
package unnamed;

import java.util.Comparator;

final class NameComparator implements Comparator {
    private boolean ascending;

    NameComparator(RecordingListAdapter adapter, boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public final int compare(Object left, Object right) {
        int result;
        if(this.ascending) {
            result = ((RecordedFile)left).getFile().getName().compareTo(((RecordedFile)right).getFile().getName());
        } else {
            result = ((RecordedFile)right).getFile().getName().compareTo(((RecordedFile)left).getFile().getName());
        }

        return result;
    }
}
