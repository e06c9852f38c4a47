/*
 * Resolves the ViewModelStore of the activity that hosts a fragment through an indirect dispatch.
 * Both instance methods pack the producer into a one-element array and pass it to dispatchStore,
 * together with process and thread readings and a pair of constants. dispatchStore folds all seven
 * integers into a selector and hands the array to readActivityStore or forwardToStore.
 * readActivityStore does the actual fetch through requireActivity, while forwardToStore re-enters
 * dispatchStore with the constants of viewModelStoreCall. The companion counters producerFlow and
 * producerBranch decide the parity checks in both handlers.
 */
package ui

import android.os.Process
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * Supplies the [ViewModelStore] of the activity hosting the fragment.
 */
class ActivityStoreProducer(private val fragment: Fragment) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Returns whatever the chosen handler returns. The constant pair -716755370 and 716755371 is
     * what separates this call from viewModelStoreCall, whose pair is 1952869270 and -1952869270.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        // CPU time and max memory are narrowed to Int, so large readings wrap. They only feed the
        // selector arithmetic.
        val cpuTime = Process.getElapsedCpuTime().toInt()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val myPid = Process.myPid()
        return dispatchStore(
            Process.myUid(),
            -716755370,
            cpuTime,
            args,
            myPid,
            716755371,
            maxMemory
        )
    }

    /**
     * Uses the same dispatch as invoke but with its own constants, and casts the result, so a
     * return that is not a ViewModelStore raises ClassCastException.
     */
    private fun viewModelStoreCall(): ViewModelStore {
        val args = arrayOf<Any?>(this)
        val activeCount = Thread.activeCount()
        val activeCountAgain = Thread.activeCount()
        val myTid = Process.myTid()
        return dispatchStore(
            Process.myTid(),
            1952869270,
            activeCount,
            args,
            myTid,
            -1952869270,
            activeCountAgain
        ) as ViewModelStore
    }

    companion object {
        // Counters that steer the opaque branch checks.
        private var producerFlow = 0
        /**
         * Private to the companion and only read, never assigned, so it stays 1 and the parity
         * checks below always take the same paths.
         */
        private var producerBranch = 1

        /** Selects the branch for a call from the mixed arguments. */
        fun dispatchStore(
            seed: Int,
            key: Int,
            spread: Int,
            args: Array<Any?>,
            offset: Int,
            counterKey: Int,
            mask: Int,
        ): Any {
            // The mix terms are bitwise combinations of key, spread and counterKey. Every product
            // wraps in 32-bit Int arithmetic, so the selector is exact modulo 2^32.
            val notCounterKey = counterKey.inv()
            val mixLow = (notCounterKey or key).inv()
            val mixMid = (notCounterKey or spread).inv() or mixLow or (key or spread).inv()
            val mixHigh = (notCounterKey or spread.inv()).inv() or mixLow
            val mixTop = (spread or counterKey).inv() or (key.inv() or counterKey).inv()
            val linear = counterKey + key + mask + 929125522 * offset + 1849324972 * seed
            val square = linear * linear
            val partial = counterKey * -2058557531 - 518432259 + key * -2058559676 + mixMid * -715 +
                mixHigh * -715 + mixTop * 715 + mask * -2058558961 + offset * 548722830 +
                seed * 1549712660 + square * -2087387136
            val selector = 1419820811 * counterKey + 1146290176 + -1462591364 * key + mixMid * 470851707 +
                470851707 * mixHigh + -470851707 * mixTop + -1933443072 * mask + -291241984 * offset +
                1012400128 * seed + -1810169856 * square + partial * partial * -343605248
            // Any selector other than 1 fetches the store directly, and exactly 1 forwards.
            return if (selector != 1) readActivityStore(args) else forwardToStore(args)
        }

        private fun readActivityStore(args: Array<Any?>): Any {
            val producer = args[0] as ActivityStoreProducer
            val current = producerBranch
            // The xor plus shifted-and form equals current + 0x62, so first is current + 0x61.
            // With producerBranch at 1 that is 98, which is even, so the else branch is taken.
            val first = (current xor 0x62) + ((current and 0x62) shl 1) - 1
            producerFlow = first % 128
            val parity = first % 2
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity.
            val activity: ComponentActivity = producer.fragment.requireActivity()
            val viewModelStore: ViewModelStore
            if (parity != 0) {
                viewModelStore = activity.viewModelStore
                85 / 0
            } else {
                viewModelStore = activity.viewModelStore
            }
            val branch = producerBranch
            // The expression reduces to branch + 0x52 - 1, which is 82 for branch 1, so the
            // NullPointerException is not reached.
            val second = -2 - (((branch or 0x52) shl 1) - (branch xor 0x52)).inv()
            producerFlow = second % 128
            if (second % 2 != 0) {
                throw NullPointerException()
            }
            return viewModelStore
        }

        private fun forwardToStore(args: Array<Any?>): Any {
            // Puts the producer into a fresh one-element array for the re-entrant dispatch.
            val callArgs = arrayOf<Any?>(args[0] as ActivityStoreProducer?)
            val current = producerBranch
            // Reduces to current + 0x20 - 1, which is 32 for the initial branch value, and it only
            // updates producerFlow.
            val first = -2 - ((current xor 0x20) + ((current and 0x20) shl 1)).inv()
            producerFlow = first % 128
            val activeCount = Thread.activeCount()
            val activeCountAgain = Thread.activeCount()
            val myTid = Process.myTid()
            // Repeats the constants and readings of viewModelStoreCall, so the outcome depends on
            // which handler dispatchStore picks for that pair.
            val store = dispatchStore(
                Process.myTid(),
                1952869270,
                activeCount,
                callArgs,
                myTid,
                -1952869270,
                activeCountAgain
            ) as ViewModelStore
            val branch = producerBranch
            val doubled = ((branch xor 0x41) or (branch and 0x41)) shl 1
            val negated = -((branch.inv() and 0x41) or (branch and 0x41.inv()))
            // doubled is twice (branch or 0x41) and negated is -(branch xor 0x41). The xor plus
            // shifted-and form adds them, giving branch + 0x41, which is 66 for branch 1, so no
            // exception is thrown.
            val second = (doubled xor negated) + ((negated and doubled) shl 1)
            producerFlow = second % 128
            if (second % 2 != 0) {
                throw NullPointerException()
            }
            return store
        }
    }
}
