/*
 * Supplies CreationExtras for a fragment's view models by reading the default creation extras of
 * the activity that hosts the fragment. invoke wraps the lambda in a one-slot array and passes it
 * to dispatch. dispatch evaluates an integer expression over two keys and runtime readings and
 * routes to resolveExtras when the result is not 1, otherwise to redispatchExtras.
 * redispatchExtras calls dispatch again with a fixed key pair and casts the result, while
 * resolveExtras does the lookup through requireActivity. The companion counters are updated modulo
 * 128 on each branch.
 */
package o

import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import java.util.Random
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

/**
 * Arity 0 matches Function0, so the result depends only on the captured fragment.
 */
public class CreationExtrasLambda (private val fragment: Fragment) : Lambda<Any?>(0), Function0<Any?> {
    private var extrasProducer: (() -> CreationExtras)? = null

    public companion object {
        // Branch-state counters rotated on every call
        private var primaryCounter: Int = 1
        private var secondaryCounter: Int = 0

        // Opaque predicate: the mixed arguments select which branch runs
        @JvmStatic
        fun dispatch(args: Array<Any?>, noise1: Int, key1: Int, noise2: Int, noise3: Int, key2: Int, noise4: Int): Any? {
            // Parameter order differs from the other dispatch: key1 is third and key2 sixth, and
            // noise4 joins the bitwise terms.
            val notKey = key1.inv()
            val notNoise = noise4.inv()
            val mixTerm = (notKey or notNoise).inv() or (notKey or key2).inv() or (notNoise or key2).inv()
            val norTerm = (noise4 or notKey).inv()
            val orTerm = key2 or norTerm or (notNoise or key1).inv()
            val linear = key2 + key1 + noise2 + 1997535707 * noise1 + 1930545336 * noise3
            val square = linear * linear
            val inner = key2 * -2054695253 + 138751921 + key1 * -2054693473 + mixTerm * -890 + norTerm * -890 + orTerm * 890 +
                    noise2 * -2054694363 + noise1 * 1502648999 + noise3 * 931574424 + square * -2139684864
            // A result other than 1 selects resolveExtras, and exactly 1 selects redispatchExtras.
            return if (-1352905585 * key2 + 1468203008 + -417352845 * key1 + mixTerm * 1679707278 + 1679707278 * norTerm +
                    -1679707278 * orTerm + 1262354432 * noise2 + -1408630784 * noise1 + -2070937600 * noise3 +
                    392888320 * square + inner * inner * -174260224 != 1
            ) resolveExtras(args) else redispatchExtras(args)
        }

        private fun resolveExtras(args: Array<Any?>): Any? {
            val lambda = args[0] as CreationExtrasLambda
            val padding = 2 % 2
            val counter = secondaryCounter
            // This reduces to counter + 3, so secondaryCounter = 0 stores 3 in primaryCounter.
            val next = ((counter and 3.inv()) or (counter.inv() and 3)) + ((counter and 3) shl 1)
            primaryCounter = next % 128
            val parity = next % 2
            val producer = lambda.extrasProducer
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // this must run while it is attached.
            val extras = lambda.fragment.requireActivity().defaultViewModelCreationExtras
            val counter2 = secondaryCounter
            val both = counter2 and 0x2d
            // This reduces to counter + 45 and replaces the value stored above; secondaryCounter =
            // 0 gives 45, so parity2 is 1.
            val next2 = both + ((counter2 xor 0x2d) or both)
            primaryCounter = next2 % 128
            val parity2 = next2 % 2
            // Throws if the activity supplied null, so a null never reaches the return below.
            Intrinsics.checkNotNullExpressionValue(extras, "")
            if (parity2 == 0) {
                throw NullPointerException()
            }
            return extras
        }

        private fun redispatchExtras(args: Array<Any?>): Any? {
            val lambda = args[0] as CreationExtrasLambda
            val padding = 2 % 2
            val counter = secondaryCounter
            val both = counter and 0xb
            val either = (counter or 0xb) and both.inv()
            val carry = both shl 1
            // This reduces to counter + 11, so secondaryCounter = 0 stores 11, which is odd and
            // takes the returning branch.
            val next = (either xor carry) + ((either and carry) shl 1)
            primaryCounter = next % 128
            if (next % 2 != 0) {
                val forwarded = arrayOf<Any?>(lambda)
                val pid = Process.myPid()
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                // Re-enters dispatch with the fixed key pair, and the nullable cast lets a null
                // result through.
                return dispatch(forwarded, SystemClock.uptimeMillis().toInt(), 1959472700, maxMemory,
                        SystemClock.elapsedRealtime().toInt(), -1959472700, pid) as CreationExtras?
            }
            val forwarded = arrayOf<Any?>(lambda)
            val pid = Process.myPid()
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            val extras = dispatch(forwarded, SystemClock.uptimeMillis().toInt(), 1959472700, maxMemory,
                    SystemClock.elapsedRealtime().toInt(), -1959472700, pid) as CreationExtras?
            throw NullPointerException()
        }
    }

    /**
     * Function0 entry point, with the active thread count, uid, max memory and a random number
     * below 79475749 as noise.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val bound = Random().nextInt(79475749)
        val uid = Process.myUid()
        return dispatch(args, Thread.activeCount(), 1034079108, uid, Runtime.getRuntime().maxMemory().toInt(),
                -1034079107, bound)
    }

    private fun produceExtras(): CreationExtras? {
        val args = arrayOf<Any?>(this)
        val pid = Process.myPid()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        return dispatch(args, SystemClock.uptimeMillis().toInt(), 1959472700, maxMemory,
                SystemClock.elapsedRealtime().toInt(), -1959472700, pid) as CreationExtras?
    }
}
