package com.android.misoundrecorder;

import android.content.Context;
import android.media.AudioFormat;
import android.os.StatFs;

import com.selvovio.voicerecorder.audiorecorder.free.R;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Storage sizes, remaining recording time and file name checks.
 */
public final class UtilsFun {

    /** Free bytes on the volume holding path; 0 when it cannot be read. */
    public static long getAvailableExternalMemorySize(String path) {
        try {
            // StatFs throws IllegalArgumentException for a path it cannot read, caught below.
            return new StatFs(path).getAvailableBytes();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Total bytes of the volume holding path; 0 when it cannot be read. */
    public static long getTotalInternalMemorySize(String path) {
        try {
            return new StatFs(path).getTotalBytes();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** For example "512 B", "1.2 GB". */
    public static String readableFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // The unit is the whole power of 1024, capped at TB: 1,300,000,000 bytes gives group 3,
        // "1.2 GB".
        int group = Math.min(units.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    /** Recording time that bytes hold at bitRate kbit/s; "00:00" while the bit rate is unknown. */
    public static String caculateRemain(long bytes, int bitRate) {
        // Bits over bits per second: 1,000,000 bytes at 128 kbit/s are 62 s, "01:02".
        return formatSeconds(bitRate > 0 ? bytes * 8 / (bitRate * 1000L) : 0);
    }

    /** Recording time that bytes hold as 16-bit PCM at the chosen rate and channels. */
    public static String caculateRemainWAV(Context context, long bytes) {
        int channels = SoundRecorderPreferenceActivity.getMode(context) == AudioFormat.CHANNEL_IN_MONO ? 1 : 2;
        // 44100 Hz stereo uses 176400 bytes a second.
        return formatSeconds(bytes / (SoundRecorderPreferenceActivity.kGetSampleRate(context) * channels * 2L));
    }

    /** "mm:ss" below an hour, "h:mm:ss" from an hour on. */
    private static String formatSeconds(long seconds) {
        if (seconds < 3600) {
            return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        }
        // 3725 s gives "1:02:05".
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** The note shown under a save folder on the phone storage or on the SD card. */
    public static CharSequence noteStorage(Context context, boolean isSdCard) {
        return context.getString(isSdCard ? R.string.note_sd_card : R.string.note_internal_storage);
    }

    /** True when name holds a character a file name cannot have. */
    public static boolean hasInvalidFileNameChar(String name) {
        for (char c : name.toCharArray()) {
            // Only these nine characters are checked; an empty name returns false.
            if ("/\\:*?\"<>|".indexOf(c) >= 0) {
                return true;
            }
        }
        return false;
    }
}
