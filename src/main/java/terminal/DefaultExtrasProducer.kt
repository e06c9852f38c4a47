/*
 * Supplies ViewModel creation extras for a lazily resolved ViewModelStoreOwner, as a zero-argument
 * function. Both entry methods wrap the producer in a one-element array and pass it, with fixed
 * key and check values and readings of process timing, memory, pid or thread count, to the
 * companion's dispatch. dispatch mixes those integers into a selector and routes to resolveExtras
 * or redispatch. resolveExtras forces the owner delegate and returns the owner's default creation
 * extras when it implements HasDefaultViewModelProviderFactory, otherwise CreationExtras.Empty.
 * Each body method rewrites the two companion counters, which all instances in the process share.
 */
package terminal

import android.os.SystemClock
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class DefaultExtrasProducer(lazy: Lazy<ViewModelStoreOwner>) : Lambda<Any?>(0), Function0<Any?> {
    private var extrasProducer: Function0<*>? = null
    /**
     * The owner is held as a Lazy, so it is not resolved until resolveExtras reads value; building
     * the producer does not touch the owner.
     */
    private var ownerDelegate: Lazy<ViewModelStoreOwner> = lazy

    /**
     * Untyped entry point, as a Function0 caller sees it; it returns whatever the chosen body
     * method returns.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val startElapsed = android.os.Process.getStartElapsedRealtime().toInt()
        val startUptime = android.os.Process.getStartUptimeMillis().toInt()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        // Only the key and check literals are fixed here; the other integers vary from run to run
        // and enter the selector arithmetic.
        return dispatch(-1803564849, startElapsed, args, startUptime, 1803564850, SystemClock.elapsedRealtime().toInt(), maxMemory)
    }

    /**
     * Typed counterpart of invoke, with a different fixed key and check pair; it casts the
     * dispatch result to CreationExtras.
     */
    private fun invokeTyped(): CreationExtras {
        val args = arrayOf<Any?>(this)
        val pid = android.os.Process.myPid()
        val pidAgain = android.os.Process.myPid()
        val threads = Thread.activeCount()
        return dispatch(-300679786, pid, args, pidAgain, 300679786, Runtime.getRuntime().maxMemory().toInt(), threads) as CreationExtras
    }

    companion object {
        // Step counters updated by each body method.
        private var flowState: Int = 1
        private var flowCounter: Int = 0

        // Picks a body method from an arithmetic mix of the arguments.
        @JvmStatic
        fun dispatch(key: Int, noise: Int, args: Array<Any?>, jitter: Int, check: Int, entropy: Int, drift: Int): Any? {
            // left, middle and right are bitwise combinations of key, noise and check, each scaled
            // into the selector below; all products wrap on Int overflow.
            val notCheck = check.inv()
            val either = noise.inv() or notCheck
            val left = key.inv() or either.inv()
            val middle = noise or notCheck
            val right = (either or key).inv()
            // sum mixes every integer argument, and its square feeds both inner and selector, so
            // drift and entropy reach the selector twice.
            val sum = check + key + jitter + 1075552530 * drift + -1519595880 * entropy
            val square = sum * sum
            val inner = check * 251836610 + 257048825 + key * 251838484 + left * 937 + middle * -937 + right * 937 +
                jitter * 251837547 + drift * 1710852742 + entropy * -1855850104 + square * -1244921856
            val selector = -1050772794 * check - 1639710720 + -2116975300 * key + left * -533101253 + 533101253 * middle +
                -533101253 * right + -1583874048 * jitter + -189792256 * drift + 1111490560 * entropy +
                1415839744 * square + inner * inner * -1300496384
            // Only a selector of exactly 1 goes to redispatch; any other value goes to
            // resolveExtras.
            return if (selector != 1) resolveExtras(args) else redispatch(args)
        }

        /**
         * Takes the producer from slot 0 and sends it back through dispatch with invokeTyped's key
         * and check pair.
         */
        private fun redispatch(args: Array<Any?>): Any? {
            val producer = args[0] as DefaultExtrasProducer
            val padding = 2 % 2
            val state = flowState
            // This expression equals state + 0x6d: with state 1, (1 or 0x6d) is 109, doubled to
            // 218, minus (1 xor 0x6d) = 108, gives 110, so flowCounter becomes 110 and the even
            // branch is taken.
            val next = (((state xor 0x6d) or (state and 0x6d)) shl 1) - ((state.inv() and 0x6d) or (state and 0x6d.inv()))
            flowCounter = next % 128
            // Both branches rebuild the same forwarded array and call dispatch with the same
            // arguments.
            if (next % 2 == 0) {
                val forwarded = arrayOf<Any?>(producer)
                val pid = android.os.Process.myPid()
                val pidAgain = android.os.Process.myPid()
                val threads = Thread.activeCount()
                return dispatch(-300679786, pid, forwarded, pidAgain, 300679786,
                    Runtime.getRuntime().maxMemory().toInt(), threads) as CreationExtras
            }
            val forwarded = arrayOf<Any?>(producer)
            val pid = android.os.Process.myPid()
            val pidAgain = android.os.Process.myPid()
            val threads = Thread.activeCount()
            val extras = dispatch(-300679786, pid, forwarded, pidAgain, 300679786,
                Runtime.getRuntime().maxMemory().toInt(), threads) as CreationExtras
            throw NullPointerException()
        }

        /**
         * Resolves the owner, picks its default factory if it has one, and returns that factory's
         * extras or CreationExtras.Empty.
         */
        private fun resolveExtras(args: Array<Any?>): Any? {
            val producer = args[0] as DefaultExtrasProducer
            val padding = 2 % 2
            val counter = flowCounter
            val low = counter and 3
            val merged = -(-((counter xor 3) or low))
            // merged equals counter or 3 and low equals counter and 3, so next is their sum: with
            // counter 0, merged is 3, low is 0, and flowState becomes 3.
            val next = (low and merged) + (merged or low)
            flowState = next % 128
            val owner: ViewModelStoreOwner
            if (next % 2 == 0) {
                val function = producer.extrasProducer
                // Reading value forces the Lazy; an exception from creating the owner propagates
                // out of dispatch.
                owner = producer.ownerDelegate.value
                val crash = 16 / 0
            } else {
                val function = producer.extrasProducer
                owner = producer.ownerDelegate.value
            }
            val factory: HasDefaultViewModelProviderFactory?
            if (owner is HasDefaultViewModelProviderFactory) {
                // On this branch the owner is used as its own factory through
                // HasDefaultViewModelProviderFactory.
                val current = flowCounter
                val common = current and 0x45
                val exclusive = (current or 0x45) and common.inv()
                val doubled = common shl 1
                // exclusive is current xor 0x45 and doubled is the shared bits shifted left, so
                // total is current + 0x45: with current 0, total is 69.
                val total = (exclusive and doubled) + (exclusive or doubled)
                val wrapped = total % 128
                flowState = wrapped
                val parity = total % 2
                factory = owner
                // extra equals wrapped + 0x1b, so with wrapped 69 flowCounter becomes 96.
                val extra = (wrapped and 0x1b) + (wrapped or 0x1b)
                flowCounter = extra % 128
                val extraParity = extra % 2
            } else {
                val current = flowCounter
                val either = current or 0x35
                // This equals current + 0x35: twice (current or 0x35) minus (current xor 0x35).
                val total = (either shl 1) - ((current and 0x35).inv() and either)
                flowState = total % 128
                val parity = total % 2
                factory = null
            }
            val extras: CreationExtras
            // A non-null factory means the owner supplied one; otherwise the empty extras are
            // used.
            if (factory != null) {
                // Builds a score from the process uid by bit masks, multiplication and addition,
                // all wrapping on Int overflow.
                val uid = android.os.Process.myUid()
                val notUid = uid.inv()
                val uidMask = ((0x4efc775a and notUid) or (0x4efc775a xor notUid)).inv()
                val uidBlend = (uidMask.inv() and 0x900080a1.toInt()) or (0x6fff7f5e and uidMask)
                val uidHigh = uidMask and 0x900080a1.toInt()
                val uidScaled = -(-(((uidHigh and uidBlend) or (uidBlend xor uidHigh)) * 446))
                val uidShifted = (((0x920c2582.toInt() xor uidScaled) or (0x920c2582.toInt() and uidScaled)) shl 1) -
                    ((uidScaled and 0x6df3da7d) or (0x920c2582.toInt() and uidScaled.inv()))
                val uidRest = ((uid and 0xdefcf7fb.toInt()) or ((notUid and 0xdefcf7fb.toInt()) or (0x21030804 and uid))).inv()
                val restFlip = 0x40182010 xor uidRest
                val restLow = uidRest and 0x40182010
                val restScaled = ((restLow and restFlip) or (restFlip xor restLow)) * 446
                val carry = uidShifted and restScaled
                val partial = (restScaled or uidShifted) and carry.inv()
                val carryShift = -(-(carry shl 1))
                val uidSum = (partial and carryShift) + (partial or carryShift)
                val uidScore = ((uidSum or 0xe0e0187e.toInt()) shl 1) -
                    (-((0xe0e0187e.toInt() and uidSum.inv()) or (0x1f1fe781 and uidSum))).inv() - 1
                // Builds a threshold the same way from the current thread's priority, so the
                // comparison below depends on uid and priority at call time.
                val priority = Thread.currentThread().priority
                val priorityBlend = (priority.inv() and 0x7eedf39f) or (0x81120c60.toInt() and priority)
                val priorityLow = 0x7eedf39f and priority
                val priorityMask = ((priorityBlend and priorityLow) or (priorityBlend xor priorityLow)).inv()
                val priorityTerm = 1212890882 -
                    (-((((priorityMask and 0x26a0000b) or (0x26a0000b xor priorityMask)) * 501).inv())).inv()
                val termHigh = (priorityTerm or 0x30902000) shl 1
                val termLow = -((0x30902000 and priorityTerm.inv()) or (0xcf6fdfff.toInt() and priorityTerm))
                val notPriority = priority.inv()
                val inverseBlend = (notPriority.inv() and 0x7ea0239f) or (0x815fdc60.toInt() and notPriority)
                val inverseLow = notPriority and 0x7ea0239f
                val inverseMask = (inverseLow and inverseBlend) or (inverseBlend xor inverseLow)
                val threshold = (termHigh and termLow) + (termLow or termHigh) -
                    ((((inverseMask and 0x26edd00b) or (inverseMask xor 0x26edd00b)).inv() * 501).inv())
                // Only when the uid score is not greater than this bound does the code reach the
                // normal return of the factory's extras.
                if (uidScore > threshold.inv() + (threshold shl 1)) {
                    factory.defaultViewModelCreationExtras
                    throw NullPointerException()
                }
                // The extras come from the owner's factory at call time; they are not cached in
                // the producer.
                extras = factory.defaultViewModelCreationExtras
            } else {
                // Used when the owner has no default factory, so callers get a valid object
                // instead of null.
                extras = CreationExtras.Empty
                val current = flowState
                val doubled = ((current xor 0x13) or (current and 0x13)) shl 1
                val negated = -((current.inv() and 0x13) or (current and 0x13.inv()))
                // doubled plus negated reduces to current + 0x13, so with flowState 3 flowCounter
                // becomes 22.
                val total = ((doubled or negated) shl 1) - (negated xor doubled)
                flowCounter = total % 128
                if (total % 2 != 0) {
                    val filler = 5 % 4
                }
            }
            val last = flowCounter
            // end equals last + 0x7d: xor gives the bits without carry, and the shifted and-term
            // adds the carries.
            val end = (last xor 0x7d) + ((last and 0x7d) shl 1)
            flowState = end % 128
            val endParity = end % 2
            // Returned as Any?; invokeTyped casts it back to CreationExtras.
            return extras
        }
    }
}
