/*
 * Orders RecordedFile objects by media duration, looked up through RecordingListAdapter.durationOf
 * for each file path, in ascending or descending order.
 */
package unnamed;

import java.util.Comparator;

final class DurationComparator implements Comparator {
    private RecordingListAdapter adapter;
    private boolean ascending;

    DurationComparator(RecordingListAdapter adapter, boolean ascending) {
        this.adapter = adapter;
        this.ascending = ascending;
    }

    @Override
    public final int compare(Object left, Object right) {
        return this.compareDuration(((RecordedFile)left), ((RecordedFile)right));
    }

    private int compareDuration(RecordedFile first, RecordedFile second) {
        long firstLength = 0;
        long secondLength = 0;
        int compare = 0;
        // A failure here is only printed and any length not yet read stays 0. If the first lookup
        // throws, both lengths are 0 and the pair compares equal; if only the second throws, the
        // second counts as 0.
        try {
            firstLength = RecordingListAdapter.durationOf(this.adapter, first.getFile().getPath());
            secondLength = RecordingListAdapter.durationOf(this.adapter, second.getFile().getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Two zero durations compare as equal, so their order is kept.
        if(firstLength == 0 && secondLength == 0) {
            return 0;
        } else {
            // Example: lengths 5000 and 3000 give 1 when ascending and -1 when descending.
            if(this.ascending) {
                compare = Long.valueOf(firstLength).compareTo(Long.valueOf(secondLength));
            } else {
                compare = Long.valueOf(secondLength).compareTo(Long.valueOf(firstLength));
            }

            return compare;
        }
    }
}
