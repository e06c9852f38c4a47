/*
 * Supplies a ViewModelProvider.Factory taken from a lazily resolved ViewModelStoreOwner or,
 * failing that, from a Fragment. invoke packs the lambda into a one-element array and hands it to
 * dispatch, along with runtime values such as thread count and a random int. dispatch evaluates an
 * integer expression over those arguments and routes to resolveFactory or redispatch.
 * resolveFactory prefers the owner's default factory and falls back to the fragment's own. Both
 * companion counters are shared by every instance and are rewritten on each pass, and some
 * branches depend on their parity.
 */
package viewmodel

import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.util.Random
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Zero-arity function object: super(0) records the arity. Its two fields are read only by
 * resolveFactory, which gets the instance back as element 0 of the argument array.
 */
class FactoryLambda : Lambda<Any?>, Function0<Any?> {
    private val fragment: Fragment
    /**
     * Resolved only when resolveFactory reads value, so the owner is not obtained until a factory
     * is requested.
     */
    private val ownerDelegate: Lazy<ViewModelStoreOwner>

    constructor(
        fragment: Fragment,
        ownerDelegate: Lazy<ViewModelStoreOwner>
    ) : super(0) {
        this.fragment = fragment
        this.ownerDelegate = ownerDelegate
    }

    /**
     * Mixes fixed constants with the current thread id, thread count, priority and a fresh random
     * int. The result is whatever dispatch routes to, normally a factory or null.
     */
    override fun invoke(): Any? {
        val arr = arrayOf<Any?>(this)
        val activeCount = Thread.activeCount()
        val nextInt = Random().nextInt()
        return dispatch(
            1659686040,
            Process.myTid(),
            -1659686039,
            nextInt,
            activeCount,
            Thread.currentThread().priority,
            arr
        )
    }

    /**
     * Follows the same route as invoke with a different argument set. The cast throws
     * ClassCastException if anything other than a Factory or null comes back.
     */
    private fun invokeTyped(): ViewModelProvider.Factory? {
        val arr = arrayOf<Any?>(this)
        val activeCount = Thread.activeCount()
        val elapsed = SystemClock.elapsedRealtime().toInt()
        return dispatch(
            -1666793024,
            Thread.activeCount(),
            1666793024,
            elapsed,
            activeCount,
            Process.getStartUptimeMillis().toInt(),
            arr
        ) as ViewModelProvider.Factory?
    }

