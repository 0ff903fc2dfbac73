/*
 * Opens FilePlayActivity for the recorder's latest file, passing its path under the
 * extra_string_file_path key.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.misoundrecorder.RecorderService;
import com.selvovio.voicerecorder.audiorecorder.free.FilePlayActivity;
import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;
import com.selvovio.voicerecorder.audiorecorder.free.R;

import java.io.File;

public final class OpenPlayerClickListener implements View.OnClickListener {
    private MainActivity activity;

    public OpenPlayerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // If the file is missing, the player is not launched; instead the control state is set to
        // 0 and a long toast reports the loading error.
        if ((new File(RecorderService.getFilePath())).exists()) {
            Intent intent = new Intent(this.activity, FilePlayActivity.class);
            // The path is read from the service again here, so the extra carries the same current
            // value that the existence check saw.
            intent.putExtra("extra_string_file_path", RecorderService.getFilePath());
            this.activity.startActivity(intent);
        } else {
            this.activity.setControlState(0);
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.msg_file_loading_error), Toast.LENGTH_LONG).show();
        }
    }
}
