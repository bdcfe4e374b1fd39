/*
 * Writes every message at error level under the fixed tag GameApp.
 */
package com.game.start;

import android.util.Log;

public class Logger {
    public static void log(String msg) {
        Log.e("GameApp", msg);
    }
}
