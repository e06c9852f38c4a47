/*
 * Supplies the ViewModelStore of a lazily resolved owner through a zero-argument Kotlin lambda
 * routed through one static dispatcher. invoke and produceViewModelStore each pass the producer in
 * a one-element array to dispatch, with a fixed key pair plus process, thread, clock or random
 * values. dispatch then picks storeBody or invokeTyped. invokeTyped calls dispatch again with
 * produceViewModelStore's key pair and argument sources and returns the store it gets. All
 * instances share the two companion fields, and each helper steps both of them.
 */
package ui

import android.os.SystemClock
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import java.util.Random
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

/**
 * The owner is held as a Lazy, so it is not resolved until storeBody reads its value.
 */
class ViewModelStoreProducer(private val ownerDelegate: Lazy<*>) : Lambda<Any?>(0), Function0<Any?>
{
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val threads = Thread.activeCount()
        val randomValue = Random().nextInt()
        return dispatch(android.os.Process.myPid(), threads, -366634627, randomValue,
                Random().nextInt(), 366634627, args)
    }

    /**
     * In this dispatch the fixed key sits third and its complement sixth, and a ViewModelStore is
     * expected back.
     */
    private fun produceViewModelStore(): ViewModelStore {
        val args = arrayOf<Any?>(this)
        val elapsed = SystemClock.elapsedRealtime().toInt()
        val threadId = Thread.currentThread().id.toInt()
        return dispatch(Random().nextInt(1332857498), elapsed, 1334582629, threadId,
                android.os.Process.getElapsedCpuTime().toInt(), -1334582628, args) as ViewModelStore
    }

    companion object
    {
        // Opaque-predicate state updated by every helper below.
        private var branchState: Int = 0
        // Starting from 0 and 1, each update adds a positive constant and takes % 128, so both
        // fields stay in 0..127.
        private var branchSeed= 1

        /** Derives a selector from the arguments: 1 returns the store, anything else runs the typed invoke. */
        @JvmStatic
        fun dispatch(noise: Int, mask: Int, key: Int, offset: Int, scale: Int, keyComplement: Int, args: Array<Any?>): Any? {
            // The bitwise terms and the wrapping Int sums combine all six Int arguments into one
            // selector; args is only passed on.
            val firstTerm = (mask.inv() or key).inv() or keyComplement
            val notComplement = keyComplement.inv()
            val secondTerm = (notComplement or key).inv() or (notComplement or mask).inv() or (key or mask).inv()
            val thirdTerm = (mask or key.inv()).inv() or notComplement
            val linear = keyComplement + key + offset + -2137991558 * noise + 111092868 * scale
            val square = linear * linear
            val inner = keyComplement * -1469267343 + 1003592187 + key * -1469268429 + firstTerm * -362 + secondTerm * -362 + thirdTerm * 362 + offset * -1469268067 + noise * 1951436498 + scale * -746069772 + square * -1529348096
            val selector = -431794203 * keyComplement - 566755328 + 427185167 * key + firstTerm * 1717982222 + 1717982222 * secondTerm + -1717982222 * thirdTerm + -1290797056 * offset + -1247805440 * noise + -1807745024 * scale + -591921152 * square + inner * inner * 1762131968
            return when (selector) {
                1 -> storeBody(args)
                else -> invokeTyped(args)
            }
        }

        private fun storeBody(args: Array<Any?>): Any?
        {
            val producer = args[0] as ViewModelStoreProducer
            val zero = 2 % 2
            val seed = branchSeed
            val common = seed and 0x67
            val exclusive = (seed or 0x67) and common.inv()
            val carry = common shl 1
            // exclusive is seed xor 0x67 and carry holds the doubled common bits, so next is their
            // sum, seed + 103; for seed 1 it is 104.
            val next = ((exclusive or carry) shl 1) - (exclusive xor carry)
            branchState = next % 128
            val parity = next % 2
            // Reading value resolves the Lazy on first use; an owner that is not a
            // ViewModelStoreOwner fails the cast with ClassCastException.
            val viewModelStore = (producer.ownerDelegate.value as ViewModelStoreOwner).viewModelStore
            val current = branchState
            val flipped = current xor 3
            val doubled = -(-((current and 3) shl 1))
            // summed is current + 3, for example 107 when branchState is 104.
            val summed = (flipped xor doubled) + ((doubled and flipped) shl 1)
            branchSeed = summed % 128
            val summedParity = summed % 2
            return viewModelStore
        }

        private fun invokeTyped(args: Array<Any?>): Any?
        {
            val callArgs = arrayOf<Any?>(args[0] as ViewModelStoreProducer)
            val zero = 2 % 2
            val seed = branchSeed
            val common = seed and 0x41
            val combined = -(-(seed or 0x41))
            // common is contained in combined, so the expression reduces to 2*(seed or 0x41) -
            // (seed xor 0x41), which is seed + 65.
            val next = ((common or combined) shl 1) - (combined xor common)
            branchState = next % 128
            val parity = next % 2
            val elapsed = SystemClock.elapsedRealtime().toInt()
            val threadId = Thread.currentThread().id.toInt()
            // Recurses with produceViewModelStore's key pair and argument sources; a result that
            // is not a ViewModelStore throws ClassCastException.
            val store = dispatch(Random().nextInt(1332857498), elapsed, 1334582629, threadId,
                    android.os.Process.getElapsedCpuTime().toInt(), -1334582628, callArgs) as ViewModelStore
            val current = branchState
            val low = current and 0x61
            val merged = (current xor 0x61) or low
            // low + (current or 0x61) is current + 97; with branchState 104, summed is 201, which
            // is odd, so the store is returned.
            val summed = (low xor merged) + ((merged and low) shl 1)
            branchSeed = summed % 128
            if (summed % 2 == 0) {
                throw NullPointerException()
            }
            return store
        }
    }
}
