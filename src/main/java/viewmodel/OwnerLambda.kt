/*
 * Produces the ViewModelStoreOwner by calling a stored producer function. invoke passes itself in
 * a one-element array, with memory, uptime and uid readings, to dispatch. dispatch sends a result
 * of exactly 1 to produceOwner and any other result to forwardOwner, which re-enters dispatch with
 * another selector pair. The companion counters are shared across instances and are updated on
 * each call.
 */
package viewmodel

import android.os.Process
import android.os.SystemClock
import androidx.lifecycle.ViewModelStoreOwner

/**
 * ownerProducer is called again on every produceOwner run, and nothing here caches what it
 * returns.
 */
class OwnerLambda(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        val args = arrayOf<Any?>(this)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val uid = Process.myUid()
        // Here the selector pair sits in the first and fourth slots, and the instance array is
        // last.
        return dispatch(
            1070230380, freeMemory, SystemClock.uptimeMillis().toInt(), -1070230380, uid,
            Runtime.getRuntime().totalMemory().toInt(), args
        ) as ViewModelStoreOwner
    }

    companion object {
        // Parity counters; their parity is kept so that the trap branches are never taken.
        private var primaryCounter: Int = 1
        private var secondaryCounter: Int = 0

        // Picks the worker from a mixed boolean-arithmetic expression over the selector pair and runtime noise.
        @JvmStatic
        fun dispatch(
            selector1: Int,
            noise1: Int,
            noise2: Int,
            selector2: Int,
            noise3: Int,
            noise4: Int,
            args: Array<Any?>
        ): Any? {
            val notSelector1 = selector1.inv()
            val notSelector2 = selector2.inv()
            val notNoise1 = noise1.inv()
            val maskOne = (notSelector1 or notSelector2 or notNoise1).inv() or (selector2 or noise1).inv()
            val bothSet = (notSelector1 or notNoise1).inv()
            val maskTwo = selector2 or bothSet
            val maskThree = (noise1 or selector1).inv() or (bothSet or (notSelector2 or selector1).inv())
            val linear = selector1 + selector2 + noise3 + 296844165 * noise2 + 1729652556 * noise4
            val square = linear * linear
            val inner = selector1 * -1181628991 + 1322814002 + selector2 * -1181628991 + maskOne * -118 +
                maskTwo * -236 + maskThree * 118 + noise3 * -1181629109 + noise2 * -698251017 +
                noise4 * 1773125444 + square * 938541056
            val result = selector1 * 599922083 - 580124672 + 599922083 * selector2 + 2088888926 * maskOne +
                -117189444 * maskTwo + -2088888926 * maskThree + -1606156288 * noise3 + -279707648 * noise2 +
                -265289728 * noise4 + 2117271552 * square + inner * inner * -109772800
            // The branches are the reverse of the other dispatchers: a result other than 1
            // recurses through forwardOwner, and only 1 reaches the producer.
            return if (result != 1) forwardOwner(args) else produceOwner(args)
        }

        private fun produceOwner(args: Array<Any?>): Any? {
            val lambda = args[0] as OwnerLambda
            // Starting from secondaryCounter 0, step is 69 and odd, so the NullPointerException is
            // skipped, and primaryCounter becomes 69 and then 81.
            val step = secondaryCounter + 0x45
            primaryCounter = step % 128
            // The producer runs before the parity check, so its side effects happen even when the
            // throw fires.
            val owner = lambda.ownerProducer()
            if (step % 2 == 0) throw NullPointerException()
            primaryCounter = (secondaryCounter + 0x51) % 128
            return owner
        }

        private fun forwardOwner(args: Array<Any?>): Any? {
            val forwardArgs = arrayOf<Any?>(args[0] as OwnerLambda)
            // Starting from primaryCounter 1, this sets secondaryCounter to 74, so a nested
            // produceOwner gets step 143, which is odd and does not throw.
            secondaryCounter = (primaryCounter + 0x49) % 128
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val uid = Process.myUid()
            val owner = dispatch(
                1920911140, totalMemory, Process.myPid(), -1920911139, uid, Process.myPid(), forwardArgs
            ) as ViewModelStoreOwner?
            primaryCounter = (secondaryCounter + 0x45) % 128
            // If the nested dispatch returned null, this null reaches invoke, whose non-null cast
            // then throws.
            return owner
        }
    }
}
