/*
 * Starts MicroAudjustActivity from the settings screen. The intent is plain: it carries no extras
 * and does not ask for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.MicroAudjustActivity;
import com.selvovio.voicerecorder.audiorecorder.free.SettingActivity;

public final class MicroAdjustClickListener implements View.OnClickListener
{
	private SettingActivity activity;
    public MicroAdjustClickListener(SettingActivity parentActivity) {
		this.activity = parentActivity;
	}

	@Override
    public final void onClick(View v) {
		Intent intent = new Intent(activity, MicroAudjustActivity.class);
		activity.startActivity(intent);
    }
}
