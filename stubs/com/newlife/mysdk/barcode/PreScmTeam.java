// Stand-in for the ad SDK's com.newlife.mysdk.barcode.PreScmTeam (closed ad library, not available):
// only the static member the activities call; it shows no ad and does nothing.
package com.newlife.mysdk.barcode;

import android.app.Activity;

public class PreScmTeam {
    public static void startApp(Activity activity) {
    }
}
