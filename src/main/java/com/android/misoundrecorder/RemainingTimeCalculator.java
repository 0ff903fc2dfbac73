package com.android.misoundrecorder;

import android.os.Environment;

import java.io.File;

/**
 * Free space left for the recording. Every caller reads timeRemaining() as bytes: the free bytes
 * of the external storage, or fewer when a file size limit is set.
 */
public class RemainingTimeCalculator {
    private File file;
    /**
     * -1 means no size limit.
     */
    private long maxBytes = -1;

    public void reset() {
        file = null;
        maxBytes = -1;
    }

    /** The result is in bytes, so the rate does not enter it. */
    public void setBitRate(int bitRate, int sampleRate) {
    }

    public void setFileSizeLimit(File file, long maxBytes) {
        this.file = file;
        this.maxBytes = maxBytes;
    }

    public long timeRemaining() {
        // 0 when the storage cannot be read.
        long free = UtilsFun.getAvailableExternalMemorySize(Environment.getExternalStorageDirectory().getAbsolutePath());
        if (file != null && maxBytes != -1) {
            // Negative once the file has passed maxBytes.
            free = Math.min(free, maxBytes - file.length());
        }
        return free;
    }
}
