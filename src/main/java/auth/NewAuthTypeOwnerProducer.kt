/*
 * Wraps another zero-argument function and returns its result cast to ViewModelStoreOwner?. invoke
 * boxes this instance in an array and sends it through the companion's dispatch, whose wrapped Int
 * total picks produce when it equals 1 and redispatch otherwise. redispatch calls dispatch again
 * with the invokeTyped keys. produce is the only place the wrapped function runs, and it also
 * advances flowState and flowCounter, which all instances share without locking.
 */
package auth

import android.os.Process
import android.os.SystemClock
import androidx.lifecycle.ViewModelStoreOwner
import java.util.Random
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Resolves the view-model store owner through the wrapped owner producer.
 */
class NewAuthTypeOwnerProducer(function: Function0<*>) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Not cached here: every call that reaches produce invokes it again.
     */
    private val ownerProducer: Function0<*> = function

    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val uid = Process.myUid()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val random = Random().nextInt()
        // key1 and key2, -1839977108 and 1839977108, add to zero. The pid, random value, uid and
        // free memory fill the noise slots.
        val result = dispatch(-1839977108, 1839977108, Process.myPid(), random, uid, freeMemory, args)
        return result
    }

    private fun invokeTyped(): ViewModelStoreOwner? {
        val args = arrayOf<Any?>(this)
        val uid = Process.myUid()
        val priority = Thread.currentThread().priority
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        return dispatch(-1062884264, 1062884265, SystemClock.uptimeMillis().toInt(), freeMemory, uid,
                priority, args) as ViewModelStoreOwner?
    }

    companion object {
        // Scratch state for the opaque branch checks.
        private var flowState = 1
        private var flowCounter = 0

        /** Picks one of the two handlers through an opaque arithmetic predicate. */
        @JvmStatic
        fun dispatch(key1: Int, key2: Int, noise1: Int, noise2: Int, noise3: Int, noise4: Int, args: Array<Any?>): Any? {
            val mix6 = key1.inv()
            val mix7 = noise3 or mix6
            val mix8 = key2.inv()
            val mix9 = (noise3.inv() or mix6).inv()
            // mix10 is a linear mix of keys and noise. Its square mix11, plus the bitwise terms
            // mix7 to mix9, feed mix12, which is squared again in the final test.
            val mix10 = key1 + key2 + noise4 + 1977613057 * noise2 + 454551927 * noise1
            val mix11 = mix10 * mix10
            val mix12 = key1 * -1131120504 + 246467939 + key2 * -1131119078 + mix7 * -713 + mix8 * 713 + mix9 * 713 +
                    noise4 * -1131119791 + noise2 * -1039407535 + noise1 * 1820920743 + mix11 * 1447034880
            // An exact total of 1 runs produce; every other value goes through redispatch.
            return if (1378041352 * key1 + 473956352 + 953991674 * key2 + 212024839 * mix7 + mix8 * -212024839 +
                    -212024839 * mix9 + 1166016512 * noise4 + -981467136 * noise2 + -830472192 * noise1 +
                    -499122176 * mix11 + mix12 * mix12 * 1170210816 != 1) redispatch(args) else produce(args)
        }

        private fun redispatch(args: Array<Any?>): Any? {
            val producer = args[0] as NewAuthTypeOwnerProducer
            val zero = 2 % 2
            val mix1 = flowState
            val mix2 = mix1 and 0x1f
            val mix3 = -(-((mix1 xor 0x1f) or mix2))
            val mix4 = ((mix2 or mix3) shl 1) - (mix3 xor mix2)
            flowCounter = mix4 % 128
            // With flowState at its starting 1, mix2 = 1, mix3 = 30 or 1 = 31 and mix4 = 62 - 30 =
            // 32. flowCounter therefore becomes 32 and this even branch re-enters dispatch.
            if (mix4 % 2 == 0) {
                val forwarded = arrayOf<Any?>(producer)
                val uid = Process.myUid()
                val priority = Thread.currentThread().priority
                val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                return dispatch(-1062884264, 1062884265, SystemClock.uptimeMillis().toInt(), freeMemory,
                        uid, priority, forwarded) as ViewModelStoreOwner?
            }
            val forwarded = arrayOf<Any?>(producer)
            val uid = Process.myUid()
            val priority = Thread.currentThread().priority
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val owner = dispatch(-1062884264, 1062884265,
                    SystemClock.uptimeMillis().toInt(), freeMemory, uid, priority, forwarded) as ViewModelStoreOwner?
            throw NullPointerException()
        }

        private fun produce(args: Array<Any?>): Any? {
            val producer = args[0] as NewAuthTypeOwnerProducer
            val zero = 2 % 2
            val mix1 = flowState
            val mix2 = mix1 and 0x19
            val mix3 = mix2 - ((mix1 xor 0x19) or mix2).inv() - 1
            // On a first call flowState is 1, so mix2 = 1, mix3 = 1 + 26 - 1 = 26 and mix4 = 0,
            // which takes the else branch below.
            flowCounter = mix3 % 128
            val mix4 = mix3 % 2
            // The wrapped producer runs here. A non-null result that is not a ViewModelStoreOwner
            // makes the casts below throw ClassCastException.
            val produced = producer.ownerProducer.invoke()
            val owner: ViewModelStoreOwner?
            if (mix4 != 0) {
                owner = produced as ViewModelStoreOwner?
                val crash = 74 / 0
            } else {
                owner = produced as ViewModelStoreOwner?
            }
            val mix5 = flowCounter + 91
            // After that first call mix5 = 26 + 91 = 117, so flowState becomes 117 for the next
            // call.
            flowState = mix5 % 128
            val mix6 = mix5 % 2
            return owner
        }
    }
}
