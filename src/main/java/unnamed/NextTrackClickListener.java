/*
 * Advances Mp3PlayerActivity to the next recorded file in its list and starts playing it; a tap on
 * the last item does nothing.
 */
package unnamed;

import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.Mp3PlayerActivity;

public final class NextTrackClickListener implements View.OnClickListener {
    private Mp3PlayerActivity activity;

    public NextTrackClickListener(Mp3PlayerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        try {
            // With three files, index 2 is the last, so a tap there is ignored; at index 0 or 1
            // the index moves forward by one.
            if (Mp3PlayerActivity.getCurrentIndex(this.activity) !=
                    Mp3PlayerActivity.getFileList(this.activity).getFiles().size() - 1) {
                Mp3PlayerActivity.incrementIndex(this.activity);
                // The old player is reset before the new record and path are set and playback
                // starts.
                Mp3PlayerActivity.resetPlayer(this.activity);
                Mp3PlayerActivity.setCurrentRecord(this.activity,
                        (RecordedFile) Mp3PlayerActivity.getFileList(this.activity)
                                .getFiles().get(Mp3PlayerActivity.getCurrentIndex(this.activity))
                );
                Mp3PlayerActivity.setFilePath(this.activity, Mp3PlayerActivity.getCurrentRecord
                        (this.activity).getFile().getAbsolutePath());
                this.activity.startPlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
