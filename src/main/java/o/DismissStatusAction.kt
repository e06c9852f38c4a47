/*
 * Supplies a no-argument action that, through a shared dispatcher, can finish a
 * ResetDesfireActivity with RESULT_OK and extras built from its current working message plus a
 * dismissStatus flag. invoke wraps the instance in a one-slot array and passes it, with memory and
 * clock readings, to compute, which picks countAt or createDataFile from an arithmetic test of
 * those inputs. countAt can re-enter compute with a fixed pair of constants and a fresh array
 * holding the same instance, so dispatch may nest. Both paths update two companion counters, each
 * stored modulo 128, and re-read a counter after calls that may have written it.
 */
package o

import io.weldaria.softpos.ResetDesfireActivity
import core.ResultBundleMapper
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import java.util.Random

internal class DismissStatusAction(private val activity: ResetDesfireActivity) : Function0<Unit?> {
    override fun invoke(): Unit? {
        // Static compute reaches this instance only through slot 0 of this array. That slot must
        // hold a DismissStatusAction, or the casts in countAt and createDataFile throw ClassCastException.
        val signal = arrayOf<Any?>(this)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val arg = Runtime.getRuntime().freeMemory().toInt()
        val maxValue = Runtime.getRuntime().maxMemory().toInt()
        return compute(SystemClock.uptimeMillis().toInt(), maxValue, freeMemory, 814309008, -814309008, signal, arg) as Unit?
    }

    /**
     * Makes the same compute call, with the same constants and argument order, that countAt makes
     * when it re-enters dispatch; its result is discarded.
     */
    private fun invoke2() {
        val signal = arrayOf<Any?>(this)
        val value = Random().nextInt(1034864519)
        val arg = Random().nextInt()
        val maxValue = Runtime.getRuntime().maxMemory().toInt()
        val invertValue = Runtime.getRuntime().maxMemory().toInt()
        compute(invertValue, maxValue, value, -405139648, 405139649, signal, arg)
    }

