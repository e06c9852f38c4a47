/*
 * Produces CreationExtras for a ComponentActivity through a zero-argument function. invoke and
 * createExtras pass [this] to dispatch with different fixed key pairs. Dispatch computes a
 * selector and calls defaultExtras only when it equals 1. Any other value goes to forwardInvoke,
 * which re-dispatches with createExtras's keys. defaultExtras returns the activity's
 * defaultViewModelCreationExtras. No code in this class assigns flowCounter, so it stays 1, and
 * every parity check reads the same value.
 */
package o

import android.os.Process
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import java.util.Random
import kotlin.jvm.internal.Lambda

class ResetDesfireExtrasLambda(private val thisViewModels: ComponentActivity) : Lambda<CreationExtras>(0),
    Function0<CreationExtras> {
    private val extrasProducer: Function0<*>? = null

    companion object {
        // Counters driving the opaque branch checks.
        private var flowCounter = 1
        private var flowSeed = 0

        // Chooses the implementation from a checksum of the arguments.
        @JvmStatic
        fun dispatch(
            noise0: Int,
            args: Array<Any?>,
            key0: Int,
            noise1: Int,
            key1: Int,
            noise2: Int,
            noise3: Int
        ): Any? {
            val notKey0 = key0.inv()
            val term1 = (noise3 or notKey0).inv()
            val term2 = (key1.inv() or notKey0).inv() or term1
            val term3 = term1 or key1
            val term4 = (notKey0 or key1).inv()
            val sum = key0 + key1 + noise1 + 1577873432 * noise0 + 977123338 * noise2
            val square = sum * sum
            val inner = key0 * -1177406726 + 1326046462 + key1 * -1177405720 + term2 * 503 + term3 * -503 +
                    term4 * 503 + noise1 * -1177406223 + noise0 * 1546282648 + noise2 * -1884272278 +
                    square * 70909952
            val selector = -1026819430 * key0 - 865599488 + -647756440 * key1 + term2 * 189531495 +
                    -189531495 * term3 + 189531495 * term4 + -837287936 * noise1 + -767557632 * noise0 +
                    1290797056 * noise2 + -539361280 * square + inner * inner * 451280896
            // Every product wraps in 32-bit Int arithmetic. Only an exact 1 chooses defaultExtras.
            return if (selector != 1) forwardInvoke(args) else defaultExtras(args)
        }

        private fun forwardInvoke(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as ResetDesfireExtrasLambda?)
            val state = flowCounter
            val low = state and 0x25
            // This equals state + 0x25. Because flowCounter is always 1, next is 38 and flowSeed
            // becomes 38.
            val next = ((state or 0x25) and low.inv()) + (low shl 1)
            flowSeed = next % 128
            val random = Random().nextInt(1408638495)
            val priority = Thread.currentThread().priority
            // The nested call uses createExtras's key pair. Its result is cast to a nullable
            // CreationExtras and returned as-is.
            val extras = dispatch(
                Random().nextInt(970365067), forwarded, -1654684141, priority,
                1654684142, Process.getElapsedCpuTime().toInt(), random
            ) as CreationExtras?
            val counter = flowCounter
            val high = counter or 0xf
            // This equals counter + 15. From the fixed counter 1 it is 16, which is even, so the
            // extras are returned.
            val after = (high shl 1) - (-((counter and 0xf).inv() and high)).inv() - 1
            flowSeed = after % 128
            if (after % 2 != 0) {
                throw NullPointerException()
            }
            return extras
        }

        private fun defaultExtras(args: Array<Any?>): Any? {
            val target = args[0] as ResetDesfireExtrasLambda
            val state = flowCounter
            // This equals state + 7, which is 8 from the fixed counter 1, so the odd branch is not
            // taken.
            val next = ((state or 7) shl 1) - (state xor 7)
            flowSeed = next % 128
            if (next % 2 != 0) {
                target.thisViewModels.defaultViewModelCreationExtras
                throw NullPointerException()
            }
            // defaultViewModelCreationExtras is the ComponentActivity property that holds the
            // activity's default extras.
            val defaultViewModelCreationExtras = target.thisViewModels.defaultViewModelCreationExtras
            val counter = flowCounter
            val low = counter and 0x1d
            // This equals counter + 0x1d, and it is overwritten in flowSeed two lines later.
            val mixed = low - ((counter xor 0x1d) or low).inv() - 1
            flowSeed = mixed % 128
            val current = flowCounter
            val flipped = current xor 0x45
            // This equals current + 0x45. From 1 it is 70, which is even, so the extras are
            // returned.
            val last = (((current and 0x45) or flipped) shl 1) - flipped
            flowSeed = last % 128
            if (last % 2 != 0) {
                throw ArithmeticException()
            }
            return defaultViewModelCreationExtras
        }
    }

    override fun invoke(): CreationExtras {
        val args = arrayOf<Any?>(this)
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        // Uses invoke's own key pair. The non-null cast fails if the route yields null.
        return dispatch(
            Runtime.getRuntime().freeMemory().toInt(), args, -1306932117, freeMemory,
            1306932117, Process.myUid(), totalMemory
        ) as CreationExtras
    }

    private fun createExtras(): CreationExtras {
        val args = arrayOf<Any?>(this)
        val random = Random().nextInt(1408638495)
        val priority = Thread.currentThread().priority
        return dispatch(
            Random().nextInt(970365067), args, -1654684141, priority, 1654684142,
            Process.getElapsedCpuTime().toInt(), random
        ) as CreationExtras
    }
}
