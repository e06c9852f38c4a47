/*
 * Supplies the hosting activity's default ViewModelProvider.Factory to a fragment as a
 * zero-argument function. invoke passes the instance and runtime readings to dispatch, whose
 * integer predicate sends the call to primaryFactory or fallbackFactory. primaryFactory calls
 * dispatch again with resolveFactory's constants, while fallbackFactory reads the factory through
 * requireActivity(). Both resolvers write stateEcb, deriving it from stateCbc, and each throws
 * NullPointerException on one parity of its result.
 */
package o

import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val args = arrayOf<Any?>(this)
        val startTime = Process.getStartElapsedRealtime().toInt()
        // Here the key1 and key2 slots hold 1208672596 and its negation, so they cancel in the
        // linear term; the remaining slots carry clock, thread and memory readings.
        return dispatch(
            SystemClock.elapsedRealtime().toInt(),
            Process.myTid(),
            Runtime.getRuntime().freeMemory().toInt(),
            1208672596,
            args,
            startTime,
            -1208672596,
        ) as ViewModelProvider.Factory
    }

    /**
     * Uses the same call shape as invoke, with key values that add to one; primaryFactory repeats
     * this call inline.
     */
    private fun resolveFactory(): ViewModelProvider.Factory {
        val args = arrayOf<Any?>(this)
        val tid = Process.myTid()
        return dispatch(
            Thread.currentThread().id.toInt(),
            Process.myTid(),
            Thread.currentThread().priority,
            709488565,
            args,
            tid,
            -709488564,
        ) as ViewModelProvider.Factory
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
            noise4: Int,
            key2: Int,
        ): Any? {
            // The bitwise terms combine key1, key2 and noise4; the remaining arguments enter only
            // the linear and weighted sums, which wrap on Int overflow.
            val notKey1 = key1.inv()
            val notKey2 = key2.inv()
            val notNoise4 = noise4.inv()
            val leftTerm = (notKey2 or notNoise4).inv() or notKey1
            val middleTerm = (notKey2 or key1 or noise4).inv()
            val rightTerm = (noise4 or key1).inv() or ((notKey1 or notNoise4).inv() or notKey2)
            val linear = key1 + key2 + noise1 + -1422066268 * noise2 + -2108786386 * noise3
            val square = linear * linear
            val mixed = key1 * 793895740 + 1353643607 + key2 * 793896262 + leftTerm * -261 + middleTerm * -261 +
                rightTerm * 261 + noise1 * 793896001 + noise2 * 692483748 + noise3 * -1016611666 +
                square * 166461440
            // A value other than 1 routes to primaryFactory; exactly 1 routes to fallbackFactory.
            return if (-1583913924 * key1 + 967573504 + 322476998 * key2 + leftTerm * 1194288187 +
                1194288187 * middleTerm + -1194288187 * rightTerm + 1516765184 * noise1 + -1298137088 * noise2 +
                1722810368 * noise3 + 518782976 * square + mixed * mixed * 1997799424 != 1
            ) {
                primaryFactory(args)
            } else {
                fallbackFactory(args)
            }
        }

        @JvmStatic
        private fun primaryFactory(args: Array<Any?>): Any? {
            val producer = args[0] as ActivityFactoryProducer
            val zero = 2 % 2
            val state = stateCbc
            // sum is state + 0x14, and next is sum - 1, since inv(x) = -x - 1. With stateCbc at 1,
            // next is 20, which is even, so the factory is fetched and returned.
            val sum = ((state or 0x14) shl 1) - (state xor 0x14)
            val next = sum.inv() + (sum shl 1)
            stateEcb = next % 128
            if (next % 2 == 0) {
                val forwarded = arrayOf<Any?>(producer)
                val tid = Process.myTid()
                val factory = dispatch(
                    Thread.currentThread().id.toInt(),
                    Process.myTid(),
                    Thread.currentThread().priority,
                    709488565,
                    forwarded,
                    tid,
                    -709488564,
                ) as ViewModelProvider.Factory
                val current = stateCbc
                // updated = current + 0x15, so 1 + 21 leaves 22 in stateEcb; its parity does not
                // affect the return.
                val updated = ((current and 0x15.inv()) or (current.inv() and 0x15)) + ((current and 0x15) shl 1)
                stateEcb = updated % 128
                val parity = updated % 2
                return factory
            }
            // When next is odd, the factory is still resolved through dispatch, then dropped
            // before the throw.
            val forwarded = arrayOf<Any?>(producer)
            val tid = Process.myTid()
            dispatch(
                Thread.currentThread().id.toInt(),
                Process.myTid(),
                Thread.currentThread().priority,
                709488565,
                forwarded,
                tid,
                -709488564,
            ) as ViewModelProvider.Factory
            throw NullPointerException()
        }

        @JvmStatic
        private fun fallbackFactory(args: Array<Any?>): Any? {
            val producer = args[0] as ActivityFactoryProducer
            val zero = 2 % 2
            val state = stateCbc
            val common = state and 0x4d
            // The double negation leaves (state xor 0x4d) or common, which is state or 0x4d; next
            // adds the two parts, so 1 + 77 gives 78.
            val either = -(-((state xor 0x4d) or common))
            val next = (common xor either) + ((either and common) shl 1)
            stateEcb = next % 128
            val parity = next % 2
            // requireActivity throws IllegalStateException when the fragment has no activity.
            val defaultViewModelProviderFactory =
                producer.fragment.requireActivity().defaultViewModelProviderFactory
            val current = stateCbc
            val both = current and 0x11
            val any = current or 0x11
            // updated = current + 0x11; from a stateCbc of 1 that is 18, which is even, so the
            // factory is returned; an odd value throws instead.
            val updated = (both and any) + (any or both)
            stateEcb = updated % 128
            val updatedParity = updated % 2
            if (updatedParity != 0) {
                throw NullPointerException()
            }
            return defaultViewModelProviderFactory
        }
    }
}
