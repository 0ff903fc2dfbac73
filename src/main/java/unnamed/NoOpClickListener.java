/*
 * Dialog button listener that does nothing itself; the alert dialog closes on the press anyway.
 */
package unnamed;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    NoOpClickListener(RecorderUtils utils) {
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
