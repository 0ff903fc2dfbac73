/*
 * Back button on the file list screen; a tap is routed to the activity's onBackPressed, the same
 * as the system back key.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

public final class ListFileBackListener implements View.OnClickListener {
    private ListFileActivity activity;

    public ListFileBackListener(ListFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
