// Stand-in for the ad layer, an outside service: it only logs that ads were initialised.
package com.game.hook;

import android.util.Log;

public class AdsHook {
    public static void initAd() {
        Log.i("AdsHook", "ads initialised");
    }
}
