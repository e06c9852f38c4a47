/*
 * Supplies the ViewModelStore of the activity hosting a fragment, as a zero-argument function
 * object. Each call goes invoke → dispatch, which evaluates an integer expression over runtime
 * readings and two constants, then routes to primaryStore or fallbackStore. primaryStore re-enters
 * dispatch with the other constant pair, and fallbackStore reads the store through
 * requireActivity(). Both routes step two counters, stateEcb and stateCbc, which live in the
 * companion object and so are shared by every instance. Each route throws NullPointerException
 * when its final counter value has the wrong parity.
 */
package o

import android.os.Process
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import java.util.Random

class ActivityStoreA(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The instance travels in a one-element array because dispatch and its targets are static;
        // they recover the producer by casting args[0].
        val args = arrayOf<Any?>(this)
        val startTime = Process.getStartElapsedRealtime().toInt()
        val pid = Process.myPid()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        // The constants passed as key1 and key2 cancel, so they add zero to the linear term in
        // dispatch; the other arguments are read from the process and runtime at call time.
        return dispatch(
            startTime,
            pid,
            Runtime.getRuntime().freeMemory().toInt(),
            -1547560757,
            args,
            1547560757,
            maxMemory,
        ) as ViewModelStore
    }

    /**
     * Calls dispatch the same way as invoke, but with a constant pair that sums to one;
     * primaryStore inlines this same call.
     */
    private fun resolveStore(): ViewModelStore {
        val args = arrayOf<Any?>(this)
        val priority = Thread.currentThread().priority
        val random = Random().nextInt(615820946)
        val priorityAgain = Thread.currentThread().priority
        return dispatch(
            priority,
            random,
            Process.getElapsedCpuTime().toInt(),
            -2119563043,
            args,
            2119563044,
            priorityAgain,
        ) as ViewModelStore
    }

    companion object {
        private var stateEcb: Int = 0

        private var stateCbc: Int = 1

        // Picks one of the two resolvers from an arithmetic predicate over the arguments.
        @JvmStatic
        fun dispatch(
            noise1: Int,
            noise2: Int,
            noise3: Int,
            key1: Int,
            args: Array<Any?>,
            key2: Int,
            noise4: Int,
        ): Any? {
            // The three bitwise terms are built from noise1, key1 and key2 only; all arithmetic
            // below is Int, so the products and the square wrap modulo 2^32 instead of failing.
            val notNoise1 = noise1.inv()
            val bothClear = (notNoise1 or key1).inv()
            val leftTerm = (key2 or noise1).inv() or bothClear
            val middleTerm = (noise1 or key1.inv()).inv() or (key2.inv() or notNoise1).inv() or bothClear
            val rightTerm = notNoise1 or (key2 or key1)
            val linear = key2 + key1 + noise2 + 1050315579 * noise4 + 2086215248 * noise3
            val square = linear * linear
            val mixed = key2 * -961373039 - 1316831794 + key1 * -961373039 + leftTerm * -990 + middleTerm * 990 +
                rightTerm * 990 + noise2 * -961372049 + noise4 * 755842709 + noise3 * -1858722640 +
                square * -2040987648
            // Any result other than exactly 1 selects primaryStore.
            return if (key2 * -1156115713 + 1671168000 + -1156115713 * key1 + -1856302338 * leftTerm +
                middleTerm * 1856302338 + 1856302338 * rightTerm + 700186624 * noise2 + -1303117824 * noise4 +
                314572800 * noise3 + 431423488 * square + mixed * mixed * 1361641472 != 1
            ) {
                primaryStore(args)
            } else {
                fallbackStore(args)
            }
        }

        @JvmStatic
        private fun primaryStore(args: Array<Any?>): Any? {
            val forwarded = arrayOf<Any?>(args[0] as ActivityStoreA)
            val zero = 2 % 2
            // The masked steps reduce to state + 0x55. With stateEcb at 0, the flipped bits are 85
            // and the carry is 0, so next is 85, stateCbc becomes 85 and the odd branch runs.
            val state = stateEcb
            val flipped = (state and 0x55.inv()) or (state.inv() and 0x55)
            val carry = (state and 0x55) shl 1
            val next = (flipped xor carry) + ((carry and flipped) shl 1)
            stateCbc = next % 128
            val parity = next % 2
            val thread = Thread.currentThread()
            if (parity != 0) {
                val priority = thread.priority
                val random = Random().nextInt(615820946)
                val priorityAgain = Thread.currentThread().priority
                val store = dispatch(
                    priority,
                    random,
                    Process.getElapsedCpuTime().toInt(),
                    -2119563043,
                    forwarded,
                    2119563044,
                    priorityAgain,
                ) as ViewModelStore
                val current = stateEcb
                // Simplifies to current + 0x2b; with stateEcb at 0 this is 43, which is odd, so
                // the store is returned instead of a NullPointerException being thrown.
                val updated = (((current xor 0x2b) or (current and 0x2b)) shl 1) -
                    (-((current.inv() and 0x2b) or (current and 0x2b.inv()))).inv() - 1
                stateCbc = updated % 128
                if (updated % 2 == 0) {
                    throw NullPointerException()
                }
                return store
            }
            // The even-parity path still resolves the store through dispatch, then discards it and
            // throws.
            val priority = thread.priority
            val random = Random().nextInt(615820946)
            val priorityAgain = Thread.currentThread().priority
            dispatch(
                priority,
                random,
                Process.getElapsedCpuTime().toInt(),
                -2119563043,
                forwarded,
                2119563044,
                priorityAgain,
            ) as ViewModelStore
            throw NullPointerException()
        }

        @JvmStatic
        private fun fallbackStore(args: Array<Any?>): Any? {
            val producer = args[0] as ActivityStoreA
            val zero = 2 % 2
            val state = stateEcb
            // Equals state + 0x1d, so from a stateEcb of 0, stateCbc becomes 29.
            val next = ((state or 0x1d) shl 1) - (state xor 0x1d)
            stateCbc = next % 128
            val parity = next % 2
            // requireActivity throws IllegalStateException if the fragment is not attached, before
            // any further counter update happens.
            val viewModelStore = producer.fragment.requireActivity().viewModelStore
            val current = stateCbc
            // The shifted and negated parts sum to current + 0x37, so 29 + 55 gives 84 for
            // stateEcb.
            val shifted = (current or 0x37) shl 1
            val negated = -((current.inv() and 0x37) or (current and 0x37.inv()))
            val updated = (shifted and negated) + (negated or shifted)
            stateEcb = updated % 128
            val updatedParity = updated % 2
            val last = stateEcb
            // result is last + 0x13: 84 + 19 = 103, which is odd, so the store is returned and
            // stateCbc keeps 103.
            val common = last and 0x13
            val result = common + ((last xor 0x13) or common)
            stateCbc = result % 128
            if (result % 2 == 0) {
                throw NullPointerException()
            }
            return viewModelStore
        }
    }
}
