/*
 * Plays one recording with a MediaPlayer, draws its waveform in a VisualizerView, and tracks the
 * position on a seek bar and an elapsed-time label. onCreate either opens a FileList playlist at a
 * given position or takes a single file path from the intent, then calls playFile. playFile
 * prepares and starts the player, and updateElapsedTime posts a progress runnable every 100 ms.
 * Separate listener classes handle the buttons, seeking and completion, reaching private state
 * through the static methods below. releasePlayer stops and resets the player and must run before
 * another file is loaded; onDestroy also releases the player and cancels the tab animation timer.
 */
package com.selvovio.voicerecorder.audiorecorder.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.android.misoundrecorder.UtilsFun;
import com.pheelicks.visualizer.VisualizerView;

import java.io.File;
import java.io.IOException;
import java.sql.Date;
import java.util.Locale;
import java.util.Timer;

import unnamed.FilePlayDetailListener;
import unnamed.FilePlayBackListener;
import unnamed.FilePlayCompletionListener;
import unnamed.FilePlayEditListener;
import unnamed.FilePlayShareListener;
import unnamed.FilePlayPauseListener;
import unnamed.FilePlaySeekListener;
import unnamed.FileList;
import unnamed.NextClickListener;
import unnamed.OkClickListener;
import unnamed.PrevClickListener;
import unnamed.ProgressRunnable;
import unnamed.RecordTabAnimationTask;
import unnamed.RecordedFile;
import unnamed.WaveRenderer;

