/*
 * Produces the ViewModelStoreOwner by calling a stored producer function. invokeOwner passes itself in
 * a one-element array, with memory, uptime and uid readings, to dispatch. dispatch sends a result
 * of exactly 1 to produceOwner and any other result to forwardOwner, which re-enters dispatch with
 * another selector pair. OwnerDispatch's counters are shared across instances and are updated on
 * each call.
 */
package viewmodel

import android.os.Process
import android.os.SystemClock
import androidx.lifecycle.ViewModelStoreOwner
import java.util.Random
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Function object yielding the ViewModelStoreOwner from ownerProducer. The result is cast, so the
 * producer must return an owner or null; any other type throws ClassCastException.
 * ownerProducer is called again on every produceOwner run, and nothing here caches what it
 * returns.
 */
class OwnerLambda : Lambda<Any?>, Function0<Any?> {
    private val ownerProducer: Function0<Any?>

    constructor(
        ownerProducer: Function0<Any?>
    ) : super(0) {
        this.ownerProducer = ownerProducer
    }

    override fun invoke(): Any? {
        val arr = arrayOf<Any?>(this)
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val myPid = Process.myPid()
        val elapsed = SystemClock.elapsedRealtime().toInt()
        // copy takes the array as its second argument, and the companion casts its index 0 back to
        // OwnerLambda.
        return copy(
            maxMemory,
            arr,
            Runtime.getRuntime().totalMemory().toInt(),
            elapsed,
            -161332294,
            161332294,
            myPid
        )
    }

    private fun invokeOwner(): ViewModelStoreOwner {
        val args = arrayOf<Any?>(this)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val uid = Process.myUid()
        // Here the selector pair sits in the first and fourth slots, and the instance array is
        // last.
        return OwnerDispatch.dispatch(
            1070230380, freeMemory, SystemClock.uptimeMillis().toInt(), -1070230380, uid,
            Runtime.getRuntime().totalMemory().toInt(), args
        ) as ViewModelStoreOwner
    }

    private fun invokeTyped(): ViewModelStoreOwner? {
        val arr = arrayOf<Any?>(this)
        val uptime = Process.getStartUptimeMillis().toInt()
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        val nextInt = Random().nextInt()
        return copy(uptime, arr, Process.myUid(), nextInt, -676468791, 676468792, totalMemory) as ViewModelStoreOwner?
    }

    companion object {
        // Scrambled state counters updated on every call
        private var secondaryCounter = 1
        private var primaryCounter = 0

        // Picks the branch from an arithmetic check over the arguments
        @JvmStatic
        fun copy(w: Int, dd: Array<Any?>, x: Int, y: Int, z: Int, aa: Int, bb: Int): Any? {
            val p = aa.inv()
            val q = w.inv() or p
            val s = z.inv() or q.inv()
            val t = w or p
            val r = (q or z).inv()
            val u = aa + z + bb + 1075552530 * y + -1519595880 * x
            val square = u * u
            val v = aa * 251836610 + 257048825 + z * 251838484 + s * 937 + t * -937 + r * 937 + bb * 251837547 +
                y * 1710852742 + x * -1855850104 + square * -1244921856
            val check = -1050772794 * aa - 1639710720 + -2116975300 * z + s * -533101253 + 533101253 * t +
                -533101253 * r + -1583874048 * bb + -189792256 * y + 1111490560 * x + 1415839744 * square +
                v * v * -1300496384
            // A check other than 1 goes to dispatch, which calls copy again with fresh arguments.
            // Exactly 1 goes to resolveOwner, which calls the producer.
            return if (check != 1) dispatch(dd) else resolveOwner(dd)
        }

        private fun dispatch(arr: Array<Any?>): Any? {
            val a = arrayOfNulls<Any>(1)
            val lambda = arr[0] as OwnerLambda
            a[0] = lambda
            val zero = 2 % 2
            System.identityHashCode(lambda)
            Process.getStartElapsedRealtime()
            val uptime = Process.getStartUptimeMillis().toInt()
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val nextInt = Random().nextInt()
            // Each round through copy and dispatch allocates a new one-element array holding the
            // same lambda.
            val owner = copy(uptime, a, Process.myUid(), nextInt, -676468791, 676468792, totalMemory) as ViewModelStoreOwner?
            val current = primaryCounter
            val updated = ((current or 0x76) shl 1) - (current xor 0x76) - 1
            secondaryCounter = updated % 128
            val updatedParity = updated % 2
            return owner
        }

        private fun resolveOwner(arr: Array<Any?>): Any? {
            val lambda = arr[0] as OwnerLambda
            val zero = 2 % 2
            val current = primaryCounter
            val mixed = (current and 0x59.inv()) or (current.inv() and 0x59)
            val carry = (current and 0x59) shl 1
            val updated = ((mixed or carry) shl 1) - (carry xor mixed)
            secondaryCounter = updated % 128
            val parity = updated % 2
            // The producer runs on every call and nothing caches its result here. The other
            // lambdas receive the owner through a Lazy instead.
            val produced = lambda.ownerProducer.invoke()
            val owner: ViewModelStoreOwner?
            if (parity == 0) {
                // A nullable cast lets null through unchanged.
                owner = produced as ViewModelStoreOwner?
                val crash = 89 / 0
            } else {
                owner = produced as ViewModelStoreOwner?
            }
            return owner
        }
    }

    private object OwnerDispatch {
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
            // If the nested dispatch returned null, this null reaches invokeOwner, whose non-null cast
            // then throws.
            return owner
        }
    }
}
