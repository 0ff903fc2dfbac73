/*
 * Seek bar listener that writes each progress value into both the manual and the applied gain
 * fields of RecorderService; starting and stopping a drag do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import com.android.misoundrecorder.RecorderService;
import com.selvovio.voicerecorder.audiorecorder.free.MicroAudjustActivity;

public final class MicGainSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public MicGainSeekBarListener(MicroAudjustActivity activity) {

    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Drags and programmatic changes both update the gain, because fromUser is not
            // checked.
            RecorderService.dBGainHandler = progress;
            RecorderService.dBGain = progress;
    }
}