    companion object {
        /**
         * These counters are shared by every DismissStatusAction, not kept per instance. Each update takes
         * % 128, which keeps them within -127..127 and keeps the sign of the sum.
         */
        private var counterB: Int = 0
        private var counterA: Int = 1

        // The arguments are mixed so that only the comparison with 1 decides which body runs.
        @JvmStatic
        fun compute(alpha: Int, beta: Int, gamma: Int, delta: Int, epsilon: Int, signal: Array<Any?>, zeta: Int): Any? {
            // With the De Morgan forms expanded, termA is (gamma and epsilon) or (epsilon and
            // delta), termB is (not gamma and epsilon) or (epsilon and delta), and termC is delta
            // and not epsilon; all three feed both polynomials below.
            val notEpsilon = epsilon.inv()
            val notDelta = delta.inv()
            val neither = (notEpsilon or notDelta).inv()
            val termA = (gamma.inv() or notEpsilon).inv() or neither
            val termB = (gamma or notEpsilon).inv() or neither
            val termC = (notDelta or epsilon).inv()
            // These products and sums are Int arithmetic, so they wrap modulo 2^32 without error;
            // seedSquared and mix * mix are taken after that wrapping.
            val seed = epsilon + delta + zeta + 104229478 * beta + -1414784667 * alpha
            val seedSquared = seed * seed
            val mix = epsilon * 256725217 - 1927268364 + delta * 256725217 + termA * 872 + termB * 872 + termC * 872 +
                    zeta * 256726089 + beta * -1692676330 + alpha * -87465523 + seedSquared * 964034560
            // Any value other than exactly 1 sends control to countAt and only 1 selects
            // createDataFile; both receive the caller's array unchanged.
            return if (epsilon * -393484327 - 513802240 + -393484327 * delta + termA * 23337000 + termB * 23337000 +
                    23337000 * termC + -370147328 * zeta + -1784676352 * beta + -1146093568 * alpha +
                    -1043988480 * seedSquared + mix * mix * -1055260672 != 1) {
                countAt(signal)
            } else {
                createDataFile(signal)
            }
        }

        private fun countAt(signal: Array<Any?>): Any? {
            val option = signal[0] as DismissStatusAction
            val state = counterB
            // (a and b) + (a or b) equals a + b, so step is counterB + 59; with counterB at 0,
            // step is 59, counterA becomes 59 and the odd branch runs.
            val step = (state and 0x3b) + (state or 0x3b)
            counterA = step % 128
            if (step % 2 != 0) {
                // Re-enters compute with a new one-slot array holding the same instance, so the
                // slot-0 cast still holds in the nested call; the result is ignored.
                val forwarded = arrayOf<Any?>(option)
                val value = Random().nextInt(1034864519)
                val arg = Random().nextInt()
                val maxValue = Runtime.getRuntime().maxMemory().toInt()
                compute(Runtime.getRuntime().maxMemory().toInt(), maxValue, value, -405139648, 405139649, forwarded, arg)
                // counterB is read again because the nested compute may reach createDataFile,
                // which assigns counterB.
                val after = counterB
                val merged = after or 0x49
                // Twice (a or b) minus (a xor b) equals a + b, so next is after + 73; from 0 this
                // gives 73, stored as counterA.
                val next = (merged shl 1) - ((after and 0x49).inv() and merged)
                counterA = next % 128
                if (next % 2 == 0) {
                    val trap = 30 / 0
                }
                return Unit
            }
            val forwarded = arrayOf<Any?>(option)
            val value = Random().nextInt(1034864519)
            val arg = Random().nextInt()
            val maxValue = Runtime.getRuntime().maxMemory().toInt()
            compute(Runtime.getRuntime().maxMemory().toInt(), maxValue, value, -405139648, 405139649, forwarded, arg)
            throw NullPointerException()
        }

        /**
         * Takes the activity from the instance in slot 0 and, unless the memory and start-time
         * comparison below diverts it, finishes that activity with an OK result.
         */
        private fun createDataFile(signal: Array<Any?>): Any? {
            val option = signal[0] as DismissStatusAction
            // threshold depends only on Runtime.totalMemory folded through these masks and scaled;
            // the right side of the comparison at the if depends only on the process start
            // elapsed-realtime.
            val notTotal = Runtime.getRuntime().totalMemory().toInt().inv()
            val low = 0x222e9681 and notTotal
            val folded = (((0x222e9681 or notTotal) and low.inv()) or low).inv()
            val scaledA = -(-(((folded and 0x3e23a724) or (0x3e23a724 xor folded)) * -933))
            val masked = (notTotal.inv() and 0x3e23a724) or (0xc1dc58db.toInt() and notTotal)
            val shared = notTotal and 0x3e23a724
            val combined = ((shared and masked) or (masked xor shared)).inv()
            val bits = combined and 0xc1081
            val rest = (combined or 0xc1081) and bits.inv()
            val scaledB = -(((rest and bits) or (rest xor bits)) * 933)
            val sum = (0x83d36468.toInt() xor scaledA) + ((scaledA and 0x83d36468.toInt()) shl 1) -
                    (-((-scaledB).inv())).inv() - 2
            // ((s or c) shl 1) - (c xor s) equals s + c, so threshold is sum plus the constant,
            // wrapping on overflow.
            val threshold = ((sum or 0x67d25e00) shl 1) - (0x67d25e00 xor sum)
            val started = android.os.Process.getStartElapsedRealtime().toInt()
            val mixedStart = (0x8c2a7451.toInt() xor started) or (0x8c2a7451.toInt() and started)
            val weighted = ((mixedStart.inv() and (mixedStart.inv() or mixedStart)) or 0xcf2463b5.toInt()) * -668
            val doubled = ((0xc26b38cb.toInt() xor weighted) or (0xc26b38cb.toInt() and weighted)) shl 1
            val negated = -((weighted and 0x3d94c734) or (0xc26b38cb.toInt() and weighted.inv()))
            val partial = ((doubled or negated) shl 1) - (negated xor doubled)
            val cleared = ((started and 0xcf2463b5.toInt()) or (0xcf2463b5.toInt() xor started)).inv()
            val flipped = 0x8c2a7451.toInt() xor cleared
            val kept = cleared and 0x8c2a7451.toInt()
            val scaledC = -(-(((kept and flipped) or (flipped xor kept)) * 1336))
            val carry = (partial or scaledC) shl 1
            val diff = -((scaledC and partial.inv()) or (scaledC.inv() and partial))
            // (x xor y) + ((x and y) shl 1) is x + y, so accumulated is carry + diff.
            val accumulated = (carry xor diff) + ((diff and carry) shl 1)
            val bonus = (mixedStart or 0xcf2463b5.toInt()) * 668
            val overlap = accumulated and bonus
            val union = bonus or accumulated
            // overlap is a bit-subset of union, so the left operand reduces to overlap and the
            // right to union; the compared sum is accumulated + bonus.
            if (threshold > (overlap and union) + (union or overlap)) {
                ResultBundleMapper.toBundle(option.activity.viewModel.currentWorkingMessage)
                throw NullPointerException()
            }
            val bundle: Bundle = ResultBundleMapper.toBundle(option.activity.viewModel.currentWorkingMessage)
            val state = counterB
            // step is counterB + 43 by the same sum identity; from 0 it is 43, stored in counterA.
            val step = (state and 0x2b) + (state or 0x2b)
            counterA = step % 128
            // The flag goes into the bundle for the current working message, which is the activity's
            // result when it finishes.
            bundle.putBoolean("dismissStatus", true)
            // setResult has to be called before finish for Android to deliver RESULT_OK and these
            // extras to the calling activity.
            option.activity.setResult(Activity.RESULT_OK, Intent().putExtras(bundle))
            option.activity.finish()
            val after = counterA
            val sumAfter = (after and 0x20) + (after or 0x20)
            // Since inv(x) is -x - 1, next is sumAfter - 1, that is counterA + 31; with counterA
            // at 43, counterB becomes 74.
            val next = sumAfter.inv() + (sumAfter shl 1)
            counterB = next % 128
            // invoke casts this null to Unit?, so invoke returns null on this path.
            return null
        }
    }
}
