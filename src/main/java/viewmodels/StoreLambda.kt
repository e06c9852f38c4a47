/*
 * Looks up the ViewModelStore of a lazily resolved ViewModelStoreOwner. invoke and invokeTyped
 * wrap this instance in a one-element array and pass it to dispatch, together with process,
 * thread, clock, memory and Random salts. dispatch's wrapped Int polynomial selects storeOf or
 * relay. storeOf forces the Lazy and reads viewModelStore, while relay calls dispatch again with
 * the invokeTyped keys and then returns or throws depending on the shared companion fields, which
 * every instance reads and writes.
 */
package viewmodels

import android.os.Process
import android.os.SystemClock
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import java.util.Random
import kotlin.jvm.internal.Lambda

// Function0 that returns the ViewModelStore of the lazily resolved owner.
class StoreLambda(private var ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val startTime = Process.getStartElapsedRealtime().toInt()
        val tid = Process.myTid()
        // myTid feeds both threadSalt and memorySalt, and the keys are 398330613/-398330613.
        return dispatch(Process.myTid(), Process.myPid(), startTime, 398330613, tid, -398330613, args)
    }

    private fun invokeTyped(): ViewModelStore? {
        val args = arrayOf<Any?>(this)
        val uptime = SystemClock.uptimeMillis().toInt()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        // The keys -1812665840/1812665841 match those relay passes. The cast accepts null and
        // raises ClassCastException for any other type.
        return dispatch(Thread.activeCount(), Random().nextInt(), uptime, -1812665840, freeMemory, 1812665841,
            args) as ViewModelStore?
    }

    companion object {
        // Junk state updated on every call; its parity drives the forced-crash branches.
        private var primaryState = 1
        private var secondaryState = 0

        // Opaque dispatcher: the arithmetic on its arguments selects the helper to run.
        @JvmStatic
        fun dispatch(threadSalt: Int, randomSalt: Int, timeSalt: Int, key: Int, memorySalt: Int, counterKey: Int,
                     args: Array<Any?>): Any? {
            val notKey = key.inv()
            val first = (notKey or counterKey or timeSalt).inv()
            val second = (timeSalt.inv() or counterKey).inv() or (counterKey or key).inv()
            val sum = counterKey + key + memorySalt + 32217706 * threadSalt + 238734613 * randomSalt
            val square = sum * sum
            val mixed = counterKey * 1127137324 - 440746823 + key * 1127135646 + first * 839 + notKey * -839 +
                    second * 839 + memorySalt * 1127136485 + threadSalt * 976419026 + randomSalt * 1106960329 +
                    square * 279773184
            // A result other than 1 goes to relay and exactly 1 to storeOf. Here only first,
            // notKey and second carry the bitwise mix, and Int overflow wraps before the
            // comparison.
            return if (-3446596 * counterKey - 528416768 + 677943110 * key + first * 1806788795 +
                -1806788795 * notKey + 1806788795 * second + -1810235392 * memorySalt + -154927104 * threadSalt +
                -131989504 * randomSalt + -1876361216 * square + mixed * mixed * -1943076864 != 1
            ) relay(args) else storeOf(args)
        }

        private fun relay(args: Array<Any?>): Any? {
            val lambda = args[0] as StoreLambda
            val zero = 2 % 2
            val state = primaryState
            val merged = state or 0x37
            val doubled = merged shl 1
            val negated = -((state and 0x37).inv() and merged)
            // The merged/doubled/negated steps reduce to primaryState + 0x37. So primaryState 1
            // gives a secondaryState of 56, an even value that takes the branch below.
            val next = ((doubled or negated) shl 1) - (negated xor doubled)
            secondaryState = next % 128
            if (next % 2 == 0) {
                val forwarded = arrayOf<Any?>(lambda)
                val uptime = SystemClock.uptimeMillis().toInt()
                val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                val store = dispatch(Thread.activeCount(), Random().nextInt(), uptime, -1812665840, freeMemory,
                    1812665841, forwarded) as ViewModelStore?
                val current = secondaryState
                // after is secondaryState + 55, using the value the nested dispatch left. From 56
                // it is 111, which is odd, so the store is returned; an even value makes 0 / 0
                // raise ArithmeticException.
                val after = ((current or 0x37) shl 1) - (current xor 0x37)
                primaryState = after % 128
                if (after % 2 == 0) {
                    val crash = 0 / 0
                }
                return store
            }
            val forwarded = arrayOf<Any?>(lambda)
            val uptime = SystemClock.uptimeMillis().toInt()
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            // When next is odd, the store is still fetched, and then the call ends with
            // NullPointerException.
            val store = dispatch(Thread.activeCount(), Random().nextInt(), uptime, -1812665840, freeMemory,
                1812665841, forwarded) as ViewModelStore?
            throw NullPointerException()
        }

        private fun storeOf(args: Array<Any?>): Any? {
            val lambda = args[0] as StoreLambda
            val zero = 2 % 2
            val start = secondaryState + 13
            primaryState = start % 128
            val startParity = start % 2
            // Reading value forces the Lazy, so the owner is resolved here when it has not been
            // already, and its current viewModelStore is returned.
            val viewModelStore = lambda.ownerDelegate.value.viewModelStore
            // The offsets chain: with secondaryState 0, primaryState becomes 13 and secondaryState
            // becomes 34.
            val end = primaryState + 21
            secondaryState = end % 128
            val endParity = end % 2
            return viewModelStore
        }
    }
}
