/*
 * Opens the file-type dialog only while RecorderService reports that no recording is in progress.
 * Clicks made during a recording are ignored, so the output format cannot be switched
 * mid-recording.
 */
package unnamed;

import android.view.View;

import com.android.misoundrecorder.RecorderService;
import com.selvovio.voicerecorder.audiorecorder.free.SettingActivity;

public final class FileTypeClickListener implements View.OnClickListener{

	private SettingActivity activity;
    public FileTypeClickListener(SettingActivity parentActivity)
    {
        this.activity = parentActivity;
    }
	@Override
	public final void onClick(View v) {
		//check is recording
		if(!RecorderService.isRecording())
			SettingActivity.showFileTypeDialog(activity);
	}
}
