/*
 * Supplies the ViewModel creation extras of the fragment's hosting activity as a zero-argument
 * function object. invoke and requireExtras each wrap the instance in a one-element array and call
 * the static dispatch with a constant pair plus clock, thread or memory readings. dispatch turns
 * those integers into a selector and runs either createExtras or fetchExtras. createExtras
 * re-enters dispatch with requireExtras' constants, and fetchExtras reads
 * defaultViewModelCreationExtras from fragment.requireActivity(). Both steps rewrite the two
 * companion counters, which every instance shares.
 */
package ui

import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import java.util.Random
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityExtrasProducer(
    private val fragment: Fragment
) : Lambda<Any?>(0), Function0<Any?> {

    private val extrasProducer: Function0<CreationExtras>? = null

    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val uptime = SystemClock.uptimeMillis().toInt()
        val priority = Thread.currentThread().priority
        val activeCount = Thread.activeCount()
        // Returns whatever step dispatch selects, untyped to match Function0<Any?>; only the first
        // and fourth arguments are fixed.
        return dispatch(-481636444, uptime, Thread.currentThread().id.toInt(), 481636444, args, activeCount, priority)
    }

    private fun requireExtras(): CreationExtras {
        val args = arrayOf<Any?>(this)
        val random = Random().nextInt()
        val uptime = SystemClock.uptimeMillis().toInt()
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        // The cast throws ClassCastException if the selected step returns anything other than
        // CreationExtras.
        return dispatch(-158287706, random, Process.getStartUptimeMillis().toInt(), 158287707, args, totalMemory, uptime) as CreationExtras
    }

    companion object {
        // Counters stepped on every path; their parity decides the throwing branches.
        private var primaryCounter = 1
        private var secondaryCounter = 0

        // Chooses the step to run from an arithmetic expression over the integer arguments.
        @JvmStatic
        fun dispatch(value1: Int, value2: Int,
                     value3: Int,
                     value4: Int,
                     args: Array<Any?>,
                     value5: Int,
                     value6: Int
        ): Any? {
            // All products below use Int arithmetic, so overflow wraps silently rather than
            // failing.
            val notFirst = value1.inv()
            val neither = (value4 or value1).inv()
            val mixed = (value4.inv() or notFirst).inv() or neither or (value4 or value2).inv()
            val either = notFirst or value4
            val partial = (value2.inv() or value4).inv() or neither
            val sum = value4 + value1 + value6 + 111814883 * value5 + 1975835455 * value3
            val square = sum * sum
            val inner = value4 * 961080817 - 60187382 + value1 * 961079119 + mixed * 566 + either * -1132 + partial * 566 +
                value6 * 961079685 + value5 * 1618335983 + value3 * 193609403 + square * 1988296704
            val selector = -1960851331 * value4 - 1583611904 + 47848387 * value1 + mixed * -2101222338 +
                -92522620 * either + -2101222338 * partial + -2053373952 * value6 + -648806400 * value5 +
                1432616960 * value3 + 442957824 * square + inner * inner * 176226304
            // Only a selector of exactly 1 reaches fetchExtras; every other value, including 0 and
            // negatives, goes to createExtras.
            return if (selector != 1) createExtras(args) else fetchExtras(args)
        }

        private fun createExtras(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as ActivityExtrasProducer)
            val current = secondaryCounter
            // The xor-plus-carry form reduces to current + 57, so primaryCounter becomes
            // (secondaryCounter + 57) % 128; from 0 it is 57.
            val next = ((current and 0x39.inv()) or (current.inv() and 0x39)) - ((current and 0x39) shl 1).inv() - 1
            primaryCounter = next % 128
            val random = Random().nextInt()
            val uptime = SystemClock.uptimeMillis().toInt()
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val extras = dispatch(-158287706, random, Process.getStartUptimeMillis().toInt(), 158287707, forwarded, totalMemory, uptime) as CreationExtras
            val after = secondaryCounter
            val low = after and 0x27
            // high equals after or 0x27, and low + high is after + 39, so primaryCounter ends as
            // (secondaryCounter + 39) % 128.
            val high = -(-((after xor 0x27) or low))
            val step = (low xor high) + ((high and low) shl 1)
            primaryCounter = step % 128
            return extras
        }

        private fun fetchExtras(args: Array<Any?>): Any? {
            val producer = args[0] as ActivityExtrasProducer
            val current = primaryCounter
            val flipped = current xor 0x53
            val doubled = ((current and 0x53) or flipped) shl 1
            val negated = -flipped
            // doubled is twice (current or 0x53) and negated is minus (current xor 0x53), so next
            // is current + 83; from primaryCounter 1 it is 84.
            val next = (doubled xor negated) + ((doubled and negated) shl 1)
            secondaryCounter = next % 128
            if (next % 2 != 0) {
                val producerFunction = producer.extrasProducer
                producer.fragment.requireActivity().defaultViewModelCreationExtras
                throw NullPointerException()
            }
            val producerFunction = producer.extrasProducer
            // requireActivity throws IllegalStateException when the fragment has no activity, so
            // this must run while it is attached.
            val extras = producer.fragment.requireActivity().defaultViewModelCreationExtras
            val updated = secondaryCounter
            // (x and 0x67) + (x or 0x67) equals x + 103; continuing the trace, 84 gives 187 and
            // primaryCounter 59.
            val sum = (updated and 0x67) + (updated or 0x67)
            primaryCounter = sum % 128
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
            return extras
        }
    }
}
