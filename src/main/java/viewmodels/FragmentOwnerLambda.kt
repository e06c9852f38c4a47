/*
 * Hands back the Fragment captured at construction. invoke and invokeTyped wrap this instance in a
 * one-element array and call dispatch with a fixed key pair plus salts taken at run time.
 * dispatch's wrapped Int polynomial then picks fragmentOf, which reads the field, or relay, which
 * calls dispatch again with the invokeTyped keys. The companion's primaryState and secondaryState
 * are shared by all instances, and their values decide whether fragmentOf and relay return or
 * throw.
 */
package viewmodels

import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import java.util.Random
import kotlin.jvm.internal.Lambda

// Function0 that returns the fragment it was built with; every call is routed through an opaque dispatcher.
class FragmentOwnerLambda(private var fragment: Fragment) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The salts are the thread id, a bounded Random draw, the uid and a fresh Random int, and the
     * keys are -1240727994/1240727995.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val randomSalt = Random().nextInt(771301184)
        val uid = Process.myUid()
        return dispatch(Thread.currentThread().id.toInt(), args, -1240727994, 1240727995, randomSalt, uid,
            Random().nextInt())
    }

    /**
     * Uses the keys -1634607605/1634607605, the same pair relay passes, and casts the result to
     * Fragment?.
     */
    private fun invokeTyped(): Fragment? {
        val args = arrayOf<Any?>(this)
        val randomSalt = Random().nextInt(1319652910)
        val cpuTime = Process.getElapsedCpuTime().toInt()
        return dispatch(SystemClock.elapsedRealtime().toInt(), args, -1634607605, 1634607605, randomSalt, cpuTime,
            Process.myUid()) as Fragment?
    }

    companion object {
        // Junk state updated on every call; its parity drives the forced-crash branches.
        private var primaryState = 1
        private var secondaryState = 0

        // Opaque dispatcher: the arithmetic on its arguments selects the helper to run.
        @JvmStatic
        fun dispatch(timeSalt: Int, args: Array<Any?>, key: Int, counterKey: Int, randomSalt: Int, processSalt: Int,
                     extraSalt: Int): Any? {
            val notKey = key.inv()
            val first = counterKey or randomSalt or notKey
            val notCounter = counterKey.inv()
            val masked = randomSalt.inv() or notKey
            val second = masked.inv() or notCounter
            val third = (randomSalt or (notKey or notCounter)).inv() or (masked or counterKey).inv()
            val sum = key + counterKey + processSalt + 2053704882 * timeSalt + -167119771 * extraSalt
            val square = sum * sum
            val mixed = key * -1228230693 - 288632672 + counterKey * -1228230521 + first * -86 + second * 86 +
                    third * 86 + processSalt * -1228230607 + timeSalt * 927583762 + extraSalt * -1784727723 +
                    square * 1163984896
            // A result other than 1 reads the fragment directly, while exactly 1 goes through
            // relay. The Int products wrap modulo 2^32 before the comparison.
            return if (-385660469 * key - 1543503872 + 1501345335 * counterKey + 1203980746 * first +
                second * -1203980746 + -1203980746 * third + -1589641216 * processSalt + 511705088 * timeSalt +
                -1639972864 * extraSalt + 1278279680 * square + mixed * mixed * 992935936 != 1
            ) fragmentOf(args) else relay(args)
        }

        private fun relay(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as FragmentOwnerLambda)
            val zero = 2 % 2
            val state = primaryState
            val low = state and 0x73
            val high = -(-(state or 0x73))
            // low + high equals primaryState + 0x73, so secondaryState becomes primaryState + 115,
            // taken % 128.
            val next = (low and high) + (high or low)
            secondaryState = next % 128
            val parity = next % 2
            val randomSalt = Random().nextInt(1319652910)
            val cpuTime = Process.getElapsedCpuTime().toInt()
            val fragment = dispatch(SystemClock.elapsedRealtime().toInt(), forwarded, -1634607605, 1634607605,
                randomSalt, cpuTime, Process.myUid()) as Fragment?
            val current = secondaryState
            // This reduces to secondaryState + 0x3b, read after the nested dispatch may have
            // changed that field. An even value makes 35 / 0 raise ArithmeticException, and an odd
            // one returns the fragment.
            val after = (current xor 0x3b) - (-(-((current and 0x3b) shl 1))).inv() - 1
            primaryState = after % 128
            if (after % 2 == 0) {
                val crash = 35 / 0
            }
            return fragment
        }

        private fun fragmentOf(args: Array<Any?>): Any? {
            val lambda = args[0] as FragmentOwnerLambda
            val zero = 2 % 2
            val state = primaryState
            val low = state and 0x41
            val high = (state xor 0x41) or low
            // next is primaryState + 0x41, but secondaryState is overwritten below before anything
            // reads it.
            val next = (low xor high) + ((low and high) shl 1)
            secondaryState = next % 128
            val parity = next % 2
            val fragment = lambda.fragment
            val shared = state and 0x1d
            // after is the primaryState read on entry plus 0x1d. From 1 it is 30, which is stored
            // as secondaryState, and because 30 is even the fragment is returned; an odd value
            // throws NullPointerException.
            val after = ((state or 0x1d) and shared.inv()) - (shared shl 1).inv() - 1
            secondaryState = after % 128
            if (after % 2 != 0) {
                throw NullPointerException()
            }
            return fragment
        }
    }
}
