package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

/**
 * Asks to delete the checked recordings; does nothing when none is checked.
 */
public final class DeleteClickListener implements View.OnClickListener {
    private ListFileActivity activity;

    public DeleteClickListener(ListFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Checked state is read from a static on the adapter, not from this activity's adapter
        // instance.
        if (RecordingListAdapter.hasCheckedItems()) {
            ListFileActivity.showMultiDeleteDialog(this.activity);
        }
    }
}
