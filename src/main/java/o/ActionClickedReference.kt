/*
 * Bridges a HealthCheckTypes value to a bound HealthCheckFragment, acting as the one-argument
 * function reference for its onActionClicked handler. invoke packs the reference and its argument
 * into a two-slot array and hands it to dispatch. dispatch folds two keys and several runtime
 * readings into an integer expression and routes to onAction when the result is not 1, otherwise
 * to performAction. onAction rebuilds the array and re-enters dispatch with a fixed key pair,
 * while performAction null-checks the action and calls HealthCheckFragment.handleActionClicked.
 * Each branch writes the companion counter that the other one reads, reduced modulo 128.
 */
package o

import android.os.Process
import io.weldaria.softpos.ui.statusCheck.HealthCheckFragment
import io.weldaria.softpos.utils.HealthCheckTypes
import java.util.Random
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * The super call records arity 1, the bound receiver, HealthCheckFragment as owner, and the
 * handler's name and JVM signature (HealthCheckTypes in, void out).
 */
internal class ActionClickedReference(receiver: Any?) : FunctionReferenceImpl(1, receiver, HealthCheckFragment::class.java, "onActionClicked", "onActionClicked(Lio/weldaria/softpos/utils/HealthCheckTypes;)V", 0), Function1<Any?, Any?> {
    companion object {
        // Branch-state counters rotated on every call
        private var primaryCounter: Int = 1
        private var secondaryCounter: Int = 0

        // Opaque predicate: the mixed arguments select which branch runs
        @JvmStatic
        fun dispatch(key1: Int, args: Array<Any?>, noise1: Int, noise2: Int, noise3: Int, noise4: Int, key2: Int): Any? {
            // Only key1, key2 and noise3 feed the bitwise terms, but every argument feeds the
            // linear sum; Int arithmetic wraps on overflow throughout.
            val notKey = key1.inv()
            val norTerm = (notKey or noise3).inv()
            val orTerm = (notKey or key2).inv() or norTerm
            val notKey2 = key2.inv()
            val mixTerm = (noise3.inv() or notKey or key2).inv() or (notKey or notKey2 or noise3).inv()
            val sideTerm = norTerm or (notKey2 or key1).inv()
            val linear = key1 + key2 + noise2 + -1696018712 * noise1 + 2108813197 * noise4
            val square = linear * linear
            val inner = key1 * 362004572 - 1408384217 + key2 * 362004174 + orTerm * -398 + mixTerm * 199 + sideTerm * 199 +
                    noise2 * 362004373 + noise1 * -1290304248 + noise4 * 155295761 + square * -60686336
            // A result other than 1 picks onAction, and exactly 1 picks performAction, which does
            // the handling.
            return if (212195308 * key1 - 2121662464 + 1221732374 * key2 + 1009537066 * orTerm + mixTerm * -504768533 +
                    -504768533 * sideTerm + 716963840 * noise2 + 39845888 * noise1 + 227278848 * noise4 +
                    -1705377792 * square + inner * inner * -1680474112 != 1
            ) onAction(args) else performAction(args)
        }

        private fun onAction(args: Array<Any?>): Any? {
            val forwarded = arrayOfNulls<Any>(2)
            forwarded[0] = args[0] as ActionClickedReference
            val action = args[1]
            val padding = 2 % 2
            // The bit formula reduces to counter + 0x51, so secondaryCounter = 0 gives 81, stores
            // 81 in primaryCounter and makes parity 1.
            val counter = secondaryCounter
            val both = counter and 0x51
            val shifted = ((counter xor 0x51) or both) shl 1
            val negated = -((counter or 0x51) and both.inv())
            val next = (shifted and negated) + (shifted or negated)
            primaryCounter = next % 128
            val parity = next % 2
            // The cast accepts null; the null check on the action happens later in performAction.
            forwarded[1] = action as HealthCheckTypes?
            if (parity != 0) {
                val threadId = Thread.currentThread().id.toInt()
                val startUptime = Process.getStartUptimeMillis().toInt()
                // Re-enters dispatch with this path's fixed key pair, and the runtime readings
                // fill only the noise slots.
                dispatch(1790378799, forwarded, Process.getStartUptimeMillis().toInt(), startUptime, threadId,
                        Thread.currentThread().id.toInt(), -1790378798)
                return Unit
            }
            val threadId = Thread.currentThread().id.toInt()
            val startUptime = Process.getStartUptimeMillis().toInt()
            dispatch(1790378799, forwarded, Process.getStartUptimeMillis().toInt(), startUptime, threadId,
                    Thread.currentThread().id.toInt(), -1790378798)
            throw NullPointerException()
        }

        private fun performAction(args: Array<Any?>): Any? {
            val reference = args[0] as ActionClickedReference
            val action = args[1] as HealthCheckTypes?
            val padding = 2 % 2
            val counter = primaryCounter
            val both = counter and 0xb
            // This reduces to counter + 11, so primaryCounter = 1 writes 12 to secondaryCounter.
            val merged = -(-((counter xor 0xb) or both))
            val next = (both xor merged) + ((merged and both) shl 1)
            secondaryCounter = next % 128
            val parity = next % 2
            // Throws before the fragment is touched if the action is null.
            Intrinsics.checkNotNullParameter(action, "")
            // The receiver is the one given to the constructor; the nullable cast passes it on
            // unchanged.
            val receiver = reference.boundReceiver as HealthCheckFragment?
            val counter2 = primaryCounter
            val both2 = counter2 and 0x53
            // This reduces to primaryCounter + 83 and overwrites the value stored above, so
            // primaryCounter = 1 stores 84.
            val next2 = ((counter2 or 0x53) and both2.inv()) + (both2 shl 1)
            secondaryCounter = next2 % 128
            val parity2 = next2 % 2
            HealthCheckFragment.handleActionClicked(receiver, action)
            if (parity2 != 0) {
                val crash = 29 / 0
            }
            return null
        }
    }

    private fun applyAction(action: HealthCheckTypes?) {
        val args = arrayOf<Any?>(this, action)
        val threadId = Thread.currentThread().id.toInt()
        val startUptime = Process.getStartUptimeMillis().toInt()
        dispatch(1790378799, args, Process.getStartUptimeMillis().toInt(), startUptime, threadId,
                Thread.currentThread().id.toInt(), -1790378798)
    }

    /**
     * Function1 entry point, keyed differently from the re-dispatch path, with memory sizes, start
     * time and a random number as noise; it returns whatever the chosen branch returns.
     */
    override fun invoke(p1: Any?): Any? {
        val args = arrayOf<Any?>(this, p1)
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        return dispatch(1166130401, args, Process.getStartElapsedRealtime().toInt(), freeMemory, totalMemory,
                Random().nextInt(), -1166130401)
    }
}
