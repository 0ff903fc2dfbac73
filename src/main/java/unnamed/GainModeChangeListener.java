/*
 * Switches microphone gain between automatic and manual when the radio selection changes. It
 * writes the choice into RecorderService's static fields and dims the controls that do not apply.
 */
package unnamed;

import android.widget.RadioGroup;

import com.android.misoundrecorder.RecorderService;
import com.selvovio.voicerecorder.audiorecorder.free.MicroAudjustActivity;
import com.selvovio.voicerecorder.audiorecorder.free.R;

public final class GainModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    private MicroAudjustActivity activity;

    public GainModeChangeListener(MicroAudjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.rad_button_auto) {
            // Auto mode dims the manual controls to half opacity, disables the seek bar and resets
            // the applied gain to 0.
            RecorderService.isHandler = false;
            MicroAudjustActivity.getHideLayout(this.activity).setAlpha(0.5F);
            MicroAudjustActivity.getHandleRadio(this.activity).setAlpha(0.5F);
            MicroAudjustActivity.getAutoRadio(this.activity).setAlpha(1.0F);
            MicroAudjustActivity.getGainSeekBar(this.activity).setEnabled(false);
            RecorderService.dBGain = 0;
        }

        if (checkedId == R.id.rad_button_handle) {
            RecorderService.isHandler = true;
            MicroAudjustActivity.getHideLayout(this.activity).setAlpha(1.0F);
            MicroAudjustActivity.getHandleRadio(this.activity).setAlpha(1.0F);
            MicroAudjustActivity.getAutoRadio(this.activity).setAlpha(0.5F);
            MicroAudjustActivity.getGainSeekBar(this.activity).setEnabled(true);
            // Manual mode restores the last value the seek bar stored in dBGainHandler, so a
            // previous manual setting survives a switch to auto and back.
            RecorderService.dBGain = RecorderService.dBGainHandler;
        }

    }
}
