/*
 * Hands a fragment its activity's default ViewModel CreationExtras through a zero-argument
 * function. invoke and invokeExtras put the instance into a one-element array and pass it to the
 * companion's dispatch, along with a fixed key pair and runtime readings such as CPU time, thread
 * count, uid, tid, priority and start time. dispatch evaluates a wrapping Int expression over
 * those values. Depending on that result it runs produceExtras, which calls requireActivity() and
 * returns its defaultViewModelCreationExtras, or dispatchAgain, which re-enters dispatch with
 * invokeExtras' key pair. The companion's two counters are shared by every instance and are
 * rewritten on each pass.
 */
package app

import android.os.Process
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasLambda(
    private val fragment: Fragment
) : Lambda<Any?>(0), Function0<Any?> {
    private val extrasProducer: Function0<*>? = null

    /**
     * This is the Function0 entry point, so it returns Any?. The key pair 865242496 and -865242495
     * adds to 1, while invokeExtras' pair adds to 0. The other arguments are live readings that
     * change from call to call.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val cpuTime = Process.getElapsedCpuTime().toInt()
        val cpuTimeAgain = Process.getElapsedCpuTime().toInt()
        val activeCount = Thread.activeCount()
        return dispatch(cpuTimeAgain, 865242496, Process.myUid(), activeCount, cpuTime, -865242495, args)
    }

    /**
     * Follows the same route as invoke but with a pair that sums to 0. The result is cast to
     * CreationExtras?, so a null result stays null.
     */
    private fun invokeExtras(): CreationExtras? {
        val args = arrayOf<Any?>(this)
        val activeCount = Thread.activeCount()
        val startTime = Process.getStartElapsedRealtime().toInt()
        val priority = Thread.currentThread().priority
        return dispatch(
            startTime, 1993027321, Process.myTid(), priority, activeCount,
            -1993027321, args
        ) as CreationExtras?
    }

    companion object {
        // Obfuscation state; only feeds the opaque branch checks below
        private var primaryState = 1
        /**
         * Both counters live in the companion, so all instances share them. Each branch method
         * reads one and stores into the other modulo 128, which keeps the values between -127 and
         * 127.
         */
        private var secondaryState = 0

        // Picks the branch to run from an opaque polynomial over the arguments
        @JvmStatic
        fun dispatch(
            firstNoise: Int,
            key: Int,
            secondNoise: Int,
            thirdNoise: Int,
            fourthNoise: Int,
            keyPair: Int,
            args: Array<Any?>
        ): Any? {
            // The bitwise terms combine keyPair, key and fourthNoise. The sum, its square and the
            // hash all overflow and wrap silently in Int arithmetic.
            val inverted = keyPair.inv()
            val keyInverted = key.inv()
            val common = (inverted or keyInverted).inv()
            val term1 = fourthNoise or common
            val term2 = (inverted or fourthNoise).inv() or common or (keyInverted or fourthNoise).inv()
            val term3 = (fourthNoise.inv() or keyPair or key).inv()
            val sum = keyPair + key + firstNoise + -2027816600 * thirdNoise + -1234684791 * secondNoise
            val square = sum * sum
            val hash = keyPair * 572746074 - 905264446 + key * 572746074 + term1 * -489 + term2 * -489 + term3 * 489 +
                firstNoise * 572745585 + thirdNoise * 982511336 + secondNoise * -774025351 + square * 1257177088
            // A result other than 1 goes to produceExtras. Exactly 1 goes to dispatchAgain.
            return if (keyPair * -132237830 + 1711013888 + -132237830 * key + term1 * 228444679 + 228444679 * term2 +
                -228444679 * term3 + 96206848 * firstNoise + 811597824 * thirdNoise + 1100742656 * secondNoise +
                1751056384 * square + hash * hash * 1874919424 != 1
            ) produceExtras(args) else dispatchAgain(args)
        }

        private fun dispatchAgain(args: Array<Any?>): Any? {
            // The same lambda is wrapped in a fresh array so the nested dispatch can cast it back.
            // The counter updates around the call do not change the value it returns.
            val forwarded = arrayOf<Any?>(args[0] as ActivityCreationExtrasLambda?)
            val zero = 2 % 2
            val state = primaryState
            val shared = state and 0x25
            // For example, with primaryState 1: shared is 1, the masked part is 36, and 36 - (-3)
            // - 1 gives 38, which is stored in secondaryState.
            val next = ((state or 0x25) and shared.inv()) - (shared shl 1).inv() - 1
            secondaryState = next % 128
            val parity = next % 2
            val activeCount = Thread.activeCount()
            val startTime = Process.getStartElapsedRealtime().toInt()
            val priority = Thread.currentThread().priority
            val extras = dispatch(
                startTime, 1993027321, Process.myTid(), priority, activeCount,
                -1993027321, forwarded
            ) as CreationExtras?
            val current = primaryState
            val common = current and 0x17
            val rest = (current or 0x17) and common.inv()
            val carry = common shl 1
            val updated = (rest xor carry) + ((rest and carry) shl 1)
            secondaryState = updated % 128
            val updatedParity = updated % 2
            return extras
        }

        private fun produceExtras(args: Array<Any?>): Any? {
            // This is a non-null cast, so a null or foreign args[0] throws. Both branches call
            // requireActivity(), which throws IllegalStateException when the fragment is not
            // attached to an activity.
            val lambda = args[0] as ActivityCreationExtrasLambda
            val zero = 2 % 2
            val state = primaryState
            val flipped = state xor 0x77
            val doubled = ((state and 0x77) or flipped) shl 1
            val negated = -flipped
            // This is an adder written as xor plus shifted and, so next equals doubled + negated.
            // Starting from primaryState 1, that is 238 + (-118) = 120, an even number, which
            // selects the else branch.
            val next = (doubled xor negated) + ((doubled and negated) shl 1)
            secondaryState = next % 128
            val defaultViewModelCreationExtras: CreationExtras
            if (next % 2 != 0) {
                val producer = lambda.extrasProducer
                defaultViewModelCreationExtras =
                    lambda.fragment.requireActivity().defaultViewModelCreationExtras
                val crash = 80 / 0
            } else {
                val producer = lambda.extrasProducer
                defaultViewModelCreationExtras =
                    lambda.fragment.requireActivity().defaultViewModelCreationExtras
            }
            val current = secondaryState
            val common = current and 0x15
            val combined = (current xor 0x15) or common
            val updated = ((common or combined) shl 1) - (combined xor common)
            // This writes the counter that the next produceExtras pass will read.
            primaryState = updated % 128
            val updatedParity = updated % 2
            return defaultViewModelCreationExtras
        }
    }
}
