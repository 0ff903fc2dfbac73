package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

/**
 * Hides the sort options when the file list is touched.
 */
public final class FileListTouchListener implements View.OnTouchListener {
    private ListFileActivity activity;

    public FileListTouchListener(ListFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Runs for every touch event, down, move and up alike, so the options close on the first
        // touch.
        ListFileActivity.getSortOptionLayout(this.activity).setVisibility(View.GONE);
        // Returning false lets the list still scroll and its rows take clicks.
        return false;
    }
}
