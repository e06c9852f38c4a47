/*
 * Reads a Boolean from the screen's view model by calling a method found through reflection, and
 * exposes it as a no-argument function. invoke and queryFlag each put the lambda into a
 * one-element array and call dispatch with their own mix of fixed constants and runtime values.
 * dispatch folds those values into a selector and sends the array either to checkFlag, which
 * re-enters through queryFlag, or to readFlag, which makes the reflective call. All handlers share
 * the counters stateEcb and stateCbc: each handler reads one, adds a constant and stores the sum
 * modulo 128 in the other.
 */
package o

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.view.ViewConfiguration
import androidx.lifecycle.AndroidViewModel
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda

/**
 * Lambda that reads a boolean flag from the view model of [PinDataFragmentBase] through a reflected method.
 */
internal class PinDataModelFlagLambda(private val screen: PinDataFragmentBase) : Lambda<Any?>(0), Function0<Any?> {

    @Suppress("BigChunk", "FuncTooLong", "ForbiddenComment")
    companion object {
        /**
         * Supplies decodeName with its seed byte, read at a fixed index, and the per-character
         * deltas that follow the cursor.
         */
        @JvmStatic
        private val stringTable: ByteArray = byteArrayOf()

        @JvmStatic
        private val seed: Int = 193

        /**
         * Starting from 0 and 1 and only ever raised by small constants, the counters stay
         * non-negative, so the modulo keeps them in 0..127.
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
         * All arithmetic wraps on Int overflow, so the selector depends on the exact argument
         * values. Only a selector of exactly 1 reaches readFlag; every other value goes to
         * checkFlag.
         */
        fun dispatch(
            paramA: Int,
            paramB: Int,
            paramC: Int,
            os: Array<Any?>,
            paramD: Int,
            paramE: Int,
            paramF: Int,
        ): Any? {
            val notP1 = paramC.inv()
            val notP2 = paramD.inv()

            // sub1, sub2 and sub3 are bitwise mixes of paramB, paramC and paramD, and each enters
            // sum7 and the selector with weights of matching size.
            val sub1 = paramB or notP1 or notP2
            val sub2 = (paramD or notP1).inv()
            val sub3 = (notP1 or notP2).inv() or paramB.inv()
            // sum5 is squared into sum6, and sum7 is squared again in the selector, so every
            // argument reaches the selector through a nonlinear term.
            val sum5 = paramB + paramC + paramE + (-1537480081 * paramF) + (-1176924877 * paramA)
            val sum6 = sum5 * sum5
            val sum7 = (paramB * 1018573086) +
                    1206756779 +
                    (paramC * 1018572224) +
                    (sub1 * -431) +
                    (sub2 * 431) +
                    (sub3 * 431) +
                    (paramE * 1018572655) +
                    (paramF * -758184159) +
                    (paramA * -595421667) +
                    (sum6 * -1647378432)
            val selector = (-324914750 * paramB) -
                    1179058176 +
                    (-1443770816 * paramC) +
                    (1588055615 * sub1) +
                    (sub2 * -1588055615) +
                    (-1588055615 * sub3) +
                    (1263140864 * paramE) +
                    (1226178560 * paramF) +
                    (-1044512768 * paramA) +
                    (1201733632 * sum6) +
                    (sum7 * sum7 * 1518272512)

            return if (selector != 1) {
                checkFlag(os)
            } else {
                readFlag(os)
            }
        }


        @JvmStatic
        private fun checkFlag(os: Array<Any?>): Any? {
            // os[0] must be the PinDataModelFlagLambda that called dispatch; any other type fails
            // with ClassCastException.
            val component = os[0] as PinDataModelFlagLambda
            val state = stateEcb
            // The expression equals twice (state or 0x31) minus (state xor 0x31), which is state +
            // 0x31; from stateEcb 0 this gives 49, stored in stateCbc.
            val next = (((state xor 0x31) or (state and 0x31)) shl 1) -
                    (-((state.inv() and 0x31) or (state and 0x31.inv()))).inv() - 1
            stateCbc = next % 128
            // An odd sum, as in the 49 example, returns the Boolean from queryFlag, which calls
            // dispatch again with its own arguments.
            if (next % 2 != 0) {
                return component.queryFlag()
            }
            component.queryFlag()
            throw NullPointerException()
        }

        @JvmStatic
        private fun readFlag(os: Array<Any?>): Any? {
            val component = os[0] as PinDataModelFlagLambda
            // masked plus mixed reduces to stateCbc + 0x67; from the initial 1 this gives 104,
            // stored in stateEcb.
            val state = stateCbc
            val masked = state and 0x67
            val mixed = (state xor 0x67) or masked
            val next = (masked and mixed) + (mixed or masked)
            stateEcb = next % 128
            val model: AndroidViewModel = component.screen.getViewModel()
            val flag: Boolean
            try {
                // The method is looked up by key first, and is only rebuilt through resolveMethod
                // when that lookup returns null.
                var method: Any? = genXor.getCachedMethod(1132275429)
                if (method == null) {
                    // The three leading arguments come from platform calls: Color.green(0) is 0,
                    // so second is 30, and third is 15236 minus the sign of uptimeMillis.
                    val first = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
                    val second = Color.green(0) + 30
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val third = 15236 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                    // Entry 20 serves as all three seeds, and decodeName writes the method name
                    // into out[0].
                    val seedByte = stringTable[20]
                    val out = arrayOfNulls<Any>(1)
                    decodeName(seedByte, seedByte, seedByte.toShort(), out)
                    method = genXor.resolveMethod(first, second, third, 1220701909, false, out[0] as String?, arrayOf<Class<*>>())
                }
                // A target that returns something other than Boolean makes this cast fail inside
                // the try, and the catch rethrows that failure.
                flag = (method as Method).invoke(model) as Boolean
            } catch (e: Throwable) {
                // Report the exception raised by the reflected method itself.
                val cause = e.cause
                // Exceptions without a cause, such as a failed cast or a failed lookup, are
                // rethrown unchanged.
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val state2 = stateEcb
            // This reduces to stateEcb + 0x13; continuing the example, 104 becomes 123, which is
            // odd, so flag is returned.
            val next2 = ((state2 and 0x13.inv()) or (state2.inv() and 0x13)) -
                    (-(-((state2 and 0x13) shl 1))).inv() - 1
            stateCbc = next2 % 128
            if (next2 % 2 == 0) {
                throw NullPointerException()
            }
            return flag
        }

        /**
         * The name has 25 - 3*lengthSeed bytes. Its first byte is valueSeed*4 + 105, and each
         * later byte adds the table entry at the cursor minus one; the cursor starts at
         * offsetSeed*4 + 4 and advances by one per byte.
         */
        @JvmStatic
        private fun decodeName(lengthSeed: Byte, offsetSeed: Byte, valueSeed: Short, os: Array<Any?>) {
            val size = 25 - lengthSeed * 3
            val table = stringTable
            var tableIndex = offsetSeed * 4 + 4
            var value = valueSeed * 4 + 105
            val name = ByteArray(size)
            var nameIndex: Int
            if (table == null) {
                nameIndex = 0
                tableIndex++
                value = value + size - 1
            } else {
                nameIndex = 0
            }
            while (true) {
                name[nameIndex] = value.toByte()
                if (++nameIndex == size) {
                    // ISO-8859-1 maps each byte to exactly one character, so the low 8 bits of
                    // every value become one character of the name.
                    os[0] = String(name, Charsets.ISO_8859_1)
                    return
                }
                val delta = table[tableIndex]
                tableIndex++
                value = value + delta - 1
            }
        }
    }

    override fun invoke(): Any? {
        val os = arrayOf<Any?>(this)
        // Free memory, uid, thread count and priority can change between calls, and they enter the
        // selector together with the fixed pair -1827692020 and 1827692020.
        val myUid = Process.myUid()
        val activeCount = Thread.activeCount()
        val priority = Thread.currentThread().priority
        return dispatch(Runtime.getRuntime().freeMemory().toInt(), -1827692020, 1827692020, os, myUid, activeCount, priority)
    }


    /**
     * The result of dispatch is cast to Boolean, so the handler chosen must return the flag. The
     * priority is read twice and passed as both of the last arguments.
     */
    private fun queryFlag(): Boolean {
        val os = arrayOf<Any?>(this)
        val myUid = Process.myUid()
        val priority = Thread.currentThread().priority
        val samePriority = Thread.currentThread().priority
        return dispatch(Process.getElapsedCpuTime().toInt(), -1683313319, 1683313320, os, myUid, priority, samePriority) as Boolean
    }
}
