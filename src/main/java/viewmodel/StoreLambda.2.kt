/*
 * Supplies the ViewModelStore of a lazily resolved ViewModelStoreOwner. invoke packs the lambda
 * into a one-element array and passes it, with runtime values, to copyDefault. copyDefault's
 * integer check routes to touchStore or dispatch, and dispatch calls copyDefault again with a
 * second argument set. touchStore resolves the owner and returns its viewModelStore. The companion
 * counters are shared across instances, and primaryCounter is never written in this class, so it
 * stays 0.
 */
package viewmodel

import android.os.Process
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import java.util.Random
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class StoreLambda : Lambda<Any?>, Function0<Any?> {
    private val ownerDelegate: Lazy<ViewModelStoreOwner>

    constructor(
        ownerDelegate: Lazy<ViewModelStoreOwner>
    ) : super(0) {
        this.ownerDelegate = ownerDelegate
    }

    /**
     * Mixes fixed constants with thread id, elapsed CPU time and a bounded random int. It returns
     * whatever copyDefault routes to, normally the owner's store.
     */
    override fun invoke(): Any? {
        val arr = arrayOf<Any?>(this)
        val threadId = Thread.currentThread().id.toInt()
        val nextInt = Random().nextInt(843683179)
        val cpuTime = Process.getElapsedCpuTime().toInt()
        return copyDefault(
            -497494431,
            Process.getElapsedCpuTime().toInt(),
            nextInt,
            cpuTime,
            threadId,
            arr,
            497494432
        )
    }

    /**
     * Follows the same route with process start time, free memory and thread count. The cast
     * throws ClassCastException on any non-store result.
     */
    private fun invokeTyped(): ViewModelStore? {
        val arr = arrayOf<Any?>(this)
        val startElapsed = Process.getStartElapsedRealtime().toInt()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val activeCount = Thread.activeCount()
        return copyDefault(
            -133300955,
            Random().nextInt(859971776),
            freeMemory,
            activeCount,
            startElapsed,
            arr,
            133300955
        ) as ViewModelStore?
    }

    companion object {
        // Scrambled state counters updated on every call
        private var secondaryCounter = 1
        /**
         * Never assigned in this class, so every counter step below starts from 0.
         */
        private var primaryCounter = 0

        // Picks the branch from an arithmetic check over the arguments
        @JvmStatic
        fun copyDefault(w: Int, x: Int, y: Int, z: Int, aa: Int, dd: Array<Any?>, e: Int): Any? {
            // f, g and h are bitwise mixes of w, e and aa, and sum and square fold in x, y and z,
            // all with wrapping Int arithmetic.
            val notAa = aa.inv()
            val f = (e.inv() or notAa).inv() or (e or aa).inv() or (w or aa).inv()
            val notW = w.inv()
            val g = (notW or aa).inv() or e
            val h = (aa or (e or w)).inv() or (notAa or notW).inv()
            val sum = e + w + y + -373584967 * z + -1711780345 * x
            val square = sum * sum
            val k = e * 235012993 - 778813113 + w * 235012993 + f * -632 + g * 1264 + h * 632 + y * 235013625 +
                z * 915899377 + x * -1709701169 + square * 1974403072
            val check = e * 1075882953 + 1902575616 + 1075882953 * w + -462509112 * f + 925018224 * g +
                462509112 * h + 1538392064 * y + -375259136 * z + -1109524480 * x + 585564160 * square +
                k * k * -848756736
            // A check of exactly 1 goes to dispatch, and any other value goes to touchStore.
            return if (check != 1) touchStore(dd) else dispatch(dd)
        }

        private fun dispatch(dd: Array<Any?>): Any? {
            val lambda = dd[0] as StoreLambda
            val zero = 2 % 2
            val current = primaryCounter
            // Equals primaryCounter + 0x67, which is 103 since primaryCounter stays 0. Because 103
            // is odd, the second branch runs.
            val updated = (current and 0x67) - (-(-(current or 0x67))).inv() - 1
            secondaryCounter = updated % 128
            val store: ViewModelStore?
            if (updated % 2 == 0) {
                val args = arrayOf<Any?>(lambda)
                val startElapsed = Process.getStartElapsedRealtime().toInt()
                val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                val activeCount = Thread.activeCount()
                store = copyDefault(
                    -133300955,
                    Random().nextInt(859971776),
                    freeMemory,
                    activeCount,
                    startElapsed,
                    args,
                    133300955
                ) as ViewModelStore?
                val crash = 66 / 0
            } else {
                val args = arrayOf<Any?>(lambda)
                val startElapsed = Process.getStartElapsedRealtime().toInt()
                val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                val activeCount = Thread.activeCount()
                // Re-enters copyDefault with invokeTyped's arguments, and the cast result is
                // returned.
                store = copyDefault(
                    -133300955,
                    Random().nextInt(859971776),
                    freeMemory,
                    activeCount,
                    startElapsed,
                    args,
                    133300955
                ) as ViewModelStore?
            }
            return store
        }

        private fun touchStore(dd: Array<Any?>): Any? {
            val lambda = dd[0] as StoreLambda
            val zero = 2 % 2
            val current = primaryCounter
            val flipped = current xor 0x7b
            val shifted = ((current and 0x7b) or flipped) shl 1
            val negated = -flipped
            // (s and n) + (s or n) equals s + n, which works out to current + 0x7b. From 0 that is
            // 123, which is odd, so the store is returned below.
            val updated = (shifted and negated) + (shifted or negated)
            secondaryCounter = updated % 128
            val parity = updated % 2
            // Resolves the lazy owner at this point, on first use.
            val owner = lambda.ownerDelegate.value
            if (parity == 0) {
                owner.viewModelStore
                throw NullPointerException()
            }
            val viewModelStore = owner.viewModelStore
            // Only secondaryCounter changes afterwards, and the store is returned as read.
            val incremented = primaryCounter + 17
            secondaryCounter = incremented % 128
            val incrementedParity = incremented % 2
            return viewModelStore
        }
    }
}
