/*
 * Wraps the bind function of FragmentTerminalsBinding as a one-argument function reference.
 * invoke, invokeInternal and bindView each pack their input into an array and call dispatch with a
 * key pair and runtime readings. dispatch's arithmetic check then sends the array to one of two
 * bodies. bindInternal reads a View at index 0 and obtains a binding through
 * FragmentTerminalsBinding.dispatch. invokeInternal reads the view at index 1, moves it to index 0
 * and calls dispatch again. predicateCounter and predicateState are shared by these steps, while
 * the init block uses its own pair.
 */
package app

import o.FragmentTerminalsBinding
import android.os.Process
import android.os.SystemClock
import android.view.View
import java.util.Random
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * Function reference to the `bind` method of [FragmentTerminalsBinding].
 */
internal object TerminalsBindingReference : FunctionReferenceImpl(1, FragmentTerminalsBinding::class.java, "bind", "bind(Landroid/view/View;)Lio/weldaria/softpos/databinding/FragmentTerminalsBinding;", 0), Function1<Any?, Any?> {
    /**
     * Each step adds a constant to one of these, stores the result modulo 128 in the other and
     * branches on its parity.
     */
    private var predicateCounter = 1
    private var predicateState = 0
    /**
     * Read and written only by the init block.
     */
    private var initCounter = 1
    private var initState = 0

