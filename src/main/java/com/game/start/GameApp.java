/*
 * Empty Application subclass; the game activity runs under it.
 */
package com.game.start;

import android.app.Application;

public class GameApp extends Application {
}
