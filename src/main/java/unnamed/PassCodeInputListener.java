/*
 * Receives pass code input from the password view and forwards it to the edit activity: entered
 * codes go to onPassCodeEntered, while finishing or exiting editing resets the code.
 */
package unnamed;

import com.selvovio.voicerecorder.audiorecorder.free.EditPassCodeActivity;

public class PassCodeInputListener {
    public final EditPassCodeActivity activity;

    public PassCodeInputListener(EditPassCodeActivity activity) {
        this.activity = activity;
    }

    public PassCodeInputListener(EditPassCodeActivity activity, byte marker) {
        this(activity);
    }

    public void recordTimestamp() {
        System.nanoTime();
    }

    public void finishEditing() {
        EditPassCodeActivity.resetPassCode(this.activity);
    }

    public void setPassCode(String passCode) {
        // Pass codes are limited to four characters
        if (passCode.length() > 4) {
            // Longer input is cut to its first four characters, shown back in the view and
            // followed by a warning before the trimmed code is passed on, e.g. "123456" becomes
            // "1234".
            passCode = passCode.substring(0, 4);
            EditPassCodeActivity.getPasswordView(this.activity).setPassword(passCode);
            this.activity.showMessage(this.activity.getString(com.selvovio.voicerecorder.audiorecorder.free.R.string.too_long_pass));
        }

        EditPassCodeActivity.onPassCodeEntered(this.activity, passCode);
    }

    public void exitEditing() {
        EditPassCodeActivity.resetPassCode(this.activity);
    }
}
