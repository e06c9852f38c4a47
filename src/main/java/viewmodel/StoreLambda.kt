package viewmodel

import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import java.util.Random
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies a ViewModelStore: a lazily resolved owner's, or the fragment's activity's.
 *
 * For an owner: the owner is read through a Lazy, so it is created on the first invoke rather
 * than at construction.
 *
 * For a fragment: gives a fragment's activity's ViewModelStore through a zero-argument function. invoke wraps this
 * instance in a one-element array and calls dispatch. dispatch sends the array to createStore when
 * its Int expression equals 1, and otherwise to redispatch, which calls dispatch again with
 * invokeDirect's constants. Both paths update the two counters shared by all instances.
 */
class StoreLambda : Lambda<Any?>, Function0<Any?> {
    /** Set when the store is the fragment's activity's. */
    private val fragment: Fragment?
    /** Set when the store is that of a lazily resolved owner. */
    private val ownerDelegate: Lazy<ViewModelStoreOwner>?

    constructor(fragment: Fragment) : super(0) {
        this.fragment = fragment
        this.ownerDelegate = null
    }

    constructor(
        ownerDelegate: Lazy<ViewModelStoreOwner>
    ) : super(0) {
        this.fragment = null
        this.ownerDelegate = ownerDelegate
    }

    override fun invoke(): Any? = if (fragment != null) invokeFragment() else invokeOwner()


    /**
     * Returns the [ViewModelStore] of the [fragment]'s activity.
     */
    private fun invokeFragment(): ViewModelStore? {
        val uptime = SystemClock.uptimeMillis().toInt()
        val startElapsed = Process.getStartElapsedRealtime().toInt()
        // The fixed values come first and last, as selector and mask. Uptime, uid, maxMemory and
        // start realtime fill jitter, noise, entropy and salt.
        return dispatch(1371579593, arrayOf(this), uptime, Process.myUid(), Runtime.getRuntime().maxMemory().toInt(), startElapsed, -1371579593) as ViewModelStore?
    }

    private fun invokeDirect(): ViewModelStore {
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val cpuTime = Process.getElapsedCpuTime().toInt()
        // Thread priority and free memory join the inputs here. The non-null cast throws if
        // dispatch yields null.
        return dispatch(1431047041, arrayOf(this), maxMemory, Thread.currentThread().priority, Runtime.getRuntime().freeMemory().toInt(), cpuTime, -1431047040) as ViewModelStore
    }


    private fun invokeOwner(): Any? {
        val arr = arrayOf<Any?>(this)
        val threadId = Thread.currentThread().id.toInt()
        // nextInt(bound) yields 0 until the bound, so this argument is never negative.
        val nextInt = Random().nextInt(843683179)
        val cpuTime = Process.getElapsedCpuTime().toInt()
        return copyDefault(
            -497494431,
            Process.getElapsedCpuTime().toInt(),
            nextInt,
            cpuTime,
            threadId,
            arr,
            497494432
        )
    }

    private fun invokeTyped(): ViewModelStore? {
        val arr = arrayOf<Any?>(this)
        val startElapsed = Process.getStartElapsedRealtime().toInt()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val activeCount = Thread.activeCount()
        return copyDefault(
            -133300955,
            Random().nextInt(859971776),
            freeMemory,
            activeCount,
            startElapsed,
            arr,
            133300955
        ) as ViewModelStore?
    }
    companion object {
        // Rolling counters whose parity guards the trap branches below.
        private var primaryCounter = 1
        private var secondaryCounter = 0

        /**
         * Routes to [redispatch] or [createStore] depending on the selector arguments.
         */
        @JvmStatic
        fun dispatch(selector: Int, args: Array<Any?>, jitter: Int, noise: Int, entropy: Int, salt: Int, mask: Int): Any? {
            val notJitter = jitter.inv()
            val cleared = (notJitter or selector).inv()
            val notMask = mask.inv()
            val notSelector = selector.inv()
            val partial = (notSelector or notJitter).inv() or notMask
            val merged = (jitter or selector).inv() or (notJitter or (notMask or notSelector)).inv()
            val sum = mask + selector + salt + -1136091917 * noise + 376669458 * entropy
            val square = sum * sum
            val term = mask * -924404593 - 1636593565 + selector * -924403757 + cleared * 418 + partial * -418 +
                merged * 418 + salt * -924404175 + noise * -2083730301 + entropy * 182666354 + square * -51970048
            // Products wrap on overflow. Only a result equal to 1 sends the array to createStore;
            // everything else goes to redispatch.
            return if (-905468225 * mask + 1718550528 + -1748215485 * selector + cleared * -421373630 +
                421373630 * partial + -421373630 * merged + -1326841856 * salt + -2044854272 * noise +
                41156608 * entropy + 1721171968 * square + term * term * -653721600 != 1
            ) redispatch(args) else createStore(args)
        }

        private fun redispatch(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as StoreLambda)
            val remainder = 2 % 2
            val counter = primaryCounter
            // Equals primaryCounter + 0x37, so 1 becomes 56 in secondaryCounter.
            val step = ((counter or 0x37) shl 1) - (counter xor 0x37)
            secondaryCounter = step % 128
            val parity = step % 2
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            val cpuTime = Process.getElapsedCpuTime().toInt()
            val store = dispatch(1431047041, forwarded, maxMemory, Thread.currentThread().priority, Runtime.getRuntime().freeMemory().toInt(), cpuTime, -1431047040) as ViewModelStore
            val current = secondaryCounter
            val shared = current and 0x77
            // (c and 0x77) plus (c or 0x77) is c + 0x77, written to primaryCounter after the
            // nested call.
            val next = shared + ((current xor 0x77) or shared)
            primaryCounter = next % 128
            val nextParity = next % 2
            return store
        }

