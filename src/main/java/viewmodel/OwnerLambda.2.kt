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
}
