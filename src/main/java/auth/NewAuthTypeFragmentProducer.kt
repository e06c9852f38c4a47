/*
 * Hands back a Fragment captured at construction whenever it is called as a zero-argument
 * function. invoke packs this producer into a one-element array and passes it to the companion's
 * dispatch, along with clock, process and random readings. dispatch evaluates a wrapped Int
 * expression over those values and calls produce when it equals 1, or redispatch otherwise.
 * produce pulls the producer back out of slot 0 and returns its fragment, while redispatch calls
 * dispatch again with fresh readings. flowState and flowCounter live in the companion, so every
 * instance and thread shares them without any locking.
 */
package auth

import android.os.Process
import android.os.SystemClock
import androidx.fragment.app.Fragment
import java.util.Random
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies the fragment itself as the owner for NewAuthType's view-model delegate.
 */
class NewAuthTypeFragmentProducer(fragment: Fragment) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Set once by the constructor and read only by produce, which returns it unchanged.
     */
    private val fragment: Fragment = fragment

    /**
     * The producer travels in an array because dispatch and its handlers are static and reach the
     * fragment only through args[0]. The result is returned as Any? to satisfy Function0.
     */
    override fun invoke(): Any? {
        val args = arrayOf<Any?>(this)
        val cpuTime = Process.getElapsedCpuTime().toInt()
        val startUptime = Process.getStartUptimeMillis().toInt()
        val random = Random().nextInt()
        // The constants passed as key1 and key2, 1341095794 and -1341095794, add to zero. The
        // clock, CPU-time and random values fill the noise slots, so the arguments differ from
        // call to call.
        val result = dispatch(args, cpuTime, 1341095794, SystemClock.uptimeMillis().toInt(), -1341095794, startUptime, random)
        return result
    }

    /**
     * Takes the same path as invoke with a different key pair, 167972159 and -167972158, which add
     * to 1, and casts the result to Fragment?. redispatch repeats this exact call.
     */
    private fun invokeTyped(): Fragment? {
        val args = arrayOf<Any?>(this)
        val startRealtime = Process.getStartElapsedRealtime().toInt()
        val realtime = SystemClock.elapsedRealtime().toInt()
        val priority = Thread.currentThread().priority
        return dispatch(args, startRealtime, 167972159, Process.myUid(), -167972158, realtime, priority) as Fragment?
    }

    companion object {
        // Scratch state for the opaque branch checks.
        private var flowState = 1
        /**
         * Only redispatch reads this and nothing in the class writes it, so it stays 0. redispatch
         * then gets mix1 = -2 - (94).inv() = -2 + 95 = 93.
         */
        private var flowCounter = 0

        /** Picks one of the two handlers through an opaque arithmetic predicate. */
        @JvmStatic
        fun dispatch(args: Array<Any?>, noise1: Int, key1: Int, noise2: Int, key2: Int, noise3: Int, noise4: Int): Any? {
            // mix6 to mix10 are bitwise mixes of the keys and noise, and mix11 is a linear sum
            // whose square feeds both totals. All of it is 32-bit Int arithmetic, which wraps
            // silently on overflow.
            val mix6 = noise1.inv()
            val mix7 = (mix6 or key2).inv()
            val mix8 = (key1 or noise1).inv() or mix7
            val mix9 = (noise1 or key2.inv()).inv() or (key1.inv() or mix6).inv() or mix7
            val mix10 = mix6 or (key1 or key2)
            val mix11 = key1 + key2 + noise3 + 1050315579 * noise4 + 2086215248 * noise2
            val mix12 = mix11 * mix11
            val mix13 = key1 * -961373039 - 1316831794 + key2 * -961373039 + mix8 * -990 + mix9 * 990 + mix10 * 990 +
                    noise3 * -961372049 + noise4 * 755842709 + noise2 * -1858722640 + mix12 * -2040987648
            // Only an exact total of 1 reaches produce. Any other value routes through redispatch,
            // which calls dispatch again with a new set of readings.
            return if (key1 * -1156115713 + 1671168000 + -1156115713 * key2 + -1856302338 * mix8 + mix9 * 1856302338 +
                    1856302338 * mix10 + 700186624 * noise3 + -1303117824 * noise4 + 314572800 * noise2 +
                    431423488 * mix12 + mix13 * mix13 * 1361641472 != 1) redispatch(args) else produce(args)
        }

        private fun redispatch(args: Array<Any?>): Any? {
            // args must hold an instance of this class at index 0, or the cast throws
            // ClassCastException.
            val producer = args[0] as NewAuthTypeFragmentProducer
            val zero = 2 % 2
            val mix1 = -2 - (flowCounter + 94).inv()
            flowState = mix1 % 128
            // With mix1 at 93 the remainder is 1, so this branch re-enters dispatch and returns
            // its result cast to Fragment?. flowState is left at 93.
            if (mix1 % 2 != 0) {
                val forwarded = arrayOf<Any?>(producer)
                val startRealtime = Process.getStartElapsedRealtime().toInt()
                val realtime = SystemClock.elapsedRealtime().toInt()
                val priority = Thread.currentThread().priority
                return dispatch(forwarded, startRealtime, 167972159, Process.myUid(), -167972158, realtime, priority) as Fragment?
            }
            val forwarded = arrayOf<Any?>(producer)
            val startRealtime = Process.getStartElapsedRealtime().toInt()
            val realtime = SystemClock.elapsedRealtime().toInt()
            val priority = Thread.currentThread().priority
            val fragment = dispatch(forwarded, startRealtime, 167972159, Process.myUid(), -167972158, realtime,
                    priority) as Fragment?
            throw NullPointerException()
        }

        private fun produce(args: Array<Any?>): Any? {
            val producer = args[0] as NewAuthTypeFragmentProducer
            val zero = 2 % 2
            // identityHashCode stays fixed for an object's lifetime, so hash here and hash2 below
            // hold the same value for a given producer.
            val hash = System.identityHashCode(producer)
            val mix1 = 0x97c49c10.toInt() and hash
            val mix2 = mix1.inv() and (0x97c49c10.toInt() or hash)
            val mix3 = hash.inv()
            val mix4 = (mix1 and mix2) or (mix2 xor mix1)
            val mix5 = mix4 and 0xbbe472b5.toInt()
            val mix6 = (((mix4 or 0xbbe472b5.toInt()) and mix5.inv()) or mix5) * -676
            val mix7 = 0xc64b2c32.toInt() and mix6
            val mix8 = mix7 + ((mix6 xor 0xc64b2c32.toInt()) or mix7)
            val mix9 = hash.inv()
            val mix10 = (mix3 or hash) and mix9
            val mix11 = mix10 and 0x97c49c10.toInt()
            val mix12 = (0x97c49c10.toInt() or mix10) and mix11.inv()
            val mix13 = (mix12 and mix11) or (mix12 xor mix11)
            val mix14 = (mix13 or mix13.inv()) and mix13.inv()
            val mix15 = 0x401b014a and mix14
            val mix16 = -(-((((mix14 or 0x401b014a) and mix15.inv()) or mix15) * 676))
            val mix17 = ((mix8 or mix16) shl 1) - (mix16 xor mix8)
            val mix18 = (mix9.inv() and 0xbbe472b5.toInt()) or (0x441b8d4a and mix9)
            val mix19 = mix9 and 0xbbe472b5.toInt()
            val mix20 = (mix18 and mix19) or (mix18 xor mix19)
            val mix21 = (mix20 or mix20.inv()) and mix20.inv()
            val mix22 = (mix21 and 0x4008c00) or (0x4008c00 xor mix21)
            val mix23 = ((hash and 0xd7df9d5a.toInt()) or ((0xd7df9d5a.toInt() and mix3) or (0x282062a5 and hash))).inv()
            val mix24 = (mix23.inv() and mix22) or (mix22.inv() and mix23)
            val mix25 = mix23 and mix22
            val mix26 = ((mix25 and mix24) or (mix24 xor mix25)) * 676
            val mix27 = mix17 xor mix26
            val mix28 = ((mix26 and mix17) or mix27) shl 1
            val mix29 = -mix27
            val mix30 = (mix28 and mix29) + (mix28 or mix29)
            val hash2 = System.identityHashCode(producer)
            val mix31 = 0x8f8a95f5.toInt() and hash2
            val mix32 = mix31.inv() and (0x8f8a95f5.toInt() or hash2)
            val mix33 = ((mix31 and mix32) or (mix32 xor mix31)).inv()
            val mix34 = (mix33.inv() and 0x30014000) or (0xcffebfff.toInt() and mix33)
            val mix35 = mix33 and 0x30014000
            val mix36 = -(-(((mix35 and mix34) or (mix34 xor mix35)) * 576))
            val mix37 = 0x15cd7c5e and mix36
            val mix38 = mix37 - ((mix36 xor 0x15cd7c5e) or mix37).inv() - 1
            val mix39 = hash2.inv()
            val mix40 = 0x8f8a95f5.toInt() xor mix39
            val mix41 = mix39 and 0x8f8a95f5.toInt()
            val mix42 = (mix41 and mix40) or (mix40 xor mix41)
            val mix43 = mix42 and 0x3603c5d4
            val mix44 = (mix42 or 0x3603c5d4) and mix43.inv()
            val mix45 = (mix44 and mix43) or (mix44 xor mix43)
            val mix46 = (mix45 or mix45.inv()) and mix45.inv()
            val mix47 = 0x60285d4 and mix46
            val mix48 = -(-((((mix46 or 0x60285d4) and mix47.inv()) or mix47) * 576))
            val mix49 = mix38 and mix48
            val mix50 = ((mix38 xor mix48) or mix49) shl 1
            val mix51 = -((mix48 or mix38) and mix49.inv())
            val mix52 = ((mix50 or mix51) shl 1) - (mix51 xor mix50)
            // The fragment is read before the comparison, so the value returned never depends on
            // the mixed values computed above.
            val fragment = producer.fragment
            if (mix30 <= (mix52 and 0x2d00000) + (0x2d00000 or mix52)) {
                val crash = 96 / 0
            }
            return fragment
        }
    }
}
