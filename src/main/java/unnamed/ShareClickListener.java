/*
 * The checked state is read through the static RecordingListAdapter.hasCheckedItems, and building
 * the share itself is left to ListFileActivity.shareSelectedFiles.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

/**
 * Shares the checked recordings; does nothing when none is checked.
 */
public final class ShareClickListener implements View.OnClickListener {
    private ListFileActivity activity;

    public ShareClickListener(ListFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (RecordingListAdapter.hasCheckedItems()) {
            this.activity.shareSelectedFiles();
        }
    }
}
