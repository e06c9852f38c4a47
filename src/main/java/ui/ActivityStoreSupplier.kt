/*
 * Fetches the hosting activity's ViewModelStore for a fragment through a two-way dispatch. invoke
 * and supplierStoreCall wrap the supplier in an array and call dispatchSupply with runtime
 * readings and a constant pair. The computed selector routes either to forwardSupply, which
 * re-enters dispatchSupply with supplierStoreCall's constants, or to readSupplierStore, which
 * reads the store through requireActivity. Both handlers write the two companion counters, so
 * their values carry over from one call to the next and steer later parity checks.
 */
package ui

import android.os.Process
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import java.util.Random
import kotlin.jvm.internal.Lambda

/**
 * Supplies the [ViewModelStore] of the activity hosting the fragment.
 */
class ActivityStoreSupplier(private val fragment: Fragment) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Total memory is read twice, once as factor and once as mask. The constant pair here is
     * 181740112 and -181740112.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val nextInt = Random().nextInt(1338743657)
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        return dispatchSupply(
            Thread.currentThread().priority,
            args,
            Runtime.getRuntime().totalMemory().toInt(),
            nextInt,
            181740112,
            -181740112,
            totalMemory
        )
    }

    /**
     * Its key 1829084258 and counterKey -1829084257 are the same pair that forwardSupply sends,
     * and the result is cast to ViewModelStore.
     */
    private fun supplierStoreCall(): ViewModelStore {
        val args = arrayOf<Any?>(this)
        val startElapsed = Process.getStartElapsedRealtime().toInt()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        return dispatchSupply(
            Process.myUid(),
            args,
            Process.myUid(),
            startElapsed,
            1829084258,
            -1829084257,
            maxMemory
        ) as ViewModelStore
    }

    companion object {
        // Counters that steer the opaque branch checks.
        private var supplierFlow = 0
        /**
         * Starts odd and is only written by readSupplierStore, as (even supplierFlow + 51) % 128,
         * which is odd. supplierFlow starts at 0 and is only written as (odd branch + 125 or + 31)
         * % 128, which is even. These parities fix the outcomes of the checks below.
         */
        private var supplierBranch = 1

        /** Selects the branch for a call from the mixed arguments. */
        fun dispatchSupply(
            seed: Int,
            args: Array<Any?>,
            factor: Int,
            spread: Int,
            key: Int,
            counterKey: Int,
            mask: Int,
        ): Any {
            // Bitwise mix terms and wrapping Int products make the selector depend on every
            // argument modulo 2^32.
            val mixLow = (counterKey or key or spread).inv()
            val notKey = key.inv()
            val mixMid = (notKey or spread).inv() or (spread.inv() or counterKey).inv()
            val mixHigh = (spread or counterKey.inv()).inv() or notKey
            val linear = counterKey + key + mask + -2044576983 * seed + 1743660113 * factor
            val square = linear * linear
            val partial = counterKey * 2048727874 - 782056376 + key * 2048728756 + mixLow * -441 +
                mixMid * -441 + mixHigh * 441 + mask * 2048728315 + seed * 2142076211 +
                factor * -1448904853 + square * 1885470720
            val selector = 1047202342 * counterKey - 713031680 + 164951516 * key + mixLow * 441125413 +
                441125413 * mixMid + -441125413 * mixHigh + 606076928 * mask + 689963008 * seed +
                -299892736 * factor + -1081737216 * square + partial * partial * -1618345984
            // Any selector but 1 forwards, and exactly 1 reads the store.
            return if (selector != 1) forwardSupply(args) else readSupplierStore(args)
        }

        private fun forwardSupply(args: Array<Any?>): Any {
            val supplier = args[0] as ActivityStoreSupplier?
            val current = supplierBranch
            val flipped = (current and 0x7d.inv()) or (current.inv() and 0x7d)
            val carried = (current and 0x7d) shl 1
            // The flipped and carried form computes current + 0x7d. Because supplierBranch is kept
            // odd, the sum is even and the first return is taken, for example 1 + 125 = 126.
            val sum = ((flipped or carried) shl 1) - (carried xor flipped)
            supplierFlow = sum % 128
            if (sum % 2 == 0) {
                val callArgs = arrayOf<Any?>(supplier)
                val startElapsed = Process.getStartElapsedRealtime().toInt()
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                return dispatchSupply(
                    Process.myUid(), callArgs, Process.myUid(), startElapsed, 1829084258, -1829084257,
                    maxMemory
                ) as ViewModelStore
            }
            val callArgs = arrayOf<Any?>(supplier)
            val startElapsed = Process.getStartElapsedRealtime().toInt()
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            dispatchSupply(
                Process.myUid(), callArgs, Process.myUid(), startElapsed, 1829084258, -1829084257,
                maxMemory
            ) as ViewModelStore
            throw NullPointerException()
        }

        private fun readSupplierStore(args: Array<Any?>): Any {
            val supplier = args[0] as ActivityStoreSupplier
            val current = supplierFlow
            val flipped = (current and 0x33.inv()) or (current.inv() and 0x33)
            val carried = -(-((current and 0x33) shl 1))
            // Computes supplierFlow + 0x33. From the initial 0 this gives 51, which is stored into
            // supplierBranch. Since supplierFlow is kept even, the parity is odd and the
            // zero-parity branch is skipped.
            val sum = ((flipped or carried) shl 1) - (carried xor flipped)
            supplierBranch = sum % 128
            val parity = sum % 2
            // requireActivity throws IllegalStateException when the fragment has no activity.
            val activity: ComponentActivity = supplier.fragment.requireActivity()
            if (parity == 0) {
                activity.viewModelStore
                throw NullPointerException()
            }
            val viewModelStore = activity.viewModelStore
            val branch = supplierBranch
            // Equals branch + 0x1f. After the first call, 51 + 31 = 82 becomes supplierFlow, so it
            // stays even for the next pass.
            val next = ((branch or 0x1f) shl 1) - (branch xor 0x1f)
            supplierFlow = next % 128
            return viewModelStore
        }
    }
}
