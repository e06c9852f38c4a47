package o

import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.util.Random
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

/**
 * Produces a ViewModelProvider.Factory on demand: the owner's default factory (falling back to the
 * fragment's), or, when built for an activity, the activity's own.
 *
 * Supplies the ViewModelProvider.Factory for a fragment's view model as a no-argument Kotlin
 * function. invoke passes [this] with a fixed key pair to dispatch, which picks resolveFactory or
 * factoryOf from a wrapping 32-bit expression. resolveFactory calls dispatch again with another
 * key pair and casts the result, while factoryOf performs the lookup itself. factoryOf prefers the
 * default factory of the lazily supplied owner when that owner implements
 * HasDefaultViewModelProviderFactory and returns a non-null factory; otherwise it uses the
 * fragment's own default factory. Shared companion counters are rewritten along the way and select
 * branches by parity.
 *
 * Function0 that returns the activity's default ViewModelProvider.Factory, reached through
 * compute.
 */
class ViewModelFactoryProvider : Lambda<Any?>, Function0<Any?> {
    private val fragment: Fragment?
    private val ownerDelegate: Lazy<ViewModelStoreOwner>?
    /** Set when the factory is the activity's own. */
    private val thisViewModels: ComponentActivity?

    constructor(fragment: Fragment, ownerDelegate: Lazy<ViewModelStoreOwner>) : super(0) {
        this.fragment = fragment
        this.ownerDelegate = ownerDelegate
        this.thisViewModels = null
    }

    constructor(thisViewModels: ComponentActivity) : super(0) {
        this.fragment = null
        this.ownerDelegate = null
        this.thisViewModels = thisViewModels
    }

    override fun invoke(): Any? = if (thisViewModels != null) invokeActivity() else invokeOwner()



    /**
     * Function0 entry point; returns the chosen factory typed Any?.
     */
    private fun invokeOwner(): Any? {
        val args = arrayOf<Any?>(this)
        val activeCount = Thread.activeCount()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        return dispatch(activeCount, 1118636504, Runtime.getRuntime().totalMemory().toInt(),
            android.os.Process.getStartElapsedRealtime().toInt(), args, maxMemory, -1118636504)
    }

    /**
     * Makes the same call as resolveFactory, built directly on this provider.
     */
    private fun factoryValue(): ViewModelProvider.Factory? {
        val args = arrayOf<Any?>(this)
        val activeCount = Thread.activeCount()
        val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
        return dispatch(activeCount, 1093449054, Thread.currentThread().id.toInt(),
            android.os.Process.getStartUptimeMillis().toInt(), args, cpuTime, -1093449053) as ViewModelProvider.Factory?
    }

    private fun invokeActivity(): ViewModelProvider.Factory {
        val signal = arrayOf<Any?>(this)
        val startUptime = android.os.Process.getStartUptimeMillis().toInt()
        return compute(Runtime.getRuntime().totalMemory().toInt(), startUptime, -693473223, Random().nextInt(),
                Random().nextInt(992834794), 693473224, signal) as ViewModelProvider.Factory
    }

