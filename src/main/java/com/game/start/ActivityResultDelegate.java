/*
 * Callback for forwarded activity results: request code, result code and the returned intent.
 */
package com.game.start;

import android.content.Intent;

public interface ActivityResultDelegate {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
