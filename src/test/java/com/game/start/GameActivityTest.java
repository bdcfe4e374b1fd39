/*
 * Robolectric tests for GameActivity that launch it on a simulated main looper, then check its
 * lifecycle logging, the loading overlay's counter and delayed removal, key routing, result
 * forwarding and native-call logging. Log checks read ShadowLog, and timing checks advance the
 * paused main looper clock by hand, so scheduled work runs only when a test moves time forward.
 */
package com.game.start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.lang.reflect.Method;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Runs the activity through create, start and resume before returning it.
     */
    private static GameActivity launch() {
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /**
     * True when any captured log line, under any tag, has exactly this message; partial matches do
     * not count.
     */
    private static boolean logged(String msg) {
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.equals(msg));
    }

    /**
     * Advances the main looper clock by the given span and runs every task that falls due within
     * it.
     */
    private static void runFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void launches() {
        // The extra pause step is needed so that onPause is logged as well.
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().pause().get();
        assertTrue(activity.getApplication() instanceof GameApp);
        assertEquals("com.velreno.vivo", activity.getPackageName());
        assertSame(activity, GameActivity.fakerActivity);
        // The logged length is 16 because the package name asserted above has 16 characters.
        assertTrue(logged("onCreate packageName lenght: 16"));
        assertTrue(logged("onResume"));
        assertTrue(logged("onPause"));
    }

    @Test
    public void overlayCountsToHundredAndHidesHalfASecondAfterSplashEnds() {
        ViewGroup content = launch().findViewById(android.R.id.content);
        // Child 0 of the content view is the player and child 1 is the overlay added on top.
        ViewGroup overlay = (ViewGroup) content.getChildAt(1);
        TextView text = (TextView) overlay.getChildAt(0);
        runFor(500);
        assertTrue(text.getText().toString().matches("加载中[1-9]\\d*%，请稍候"));
        // Robolectric moves its clock a frame (15 ms) on at each new text, so a step takes 65 ms here.
        runFor(6500);
        // A hundred steps at 65 ms each take 6500 ms, so 7000 ms in total is enough to reach 100%.
        assertEquals("加载中100%，请稍候", text.getText().toString());
        GameActivity.hideUnitySplash();
        // At 400 ms after the call the overlay is still attached, and it is gone by 500 ms, so
        // removal waits half a second.
        runFor(400);
        assertSame(content, overlay.getParent());
        runFor(100);
        assertNull(overlay.getParent());
        // A second call after removal must not take out another child; only the player remains and
        // nothing is left scheduled.
        GameActivity.hideUnitySplash();
        runFor(1000);
        assertEquals(1, content.getChildCount());
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void backExitsAndOtherKeysGoToThePlayer() {
        GameActivity activity = launch();
        ViewGroup content = activity.findViewById(android.R.id.content);
        View player = content.getChildAt(0);
        // The player needs focus and a listener that consumes every key, so that only a handled
        // key returns true.
        player.setFocusableInTouchMode(true);
        player.requestFocus();
        player.setOnKeyListener((view, keyCode, event) -> true);
        // A key other than back is passed on to the player and does not finish the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertFalse(activity.isFinishing());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void activityResultsReachTheDelegate() {
        GameActivity activity = launch();
        // A result arriving before any delegate is set must not throw.
        activity.onActivityResult(1, 0, null);
        Intent data = new Intent();
        Object[] got = new Object[3];
        activity.setActivityResultDelegate((requestCode, resultCode, intent) -> {
            got[0] = requestCode;
            got[1] = resultCode;
            got[2] = intent;
        });
        activity.onActivityResult(7, -1, data);
        assertArrayEquals(new Object[] {7, -1, data}, got);
    }

    @Test
    public void nativeCallsAreLogged() throws Exception {
        GameActivity activity = launch();
        Thread thread = new Thread(() -> activity.onJniCall("from native"));
        thread.start();
        thread.join();
        // The native call is made from another thread, and its message is logged only once the
        // main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("from native"));
        Method callJava = GameActivity.class.getDeclaredMethod("callJava", String.class);
        callJava.setAccessible(true);
        // The private callJava method logs at once, without any looper idling.
        callJava.invoke(activity, "to java");
        assertTrue(logged("to java"));
        assertNull(GameActivity.getNotificationManagerImpl((GameApp) activity.getApplication(), activity));
    }
}
