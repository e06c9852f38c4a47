package o

import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import java.util.Random
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

/**
 * Produces a ViewModelStore on demand: the lazily resolved owner's, or, when built for an
 * activity, the activity's own.
 *
 * Yields the ViewModelStore of a lazily supplied ViewModelStoreOwner as a no-argument Kotlin
 * function. invoke passes [this] with a fixed key pair to dispatch. Its wrapping 32-bit expression
 * sends the array either to storeOf, which reads ownerDelegate.value.viewModelStore, or to
 * resolveStore, which calls dispatch again with another key pair and returns the result cast to
 * ViewModelStore?. Each path rewrites the shared companion counters, and some paths branch on
 * their parity.
 *
 * ownerDelegate.value is first read in storeOf, so constructing the provider does not force the
 * owner to be created.
 *
 * Function0 returning the activity's ViewModelStore by way of compute.
 */
class ViewModelStoreProvider : Lambda<Any?>, Function0<Any?> {
    private val ownerDelegate: Lazy<ViewModelStoreOwner>?
    /** Set when the store is the activity's own. */
    private val thisViewModels: ComponentActivity?

    constructor(ownerDelegate: Lazy<ViewModelStoreOwner>) : super(0) {
        this.ownerDelegate = ownerDelegate
        this.thisViewModels = null
    }

    constructor(thisViewModels: ComponentActivity) : super(0) {
        this.ownerDelegate = null
        this.thisViewModels = thisViewModels
    }

    override fun invoke(): Any? = if (thisViewModels != null) invokeActivity() else invokeOwner()



    /**
     * Returns the resolved store typed Any?, as Function0 requires.
     */
    private fun invokeOwner(): Any? {
        val args = arrayOf<Any?>(this)
        val threadId = Thread.currentThread().id.toInt()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        return dispatch(Thread.currentThread().priority, android.os.Process.getElapsedCpuTime().toInt(),
            -47278584, maxMemory, 47278585, threadId, args)
    }

    /**
     * Makes the same call as the nested dispatch in resolveStore, built on this provider.
     */
    private fun storeValue(): ViewModelStore? {
        val args = arrayOf<Any?>(this)
        val random = Random().nextInt(673010934)
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        return dispatch(android.os.Process.getElapsedCpuTime().toInt(),
            android.os.Process.getStartElapsedRealtime().toInt(), -1958251703, maxMemory, 1958251703, random, args) as ViewModelStore?
    }

    private fun invokeActivity(): ViewModelStore {
        val signal = arrayOf<Any?>(this)
        val activeCount = Thread.activeCount()
        val value = Random().nextInt(805188202)
        return compute(activeCount, android.os.Process.myUid(), -1029802031, signal,
                SystemClock.elapsedRealtime().toInt(), 1029802032, value) as ViewModelStore
    }

