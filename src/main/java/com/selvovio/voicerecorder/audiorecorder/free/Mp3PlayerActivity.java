/*
 * Plays a list of recordings handed over as a serialized FileList plus a start position.
 * startPlayback builds a MediaPlayer for filePath only when none exists or the path has changed;
 * otherwise it resumes. While playing, updateProgress moves the seek bar every 100 ms through
 * progressRunnable and stops rescheduling once playback halts. resetPlayer removes the pending
 * updates before it releases the player. The static accessors and the index helpers let the
 * listener classes move through the list and change the current record, path and status.
 */
package com.selvovio.voicerecorder.audiorecorder.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.SeekBar;

import unnamed.PlayerDeleteCancelListener;
import unnamed.PlayerDeleteConfirmListener;
import unnamed.DialogDismissListener;
import unnamed.FileList;
import unnamed.PlaybackCompletionListener;
import unnamed.ProgressUpdateRunnable;
import unnamed.RecordedFile;
import unnamed.RecorderConstants;

/**
 * Player for a playlist handed over in the extras. It has no screen of its own; FilePlayActivity
 * reads its extra keys. Static accessors let the listener classes read and change the private state.
 */
public class Mp3PlayerActivity extends Activity {
	// The list and the playlist are one key, so a list written under one is read under the other.
	public static final String EXTRA_FILE_LIST = "extra_file_list";
	public static final String EXTRA_PLAYLIST = EXTRA_FILE_LIST;
	public static final String EXTRA_POSITION = "extra_position";

	private MediaPlayer mediaPlayer;
	/**
	 * Holds the path the current MediaPlayer was prepared with. Comparing it to filePath is how
	 * startPlayback decides whether the player can be reused.
	 */
	private String playerPath;
	private SeekBar seekBar;
	private ImageButton nextButton;
	private FileList fileList;
	private int currentIndex;
	private RecordedFile currentRecord;
	private String filePath;
	/**
	 * Holds the last value given to setStatus.
	 */
	private int status;
	private Dialog deleteDialog;
	private Handler handler = new Handler();
	/**
	 * updateProgress posts this with a 100 ms delay while playback runs.
	 */
	private Runnable progressRunnable = new ProgressUpdateRunnable(this);

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Without a list, currentRecord and filePath stay null.
		fileList = (FileList) getIntent().getSerializableExtra(EXTRA_FILE_LIST);
		currentIndex = getIntent().getIntExtra(EXTRA_POSITION, 0);
		if (fileList != null) {
			currentRecord = fileList.getFiles().get(currentIndex);
			filePath = currentRecord.getFile().getAbsolutePath();
		}
	}

	public static MediaPlayer getMediaPlayer(Mp3PlayerActivity activity) {
		return activity.mediaPlayer;
	}

	public static SeekBar getSeekBar(Mp3PlayerActivity activity) {
		return activity.seekBar;
	}

	public static ImageButton getNextButton(Mp3PlayerActivity activity) {
		return activity.nextButton;
	}

	public static String getFilePath(Mp3PlayerActivity activity) {
		return activity.filePath;
	}

	public static void setFilePath(Mp3PlayerActivity activity, String path) {
		activity.filePath = path;
	}

	public static int getCurrentIndex(Mp3PlayerActivity activity) {
		return activity.currentIndex;
	}

	/**
	 * This returns the index from before the step. For example, 2 returns 2 and leaves the field
	 * at 3. decrementIndex works the same way.
	 */
	public static int incrementIndex(Mp3PlayerActivity activity) {
		return activity.currentIndex++;
	}

	public static int decrementIndex(Mp3PlayerActivity activity) {
		return activity.currentIndex--;
	}

	public static FileList getFileList(Mp3PlayerActivity activity) {
		return activity.fileList;
	}

	public static RecordedFile getCurrentRecord(Mp3PlayerActivity activity) {
		return activity.currentRecord;
	}

	public static void setCurrentRecord(Mp3PlayerActivity activity, RecordedFile item) {
		activity.currentRecord = item;
	}

	public static void seekTo(Mp3PlayerActivity activity, int position) {
		if (activity.mediaPlayer != null) {
			activity.mediaPlayer.seekTo(position);
		}
	}

	/**
	 * The update reschedules itself only while the player is playing, so a pause, a completion or
	 * resetPlayer ends the loop.
	 */
	public static void updateProgress(Mp3PlayerActivity activity) {
		if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
			if (activity.seekBar != null) {
				activity.seekBar.setProgress(activity.mediaPlayer.getCurrentPosition());
			}
			activity.handler.postDelayed(activity.progressRunnable, 100);
		}
	}

	public static void pausePlayback(Mp3PlayerActivity activity) {
		if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
			activity.mediaPlayer.pause();
		}
		// The status becomes paused even when nothing was playing.
		setStatus(activity, RecorderConstants.statusPaused);
	}

	public static void resetPlayer(Mp3PlayerActivity activity) {
		// Pending updates are removed first, so no queued callback reaches the player after it is
		// released.
		activity.handler.removeCallbacks(activity.progressRunnable);
		if (activity.mediaPlayer != null) {
			activity.mediaPlayer.release();
			activity.mediaPlayer = null;
		}
	}

	/**
	 * Resumes the player if it holds the current path, otherwise plays the current path from the start.
	 */
	public void startPlayback() {
		try {
			// Changing filePath alone does not stop the old player; the switch happens on the next
			// startPlayback.
			if (mediaPlayer == null || !filePath.equals(playerPath)) {
				resetPlayer(this);
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setDataSource(filePath);
				mediaPlayer.prepare();
				mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
				playerPath = filePath;
				if (seekBar != null) {
					// The duration is in milliseconds, the same unit as getCurrentPosition in
					// updateProgress.
					seekBar.setMax(mediaPlayer.getDuration());
				}
			}
			mediaPlayer.start();
			updateProgress(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Whether to pause or start depends only on whether player is playing right now.
	 */
	public static void togglePlayback(Mp3PlayerActivity activity, MediaPlayer player, boolean flag) {
		if (player != null && player.isPlaying()) {
			pausePlayback(activity);
		} else {
			activity.startPlayback();
		}
	}

	/**
	 * A stopped status (the file was deleted) also drops the player.
	 */
	public static void setStatus(Mp3PlayerActivity activity, int status) {
		// Statuses other than stopped are only stored.
		activity.status = status;
		if (status == RecorderConstants.statusStopped) {
			resetPlayer(activity);
		}
	}

	public static void showDeleteDialog(Mp3PlayerActivity activity, String title, String message, String path) {
		// The dialog is kept in a field so the listeners can reach it through getDeleteDialog.
		activity.deleteDialog = new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, new PlayerDeleteConfirmListener(activity, path))
				.setNegativeButton(android.R.string.cancel, new PlayerDeleteCancelListener(activity)).create();
		activity.deleteDialog.show();
	}

	public static Dialog getDeleteDialog(Mp3PlayerActivity activity) {
		return activity.deleteDialog;
	}

	public static AlertDialog showWarningDialog(Mp3PlayerActivity activity, String title, String message) {
		AlertDialog dlgMessage = new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(activity.getString(android.R.string.ok),
						new DialogDismissListener(activity)).create();
		dlgMessage.show();
		return dlgMessage;
	}

	public static Context getAppContext(Mp3PlayerActivity activity) {
		// The application context outlives this activity.
		return activity.getApplicationContext();
	}
}
