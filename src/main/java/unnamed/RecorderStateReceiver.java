/*
 * Relays recorder service broadcasts to MainActivity. Each intent is handled by one branch only,
 * checked in this order: is_recording, then error_code, then is_imcoming_call.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

public final class RecorderStateReceiver extends BroadcastReceiver {
    private MainActivity activity;

    public RecorderStateReceiver(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final synchronized void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("is_recording")) {
                boolean isRecording = intent.getBooleanExtra("is_recording", false);
                // true maps to recorder state 1 and false to state 0.
                MainActivity.getRecorder(this.activity).setState(isRecording ? 1 : 0);
            } else if (intent.hasExtra("error_code")) {
                int errorCode = intent.getIntExtra("error_code", 0);
                MainActivity.getRecorder(this.activity).setError(errorCode);
            } else if (intent.hasExtra("is_imcoming_call")) {
                // An incoming-call intent resets the recording UI, dispatches the saved status and
                // cancels the update timer.
                this.activity.resetRecordingUi();
                int statusSaved = RecorderConstants.statusSaved;
                MainActivity.dispatchStatus(this.activity, statusSaved);

                // The null check skips the cancel call when no timer has been created.
                if (MainActivity.getUpdateTimer() != null) {
                    MainActivity.getUpdateTimer().cancel();
                }
            }
        }
    }
}
