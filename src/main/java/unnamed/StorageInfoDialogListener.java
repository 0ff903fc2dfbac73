/*
 * Builds and shows a title-less, transparent dialog with the recording quality, the remaining
 * storage and the remaining recording time. The figures come from static strings in
 * RecorderService: the SD card pair when the temporary recording path contains the card's root,
 * otherwise the internal pair. The time string is split at its colons into hours, minutes and
 * seconds.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.misoundrecorder.RecorderService;
import com.android.misoundrecorder.SoundRecorderPreferenceActivity;
import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;
import com.selvovio.voicerecorder.audiorecorder.free.R;

public final class StorageInfoDialogListener implements View.OnClickListener {
    private MainActivity activity;

    public StorageInfoDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog = new Dialog(this.activity);
        // The feature must be requested before the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_storage_info);
        TextView qualityText = (TextView) dialog.findViewById(R.id.txt_quality);

        qualityText.setText(this.activity.getResources().getString(R.string.quality_infomation) + ' ' + SoundRecorderPreferenceActivity.showQuality(MainActivity.getContext(this.activity)));
        TextView remainStorage = (TextView) dialog.findViewById(R.id.txt_storage_remain);
        String storage;
        String timeMin;
        String timeSec;
        String timeHour;

        // The SD card figures apply when the recording location lies on the external card
        if (RecorderService.pathExtSDCard != null
                && RecorderService.pathLocationTemp.contains(RecorderService.pathExtSDCard.replace("/" + this.activity.getResources().getString(R.string.file_path), ""))) {
            // The card root is pathExtSDCard with a slash and the file_path string removed; with
            // file_path F, /mnt/card/F becomes /mnt/card.
            storage = RecorderService.storageMemorySDCard;
            // Seconds are the text after the last colon and minutes everything before it, so 12:34
            // gives 12 minutes and 34 seconds, with hours left at 00.
            timeSec = RecorderService.storageTimeSDCard.substring(RecorderService.storageTimeSDCard.lastIndexOf(":") + 1, RecorderService.storageTimeSDCard.length());
            timeMin = RecorderService.storageTimeSDCard.substring(0, RecorderService.storageTimeSDCard.lastIndexOf(":"));
            timeHour = "00";
            // Strings longer than five characters carry hours: 1:02:03 first yields minutes 1:02,
            // which then splits into hour 1 and minute 02. The string needs at least one colon, or
            // substring throws.
            if (RecorderService.storageTimeSDCard.length() > 5) {
                timeHour = timeMin.substring(0, timeMin.lastIndexOf(":"));
                timeMin = timeMin.substring(timeMin.lastIndexOf(":") + 1, timeMin.length());
            }
        } else {
            // The internal figures are parsed the same way as the card figures above.
            storage = RecorderService.storageMemory;
            timeSec = RecorderService.storageTime.substring(RecorderService.storageTime.lastIndexOf(":") + 1, RecorderService.storageTime.length());
            timeMin = RecorderService.storageTime.substring(0, RecorderService.storageTime.lastIndexOf(":"));
            timeHour = "00";
            if (RecorderService.storageTime.length() > 5) {
                timeHour = timeMin.substring(0, timeMin.lastIndexOf(":"));
                timeMin = timeMin.substring(timeMin.lastIndexOf(":") + 1, timeMin.length());
            }
        }

        remainStorage.setText(this.activity.getResources().getString(R.string.storage_infomation_remaining) + ' ' + storage + ' ' + this.activity.getResources().getString(R.string.avaliable_infomation));
        TextView remainTime = (TextView) dialog.findViewById(R.id.txt_time_remain);
        // The text reads as a label followed by hours, minutes and seconds, each number followed
        // by its localized unit.
        String timeText = this.activity.getResources().getString(R.string.time_remain_infomation) + ' ' + timeHour + ' ' + this.activity.getResources().getString(R.string.hour_infomation) + ", " + timeMin + ' ' + this.activity.getResources().getString(R.string.minutes_infomation) + ", " + timeSec + ' ' + this.activity.getResources().getString(R.string.seconds_infomation);
        remainTime.setText(timeText);
        dialog.show();
    }
}
