/*
 * Supplies the CreationExtras for a ViewModel. These are the lazily resolved owner's default
 * extras when the owner implements HasDefaultViewModelProviderFactory, and CreationExtras.Empty
 * otherwise. invoke passes itself, with thread and clock readings, to dispatch. dispatch sends any
 * result other than 1 to createExtras, and exactly 1 to forwardExtras, which recurses with another
 * selector pair and process readings. Both workers read and rewrite the shared companion counters,
 * which decide whether the checks throw.
 */
package viewmodel

import android.os.Process
import android.os.SystemClock
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasLambda(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val args = arrayOf<Any?>(this)
        val priority = Thread.currentThread().priority
        val elapsed = SystemClock.elapsedRealtime().toInt()
        // The thread id is a Long, and toInt keeps only its low 32 bits; the id is read twice and
        // passed as both noise1 and noise4.
        val threadId = Thread.currentThread().id.toInt()
        return dispatch(
            Thread.currentThread().id.toInt(), priority, -1670695623, args, 1670695624, elapsed, threadId
        ) as CreationExtras
    }

    companion object {
        // Parity counters; their parity is kept so that the trap branches are never taken.
        private var primaryCounter: Int = 1
        private var secondaryCounter: Int = 0

        // Picks the worker from a mixed boolean-arithmetic expression over the selector pair and runtime noise.
        @JvmStatic
        fun dispatch(
            noise1: Int,
            noise2: Int,
            selector1: Int,
            args: Array<Any?>,
            selector2: Int,
            noise3: Int,
            noise4: Int
        ): Any? {
            // Every intermediate value is a wrapping 32-bit Int, so the large coefficients below
            // overflow silently rather than failing.
            val notSelector2 = selector2.inv()
            val partial = (noise2 or notSelector2).inv()
            val maskOne = (selector1.inv() or notSelector2).inv() or partial
            val maskTwo = partial or selector1
            val maskThree = (notSelector2 or selector1).inv()
            val linear = selector2 + selector1 + noise3 + 1577873432 * noise4 + 977123338 * noise1
            val square = linear * linear
            val inner = selector2 * -1177406726 + 1326046462 + selector1 * -1177405720 + maskOne * 503 +
                maskTwo * -503 + maskThree * 503 + noise3 * -1177406223 + noise4 * 1546282648 +
                noise1 * -1884272278 + square * 70909952
            val result = -1026819430 * selector2 - 865599488 + -647756440 * selector1 + maskOne * 189531495 +
                -189531495 * maskTwo + 189531495 * maskThree + -837287936 * noise3 + -767557632 * noise4 +
                1290797056 * noise1 + -539361280 * square + inner * inner * 451280896
            // A result of exactly 1 forwards and recurses; any other value builds the extras
            // directly.
            return if (result != 1) createExtras(args) else forwardExtras(args)
        }

        private fun forwardExtras(args: Array<Any?>): Any? {
            val forwardArgs = arrayOf<Any?>(args[0] as ExtrasLambda)
            // Starting from secondaryCounter 0, step is 59 and odd, so the NullPointerException
            // after the nested call is skipped.
            val step = secondaryCounter + 0x3b
            primaryCounter = step % 128
            val pid = Process.myPid()
            val startUptime = Process.getStartUptimeMillis().toInt()
            val tid = Process.myTid()
            // The nested call swaps in new selectors and process readings while passing the same
            // instance.
            val extras = dispatch(
                Process.myUid(), pid, -1751970370, forwardArgs, 1751970370, startUptime, tid
            ) as CreationExtras?
            if (step % 2 == 0) throw NullPointerException()
            primaryCounter = (secondaryCounter + 0x4d) % 128
            return extras
        }

        private fun createExtras(args: Array<Any?>): Any? {
            val lambda = args[0] as ExtrasLambda
            // Starting from primaryCounter 1, step is 90 and even, so the ArithmeticException is
            // skipped, and secondaryCounter becomes 90.
            val step = primaryCounter + 0x59
            secondaryCounter = step % 128
            // The owner is resolved before the parity check, so the Lazy initializes even when the
            // check fires.
            val owner = lambda.ownerLazy.value
            if (step % 2 != 0) throw ArithmeticException("/ by zero")
            val factory: HasDefaultViewModelProviderFactory?
            if (owner is HasDefaultViewModelProviderFactory) {
                factory = owner
                // Continuing the example: primaryCounter becomes (90+61)%128 = 23.
                primaryCounter = (secondaryCounter + 0x3d) % 128
            } else {
                secondaryCounter = (primaryCounter + 0x5f) % 128
                factory = null
            }
            val extras: CreationExtras
            if (factory != null) {
                // Continuing the example: primaryCounter becomes (90+99)%128 = 61, and
                // secondaryCounter becomes (61+93)%128 = 26.
                primaryCounter = (secondaryCounter + 99) % 128
                extras = factory.defaultViewModelCreationExtras
                secondaryCounter = (primaryCounter + 0x5d) % 128
            } else {
                // Empty gives callers a usable, entry-free extras object instead of null.
                extras = CreationExtras.Empty
                secondaryCounter = (primaryCounter + 0x5f) % 128
            }
            secondaryCounter = (primaryCounter + 0x39) % 128
            return extras
        }
    }
}
