/*
 * Sends both directions of the pass-code switch to EditPassCodeActivity. Turning the switch on
 * starts the flow for creating a new code; turning it off starts the removal flow.
 */
package unnamed;

import android.content.Intent;
import android.widget.CompoundButton;

import com.selvovio.voicerecorder.audiorecorder.free.EditPassCodeActivity;
import com.selvovio.voicerecorder.audiorecorder.free.SettingActivity;

public final class PassCodeToggleListener implements CompoundButton.OnCheckedChangeListener
{
	private SettingActivity activity;
    public PassCodeToggleListener(SettingActivity parentActivity) {
		this.activity = parentActivity;
		
	}

	@Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	// This also runs when PassEnableClickListener sets the switch from code, so a click on the
    	// row starts the same flows as touching the switch.
    	if(isChecked){
			Intent intent = new Intent(activity, EditPassCodeActivity.class);
			intent.putExtra("action", "passcode_action_create_new");
			activity.startActivity(intent);
		}else{
	 		Intent intent = new Intent(activity, EditPassCodeActivity.class);
			intent.putExtra("action", "passcode_action_destroy");
			activity.startActivity(intent);
		}
    }
}
