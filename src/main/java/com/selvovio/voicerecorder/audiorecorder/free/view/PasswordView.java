package com.selvovio.voicerecorder.audiorecorder.free.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import unnamed.PassCodeInputListener;
import unnamed.PasswordSubmitTask;

/**
 * The passcode field: once 4 or more digits are typed, the code is handed to its listener.
 */
public class PasswordView extends EditText {
    private PassCodeInputListener listener;
    private boolean settingPassword;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text the screen puts back itself is not entered again.
                if (!settingPassword && s.length() >= 4) {
                    // Posting runs the submit on a later turn of the message loop, outside this
                    // text-change callback.
                    post(new PasswordSubmitTask(PasswordView.this, s.toString()));
                }
            }
        });
    }

    /**
     * Returns null until setListener has been called.
     */
    public static PassCodeInputListener getListener(PasswordView view) {
        return view.listener;
    }

    public void setListener(PassCodeInputListener listener) {
        this.listener = listener;
    }

    /** Shows the given code without entering it. */
    public void setPassword(String password) {
        // The flag must be set before setText, because setText calls afterTextChanged at once.
        // Without it the shown code would be submitted again.
        settingPassword = true;
        setText(password);
        // Puts the cursor after the last character of the shown code.
        setSelection(password.length());
        settingPassword = false;
    }
}
