/*
 * Orders RecordedFile objects by their file's last-modified time, oldest first when ascending and
 * newest first otherwise, by swapping the operands.
 */
package unnamed;

import java.util.Comparator;

final class DateComparator implements Comparator {
    private boolean ascending;

    DateComparator(RecordingListAdapter adapter, boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public final int compare(Object left, Object right) {
        // File.lastModified returns 0 for a file that does not exist, so such entries sort as the
        // oldest.
        long firstModified = ((RecordedFile)left).getFile().lastModified();
        long secondModified = ((RecordedFile)right).getFile().lastModified();
        int result = 0;
        Long firstValue = Long.valueOf(firstModified);
        Long secondValue = Long.valueOf(secondModified);
        if(this.ascending) {
            result = firstValue.compareTo(secondValue);
        } else {
            result = secondValue.compareTo(firstValue);
        }

        return result;
    }
}
