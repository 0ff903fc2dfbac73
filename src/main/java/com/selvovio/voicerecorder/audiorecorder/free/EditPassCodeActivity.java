/*
 * Runs the passcode dialog, in which each entered code is handled by onPassCodeEntered. onCreate
 * reads the action and wires PasswordView to a PassCodeInputListener. Progress is kept in two
 * fields: oldPassChecked marks that the current code was confirmed, and newPassCode holds the
 * first entry of a new code until it is confirmed. The view is cleared after every entry.
 */
package com.selvovio.voicerecorder.audiorecorder.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.view.PasswordView;

import unnamed.PassCodeInputListener;

/**
 * Creates, changes or removes the passcode, as the "action" extra says: a new code is entered
 * twice; changing or removing it first asks the current code. The code and the on/off flag are
 * kept by SoundRecorderPreferenceActivity, whose getPassEnable the settings screen reads.
 */
public class EditPassCodeActivity extends Activity {
    private PasswordView passwordView;
    private TextView promptText;
    /**
     * A null action or any other value takes the create path, which asks for a new code twice.
     */
    private String action;
    private boolean oldPassChecked;
    private String newPassCode;

    public static void resetPassCode(EditPassCodeActivity activity) {
        activity.passwordView.setPassword("");
    }

    public static PasswordView getPasswordView(EditPassCodeActivity activity) {
        return activity.passwordView;
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Change, traced: a wrong old code only shows a message; the right one sets oldPassChecked;
     * the next entry goes into newPassCode; a matching repeat saves it and finishes. A mismatched
     * repeat clears newPassCode and asks again, without asking for the old code a second time.
     */
    public static void onPassCodeEntered(EditPassCodeActivity activity, String passCode) {
        // Removing and changing check the stored code first; a wrong one is refused.
        if (("passcode_action_destroy".equals(activity.action)
                || "passcode_action_change".equals(activity.action)) && !activity.oldPassChecked) {
            if (!passCode.equals(SoundRecorderPreferenceActivity.getPassCode(activity))) {
                activity.showMessage(activity.getString(R.string.pass_wrong));
            } else if ("passcode_action_destroy".equals(activity.action)) {
                // Passing null clears the on/off flag but leaves the stored code.
                SoundRecorderPreferenceActivity.setPassCode(activity, null);
                activity.finish();
            } else {
                activity.oldPassChecked = true;
                activity.promptText.setText(R.string.pass_enter);
            }
        } else if (activity.newPassCode == null) {
            activity.newPassCode = passCode;
            activity.promptText.setText(R.string.pass_confirm);
        } else if (activity.newPassCode.equals(passCode)) {
            SoundRecorderPreferenceActivity.setPassCode(activity, passCode);
            activity.finish();
        } else {
            activity.newPassCode = null;
            activity.showMessage(activity.getString(R.string.pass_not_match));
            activity.promptText.setText(R.string.pass_enter);
        }
        // This also runs in the branches that call finish().
        resetPassCode(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_edit_pass_code);
        action = getIntent().getStringExtra("action");
        promptText = (TextView) findViewById(R.id.txt_pass_prompt);
        passwordView = (PasswordView) findViewById(R.id.password_view);
        passwordView.setListener(new PassCodeInputListener(this));
        // Other actions keep the prompt the layout starts with.
        if ("passcode_action_destroy".equals(action) || "passcode_action_change".equals(action)) {
            promptText.setText(R.string.pass_enter_old);
        }
    }
}
