/*
 * Moves the file player to the position the user picks on the progress bar, seeking both when a
 * touch on the bar starts and when it is released.
 */
package unnamed;

import android.widget.SeekBar;

import com.selvovio.voicerecorder.audiorecorder.free.FilePlayActivity;

public final class FilePlaySeekListener implements SeekBar.OnSeekBarChangeListener {
    private FilePlayActivity activity;

    public FilePlaySeekListener(FilePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        FilePlayActivity.seekPlayer(this.activity, seekBar.getProgress());
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        FilePlayActivity.seekPlayer(this.activity, seekBar.getProgress());
    }

    /**
     * Left empty, so no seek happens while the thumb is being dragged; only touch start and
     * release move playback.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
}
