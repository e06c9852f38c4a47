/*
 * Returns the ViewModelStore of a lazily resolved ViewModelStoreOwner through a companion-level
 * dispatcher. invoke packs this lambda into a one-element array and passes it to dispatch.
 * dispatch evaluates an integer expression of its arguments and calls resolveStore when the result
 * equals 1, otherwise redispatchStore. redispatchStore calls dispatch again with fixed keys and a
 * random bound, and resolveStore reads the store from ownerDelegate. Both helpers rewrite the
 * shared static counters, so calls from every instance affect each other.
 */
package o

import android.os.Process
import android.os.SystemClock
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import java.util.Random

public class OwnerStoreLambda (private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<Any?>(0), Function0<Any?> {
    public companion object {
        // Branch-state counters rotated on every call
        private var primaryCounter: Int = 1
        /**
         * Every counter update stores a value reduced with % 128.
         */
        private var secondaryCounter: Int = 0

        // Opaque predicate: the mixed arguments select which branch runs
        @JvmStatic
        fun dispatch(noise1: Int, key1: Int, key2: Int, args: Array<Any?>, noise2: Int, noise3: Int, noise4: Int): Any? {
            // Parameter order differs from the factory dispatcher: the two keys come second and
            // third, and args is the fourth parameter.
            val notKey = key1.inv()
            val orTerm = (notKey or noise4).inv() or (notKey or key2).inv()
            val implied = noise4.inv() or key1
            val norTerm = (implied or key2).inv()
            val mixTerm = (noise4 or key2.inv()).inv() or implied.inv()
            val linear = key1 + key2 + noise2 + 243328196 * noise1 + 549715570 * noise3
            val square = linear * linear
            val inner = key1 * 1467389705 + 421362043 + key2 * 1467387837 + orTerm * -934 + norTerm * -934 + mixTerm * 934 +
                    noise2 * 1467388771 + noise1 * -1383267380 + noise3 * 1030937622 + square * 484507648
            // Int arithmetic wraps on overflow, so only the low 32 bits decide whether the
            // expression equals 1 and resolveStore runs.
            return if (-90835549 * key1 + 1264254976 + -1099560353 * key2 + orTerm * 1643121246 + 1643121246 * norTerm +
                    -1643121246 * mixTerm + 1552285696 * noise2 + 781713408 * noise1 + 665583616 * noise3 +
                    1005256704 * square + inner * inner * 1164771328 != 1
            ) redispatchStore(args) else resolveStore(args)
        }

        private fun resolveStore(args: Array<Any?>): Any? {
            val lambda = args[0] as OwnerStoreLambda
            val padding = 2 % 2
            val counter = primaryCounter
            val both = counter and 0x4b
            // Since inv(y) is -y - 1, this equals both + ((counter xor 0x4b) or both); from
            // counter 1, both is 1 and the second term is 75, so next is 76.
            val next = both - ((counter xor 0x4b) or both).inv() - 1
            secondaryCounter = next % 128
            val parity = next % 2
            // value forces the Lazy on first access; later calls get the same owner back.
            val owner = lambda.ownerDelegate.value
            val viewModelStore: ViewModelStore
            if (parity != 0) {
                viewModelStore = owner.viewModelStore
                val crash = 75 / 0
            } else {
                viewModelStore = owner.viewModelStore
            }
            val counter2 = secondaryCounter
            val flipped = counter2 xor 0x35
            val next2 = (((counter2 and 0x35) or flipped) shl 1) - flipped
            primaryCounter = next2 % 128
            if (next2 % 2 == 0) {
                throw NullPointerException()
            }
            return viewModelStore
        }

        private fun redispatchStore(args: Array<Any?>): Any? {
            // args[0] must be an OwnerStoreLambda, otherwise the cast throws ClassCastException.
            val forwarded = arrayOf<Any?>(args[0] as OwnerStoreLambda)
            val padding = 2 % 2
            val counter = secondaryCounter
            val next = (counter and 0x53) + (counter or 0x53)
            primaryCounter = next % 128
            val parity = next % 2
            val uid = Process.myUid()
            // nextInt(637988590) yields a value from 0 to 637988589 that only serves as a mixed
            // argument to dispatch.
            val bound = Random().nextInt(637988590)
            // Fixed keys -931118450 and 931118451 go in with clock and process values; the cast is
            // to a nullable ViewModelStore.
            val store = dispatch(SystemClock.elapsedRealtime().toInt(), -931118450, 931118451, forwarded, bound,
                    Process.myPid(), uid) as ViewModelStore?
            val next2 = primaryCounter + 53
            secondaryCounter = next2 % 128
            if (next2 % 2 != 0) {
                throw NullPointerException()
            }
            return store
        }
    }

    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        // The thread id is truncated to Int; dispatch receives keys 1156129810 and -1156129810
        // alongside uptime, CPU-time and thread values.
        val threadId = Thread.currentThread().id.toInt()
        val tid = Process.myTid()
        return dispatch(Process.getStartUptimeMillis().toInt(), 1156129810, -1156129810, args, tid,
                Process.getElapsedCpuTime().toInt(), threadId)
    }

    private fun produceStore(): ViewModelStore? {
        val args = arrayOf<Any?>(this)
        val uid = Process.myUid()
        val bound = Random().nextInt(637988590)
        return dispatch(SystemClock.elapsedRealtime().toInt(), -931118450, 931118451, args, bound, Process.myPid(),
                uid) as ViewModelStore?
    }
}
