/*
 * Single-method callback that takes one string per call.
 */
package com.game.start;

public interface JniBridge {
    void onJniCall(String data);
}
