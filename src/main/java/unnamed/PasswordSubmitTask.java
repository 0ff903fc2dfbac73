/*
 * Runnable that passes its text to the password view's listener as the pass code, and does nothing
 * when no listener is set.
 */
package unnamed;

import com.selvovio.voicerecorder.audiorecorder.free.view.PasswordView;

public final class PasswordSubmitTask implements Runnable {
    private PasswordView view;
    private String text;

    public PasswordSubmitTask(PasswordView view, String text) {
        this.view = view;
        this.text = text;
    }

    public final void run() {
        if (PasswordView.getListener(this.view) != null) {
            PasswordView.getListener(this.view).setPassCode(this.text);
        }

    }
}
