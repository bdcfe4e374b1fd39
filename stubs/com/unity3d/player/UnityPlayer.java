// Stand-in for the Unity engine's player view: an empty view that takes the keys handed to it.
package com.unity3d.player;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    public boolean injectEvent(KeyEvent event) {
        return dispatchKeyEvent(event);
    }
}