public class FilePlayActivity extends Activity implements View.OnClickListener {
	private MediaPlayer mediaPlayer;
	private VisualizerView visualizerView;
	private ImageView playPauseView, recordTabView;
	private SeekBar progressSeekBar;
	private TextView elapseTimeText, durationText, titleText;
	private ImageButton nextButton, prevButton, firstButton, lastButton;
	private LinearLayout backLayout, uploadLayout, splitLayout, detailLayout;
	public boolean paused;
	public int animationFrame = 0;
	private FileList recordList;
	private int currentIndex;
	/**
	 * Loaded from timer_format_remain in onCreate and filled with three values (hours, minutes,
	 * seconds) whenever a time reaches one hour.
	 */
	private String remainFormat = "";
	private String filePath;
	private String fileName;
	private RecordedFile currentItem;
	private String storageRoot;
	private String extraFilePathValue = "";
	/**
	 * Created while the activity is built on the main thread, so runnables posted through it run
	 * on the main thread.
	 */
	private Handler handler = new Handler();
	private Runnable progressRunnable = new ProgressRunnable(this);
	/**
	 * Runs RecordTabAnimationTask on the Timer's own background thread until onDestroy cancels it.
	 */
	private Timer animationTimer;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Hide default ActionBar of Android
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_k_player);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.rgb(70, 47, 82));
		}
		// View Player
		playPauseView = (ImageView) findViewById(R.id.btn_play_pause);
		nextButton = (ImageButton) findViewById(R.id.btn_next);
		prevButton = (ImageButton) findViewById(R.id.btn_prev);
		lastButton = (ImageButton) findViewById(R.id.btn_last);
		firstButton = (ImageButton) findViewById(R.id.btn_first);
		visualizerView = (VisualizerView) findViewById(R.id.k_visualizerView);
		progressSeekBar = (SeekBar) findViewById(R.id.progress_seekbar);
		elapseTimeText = (TextView) findViewById(R.id.elapse_time);
		durationText = (TextView) findViewById(R.id.duration_time);
		titleText = (TextView) findViewById(R.id.tv_title);
		// IMG layout
		backLayout = (LinearLayout) findViewById(R.id.image_back);
		splitLayout = (LinearLayout) findViewById(R.id.image_split);
		detailLayout = (LinearLayout) findViewById(R.id.image_detail);
		uploadLayout = (LinearLayout) findViewById(R.id.image_upload);
		remainFormat = getString(R.string.timer_format_remain);
		recordTabView = (ImageView) findViewById(R.id.tab_record);
		ImageView aView = recordTabView;
		animationTimer = new Timer();
		paused = false;
		// The first run is immediate, then one run every 333 ms, about three frames a second,
		// timed from the scheduled start rather than from the end of the previous run.
		animationTimer.scheduleAtFixedRate(
				new RecordTabAnimationTask(this, aView), 0, 333);

		nextButton.setOnClickListener(new NextClickListener(this));
		prevButton.setOnClickListener(new PrevClickListener(this));
		playPauseView.setOnClickListener(new FilePlayPauseListener(this));
		progressSeekBar.setOnSeekBarChangeListener(new FilePlaySeekListener(
				this));
		backLayout.setOnClickListener(new FilePlayBackListener(this));
		uploadLayout.setOnClickListener(new FilePlayShareListener(this));
		splitLayout.setOnClickListener(new FilePlayEditListener(this));
		detailLayout.setOnClickListener(new FilePlayDetailListener(this));

		// A playlist extra selects list mode; without one, the intent is read as a request to play
		// a single file.
		Object obj = (FileList) getIntent().getExtras().getSerializable(
				Mp3PlayerActivity.EXTRA_PLAYLIST);
		if (obj != null) {
			try {
				recordList = (FileList) getIntent().getExtras().getSerializable(
						Mp3PlayerActivity.EXTRA_PLAYLIST);
				currentIndex = getIntent().getExtras().getInt(
						Mp3PlayerActivity.EXTRA_POSITION, 0);
				// The navigation buttons are disabled at the ends of the list: with three files at
				// index 2 only next is disabled, and a one-file list disables both.
				if (currentIndex == recordList.getFiles().size() - 1) {
					nextButton.setEnabled(false);
				}
				if (currentIndex == 0) {
					prevButton.setEnabled(false);
				}
				currentItem = recordList.getFiles().get(currentIndex);
				fileName = ((RecordedFile) recordList.getFiles().get(currentIndex)).getFile()
						.getName();
				titleText.setText(fileName);
				filePath = currentItem.getFile().getAbsolutePath();
				// The extension is taken from the last dot. A path with no dot makes substring(-1)
				// throw, the catch below prints it, and nothing plays. An .ogg file hides the
				// layout wired to FilePlayEditListener.
				String ext = filePath.substring(filePath.lastIndexOf("."));
				if (ext.equals(".ogg")) {
					splitLayout.setVisibility(View.GONE);
				}
				playFile(filePath);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				// disable next and prev button for player play intent
				nextButton.setEnabled(false);
				prevButton.setEnabled(false);
				lastButton.setEnabled(false);
				firstButton.setEnabled(false);
				extraFilePathValue = getIntent().getExtras().getString(
						"extra_string_file_path");
				titleText.setText(extraFilePathValue);
				filePath = extraFilePathValue;
				// The name is the text after the last '/': "/sdcard/rec/a.mp3" gives "a.mp3", and
				// a path without '/' is used whole.
				fileName = filePath.substring(
						filePath.lastIndexOf("/") + 1, filePath.length());
				String extType = extraFilePathValue.substring(extraFilePathValue
						.lastIndexOf("."));
				if (extType.equals(".ogg")) {
					splitLayout.setVisibility(View.GONE);
				}
				playFile(extraFilePathValue);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Read only after playback has started; showDetailDialog compares filePath against it.
		storageRoot = Environment.getExternalStorageDirectory().toString();

	}

	/**
	 * This and the following static methods give code outside this class read and write access to
	 * private fields and methods.
	 */
	public static int getCurrentIndex(FilePlayActivity activity) {
		return activity.currentIndex;
	}

	public static String setFileName(FilePlayActivity activity, String text) {
		activity.fileName = text;
		return text;
	}

	public static void seekPlayer(FilePlayActivity activity, int position) {
		if (activity.mediaPlayer != null) {
			activity.mediaPlayer.seekTo(position);
		}
	}

	public static String setFilePath(FilePlayActivity activity, String text) {
		activity.filePath = text;
		return text;
	}

	public static FileList getRecordList(FilePlayActivity activity) {
		return activity.recordList;
	}

	/**
	 * Post-increment: with currentIndex 2, the caller gets 2 and the field becomes 3.
	 */
	public static int incrementIndex(FilePlayActivity activity) {
		return activity.currentIndex++;
	}

	public static void playPath(FilePlayActivity activity, String path) {
		activity.playFile(path);
	}

	public static ImageButton getPrevButton(FilePlayActivity activity) {
		return activity.prevButton;
	}

	public static void shareFile(FilePlayActivity activity, String path) {
		try {
			if (path != null) {
				new File(path);
				try {
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
					intent.putExtra(Intent.EXTRA_STREAM,
							Uri.parse("file://" + path));
					intent.setType("audio/mpeg");
					activity.startActivity(Intent.createChooser(intent, activity
							.getResources().getString(R.string.common_share)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				activity.showMessageDialog(activity.getResources().getString(
						R.string.title_warning), "No file was selected!");
			}
		} catch (Exception e) {
			activity.showMessageDialog(
					activity.getResources().getString(R.string.title_warning),
					activity.getResources().getString(
							R.string.error_to_send_file));
			e.printStackTrace();
		}
	}

	public static String getFileName(FilePlayActivity activity) {
		return activity.fileName;
	}

	public static TextView getTitleText(FilePlayActivity activity) {
		return activity.titleText;
	}

	/**
	 * Resets the player without releasing it, so the same MediaPlayer object can be handed to
	 * playFile again.
	 */
	public static void stopPlayer(FilePlayActivity activity) {
		activity.releasePlayer();
	}

	public static String getFilePath(FilePlayActivity activity) {
		return activity.filePath;
	}

	public static ImageButton getNextButton(FilePlayActivity activity) {
		return activity.nextButton;
	}

	public static int decrementIndex(FilePlayActivity activity) {
		// Post-decrement, like incrementIndex: the caller receives the old index.
		return activity.currentIndex--;
	}

	public static MediaPlayer getMediaPlayer(FilePlayActivity activity) {
		return activity.mediaPlayer;
	}

	public static ImageView getPlayPauseView(FilePlayActivity activity) {
		return activity.playPauseView;
	}

	public static String getExtraFilePath(FilePlayActivity activity) {
		return activity.extraFilePathValue;
	}

	public static SeekBar getProgressSeekBar(FilePlayActivity activity) {
		return activity.progressSeekBar;
	}

	public static void refreshElapsedTime(FilePlayActivity activity) {
		activity.updateElapsedTime();
	}

	/**
	 * The size and modification time come from the file on disk and the duration from mediaPlayer,
	 * so a player must exist before this is called.
	 */
	public final void showDetailDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_detail);

		File f = new File(filePath);

		TextView textViewName = (TextView) dialog
				.findViewById(R.id.dialog_detail_name);
		textViewName.setText(getResources().getString(
				R.string.file_name_dialog)
				+ ": " + fileName);

		long timeInMillis = f.lastModified();
		// java.sql.Date.toString prints only the date part as yyyy-mm-dd, so no time of day is
		// shown.
		Date date = new Date(timeInMillis);

		TextView textViewCreatTime = (TextView) dialog
				.findViewById(R.id.dialog_detail_time_creat);
		textViewCreatTime.setText(getResources().getString(
				R.string.create_time)
				+ " " + date.toString());

		TextView textViewLocation = (TextView) dialog
				.findViewById(R.id.dialog_detail_location);
		textViewLocation.setText(getResources().getString(
				R.string.save_location)
				+ ": " + filePath);

		TextView textViewSize = (TextView) dialog
				.findViewById(R.id.dialog_detail_size);
		textViewSize.setText(getResources().getString(
				R.string.file_size_string)
				+ " " + MainActivity.formatSize(f.length()));

		TextView textViewDuration = (TextView) dialog
				.findViewById(R.id.dialog_detail_duration);
		textViewDuration.setText(getResources().getString(R.string.duration)
				+ " " + formatDuration(mediaPlayer.getDuration()));
		TextView textViewNote = (TextView) dialog.findViewById(R.id.note_location);
		// A plain substring test of the path against the external storage root decides which
		// noteStorage text is shown.
		if (filePath.contains(storageRoot)) {
			textViewNote.setText(UtilsFun.noteStorage(this, false));
		}else {
			textViewNote.setText(UtilsFun.noteStorage(this, true));
		}
		dialog.show();

	}

	/**
	 * One MediaPlayer is reused across files. setDataSource is only valid in the idle state, so a
	 * player that has already played must first be reset through releasePlayer.
	 */
	private void playFile(String filePath) {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		try {
			mediaPlayer.setDataSource(filePath);
			// prepare is synchronous and blocks the UI thread until the file is decoded.
			mediaPlayer.prepare();
		} catch (IllegalArgumentException e) {
			Log.e("IllegalArgumentException", "IllegalArgumentException");
			e.printStackTrace();
		} catch (SecurityException e) {
			Log.e("SecurityException", "SecurityException");
			e.printStackTrace();
		} catch (IllegalStateException e) {
			Log.e("IllegalStateException", "IllegalStateException");
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("IOException", e.toString());
			e.printStackTrace();
			// A file that cannot be opened or decoded is not played.
			showMessageDialog(getString(R.string.title_warning), getString(R.string.msg_file_loading_error));
			return;
		}

		mediaPlayer.setLooping(false);

		titleText.setText(fileName);

		playPauseView.setImageResource(R.drawable.btn_pause);
		// Set max seek bar value
		progressSeekBar.setMax(mediaPlayer.getDuration());
		durationText.setText(formatDuration(mediaPlayer.getDuration()));
		updateElapsedTime();
		// Initialize Visualizer and start play
		this.visualizerView.clearRenderers();
		WaveRenderer mWaveRenderer;
		Paint mWaveLinePaint;
		Paint mWaveFillPaint;
		mWaveLinePaint = new Paint();
		mWaveLinePaint.setStrokeWidth(2f);
		mWaveLinePaint.setAntiAlias(true);
		mWaveLinePaint.setColor(Color.WHITE);

		mWaveFillPaint = new Paint();
		mWaveFillPaint.setStrokeWidth(2f);
		mWaveFillPaint.setAntiAlias(true);
		mWaveFillPaint.setColor(android.graphics.Color
				.argb(255, 255, 85, 0));

		boolean mVertical = true;
		mWaveRenderer = new WaveRenderer(mWaveLinePaint, mWaveFillPaint,
				mVertical);

		visualizerView.addRenderer(mWaveRenderer);
		visualizerView.link(mediaPlayer);
		mediaPlayer.start();

		// Set on every call, so it replaces any completion listener left from an earlier file.
		mediaPlayer.setOnCompletionListener(new FilePlayCompletionListener(this));
	}

	/**
	 * The labels change only while playing, but each call posts progressRunnable again after 100
	 * ms, playing or not; releasePlayer removes any pending post.
	 */
	private void updateElapsedTime() {
		try {
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					int currentPosition = mediaPlayer.getCurrentPosition();
					progressSeekBar.setProgress(currentPosition);
					// Example: a position of 3725000 ms gives 3725 s, which is 1:02:05 through
					// remainFormat.
					long seconds = mediaPlayer.getCurrentPosition() / 1000;
					String time;
					if (seconds >= 3600) {
						time = String.format(Locale.US, remainFormat,
								seconds / 3600, seconds / 60 % 60, seconds % 60);
					} else {
						// Under an hour only minutes and seconds are shown: 125 s gives 02:05.
						time = String.format(Locale.US, "%02d:%02d", seconds
								/ 60 % 60, seconds % 60, Locale.US);
					}
					elapseTimeText.setText(time);
				}
			}
			handler.postDelayed(progressRunnable, 100);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Truncates to whole seconds and never shows less than one: 0 ms or 999 ms gives 00:01, 65000
	 * ms gives 01:05, and 3725000 ms goes through remainFormat with 1, 2 and 5.
	 */
	private String formatDuration(long time) {
		long seconds = time / 1000;
		if (seconds == 0L)
			seconds = 1L;
		String res;
		if (seconds >= 3600) {
			res = String.format(Locale.US, remainFormat, seconds / 3600, seconds / 60 % 60, seconds % 60);
		} else {
			res = String.format(Locale.US, "%02d:%02d", seconds / 60 % 60, seconds % 60);
		}
		return res;
	}

	/**
	 * Keeps the MediaPlayer object and returns it to the idle state. An IllegalStateException, for
	 * example from stop on a player that was never prepared, is printed and ignored. The
	 * visualizer is released here as well, and playFile links it again.
	 */
	private void releasePlayer() {
		try {
			visualizerView.clearRenderers();
			visualizerView.release();
			handler.removeCallbacks(progressRunnable);
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.reset();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// releasePlayer runs first because stop is not allowed on a released player; release then
		// frees the player's native resources.
		releasePlayer();
		animationTimer.cancel();
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}

	/**
	 * Shows the alert and also returns it; its single OK button is handled by OkClickListener.
	 */
	private AlertDialog showMessageDialog(String title, String message) {
		AlertDialog dlgMessage = new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(message)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(getString(android.R.string.ok),
						new OkClickListener(this)).create();
		dlgMessage.show();
		return dlgMessage;
	}

	@Override
	protected void onResume() {
		// The preference is read on every resume, so a change made in settings takes effect on
		// returning here.
		if (SoundRecorderPreferenceActivity.getKeepScreenOn(this)) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		// Any tab click pauses playback and switches to the play icon before the target activity
		// opens.
		try {
			if (mediaPlayer != null) {
				mediaPlayer.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		playPauseView.setImageResource(R.drawable.btn_play);
		Intent intent;
		switch (v.getId()) {

		case R.id.tab_record:
			intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
			break;
		case R.id.tab_file_list:
			intent = new Intent(this, ListFileActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
			break;
		case R.id.tab_setting:
			intent = new Intent(this, SettingActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.enter, R.anim.exit);
			break;

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 with RESULT_OK carries a new file path in the "result" extra; the title
		// and current path switch to it.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			String newPath = data.getStringExtra("result");
			filePath = newPath;
			fileName = filePath.substring(
					filePath.lastIndexOf("/") + 1, filePath.length());
			titleText.setText(fileName);
			try {
				// The reset is needed before playFile can set a new data source. If anything here
				// throws, playFile is tried once more with the same path.
				releasePlayer();
				playFile(filePath);
			} catch (Exception e) {
				playFile(newPath);
			}
		}
	}
}
