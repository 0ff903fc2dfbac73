/*
 * Starts or stops a recording from one button in MainActivity, depending on
 * RecorderService.isRecording. Without the required permissions it only requests them. To start,
 * it also needs the microphone check and the permission request check to pass; it then refreshes
 * storage paths, marks the state started and, on success, restarts the timer and gives the button
 * and tab their recording look. To stop, it resets the UI, ends the recorder and offers to rename
 * the finished file.
 */
package unnamed;

import com.selvovio.voicerecorder.audiorecorder.free.R;
import android.Manifest;
import android.view.View;

import com.android.misoundrecorder.RecorderService;
import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

import java.io.File;

public final class RecordToggleListener implements View.OnClickListener {
    private MainActivity activity;

    public RecordToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (MainActivity.checkPermissions(this.activity)) {
            String fileName;
            if (!RecorderService.isRecording()) {
                // checkMicrophone runs first, and requestPermissionsIfNeeded is evaluated only
                // when it returns true, because && stops at the first false.
                if (this.activity.checkMicrophone() && MainActivity.requestPermissionsIfNeeded(MainActivity.getActivity(this.activity), 2369)) {
                    this.activity.refreshStoragePaths(MainActivity.getContext(this.activity));
                    // The state is set to started before startRecording, so the service sees it
                    // at once.
                    RecorderService.STATE_RECORDING = RecorderService.STATE_START;
                    if (this.activity.startRecording()) {
                        MainActivity.restartUpdateTimer(this.activity);
                        MainActivity.getRecordButton(this.activity).setBackgroundResource(R.drawable.btn_stop_recorder);
                        MainActivity.beginBlink(this.activity, MainActivity.getRecordTab(this.activity));
                        this.activity.setControlState(1);
                    }
                }
            } else {
                this.activity.setControlState(2);
                this.activity.blinkStopped = true;
                this.activity.resetRecordingUi();

                try {
                    // Ends the recorder itself, so the file is finished before it is renamed.
                    this.activity.stopRecording();
                } catch (Exception ex) {
                }

                MainActivity.getRecordTab(this.activity).setBackgroundResource(R.drawable.ic_recording_an0);
                fileName = RecorderService.getFilePath();
                if ((new File(fileName)).exists()) {
                    // The rename dialog gets the path with .temp replaced by .wav, so rec.temp
                    // becomes rec.wav; the dialog is skipped if no file exists at the path.
                    MainActivity.showRenameDialog(this.activity, fileName.replace(".temp", ".wav"), true);
                }
            }
        } else {
            // Sends the storage and audio permissions to PermissionUtils with request code 0 when
            // checkPermissions fails.
            PermissionUtils.requestPermissions(this.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, 0);
        }
    }
}
