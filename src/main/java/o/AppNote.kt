/*
 * Supplies three zero-argument lambdas, each bound to a Fragment, that return the host activity's
 * ViewModelStore, default CreationExtras or default ViewModelProvider.Factory. Each invoke()
 * samples process, clock, memory or random values and passes them, with two fixed integers, to its
 * class's static dispatch. dispatch evaluates a wrapping integer expression and, depending on
 * whether the result equals 1, either reads the value from the activity or calls redispatch, which
 * re-enters dispatch with freshly sampled values. Each class keeps a counter and shadowCounter
 * pair in its companion object, shared by all instances and rewritten modulo 128 by the redispatch
 * and produce functions.
 */
package o

import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import java.util.Random
import kotlin.jvm.internal.Lambda

/**
 * Function0 whose result is the ViewModelStore of the activity that hosts thisActivityViewModels,
 * obtained through dispatch.
 */
class `AppNote$ViewModelStoreProducer`(private val thisActivityViewModels: Fragment) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Thread id, uid, uptime and live thread count are dispatch's variable inputs; only key and
     * lock are fixed, and args carries this so the selected branch can reach the fragment.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val myUid = Process.myUid()
        val uptime = SystemClock.uptimeMillis().toInt()
        val activeCount = Thread.activeCount()
        return dispatch(Process.myTid(), 460385086, activeCount, uptime, myUid, args, -460385086)
    }

    private fun invokeForStore(): ViewModelStore? {
        val args = arrayOf<Any?>(this)
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val first = Random().nextInt()
        val second = Random().nextInt()
        return dispatch(Runtime.getRuntime().totalMemory().toInt(), -1460814367, second, first, maxMemory,
            args, 1460814368) as ViewModelStore?
    }

    companion object {
        // Opaque branch state, updated on every call
        private var counter = 1
        private var shadowCounter = 0

        // Opaque predicate: routes either to the direct body or to a re-dispatch with fresh noise values
        @JvmStatic
        fun dispatch(salt: Int, key: Int, jitter: Int, drift: Int, entropy: Int, args: Array<Any?>, lock: Int): Any? {
            val notKey = key.inv()
            val notEntropy = entropy.inv()
            val keyEntropyNor = (notKey or notEntropy).inv()
            val lockMask = lock or keyEntropyNor
            val notLock = lock.inv()
            val crossMask = keyEntropyNor or (notLock or key).inv()
            val mirrorMask = (entropy or (notKey or lock)).inv() or (notEntropy or (notLock or notKey)).inv()
            val linear = key + lock + drift + -619979367 * jitter + 68302741 * salt
            val square = linear * linear
            val inner = key * -96142684 - 56799437 + lock * -96142684 + lockMask * 1642 + crossMask * -821 +
                mirrorMask * 821 + drift * -96141863 + jitter * -1380774991 + salt * -1175232947 +
                square * -118947840
            return if (key * 561304900 + 382271488 + 561304900 * lock + -1585293958 * lockMask +
                792646979 * crossMask + -792646979 * mirrorMask + -231342080 * drift + 1615200256 * jitter +
                -1821507584 * salt + 428933120 * square + inner * inner * -1369505792 != 1
            ) redispatch(args) else produceViewModelStore(args)
        }

        /**
         * Re-enters dispatch with newly sampled memory and random values and the same producer, so
         * dispatch and redispatch can recurse several levels before a store is read.
         */
        private fun redispatch(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as `AppNote$ViewModelStoreProducer`)
            val zero = 2 % 2
            val current = counter
            val both = current and 0x2d
            val doubled = ((current xor 0x2d) or both) shl 1
            val negated = -((current or 0x2d) and both.inv())
            // doubled is 2*(a or b) and negated is -(a xor b), and their sum rebuilt here equals a
            // + b. So next is counter + 0x2d: from counter 1, next is 46 and shadowCounter becomes
            // 46.
            val next = ((doubled or negated) shl 1) - (negated xor doubled)
            shadowCounter = next % 128
            val parity = next % 2
            val runtime = Runtime.getRuntime()
            val store: ViewModelStore?
            if (parity != 0) {
                val maxMemory = runtime.maxMemory().toInt()
                val first = Random().nextInt()
                val second = Random().nextInt()
                store = dispatch(Runtime.getRuntime().totalMemory().toInt(), -1460814367, second,
                    first, maxMemory, forwarded, 1460814368) as ViewModelStore?
                val trap = 55 / 0
            } else {
                val maxMemory = runtime.maxMemory().toInt()
                val first = Random().nextInt()
                val second = Random().nextInt()
                store = dispatch(Runtime.getRuntime().totalMemory().toInt(), -1460814367, second,
                    first, maxMemory, forwarded, 1460814368) as ViewModelStore?
            }
            val latest = shadowCounter
            // The first term is latest xor 0x53, and subtracting the inverse of 2*(latest and
            // 0x53) and then 1 adds that term back, giving latest + 0x53. From 46 this is 129, so
            // counter returns to 1.
            val next2 = ((latest and 0x53.inv()) or (latest.inv() and 0x53)) -
                (-(-((latest and 0x53) shl 1))).inv() - 1
            counter = next2 % 128
            if (next2 % 2 == 0) {
                val trap = 45 / 0
            }
            return store
        }

        /**
         * Direct path: it reads the store from the fragment's host activity, and the counter steps
         * around the read leave counter at shadowCounter + 0x6b, modulo 128.
         */
        private fun produceViewModelStore(args: Array<Any?>): Any? {
            val option = args[0] as `AppNote$ViewModelStoreProducer`
            val zero = 2 % 2
            val step = counter + 89
            shadowCounter = step % 128
            val parity = step % 2
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // the producer must only run while the fragment has an activity.
            val viewModelStore: ViewModelStore = option.thisActivityViewModels.requireActivity().viewModelStore
            val step2 = shadowCounter + 15
            counter = step2 % 128
            val parity2 = step2 % 2
            val current = shadowCounter
            val both = current and 0x6b
            val doubled = ((current xor 0x6b) or both) shl 1
            val negated = -((current or 0x6b) and both.inv())
            // The same identity as in redispatch makes next equal to shadowCounter + 0x6b. From
            // counter 1, shadowCounter is 90, so next is 197 and counter ends at 69, replacing the
            // step2 value written above.
            val next = ((doubled or negated) shl 1) - (negated xor doubled)
            counter = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return viewModelStore
        }
    }
}

