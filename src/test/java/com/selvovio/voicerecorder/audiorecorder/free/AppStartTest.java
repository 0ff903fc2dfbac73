/*
 * Launches MainActivity on a device prepared by TestDevice.start and checks that its main controls
 * are shown, that the elapsed timer reads 00:00 and that the storage line starts with the
 * localized remaining label followed by "~ ".
 */
package com.selvovio.voicerecorder.audiorecorder.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher activity opens with its title bar, record button, timer and storage line. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsItsMainViews() {
        TestDevice.start();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs whatever the activity's setup queued before the views are inspected.
        shadowOf(Looper.getMainLooper()).idle();

        int[] shown = {R.id.img_bar_settings, R.id.image_info, R.id.img_list_file, R.id.btn_record_start,
                R.id.btn_pause_record, R.id.btn_play_current_record, R.id.tv_elapse_time, R.id.recoder_remain};
        for (int id : shown) {
            // The failure message is the view's resource entry name, so a failing id is named.
            assertTrue(main.getResources().getResourceEntryName(id), main.findViewById(id).isShown());
        }
        assertEquals("00:00", ((TextView) main.findViewById(R.id.tv_elapse_time)).getText().toString());
        String remain = ((TextView) main.findViewById(R.id.recoder_remain)).getText().toString();
        // Only the prefix is checked; the size and time after it depend on the device's free
        // space.
        assertTrue(remain, remain.startsWith(main.getString(R.string.storage_infomation_remaining) + "~ "));
    }
}
