/*
 * Click handler that opens SettingActivity, building the intent from the context that
 * MainActivity.getContext returns and starting it from the stored activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;
import com.selvovio.voicerecorder.audiorecorder.free.SettingActivity;

public final class SettingsClickListener implements View.OnClickListener {
    private MainActivity activity;

    public SettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(MainActivity.getContext(this.activity), SettingActivity.class);
        this.activity.startActivity(intent);
    }
}
