/*
 * Chooses the ViewModelProvider.Factory for a ViewModel scoped to an owner held in ownerDelegate.
 * If that owner implements HasDefaultViewModelProviderFactory, its default factory is used.
 * Otherwise the fragment's own defaultViewModelProviderFactory is used. invoke and invokeFactory
 * pass the instance, a fixed key pair, random numbers and clock or memory readings to the
 * companion's dispatch. dispatch evaluates a wrapping Int expression and picks produceFactory or
 * dispatchAgain, and dispatchAgain re-enters dispatch with invokeFactory's pair. The companion
 * counters are shared by all instances and rewritten along every branch.
 */
package app

import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.util.Random
import kotlin.jvm.internal.Lambda

class ViewModelFactoryLambda(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<*>
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Random().nextInt(bound) requires a positive bound, and 1888581083 is positive. The key pair
     * -802775391 and 802775392 sums to 1.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        return dispatch(
            -802775391, Random().nextInt(1888581083), Random().nextInt(),
            SystemClock.elapsedRealtime().toInt(), args, Thread.currentThread().priority, 802775392
        )
    }

    /**
     * This pair, 1795626023 and -1795626023, sums to 0. The result is cast to Factory?, so null
     * passes through unchanged.
     */
    private fun invokeFactory(): ViewModelProvider.Factory? {
        val args = arrayOf<Any?>(this)
        return dispatch(
            1795626023, Random().nextInt(451038548),
            SystemClock.elapsedRealtime().toInt(), Process.getStartElapsedRealtime().toInt(), args,
            Runtime.getRuntime().freeMemory().toInt(), -1795626023
        ) as ViewModelProvider.Factory?
    }

    companion object {
        // Obfuscation state; only feeds the opaque branch checks below
        private var primaryState = 1
        private var secondaryState = 0

        // Picks the branch to run from an opaque polynomial over the arguments
        @JvmStatic
        fun dispatch(
            key: Int,
            firstNoise: Int,
            secondNoise: Int,
            thirdNoise: Int,
            args: Array<Any?>,
            fourthNoise: Int,
            keyPair: Int
        ): Any? {
            // The terms mix key, keyPair and firstNoise bitwise. The sum, square and hash wrap on
            // overflow. A final value other than 1 goes to produceFactory, and exactly 1 goes to
            // dispatchAgain.
            val keyInverted = key.inv()
            val noiseInverted = firstNoise.inv()
            val term1 = (keyPair.inv() or noiseInverted).inv() or keyInverted
            val term2 = (firstNoise or keyPair).inv() or (keyInverted or noiseInverted).inv()
            val term3 = (noiseInverted or key or keyPair).inv()
            val sum = key + keyPair + secondNoise + -194346734 * thirdNoise + 9035316 * fourthNoise
            val square = sum * sum
            val hash = key * 1174986172 + 1294669563 + keyPair * 1174986598 + term1 * -213 + term2 * 213 +
                term3 * 213 + secondNoise * 1174986385 + thirdNoise * -1060063438 + fourthNoise * 107475828 +
                square * 168099840
            return if (-787818500 * key - 443744256 + -1492047866 * keyPair + 352114683 * term1 +
                term2 * -352114683 + -352114683 * term3 + -1139933184 * secondNoise + 1190920192 * thirdNoise +
                1456996352 * fourthNoise + -1774911488 * square + hash * hash * 40566784 != 1
            ) produceFactory(args) else dispatchAgain(args)
        }

        private fun dispatchAgain(args: Array<Any?>): Any? {
            // This is a nullable cast, so a null args[0] is carried into the nested call. Both
            // parity branches make the same dispatch call with a fresh one-element array.
            val lambda = args[0] as ViewModelFactoryLambda?
            val zero = 2 % 2
            val state = secondaryState
            val shared = state and 0x71
            // The parity of next, stored modulo 128 in primaryState, decides which of the two
            // branches runs.
            val next = (((state xor 0x71) or shared) shl 1) - ((state or 0x71) and shared.inv())
            primaryState = next % 128
            val factory: ViewModelProvider.Factory?
            if (next % 2 == 0) {
                val forwarded = arrayOf<Any?>(lambda)
                factory = dispatch(
                    1795626023, Random().nextInt(451038548),
                    SystemClock.elapsedRealtime().toInt(), Process.getStartElapsedRealtime().toInt(), forwarded,
                    Runtime.getRuntime().freeMemory().toInt(), -1795626023
                ) as ViewModelProvider.Factory?
                val crash = 64 / 0
            } else {
                val forwarded = arrayOf<Any?>(lambda)
                factory = dispatch(
                    1795626023, Random().nextInt(451038548),
                    SystemClock.elapsedRealtime().toInt(), Process.getStartElapsedRealtime().toInt(), forwarded,
                    Runtime.getRuntime().freeMemory().toInt(), -1795626023
                ) as ViewModelProvider.Factory?
            }
            return factory
        }

        private fun produceFactory(args: Array<Any?>): Any? {
            // This is a non-null cast, so args[0] must be a ViewModelFactoryLambda.
            val lambda = args[0] as ViewModelFactoryLambda
            val zero = 2 % 2
            val state = primaryState
            val shared = state and 0x47
            val doubled = ((state xor 0x47) or shared) shl 1
            val negated = -((state or 0x47) and shared.inv())
            // This equals doubled + negated. With primaryState 1, that is 142 + (-70) = 72, which
            // is even, so the else branch runs.
            val next = (doubled and negated) + (negated or doubled)
            secondaryState = next % 128
            val owner: ViewModelStoreOwner
            val hasFactory: Boolean
            if (next % 2 != 0) {
                // Reading ownerDelegate.value initializes the Lazy on first access. The cast
                // throws if the value is null or is not a ViewModelStoreOwner.
                owner = lambda.ownerDelegate.value as ViewModelStoreOwner
                val isProvider = owner is HasDefaultViewModelProviderFactory
                val crash = 44 / 0
                hasFactory = isProvider
            } else {
                owner = lambda.ownerDelegate.value as ViewModelStoreOwner
                hasFactory = owner is HasDefaultViewModelProviderFactory
            }
            val provider: HasDefaultViewModelProviderFactory?
            if (!hasFactory) {
                val missState = secondaryState
                val missUpdated = (((missState xor 0x17) or (missState and 0x17)) shl 1) -
                    ((missState.inv() and 0x17) or (missState and (0x17).inv()))
                primaryState = missUpdated % 128
                if (missUpdated % 2 == 0) {
                    val one = 2 / 2
                }
                provider = null
            } else {
                provider = owner as HasDefaultViewModelProviderFactory
                // For example, with secondaryState 72 this gives 149, and primaryState becomes 21.
                val hitState = secondaryState + 77
                primaryState = hitState % 128
                val hitParity = hitState % 2
            }
            var defaultViewModelProviderFactory: ViewModelProvider.Factory?
            if (provider != null) {
                val providerState = primaryState
                val providerDoubled = (providerState or 0x21) shl 1
                val providerNegated = -((providerState.inv() and 0x21) or (providerState and (0x21).inv()))
                val providerUpdated = ((providerDoubled or providerNegated) shl 1) - (providerNegated xor providerDoubled)
                secondaryState = providerUpdated % 128
                val providerParity = providerUpdated % 2
                defaultViewModelProviderFactory = provider.defaultViewModelProviderFactory
                if (defaultViewModelProviderFactory != null) {
                    val returnState = primaryState + 91
                    secondaryState = returnState % 128
                    val returnParity = returnState % 2
                    return defaultViewModelProviderFactory
                }
            }
            // This fallback is reached both when the owner lacks
            // HasDefaultViewModelProviderFactory and when its factory is null.
            defaultViewModelProviderFactory = lambda.fragment.defaultViewModelProviderFactory
            val fallbackState = primaryState
            val fallbackShared = fallbackState and 0x43
            val fallbackNext = fallbackShared + ((fallbackState xor 0x43) or fallbackShared)
            secondaryState = fallbackNext % 128
            if (fallbackNext % 2 != 0) {
                throw NullPointerException()
            }
            val checkState = primaryState
            // This is (a and b) + (a or b), which equals a + b, so secondaryState becomes
            // (primaryState + 111) modulo 128.
            val checkSum = (checkState and 0x6f) + (checkState or 0x6f)
            secondaryState = checkSum % 128
            val checkParity = checkSum % 2
            val lastState = primaryState + 91
            secondaryState = lastState % 128
            val lastParity = lastState % 2
            return defaultViewModelProviderFactory
        }
    }
}