    private fun invoke2(): ViewModelStore? {
        val signal = arrayOf<Any?>(this)
        val activeCount = Thread.activeCount()
        val activeCountAgain = Thread.activeCount()
        return compute(activeCount, Runtime.getRuntime().freeMemory().toInt(), 25761923, signal,
                android.os.Process.myPid(), -25761923, activeCountAgain) as ViewModelStore?
    }
    companion object {
        // Parity state that steers the branches below
        private var primaryCounter = 1
        /**
         * Shared by every instance and thread with no locking; % 128 keeps both counters within
         * 0..127.
         */
        private var secondaryCounter = 0

        // Chooses one of two implementations from an opaque mix of the arguments
        @JvmStatic
        fun dispatch(noise: Int, noise2: Int, key: Int, noise3: Int, keyComplement: Int, noise4: Int, args: Array<Any?>): Any? {
            // Mixes key, keyComplement and noise4 bitwise and combines all five integers linearly,
            // then squares and compares the result with 1 in wrapping Int arithmetic; both targets
            // read args[0] as the provider.
            val notNoise4 = noise4.inv()
            val mixed = (notNoise4 or key).inv() or keyComplement
            val notKeyComplement = keyComplement.inv()
            val masked = (notKeyComplement or key or noise4).inv()
            val combined = (noise4 or notKeyComplement).inv() or key or (notNoise4 or keyComplement).inv()
            val linear = key + keyComplement + noise3 + -381402339 * noise + -2062754392 * noise2
            val linearSquared = linear * linear
            val inner = key * -1355236691 - 921838429 + keyComplement * -1355236103 + mixed * -294 + masked * -294 + combined * 294 +
                noise3 * -1355236397 + noise * -1583251481 + noise2 * 1682205048 + linearSquared * -427491328
            return if (1317609343 * key + 1063714816 + 1288888451 * keyComplement + mixed * 14360446 + 14360446 * masked + -14360446 * combined +
                1303248896 * noise3 + 1454768128 * noise + 808452096 * noise2 + -1790509056 * linearSquared + inner * inner * 844169216 != 1
            ) storeOf(args) else resolveStore(args)
        }

        private fun resolveStore(args: Array<Any?>): Any? {
            val innerArgs = arrayOf<Any?>(args[0] as ViewModelStoreProvider?)
            val unusedMod = 2 % 2
            val state = secondaryCounter
            // Equals secondaryCounter + 0x69 (105). From 0 that is 105, which is odd, so control
            // skips the even branch and reaches the returning call below.
            val next = (state xor 0x69) + ((state and 0x69) shl 1)
            primaryCounter = next % 128
            val parity = next % 2
            if (parity == 0) {
                val random = Random().nextInt(673010934)
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                val store = dispatch(android.os.Process.getElapsedCpuTime().toInt(),
                    android.os.Process.getStartElapsedRealtime().toInt(), -1958251703, maxMemory, 1958251703, random, innerArgs) as ViewModelStore?
                throw NullPointerException()
            }
            // Nested dispatch with a fresh [provider] array; the Random value and the memory
            // reading serve only as argument values.
            val random = Random().nextInt(673010934)
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            val store = dispatch(android.os.Process.getElapsedCpuTime().toInt(),
                android.os.Process.getStartElapsedRealtime().toInt(), -1958251703, maxMemory, 1958251703, random, innerArgs) as ViewModelStore?
            val after = primaryCounter
            // Computes primaryCounter + 0x1e - 1, that is, plus 29; from 105 this is 134, stored
            // as 6 after % 128.
            val afterNext = ((after or 0x1e) shl 1) - (after xor 0x1e) - 1
            secondaryCounter = afterNext % 128
            val afterParity = afterNext % 2
            return store
        }

        private fun storeOf(args: Array<Any?>): Any? {
            val provider = args[0] as ViewModelStoreProvider
            val unusedMod = 2 % 2
            val state = secondaryCounter
            // Stores secondaryCounter + 0x5b (91) as primaryCounter; this value is overwritten
            // below before the method returns.
            val next = ((state and 0x5b.inv()) or (state.inv() and 0x5b)) + ((state and 0x5b) shl 1)
            primaryCounter = next % 128
            val parity = next % 2
            // Reading value runs the Lazy's initializer on first use; on this path, invoke returns
            // the owner's store.
            val viewModelStore = provider.ownerDelegate!!.value.viewModelStore
            val after = secondaryCounter
            val afterCommon = after and 0xd
            // These steps compute secondaryCounter + 13 with the same identities and overwrite the
            // primaryCounter value set above.
            val shifted = ((after xor 0xd) or afterCommon) shl 1
            val negated = -((after or 0xd) and afterCommon.inv())
            val afterNext = ((shifted or negated) shl 1) - (negated xor shifted)
            primaryCounter = afterNext % 128
            val afterParity = afterNext % 2
            return viewModelStore
        }

        private var counterA: Int = 1
        private var counterB: Int = 0

        // The arguments are mixed so that only the comparison with 1 decides which body runs.
        @JvmStatic
        fun compute(alpha: Int, beta: Int, gamma: Int, signal: Array<Any?>, delta: Int, epsilon: Int, zeta: Int): Any? {
            val notGamma = gamma.inv()
            val notAlphaOrGamma = alpha.inv() or notGamma
            val termA = epsilon.inv() or notAlphaOrGamma.inv()
            val termB = alpha or notGamma
            val termC = (notAlphaOrGamma or epsilon).inv()
            val seed = gamma + epsilon + zeta + 1075552530 * beta + -1519595880 * delta
            val seedSquared = seed * seed
            // Int wraparound applies to every product here. The branch is decided on the wrapped
            // sum, so widening to Long changes it.
            val mix = gamma * 251836610 + 257048825 + epsilon * 251838484 + termA * 937 + termB * -937 + termC * 937 +
                    zeta * 251837547 + beta * 1710852742 + delta * -1855850104 + seedSquared * -1244921856
            return if (-1050772794 * gamma - 1639710720 + -2116975300 * epsilon + termA * -533101253 + 533101253 * termB +
                    -533101253 * termC + -1583874048 * zeta + -189792256 * beta + 1111490560 * delta +
                    1415839744 * seedSquared + mix * mix * -1300496384 != 1) {
                loadKey(signal)
            } else {
                clearStore(signal)
            }
        }

        private fun loadKey(signal: Array<Any?>): Any? {
            val provider = signal[0] as ViewModelStoreProvider
            val state = counterB
            val flipped = (state and 0x65.inv()) or (state.inv() and 0x65)
            val carried = -(-((state and 0x65) shl 1))
            // This reduces to flipped + carried, which is counterB + 101. From 0 the step is 101,
            // which is odd, so the store is read at the later call.
            val step = ((flipped or carried) shl 1) - (carried xor flipped)
            counterA = step % 128
            val activity = provider.thisViewModels!!
            if (step % 2 == 0) {
                activity.viewModelStore
                throw NullPointerException()
            }
            val viewModelStore = activity.viewModelStore
            // counterB has not been written in this method, so next is counterB + 31, independent
            // of step.
            val next = counterB + 31
            counterA = next % 128
            if (next % 2 == 0) {
                val trap = 77 / 0
            }
            return viewModelStore
        }

        private fun clearStore(signal: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(signal[0] as ViewModelStoreProvider)
            val step = counterB + 73
            counterA = step % 128
            val activeCount = Thread.activeCount()
            val activeCountAgain = Thread.activeCount()
            // Recurses with the same provider. This path returns only what a later loadKey call
            // yields.
            val store = compute(activeCount, Runtime.getRuntime().freeMemory().toInt(), 25761923, forwarded,
                    android.os.Process.myPid(), -25761923, activeCountAgain) as ViewModelStore?
            val after = counterA
            // next is counterA + 37.
            val next = (after xor 0x25) + ((after and 0x25) shl 1)
            counterB = next % 128
            return store
        }
    }
}