    init {
        val counter = initCounter
        val common = counter and 0x27
        // Equals initCounter + 0x27, since common minus inv(c or m) minus 1 is (c and m) + (c or
        // m). With the starting counter 1 it is 40, which is even, so initState becomes 40 and no
        // exception is thrown.
        val next = common - ((counter xor 0x27) or common).inv() - 1
        initState = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * The view sits at index 1 of [this, view], the layout that invokeInternal reads.
     */
    override fun invoke(view: Any?): Any? {
        val args = arrayOf<Any?>(this, view)
        val startUptime = Process.getStartUptimeMillis().toInt()
        val startElapsed = Process.getStartElapsedRealtime().toInt()
        return dispatch(startUptime, Process.myTid(), startElapsed, -397685149, args, SystemClock.elapsedRealtime().toInt(), 397685150)
    }

    // Arithmetic check over the key arguments picks the bind body or the invoke body.
    @JvmStatic
    fun dispatch(noise1: Int, noise2: Int, noise3: Int, key: Int, args: Array<Any?>, noise4: Int, keyOffset: Int): Any? {
        // The branch depends only on the integer arguments, and args is passed through
        // untouched. Int arithmetic wraps on overflow, so the comparison is made on the wrapped
        // value.
        val notNoise1 = noise1.inv()
        // These guard terms mix bits of key, keyOffset and noise1 and enter the checksum with
        // weights of equal size and mixed sign.
        val noiseGuard = (notNoise1 or keyOffset).inv()
        val notKey = key.inv()
        val notKeyOffset = keyOffset.inv()
        val keyGuard = (notKeyOffset or notNoise1).inv() or notKey
        val keyGuardEx = (noise1 or keyOffset).inv() or (notNoise1 or (notKey or notKeyOffset)).inv()
        val sum = key + keyOffset + noise3 + -1136091917 * noise2 + 376669458 * noise4
        val square = sum * sum
        val primaryChecksum = (key * -924404593 - 1636593565 + keyOffset * -924403757 + noiseGuard * 418 +
                keyGuard * -418 + keyGuardEx * 418 + noise3 * -924404175 + noise2 * -2083730301 +
                noise4 * 182666354 + square * -51970048)
        // The comparison against 1 is made on the wrapped Int result, with primaryChecksum
        // entering squared.
        return if (-905468225 * key + 1718550528 + -1748215485 * keyOffset + noiseGuard * -421373630 +
            421373630 * keyGuard + -421373630 * keyGuardEx + -1326841856 * noise3 + -2044854272 * noise2 +
            41156608 * noise4 + 1721171968 * square + primaryChecksum * primaryChecksum * -653721600 != 1
        ) {
            bindInternal(args)
        } else {
            invokeInternal(args)
        }
    }

    private fun bindInternal(ioArg1: Array<Any?>): Any? {
        val view = ioArg1[0] as View?
        val unusedRemainder = 2 % 2
        val entryState = predicateState
        // Equals predicateState + 0x4d; with state 0 it is 77, which is odd, so the first branch
        // runs.
        val entryNext = ((entryState or 0x4d) shl 1) - (entryState xor 0x4d)
        predicateCounter = entryNext % 128
        if (entryNext % 2 != 0) {
            Intrinsics.checkNotNullParameter(view, "")
            val args = arrayOf<Any?>(view)
            val nextInt = Random().nextInt()
            val activeCount = Thread.activeCount()
            // FragmentTerminalsBinding.dispatch receives [view], and its result is cast to a
            // nullable binding and returned without a null check.
            val binding = FragmentTerminalsBinding.dispatch(-1499009556, nextInt,
                Process.getStartUptimeMillis().toInt(), args, Process.myPid(), activeCount,
                1499009557) as FragmentTerminalsBinding?
            val counted = predicateCounter + 59
            // The counter plus 59 becomes the next state, for example 77 + 59 = 136, stored as 8.
            predicateState = counted % 128
            val countedParity = counted % 2
            return binding
        }
        Intrinsics.checkNotNullParameter(view, "")
        val args = arrayOf<Any?>(view)
        val nextInt = Random().nextInt()
        val activeCount = Thread.activeCount()
        val binding = FragmentTerminalsBinding.dispatch(-1499009556, nextInt,
            Process.getStartUptimeMillis().toInt(), args, Process.myPid(), activeCount,
            1499009557) as FragmentTerminalsBinding?
        throw NullPointerException()
    }

    private fun invokeInternal(ioArg1: Array<Any?>): Any? {
        val component = ioArg1[0] as TerminalsBindingReference?
        val args = arrayOfNulls<Any>(1)
        val view = ioArg1[1]
        val unusedRemainder = 2 % 2
        // predicateState + 45 becomes the counter before the nested dispatch runs, for example 45
        // from state 0.
        val counted = predicateState + 45
        predicateCounter = counted % 128
        val countedParity = counted % 2
        // The view moves from index 1 to index 0, the layout that bindInternal reads.
        args[0] = view as View?
        val nextInt = Random().nextInt()
        val uptime = SystemClock.uptimeMillis().toInt()
        // The nested result is cast to FragmentTerminalsBinding?, so a non-binding result fails
        // with ClassCastException.
        val binding = dispatch(nextInt, Process.getStartUptimeMillis().toInt(), uptime, -808797488, args,
            Thread.activeCount(), 808797488) as FragmentTerminalsBinding?
        val exitCounter = predicateCounter
        val exitCommon = exitCounter and 7
        val exitRest = (exitCounter or 7) and exitCommon.inv()
        val exitDoubled = -(-(exitCommon shl 1))
        // exitNext is predicateCounter + 7. It is read after the nested dispatch call has already
        // updated the counter.
        val exitNext = (exitRest xor exitDoubled) + ((exitRest and exitDoubled) shl 1)
        predicateState = exitNext % 128
        val exitParity = exitNext % 2
        return binding
    }

    /**
     * Builds the same one-element array and key pair as invokeInternal, but from a non-null View
     * and without touching the shared fields.
     */
    private fun bindView(view: View): FragmentTerminalsBinding? {
        val args = arrayOf<Any?>(view)
        val nextInt = Random().nextInt()
        val uptime = SystemClock.uptimeMillis().toInt()
        return dispatch(
            nextInt, Process.getStartUptimeMillis().toInt(),
            uptime, -808797488, args,
            Thread.activeCount(), 808797488,
        ) as FragmentTerminalsBinding?
    }
}
