package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

/**
 * Click handler that shares the file at the activity's sharePath through MainActivity.shareFile,
 * passing both the activity and what getActivity returns. A null path makes the click do nothing.
 */
public final class ShareLastRecordingClickListener implements View.OnClickListener {
    private MainActivity activity;

    public ShareLastRecordingClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.sharePath != null) {
            MainActivity.shareFile(this.activity, MainActivity.getActivity(this.activity), this.activity.sharePath);
        }
    }
}
