/*
 * Seeks the player activity to the seek bar's position both when a touch starts and when it ends;
 * changes while dragging are ignored, so playback jumps only at those two points.
 */
package unnamed;

import android.widget.SeekBar;

import com.selvovio.voicerecorder.audiorecorder.free.Mp3PlayerActivity;

public final class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private Mp3PlayerActivity activity;

    public ProgressSeekBarListener(Mp3PlayerActivity activity) {
        this.activity = activity;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        Mp3PlayerActivity.seekTo(this.activity, seekBar.getProgress());
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
        Mp3PlayerActivity.seekTo(this.activity, seekBar.getProgress());
    }
}
