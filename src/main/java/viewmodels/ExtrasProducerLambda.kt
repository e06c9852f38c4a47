/*
 * Supplies CreationExtras for a ViewModel lookup. invoke and invokeTyped pack this instance into a
 * one-element array and pass it to dispatch, together with a fixed key pair and salts read at run
 * time. dispatch evaluates an Int polynomial over those arguments and sends the array either to
 * extrasOf or to relay. extrasOf resolves the owner from ownerDelegate and reads its default
 * extras, while relay calls dispatch again with the invokeTyped key pair. primaryState and
 * secondaryState live in the companion, so all instances read and rewrite the same two fields
 * without locking, and whether a helper returns or throws depends on values left by earlier calls.
 */
package viewmodels

import android.os.Process
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import java.util.Random
import kotlin.jvm.internal.Lambda

// Function0 that returns the owner's default CreationExtras, or CreationExtras.Empty when the owner has no factory.
class ExtrasProducerLambda(private var ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<Any?>(0), Function0<Any?> {
    private var extrasProducer: Function0<*>? = null

    /**
     * The salts are the thread priority, a bounded Random draw, the process uid and the elapsed
     * CPU time truncated to Int. Only the key pair -613488733/613488733 is fixed, and the result
     * is returned uncast.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val cpuTime = Process.getElapsedCpuTime().toInt()
        return dispatch(Thread.currentThread().priority, Random().nextInt(1041663660), -613488733, 613488733,
            Process.myUid(), args, cpuTime)
    }

    /**
     * Routes the call like invoke, but with the key pair 189857288/-189857287, the same pair relay
     * passes. The result is cast to CreationExtras?, so null passes and any other type raises
     * ClassCastException.
     */
    private fun invokeTyped(): CreationExtras? {
        val args = arrayOf<Any?>(this)
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        return dispatch(Process.getElapsedCpuTime().toInt(), Process.getStartUptimeMillis().toInt(), 189857288,
            -189857287, Random().nextInt(), args, totalMemory) as CreationExtras?
    }

    companion object {
        // Junk state updated on every call; its parity drives the forced-crash branches.
        private var primaryState = 1
        private var secondaryState = 0

        // Opaque dispatcher: the arithmetic on its arguments selects the helper to run.
        @JvmStatic
        fun dispatch(threadSalt: Int, randomSalt: Int, key: Int, counterKey: Int, processSalt: Int,
                     args: Array<Any?>, memorySalt: Int): Any? {
            val notCounter = counterKey.inv()
            val first = (memorySalt.inv() or notCounter or key).inv()
            val second = (notCounter or key.inv()).inv() or (key or memorySalt).inv()
            val third = (memorySalt or counterKey).inv() or key
            // first, second and third are bitwise mixes of memorySalt, counterKey and key, and sum
            // and square fold in the salts. Every product wraps modulo 2^32 under Int arithmetic,
            // so the test below compares the wrapped value with 1.
            val sum = key + counterKey + threadSalt + -407681510 * randomSalt + -298114539 * processSalt
            val square = sum * sum
            val mixed = key * 57881544 - 1472685786 + counterKey * 57881954 + first * -205 + second * -205 +
                    third * 205 + threadSalt * 57881749 + randomSalt * 289608994 + processSalt * 969284153 +
                    square * 813891584
            // Any result other than 1 goes to relay, and exactly 1 goes to extrasOf. Both helpers
            // receive the same args array, whose element 0 must be an ExtrasProducerLambda or the
            // cast fails.
            return if (-1498977624 * key + 672923648 + 2103481690 * counterKey + first * 346253991 +
                346253991 * second + -346253991 * third + -1845231616 * threadSalt + -328728576 * randomSalt +
                -2108424192 * processSalt + -1296629760 * square + mixed * mixed * 454098944 != 1
            ) relay(args) else extrasOf(args)
        }

        private fun relay(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as ExtrasProducerLambda)
            val zero = 2 % 2
            val state = secondaryState
            val low = state and 0x33
            val high = -(-(state or 0x33))
            // The low/high form equals state + 0x33, so next is secondaryState + 51; with
            // secondaryState 0, primaryState becomes 51.
            val next = ((low or high) shl 1) - (high xor low)
            primaryState = next % 128
            val parity = next % 2
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            // Calls dispatch again with the invokeTyped keys. The nested call may itself rewrite
            // both shared fields before they are read below.
            val extras = dispatch(Process.getElapsedCpuTime().toInt(), Process.getStartUptimeMillis().toInt(),
                189857288, -189857287, Random().nextInt(), forwarded, totalMemory) as CreationExtras?
            val current = primaryState
            val flipped = (current and 0x69.inv()) or (current.inv() and 0x69)
            val carry = -(-((current and 0x69) shl 1))
            // flipped + carry equals current + 0x69, so after is primaryState + 105. From 51 that
            // gives 156 and a secondaryState of 28, and because 156 is even the extras are
            // returned.
            val after = (flipped and carry) + (carry or flipped)
            secondaryState = after % 128
            // When after is odd, the call ends with NullPointerException instead of returning the
            // extras.
            if (after % 2 != 0) {
                throw NullPointerException()
            }
            return extras
        }

        private fun extrasOf(args: Array<Any?>): Any? {
            val lambda = args[0] as ExtrasProducerLambda
            val zero = 2 % 2
            val start = secondaryState + 75
            primaryState = start % 128
            val startParity = start % 2
            val producer = lambda.extrasProducer
            // Reading value forces the Lazy, so the owner is resolved here when it has not been
            // already.
            val owner = lambda.ownerDelegate.value
            val factory: HasDefaultViewModelProviderFactory?
            if (owner is HasDefaultViewModelProviderFactory) {
                val state = secondaryState
                val next = (((state xor 0x63) or (state and 0x63)) shl 1) -
                        ((state.inv() and 0x63) or (state and 0x63.inv()))
                val reduced = next % 128
                primaryState = reduced
                val parity = next % 2
                factory = owner
                // This is reduced + 0x73. With secondaryState 0, next is 99, after is 214, and
                // secondaryState becomes 86.
                val after = (reduced and 0x73) + (reduced or 0x73)
                secondaryState = after % 128
                val afterParity = after % 2
            } else {
                val state = secondaryState
                val flipped = state xor 0x2b
                val next = (((state and 0x2b) or flipped) shl 1) - flipped
                primaryState = next % 128
                val parity = next % 2
                factory = null
            }
            val defaultViewModelCreationExtras: CreationExtras
            if (factory != null) {
                // next equals secondaryState + 5, so an odd secondaryState (1 gives 6) reads the
                // extras and then throws NullPointerException. An even one, such as 86 giving 91,
                // keeps the extras and continues.
                val next = -2 - (secondaryState + 6).inv()
                primaryState = next % 128
                if (next % 2 == 0) {
                    factory.defaultViewModelCreationExtras
                    throw NullPointerException()
                }
                defaultViewModelCreationExtras = factory.defaultViewModelCreationExtras
                val state = secondaryState
                val after = (state and 0x5d) + (state or 0x5d)
                primaryState = after % 128
                val parity = after % 2
            } else {
                defaultViewModelCreationExtras = CreationExtras.Empty
                val state = primaryState
                val flipped = state xor 0x4f
                val doubled = ((state and 0x4f) or flipped) shl 1
                val negated = -flipped
                // The doubled/negated form reduces to primaryState + 0x4f, and that sum is stored
                // in secondaryState.
                val after = ((doubled or negated) shl 1) - (doubled xor negated)
                secondaryState = after % 128
                val parity = after % 2
            }
            val state = primaryState
            val shared = state and 0x4d
            val rest = (state or 0x4d) and shared.inv()
            val carry = -(-(shared shl 1))
            // rest + carry equals primaryState + 0x4d, so the final secondaryState is primaryState
            // + 77 taken % 128. The % keeps it within -127..127, with the sign following the sum.
            val end = (rest xor carry) + ((rest and carry) shl 1)
            secondaryState = end % 128
            val endParity = end % 2
            return defaultViewModelCreationExtras
        }
    }
}
