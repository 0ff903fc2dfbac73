/*
 * Toggles an active recording between paused and started by rewriting
 * RecorderService.STATE_RECORDING. Nothing happens when no recording is running.
 */
package unnamed;

import com.selvovio.voicerecorder.audiorecorder.free.R;
import android.view.View;

import com.android.misoundrecorder.RecorderService;
import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

public final class PauseResumeListener implements View.OnClickListener {
    private MainActivity activity;

    public PauseResumeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (RecorderService.isRecording()) {
            if (RecorderService.STATE_RECORDING != RecorderService.STATE_PAUSE) {
                // Pausing cancels the shared update timer; the resume branch replaces it through
                // restartUpdateTimer.
                RecorderService.STATE_RECORDING = RecorderService.STATE_PAUSE;
                MainActivity.getUpdateTimer().cancel();
                MainActivity.getPauseButton(this.activity).setImageResource(R.drawable.btn_pause_recorder_selector);
                this.activity.toggleIconTimer();
            } else {
                // On resume, the timer icon is toggled before the state changes, while on pause it
                // is toggled after the timer is cancelled.
                this.activity.toggleIconTimer();
                RecorderService.STATE_RECORDING = RecorderService.STATE_START;
                MainActivity.restartUpdateTimer(this.activity);
                MainActivity.getPauseButton(this.activity).setImageResource(R.drawable.btn_pause_recorder_selector);
            }
        }
    }
}
