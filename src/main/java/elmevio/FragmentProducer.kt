/*
 * Lazily returns the Fragment it was constructed with, as a zero-argument function. Invoke wraps
 * the instance in a one-element array and passes it to the companion dispatch, with runtime
 * readings and a key pair. Dispatch computes an Int polynomial and then either resolves by reading
 * the stored fragment or forwards. Forwarding calls dispatch again with a second key pair and a
 * random value. The companion counters are shared across instances and updated by each forward and
 * resolve call.
 */
package elmevio

import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import java.util.Random
import kotlin.jvm.internal.Lambda

/**
 * A zero-arity Lambda, so it can stand in for a () -> Fragment producer.
 */
class FragmentProducer(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {

    override fun invoke(): Fragment {
        val args = arrayOf<Any?>(this)
        val activeCount = Thread.activeCount()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val myUid = Process.myUid()
        // Arguments go in dispatch's own order: elapsed time as jitter, thread count as salt,
        // 344749644 and its negation as the key pair, uid as seed and free memory as entropy.
        return dispatch(
            SystemClock.elapsedRealtime().toInt(), activeCount, 344749644, myUid, freeMemory, args,
            -344749644
        ) as Fragment
    }

    private fun produceFragment(): Fragment {
        val args = arrayOf<Any?>(this)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val freeMemoryAgain = Runtime.getRuntime().freeMemory().toInt()
        val nextInt = Random().nextInt(1873882316)
        return dispatch(
            Process.getElapsedCpuTime().toInt(), freeMemory, -942089328, nextInt, freeMemoryAgain, args,
            942089329
        ) as Fragment
    }

    companion object {
        // Branch state that the flow keeps updating on every call
        private var primaryState = 1
        private var secondaryState = 0

        // Forwards or resolves depending on the key pair mixed into the polynomial
        @JvmStatic
        fun dispatch(jitter: Int, salt: Int, keyLow: Int, seed: Int, entropy: Int, args: Array<Any?>, keyHigh: Int): Any? {
            val notKeyLow = keyLow.inv()
            // (notKeyLow or salt).inv() reduces by De Morgan to keyLow and salt.inv(), the bits of
            // keyLow that salt lacks.
            val termSalt = (notKeyLow or salt).inv()
            val termKeys = (notKeyLow or keyHigh).inv() or termSalt
            val notKeyHigh = keyHigh.inv()
            val termMixed = (salt.inv() or notKeyLow or keyHigh).inv() or (notKeyLow or notKeyHigh or salt).inv()
            val termCross = termSalt or (notKeyHigh or keyLow).inv()
            // Int arithmetic wraps silently, so the linear sum and its square stay 32-bit whatever
            // the readings are.
            val linear = keyLow + keyHigh + entropy + -1696018712 * seed + 2108813197 * jitter
            val linearSquared = linear * linear
            val polynomial = keyLow * 362004572 - 1408384217 + keyHigh * 362004174 + termKeys * -398 +
                termMixed * 199 + termCross * 199 + entropy * 362004373 + seed * -1290304248 +
                jitter * 155295761 + linearSquared * -60686336
            // A result of exactly 1 selects resolve; any other value selects forward.
            return if (212195308 * keyLow - 2121662464 + 1221732374 * keyHigh + 1009537066 * termKeys +
                termMixed * -504768533 + -504768533 * termCross + 716963840 * entropy + 39845888 * seed +
                227278848 * jitter + -1705377792 * linearSquared + polynomial * polynomial * -1680474112 != 1
            ) forward(args) else resolve(args)
        }

        private fun resolve(args: Array<Any?>): Any? {
            val producer = args[0] as FragmentProducer
            val state = secondaryState
            val shared = state and 0x15
            val flipped = shared.inv() and (state or 0x15)
            val carry = -(-(shared shl 1))
            // flipped is state xor 21 and carry is twice (state and 21), so this add-with-carry
            // yields state + 21; with secondaryState 0, primaryState becomes 21.
            val sum = (flipped xor carry) + ((carry and flipped) shl 1)
            primaryState = sum % 128
            // Resolution performs no lookup: it returns the fragment reference held by the
            // producer.
            val fragment = producer.fragment
            // Reduces to (state xor 3) + 2 * (state and 3), which is state + 3 from the same
            // snapshot, so primaryState ends as 3 when secondaryState is 0.
            val after = ((state and 3.inv()) or (state.inv() and 3)) - (-(-((state and 3) shl 1))).inv() - 1
            primaryState = after % 128
            return fragment
        }

        private fun forward(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as FragmentProducer)
            val state = primaryState
            // Equals state + 35 by the xor-plus-doubled-and identity; from primaryState 1,
            // secondaryState becomes 36 before the nested dispatch.
            val next = ((state and 0x23.inv()) or (state.inv() and 0x23)) + ((state and 0x23) shl 1)
            secondaryState = next % 128
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val freeMemoryAgain = Runtime.getRuntime().freeMemory().toInt()
            // nextInt(1873882316) yields a value in 0 until 1873882316, which fills the seed slot.
            val nextInt = Random().nextInt(1873882316)
            val fragment = dispatch(
                Process.getElapsedCpuTime().toInt(), freeMemory, -942089328, nextInt, freeMemoryAgain,
                forwarded, 942089329
            ) as Fragment
            val current = secondaryState
            val shared = current and 3
            val doubled = ((current xor 3) or shared) shl 1
            val negated = -((current or 3) and shared.inv())
            // doubled is 2 * (current or 3) and negated is -(current xor 3), and their sum is
            // current + 3; with secondaryState 36, primaryState becomes 39.
            val sum = (doubled xor negated) + ((negated and doubled) shl 1)
            primaryState = sum % 128
            return fragment
        }
    }
}
