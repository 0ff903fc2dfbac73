/*
 * Runs on the UI thread once per UpdateTimerTask tick. It shows RecorderService.count as formatted
 * time in two labels, shows the current recorded file size, and then advances the count by one.
 */
package unnamed;

import com.android.misoundrecorder.RecorderService;
import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

final class UpdateTextRunnable implements Runnable {
    private UpdateTimerTask task;

    UpdateTextRunnable(UpdateTimerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            MainActivity.getTimeText(this.task.activity).setText("" + RecorderUtils.formatTime(RecorderService.count));
            MainActivity.getElapseText(this.task.activity).setText("" + RecorderUtils.formatTime(RecorderService.count));
            MainActivity.getFileSizeText(this.task.activity).setText("" + MainActivity.formatSize(MainActivity.getRecordedFileLength(this.task.activity)));
            // The count is increased only after it has been displayed, so each tick shows the
            // value the previous tick produced.
            ++RecorderService.count;
            // every minute the counter is resynchronized with the player
            if (RecorderService.count % 60 == 0 && this.task.activity.player != null) {
                try {
                    RecorderService.count = this.task.activity.player.getDuration() / 1000;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A positive result from updateStorageDisplay clears isCantCalFreeSpace; zero or a
            // negative result sets it.
            if(this.task.activity.updateStorageDisplay() > 0L) {
                RecorderService.isCantCalFreeSpace = false;
            } else {
                RecorderService.isCantCalFreeSpace = true;
            }
        } catch (Exception ignored) {
        }
    }
}
