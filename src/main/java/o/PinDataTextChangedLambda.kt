/*
 * Passes a string to a one-argument method on the screen's view model, found through reflection,
 * from inside a two-parameter suspend lambda. Every entry point and handler packs its arguments
 * into an array and calls dispatch, which derives a selector from the mixed integers and routes
 * the array to one of four handlers. createContinuation copies the lambda together with the
 * supplied value, startState creates a copy and runs it, createState repacks its arguments and
 * dispatches again, and runSuspended makes the reflective call. The value travels from create to
 * the suspended body in savedString. The handlers share the counters stateEcb and stateCbc, each
 * advanced from the other modulo 128.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.AndroidViewModel
import java.lang.reflect.Method
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda that hands a string to a reflected method on the view model of [PinDataFragmentBase].
 */
@Suppress(
    "BigChunk",
    "FuncTooLong",
    "ForbiddenComment",
    "ClassName",
    "UNCHECKED_CAST"
)
internal class PinDataTextChangedLambda(private val screen: PinDataFragmentBase, continuation: Continuation<*>?) :
    SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    @Suppress("BigChunk", "FuncTooLong", "ForbiddenComment")
    companion object {
        /**
         * Gives decodeName its seed at index 19 and the per-character deltas that follow the
         * cursor.
         */
        @JvmStatic
        private val stringTable: ByteArray = byteArrayOf()

        @JvmStatic
        private val seed: Int = 121

        /**
         * The counters start at 0 and 1 and are only raised by small constants before the modulo,
         * so they stay in 0..127.
         */
        @JvmStatic
        private var stateEcb: Int = 0

        @JvmStatic
        private var stateCbc: Int = 1


        /**
         * Picks the handler from the mix of the arguments.
         */
        @JvmStatic
        @Suppress(
            "StrictMath",
            "EmptyRange",
            "IMPLICIT_CAST_FROM_DOUBLE",
            "IMPLICIT_CAST_TO_ANY",
            "IMPLICIT_CAST_TO_CHAR",
            "ForbiddenComment",
            "LargeClass",
            "LongMethod",
            "MagicNumber",
            "MaxLineLength",
            "STATEMENT_SEPARATOR",
            "UNNECESSARY_TYPE_CHECK",
            "UNUSED_ANONYMOUS_PARAMETER",
            "TooGenericExceptionThrown",
            "VariableNaming",
            "UselessCallOnCollection",
        )
        /**
         * Selector values 1, 2 and 3 pick createContinuation, createState and startState. Any
         * other value, including values produced by Int overflow, goes to runSuspended.
         */
        fun dispatch(
            paramA: Int,
            paramB: Int,
            os: Array<Any?>,
            paramC: Int,
            paramD: Int,
            paramE: Int,
            paramF: Int,
        ): Any? {
            // notP3, notP4 and notP5 are bitwise mixes of paramA, paramD and paramF; they enter
            // sum3 and the selector with matching weights of opposite sign.
            val notP1 = paramF.inv()
            val notP2 = paramA.inv()
            val notP3 = (notP2 or paramD).inv() or notP1
            val notP4 = (notP1 or paramD.inv() or paramA).inv() or (notP2 or notP1 or paramD).inv()
            val notP5 = (paramD or paramA).inv() or (paramF or paramA).inv()
            // sum1 is squared into sum2 and sum3 is squared into sum, so every argument reaches
            // the selector through a nonlinear term, and all products wrap on overflow.
            val sum1 = paramF + paramA + paramB + (-1520811122 * paramE) + (1880343047 * paramC)
            val sum2 = ((sum1 * sum1))
            val sum3 = (((-660833811 * paramF) - 1995073173 +
                    (paramA * -660833531) +
                    (notP3 * -140) +
                    (notP4 * 140) +
                    (notP5 * 140) +
                    (paramB * -660833671) +
                    (paramE * 644061726) +
                    (paramC * -2012083377) +
                    (sum2 * -1027145728)))
            val sum = ((sum3 * sum3))
            return when (((-88056299 * paramF) -
                    1254686720 +
                    (875799021 * paramA) +
                    (-481927660 * notP3) +
                    (481927660 * notP4) +
                    (481927660 * notP5) +
                    (393871360 * paramB) +
                    (-206831616 * paramE) +
                    (408289280 * paramC) +
                    (-683737088 * sum2) +
                    (sum * 814809088))) {
                1 -> createContinuation(os)
                2 -> createState(os)
                3 -> startState(os)
                else -> runSuspended(os)
            }
        }

        @JvmStatic
        private fun startState(os: Array<Any?>): Any? {
            val objects = arrayOfNulls<Any>(2)
            // Expects [lambda, name, continuation]. create makes a fresh lambda that holds name,
            // and the pair [fresh lambda, success(Unit)] is dispatched with the same fixed
            // constants that invokeSuspend uses.
            val lambda = os[0] as PinDataTextChangedLambda
            val name = os[1] as String?
            val continuation = os[2] as Continuation<*>
            val state = stateCbc
            // The and plus the or of stateCbc with 0x6f reduces to stateCbc + 0x6f; from the
            // initial 1 this stores 112 in stateEcb.
            val next = (state and 0x6f) + (state or 0x6f)
            stateEcb = next % 128
            objects[0] = lambda.create(name, continuation) as PinDataTextChangedLambda
            objects[1] = Result.success(Unit)
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            val startUptime = Process.getStartUptimeMillis().toInt()
            val uptime = SystemClock.uptimeMillis().toInt()
            val result = dispatch(-1187108333, startUptime, objects, Process.getStartElapsedRealtime().toInt(), maxMemory, uptime, 1187108333)
            val state2 = stateCbc
            val masked = state2 and 0x55
            // Twice (s or 0x55) minus the differing bits equals s + 0x55; from stateCbc 1 this
            // gives 86, which is even, so result is returned.
            val next2 = (((state2 xor 0x55) or masked) shl 1) - ((state2 or 0x55) and masked.inv())
            stateEcb = next2 % 128
            if (next2 % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }

        @JvmStatic
        private fun createState(os: Array<Any?>): Any? {
            // Checks the types of [lambda, name, continuation] through casts and repacks them,
            // then dispatches with the constants emitString uses, with a fresh Random value among
            // the varying inputs.
            val objects = arrayOfNulls<Any>(3)
            objects[0] = os[0] as PinDataTextChangedLambda
            val name = os[1]
            val continuation = os[2]
            val state = stateCbc
            // This reduces to stateCbc + 0x41; from 1 it stores 66 in stateEcb.
            val next = ((state or 0x41) shl 1) - (-((state.inv() and 0x41) or (state and 0x41.inv()))).inv() - 1
            stateEcb = next % 128
            objects[1] = name as String?
            objects[2] = continuation as Continuation<*>?
            val priority = Thread.currentThread().priority
            val startUptime = Process.getStartUptimeMillis().toInt()
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val result = dispatch(2112976166, startUptime, objects, Random().nextInt(), priority, totalMemory, -2112976163)
            val state2 = stateEcb
            // mixed is stateEcb xor 0x21 and doubled is twice the shared bits, so the final
            // expression equals mixed plus doubled, which is stateEcb + 0x21.
            val mixed = (state2 and 0x21.inv()) or (state2.inv() and 0x21)
            val doubled = -(-((state2 and 0x21) shl 1))
            val next2 = ((mixed or doubled) shl 1) - (doubled xor mixed)
            stateCbc = next2 % 128
            return result
        }

        @JvmStatic
        private fun createContinuation(os: Array<Any?>): Any? {
            // Builds the continuation that create returns: a new lambda on the same screen, tied
            // to the given completion, with the incoming value kept in savedString for
            // runSuspended.
            val lambda = os[0] as PinDataTextChangedLambda
            val value = os[1]
            val continuation = os[2] as Continuation<*>?
            val copy = PinDataTextChangedLambda(lambda.screen, continuation)
            var state = stateCbc
            // This reduces to stateCbc + 0x47; from 1 it gives 72, which is even, so the copy is
            // returned.
            val next = (((state xor 0x47) or (state and 0x47)) shl 1) - ((state and 0x47.inv()) or (state.inv() and 0x47))
            stateEcb = next % 128
            val parity = next % 2
            copy.savedString = value
            val result: Continuation<Any?> = copy
            if (parity != 0) {
                throw ArithmeticException("/ by zero")
            }
            // stateEcb is then overwritten with the original stateCbc plus 105, modulo 128; from 1
            // that is 106.
            state += 105
            stateEcb = state % 128
            return result
        }

        @JvmStatic
        private fun runSuspended(os: Array<Any?>): Any? {
            // Expects [lambda, Result]. getOrThrow rethrows a failure passed in by the coroutine
            // machinery before any other work is done.
            val lambda = os[0] as PinDataTextChangedLambda
            val result = os[1]
            val state = stateEcb
            // Twice (s or 5) minus (s xor 5) reduces to stateEcb + 5.
            val next = ((state or 5) shl 1) - ((state.inv() and 5) or (state and 5.inv()))
            stateCbc = next % 128
            if (next % 2 == 0) {
                (result as Result<Any?>).getOrThrow()
                throw ArithmeticException("/ by zero")
            } else {
                (result as Result<Any?>).getOrThrow()
            }
            // savedString was set by createContinuation and is passed as the single argument; a
            // null string is passed through unchanged.
            val name = lambda.savedString as String?
            val model: AndroidViewModel = lambda.screen.getViewModel()
            val state2 = stateCbc
            // This reduces to stateCbc + 0x1f, and its parity picks which of the two lookup blocks
            // runs.
            val next2 = (state2 xor 0x1f) + ((state2 and 0x1f) shl 1)
            stateEcb = next2 % 128
            if (next2 % 2 != 0) {
                try {
                    val args = arrayOf<Any?>(name)
                    // Both blocks look up the same key and resolve with the same seed index, key
                    // and single String parameter type. They differ only in how the first three
                    // arguments to resolveMethod are computed.
                    var method: Any? = genXor.getCachedMethod(-692028502)
                    if (method == null) {
                        val first = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val second = 29 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
                        // View.resolveSizeAndState(0, 0, 0) returns 0 because the spec mode is
                        // unspecified, so third is 15235.
                        val third = 15235 - View.resolveSizeAndState(0, 0, 0)
                        val seedByte = stringTable[19]
                        val out = arrayOfNulls<Any>(1)
                        // Entry 19 serves as every seed, and the decoded name lands in out[0].
                        decodeName(seedByte.toInt(), seedByte, seedByte.toShort(), out)
                        method = genXor.resolveMethod(first, second, third, -578866278, false, out[0] as String?, arrayOf<Class<*>>(String::class.java))
                    }
                    (method as Method).invoke(model, *args)
                } catch (e: Throwable) {
                    // Report the exception raised by the reflected method itself.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                throw NullPointerException()
            }
            try {
                val args = arrayOf<Any?>(name)
                var method: Any? = genXor.getCachedMethod(-692028502)
                if (method == null) {
                    val first = (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar()
                    val second = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 30
                    // TextUtils.getOffsetAfter on an empty string at offset 0 returns 0, so third
                    // is again 15235.
                    val third = TextUtils.getOffsetAfter("", 0) + 15235
                    val seedByte = stringTable[19]
                    val out = arrayOfNulls<Any>(1)
                    decodeName(seedByte.toInt(), seedByte, seedByte.toShort(), out)
                    method = genXor.resolveMethod(first, second, third, -578866278, false, out[0] as String?, arrayOf<Class<*>>(String::class.java))
                }
                (method as Method).invoke(model, *args)
            } catch (e: Throwable) {
                // Report the exception raised by the reflected method itself.
                val cause = e.cause
                // A Throwable without a cause, such as a failed lookup, is rethrown unchanged.
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The body finishes without a suspension point, so completion is reported by returning
            // Unit.
            val unit = Unit
            val state3 = stateEcb
            // This has the same shape as the second step in createState and equals stateEcb +
            // 0x3b.
            val mixed = (state3 and 0x3b.inv()) or (state3.inv() and 0x3b)
            val doubled = -(-((state3 and 0x3b) shl 1))
            val next3 = ((mixed or doubled) shl 1) - (doubled xor mixed)
            stateCbc = next3 % 128
            if (next3 % 2 == 0) {
                throw NullPointerException()
            }
            return unit
        }

        /**
         * Builds a name of lengthSeed*2 + 18 bytes. The first byte is valueSeed*4 + 114, and each
         * later byte is the previous one minus the table entry at the cursor plus 6; the cursor
         * starts at offsetSeed*4 + 4 and moves one entry per byte.
         */
        @JvmStatic
        private fun decodeName(lengthSeed: Int, valueSeed: Byte, offsetSeed: Short, os: Array<Any?>) {
            val start = valueSeed * 4 + 114
            val table = stringTable
            var cursor = offsetSeed * 4 + 4
            val doubled = lengthSeed * 2
            val name = ByteArray(doubled + 18)
            val last = doubled + 17
            run decode@{
                var delta: Int
                var index: Int
                var nameIndex: Int
                if (table == null) {
                    delta = last
                    index = cursor
                    nameIndex = 0
                } else {
                    nameIndex = 0
                    name[nameIndex] = start.toByte()
                    if (nameIndex == last) {
                        return@decode
                    }
                    delta = table[cursor].toInt()
                    nameIndex++
                    index = cursor
                    cursor = start
                }
                while (true) {
                    index++
                    cursor = cursor + -delta + 6
                    name[nameIndex] = cursor.toByte()
                    // Stops after writing index last, the final slot of name.
                    if (nameIndex == last) {
                        break
                    }
                    delta = table[index].toInt()
                    nameIndex++
                }
            }
            // ISO-8859-1 turns each byte into exactly one character, using its low 8 bits.
            os[0] = String(name, Charsets.ISO_8859_1)
        }
    }

    /**
     * Holds the value passed to create until runSuspended reads it; it is typed Any? and cast to
     * String? when used.
     */
    private var savedString: Any? = null

    /**
     * Hands [this, result] to dispatch with the same fixed constants as startState, together with
     * the varying memory and uptime values.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val os = arrayOf<Any?>(this, result)
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val startUptime = Process.getStartUptimeMillis().toInt()
        val uptime = SystemClock.uptimeMillis().toInt()
        return dispatch(-1187108333, startUptime, os, Process.getStartElapsedRealtime().toInt(), maxMemory, uptime, 1187108333)
    }

    /**
     * Packs [this, message, continuation] and dispatches with the constants that createState also
     * uses.
     */
    private fun emitString(message: String, continuation: Continuation<in Unit>): Any? {
        val os = arrayOf<Any?>(this, message, continuation)
        val priority = Thread.currentThread().priority
        val startUptime = Process.getStartUptimeMillis().toInt()
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        return dispatch(2112976166, startUptime, os, Random().nextInt(), priority, totalMemory, -2112976163)
    }

    /**
     * Entry point of a two-argument suspend lambda; it forwards [this, value, completion] with
     * process and thread values as the varying inputs.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val os = arrayOf<Any?>(this, value, completion)
        val startUptime = Process.getStartUptimeMillis().toInt()
        val myPid = Process.myPid()
        val threadId = Thread.currentThread().id.toInt()
        return dispatch(-2057678839, myPid, os, Thread.activeCount(), startUptime, threadId, 2057678841)
    }

    /**
     * The result is cast to Continuation<Unit>, so the handler picked must return a new lambda;
     * createContinuation is the handler that builds one.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val os = arrayOf<Any?>(this, value, completion)
        val myUid = Process.myUid()
        val myTid = Process.myTid()
        val activeCount = Thread.activeCount()
        return dispatch(-1780105021, myTid, os, Process.myPid(), myUid, activeCount, 1780105022) as Continuation<Unit>
    }
}
