/*
 * Shows the microphone gain screen from static state in RecorderService: dBGainHandler sets the
 * seek bar, and isHandler chooses between the handle and auto modes. Alpha 1 marks the active mode
 * and 0.5 the inactive one, and the seek bar is enabled only when isHandler is true. Listener
 * classes handle later changes, reaching the private views through the static getters.
 */
package com.selvovio.voicerecorder.audiorecorder.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.android.misoundrecorder.RecorderService;

import unnamed.GainModeChangeListener;
import unnamed.MicGainSeekBarListener;
import unnamed.BackPressListener;

public class MicroAudjustActivity extends Activity {
	private LinearLayout backLayout, hideLayout;
	private SeekBar gainSeekBar;
	private RadioButton handleRadio, autoRadio;

	/**
	 * These static getters give code outside the class access to the private views.
	 */
	public static LinearLayout getHideLayout(MicroAudjustActivity activity) {
		return activity.hideLayout;
	}
	public static RadioButton getHandleRadio(MicroAudjustActivity activity) {
		return activity.handleRadio;
	}
	public static RadioButton getAutoRadio(MicroAudjustActivity activity) {
		return activity.autoRadio;
	}
	public static SeekBar getGainSeekBar(MicroAudjustActivity activity) {
		return activity.gainSeekBar;
	}
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The status bar color needs API 21.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.rgb(82, 57, 99));
		}
		setContentView(R.layout.activity_micro_audjust);
		backLayout = (LinearLayout) findViewById(R.id.layout_back_micro_audjust);
		gainSeekBar = (SeekBar) findViewById(R.id.progress_seekbar_micro_audjust);
		hideLayout = (LinearLayout) findViewById(R.id.layout_hide_micro_audjust);
		handleRadio = (RadioButton) findViewById(R.id.rad_button_handle);
		autoRadio = (RadioButton) findViewById(R.id.rad_button_auto);
		// The progress is set while the seek bar still has its default maximum; setMax(10) below
		// then lowers any value above 10 to 10.
		gainSeekBar.setProgress(RecorderService.dBGainHandler);
		if (RecorderService.isHandler) {
			hideLayout.setAlpha(1f);
			handleRadio.setAlpha(1f);
			autoRadio.setAlpha(0.5f);
			gainSeekBar.setEnabled(RecorderService.isHandler);
		}else {
			hideLayout.setAlpha(0.5f);
			handleRadio.setAlpha(0.5f);
			autoRadio.setAlpha(1f);
			gainSeekBar.setEnabled(RecorderService.isHandler);
		}
		gainSeekBar.setMax(10);
		// Attached only after the starting progress and maximum are set, so setting them does not
		// reach MicGainSeekBarListener.
		gainSeekBar.setOnSeekBarChangeListener(new MicGainSeekBarListener(this));
		backLayout.setOnClickListener(new BackPressListener(this));
		RadioGroup gainRadioGroup = (RadioGroup) findViewById(R.id.rad_group_micro_audjust);
		// The group is checked before its listener is set, so this first check does not reach
		// GainModeChangeListener.
		if (RecorderService.isHandler) {
			gainRadioGroup.check(R.id.rad_button_handle);
		}else {
			gainRadioGroup.check(R.id.rad_button_auto);
		}
		gainRadioGroup.setOnCheckedChangeListener(new GainModeChangeListener(this));
	}
}
