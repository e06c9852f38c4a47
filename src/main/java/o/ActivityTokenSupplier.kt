/*
 * Wraps a nullable string in a zero-argument function whose invoke hands the string back through
 * the static dispatch method. Each entry point puts the instance into a one-element array and
 * passes it to dispatch with process and thread readings (CPU time, uptime, thread id, priority)
 * plus a fixed pair of key values. Dispatch folds those integers into one value and, by comparing
 * it with 1, routes to one of two readers. readActivityToken casts the array's first element back
 * and returns its text, while readPasswordPath calls dispatch again. Both readers update companion
 * counters shared by every instance.
 */
package o

import android.os.Process
import android.os.SystemClock

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ActivityTokenSupplier(private val text: String?) : Lambda<Any?>(0),
    Function0<Any?> {

    companion object {
        // Counters that only feed the parity checks below
        private var primaryCounter = 1
        private var secondaryCounter = 0

        /**
         * keyHigh, keyLow and first feed the bitwise terms, while second, third and fourth enter
         * only through the linear sum, its square and mix; all of it is 32-bit Int arithmetic that
         * wraps on overflow. The result is whatever the chosen reader returns, so callers cast it
         * themselves.
         */
        @JvmStatic
        fun dispatch(
            first: Int,
            second: Int,
            keyHigh: Int,
            third: Int,
            keyLow: Int,
            fourth: Int,
            args: Array<Any?>
        ): Any? {
            val notKeyLow = keyLow.inv()
            val termA = (notKeyLow or keyHigh).inv()
            val partial = notKeyLow or keyHigh.inv()
            val termB = (keyHigh or keyLow).inv() or (partial or first).inv()
            val termC = first.inv() or partial
            val sum = keyHigh + keyLow + fourth + 1134938392 * second + -1730424158 * third
            val square = sum * sum
            val mix = keyHigh * 1914917686 + 639827133 + keyLow * 1914918628 + termA * -942 + termB * -471 +
                    termC * 471 + fourth * 1914918157 + second * -1451741640 + third * -1338016710 +
                    square * -1605042176
            // The key pair decides whether the value is read directly or through another dispatch
            return if (1345404558 * keyHigh + 1061748736 + -382549644 * keyLow + 1727954202 * termA +
                -1283506547 * termB + 1283506547 * termC + -1666056192 * fourth + 1924136960 * second +
                748945408 * third + 912850944 * square + mix * mix * -230752256 != 1
            ) readActivityToken(args) else readPasswordPath(args)
        }

        @JvmStatic
        private fun readActivityToken(args: Array<Any?>): Any? {
            // The cast throws ClassCastException unless args[0] is an ActivityTokenSupplier, and
            // args must hold at least one element.
            val supplier = args[0] as ActivityTokenSupplier
            val unusedRemainder = 2 % 2
            val counter = secondaryCounter
            val low = counter and 0x3b
            val high = -(-(counter or 0x3b))
            val mixed = (low and high) + (high or low)
            val reduced = mixed % 128
            primaryCounter = reduced
            val parity = mixed % 2
            val text = supplier.text
            if (parity == 0) {
                throw NullPointerException()
            }
            // Starting from secondaryCounter 0, mixed is 0 + 59, so primaryCounter becomes 59;
            // next is then (59 xor 59) + (59 shl 1) = 118, which becomes the new secondaryCounter.
            val next = (reduced xor 0x3b) + ((reduced and 0x3b) shl 1)
            secondaryCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return text
        }

        @JvmStatic
        private fun readPasswordPath(args: Array<Any?>): Any? {
            val supplier = args[0] as ActivityTokenSupplier
            val unusedRemainder = 2 % 2
            val counter = secondaryCounter
            val low = counter and 0x3d
            val mixed = low + ((counter xor 0x3d) or low)
            primaryCounter = mixed % 128
            val text: String?
            if (mixed % 2 == 0) {
                val forwarded = arrayOf<Any?>(supplier)
                val cpuTime = Process.getElapsedCpuTime().toInt()
                val priority = Thread.currentThread().priority
                // Re-enters dispatch with the same key pair invokeAsString uses and fresh time,
                // thread id and priority readings, so the text comes from whichever reader that
                // call selects for the same supplier.
                text = dispatch(
                    cpuTime, SystemClock.elapsedRealtime().toInt(), 2100989608, Process.myTid(),
                    -2100989608, priority, forwarded
                ) as String?
                val trap = 25 / 0
            } else {
                val forwarded = arrayOf<Any?>(supplier)
                val cpuTime = Process.getElapsedCpuTime().toInt()
                val priority = Thread.currentThread().priority
                text = dispatch(
                    cpuTime, SystemClock.elapsedRealtime().toInt(), 2100989608, Process.myTid(),
                    -2100989608, priority, forwarded
                ) as String?
            }
            return text
        }
    }

    /**
     * Uses the same call shape as the forwarding in readPasswordPath, then casts the result to
     * String?, which throws only if the reader returns a non-string.
     */
    private fun invokeAsString(): String? {
        val args = arrayOf<Any?>(this)
        val cpuTime = Process.getElapsedCpuTime().toInt()
        val priority = Thread.currentThread().priority
        return dispatch(
            cpuTime, SystemClock.elapsedRealtime().toInt(), 2100989608, Process.myTid(),
            -2100989608, priority, args
        ) as String?
    }

    /**
     * Uses a different key pair and different inputs (maximum heap size, process id, user id,
     * thread id) from invokeAsString, and returns dispatch's result without a cast.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val myTid = Process.myTid()
        return dispatch(
            maxMemory, Process.myPid(), 1805456324, Process.myUid(), -1805456323,
            myTid, args
        )
    }
}
