/*
 * Asks FileUtils to open the recordings folder, using the context held by the settings activity.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.SettingActivity;

public final class OpenSaveFolderClickListener implements View.OnClickListener {
    private SettingActivity activity;
    public OpenSaveFolderClickListener(SettingActivity parentActivity)
    {
        this.activity = parentActivity;
    }
    @Override
    public final void onClick(View v) {
        // Any exception from opening the folder is printed and swallowed, so a failure leaves the
        // settings screen as it was.
        try {
        	FileUtils.openFolder(activity.context);
        }catch(Exception e){
        	e.printStackTrace();
        }
    }
}