    private fun invoke2(): ViewModelProvider.Factory {
        val signal = arrayOf<Any?>(this)
        val elapsed = SystemClock.elapsedRealtime().toInt()
        return compute(Runtime.getRuntime().totalMemory().toInt(), elapsed, -1875753741, Random().nextInt(),
                Runtime.getRuntime().freeMemory().toInt(), 1875753741, signal) as ViewModelProvider.Factory
    }
    companion object {
        // Parity state that steers the branches below
        private var primaryCounter = 1
        /**
         * Shared by every instance and thread with no locking.
         */
        private var secondaryCounter = 0

        // Chooses one of two implementations from an opaque mix of the arguments
        @JvmStatic
        fun dispatch(noise: Int, key: Int, noise2: Int, noise3: Int, args: Array<Any?>, noise4: Int, keyComplement: Int): Any? {
            // The bitwise terms combine key, keyComplement and noise; the linear term and its
            // square wrap in Int arithmetic, and only whether the final sum equals 1 matters.
            val notKey = key.inv()
            val keyMask = notKey or keyComplement
            val notNoise = noise.inv()
            val mixed = keyMask.inv() or (notNoise or keyComplement).inv()
            val combined = keyMask or notNoise
            val masked = (noise or keyComplement).inv() or (notKey or keyComplement.inv()).inv()
            val linear = keyComplement + key + noise4 + -1311665080 * noise2 + 1761575915 * noise3
            val linearSquared = linear * linear
            val inner = keyComplement * 1226044109 - 1701849991 + key * 1226043089 + mixed * 510 + combined * -510 + masked * 510 +
                noise4 * 1226043599 + noise2 * -858626504 + noise3 * 1069087493 + linearSquared * 1627848704
            return if (-2073022045 * keyComplement + 412680192 + 1917570655 * key + mixed * -1995296350 + 1995296350 * combined +
                -1995296350 * masked + -77725696 * noise4 + 175112192 * noise2 + -649461760 * noise3 + 1783169024 * linearSquared +
                inner * inner * 739704832 != 1
            ) resolveFactory(args) else factoryOf(args)
        }

        /**
         * Expects [provider] and passes it unchanged into the nested dispatch.
         */
        private fun resolveFactory(args: Array<Any?>): Any? {
            val provider = args[0] as ViewModelFactoryProvider?
            val unusedMod = 2 % 2
            val state = primaryCounter
            // Equals primaryCounter + 0x65 (101). From 1 that is 102, kept as secondaryCounter,
            // and its even parity selects the else branch.
            val next = ((state and 0x65.inv()) or (state.inv() and 0x65)) + ((state and 0x65) shl 1)
            secondaryCounter = next % 128
            val factory: ViewModelProvider.Factory?
            if (next % 2 != 0) {
                val innerArgs = arrayOf<Any?>(provider)
                val activeCount = Thread.activeCount()
                val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
                factory = dispatch(activeCount, 1093449054,
                    Thread.currentThread().id.toInt(), android.os.Process.getStartUptimeMillis().toInt(), innerArgs, cpuTime,
                    -1093449053) as ViewModelProvider.Factory?
                val failing = 19 / 0
            } else {
                val innerArgs = arrayOf<Any?>(provider)
                val activeCount = Thread.activeCount()
                val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
                // Nested dispatch with the second key pair; the cast to ViewModelProvider.Factory?
                // lets null through and fails on any other type.
                factory = dispatch(activeCount, 1093449054,
                    Thread.currentThread().id.toInt(), android.os.Process.getStartUptimeMillis().toInt(), innerArgs, cpuTime,
                    -1093449053) as ViewModelProvider.Factory?
            }
            return factory
        }

        private fun factoryOf(args: Array<Any?>): Any? {
            val provider = args[0] as ViewModelFactoryProvider
            val unusedMod = 2 % 2
            // Adds 29 to primaryCounter and stores it in secondaryCounter; with primaryCounter at
            // its initial 1, this gives 30.
            val start = primaryCounter + 29
            secondaryCounter = start % 128
            val startParity = start % 2
            // The first read of the Lazy here runs its initializer if it has not run yet.
            val owner = provider.ownerDelegate!!.value
            val factory: HasDefaultViewModelProviderFactory?
            if (owner is HasDefaultViewModelProviderFactory) {
                var state = secondaryCounter
                val flipped = (state and 9.inv()) or (state.inv() and 9)
                val carry = -(-((state and 9) shl 1))
                // next is state + 9; from 30 that is 39, which is odd, so the owner is kept as the
                // factory source.
                val next = (flipped xor carry) + ((flipped and carry) shl 1)
                primaryCounter = next % 128
                if (next % 2 == 0) {
                    val ownerFactory = owner as HasDefaultViewModelProviderFactory
                    throw NullPointerException()
                }
                factory = owner as HasDefaultViewModelProviderFactory
                // Adds 19 to the local copy only; in the example, primaryCounter becomes (30 + 19)
                // % 128 = 49.
                state += 19
                primaryCounter = state % 128
                val parity = state % 2
            } else {
                val state = secondaryCounter
                // Equals state + 0x48 - 1 (state + 71); the factory source is null on this path,
                // so the fragment default is used.
                val next = (state xor 0x48) + ((state and 0x48) shl 1) - 1
                primaryCounter = next % 128
                if (next % 2 == 0) {
                    val unusedOtherMod = 3 % 3
                }
                factory = null
            }
            var defaultViewModelProviderFactory: ViewModelProvider.Factory?
            if (factory != null) {
                val state = secondaryCounter
                // Computes state + 0x1c - 1, that is, state + 27; from 30 that is 57, which is
                // odd, so the owner's default factory is read.
                val next = (state xor 0x1c) + ((state and 0x1c) shl 1) - 1
                primaryCounter = next % 128
                if (next % 2 == 0) {
                    factory.defaultViewModelProviderFactory
                    throw NullPointerException()
                }
                defaultViewModelProviderFactory = factory.defaultViewModelProviderFactory
                // If the owner's default is null, control falls through to the fragment's factory
                // instead of returning null.
                if (defaultViewModelProviderFactory != null) {
                    System.identityHashCode(provider)
                    System.identityHashCode(provider)
                    return defaultViewModelProviderFactory
                }
            }
            // Fallback for owners that lack a default factory or whose default is null.
            defaultViewModelProviderFactory = provider.fragment!!.defaultViewModelProviderFactory
            val state = secondaryCounter
            val exclusive = state xor 0x6f
            // These steps give state + 0x6f (111); from 30 that is 141, stored as 13, and the odd
            // parity reaches the return below.
            val shifted = ((state and 0x6f) or exclusive) shl 1
            val negated = -exclusive
            val next = (shifted and negated) + (shifted or negated)
            primaryCounter = next % 128
            val parity = next % 2
            if (parity == 0) {
                throw NullPointerException()
            }
            System.identityHashCode(provider)
            System.identityHashCode(provider)
            return defaultViewModelProviderFactory
        }

        private var counterB: Int = 0
        private var counterA: Int = 1

        // The arguments are mixed so that only the comparison with 1 decides which body runs.
        @JvmStatic
        fun compute(alpha: Int, beta: Int, gamma: Int, delta: Int, epsilon: Int, zeta: Int, signal: Array<Any?>): Any? {
            val notZeta = zeta.inv()
            val notGamma = gamma.inv()
            val neither = (zeta or gamma).inv()
            val termA = (notZeta or notGamma).inv() or beta or neither
            val notBeta = beta.inv()
            val termB = (notBeta or gamma).inv() or (notBeta or zeta).inv() or neither
            val termC = (notZeta or gamma).inv() or (notGamma or zeta).inv()
            val seed = zeta + gamma + alpha + 1040777104 * delta + -1861505373 * epsilon
            val seedSquared = seed * seed
            // Int arithmetic wraps modulo 2^32, so the comparison with 1 depends on wrapped
            // products. Widening any term to Long changes it.
            val mix = zeta * 1703033811 + 1712528133 + gamma * 1703033811 + termA * 1508 + termB * -1508 + termC * 754 +
                    alpha * 1703034565 + delta * -2114876976 + epsilon * 1880022383 + seedSquared * -720175104
            return if (zeta * -1036928585 + 527892480 + -1036928585 * gamma + -562525036 * termA + 562525036 * termB +
                    -281262518 * termC + -1318191104 * alpha + 1608515584 * delta + -1123418112 * epsilon +
                    -2114519040 * seedSquared + mix * mix * -739180544 != 1) {
                toggleLed(signal)
            } else {
                loadKey(signal)
            }
        }

        private fun loadKey(signal: Array<Any?>): Any? {
            val provider = signal[0] as ViewModelFactoryProvider
            // ~(x + 48) is -x - 49, so step is counterB + 47. From 0 it is 47, which is odd.
            val step = -2 - (counterB + 48).inv()
            counterA = step % 128
            if (step % 2 == 0) {
                val forwarded = arrayOf<Any?>(provider)
                val elapsed = SystemClock.elapsedRealtime().toInt()
                val factory = compute(Runtime.getRuntime().totalMemory().toInt(), elapsed, -1875753741,
                        Random().nextInt(), Runtime.getRuntime().freeMemory().toInt(), 1875753741,
                        forwarded) as ViewModelProvider.Factory?
                throw NullPointerException()
            }
            val forwarded = arrayOf<Any?>(provider)
            val elapsed = SystemClock.elapsedRealtime().toInt()
            // compute is called again with the same provider in slot 0. This path returns only
            // once compute reaches toggleLed.
            return compute(Runtime.getRuntime().totalMemory().toInt(), elapsed, -1875753741, Random().nextInt(),
                    Runtime.getRuntime().freeMemory().toInt(), 1875753741, forwarded) as ViewModelProvider.Factory?
        }

        private fun toggleLed(signal: Array<Any?>): Any? {
            val provider = signal[0] as ViewModelFactoryProvider
            val state = counterA
            val flipped = (state and 0x2f.inv()) or (state.inv() and 0x2f)
            val carried = -(-((state and 0x2f) shl 1))
            // Adding (a xor b) and twice (a and b) gives a + b, so step is counterA + 47.
            val step = (flipped xor carried) + ((carried and flipped) shl 1)
            counterB = step % 128
            val parity = step % 2
            // The factory is read before the parity check, so the activity getter runs on either
            // path.
            val defaultViewModelProviderFactory = provider.thisViewModels!!.defaultViewModelProviderFactory
            if (parity != 0) {
                val trap = 66 / 0
            }
            val after = counterB
            val shared = after and 0x59
            val merged = -(-((after xor 0x59) or shared))
            // merged is after or 0x59, so next is counterB + 89.
            val next = (shared xor merged) + ((merged and shared) shl 1)
            counterA = next % 128
            return defaultViewModelProviderFactory
        }
    }
}
