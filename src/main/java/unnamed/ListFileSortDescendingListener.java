/*
 * Switches the file list to descending order and re-sorts it by the stored sort type, then hides
 * the sort panel and updates the direction icon and type indicator from preferences shared with
 * the other sort buttons.
 */
package unnamed;

import android.view.View;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

public final class ListFileSortDescendingListener implements View.OnClickListener {
    private ListFileActivity activity;

    public ListFileSortDescendingListener(ListFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Acts only when the list is currently ascending; a tap while already descending changes
        // nothing and leaves the panel open.
        if (SoundRecorderPreferenceActivity.getSortAscending(this.activity)) {
            // Negating true stores false, and the write comes before the re-sort reads the
            // direction back.
            SoundRecorderPreferenceActivity.setSortAscending(this.activity, !SoundRecorderPreferenceActivity.getSortAscending(this.activity));
            // Type 4 sorts by size, 3 by duration, 2 by name and 1 by date; other values leave the
            // order untouched, but the list still refreshes.
            if (SoundRecorderPreferenceActivity.getSortType(this.activity) == 4) {
                this.activity.fileAdapter.sortBySize(SoundRecorderPreferenceActivity.getSortAscending(this.activity));
            } else if (SoundRecorderPreferenceActivity.getSortType(this.activity) == 3) {
                this.activity.fileAdapter.sortByDuration(SoundRecorderPreferenceActivity.getSortAscending(this.activity));
            } else if (SoundRecorderPreferenceActivity.getSortType(this.activity) == 2) {
                this.activity.fileAdapter.sortByName(SoundRecorderPreferenceActivity.getSortAscending(this.activity));
            } else if (SoundRecorderPreferenceActivity.getSortType(this.activity) == 1) {
                this.activity.fileAdapter.sortByDate(SoundRecorderPreferenceActivity.getSortAscending(this.activity));
            }
            this.activity.fileAdapter.notifyDataSetChanged();
            ListFileActivity.getSortOptionLayout(this.activity).setVisibility(View.GONE);
            this.activity.updateSortOrderIcon(SoundRecorderPreferenceActivity.getSortAscending(this.activity));
            ListFileActivity.updateSortIndicatorFor(this.activity, SoundRecorderPreferenceActivity.getSortType(this.activity));
        }
    }
}
