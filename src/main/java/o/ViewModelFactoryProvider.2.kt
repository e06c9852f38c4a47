/*
 * Supplies an activity's default ViewModelProvider.Factory through a Function0. invoke packs the
 * instance into a one-slot array and sends it with runtime readings to compute, which chooses
 * toggleLed or loadKey from an arithmetic test. toggleLed reads defaultViewModelProviderFactory
 * from the wrapped ComponentActivity and returns it; loadKey re-enters compute with fixed
 * constants and returns that nested result, so any factory returned comes from a toggleLed call.
 * Two companion counters, shared across instances and kept modulo 128, are advanced on each path.
 */
package o

import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import java.util.Random

class ViewModelFactoryProvider(private val thisViewModels: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    /**
     * The cast is to a non-null type, so a null result from compute makes invoke throw.
     */
    override fun invoke(): ViewModelProvider.Factory {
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
        private var counterB: Int = 0
        private var counterA: Int = 1

        // The arguments are mixed so that only the comparison with 1 decides which body runs.
        @JvmStatic
        fun compute(alpha: Int, beta: Int, gamma: Int, delta: Int, epsilon: Int, zeta: Int, signal: Array<Any?>): Any? {
            // termC reduces to zeta xor gamma, and termA to (zeta and gamma) or beta or (bits
            // clear in both zeta and gamma).
            val notZeta = zeta.inv()
            val notGamma = gamma.inv()
            val neither = (zeta or gamma).inv()
            val termA = (notZeta or notGamma).inv() or beta or neither
            val notBeta = beta.inv()
            val termB = (notBeta or gamma).inv() or (notBeta or zeta).inv() or neither
            val termC = (notZeta or gamma).inv() or (notGamma or zeta).inv()
            val seed = zeta + gamma + alpha + 1040777104 * delta + -1861505373 * epsilon
            val seedSquared = seed * seed
            val mix = zeta * 1703033811 + 1712528133 + gamma * 1703033811 + termA * 1508 + termB * -1508 + termC * 754 +
                    alpha * 1703034565 + delta * -2114876976 + epsilon * 1880022383 + seedSquared * -720175104
            // Any value but 1 goes to toggleLed; exactly 1 goes to loadKey.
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
            // Since inv(x) is -x - 1, step is counterB + 47; from 0 that is 47, odd, so the even
            // branch is skipped.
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
            // Re-enters compute with the same constants as invoke2 and a new array holding this
            // provider, returning its result; the nullable cast lets a null pass on to invoke.
            val forwarded = arrayOf<Any?>(provider)
            val elapsed = SystemClock.elapsedRealtime().toInt()
            return compute(Runtime.getRuntime().totalMemory().toInt(), elapsed, -1875753741, Random().nextInt(),
                    Runtime.getRuntime().freeMemory().toInt(), 1875753741, forwarded) as ViewModelProvider.Factory?
        }

        private fun toggleLed(signal: Array<Any?>): Any? {
            val provider = signal[0] as ViewModelFactoryProvider
            val state = counterA
            // flipped is state xor 0x2f and carried is twice (state and 0x2f), so step is state +
            // 47; with counterA at 1, counterB becomes 48.
            val flipped = (state and 0x2f.inv()) or (state.inv() and 0x2f)
            val carried = -(-((state and 0x2f) shl 1))
            val step = (flipped xor carried) + ((carried and flipped) shl 1)
            counterB = step % 128
            val parity = step % 2
            // Read before the parity check, so the activity's getter runs on every call of
            // toggleLed.
            val defaultViewModelProviderFactory = provider.thisViewModels.defaultViewModelProviderFactory
            if (parity != 0) {
                val trap = 66 / 0
            }
            val after = counterB
            val shared = after and 0x59
            // merged equals after or 0x59, so next is after + 89; from 48 that is 137, and
            // counterA becomes 9.
            val merged = -(-((after xor 0x59) or shared))
            val next = (shared xor merged) + ((merged and shared) shl 1)
            counterA = next % 128
            return defaultViewModelProviderFactory
        }
    }
}
