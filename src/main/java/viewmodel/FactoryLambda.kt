/*
 * Gives a fragment's activity's default ViewModelProvider.Factory through a zero-argument
 * function. invoke wraps this instance in a one-element array and calls dispatch. dispatch goes to
 * createFactory when its Int expression differs from 1, and to redispatch when it equals 1;
 * redispatch re-enters dispatch with invokeDirect's constants. createFactory has no conditional
 * exception, so once requireActivity succeeds it always returns the activity's factory.
 */
package viewmodel

import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.util.Random

class FactoryLambda(private val fragment: Fragment) : () -> ViewModelProvider.Factory? {

    /**
     * Returns the default [ViewModelProvider.Factory] of the [fragment]'s activity.
     */
    public override fun invoke(): ViewModelProvider.Factory? {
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
    }
}
