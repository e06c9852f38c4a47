/*
 * Supplies a stored Fragment as a no-argument Kotlin function. invoke wraps this provider in a
 * one-element array and passes it with a fixed key pair to dispatch, which picks fragmentOf or
 * resolveFragment from a wrapping 32-bit expression. fragmentOf reads the fragment field directly,
 * while resolveFragment calls dispatch again with a different key pair and returns the result cast
 * to Fragment?. Both paths update the shared companion counters and branch on their parity.
 */
package o

import android.os.SystemClock
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

/**
 * Holds the Fragment returned on each resolve; nothing here reassigns it after construction.
 */
class FragmentOwnerProvider(private val fragment: Fragment) :
    Lambda<Any?>(0),
    Function0<Any?> {
    companion object {
        // Parity state that steers the branches below
        private var primaryCounter = 1
        /**
         * The counters live in the companion, so all instances and threads share them without
         * locking.
         */
        private var secondaryCounter = 0

        // Chooses one of two implementations from an opaque mix of the arguments
        @JvmStatic
        fun dispatch(key: Int, noise: Int, noise2: Int, noise3: Int, args: Array<Any?>, noise4: Int, keyComplement: Int): Any? {
            // Every sum and product wraps in 32-bit Int arithmetic. Both targets read args[0] as a
            // FragmentOwnerProvider, and invoke, resolveFragment and fragmentValue all pass
            // [provider].
            val notKeyComplement = keyComplement.inv()
            val notNoise3 = noise3.inv()
            val noise3Mask = (notNoise3 or key).inv()
            val mixed = (notKeyComplement or key).inv() or noise3Mask
            val notKey = key.inv()
            val keyMask = (notKey or keyComplement).inv()
            val combined = (noise3 or notKeyComplement).inv() or keyMask or noise3Mask
            val masked = (notNoise3 or keyComplement).inv() or ((notKey or notNoise3).inv() or keyMask)
            val linear = key + keyComplement + noise2 + -954185507 * noise4 + 2055044340 * noise
            val linearSquared = linear * linear
            val inner = key * 1290134917 + 267690129 + keyComplement * 1290136780 + mixed * -1242 + combined * 621 + masked * 621 + noise2 * 1290136159 +
                noise4 * 826674179 + noise * 1594648204 + linearSquared * 572063744
            return if (1110557339 * key - 760807424 + -878567756 * keyComplement + -1537228134 * mixed + combined * 768614067 + 768614067 * masked +
                -1647181824 * noise2 + 1313472512 * noise4 + 606601216 * noise + -1232666624 * linearSquared + inner * inner * 607715328 != 1
            ) fragmentOf(args) else resolveFragment(args)
        }

        private fun fragmentOf(args: Array<Any?>): Any? {
            val provider = args[0] as FragmentOwnerProvider
            val unusedMod = 2 % 2
            val state = secondaryCounter
            // Computes secondaryCounter + 0x6f via a + b = (a xor b) + 2(a and b). From 0 this is
            // 111, stored as primaryCounter, and the odd result reaches the return of the
            // fragment.
            val flipped = (state and 0x6f.inv()) or (state.inv() and 0x6f)
            val carry = -(-((state and 0x6f) shl 1))
            val next = (flipped xor carry) + ((carry and flipped) shl 1)
            primaryCounter = next % 128
            val parity = next % 2
            val fragment = provider.fragment
            if (parity == 0) {
                throw NullPointerException()
            }
            return fragment
        }

        private fun resolveFragment(args: Array<Any?>): Any? {
            // Copies the provider into a fresh one-element array so the nested dispatch gets its
            // own args.
            val innerArgs = arrayOf<Any?>(args[0] as FragmentOwnerProvider?)
            val unusedMod = 2 % 2
            val state = secondaryCounter
            // Computes secondaryCounter + 0x19 (25) through 2(a or b) - (a xor b); from 0,
            // primaryCounter becomes 25.
            val common = state and 0x19
            val exclusive = (state or 0x19) and common.inv()
            val carry = -(-(common shl 1))
            val next = ((exclusive or carry) shl 1) - (exclusive xor carry)
            primaryCounter = next % 128
            val parity = next % 2
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val pid = android.os.Process.myPid()
            val startUptime = android.os.Process.getStartUptimeMillis().toInt()
            // Nested dispatch with a second key pair and process readings; the result is cast to
            // Fragment?, so null passes through.
            val fragment = dispatch(1594754912, android.os.Process.myPid(), pid, freeMemory, innerArgs, startUptime,
                -1594754912) as Fragment?
            val after = primaryCounter
            // Adds 7 to primaryCounter using (a and 7) + (a or 7); from 25 this writes 32 to
            // secondaryCounter.
            val afterCommon = after and 7
            val afterMixed = (after xor 7) or afterCommon
            val afterNext = (afterCommon xor afterMixed) + ((afterMixed and afterCommon) shl 1)
            secondaryCounter = afterNext % 128
            val afterParity = afterNext % 2
            return fragment
        }
    }

    /**
     * Called with no arguments by whatever holds this as a Function0; the provider's fragment
     * comes back typed Any?.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
        val activeCount = Thread.activeCount()
        val priority = Thread.currentThread().priority
        return dispatch(-2117369372, SystemClock.elapsedRealtime().toInt(), activeCount, cpuTime, args, priority,
            2117369373)
    }

    /**
     * Builds the same call as the nested dispatch in resolveFragment, directly on this provider.
     */
    private fun fragmentValue(): Fragment? {
        val args = arrayOf<Any?>(this)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val pid = android.os.Process.myPid()
        val startUptime = android.os.Process.getStartUptimeMillis().toInt()
        return dispatch(1594754912, android.os.Process.myPid(), pid, freeMemory, args, startUptime, -1594754912) as Fragment?
    }

}
