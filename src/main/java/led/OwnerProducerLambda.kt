/*
 * Adapts a captured producer function into a no-argument function that returns a
 * ViewModelStoreOwner. invoke and the private invokeOwner both wrap the lambda in a one-element
 * array and call dispatch with two fixed keys and runtime readings. dispatch sends selector 1 to
 * produceOwner and everything else to invokeTyped. invokeTyped re-enters dispatch with
 * invokeOwner's keys. The companion guard fields are shared by all instances and updated on each
 * call.
 */
package led

import android.os.Process
import android.os.SystemClock
import androidx.lifecycle.ViewModelStoreOwner
import java.util.Random
import kotlin.jvm.internal.Lambda

/** Lambda that returns the [ViewModelStoreOwner] from the captured producer; entry points go through [dispatch]. */
class OwnerProducerLambda(private val ownerProducer: Function0<*>) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Function0 entry. Its keys are mixed with random, pid, uptime and elapsed-time values in
     * dispatch.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val random = Random().nextInt(1209121770)
        val pid = Process.myPid()
        return dispatch(
            Process.getStartElapsedRealtime().toInt(), SystemClock.uptimeMillis().toInt(),
            -1556000511, 1556000511, args, random, pid
        )
    }

    /**
     * Typed entry. A non-owner result fails the cast with ClassCastException.
     */
    private fun invokeOwner(): ViewModelStoreOwner {
        val args = arrayOf<Any?>(this)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val random = Random().nextInt()
        return dispatch(
            Thread.currentThread().id.toInt(), Runtime.getRuntime().freeMemory().toInt(),
            -31197892, 31197893, args, freeMemory, random
        ) as ViewModelStoreOwner
    }

    companion object {
        private var guardState = 1
        private var guardShadow = 0

        /** Picks the implementation from an arithmetic check over the keys and the runtime values. */
        @JvmStatic
        fun dispatch(noise1: Int, noise2: Int, key1: Int, key2: Int, args: Array<Any?>, noise3: Int, noise4: Int): Any? {
            // Derives masks from the keys and noise3, plus a squared linear sum, using wrapping
            // 32-bit multiplication to form the selector.
            val noneSet = (key1 or key2 or noise3).inv()
            val notKey2 = key2.inv()
            val mixMask = (notKey2 or noise3).inv() or (noise3.inv() or key1).inv()
            val orMask = (noise3 or key1.inv()).inv() or notKey2
            val linear = key1 + key2 + noise4 + -2044576983 * noise1 + 1743660113 * noise2
            val square = linear * linear
            val firstPass = key1 * 2048727874 - 782056376 + key2 * 2048728756 + noneSet * -441 + mixMask * -441 +
                orMask * 441 + noise4 * 2048728315 + noise1 * 2142076211 + noise2 * -1448904853 + square * 1885470720
            val selector = 1047202342 * key1 - 713031680 + 164951516 * key2 + noneSet * 441125413 +
                441125413 * mixMask + -441125413 * orMask + 606076928 * noise4 + 689963008 * noise1 +
                -299892736 * noise2 + -1081737216 * square + firstPass * firstPass * -1618345984
            // Only the exact value 1 calls the producer. Any other selector goes through
            // invokeTyped.
            return if (selector != 1) invokeTyped(args) else produceOwner(args)
        }

        /**
         * Re-enters dispatch with invokeOwner's keys. When next is odd, the owner is cast and then
         * discarded, and a NullPointerException follows.
         */
        private fun invokeTyped(args: Array<Any?>): Any? {
            val lambda = args[0] as OwnerProducerLambda
            val next = guardState + 37
            guardShadow = next % 128
            if (next % 2 == 0) {
                val forwarded = arrayOf<Any?>(lambda)
                val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                val random = Random().nextInt()
                return dispatch(
                    Thread.currentThread().id.toInt(), Runtime.getRuntime().freeMemory().toInt(),
                    -31197892, 31197893, forwarded, freeMemory, random
                ) as ViewModelStoreOwner
            }
            val forwarded = arrayOf<Any?>(lambda)
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val random = Random().nextInt()
            dispatch(
                Thread.currentThread().id.toInt(), Runtime.getRuntime().freeMemory().toInt(),
                -31197892, 31197893, forwarded, freeMemory, random
            ) as ViewModelStoreOwner
            throw NullPointerException()
        }

        private fun produceOwner(args: Array<Any?>): Any? {
            val lambda = args[0] as OwnerProducerLambda
            val state = guardState
            val step = (((state xor 0x4f) or (state and 0x4f)) shl 1) -
                ((state.inv() and 0x4f) or (state and 0x4f.inv()))
            guardShadow = step % 128
            // The producer is invoked on every call, and its result must be a ViewModelStoreOwner
            // or the cast throws.
            val owner = lambda.ownerProducer.invoke() as ViewModelStoreOwner
            val after = guardState
            val low = after and 0x55
            val check = ((after or 0x55) and low.inv()) + (low shl 1)
            guardShadow = check % 128
            // An odd check throws ArithmeticException instead of returning the owner.
            if (check % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            return owner
        }
    }
}
