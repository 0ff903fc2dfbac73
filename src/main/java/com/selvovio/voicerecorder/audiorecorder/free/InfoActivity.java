/*
 * Sets up the info screen: colours the status bar on API 21 and above, underlines the feedback
 * text, and attaches a click listener from a separate class to each row, the feedback text and the
 * close button. No other state is kept; every action runs in the listener classes.
 */
package com.selvovio.voicerecorder.audiorecorder.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.InfoBackListener;
import unnamed.InfoEmailListener;
import unnamed.InfoFeedbackListener;
import unnamed.InfoRateListener;
import unnamed.ShareAppClickListener;

public class InfoActivity extends Activity {
	private LinearLayout closeLayout, rateAppLayout, shareAppLayout,
			moreAppLayout;
	private TextView feedbackText;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_info);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.rgb(82, 57, 99));
		}
		closeLayout = (LinearLayout) this.findViewById(R.id.image_close);

		feedbackText = (TextView) this.findViewById(R.id.tv_feedback);
		String text_feedback = getResources().getString(
				R.string.text_info_feedback);
		// The text is wrapped in <u> and parsed by Html.fromHtml, so any markup characters in the
		// string resource are read as markup rather than shown.
		text_feedback = "<u>" + text_feedback + "</u>";
		feedbackText.setText(Html.fromHtml(text_feedback));
		rateAppLayout = (LinearLayout) this.findViewById(R.id.layout_rate_app);
		shareAppLayout = (LinearLayout) this
				.findViewById(R.id.layout_share_app);
		moreAppLayout = (LinearLayout) this.findViewById(R.id.layout_more_app);
		// The ids and fields do not match the rows: layout_rate_app holds the feedback row and
		// layout_more_app the rate row.
		rateAppLayout.setOnClickListener(new InfoEmailListener(this));
		shareAppLayout.setOnClickListener(new ShareAppClickListener(this));
		moreAppLayout.setOnClickListener(new InfoRateListener(this));
		closeLayout.setOnClickListener(new InfoBackListener(this));
		feedbackText.setOnClickListener(new InfoFeedbackListener(this));

	}
}
