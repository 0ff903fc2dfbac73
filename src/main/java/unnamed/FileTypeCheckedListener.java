/*
 * Handles a choice in the file-type dialog. It stores the format flag through
 * SoundRecorderPreferenceActivity (0 for MP3, 1 for WAV) and swaps the settings icon to match. It
 * then posts a storage-display refresh to the main screen's UI thread and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;
import com.selvovio.voicerecorder.audiorecorder.free.R;
import com.selvovio.voicerecorder.audiorecorder.free.SettingActivity;

public final class FileTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private Dialog dialog;
    private SettingActivity settingActivity;
    public FileTypeCheckedListener(SettingActivity activity, Dialog dialog)
    {
        settingActivity = activity;
        this.dialog = dialog;
    }
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		if(checkedId==R.id.rad_button_file_type_mp3){
			SoundRecorderPreferenceActivity.setIsWav(settingActivity.context, 0);
			settingActivity.fileTypeImage.setImageResource(R.drawable.ic_type_mp3);
		}
		if(checkedId==R.id.rad_button_file_type_wav){
			SoundRecorderPreferenceActivity.setIsWav(settingActivity.context, 1);
			settingActivity.fileTypeImage.setImageResource(R.drawable.ic_type_wav);
		}
		// The refresh is posted through MainActivity's single instance so it runs on that
		// activity's UI thread. RefreshUiRunnable does not keep the listener passed to it.
		MainActivity.getInstance().runOnUiThread(new RefreshUiRunnable(this));
		// The dialog is dismissed after every change, including an id that matches neither button.
		dialog.dismiss();
	}

}
