/*
 * Shares the file open in the player, first by its main path and, if that attempt throws, by the
 * activity's extra path instead.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.FilePlayActivity;

public final class FilePlayShareListener implements View.OnClickListener {
    private FilePlayActivity activity;

    public FilePlayShareListener(FilePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            FilePlayActivity.shareFile(this.activity, FilePlayActivity.getFilePath(this.activity));
        } catch (Exception e) {
            // The fallback is skipped when the extra path is null or empty, so a failed first
            // share then has no effect.
            if (FilePlayActivity.getExtraFilePath(this.activity) != null && !FilePlayActivity.getExtraFilePath(this.activity).isEmpty()) {
                FilePlayActivity.shareFile(this.activity, FilePlayActivity.getExtraFilePath(this.activity));
            }
        }
    }
}
