package com.android.misoundrecorder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;
import com.selvovio.voicerecorder.audiorecorder.free.R;

import unnamed.NotificationBuilder;

/**
 * Holds the recording state the whole app reads, and shows the ongoing recording notice while
 * a recording runs (started with "action_type_v4" = 3 once a recording has begun).
 */
public class RecorderService extends Service {
    /**
     * Shared by notify and removeNotification, so cancelling removes the recording notice.
     */
    public static final int NOTIFICATION_ID = 62343238;
    public static final int STATE_STOP = 0;
    public static final int STATE_START = 1;
    public static final int STATE_PAUSE = 2;
    /** STATE_START or STATE_PAUSE while recording; the writers leave paused audio out. */
    public static int STATE_RECORDING = STATE_STOP;
    /** Elapsed recording seconds. */
    public static int count;
    /** App folder on a secondary volume, null when there is none. */
    public static String pathExtSDCard;
    /** The current save folder. */
    public static String pathLocationTemp = "";
    public static String storageMemory = "";
    public static String storageTime = "";
    public static String storageMemorySDCard = "";
    public static String storageTimeSDCard = "";
    public static boolean isCantCalFreeSpace;
    /** Manual gain mode; dBGainHandler is the slider, dBGain the gain in use (0 in auto). */
    public static boolean isHandler;
    public static int dBGainHandler;
    public static int dBGain;
    public static boolean isStartCut;
    /**
     * Volatile so a write from one thread is seen by every later read on another.
     */
    private static volatile boolean recording;
    private static volatile String filePath;

    public static boolean isRecording() {
        return recording;
    }

    public static void setRecording(boolean isRecording) {
        recording = isRecording;
    }

    /** The file being recorded or last recorded, null before the first. */
    public static String getFilePath() {
        return filePath;
    }

    public static void setFilePath(String path) {
        filePath = path;
    }

    /**
     * Cancels by NOTIFICATION_ID; nothing happens when no notice is shown.
     */
    public static void removeNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The ongoing recording notice; a tap opens the main screen. The WAV service posts it too. */
    public static Notification recordingNotification(Context context) {
        // Request code 0 with the same Intent gives back the same PendingIntent on each call.
        // FLAG_IMMUTABLE is required from Android 12 on.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        return new NotificationBuilder(context)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.recordhot_48)
                .setTicker(context.getString(R.string.notification_recording))
                .setWhen(System.currentTimeMillis())
                .setOngoing(true)
                .setContentText(context.getString(R.string.app_name))
                .setContentTitle(context.getString(R.string.notification_recording))
                .build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Posts only while a recording runs; any other action, or a start after the recording
        // ended, shows nothing.
        if (intent != null && intent.getIntExtra("action_type_v4", 0) == 3 && isRecording()) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID,
                    recordingNotification(this));
        }
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }
}
