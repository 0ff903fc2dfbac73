/*
 * Records audio to a WAV file in an Android service driven by integer action codes in start
 * intents. A start action reads the channel, sample rate and file name from extras and starts a
 * new WavRecorder. Resume and pause go to that recorder, and any other code stops it and posts a
 * stopped notification that opens the file. The recording flag in RecorderService is set on start
 * and cleared on finish. A call-state listener is registered on create and removed on destroy.
 */
package ar.almefen.recorder.wav;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.R;

import java.io.File;

import unnamed.NotificationBuilder;
import unnamed.PhoneCallListener;
import unnamed.WavRecorder;

public class WAVRecordService extends Service {
	/**
	 * Static defaults that each start action overwrites with its extras, shared by all instances
	 * of the service.
	 */
	private static int sampleRate = 44100;
	private static int channelConfig = AudioFormat.CHANNEL_IN_MONO;
	/**
	 * Holds the name with ".wav" appended; finishRecording builds the notification's file URI from
	 * it.
	 */
	private static String fileName;
	private static String actionKey = "action";
	private static int actionStart = 1;
	private static int actionPause = 3;
	private static int actionResume = 4;

	private WavRecorder recorder;
	public Context context;
	private NotificationManager notificationManager;
	private TelephonyManager telephonyManager;
	/**
	 * The listener is handed this service, so call events can reach the static helpers below.
	 */
	private final PhoneStateListener phoneStateListener = new PhoneCallListener(this);

	/**
	 * Tells the main screen, on the in-app bus it listens to, that a call ended the recording.
	 */
	public static void broadcastIncomingCall(final WAVRecordService service) {
		Intent intent = new Intent("com.android.misoundrecorder.broadcast");
		intent.putExtra("is_imcoming_call", true);
		LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
		
	}

	/**
	 * Static entry point that delegates to the private instance method, letting code that holds
	 * only a service reference end the recording.
	 */
	public static void finishRecording(WAVRecordService service,
			Context context) {
		 service.finishRecording(context);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is refused, so the service is controlled only through start intents.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		final int events = PhoneStateListener.LISTEN_CALL_STATE;
		telephonyManager.listen(phoneStateListener, events);
		context = this;
	}

	@SuppressLint("NewApi")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Bundle extras = null;
		if (intent != null) {
			extras = intent.getExtras();

		}
		if (extras != null && extras.containsKey(actionKey)) {
			// A value of 0 or any code other than 1, 3 or 4 falls through to the finishing branch.
			int action = extras.getInt(actionKey, 0);
			if (action == actionStart) {
				channelConfig = extras.getInt("chanel");
				sampleRate = extras.getInt("sample_rate");
				fileName = extras.getString("file_name");
				fileName = fileName + ".wav";

				recorder = new WavRecorder(context);
				recorder.setFileName(fileName);
				recorder.setChannelConfig(channelConfig);
				recorder.setSampleRate(sampleRate);
				recorder.start();
				RecorderService.setRecording(true);
				// The recording notification is posted only when the keep-notification preference
				// is off.
				if (!SoundRecorderPreferenceActivity.getKeepNotification(context)) {
					Notification notification = RecorderService.recordingNotification(this);
					// Assigning flags replaces any set by the notification's builder, leaving only
					// the ongoing flag.
					notification.flags = Notification.FLAG_ONGOING_EVENT;
					notificationManager.notify(RecorderService.NOTIFICATION_ID, notification);
				}

			} else if (action == actionResume) {

				// Needs an earlier start action on this instance, since recorder is assigned only
				// there.
				recorder.resume();

			} else if (action == actionPause) {

				recorder.pause();
			}

			else {
				// The Context cast selects the private one-argument overload.
				finishRecording((Context) this);
			}
		}
		// With START_STICKY the system may restart the service with a null intent, which the null
		// checks above treat as no action.
		return START_STICKY;
	}

	private void finishRecording(Context context) {
		recorder.stop();
		RecorderService.setRecording(false);
		if (!SoundRecorderPreferenceActivity.getKeepNotification(context)) {
			Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
			notificationIntent.setDataAndType(Uri.fromFile(new File(fileName)), "audio/*");
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			Notification notification = new NotificationBuilder(this)
					.setContentIntent(contentIntent)
					.setSmallIcon(R.drawable.recordhot_48)
					.setTicker(getString(R.string.notification_stopped))
					.setWhen(System.currentTimeMillis())
					.setOngoing(true)
					.setContentText(getString(R.string.app_name))
					.setContentTitle(getString(R.string.notification_stopped)).build();
			// Overwrites the flags from build(), so only auto-cancel remains and a tap dismisses
			// the notification.
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			// Reusing the recording notification's ID replaces that notification instead of adding
			// a second one.
			notificationManager.notify(RecorderService.NOTIFICATION_ID,
					notification);
		}

	}

	@Override
	public void onDestroy() {
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		// stop only while the recorder is still active
		if (recorder != null
				&& (recorder.getState() == 2 || recorder.getState() == 3)) {
			recorder.stop();
		}
		super.onDestroy();
	}

}
