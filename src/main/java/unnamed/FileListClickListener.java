/*
 * Click handler that opens ListFileActivity, building the intent from the context that
 * MainActivity.getContext returns and starting it from the stored activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;
import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

public final class FileListClickListener implements View.OnClickListener {
    private MainActivity activity;

    public FileListClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(MainActivity.getContext(this.activity), ListFileActivity.class);
        this.activity.startActivity(intent);
    }
}
