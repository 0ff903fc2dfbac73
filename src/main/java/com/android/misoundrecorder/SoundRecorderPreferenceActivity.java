package com.android.misoundrecorder;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.os.Environment;

import com.selvovio.voicerecorder.audiorecorder.free.R;

import java.util.Locale;

/**
 * The recorder's settings. Nothing launches it as a screen: every caller uses the static getters
 * and setters. The save locations live in the prefs file "location_recorder", which the screens
 * also read directly; the rest in the recorder's own prefs file. Values no screen can change (bit
 * rate, quality, save location) are constants.
 */
public final class SoundRecorderPreferenceActivity {
    /**
     * The key names below are stored on devices; renaming one loses the saved value.
     */
    private static final String PREFS = "sound_recorder_prefs";
    private static final String LOCATION_PREFS = "location_recorder";
    /** MP3 bit rate in kbit/s, as LAME takes it. */
    private static final int BIT_RATE = 128;
    /** LAME quality, 0 best .. 9 fastest. */
    private static final int QUALITY = 5;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static SharedPreferences locationPrefs(Context context) {
        return context.getSharedPreferences(LOCATION_PREFS, Context.MODE_PRIVATE);
    }

    /** The default folder: "<external storage>/<file_path>". */
    public static String getSavePath(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getString(R.string.file_path);
    }

    /** The current folder: the chosen one, else the default. */
    public static String getChangSavePath(Context context) {
        // "location_recoder" is spelled this way in the stored prefs; an empty value means the
        // default folder.
        String path = locationPrefs(context).getString("location_recoder", "");
        return path.equals("") ? getSavePath(context) : path;
    }

    public static void setChangSavePath(Context context, String path) {
        // commit() returns only after the value is written to disk.
        locationPrefs(context).edit().putString("location_recoder", path).commit();
    }

    public static void setPathRecorderOld(Context context, String path, int slot) {
        // One key per slot: "path_recorder_old_0", "path_recorder_old_1" and so on.
        locationPrefs(context).edit().putString("path_recorder_old_" + slot, path).commit();
    }

    /** "0" is the default location; nothing offers another. */
    public static String getSaveLocation(Context context) {
        return "0";
    }

    /** AudioFormat channel mask: 16 mono, 12 stereo. */
    public static int getMode(Context context) {
        // "chanel_config" is spelled this way in the stored prefs; mono until a mode is stored.
        return prefs(context).getInt("chanel_config", AudioFormat.CHANNEL_IN_MONO);
    }

    public static void setChanelConfig(Context context, int channelConfig) {
        prefs(context).edit().putInt("chanel_config", channelConfig).commit();
    }

    public static int kGetSampleRate(Context context) {
        // 44100 Hz until a rate has been stored.
        return prefs(context).getInt("sample_rate", 44100);
    }

    public static void setSampleRate(Context context, int sampleRate) {
        prefs(context).edit().putInt("sample_rate", sampleRate).commit();
    }

    public static int getBitrate(Context context) {
        return BIT_RATE;
    }

    public static int getQuality(Context context) {
        return QUALITY;
    }

    /**
     * The microphone gain set on the gain screen (RecorderService.dBGain, in dB) as a factor on
     * the samples; 1.0 while the gain is automatic.
     */
    public static float getScale(Context context) {
        // Factor 10^(dB/20): 6 dB gives about 2.0, -6 dB about 0.5, and 0 dB exactly 1. It uses
        // dBGain, not the slider value.
        return RecorderService.isHandler ? (float) Math.pow(10.0, RecorderService.dBGain / 20.0) : 1.0f;
    }

    /** For example "44.1 kHz - Mono". */
    public static String showQuality(Context context) {
        String channels = context.getString(getMode(context) == AudioFormat.CHANNEL_IN_MONO ? R.string.quality_mono : R.string.quality_stereo);
        // Locale.US keeps the decimal point a dot; 8000 Hz shows as "8.0 kHz".
        return String.format(Locale.US, "%.1f kHz - %s", kGetSampleRate(context) / 1000f, channels);
    }

    /** The file type: false mp3, true wav (stored as 0 / 1). */
    public static boolean getIsWav(Context context) {
        // Any stored value other than 1 means mp3.
        return prefs(context).getInt("is_wav", 0) == 1;
    }

    public static void setIsWav(Context context, int isWav) {
        prefs(context).edit().putInt("is_wav", isWav).commit();
    }

    public static boolean getKeepScreenOn(Context context) {
        return prefs(context).getBoolean("keep_screen_on", false);
    }

    public static void setKeepScreenOn(Context context, boolean keep) {
        prefs(context).edit().putBoolean("keep_screen_on", keep).commit();
    }

    public static boolean getKeepNotification(Context context) {
        return prefs(context).getBoolean("keep_notification", false);
    }

    public static void setKeepNotification(Context context, boolean keep) {
        prefs(context).edit().putBoolean("keep_notification", keep).commit();
    }

    public static boolean getPassEnable(Context context) {
        return prefs(context).getBoolean("pass_enable", false);
    }

    public static String getPassCode(Context context) {
        return prefs(context).getString("pass_code", "");
    }

    /** A code turns the passcode on; null turns it off and keeps the stored code. */
    public static void setPassCode(Context context, String passCode) {
        // A null code writes only the off flag.
        SharedPreferences.Editor editor = prefs(context).edit().putBoolean("pass_enable", passCode != null);
        if (passCode != null) {
            editor.putString("pass_code", passCode);
        }
        editor.commit();
    }

    /** 1 date, 2 name, 3 duration, 4 size. */
    public static int getSortType(Context context) {
        // Date until a sort type has been stored.
        return prefs(context).getInt("sort_type", 1);
    }

    public static void setSortType(Context context, int type) {
        prefs(context).edit().putInt("sort_type", type).commit();
    }

    public static boolean getSortAscending(Context context) {
        // Descending until a direction has been stored.
        return prefs(context).getBoolean("sort_ascending", false);
    }

    public static void setSortAscending(Context context, boolean ascending) {
        prefs(context).edit().putBoolean("sort_ascending", ascending).commit();
    }

    /**
     * Written by the sort listeners right before setSortAscending; it keeps its own key so that
     * the two calls do not undo each other.
     */
    public static void setSortDirection(Context context, boolean direction) {
        prefs(context).edit().putBoolean("sort_direction", direction).commit();
    }
}
