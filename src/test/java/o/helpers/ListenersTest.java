package o.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ClickHost;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import o.Function1ClickListener;
import o.ClickTarget;
import o.FragmentTouchHandler;
import o.FragmentTouchTracker;
import o.FunctionLongClickListener;
import o.ClickTargetAction27Listener;
import o.ClickHostAction1Listener;
import o.PreviewClickListener;
import o.TouchDispatcher;
import o.Function0ClickListener;
import o.ClickScreenAction0Listener;
import o.ClickScreenAction2Listener;
import o.ClickPageAction3Listener;
import o.ClickTargetAction0Listener;
import o.ClickTargetAction16Listener;
import o.ClickTargetAction8Listener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** The listeners of o/: each hands its click to its host or callback, twice in a row (their counters must not trip). */
@RunWith(RobolectricTestRunner.class)
public class ListenersTest {

    private static void clickTwice(View.OnClickListener listener) {
        listener.onClick(null);
        listener.onClick(null);
    }

    @Test
    public void eachClickReachesItsHostWithItsAction() {
        List<Integer> actions = new ArrayList<>();
        ClickTarget screen = actions::add;
        clickTwice(new ClickTargetAction0Listener(screen));
        clickTwice(new ClickTargetAction16Listener(screen));
        clickTwice(new ClickTargetAction8Listener(screen));
        clickTwice(new ClickTargetAction27Listener(screen));
        ClickHost clickHost = actions::add;
        clickTwice(new ClickHostAction1Listener(clickHost));
        o.ClickScreen clickScreen = actions::add;
        clickTwice(new ClickScreenAction0Listener(clickScreen));
        clickTwice(new ClickScreenAction2Listener(clickScreen));
        o.ClickPage clickPage = actions::add;
        clickTwice(new ClickPageAction3Listener(clickPage));
        assertEquals(List.of(0, 0, 16, 16, 8, 8, 27, 27, 1, 1, 0, 0, 2, 2, 3, 3), actions);

        List<String> calls = new ArrayList<>();
        clickTwice(new PreviewClickListener(() -> calls.add("preview")));
        clickTwice(new Function1ClickListener(unit -> calls.add("function1 " + unit)));
        clickTwice(new Function0ClickListener(() -> calls.add("function0")));
        assertEquals(List.of("preview", "preview", "function1 " + Unit.INSTANCE, "function1 " + Unit.INSTANCE, "function0", "function0"), calls);

        assertTrue(new FunctionLongClickListener(() -> true).onLongClick(null));
        assertFalse(new FunctionLongClickListener(() -> false).onLongClick(null));
    }

    @Test
    public void touchesOnAnAddedFragmentRecordWhenAGestureStarts() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "screen").commitNow();
        View view = new View(activity);

        for (View.OnTouchListener listener : new View.OnTouchListener[]{new FragmentTouchHandler(fragment), new FragmentTouchTracker(fragment)}) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            long down = SystemClock.uptimeMillis();
            // The touch is left to the views; only its start is recorded.
            assertFalse(listener.onTouch(view, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0)));
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            assertFalse(listener.onTouch(view, MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, 2, 2, 0)));
            assertEquals(down, TouchDispatcher.getLastTouchTime());
        }

        Fragment detached = new Fragment();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        long before = TouchDispatcher.getLastTouchTime();
        long now = SystemClock.uptimeMillis();
        new FragmentTouchHandler(detached).onTouch(view, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(before, TouchDispatcher.getLastTouchTime());
    }
}
