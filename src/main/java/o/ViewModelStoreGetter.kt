/*
 * Returns the ViewModelStore of the wrapped ComponentActivity through a Function0. invoke packs
 * the instance into a one-slot array and hands it, with CPU time, uid, tid and uptime, to compute,
 * whose arithmetic test routes to initValue or increment. increment reads viewModelStore from the
 * activity; initValue re-enters compute with fixed constants and thread ids and returns what that
 * call yields. Two companion counters shared by all instances are advanced modulo 128 on both
 * paths.
 */
package o

import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import java.util.Random

class ViewModelStoreGetter(private val thisViewModels: ComponentActivity) : Function0<ViewModelStore?> {
    override fun invoke(): ViewModelStore? {
        val signal = arrayOf<Any?>(this)
        val x = android.os.Process.getElapsedCpuTime().toInt()
        val y = android.os.Process.myUid()
        val z = android.os.Process.myTid()
        // Slot 0 must hold a ViewModelStoreGetter, since both branches cast it back.
        return compute(x, signal, -1164817843, SystemClock.uptimeMillis().toInt(), z, 1164817843, y) as ViewModelStore?
    }

    private fun invoke2(): ViewModelStore? {
        val signal = arrayOf<Any?>(this)
        val y = Thread.currentThread().id.toInt()
        val z = Thread.currentThread().id.toInt()
        val arg = Random().nextInt()
        return compute(y, signal, 362575916, android.os.Process.getStartElapsedRealtime().toInt(), arg,
                -362575915, z) as ViewModelStore?
    }

    companion object {
        private var counterA: Int = 1
        private var counterB: Int = 0

        // The arguments are mixed so that only the comparison with 1 decides which body runs.
        @JvmStatic
        fun compute(alpha: Int, signal: Array<Any?>, beta: Int, gamma: Int, delta: Int, epsilon: Int, zeta: Int): Any? {
            // termB reduces to (epsilon and not alpha) or (epsilon and not beta); termA and termC
            // are similar bitwise mixes of alpha, beta and epsilon.
            val notEpsilon = epsilon.inv()
            val neither = (notEpsilon or alpha).inv()
            val notBeta = beta.inv()
            val notAlpha = alpha.inv()
            val notAlphaOrEpsilon = notAlpha or epsilon
            val termA = (notBeta or epsilon).inv() or neither or notAlphaOrEpsilon.inv()
            val notEpsilonOrBeta = notEpsilon or beta
            val termB = neither or notEpsilonOrBeta.inv()
            val termC = (alpha or notEpsilonOrBeta).inv() or (notEpsilon or notBeta or notAlpha).inv() or
                    (notAlphaOrEpsilon or beta).inv()
            val seed = epsilon + beta + zeta + -1254723898 * delta + -1667789834 * gamma
            val seedSquared = seed * seed
            val mix = epsilon * -402395399 - 1316031342 + beta * -402392591 + termA * -936 + termB * 1872 + termC * 936 +
                    zeta * -402393527 + delta * -1219896714 + gamma * -610841306 + seedSquared * -825819136
            // Any value but 1 routes to initValue; exactly 1 routes to increment.
            return if (-534547663 * epsilon + 1379663872 + -481802647 * beta + -17581672 * termA + 35163344 * termB +
                    17581672 * termC + -499384320 * zeta + -1033371648 * delta + -106430464 * gamma +
                    1552875520 * seedSquared + mix * mix * -1063190528 != 1) {
                initValue(signal)
            } else {
                increment(signal)
            }
        }

        private fun increment(signal: Array<Any?>): Any? {
            val getter = signal[0] as ViewModelStoreGetter
            val state = counterA
            // Twice (a or b) minus (a xor b) is a + b, so step is counterA + 35; with counterA at
            // 1, counterB is 36, though it is overwritten below.
            val step = ((state or 0x23) shl 1) - (state xor 0x23)
            counterB = step % 128
            val viewModelStore = getter.thisViewModels.viewModelStore
            val after = counterA
            // next is counterA + 67, as this method has not yet changed counterA; from 1 that is
            // 68, which replaces counterB.
            val next = (after xor 0x43) + ((after and 0x43) shl 1)
            var rolled = next % 128
            counterB = rolled
            if (next % 2 != 0) {
                val trap = 74 / 0
            }
            // From 68, rolled becomes 183 and counterA 55.
            rolled += 115
            counterA = rolled % 128
            return viewModelStore
        }

        private fun initValue(signal: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(signal[0] as ViewModelStoreGetter)
            val state = counterA
            // step is counterA + 89; from 1, counterB becomes 90.
            val step = (state and 0x59) + (state or 0x59)
            counterB = step % 128
            val x = Thread.currentThread().id.toInt()
            val z = Thread.currentThread().id.toInt()
            val arg = Random().nextInt()
            val store = compute(x, forwarded, 362575916, android.os.Process.getStartElapsedRealtime().toInt(), arg,
                    -362575915, z) as ViewModelStore?
            val after = counterA
            // counterA is read after the nested call because increment, if reached, assigns it;
            // merged equals after or 0x67, so next is after + 103, which is 104 from 1.
            val shared = after and 0x67
            val merged = (after xor 0x67) or shared
            val next = (shared xor merged) + ((merged and shared) shl 1)
            counterB = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return store
        }
    }
}
