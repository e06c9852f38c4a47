/*
 * Provides a singleton function reference to a static bind(View) that yields a
 * LayoutCompleteTransactionBinding. invoke packs itself and its argument into an array and calls
 * dispatch, which computes a branch value from its integer arguments and sends the array to
 * forwardBind or bindView. forwardBind unwraps the View and re-enters dispatch with a one-element
 * array, and bindView hands that array to LayoutCompleteTransactionBinding.dispatch. Both paths
 * update the companion's shared pingState and pongState counters, each setting one from the other,
 * and some parities end in a thrown NullPointerException.
 */
package o

import android.os.SystemClock
import android.view.View
import java.util.Random
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The super call passes arity 1, the owner class whose name ownerClassName decodes, the name bind
 * with its JVM descriptor, and flags 0; Class.forName throws ClassNotFoundException when no class
 * has that name.
 */
internal class CompleteTransactionBindingReference @Throws(ClassNotFoundException::class) internal constructor() :
    FunctionReferenceImpl(
        1,
        Class.forName(ownerClassName()),
        "bind",
        "bind(Landroid/view/View;)Lio/weldaria/softpos/databinding/LayoutCompleteTransactionBinding;",
        0
    ), Function1<Any?, Any?> {

    /**
     * Builds [this, p1], the receiver-then-view shape forwardBind reads; bindView casts element 0
     * to View, so this shape fits only the forwardBind path.
     */
    override fun invoke(p1: Any?): Any? {
        val args = arrayOf<Any?>(this, p1)
        val threadId = android.os.Process.myTid()
        val startTime = android.os.Process.getStartElapsedRealtime().toInt()
        return dispatch(
            1507612785,
            Random().nextInt(),
            threadId,
            -1507612784,
            startTime,
            args,
            android.os.Process.myUid()
        )
    }

    companion object {
        private val encodedBytes = byteArrayOf()
        private val keyOffset = 49
        private var pingState = 0
        private var pongState = 1
        private var initSeed = 0
        private var initState = 1

        /**
         * Declared after encodedBytes, so the static initializer has assigned the table before
         * this constructor calls ownerClassName.
         */
        @JvmField
        val INSTANCE = CompleteTransactionBindingReference()

        init {
            val seed = initSeed
            // ((s or 0x39) shl 1) - (s xor 0x39) equals s + 0x39, so initSeed 0 gives 57, which is
            // odd and skips the division.
            val next = ((seed or 0x39) shl 1) - (seed xor 0x39)
            initState = next % 128
            if (next % 2 == 0) {
                val crash = 26 / 0
            }
        }

        // The arguments only feed an opaque predicate that picks one of the two paths
        @JvmStatic
        fun dispatch(a: Int, b: Int, c: Int, d: Int, e: Int, args: Array<Any?>, f: Int): Any? {
            val notA = a.inv()
            val notC = c.inv()
            val t1 = (notC or a).inv()
            val t2 = (notA or c).inv() or (notC or d).inv() or t1
            val notD = d.inv()
            val t3 = t1 or (notD or a).inv()
            val t4 = (c or (notA or notD)).inv() or (notD or notC or a).inv()
            val sum = d + a + e + -1369571145 * b + -720088171 * f
            val square = sum * sum
            val mix = d * -1931095572 - 2087550970 + a * -1931094842 + t2 * -365 + t3 * 365 + t4 * 365 +
                e * -1931095207 + b * -789048161 + f * 356376013 + square * 423362560
            return if (-954023988 * d - 252706816 + -260227018 * a + -346898485 * t2 + t3 * 346898485 +
                346898485 * t4 + -607125504 * e + 565182464 * b + 1611661312 * f + -409206784 * square +
                mix * mix * -1901854720 != 1
            ) bindView(args) else forwardBind(args)
        }

        /**
         * Expects args[0] to be the View, as in the one-element arrays built by bind and
         * forwardBind, and forwards it in a fresh array; the result is cast to the binding type or
         * null.
         */
        private fun bindView(args: Array<Any?>): Any? {
            val forwarded = arrayOfNulls<Any>(1)
            val view = args[0] as View
            forwarded[0] = view
            val zero = 2 % 2
            val ping = pingState
            // -2 - inv(x) equals x - 1 and the inner term is ping + 0x48, so pongState becomes
            // (pingState + 71) % 128.
            val next = -2 - (((ping or 0x48) shl 1) - (ping xor 0x48)).inv()
            pongState = next % 128
            val parity = next % 2
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val threadId = Thread.currentThread().id.toInt()
            val binding = LayoutCompleteTransactionBinding.dispatch(
                -794670267,
                android.os.Process.getStartUptimeMillis().toInt(),
                forwarded,
                totalMemory,
                android.os.Process.myPid(),
                threadId,
                794670270
            ) as LayoutCompleteTransactionBinding?
            val pingAfter = pingState
            val low = pingAfter and 5
            val doubled = ((pingAfter xor 5) or low) shl 1
            val negated = -((pingAfter or 5) and low.inv())
            // doubled is 2 * (pingAfter or 5) and negated is -(pingAfter xor 5), so after is
            // pingAfter + 5: pingState 0 gives 5 and returns, while an odd pingState throws.
            val after = (doubled xor negated) + ((negated and doubled) shl 1)
            pongState = after % 128
            if (after % 2 == 0) {
                throw NullPointerException()
            }
            return binding
        }

        /**
         * Reads args as [receiver, view] and re-enters dispatch with [view] and the same fixed
         * constants bind uses.
         */
        private fun forwardBind(args: Array<Any?>): Any? {
            val receiver = args[0] as CompleteTransactionBindingReference?
            val target = args[1]
            val zero = 2 % 2
            val pong = pongState
            val shared = pong and 0x47
            // (pong and 0x47) + (pong or 0x47) equals pong + 71; pongState 1 gives 72, even, so
            // the first branch returns the binding, while an odd sum runs the same call and then
            // throws.
            val next = shared + ((pong xor 0x47) or shared)
            pingState = next % 128
            val branch = next % 2
            val view = target as View?
            if (branch == 0) {
                val forwarded = arrayOf<Any?>(view)
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                val uptime = SystemClock.elapsedRealtime().toInt()
                val binding = dispatch(
                    1295241854,
                    android.os.Process.getStartElapsedRealtime().toInt(),
                    maxMemory,
                    -1295241854,
                    uptime,
                    forwarded,
                    android.os.Process.getStartElapsedRealtime().toInt()
                ) as LayoutCompleteTransactionBinding?
                val pingNow = pingState
                val after = ((pingNow or 0x69) shl 1) - (pingNow xor 0x69)
                pongState = after % 128
                val parity = after % 2
                return binding
            }
            val forwarded = arrayOf<Any?>(view)
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            val uptime = SystemClock.elapsedRealtime().toInt()
            val binding = dispatch(
                1295241854,
                android.os.Process.getStartElapsedRealtime().toInt(),
                maxMemory,
                -1295241854,
                uptime,
                forwarded,
                android.os.Process.getStartElapsedRealtime().toInt()
            ) as LayoutCompleteTransactionBinding?
            throw NullPointerException()
        }

        private fun bind(view: View): LayoutCompleteTransactionBinding? {
            val args = arrayOf<Any?>(view)
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            val uptime = SystemClock.elapsedRealtime().toInt()
            return dispatch(
                1295241854,
                android.os.Process.getStartElapsedRealtime().toInt(),
                maxMemory,
                -1295241854,
                uptime,
                args,
                android.os.Process.getStartElapsedRealtime().toInt()
            ) as LayoutCompleteTransactionBinding?
        }

        // Decodes the name of the reference's owner class before the super constructor runs
        private fun ownerClassName(): String {
            val b: Byte = 0
            val b1: Byte = b
            val out = arrayOfNulls<Any>(1)
            decodeString(b.toInt(), b1.toInt(), b1.toShort(), out)
            return out[0] as String
        }

        /**
         * The running value starts at valueKey * 3 + 111; each step stores it, then adds the next
         * encodedBytes entry plus 2. The output has 28 - 3 * lengthKey bytes, and reading starts
         * at index 4 - 2 * offsetKey.
         */
        private fun decodeString(offsetKey: Int, lengthKey: Int, valueKey: Short, result: Array<Any?>) {
            var value = valueKey * 3 + 111
            val shrink = lengthKey * 3
            val bytes: ByteArray? = encodedBytes
            var index = 4 - offsetKey * 2
            val decoded = ByteArray(28 - shrink)
            val last = 27 - shrink
            var position: Int
            if (bytes == null) {
                var nextIndex = index
                nextIndex++
                position = 0
                value = value + index + 2
                index = nextIndex
            } else {
                position = 0
            }
            while (true) {
                decoded[position] = value.toByte()
                if (position == last) {
                    // With high byte 0 this String constructor maps each byte to the char of its
                    // unsigned value, 0 to 255, with no charset.
                    result[0] = java.lang.String(decoded, 0)
                    return
                }
                position++
                val b = bytes!![index]
                index++
                value = value + b + 2
            }
        }
    }
}