/**
 * Function0 returning the host activity's default CreationExtras through its own dispatch and
 * counters.
 */
class `AppNote$ExtrasProducer`(private val thisActivityViewModels: Fragment) : Lambda<Any?>(0), Function0<Any?> {

    private val extrasProducer: Function0<*>? = null

    /**
     * CPU time, uid, a random value and free memory are the variable inputs. The two constants
     * fill lock and key, which sit in a different parameter order from the store producer's
     * dispatch.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        // nextInt(bound) returns a value from 0 up to but not including the bound, so drift is
        // never negative here.
        val bound = Random().nextInt(843509665)
        val myUid = Process.myUid()
        return dispatch(args, Process.getElapsedCpuTime().toInt(), myUid, bound, -993701536, 993701536,
            Runtime.getRuntime().freeMemory().toInt())
    }

    private fun invokeForExtras(): CreationExtras? {
        val args = arrayOf<Any?>(this)
        val elapsed = SystemClock.elapsedRealtime().toInt()
        val myTid = Process.myTid()
        return dispatch(args, Process.myTid(), myTid, elapsed, -554833040, 554833041,
            Process.myUid()) as CreationExtras?
    }

    companion object {
        // Opaque branch state, updated on every call
        private var counter = 1
        private var shadowCounter = 0

        // Opaque predicate: routes either to the direct body or to a re-dispatch with fresh noise values
        @JvmStatic
        fun dispatch(args: Array<Any?>, salt: Int, jitter: Int, drift: Int, lock: Int, key: Int, entropy: Int): Any? {
            val notKey = key.inv()
            val notDrift = drift.inv()
            val notLock = lock.inv()
            val driftMask = (notKey or notDrift).inv() or (notLock or drift).inv()
            val keyLockNor = (key or lock).inv()
            val crossMask = (drift or notKey).inv() or (notDrift or notLock).inv() or keyLockNor
            val mirrorMask = keyLockNor or driftMask
            val linear = key + lock + jitter + -1585779005 * salt + 640148872 * entropy
            val square = linear * linear
            val inner = key * -1291220770 + 263398195 + lock * -1291220770 + driftMask * -1802 + crossMask * -901 +
                mirrorMask * 901 + jitter * -1291221671 + salt * -1079815989 + entropy * 669414472 +
                square * 145489920
            return if (key * 308833806 + 153878528 + 308833806 * lock + -448846874 * driftMask +
                -224423437 * crossMask + 224423437 * mirrorMask + 84410368 * jitter + 1159200768 * salt +
                -734003200 * entropy + 2089549824 * square + inner * inner * -1699479552 != 1
            ) redispatch(args) else produceCreationExtras(args)
        }

        private fun redispatch(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as `AppNote$ExtrasProducer`)
            val zero = 2 % 2
            val current = shadowCounter
            val both = current and 0x51
            // (a and b) + (a or b) equals a + b, so next is shadowCounter + 0x51. From the initial
            // 0 that is 81, and counter becomes 81.
            val next = both + ((current xor 0x51) or both)
            counter = next % 128
            val parity = next % 2
            val elapsed = SystemClock.elapsedRealtime().toInt()
            val myTid = Process.myTid()
            val extras = dispatch(forwarded, Process.myTid(), myTid, elapsed, -554833040, 554833041,
                Process.myUid()) as CreationExtras?
            val next2 = counter + 107
            shadowCounter = next2 % 128
            val parity2 = next2 % 2
            return extras
        }

        /**
         * All three counter steps read the same shadowCounter, which this method never changes.
         * Only the last write, shadowCounter + 0x6f modulo 128, stays in counter.
         */
        private fun produceCreationExtras(args: Array<Any?>): Any? {
            val component = args[0] as `AppNote$ExtrasProducer`
            val zero = 2 % 2
            val current = shadowCounter
            val both = current and 0x3d
            val either = (current xor 0x3d) or both
            // either already contains every bit of both, so this is both + either, which is
            // shadowCounter + 0x3d.
            val next = (both and either) + (either or both)
            counter = next % 128
            val parity = next % 2
            val producer = component.extrasProducer
            val defaultViewModelCreationExtras: CreationExtras =
                component.thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
            val current2 = shadowCounter
            val both2 = current2 and 0x2d
            val either2 = (current2 xor 0x2d) or both2
            val next2 = ((both2 or either2) shl 1) - (either2 xor both2)
            counter = next2 % 128
            val parity2 = next2 % 2
            val current3 = shadowCounter
            val doubled = ((current3 xor 0x6f) or (current3 and 0x6f)) shl 1
            val negated = -((current3.inv() and 0x6f) or (current3 and 0x6f.inv()))
            // (d and n) + (n or d) equals d + n, which is 2*(a or b) - (a xor b), i.e.
            // shadowCounter + 0x6f. From shadowCounter 0, counter ends at 111.
            val next3 = (doubled and negated) + (negated or doubled)
            counter = next3 % 128
            val parity3 = next3 % 2
            return defaultViewModelCreationExtras
        }
    }
}

