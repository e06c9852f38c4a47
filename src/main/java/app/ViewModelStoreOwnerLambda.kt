/*
 * Adapts ownerProducer into a function that returns a ViewModelStoreOwner. invoke and invokeOwner
 * pass the instance, a fixed key pair, random numbers and thread or process readings to the
 * companion's dispatch. dispatch evaluates a wrapping Int expression and calls either produceOwner
 * or dispatchAgain. produceOwner calls ownerProducer on every pass, and dispatchAgain re-enters
 * dispatch with invokeOwner's pair. The companion's two counters are shared across instances and
 * updated on each pass.
 */
package app

import android.os.Process
import androidx.lifecycle.ViewModelStoreOwner
import java.util.Random
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument function that returns whatever ownerProducer yields, cast to ViewModelStoreOwner.
 */
class ViewModelStoreOwnerLambda(
    private val ownerProducer: Function0<*>
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The key pair -1698398671 and 1698398672 sums to 1, and invokeOwner's pair sums to 0. The
     * Random bound 1800520251 is positive, as nextInt(bound) requires.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val startTime = Process.getStartElapsedRealtime().toInt()
        val priority = Thread.currentThread().priority
        return dispatch(
            startTime, -1698398671, 1698398672, args, Process.myUid(),
            Random().nextInt(1800520251), priority
        )
    }

    private fun invokeOwner(): ViewModelStoreOwner? {
        val args = arrayOf<Any?>(this)
        val activeCount = Thread.activeCount()
        val threadId = Thread.currentThread().id.toInt()
        // The result is cast to ViewModelStoreOwner?, so a null owner comes back as null.
        return dispatch(
            activeCount, 995000743, -995000743, args, Random().nextInt(),
            Random().nextInt(), threadId
        ) as ViewModelStoreOwner?
    }

    companion object {
        // Obfuscation state; only feeds the opaque branch checks below
        private var primaryState = 1
        private var secondaryState = 0

        // Picks the branch to run from an opaque polynomial over the arguments
        @JvmStatic
        fun dispatch(
            firstNoise: Int,
            key: Int,
            keyPair: Int,
            args: Array<Any?>,
            secondNoise: Int,
            thirdNoise: Int,
            fourthNoise: Int
        ): Any? {
            // All terms use wrapping Int arithmetic. A final value other than 1 selects
            // produceOwner, and exactly 1 selects dispatchAgain.
            val inverted = keyPair.inv()
            val common = (firstNoise.inv() or key or keyPair).inv()
            val term1 = (key.inv() or inverted).inv() or (inverted or firstNoise).inv() or common
            val term2 = (firstNoise or (inverted or key)).inv() or common
            val term3 = key or keyPair
            val sum = key + keyPair + fourthNoise + -1865910757 * secondNoise + -1665280692 * thirdNoise
            val square = sum * sum
            val hash = key * -52584228 + 761582770 + keyPair * -52584228 + term1 * 415 + term2 * -415 + term3 * 415 +
                fourthNoise * -52583813 + secondNoise * -195242759 + thirdNoise * 1657508740 + square * -834797568
            return if (key * -906343980 - 215482368 + -906343980 * keyPair + term1 * -2063747539 + 2063747539 * term2 +
                -2063747539 * term3 + 1324875776 * fourthNoise + -1540882432 * secondNoise + -912261120 * thirdNoise +
                1566179328 * square + hash * hash * 1251344384 != 1
            ) produceOwner(args) else dispatchAgain(args)
        }

        private fun dispatchAgain(args: Array<Any?>): Any? {
            // The same lambda is forwarded in a fresh array so the nested dispatch can recover it.
            val forwarded = arrayOf<Any?>(args[0] as ViewModelStoreOwnerLambda?)
            val zero = 2 % 2
            val state = secondaryState
            val shared = state and 0x39
            // This is (a and b) + (a xor b or a and b), which equals a + b. So with secondaryState
            // 0, next is 57 and becomes primaryState.
            val next = shared + ((state xor 0x39) or shared)
            primaryState = next % 128
            val parity = next % 2
            val activeCount = Thread.activeCount()
            val threadId = Thread.currentThread().id.toInt()
            val owner = dispatch(
                activeCount, 995000743, -995000743, forwarded, Random().nextInt(),
                Random().nextInt(), threadId
            ) as ViewModelStoreOwner?
            val current = secondaryState
            val common = current and 0x3b
            val combined = -(-((current xor 0x3b) or common))
            val updated = (common xor combined) + ((combined and common) shl 1)
            primaryState = updated % 128
            if (updated % 2 == 0) {
                throw NullPointerException()
            }
            return owner
        }

        private fun produceOwner(args: Array<Any?>): Any? {
            // This is a non-null cast, so args[0] must be this lambda type.
            val lambda = args[0] as ViewModelStoreOwnerLambda
            val zero = 2 % 2
            val state = secondaryState
            val masked = state or 0x1f
            // With secondaryState 0: masked is 31, 62 - 31 = 31, and the parity is 1, which
            // selects the else branch.
            val next = (masked shl 1) - ((state and 0x1f).inv() and masked)
            primaryState = next % 128
            val parity = next % 2
            // ownerProducer is called on every pass and its result is not cached here. The
            // nullable casts return null for a null result and throw ClassCastException for a
            // non-owner.
            val produced = lambda.ownerProducer.invoke()
            val owner: ViewModelStoreOwner?
            if (parity == 0) {
                owner = produced as ViewModelStoreOwner?
                val crash = 44 / 0
            } else {
                owner = produced as ViewModelStoreOwner?
            }
            return owner
        }
    }
}
