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
 * Zero-arity function object that supplies the ViewModelProvider.Factory for a fragment. With an
 * owner it prefers the owner's default factory and falls back to the fragment's own factory.
 *
 * Without one it gives a fragment's activity's default ViewModelProvider.Factory through a zero-argument
 * function. invoke wraps this instance in a one-element array and calls dispatch. dispatch goes to
 * createFactory when its Int expression differs from 1, and to redispatch when it equals 1;
 * redispatch re-enters dispatch with invokeDirect's constants. createFactory has no conditional
 * exception, so once requireActivity succeeds it always returns the activity's factory.
 */
class FactoryLambda : Lambda<Any?>, Function0<Any?> {
    private val fragment: Fragment
    /**
     * Held as Lazy so the owner is resolved only when invoke runs, not at construction. Null when
     * the lambda was built for the fragment's activity alone.
     */
    private val ownerDelegate: Lazy<ViewModelStoreOwner>?

    /** The activity's default factory, for a view model the fragment shares with its activity. */
    constructor(fragment: Fragment) : super(0) {
        this.fragment = fragment
        this.ownerDelegate = null
    }

    constructor(
        fragment: Fragment,
        ownerDelegate: Lazy<ViewModelStoreOwner>
    ) : super(0) {
        this.fragment = fragment
        this.ownerDelegate = ownerDelegate
    }

    override fun invoke(): Any? = if (ownerDelegate == null) invokeFragment() else invokeOwner()


    /**
     * Returns the default [ViewModelProvider.Factory] of the [fragment]'s activity.
     */
    private fun invokeFragment(): ViewModelProvider.Factory? {
        val uptime = SystemClock.uptimeMillis().toInt()
        val randomValue = Random().nextInt()
        // Thread.activeCount() fills jitter and a fresh random Int fills salt, beside the fixed
        // selector and mask.
        return dispatch(uptime, arrayOf(this), Runtime.getRuntime().maxMemory().toInt(), randomValue, -1024320052, 1024320053, Thread.activeCount()) as ViewModelProvider.Factory?
    }

    private fun invokeDirect(): ViewModelProvider.Factory {
        val uid = Process.myUid()
        val randomValue = Random().nextInt(946775498)
        // Both bounded random draws are non-negative and below their bounds; they fill entropy and
        // salt.
        return dispatch(uid, arrayOf(this), Random().nextInt(1764914185), randomValue, 821724693, -821724693, Process.getElapsedCpuTime().toInt()) as ViewModelProvider.Factory
    }


    private fun invokeOwner(): Any? {
        // One-element array holding this. Every companion branch reads index 0 and casts it back
        // to FactoryLambda, so this must stay the first element.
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
        // Rolling counters whose parity guards the trap branches below.
        private var primaryCounter = 1
        private var secondaryCounter = 0

        /**
         * Routes to [createFactory] or [redispatch] depending on the selector arguments.
         */
        @JvmStatic
        fun dispatch(noise: Int, args: Array<Any?>, entropy: Int, salt: Int, selector: Int, mask: Int, jitter: Int): Any? {
            val notMask = mask.inv()
            val notSelector = selector.inv()
            val mixed = (noise.inv() or notSelector).inv() or notMask
            val partial = mask or notSelector
            val merged = (noise or (notMask or notSelector)).inv() or (selector or mask).inv()
            val sum = selector + mask + salt + 2049387148 * entropy + -609071723 * jitter
            val square = sum * sum
            val term = selector * 335895516 - 1139737737 + mask * 335898315 + mixed * 933 + partial * -1866 +
                merged * 933 + salt * 335896449 + entropy * -616405876 + jitter * 126640917 + square * 2020605952
            return if (1483459036 * selector - 1284505600 + 2005429323 * mask + mixed * 1605645861 +
                1083675574 * partial + 1605645861 * merged + -1205862400 * salt + -243269632 * entropy +
                -895483904 * jitter + -1334837248 * square + term * term * -544210944 != 1
            ) createFactory(args) else redispatch(args)
        }

        private fun redispatch(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as FactoryLambda)
            val remainder = 2 % 2
            val counter = secondaryCounter
            // Equals secondaryCounter + 99: doubled (c or 0x64) minus (c xor 0x64) is c + 100,
            // less 1. From 0 it stores 99.
            val step = ((counter or 0x64) shl 1) - (counter xor 0x64) - 1
            primaryCounter = step % 128
            val parity = step % 2
            val uid = Process.myUid()
            val randomValue = Random().nextInt(946775498)
            val factory = dispatch(uid, forwarded, Random().nextInt(1764914185), randomValue, 821724693, -821724693, Process.getElapsedCpuTime().toInt()) as ViewModelProvider.Factory
            val current = primaryCounter
            val shared = current and 0x71
            val combined = -(-(current or 0x71))
            // shared plus combined equals primaryCounter + 0x71, which is written to
            // secondaryCounter.
            val next = (shared xor combined) + ((combined and shared) shl 1)
            secondaryCounter = next % 128
            val nextParity = next % 2
            return factory
        }

