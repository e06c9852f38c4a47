/*
 * Builds the kotlinx.serialization serializer for the sealed HttpResultPayload hierarchy,
 * registering thirteen subtypes with their generated serializers under a serial name computed at
 * call time. invoke derives a length and a shift, calls decode to produce that name, then
 * constructs a SealedClassSerializer from it. decode reverses a pair substitution over a table and
 * key held in fields that initCipherData fills during object initialization, so those fields must
 * be set before the first invoke. The counters, table and key live on the single object and are
 * shared by every call.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package io.weldaria.softpos.core.data.remote.proxy

import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import guard.CipherState
import guard.ReflectionCache

internal object HttpResultPayloadSerializerProvider : (() -> KSerializer<HttpPayload.HttpResultPayload>) {
    /**
     * Each counter or seed update takes a sum modulo 128, so values stay in 0..127. Only
     * decodeSeed (in decode) and initSeed (in init) choose a branch. The others only feed each
     * other.
     */
    private var decodeCounter = 0
    private var decodeSeed = 1
    private var invokeSeed = 1
    private var invokeCounter = 0
    /**
     * Read by decode as the substitution table and the key. They hold null and the zero char until
     * initCipherData runs in init.
     */
    private var cipherTable: CharArray? = null
    private var initSeed = 1
    private var cipherKey = 0.toChar()
    private var initCounter = 0

    init {
        // Has to run first, so that decode finds a non-null table and a set key.
        initCipherData()
        // initSeed starts at 1, so seed is 62 and initCounter becomes 62. Because 62 is even, the
        // branch below is not entered.
        val seed = initSeed + 61
        initCounter = seed % 128
        if (seed % 2 != 0) {
            val failure = 3 / 0
        }
    }

    override fun invoke(): KSerializer<HttpPayload.HttpResultPayload> {
        // On the first call invokeCounter is 0, so invokeSeed becomes 121. It is read only by the
        // exit updates further down.
        val entry = invokeCounter + 121
        invokeSeed = entry % 128
        val cpuTime = android.os.Process.getElapsedCpuTime()
        // Uses the sign of the CPU time. A positive time gives 72 - 1 = 71, zero gives 72, and a
        // negative time gives 73.
        val nameLength = 72 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)
        // decode subtracts this shift from every char it copies without table substitution.
        val shift = (110 - TextUtils.getOffsetAfter("", 0)).toByte()
        // A one-slot holder, because decode returns nothing and writes the finished String into
        // slot 0.
        val decoded = arrayOfNulls<Any>(1)
        decode(nameLength, charArrayOf(), shift, decoded)
        // intern returns the pooled String instance equal to the decoded name.
        val serialName = (decoded[0] as String).intern()
        // SealedClassSerializer pairs subclasses and subclassSerializers by index. A new subtype
        // must go into both arrays at the same position, or the class will be linked to the wrong
        // serializer.
        val serializer = SealedClassSerializer(
            serialName = serialName,
            baseClass = HttpPayload.HttpResultPayload::class,
            subclasses = arrayOf(
                HttpPayload.HttpResultPayload.CancelPayload::class,
                HttpPayload.HttpResultPayload.CheckJobPayload::class,
                HttpPayload.HttpResultPayload.DeleteRoomPayload::class,
                HttpPayload.HttpResultPayload.GetReconciliationByUuidPayload::class,
                HttpPayload.HttpResultPayload.GetReconciliationsListPayload::class,
                HttpPayload.HttpResultPayload.GetTransactionByUuid::class,
                HttpPayload.HttpResultPayload.GetTransactionListPayload::class,
                HttpPayload.HttpResultPayload.LogoutPayload::class,
                HttpPayload.HttpResultPayload.PurchasePayload::class,
                HttpPayload.HttpResultPayload.ReconcilePayload::class,
                HttpPayload.HttpResultPayload.RefundPayload::class,
                HttpPayload.HttpResultPayload.ReversalPayload::class,
                HttpPayload.HttpResultPayload.TerminalInfoPayload::class,
            ),
            subclassSerializers = arrayOf(
                HttpPayload.HttpResultPayload.CancelPayload.serializer(),
                HttpPayload.HttpResultPayload.CheckJobPayload.serializer(),
                HttpPayload.HttpResultPayload.DeleteRoomPayload.serializer(),
                HttpPayload.HttpResultPayload.GetReconciliationByUuidPayload.serializer(),
                HttpPayload.HttpResultPayload.GetReconciliationsListPayload.serializer(),
                HttpPayload.HttpResultPayload.GetTransactionByUuid.serializer(),
                HttpPayload.HttpResultPayload.GetTransactionListPayload.serializer(),
                HttpPayload.HttpResultPayload.LogoutPayload.serializer(),
                HttpPayload.HttpResultPayload.PurchasePayload.serializer(),
                HttpPayload.HttpResultPayload.ReconcilePayload.serializer(),
                HttpPayload.HttpResultPayload.RefundPayload.serializer(),
                HttpPayload.HttpResultPayload.ReversalPayload.serializer(),
                HttpPayload.HttpResultPayload.TerminalInfoPayload.serializer(),
            )
        )
        // These counter updates happen after the serializer is built and do not change what is
        // returned.
        val exit = invokeSeed + 99
        invokeCounter = exit % 128
        val bridgeExit = invokeSeed + 105
        invokeCounter = bridgeExit % 128
        return serializer
    }

    // Decodes an obfuscated string with a pair-substitution table; the result is stored in result[0].
    private fun decode(length: Int, encoded: CharArray, shift: Byte, result: Array<Any?>) {
        // Holds the current pair's chars, rows and columns, and the pair index. The same instance
        // is passed to the reflective helpers, which read and write its fields.
        val state = CipherState()
        // Works on a local reference. The decoded table replaces only this local, so cipherTable
        // keeps its original entries for later calls.
        var table = cipherTable
        if (table != null) {
            val size = table.size
            val decodedTable = CharArray(size)
            for (position in 0 until size) {
                val entry = table[position]
                // Maps each entry through a static one-int method. The method is found by
                // ReflectionCache id 217411128, and resolve is only called when the cached lookup
                // returns null.
                val decodedEntry = try {
                    val arguments = arrayOf<Any?>(entry.code)
                    var method = ReflectionCache.cached(217411128)
                    if (method == null) {
                        val resolveChar = View.resolveSize(0, 0).toChar()
                        val resolveOffset = 20 - TextUtils.getOffsetBefore("", 0)
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        method = ReflectionCache.resolve(
                            resolveChar, resolveOffset,
                            (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 9231,
                            122299912, false, "", arrayOf<Class<*>>(Integer.TYPE)
                        )
                    }
                    (method as Method).invoke(null, *arguments) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions thrown by the target in
                    // InvocationTargetException, so rethrowing the cause surfaces the original
                    // error. Throwables without a cause are rethrown unchanged.
                    throw e.cause ?: e
                }
                decodedTable[position] = decodedEntry
            }
            // Only reached when a table exists. Otherwise decodeSeed keeps its previous value for
            // the pair loop.
            val seed = decodeCounter + 13
            decodeSeed = seed % 128
            table = decodedTable
        }
        // The key goes through the same one-int helper as the table entries. Its code is the row
        // width for every table lookup, position = row * key + column.
        val key = try {
            val arguments = arrayOf<Any?>(cipherKey.code)
            val method = ReflectionCache.cached(217411128) ?: ReflectionCache.resolve(
                (android.os.Process.myTid() shr 22).toChar(), 20 - Color.red(0),
                9230 - TextUtils.lastIndexOf("", '0', 0), 122299912, false, "", arrayOf<Class<*>>(Integer.TYPE)
            )
            (method as Method).invoke(null, *arguments) as Char
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val output = CharArray(length)
        val pairLength: Int
        // With an odd length only the last char is left unpaired and is shifted directly. For
        // length 73, pairLength is 72 and output[72] = encoded[72] - shift.
        if (length % 2 != 0) {
            pairLength = length - 1
            output[pairLength] = (encoded[pairLength].code - shift).toChar()
        } else {
            pairLength = length
        }
        // Lengths 0 and 1 skip the pair loop, leaving only the XOR pass below.
        if (pairLength > 1) {
            state.index = 0
            while (state.index < pairLength) {
                val seed = decodeSeed + 99
                decodeCounter = seed % 128
                // With decodeSeed 1 the seed is 100, which is even, so a real pair is read. An odd
                // seed reads the same char twice, which sends the pair into the equal-chars
                // branch.
                if (seed % 2 != 0) {
                    state.first = encoded[state.index]
                    state.second = encoded[state.index]
                } else {
                    state.first = encoded[state.index]
                    state.second = encoded[state.index + 1]
                }
                // Identical chars are not substituted. Both are only shifted back.
                if (state.first == state.second) {
                    output[state.index] = (state.first.code - shift).toChar()
                    output[state.index + 1] = (state.second.code - shift).toChar()
                } else {
                    // The column comes from a thirteen-argument helper that receives the key and
                    // the state. Rows and columns read below are not set earlier in this method,
                    // so they come from the state after these helper calls.
                    val column = try {
                        val arguments = arrayOfNulls<Any>(13)
                        arguments[12] = state
                        arguments[11] = key.code
                        arguments[10] = state
                        arguments[9] = state
                        arguments[8] = key.code
                        arguments[7] = state
                        arguments[6] = state
                        arguments[5] = key.code
                        arguments[4] = state
                        arguments[3] = state
                        arguments[2] = key.code
                        arguments[1] = state
                        arguments[0] = state
                        var method = ReflectionCache.cached(1422310402)
                        if (method == null) {
                            val resolveChar = (55670 - ExpandableListView.getPackedPositionType(0L)).toChar()
                            val resolveOffset = ExpandableListView.getPackedPositionGroup(0L) + 56
                            val complexValue = TypedValue.complexToFloat(0)
                            method = ReflectionCache.resolve(
                                resolveChar, resolveOffset,
                                19756 - (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1),
                                1601827890, false, "",
                                arrayOf<Class<*>>(
                                    Any::class.java, Any::class.java, Integer.TYPE, Any::class.java,
                                    Any::class.java, Integer.TYPE, Any::class.java, Any::class.java, Integer.TYPE,
                                    Any::class.java, Any::class.java, Integer.TYPE, Any::class.java
                                )
                            )
                        }
                        (method as Method).invoke(null, *arguments) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Handles the same-column case. The first output char comes from a second
                    // helper's position, and the second from secondRow and secondColumn.
                    if (column == state.secondColumn) {
                        val position = try {
                            val arguments = arrayOfNulls<Any>(11)
                            arguments[10] = state
                            arguments[9] = key.code
                            arguments[8] = state
                            arguments[7] = key.code
                            arguments[6] = key.code
                            arguments[5] = state
                            arguments[4] = state
                            arguments[3] = key.code
                            arguments[2] = key.code
                            arguments[1] = state
                            arguments[0] = state
                            var method = ReflectionCache.cached(-1337618216)
                            if (method == null) {
                                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                method = ReflectionCache.resolve(
                                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                                    (android.os.Process.myTid() shr 22) + 42,
                                    22771 - (ViewConfiguration.getLongPressTimeout() shr 16), -1141188376,
                                    false, "",
                                    arrayOf<Class<*>>(
                                        Any::class.java, Any::class.java, Integer.TYPE, Integer.TYPE,
                                        Any::class.java, Any::class.java, Integer.TYPE, Integer.TYPE, Any::class.java,
                                        Integer.TYPE, Any::class.java
                                    )
                                )
                            }
                            (method as Method).invoke(null, *arguments) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondPosition = state.secondRow * key.code + state.secondColumn
                        output[state.index] = table!![position]
                        output[state.index + 1] = table[secondPosition]
                    } else if (state.firstRow == state.secondRow) {
                        val rowSeed = decodeSeed + 21
                        decodeCounter = rowSeed % 128
                        state.firstColumn = (state.firstColumn + key.code - 1) % key.code
                        state.secondColumn = (state.secondColumn + key.code - 1) % key.code
                        val firstPosition = state.firstRow * key.code + state.firstColumn
                        val secondPosition = state.secondRow * key.code + state.secondColumn
                        output[state.index] = table!![firstPosition]
                        output[state.index + 1] = table[secondPosition]
                    } else {
                        // Handles the rectangle case, where each char keeps its row and takes the
                        // other's column. With width 5, rows 1 and 3 and columns 2 and 4 give
                        // positions 1*5+4 = 9 and 3*5+2 = 17.
                        val firstPosition = state.firstRow * key.code + state.secondColumn
                        val secondPosition = state.secondRow * key.code + state.firstColumn
                        output[state.index] = table!![firstPosition]
                        output[state.index + 1] = table[secondPosition]
                    }
                }
                // Each pass consumes two encoded chars, so index stays even and below pairLength.
                state.index += 2
            }
        }
        // Runs after all substitution, over every char including an odd tail. It XORs each char
        // with 0x359a, so the order of the two stages cannot be swapped.
        for (position in 0 until length) {
            output[position] = (output[position].code xor 0x359a).toChar()
        }
        // Stores the result in the caller's holder, which invoke then casts to String.
        result[0] = String(output)
    }

    /**
     * Sets an empty table and '*' as the raw key. decode maps both through the reflective helper
     * before using them.
     */
    private fun initCipherData() {
        cipherTable = charArrayOf()
        cipherKey = '*'
    }
}
