// Stand-in for the ad SDK's com.newlife.mysdk.barcode.ScpMasterAd (closed ad library, not available):
// only the static members the activities call; they show no ad and do nothing.
package com.newlife.mysdk.barcode;

import android.app.Activity;

public class ScpMasterAd {
    public static void showAdsStartApp(Activity activity) {
    }

    public static void showBanner(Activity activity) {
    }

    public static void showAdsFullInAppFace(Activity activity) {
    }

    public static void showAdInDetail(Activity activity) {
    }
}
