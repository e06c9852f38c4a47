/*
 * Supplies the ViewModelProvider.Factory for a fragment's view model as a no-argument Kotlin
 * function. invoke passes [this] with a fixed key pair to dispatch, which picks resolveFactory or
 * factoryOf from a wrapping 32-bit expression. resolveFactory calls dispatch again with another
 * key pair and casts the result, while factoryOf performs the lookup itself. factoryOf prefers the
 * default factory of the lazily supplied owner when that owner implements
 * HasDefaultViewModelProviderFactory and returns a non-null factory; otherwise it uses the
 * fragment's own default factory. Shared companion counters are rewritten along the way and select
 * branches by parity.
 */
package o

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

/**
 * fragment is the fallback source of a factory; ownerDelegate is read only inside factoryOf, so
 * the owner is created on the first resolve.
 */
class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<Any?>(0),
    Function0<Any?> {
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
            val owner = provider.ownerDelegate.value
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
            defaultViewModelProviderFactory = provider.fragment.defaultViewModelProviderFactory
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
    }

    /**
     * Function0 entry point; returns the chosen factory typed Any?.
     */
    override fun invoke(): Any? {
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

}
