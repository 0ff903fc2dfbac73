/*
 * Starts SettingActivity on top of the list screen. The list activity is not finished, so Back
 * returns to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;
import com.selvovio.voicerecorder.audiorecorder.free.R;
import com.selvovio.voicerecorder.audiorecorder.free.SettingActivity;

/**
 * Opens the settings from the list screen's setting tab.
 */
public final class SettingTabClickListener implements View.OnClickListener {
    private ListFileActivity activity;

    public SettingTabClickListener(ListFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, SettingActivity.class);
        this.activity.startActivity(intent);
        // This must follow startActivity, because it sets the enter and exit animations for that
        // transition in place of the defaults.
        this.activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }
}
