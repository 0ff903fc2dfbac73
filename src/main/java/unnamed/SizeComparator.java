/*
 * Orders RecordedFile objects by file length in bytes. For descending order it swaps which file
 * supplies each operand, so files of 100 and 200 bytes give -1 ascending and 1 descending. A
 * missing file has length 0.
 */
package unnamed;

import java.util.Comparator;

final class SizeComparator implements Comparator {
    private boolean ascending;

    SizeComparator(RecordingListAdapter adapter, boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public final int compare(Object left, Object right) {
        Long first;
        Long second;
        int result = 0;
        first = ascending ? Long.valueOf(((RecordedFile)left).getFile().length()) : Long.valueOf(((RecordedFile)right).getFile().length());
        if (ascending) {
            second = Long.valueOf(((RecordedFile)right).getFile().length());
        } else {
            second = Long.valueOf(((RecordedFile)left).getFile().length());
        }
        result = first.compareTo(second);
        return result;
    }
}
