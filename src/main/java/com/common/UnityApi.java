/*
 * Closes the game by calling finish on the activity it is given.
 */
package com.common;

import android.app.Activity;

public class UnityApi {
    public static void exitGame(Activity activity) {
        activity.finish();
    }
}