        private fun createFactory(args: Array<Any?>): Any? {
            val lambda = args[0] as FactoryLambda
            val remainder = 2 % 2
            val step = secondaryCounter + 51
            primaryCounter = step % 128
            val parity = step % 2
            // requireActivity throws IllegalStateException if the fragment is not attached.
            val defaultViewModelProviderFactory: ViewModelProvider.Factory =
                lambda.fragment.requireActivity().defaultViewModelProviderFactory
            val current = secondaryCounter
            // Reduces to secondaryCounter + 57, because −2 minus the inverse of c + 0x3a is c +
            // 0x3a − 1. From 0, primaryCounter becomes 57.
            val next = -2 - ((current and 0x3a) + (current or 0x3a)).inv()
            primaryCounter = next % 128
            val nextParity = next % 2
            val finalStep = primaryCounter + 55
            // Continuing the example, 57 + 55 gives 112 as the next secondaryCounter.
            secondaryCounter = finalStep % 128
            val finalParity = finalStep % 2
            return defaultViewModelProviderFactory
        }

        // Scrambled state counters updated on every call
        private var ownerSecondaryCounter = 1
        private var ownerPrimaryCounter = 0

        // Picks the branch from an arithmetic check over the arguments
        @JvmStatic
        fun dispatch(w: Int, x: Int, y: Int, z: Int, aa: Int, bb: Int, arr: Array<Any?>): Any? {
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
            return if (check != 1) resolveFactory(arr) else redispatchOwner(arr)
        }

        private fun redispatchOwner(arr: Array<Any?>): Any? {
            val lambda = arr[0] as FactoryLambda
            val zero = 2 % 2
            // Reads ownerPrimaryCounter but writes ownerSecondaryCounter. Both are unsynchronized statics
            // shared by every instance.
            val counter = ownerPrimaryCounter
            val masked = counter and 0x6f
            val next = (((counter xor 0x6f) or masked) shl 1) - (-((counter or 0x6f) and masked.inv())).inv() - 1
            ownerSecondaryCounter = next % 128
            // Kotlin's % keeps the sign of the dividend, so negative odd values also take this
            // branch, e.g. -3 % 2 is -1.
            if (next % 2 != 0) {
                val args = arrayOf<Any?>(lambda)
                val activeCount = Thread.activeCount()
                val elapsed = SystemClock.elapsedRealtime().toInt()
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

        /**
         * Resolution order: the owner's default factory if the owner implements
         * HasDefaultViewModelProviderFactory and returns non-null, otherwise the fragment's
         * default factory.
         */
        private fun resolveFactory(arr: Array<Any?>): Any? {
            val lambda = arr[0] as FactoryLambda
            val zero = 2 % 2
            val counter = ownerPrimaryCounter
            val masked = counter and 0x69
            val next = (((counter xor 0x69) or masked) shl 1) - ((counter or 0x69) and masked.inv())
            ownerSecondaryCounter = next % 128
            val parity = next % 2
            // Reading value forces the lazy owner. This is the first point at which the owner is
            // created.
            val owner = lambda.ownerDelegate!!.value
            val factory: HasDefaultViewModelProviderFactory?
            if (owner !is HasDefaultViewModelProviderFactory) {
                val current = ownerPrimaryCounter
                val updated = -2 - ((current and 0x16) + (current or 0x16)).inv()
                ownerSecondaryCounter = updated % 128
                val updatedParity = updated % 2
                factory = null
            } else {
                val current = ownerPrimaryCounter
                val common = current and 0x1d
                val updated = common + ((current xor 0x1d) or common)
                ownerSecondaryCounter = updated % 128
                val updatedParity = updated % 2
                factory = owner
                // Counter step with wrap to 0..127 for non-negative input, e.g. 120 + 17 = 137,
                // and 137 % 128 = 9.
                val incremented = current + 17
                ownerSecondaryCounter = incremented % 128
                val incrementedParity = incremented % 2
            }
            var defaultViewModelProviderFactory: ViewModelProvider.Factory? = null
            if (factory != null) {
                val current = ownerSecondaryCounter
                val common = current and 0x17
                val combined = (current xor 0x17) or common
                val updated = ((common or combined) shl 1) - (combined xor common)
                ownerPrimaryCounter = updated % 128
                if (updated % 2 != 0) {
                    factory.defaultViewModelProviderFactory
                    throw NullPointerException()
                }
                defaultViewModelProviderFactory = factory.defaultViewModelProviderFactory
            }
            // Also covers an owner whose own default factory came back null.
            if (defaultViewModelProviderFactory == null) {
                // Fragment throws IllegalStateException here when it is not attached, so this path
                // needs an attached fragment.
                val fallback: ViewModelProvider.Factory = lambda.fragment.defaultViewModelProviderFactory
                defaultViewModelProviderFactory = fallback
                val current = ownerPrimaryCounter
                val updated = (current xor 0x5d) + ((current and 0x5d) shl 1)
                ownerSecondaryCounter = updated % 128
                val updatedParity = updated % 2
            }
            val current = ownerSecondaryCounter
            val common = current and 0x67
            val updated = ((current or 0x67) and common.inv()) - (common shl 1).inv() - 1
            ownerPrimaryCounter = updated % 128
            if (updated % 2 != 0) {
                throw NullPointerException()
            }
            // Non-null whenever it is reached: either the owner's value was non-null or the
            // non-null fallback was assigned.
            return defaultViewModelProviderFactory
        }
    }
}
