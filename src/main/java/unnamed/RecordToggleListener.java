package unnamed;

import android.support.v7.appcompat.R;
import android.view.View;

import com.android.misoundrecorder.RecorderService;
import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

import java.io.File;

/**
 * Starts a recording or, while one runs, stops it and saves the file.
 */
public final class RecordToggleListener implements View.OnClickListener {
    private MainActivity activity;

    public RecordToggleListener(MainActivity me) {
        this.activity = me;
    }

    @Override
    public final void onClick(View v) {
        if (MainActivity.hasPermissions(this.activity)) {
            String fileName;
            if (!RecorderService.isRecording()) {
                // Needs both the activity's own check and storage access before anything starts.
                if (this.activity.canRecord() && MainActivity.hasStorageAccess(MainActivity.getStorageDir(this.activity), 2369)) {
                    this.activity.startRecording(MainActivity.getQuality(this.activity));
                    // The state is set to started before prepareRecording, so the service sees it
                    // at once.
                    RecorderService.STATE_RECORDING = RecorderService.STATE_START;
                    // The timer and UI change only if preparation succeeds; otherwise the UI stays
                    // idle.
                    if (this.activity.prepareRecording()) {
                        MainActivity.startTimer(this.activity);
                        MainActivity.getRecordButton(this.activity).setBackgroundResource(R.attr.progressBarStyle);
                        MainActivity.fadeView(this.activity, MainActivity.getStopButton(this.activity));
                        this.activity.setRecordingState(1);
                    }
                }
            } else {
                // Stopping resets the UI first, then finishes the file if one was written.
                this.activity.setRecordingState(2);
                this.activity.isStopped = true;
                this.activity.resetRecordingUi();

                try {
                    this.activity.recordedSeconds = 0;
                } catch (Exception ex) {
                }

                MainActivity.getStopButton(this.activity).setBackgroundResource(R.attr.windowActionBarOverlay);
                fileName = RecorderService.getFilePath();
                if ((new File(fileName)).exists()) {
                    // The temporary file is finalized under the same name with a .wav extension
                    // instead of .temp.
                    MainActivity.finishRecording(this.activity, fileName.replace(".temp", ".wav"), true);
                }
            }
        } else {
            // Missing permissions trigger a request instead of recording; request code 0
            // identifies it in the result.
            PermissionHelper.requestPermissions(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.RECORD_AUDIO",
                            "android.permission.READ_EXTERNAL_STORAGE"
                    }, 0);
        }
    }
}
