package unnamed;

import java.util.Comparator;

/**
 * Orders recordings by file size in bytes.
 */
final class SizeComparator implements Comparator {
    private boolean reverse;

    SizeComparator(RecordingListAdapter adapter, boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    public final int compare(Object left, Object right) {
        Long first;
        Long second;
        int result = 0;
        // The flag flips argument order, so true gives smallest first and false largest first.
        first = reverse ? Long.valueOf(((RecordedFile)left).getFile().length()) : Long.valueOf(((RecordedFile)right).getFile().length());
        if (reverse) {
            second = Long.valueOf(((RecordedFile)right).getFile().length());
        } else {
            second = Long.valueOf(((RecordedFile)left).getFile().length());
        }
        // Long comparison avoids overflow on large sizes.
        result = first.compareTo(second);
        return result;
    }
}
