/*
 * Steps the Mp3PlayerActivity player back one recording. It lowers the shared index, pauses
 * playback, loads the record at the new index and its absolute path, and then starts playback
 * again.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.Mp3PlayerActivity;

public final class PrevTrackClickListener implements View.OnClickListener {
    private Mp3PlayerActivity activity;

    public PrevTrackClickListener(Mp3PlayerActivity me) {
        this.activity = me;
    }

    @Override
    public final void onClick(View it) {
        try {
            // At index 0 nothing comes before, so the click is ignored.
            if (Mp3PlayerActivity.getCurrentIndex(this.activity) != 0) {
                Mp3PlayerActivity.decrementIndex(this.activity);
                Mp3PlayerActivity.pausePlayback(this.activity);
                Mp3PlayerActivity.setCurrentRecord(this.activity, (RecordedFile) Mp3PlayerActivity.getFileList(this.activity).getFiles().get(Mp3PlayerActivity.getCurrentIndex(this.activity)));
                Mp3PlayerActivity.setFilePath(this.activity, Mp3PlayerActivity.getCurrentRecord(this.activity).getFile().getAbsolutePath());
                this.activity.startPlayback();
            }
        } catch (Exception ex) {
            // Any failure, such as an index outside the list, is only printed, and the steps after
            // it are skipped.
            ex.printStackTrace();
        }

    }
}
