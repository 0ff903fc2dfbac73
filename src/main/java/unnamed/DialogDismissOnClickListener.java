/*
 * Dismisses the dialog given at construction when the view it is set on is clicked, as the close
 * buttons do.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class DialogDismissOnClickListener implements View.OnClickListener {
    private Dialog dialog;

    DialogDismissOnClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