/**
 * Function0 returning the host activity's default ViewModelProvider.Factory.
 */
class `AppNote$FactoryProducer`(private val thisActivityViewModels: Fragment) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The thread id, cut to Int, the uptime, a bounded random and an unbounded random feed
     * dispatch next to the fixed key and lock.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val bound = Random().nextInt(1025845307)
        val threadId = Thread.currentThread().id.toInt()
        val noise = Random().nextInt()
        return dispatch(args, threadId, SystemClock.uptimeMillis().toInt(), bound, 759484480, noise, -759484479)
    }

    private fun invokeForFactory(): ViewModelProvider.Factory? {
        val args = arrayOf<Any?>(this)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val startElapsed = Process.getStartElapsedRealtime().toInt()
        val uptime = SystemClock.uptimeMillis().toInt()
        return dispatch(args, startElapsed, Random().nextInt(2097818512), freeMemory, 470594711, uptime,
            -470594711) as ViewModelProvider.Factory?
    }

    companion object {
        // Opaque branch state, updated on every call
        private var counter = 1
        private var shadowCounter = 0

        // Opaque predicate: routes either to the direct body or to a re-dispatch with fresh noise values
        @JvmStatic
        fun dispatch(args: Array<Any?>, salt: Int, jitter: Int, drift: Int, key: Int, entropy: Int, lock: Int): Any? {
            val notLock = lock.inv()
            val notDrift = drift.inv()
            val driftKeyNor = (notDrift or key).inv()
            val lockMask = (notLock or key).inv() or driftKeyNor
            val notKey = key.inv()
            val keyLockNor = (notKey or lock).inv()
            val crossMask = (drift or notLock).inv() or keyLockNor or driftKeyNor
            val mirrorMask = (notDrift or lock).inv() or ((notKey or notDrift).inv() or keyLockNor)
            val linear = key + lock + salt + -954185507 * entropy + 2055044340 * jitter
            val square = linear * linear
            val inner = key * 1290134917 + 267690129 + lock * 1290136780 + lockMask * -1242 + crossMask * 621 +
                mirrorMask * 621 + salt * 1290136159 + entropy * 826674179 + jitter * 1594648204 +
                square * 572063744
            return if (1110557339 * key - 760807424 + -878567756 * lock + -1537228134 * lockMask +
                crossMask * 768614067 + 768614067 * mirrorMask + -1647181824 * salt + 1313472512 * entropy +
                606601216 * jitter + -1232666624 * square + inner * inner * 607715328 != 1
            ) produceFactory(args) else redispatch(args)
        }

        /**
         * Sets shadowCounter to counter + 117, re-enters dispatch with fresh memory and clock
         * values, then sets counter to shadowCounter + 7, each modulo 128. From counter 1 these
         * are 118 and then 125.
         */
        private fun redispatch(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as `AppNote$FactoryProducer`)
            val zero = 2 % 2
            val next = counter + 117
            shadowCounter = next % 128
            val parity = next % 2
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val startElapsed = Process.getStartElapsedRealtime().toInt()
            val uptime = SystemClock.uptimeMillis().toInt()
            val factory = dispatch(forwarded, startElapsed, Random().nextInt(2097818512), freeMemory, 470594711,
                uptime, -470594711) as ViewModelProvider.Factory?
            val next2 = shadowCounter + 7
            counter = next2 % 128
            if (next2 % 2 == 0) {
                throw NullPointerException()
            }
            return factory
        }

        private fun produceFactory(args: Array<Any?>): Any? {
            val copy = args[0] as `AppNote$FactoryProducer`
            val zero = 2 % 2
            val current = counter
            val both = current and 7
            // Negating twice leaves current or 7, so next is (current and 7) + (current or 7) =
            // current + 7. From counter 1 that is 8.
            val either = -(-(current or 7))
            val next = (both and either) + (either or both)
            shadowCounter = next % 128
            val parity = next % 2
            val activity = copy.thisActivityViewModels.requireActivity()
            if (parity != 0) {
                activity.defaultViewModelProviderFactory
                throw NullPointerException()
            }
            val defaultViewModelProviderFactory: ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
            val current2 = shadowCounter
            // 2*(a or b) - (a xor b) equals shadowCounter + 0x13. From 8 it is 27, and next3 below
            // overwrites counter again.
            val next2 = (((current2 xor 0x13) or (current2 and 0x13)) shl 1) -
                ((current2.inv() and 0x13) or (current2 and 0x13.inv()))
            counter = next2 % 128
            val parity2 = next2 % 2
            if (parity2 == 0) {
                throw NullPointerException()
            }
            val current3 = shadowCounter
            val xored = current3 xor 0xb
            val doubled = -(-((current3 and 0xb) shl 1))
            // (x xor d) + 2*(x and d) is x + d, which expands to (a xor b) + 2*(a and b) =
            // shadowCounter + 0xb. From 8, counter ends at 19.
            val next3 = (xored xor doubled) + ((doubled and xored) shl 1)
            counter = next3 % 128
            if (next3 % 2 == 0) {
                throw NullPointerException()
            }
            return defaultViewModelProviderFactory
        }
    }
}
