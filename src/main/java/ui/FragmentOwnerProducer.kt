/*
 * Supplies a held Fragment through a zero-argument Kotlin lambda whose work all runs through one
 * static dispatcher. invoke and produceFragment each put the producer into a one-element array and
 * call dispatch with a fixed key pair plus thread, process, memory, clock or random values.
 * dispatch folds these Int values into a selector and runs either invokeTyped or fragmentBody.
 * invokeTyped calls dispatch again with the same key pair and argument sources as produceFragment.
 * Every instance shares the two companion fields, and each helper steps one of them.
 */
package ui

import android.os.SystemClock
import androidx.fragment.app.Fragment
import java.util.Random
import kotlin.jvm.internal.Lambda

/**
 * Lambda(0) sets the arity to zero to match Function0; the fragment is the only per-instance
 * state, and fragmentBody returns it unchanged.
 */
class FragmentOwnerProducer(private val fragment: Fragment) : Lambda<Any?>(0), Function0<Any?>
{
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val first = Random().nextInt()
        val second = Random().nextInt()
        val tid = android.os.Process.myTid()
        return dispatch(first, -881771402, args, second, Random().nextInt(723676087), 881771403, tid)
    }

    /**
     * Uses the same one-element array as invoke but a different fixed key pair; a non-Fragment
     * result from dispatch fails the cast with ClassCastException.
     */
    private fun produceFragment(): Fragment {
        val args = arrayOf<Any?>(this)
        val uid = android.os.Process.myUid()
        val threadId = Thread.currentThread().id.toInt()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        return dispatch(uid, -1265175820, args, threadId, SystemClock.uptimeMillis().toInt(), 1265175820, maxMemory) as Fragment
    }

    companion object
    {
        // Opaque-predicate state updated by every helper below.
        private var branchState: Int = 0
        // Each update adds a positive constant to a value in 0..127 and then takes % 128, so both
        // fields stay in 0..127 and their parity tests never see negative remainders.
        private var branchSeed= 1

        /** Derives a selector from the arguments: 1 runs the typed invoke, anything else returns the fragment. */
        @JvmStatic
        fun dispatch(noise: Int, key: Int, args: Array<Any?>, mask: Int, offset: Int, keyComplement: Int, scale: Int): Any? {
            // All the terms below are 32-bit Int and wrap silently on overflow, so the selector is
            // a fixed function of the seven Int arguments; args passes through to the chosen body
            // untouched.
            val notBoth = key.inv() or noise.inv()
            val firstTerm = (keyComplement.inv() or key).inv() or (key or noise).inv() or (notBoth or keyComplement).inv()
            val secondTerm = notBoth.inv() or keyComplement
            val thirdTerm = (noise or keyComplement).inv()
            val linear = keyComplement + key + mask + -417414852 * scale + 1247522396 * offset
            val square = linear * linear
            val inner = keyComplement * 184508743 - 476012450 + key * 184508743 + firstTerm * -996 + secondTerm * 1992 + thirdTerm * 996 + mask * 184509739 + scale * -953474796 + offset * -288057996 + square * -839712768
            val selector = keyComplement * -1219797419 + 1526988800 + -1219797419 * key + 825712212 * firstTerm + -1651424424 * secondTerm + -825712212 * thirdTerm + -2045509632 * mask + -2135949312 * scale + -953155584 * offset + -430374912 * square + inner * inner * 1709113344
            return when (selector) {
                1 -> invokeTyped(args)
                else -> fragmentBody(args)
            }
        }

        private fun fragmentBody(args: Array<Any?>): Any? {
            val producer = args[0] as FragmentOwnerProducer
            val zero = 2 % 2
            val seed = branchSeed
            val flipped = (seed and 0x71.inv()) or (seed.inv() and 0x71)
            val doubled = -(-((seed and 0x71) shl 1))
            // flipped is seed xor 0x71 and doubled is the shared bits shifted left, so next equals
            // seed + 0x71; for seed 1 that is 114.
            val next = (flipped xor doubled) + ((flipped and doubled) shl 1)
            branchState = next % 128
            val parity = next % 2
            val fragment = producer.fragment
            // (a and m) + (a or m) equals a + m, so stepped is seed + 33; with branchSeed at its
            // initial 1 it is 34, which is even, and the fragment is returned.
            val stepped = (seed and 0x21) + (seed or 0x21)
            branchState = stepped % 128
            if (stepped % 2 != 0) {
                throw NullPointerException()
            }
            return fragment
        }

        private fun invokeTyped(args: Array<Any?>): Any? {
            val producer = args[0] as FragmentOwnerProducer
            val zero = 2 % 2
            val seed = branchState
            val low = seed and 0x2b
            // -(-x) is x and x.inv() is -x - 1, so next reduces to (seed and 0x2b) + (seed or
            // 0x2b), that is seed + 43; from the initial branchState 0 it is 43, which is odd, so
            // the else branch runs.
            val next = low - (-(-((seed xor 0x2b) or low))).inv() - 1
            branchSeed = next % 128
            val fragment: Fragment
            if (next % 2 == 0) {
                val callArgs = arrayOf<Any?>(producer)
                val uid = android.os.Process.myUid()
                val threadId = Thread.currentThread().id.toInt()
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                fragment = dispatch(uid, -1265175820, callArgs, threadId, SystemClock.uptimeMillis().toInt(), 1265175820,
                        maxMemory) as Fragment
                val fault = 42 / 0
            } else {
                val callArgs = arrayOf<Any?>(producer)
                val uid = android.os.Process.myUid()
                val threadId = Thread.currentThread().id.toInt()
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                // Recurses through dispatch with produceFragment's key pair and argument sources,
                // and casts whatever that selection yields to Fragment.
                fragment = dispatch(uid, -1265175820, callArgs, threadId, SystemClock.uptimeMillis().toInt(), 1265175820,
                        maxMemory) as Fragment
            }
            return fragment
        }
    }
}
