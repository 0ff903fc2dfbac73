package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.android.misoundrecorder.RecorderService;

import ar.almefen.recorder.wav.WAVRecordService;

/**
 * A call ringing or answered while the service records ends the recording and tells the main
 * screen.
 */
public final class PhoneCallListener extends PhoneStateListener {
    private final WAVRecordService service;

    public PhoneCallListener(WAVRecordService service) {
        this.service = service;
    }

    /**
     * Only ringing or off-hook counts. A return to idle is ignored, and so is any call when
     * nothing records.
     */
    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        if ((state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK)
                && RecorderService.isRecording()) {
            // The recording is finished before the main screen is told, both through the same
            // service.
            WAVRecordService.finishRecording(service, service.context);
            WAVRecordService.broadcastIncomingCall(service);
        }
    }
}
