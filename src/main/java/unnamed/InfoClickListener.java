/*
 * Click handler that starts InfoActivity with an explicit intent built from the stored
 * MainActivity; the clicked view itself is not used.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.InfoActivity;
import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

public final class InfoClickListener implements View.OnClickListener {
    private MainActivity activity;

    public InfoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, InfoActivity.class);
        this.activity.startActivity(intent);
    }
}