        private fun createStore(args: Array<Any?>): Any? {
            val lambda = args[0] as StoreLambda
            val remainder = 2 % 2
            val step = secondaryCounter + 1
            primaryCounter = step % 128
            val parity = step % 2
            // requireActivity throws IllegalStateException when the fragment is not attached.
            val viewModelStore: ViewModelStore = lambda.fragment!!.requireActivity().viewModelStore
            val current = secondaryCounter
            val flipped = (current and 0x45.inv()) or (current.inv() and 0x45)
            val doubled = -(-((current and 0x45) shl 1))
            // next is secondaryCounter + 0x45. From 0 it is 69, stored in primaryCounter; it is
            // odd, so the following block is skipped.
            val next = (flipped xor doubled) + ((doubled and flipped) shl 1)
            val reduced = next % 128
            primaryCounter = reduced
            if (next % 2 == 0) {
                val trap = 46 / 0
            }
            // Reduces to reduced + 0x53, so 69 gives 152, stored as 24.
            val finalStep = ((reduced or 0x53) shl 1) - (reduced xor 0x53)
            secondaryCounter = finalStep % 128
            val finalParity = finalStep % 2
            return viewModelStore
        }

        // Scrambled state counters updated on every call
        private var ownerSecondaryCounter = 1
        private var ownerPrimaryCounter = 0

        // Picks the branch from an arithmetic check over the arguments
        @JvmStatic
        fun copyDefault(w: Int, x: Int, y: Int, z: Int, aa: Int, dd: Array<Any?>, e: Int): Any? {
            val notAa = aa.inv()
            val f = (e.inv() or notAa).inv() or (e or aa).inv() or (w or aa).inv()
            val notW = w.inv()
            val g = (notW or aa).inv() or e
            val h = (aa or (e or w)).inv() or (notAa or notW).inv()
            val sum = e + w + y + -373584967 * z + -1711780345 * x
            val square = sum * sum
            val k = e * 235012993 - 778813113 + w * 235012993 + f * -632 + g * 1264 + h * 632 + y * 235013625 +
                z * 915899377 + x * -1709701169 + square * 1974403072
            val check = e * 1075882953 + 1902575616 + 1075882953 * w + -462509112 * f + 925018224 * g +
                462509112 * h + 1538392064 * y + -375259136 * z + -1109524480 * x + 585564160 * square +
                k * k * -848756736
            return if (check != 1) touchStore(dd) else dispatchOwner(dd)
        }

        private fun dispatchOwner(dd: Array<Any?>): Any? {
            val lambda = dd[0] as StoreLambda
            val zero = 2 % 2
            val current = ownerPrimaryCounter
            val updated = (current and 0x67) - (-(-(current or 0x67))).inv() - 1
            ownerSecondaryCounter = updated % 128
            val store: ViewModelStore?
            if (updated % 2 == 0) {
                val args = arrayOf<Any?>(lambda)
                val startElapsed = Process.getStartElapsedRealtime().toInt()
                val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                val activeCount = Thread.activeCount()
                store = copyDefault(
                    -133300955,
                    Random().nextInt(859971776),
                    freeMemory,
                    activeCount,
                    startElapsed,
                    args,
                    133300955
                ) as ViewModelStore?
                val crash = 66 / 0
            } else {
                val args = arrayOf<Any?>(lambda)
                val startElapsed = Process.getStartElapsedRealtime().toInt()
                val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                val activeCount = Thread.activeCount()
                store = copyDefault(
                    -133300955,
                    Random().nextInt(859971776),
                    freeMemory,
                    activeCount,
                    startElapsed,
                    args,
                    133300955
                ) as ViewModelStore?
            }
            return store
        }

        private fun touchStore(dd: Array<Any?>): Any? {
            val lambda = dd[0] as StoreLambda
            val zero = 2 % 2
            val current = ownerPrimaryCounter
            val flipped = current xor 0x7b
            val shifted = ((current and 0x7b) or flipped) shl 1
            val negated = -flipped
            // The counters are Int and may go negative, so parity can be -1 as well as 1.
            val updated = (shifted and negated) + (shifted or negated)
            ownerSecondaryCounter = updated % 128
            val parity = updated % 2
            // The first read creates the owner. Later reads return the same instance, because a
            // Lazy value never changes once initialized.
            val owner = lambda.ownerDelegate!!.value
            if (parity == 0) {
                owner.viewModelStore
                throw NullPointerException()
            }
            // The store is fetched from the owner on each call and is not cached here.
            val viewModelStore = owner.viewModelStore
            // Counter step, e.g. 115 + 17 = 132, and 132 % 128 = 4.
            val incremented = ownerPrimaryCounter + 17
            ownerSecondaryCounter = incremented % 128
            val incrementedParity = incremented % 2
            return viewModelStore
        }
    }
}
