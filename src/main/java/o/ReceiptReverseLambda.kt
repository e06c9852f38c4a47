/*
 * Handles a String by launching a coroutine in the view lifecycle scope of a stored
 * addSelectKanjiMode. invoke and invokeTyped pack the receiver and the argument into an array and
 * call dispatch with a selector pair and runtime readings such as thread counts and clock
 * values. The computed code picks one of two paths: a forwarding path that repeats invokeTyped's
 * call and returns Unit, or launchImpl, which does the launch. stateA and stateB in the companion
 * are shared by all instances and rewritten on each call.
 */
package o

import android.os.Process
import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import java.util.Random
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The Lambda arity of 1 matches invoke(p1), which takes the String to launch with.
 */
internal class ReceiptReverseLambda(private val screen: addSelectKanjiMode) : Lambda<Any?>(1),
        Function1<Any?, Any?> {

    private fun invokeTyped(value: String) {
        val args = arrayOf<Any?>(this, value)
        val nextInt = Random().nextInt()
        val tid = Thread.currentThread().id.toInt()
        val cpuTime = Process.getElapsedCpuTime().toInt()
        dispatch(tid, Thread.activeCount(), cpuTime, 920746783, -920746783, nextInt, args)
    }

    /**
     * Returns whatever the chosen path returns: Unit from the forwarding path, or null from
     * launchImpl.
     */
    override fun invoke(p1: Any?): Any? {
        val args = arrayOf<Any?>(this, p1)
        val elapsed = SystemClock.elapsedRealtime().toInt()
        val startElapsed = Process.getStartElapsedRealtime().toInt()
        val startUptime = Process.getStartUptimeMillis().toInt()
        return dispatch(startElapsed, Thread.activeCount(), startUptime, -1117748865, 1117748866, elapsed, args)
    }

    companion object {
        private var stateA = 1
        private var stateB = 0

        // Routes a call to one of the implementations below; the selector arguments decide which.
        @JvmStatic
        fun dispatch(noiseA: Int, noiseB: Int, noiseC: Int, selector: Int, selectorMask: Int, noiseD: Int,
                args: Array<Any?>): Any? {
            val notMask = selectorMask.inv()
            val notSelector = selector.inv()
            val maskOnly = (notSelector or selectorMask).inv()
            val selectorOnly = (notMask or selector).inv()
            val mixBits = (noiseD.inv() or notMask).inv() or maskOnly or selectorOnly
            val allBits = (notSelector or notMask or noiseD).inv()
            val orBits = (noiseD or notMask).inv() or (maskOnly or selectorOnly)
            val sum = selector + selectorMask + noiseA + 2052055731 * noiseC + 1687666023 * noiseB
            val sumSq = sum * sum
            val partial = selector * 1533266457 + 1248777597 + selectorMask * 1533266457 + mixBits * -800 +
                    allBits * -1200 + orBits * 400 + noiseA * 1533266057 + noiseC * 706030027 +
                    noiseB * 1023530015 + sumSq * -2088042496
            val code = selector * -1966771951 + 1000013824 + -1966771951 * selectorMask + -617538080 * mixBits +
                    -926307120 * allBits + 308769040 * orBits + 2019426304 * noiseA + 632946688 * noiseC +
                    -741212160 * noiseB + 2121465856 * sumSq + partial * partial * 1434255360
            // Any code other than 1, negative values included, goes to launchImpl.
            return if (code != 1) launchImpl(args) else invokeImpl(args)
        }

        private fun invokeImpl(args: Array<Any?>): Any? {
            val forwarded = arrayOfNulls<Any>(2)
            forwarded[0] = args[0] as ReceiptReverseLambda?
            val value = args[1]
            val prev = stateA
            val doubled = ((prev xor 0x71) or (prev and 0x71)) shl 1
            val negated = -((prev.inv() and 0x71) or (prev and 0x71.inv()))
            // Twice the OR minus the XOR equals prev + 113, so from stateA at 1 stateB becomes
            // 114.
            val next = (doubled and negated) + (negated or doubled)
            stateB = next % 128
            // value may still be null here; launchImpl casts it to a non-null String, and that
            // cast throws on null.
            forwarded[1] = value as String?
            val nextInt = Random().nextInt()
            val tid = Thread.currentThread().id.toInt()
            val cpuTime = Process.getElapsedCpuTime().toInt()
            dispatch(tid, Thread.activeCount(), cpuTime, 920746783, -920746783, nextInt, forwarded)
            val tail = stateA
            // Reduces to tail + 25, since subtracting the inverted OR adds the OR plus one.
            val bumped = (tail and 0x19) - (tail or 0x19).inv() - 1
            stateB = bumped % 128
            if (bumped % 2 != 0) {
                throw NullPointerException()
            }
            return Unit
        }

        private fun launchImpl(args: Array<Any?>): Any? {
            val component = args[0] as ReceiptReverseLambda
            // value must be a non-null String, or this cast throws before anything is launched.
            val value = args[1] as String
            val prev = stateA
            val sum = (prev and 0x34) + (prev or 0x34) - 1
            // This is prev + 51; from stateA at 1 it stores 52 in stateB.
            stateB = sum % 128
            if (sum % 2 != 0) {
                component.screen.viewLifecycleOwner
                throw NullPointerException()
            }
            val viewLifecycleOwner = component.screen.viewLifecycleOwner
            // lifecycleScope is cancelled when the owner's lifecycle is destroyed, so the launched
            // block is cancelled along with it.
            val scope: CoroutineScope = viewLifecycleOwner.lifecycleScope
            // ReceiptReverseBlock receives the String and screen and is cast to the
            // suspend block type that launch expects.
            val block = ReceiptReverseBlock(value, component.screen, null)
            val mid = stateB
            // Equals mid + 63; continuing the example, 52 gives 115 in stateA, and the step after
            // launch adds 39, leaving stateB at 26.
            val mixed = ((mid or 0x40) shl 1) - (mid xor 0x40) - 1
            stateA = mixed % 128
            // The Job that launch returns is not kept, so only the scope governs how long the
            // block runs.
            scope.launch(block = block as suspend CoroutineScope.() -> Unit)
            val tail = stateA
            val both = tail and 0x27
            val next = both - ((tail xor 0x27) or both).inv() - 1
            stateB = next % 128
            return null
        }
    }
}
