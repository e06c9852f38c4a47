/*
 * Supplies a Fragment's arguments Bundle as a no-argument function, throwing IllegalStateException
 * when the fragment has none. invoke places the instance in a one-element array and passes it to
 * dispatch with elapsed time, memory size, random values and fixed constants. dispatch routes to
 * argumentsFromFragment when its computed integer is 1, and to argumentsRedirect otherwise.
 * argumentsRedirect calls dispatch again with a different constant set, so a call may pass through
 * several rounds before the fragment is read. Both helpers update the shared companion counters,
 * and parity checks on them decide whether a result is returned or an exception thrown.
 */
package delegates

import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import java.util.Random
import kotlin.jvm.internal.Lambda

class FragmentArgumentsLambda(private val fragment: Fragment) : Lambda<Any?>(0), () -> Any? {

    companion object {
        // Opaque-predicate state shared by the branch helpers.
        private var primaryCounter = 1
        private var secondaryCounter = 0

        // Picks the target from the key arguments; the remaining values only add noise.
        @JvmStatic
        fun dispatch(
            seed: Int,
            mix: Int,
            args: Array<Any?>,
            drift: Int,
            jitter: Int,
            offset: Int,
            entropy: Int
        ): Any? {
            // left, middle and right blend seed, jitter and entropy bitwise. With linear and its
            // square they feed inner and outcome, which wrap on 32-bit overflow.
            val notJitter = jitter.inv()
            val notEntropy = entropy.inv()
            val left = (notJitter or entropy).inv() or ((notEntropy or jitter) or seed).inv()
            val seedMask = seed.inv() or notEntropy
            val middle = (notJitter or notEntropy).inv() or seedMask.inv()
            val right = (seedMask or jitter).inv()
            val linear = jitter + entropy + mix + -1261570137 * offset + 2040842291 * drift
            val square = linear * linear
            val inner = jitter * 1408203179 - 1033136887 + entropy * 1408203179 + left * -338 + middle * -676 +
                right * 338 + mix * 1408202841 + offset * -1046847217 + drift * -121732677 +
                square * 1741225984
            val outcome = jitter * -750812765 - 1471086592 + -750812765 * entropy + 1493335646 * left +
                -1308296004 * middle + -1493335646 * right + 742522880 * mix + -1928462336 * offset +
                1629880320 * drift + 2096168960 * square + inner * inner * 838795264
            return if (outcome != 1) argumentsRedirect(args) else argumentsFromFragment(args)
        }

        private fun argumentsRedirect(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as FragmentArgumentsLambda)
            val current = secondaryCounter
            // flipped plus carry equals current + 81. From secondaryCounter's initial 0, next is
            // 81, which is odd, so the returning branch runs.
            val flipped = current xor 0x51
            val carry = (current and 0x51) shl 1
            val next = (flipped and carry) + (carry or flipped)
            primaryCounter = next % 128
            val parity = next % 2
            val activeCount = Thread.activeCount()
            if (parity != 0) {
                val cpuTime = Process.getElapsedCpuTime().toInt()
                val bound = Random().nextInt(477964575)
                val bundle = dispatch(
                    activeCount,
                    cpuTime,
                    forwarded,
                    Runtime.getRuntime().totalMemory().toInt(),
                    1345981155,
                    bound,
                    -1345981154
                ) as Bundle?
                val after = primaryCounter
                // after is read only once the nested dispatch has returned, so it reflects any
                // counter change made there. The sum below equals after + 89.
                val common = after and 0x59
                val exclusive = (after or 0x59) and common.inv()
                val doubled = -(-(common shl 1))
                val sum = (exclusive xor doubled) + ((exclusive and doubled) shl 1)
                secondaryCounter = sum % 128
                return bundle
            }
            val cpuTime = Process.getElapsedCpuTime().toInt()
            val bound = Random().nextInt(477964575)
            // On an even value the nested dispatch still runs, and then NullPointerException is
            // thrown.
            dispatch(
                activeCount,
                cpuTime,
                forwarded,
                Runtime.getRuntime().totalMemory().toInt(),
                1345981155,
                bound,
                -1345981154
            ) as Bundle?
            throw NullPointerException()
        }

        private fun argumentsFromFragment(args: Array<Any?>): Any? {
            val self = args[0] as FragmentArgumentsLambda
            val entry = secondaryCounter + 31
            primaryCounter = entry % 128
            // A null arguments Bundle raises IllegalStateException naming the fragment, before
            // either parity check.
            val arguments: Bundle = self.fragment.arguments
                ?: throw IllegalStateException(
                    StringBuilder("Fragment ").append(self.fragment).append(" has null arguments").toString()
                )
            // Both checks require secondaryCounter to be even, since it must make current + 45 and
            // current + 5 odd. With secondaryCounter at its initial 0, they give 45 and 5, so
            // arguments is returned.
            var current = secondaryCounter
            val checked = current + 45
            primaryCounter = checked % 128
            if (checked % 2 == 0) {
                throw NullPointerException()
            }
            current += 5
            primaryCounter = current % 128
            if (current % 2 == 0) {
                throw NullPointerException()
            }
            return arguments
        }
    }

    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val elapsed = SystemClock.elapsedRealtime().toInt()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val bound = Random().nextInt(422106581)
        // Constants sit in jitter and entropy, while elapsed time, maximum memory and two random
        // values fill the rest.
        return dispatch(elapsed, maxMemory, args, Random().nextInt(), -1940063161, bound, 1940063161)
    }

    private fun createArguments(): Bundle? {
        val args = arrayOf<Any?>(this)
        val activeCount = Thread.activeCount()
        val cpuTime = Process.getElapsedCpuTime().toInt()
        val bound = Random().nextInt(477964575)
        return dispatch(
            activeCount,
            cpuTime,
            args,
            Runtime.getRuntime().totalMemory().toInt(),
            1345981155,
            bound,
            -1345981154
        ) as Bundle?
    }
}
