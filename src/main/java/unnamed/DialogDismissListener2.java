package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the given dialog when the view is clicked.
 */
final class DialogDismissListener2 implements View.OnClickListener {
    private Dialog dialog;

    DialogDismissListener2(Dialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
