package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

/**
 * Deletes the file at the activity's deletePath; nothing assigns that path, so a click does
 * nothing.
 */
public final class DeleteLastRecordingClickListener implements View.OnClickListener {
    private MainActivity activity;

    public DeleteLastRecordingClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // With no delete path set, the click does nothing.
        if (this.activity.deletePath != null) {
            // deletePath is read from the activity on each click, not kept here.
            MainActivity.deleteFile(this.activity, MainActivity.getActivity(this.activity), this.activity.deletePath);
        }
    }
}
