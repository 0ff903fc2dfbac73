/*
 * Sorts the file list by date, sort type 1, keeping the choice in preferences shared with the
 * other sort buttons, then redraws the list and closes the sort panel.
 */
package unnamed;

import android.view.View;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

public final class ListFileSortByDateListener implements View.OnClickListener {
    private ListFileActivity activity;

    public ListFileSortByDateListener(ListFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Tapping while date is already the active type reverses the direction; coming from
        // another type changes only the type, so ascending stays ascending.
        if (SoundRecorderPreferenceActivity.getSortType(this.activity) == 1) {
            SoundRecorderPreferenceActivity.setSortDirection(this.activity, !SoundRecorderPreferenceActivity.getSortAscending(this.activity));
            SoundRecorderPreferenceActivity.setSortAscending(this.activity, !SoundRecorderPreferenceActivity.getSortAscending(this.activity));
        } else {
            SoundRecorderPreferenceActivity.setSortType(this.activity, 1);
        }
        // The direction is read back from preferences after the writes above, so the sort uses the
        // updated value.
        this.activity.fileAdapter.sortByDate(SoundRecorderPreferenceActivity.getSortAscending(this.activity));
        this.activity.fileAdapter.notifyDataSetChanged();
        ListFileActivity.getSortOptionLayout(this.activity).setVisibility(View.GONE);
        this.activity.updateSortOrderIcon(SoundRecorderPreferenceActivity.getSortAscending(this.activity));
        ListFileActivity.updateSortIndicatorFor(this.activity, SoundRecorderPreferenceActivity.getSortType(this.activity));
    }
}
