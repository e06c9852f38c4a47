/*
 * Provides the hosting activity's ViewModelStore to a fragment as a zero-argument function. invoke
 * hands itself and runtime readings to dispatch, whose integer predicate picks one of two routes.
 * fallbackStore reads requireActivity().viewModelStore, while primaryStore re-enters dispatch with
 * resolveStore's constants. The companion counters stateEcb and stateCbc are shared across
 * instances and serve as each other's inputs. Both resolvers throw NullPointerException on one
 * parity of their last counter value.
 */
package o

import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreB(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val args = arrayOf<Any?>(this)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val pid = Process.myPid()
        val pidAgain = Process.myPid()
        // args is the second parameter here; key1 and key2 sit fifth and sixth, and in this call
        // they sum to one.
        return dispatch(
            pid,
            args,
            SystemClock.elapsedRealtime().toInt(),
            freeMemory,
            -1284611864,
            1284611865,
            pidAgain,
        ) as ViewModelStore
    }

    /**
     * Passes key values that cancel to zero, with uptime readings as the remaining inputs;
     * primaryStore repeats this call inline.
     */
    private fun resolveStore(): ViewModelStore {
        val args = arrayOf<Any?>(this)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val startUptime = Process.getStartUptimeMillis().toInt()
        val startUptimeAgain = Process.getStartUptimeMillis().toInt()
        return dispatch(
            startUptime,
            args,
            SystemClock.uptimeMillis().toInt(),
            freeMemory,
            1897652779,
            -1897652779,
            startUptimeAgain,
        ) as ViewModelStore
    }

    companion object {
        private var stateEcb: Int = 0

        private var stateCbc: Int = 1

        // Picks one of the two resolvers from an arithmetic predicate over the arguments.
        @JvmStatic
        fun dispatch(
            noise1: Int,
            args: Array<Any?>,
            noise2: Int,
            noise3: Int,
            key1: Int,
            key2: Int,
            noise4: Int,
        ): Any? {
            // leftTerm, middleTerm and rightTerm depend only on key1, key2 and noise3; Int
            // multiplication and addition wrap on overflow.
            val leftTerm = key1 or noise3
            val notKey2 = key2.inv()
            val notNoise3 = noise3.inv()
            val middleTerm = (notKey2 or notNoise3).inv()
            val rightTerm = (noise3 or notKey2).inv() or (notNoise3 or key1).inv()
            val linear = key1 + key2 + noise1 + 1389894630 * noise4 + -1243605516 * noise2
            val square = linear * linear
            val mixed = key1 * -88671125 - 261777699 + key2 * -88671149 + leftTerm * -12 + middleTerm * 12 +
                rightTerm * 12 + noise1 * -88671137 + noise4 * -349388198 + noise2 * -147040884 +
                square * 182059008
            // A result other than 1 selects fallbackStore, and exactly 1 selects primaryStore.
            return if (-345998475 * key1 + 1335230464 + 862422157 * key2 + -1543273332 * leftTerm +
                middleTerm * 1543273332 + 1543273332 * rightTerm + -1889271808 * noise1 + 1607991296 * noise4 +
                -548405248 * noise2 + -1553596416 * square + mixed * mixed * -132513792 != 1
            ) {
                fallbackStore(args)
            } else {
                primaryStore(args)
            }
        }

        @JvmStatic
        private fun primaryStore(args: Array<Any?>): Any? {
            val producer = args[0] as ActivityStoreB
            val zero = 2 % 2
            // With stateCbc at 1, next is 6, so stateEcb becomes 6 and the even branch returns the
            // store from a second dispatch.
            val next = stateCbc + 5
            stateEcb = next % 128
            if (next % 2 == 0) {
                val forwarded = arrayOf<Any?>(producer)
                val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                val startUptime = Process.getStartUptimeMillis().toInt()
                val startUptimeAgain = Process.getStartUptimeMillis().toInt()
                return dispatch(
                    startUptime,
                    forwarded,
                    SystemClock.uptimeMillis().toInt(),
                    freeMemory,
                    1897652779,
                    -1897652779,
                    startUptimeAgain,
                ) as ViewModelStore
            }
            // When next is odd, the store is still obtained through dispatch, then discarded
            // before the throw.
            val forwarded = arrayOf<Any?>(producer)
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val startUptime = Process.getStartUptimeMillis().toInt()
            val startUptimeAgain = Process.getStartUptimeMillis().toInt()
            dispatch(
                startUptime,
                forwarded,
                SystemClock.uptimeMillis().toInt(),
                freeMemory,
                1897652779,
                -1897652779,
                startUptimeAgain,
            ) as ViewModelStore
            throw NullPointerException()
        }

        @JvmStatic
        private fun fallbackStore(args: Array<Any?>): Any? {
            val producer = args[0] as ActivityStoreB
            val zero = 2 % 2
            val state = stateEcb
            val common = state and 3
            // Equals state + 3, since the masked part is state xor 3 plus twice the shared bits;
            // from a stateEcb of 0 this sets stateCbc to 3.
            val next = ((state or 3) and common.inv()) + (common shl 1)
            stateCbc = next % 128
            val parity = next % 2
            // requireActivity throws IllegalStateException if the fragment is detached.
            val viewModelStore = producer.fragment.requireActivity().viewModelStore
            val current = stateEcb
            val flipped = current xor 0x49
            // shifted plus negated reduces to current + 0x49, so with stateEcb still at 0,
            // stateCbc becomes 73.
            val shifted = ((current and 0x49) or flipped) shl 1
            val negated = -flipped
            val updated = ((shifted or negated) shl 1) - (shifted xor negated)
            stateCbc = updated % 128
            val updatedParity = updated % 2
            // 73 + 21 is 94, which is even, so stateEcb becomes 94 and the store is returned; an
            // odd sum throws.
            val last = stateCbc + 21
            stateEcb = last % 128
            if (last % 2 != 0) {
                throw NullPointerException()
            }
            return viewModelStore
        }
    }
}