    companion object {
        // Scrambled state counters updated on every call
        private var secondaryCounter = 1
        /**
         * Each write takes % 128 of a non-negative sum, so both counters stay within 0..127 after
         * their initial values.
         */
        private var primaryCounter = 0

        // Picks the branch from an arithmetic check over the arguments
        @JvmStatic
        fun dispatch(w: Int, x: Int, y: Int, z: Int, aa: Int, bb: Int, arr: Array<Any?>): Any? {
            // p, s and t are bitwise mixes of w, y and aa, while u and square fold in x, z and bb.
            // All of it uses wrapping Int arithmetic.
            val p = (y or w or aa).inv()
            val q = w.inv()
            val s = (q or aa).inv() or (aa.inv() or y).inv()
            val t = (aa or y.inv()).inv() or q
            val u = y + w + z + -2044576983 * x + 1743660113 * bb
            val square = u * u
            val v = y * 2048727874 - 782056376 + w * 2048728756 + p * -441 + s * -441 + t * 441 + z * 2048728315 +
                x * 2142076211 + bb * -1448904853 + square * 1885470720
            val check = 1047202342 * y - 713031680 + 164951516 * w + p * 441125413 + 441125413 * s + -441125413 * t +
                606076928 * z + 689963008 * x + -299892736 * bb + -1081737216 * square + v * v * -1618345984
            // Only a check of exactly 1 goes to redispatch, and every other value goes to
            // resolveFactory.
            return if (check != 1) resolveFactory(arr) else redispatch(arr)
        }

        private fun redispatch(arr: Array<Any?>): Any? {
            val lambda = arr[0] as FactoryLambda
            val zero = 2 % 2
            val counter = primaryCounter
            val masked = counter and 0x6f
            // The expression equals counter + 0x6f. With primaryCounter at 0, next is 111, which
            // is odd, so the first branch runs.
            val next = (((counter xor 0x6f) or masked) shl 1) - (-((counter or 0x6f) and masked.inv())).inv() - 1
            secondaryCounter = next % 128
            if (next % 2 != 0) {
                val args = arrayOf<Any?>(lambda)
                val activeCount = Thread.activeCount()
                val elapsed = SystemClock.elapsedRealtime().toInt()
                // Re-enters dispatch with invokeTyped's argument set, so the result depends on a
                // fresh check.
                return dispatch(
                    -1666793024,
                    Thread.activeCount(),
                    1666793024,
                    elapsed,
                    activeCount,
                    Process.getStartUptimeMillis().toInt(),
                    args
                ) as ViewModelProvider.Factory?
            }
            val args = arrayOf<Any?>(lambda)
            val activeCount = Thread.activeCount()
            val elapsed = SystemClock.elapsedRealtime().toInt()
            val factory = dispatch(
                -1666793024,
                Thread.activeCount(),
                1666793024,
                elapsed,
                activeCount,
                Process.getStartUptimeMillis().toInt(),
                args
            ) as ViewModelProvider.Factory?
            throw NullPointerException()
        }

        private fun resolveFactory(arr: Array<Any?>): Any? {
            val lambda = arr[0] as FactoryLambda
            val zero = 2 % 2
            val counter = primaryCounter
            val masked = counter and 0x69
            // Equals counter + 0x69, so a counter of 0 gives 105.
            val next = (((counter xor 0x69) or masked) shl 1) - ((counter or 0x69) and masked.inv())
            secondaryCounter = next % 128
            val parity = next % 2
            // Reading value resolves the lazy owner here.
            val owner = lambda.ownerDelegate.value
            val factory: HasDefaultViewModelProviderFactory?
            if (owner !is HasDefaultViewModelProviderFactory) {
                val current = primaryCounter
                val updated = -2 - ((current and 0x16) + (current or 0x16)).inv()
                secondaryCounter = updated % 128
                val updatedParity = updated % 2
                factory = null
            } else {
                val current = primaryCounter
                val common = current and 0x1d
                // Equals current + 0x1d (0 gives 29). secondaryCounter is then overwritten with
                // current + 17.
                val updated = common + ((current xor 0x1d) or common)
                secondaryCounter = updated % 128
                val updatedParity = updated % 2
                factory = owner
                val incremented = current + 17
                secondaryCounter = incremented % 128
                val incrementedParity = incremented % 2
            }
            var defaultViewModelProviderFactory: ViewModelProvider.Factory? = null
            if (factory != null) {
                val current = secondaryCounter
                val common = current and 0x17
                val combined = (current xor 0x17) or common
                // Equals current + 0x17. For example, a secondaryCounter of 17 gives 40, which is
                // stored in primaryCounter and is even, so the owner's default factory is read.
                val updated = ((common or combined) shl 1) - (combined xor common)
                primaryCounter = updated % 128
                if (updated % 2 != 0) {
                    factory.defaultViewModelProviderFactory
                    throw NullPointerException()
                }
                defaultViewModelProviderFactory = factory.defaultViewModelProviderFactory
            }
            // Covers both an owner without a default factory and one whose default factory is
            // null.
            if (defaultViewModelProviderFactory == null) {
                val fallback: ViewModelProvider.Factory = lambda.fragment.defaultViewModelProviderFactory
                defaultViewModelProviderFactory = fallback
                val current = primaryCounter
                val updated = (current xor 0x5d) + ((current and 0x5d) shl 1)
                secondaryCounter = updated % 128
                val updatedParity = updated % 2
            }
            val current = secondaryCounter
            val common = current and 0x67
            // Equals current + 0x67. With a secondaryCounter of 17 it gives 120, which is even, so
            // the chosen factory is returned.
            val updated = ((current or 0x67) and common.inv()) - (common shl 1).inv() - 1
            primaryCounter = updated % 128
            if (updated % 2 != 0) {
                throw NullPointerException()
            }
            return defaultViewModelProviderFactory
        }
    }
}
