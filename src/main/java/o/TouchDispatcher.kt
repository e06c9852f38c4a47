package o

import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Tracks the touches on a fragment's views. The touch listeners (FragmentTouchHandler,
 * FragmentTouchTracker) start a coroutine in the fragment's lifecycle scope
 * (FragmentTouchCoroutine, FragmentTouchTrackerCoroutine) and leave the touch to the views; the coroutine, while the
 * fragment is added, records the time of each touch that starts a gesture. The sum of the two
 * keys picks the member; the other numbers take no part.
 */
object TouchDispatcher {
    /** SystemClock.uptimeMillis() of the last touch that started a gesture, 0 before any. */
    @Volatile
    @JvmStatic
    var lastTouchTime: Long = 0L
        private set

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun dispatch(noise1: Int, noise2: Int, keyA: Int, noise3: Int, keyB: Int, noise4: Int, args: Array<Any?>): Any? =
        when (keyA + keyB) {
            // args: the fragment and the touch; the answer: not consumed.
            8, 5 -> {
                val fragment = args[0] as Fragment
                val event = args[1] as MotionEvent
                val body = if (keyA + keyB == 8) FragmentTouchCoroutine(fragment, event, null) else FragmentTouchTrackerCoroutine(fragment, event, null)
                fragment.lifecycleScope.launch(block = body as suspend CoroutineScope.() -> Unit)
                false
            }
            // args: the touch; whether it starts a gesture.
            11, 12 -> (args[0] as MotionEvent).actionMasked == MotionEvent.ACTION_DOWN
            10 -> SystemClock.uptimeMillis()
            0 -> {
                lastTouchTime = args[0] as Long
                null
            }
            else -> throw IllegalArgumentException("no handler ${keyA + keyB}")
        }
}
