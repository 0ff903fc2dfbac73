/*
 * Opens EditPassCodeActivity from the settings screen in change mode. The "action" extra tells
 * that activity which pass-code flow to run.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.EditPassCodeActivity;
import com.selvovio.voicerecorder.audiorecorder.free.SettingActivity;

public final class ChangePassCodeClickListener implements View.OnClickListener
{
	private SettingActivity activity;
    public ChangePassCodeClickListener(SettingActivity parentActivity) {
		this.activity = parentActivity;
		
	}

	@Override
    public final void onClick(View v) {
    	Intent intent = new Intent(activity, EditPassCodeActivity.class);
    	// PassCodeToggleListener uses the same "action" key for its create and destroy values, so
    	// all three flows start the same activity.
    	intent.putExtra("action", "passcode_action_change");
    	activity.startActivity(intent);
    }

}
