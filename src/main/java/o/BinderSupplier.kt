/*
 * Wraps a nullable string in a zero-argument function that returns it through a static dispatch,
 * following the same pattern as ActivityTokenSupplier but with its own parameter order and
 * constants. Each entry point puts the instance into a one-element array and passes it to dispatch
 * with runtime readings such as heap size, CPU time, priority, start uptime or random numbers,
 * plus a key pair. Dispatch mixes these values and routes to readBinderToken, which returns the
 * text, or to readCpuInfo, which dispatches again. Both readers write the class-wide
 * secondaryCounter.
 */
package o

import android.os.Process

import java.util.Random

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class BinderSupplier(private val text: String?) : Lambda<Any?>(0),
    Function0<Any?> {

    companion object {
        // Counters that only feed the parity checks below
        private var primaryCounter = 1
        private var secondaryCounter = 0

        /**
         * Here args is the second parameter and the key pair sits in the fifth and seventh
         * positions, so every call site must keep this exact order.
         */
        @JvmStatic
        fun dispatch(
            first: Int,
            args: Array<Any?>,
            second: Int,
            third: Int,
            keyLow: Int,
            fourth: Int,
            keyHigh: Int
        ): Any? {
            val notKeyHigh = keyHigh.inv()
            val notKeyLow = keyLow.inv()
            val notThird = third.inv()
            // The three bitwise terms use only keyHigh, keyLow and third; first, second and fourth
            // reach the result only through the linear sum, its square and mix.
            val termA = (notKeyHigh or third).inv() or (notKeyLow or notThird or keyHigh).inv()
            val termB = (third or (notKeyLow or keyHigh)).inv() or (notThird or notKeyHigh).inv()
            val termC = (notKeyHigh or notKeyLow).inv()
            val sum = keyLow + keyHigh + second + 563899752 * first + 667302295 * fourth
            val square = sum * sum
            val mix = keyLow * -901935710 + 144807674 + keyHigh * -901935710 + termA * 171 + termB * 171 +
                    termC * 171 + second * -901935539 + first * 42244168 + fourth * -913566613 +
                    square * -1006501888
            // The key pair decides whether the value is read directly or through another dispatch
            return if (keyLow * 1426164010 - 416808960 + 1426164010 * keyHigh + termA * 480671447 +
                termB * 480671447 + 480671447 * termC + 1906835456 * second + -1270874112 * first +
                1914175488 * fourth + -1995833344 * square + mix * mix * -1006239744 != 1
            ) readBinderToken(args) else readCpuInfo(args)
        }

        @JvmStatic
        private fun readBinderToken(args: Array<Any?>): Any? {
            val supplier = args[0] as BinderSupplier
            val unusedRemainder = 2 % 2
            // With primaryCounter at its initial 1, shifted is 45 and mixed is -46 + 90 = 44, so
            // secondaryCounter becomes 44; counter then becomes 54 and overwrites secondaryCounter
            // with 54.
            var counter = primaryCounter
            val shifted = counter + 44
            val mixed = shifted.inv() + (shifted shl 1)
            secondaryCounter = mixed % 128
            val parity = mixed % 2
            val text = supplier.text
            if (parity != 0) {
                val trap = 89 / 0
            }
            counter += 53
            secondaryCounter = counter % 128
            if (counter % 2 != 0) {
                throw NullPointerException()
            }
            return text
        }

        @JvmStatic
        private fun readCpuInfo(args: Array<Any?>): Any? {
            // The cast runs before any counter update, so a first element that is not a
            // BinderSupplier fails before any state changes.
            val forwarded = arrayOf<Any?>(args[0] as BinderSupplier)
            val unusedRemainder = 2 % 2
            val counter = primaryCounter
            val xorPart = counter xor 0x41
            val carry = (counter and 0x41) shl 1
            // Because (a and b) + (a or b) equals a + b, mixed is xorPart + carry; from
            // primaryCounter 1 this gives 64 + 2 = 66, stored as secondaryCounter.
            val mixed = (xorPart and carry) + (carry or xorPart)
            secondaryCounter = mixed % 128
            val parity = mixed % 2
            val priority = Thread.currentThread().priority
            val cpuTime = Process.getElapsedCpuTime().toInt()
            // Calls dispatch with exactly the arguments invokeAsString uses, so this path yields
            // what invokeAsString would.
            val text = dispatch(
                Runtime.getRuntime().maxMemory().toInt(), forwarded, cpuTime, priority, -1515142792,
                Process.getStartUptimeMillis().toInt(), 1515142792
            ) as String?
            val next = primaryCounter
            val low = next and 0x5f
            val mixedNext = low + ((next xor 0x5f) or low)
            secondaryCounter = mixedNext % 128
            val parityNext = mixedNext % 2
            return text
        }
    }

    private fun invokeAsString(): String? {
        val args = arrayOf<Any?>(this)
        val priority = Thread.currentThread().priority
        val cpuTime = Process.getElapsedCpuTime().toInt()
        return dispatch(
            Runtime.getRuntime().maxMemory().toInt(), args, cpuTime, priority, -1515142792,
            Process.getStartUptimeMillis().toInt(), 1515142792
        ) as String?
    }

    /**
     * Random values, the thread id and the active thread count are the varying inputs, with a key
     * pair different from invokeAsString's; the result is returned uncast.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val nextInt = Random().nextInt()
        val threadId = Thread.currentThread().id.toInt()
        return dispatch(
            Random().nextInt(1123988206), args, threadId, nextInt, -1295008996, Thread.activeCount(),
            1295008997
        )
    }
}
