/*
 * Produces a ViewModelStoreOwner by calling the wrapped ownerProducer. Each request is packed into
 * a one-element array and passed to dispatch together with memory, clock, thread and Random salts.
 * dispatch evaluates a wrapped Int polynomial and routes to ownerOf, which invokes the producer,
 * or to relay, which calls dispatch again with the invokeTyped key pair. Both helpers advance the
 * companion's primaryState and secondaryState, which all instances share, and relay's outcome
 * depends on their parity at the moment it runs.
 */
package viewmodels

import android.os.Process
import android.os.SystemClock
import androidx.lifecycle.ViewModelStoreOwner
import java.util.Random
import kotlin.jvm.internal.Lambda

// Function0 that returns the ViewModelStoreOwner supplied by the wrapped producer.
class OwnerLambda(private var ownerProducer: Function0<*>) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The salt order differs from the parameter names: total memory comes first, then max memory
     * and process start time, with the keys 111260365/-111260364 placed after the args.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val randomSalt = Random().nextInt()
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        val startTime = Process.getStartElapsedRealtime().toInt()
        return dispatch(totalMemory, Runtime.getRuntime().maxMemory().toInt(), startTime, randomSalt, 111260365, args,
            -111260364)
    }

    /**
     * Uses the keys 85533447/-85533447, the same pair relay passes, and casts the result to
     * ViewModelStoreOwner?.
     */
    private fun invokeTyped(): ViewModelStoreOwner? {
        val args = arrayOf<Any?>(this)
        val threadId = Thread.currentThread().id.toInt()
        val randomSalt = Random().nextInt()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        return dispatch(randomSalt, SystemClock.elapsedRealtime().toInt(), maxMemory, threadId, 85533447, args,
            -85533447) as ViewModelStoreOwner?
    }

    companion object {
        // Junk state updated on every call; its parity drives the forced-crash branches.
        private var primaryState = 1
        private var secondaryState = 0

        // Opaque dispatcher: the arithmetic on its arguments selects the helper to run.
        @JvmStatic
        fun dispatch(randomSalt: Int, timeSalt: Int, memorySalt: Int, threadSalt: Int, key: Int, args: Array<Any?>,
                     counterKey: Int): Any? {
            val notCounter = counterKey.inv()
            val notThread = threadSalt.inv()
            val notKey = key.inv()
            val first = (notCounter or notThread).inv() or (notKey or threadSalt).inv()
            val threadOrCounter = notThread or counterKey
            val second = (threadOrCounter or key).inv()
            val third = (threadSalt or notCounter).inv() or (notThread or notKey).inv() or threadOrCounter.inv()
            val sum = counterKey + key + randomSalt + 1650861130 * memorySalt + -924421097 * timeSalt
            val square = sum * sum
            val mixed = counterKey * -959335331 - 587927435 + key * -959335331 + first * 462 + second * -462 +
                    third * 462 + randomSalt * -959334869 + memorySalt * 22983790 + timeSalt * 637852125 +
                    square * -1124859904
            // Any result other than 1 reaches ownerOf, and exactly 1 goes to relay. The
            // multiplications wrap modulo 2^32 before the comparison.
            return if (counterKey * -405912681 + 1474035712 + -405912681 * key + first * -1619411862 +
                1619411862 * second + -1619411862 * third + -2025324544 * randomSalt + 986710016 * memorySalt +
                -948436992 * timeSalt + -1864630272 * square + mixed * mixed * -1807482880 != 1
            ) ownerOf(args) else relay(args)
        }

        private fun ownerOf(args: Array<Any?>): Any? {
            val lambda = args[0] as OwnerLambda
            val zero = 2 % 2
            val state = secondaryState
            // This equals secondaryState + 0x3d; with secondaryState 0, primaryState becomes 61.
            val next = (((state xor 0x3d) or (state and 0x3d)) shl 1) -
                    ((state.inv() and 0x3d) or (state and 0x3d.inv()))
            primaryState = next % 128
            val parity = next % 2
            // Every call runs the producer again. The cast accepts null, and a result that is not
            // an owner throws ClassCastException.
            val owner = lambda.ownerProducer.invoke() as ViewModelStoreOwner?
            val current = secondaryState
            // secondaryState + 0x15 replaces the value just written, so with secondaryState 0
            // primaryState ends at 21.
            val after = (current and 0x15) + (current or 0x15)
            primaryState = after % 128
            val afterParity = after % 2
            return owner
        }

        private fun relay(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as OwnerLambda)
            val zero = 2 % 2
            val state = secondaryState
            // This reduces to secondaryState + 29. From 0 that gives 29, which is odd, so the
            // owner is returned; an even value (secondaryState 1 gives 30) falls through to the
            // throwing path.
            val next = ((state or 0x1e) shl 1) - (state xor 0x1e) - 1
            primaryState = next % 128
            val parity = next % 2
            val thread = Thread.currentThread()
            if (parity != 0) {
                val threadId = thread.id.toInt()
                val randomSalt = Random().nextInt()
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                // Calls dispatch again with the invokeTyped keys, then sets primaryState to
                // secondaryState + 0x63 before returning the owner.
                val owner = dispatch(randomSalt, SystemClock.elapsedRealtime().toInt(), maxMemory, threadId, 85533447,
                    forwarded, -85533447) as ViewModelStoreOwner?
                val current = secondaryState
                val after = (((current xor 0x63) or (current and 0x63)) shl 1) -
                        ((current.inv() and 0x63) or (current and 0x63.inv()))
                primaryState = after % 128
                val afterParity = after % 2
                return owner
            }
            val threadId = thread.id.toInt()
            val randomSalt = Random().nextInt()
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            // On the even path the owner is still resolved, and then the call ends with
            // NullPointerException.
            val owner = dispatch(randomSalt, SystemClock.elapsedRealtime().toInt(), maxMemory, threadId, 85533447,
                forwarded, -85533447) as ViewModelStoreOwner?
            throw NullPointerException()
        }
    }
}
