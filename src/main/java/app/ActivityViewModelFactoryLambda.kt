/*
 * Hands a fragment its activity's default ViewModelProvider.Factory through a zero-argument
 * function. invoke and invokeFactory pass the instance, a fixed key pair and live readings (uid,
 * free or max memory, uptime, elapsed time, thread priority or count) to the companion's dispatch.
 * dispatch evaluates a wrapping Int expression and calls either produceFactory or dispatchAgain.
 * produceFactory reads requireActivity().defaultViewModelProviderFactory. dispatchAgain re-enters
 * dispatch using invokeFactory's pair. The two companion counters are shared across instances and
 * updated on every pass.
 */
package app

import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryLambda(
    private val fragment: Fragment
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The key pair -416224518 and 416224519 sums to 1. invokeFactory's pair sums to 0.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val uptime = SystemClock.uptimeMillis().toInt()
        return dispatch(
            Process.myUid(), -416224518, 416224519, freeMemory, uptime, args,
            Thread.currentThread().priority
        )
    }

    /**
     * The result is cast to ViewModelProvider.Factory?, so a null result passes through unchanged.
     */
    private fun invokeFactory(): ViewModelProvider.Factory? {
        val args = arrayOf<Any?>(this)
        val elapsed = SystemClock.elapsedRealtime().toInt()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        return dispatch(
            Process.myUid(), -1242758550, 1242758550, elapsed, maxMemory, args,
            Thread.activeCount()
        ) as ViewModelProvider.Factory?
    }

    companion object {
        // Obfuscation state; only feeds the opaque branch checks below
        private var primaryState = 1
        private var secondaryState = 0

        // Picks the branch to run from an opaque polynomial over the arguments
        @JvmStatic
        fun dispatch(
            uid: Int,
            key: Int,
            keyPair: Int,
            firstNoise: Int,
            secondNoise: Int,
            args: Array<Any?>,
            thirdNoise: Int
        ): Any? {
            // All of the terms below use wrapping Int arithmetic. A result other than 1 selects
            // produceFactory, and exactly 1 selects dispatchAgain.
            val inverted = keyPair.inv()
            val common = (inverted or key).inv()
            val term1 = (inverted or firstNoise).inv() or common or (key or firstNoise).inv()
            val term2 = (key.inv() or keyPair).inv() or (keyPair or firstNoise).inv()
            val term3 = (firstNoise.inv() or inverted).inv() or common
            val sum = keyPair + key + secondNoise + 1821889583 * uid + -349070011 * thirdNoise
            val square = sum * sum
            val hash = keyPair * 921699331 + 387174459 + key * 921699517 + term1 * 62 + term2 * -62 + term3 * 62 +
                secondNoise * 921699455 + uid * 347275089 + thirdNoise * 1925323067 + square * 94371840
            return if (575745661 * keyPair + 325058560 + 1920428227 * key + term1 * 448227522 + -448227522 * term2 +
                448227522 * term3 + 1472200704 * secondNoise + 473956352 * uid + 1723858944 * thirdNoise +
                -1436549120 * square + hash * hash * -174063616 != 1
            ) produceFactory(args) else dispatchAgain(args)
        }

        private fun dispatchAgain(args: Array<Any?>): Any? {
            // The lambda is rewrapped so the nested dispatch receives the same instance in
            // args[0].
            val forwarded = arrayOf<Any?>(args[0] as ActivityViewModelFactoryLambda?)
            val zero = 2 % 2
            val sum = primaryState + 24
            // Starting from primaryState 1: sum is 25, and ~25 + 50 = -26 + 50 = 24, which becomes
            // secondaryState.
            val next = sum.inv() + (sum shl 1)
            secondaryState = next % 128
            val parity = next % 2
            val elapsed = SystemClock.elapsedRealtime().toInt()
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            val factory = dispatch(
                Process.myUid(), -1242758550, 1242758550, elapsed, maxMemory, forwarded,
                Thread.activeCount()
            ) as ViewModelProvider.Factory?
            val state = secondaryState
            // With secondaryState 24: (24 or 42) shl 1 is 116, and 24 xor 42 is 50. Their
            // difference is 66, whose inverse is -67, and -2 - (-67) = 65 is stored in
            // primaryState.
            val updated = -2 - (((state or 0x2a) shl 1) - (state xor 0x2a)).inv()
            primaryState = updated % 128
            val updatedParity = updated % 2
            return factory
        }

        private fun produceFactory(args: Array<Any?>): Any? {
            // This is a non-null cast of args[0]. requireActivity() throws IllegalStateException
            // if the fragment has no host activity.
            val lambda = args[0] as ActivityViewModelFactoryLambda
            val zero = 2 % 2
            // With secondaryState 0 this sets primaryState to 13.
            val start = secondaryState + 13
            primaryState = start % 128
            val startParity = start % 2
            val defaultViewModelProviderFactory: ViewModelProvider.Factory =
                lambda.fragment.requireActivity().defaultViewModelProviderFactory
            val state = secondaryState
            val masked = state or 0x2f
            val doubled = masked shl 1
            val negated = -((state and 0x2f).inv() and masked)
            val mixed = (doubled and negated) + (negated or doubled)
            primaryState = mixed % 128
            val mixedParity = mixed % 2
            val current = primaryState
            val next = (current xor 0x30) + ((current and 0x30) shl 1) - 1
            secondaryState = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return defaultViewModelProviderFactory
        }
    }
}
