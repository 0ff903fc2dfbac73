/*
 * Asks MainActivity's single instance to update its storage display. The listener passed to the
 * constructor is not kept.
 */
package unnamed;

import com.selvovio.voicerecorder.audiorecorder.free.MainActivity;

final class RefreshUiRunnable implements Runnable
{
    RefreshUiRunnable(FileTypeCheckedListener listener)
    {
    }
	@Override
	public final void run() {
		MainActivity.getInstance().updateStorageDisplay();
	}
}
