package com.game.start;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private static boolean logged(String msg) {
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.equals(msg));
    }

    @Test
    public void launches() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.pause().get();
        assertTrue(activity.getApplication() instanceof GameApp);
        assertEquals("com.velreno.vivo", activity.getPackageName());
        assertSame(activity, GameActivity.fakerActivity);
        assertTrue(logged("onCreate packageName lenght: 16"));
        assertTrue(logged("onResume"));
        assertTrue(logged("onPause"));
    }
}
