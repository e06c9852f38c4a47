/*
 * Holds a serializable lookup result with one nullable transaction_uuid, and gives it value-based
 * equals and hashCode over that field. toString builds its text by wrapping the uuid between a
 * prefix and a suffix, each produced by decodeString from runtime-derived seeds. decodeString
 * walks the input one character at a time. It fetches helper methods through genXor and invokes
 * them reflectively on a shared _CharsToUnicodeWchar cursor. It reads the companion fields that
 * initKeys sets when the companion is first loaded.
 */
package io.weldaria.softpos.core.data.dto

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method
import kotlinx.serialization.Serializable
import decoding._CharsToUnicodeWchar
import decoding.genXor

@Serializable
data class TransactionLookupResponse(
    val transaction_uuid: String? = null
) {
    /**
     * Result is prefix + uuid + suffix. A null uuid is appended by StringBuilder as the text
     * "null", so the method never fails on a missing value.
     */
    override fun toString(): String {
        val transactionUuid = this.transaction_uuid
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The elapsed-time signum (-1, 0 or 1) is added to a constant, so the seed varies by at
        // most one with the clock state.
        val prefixSeed = ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 38186).toChar()
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val prefixOffset = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) - 2015097670
        val prefixResult = arrayOfNulls<Any>(1)
        decodeString(prefixSeed, prefixOffset, charArrayOf(), charArrayOf(), charArrayOf(), prefixResult)
        // intern() returns the pooled canonical instance of the decoded prefix before the uuid is
        // appended.
        val builder = StringBuilder((prefixResult[0] as String).intern()).append(transactionUuid)
        val suffixSeed = (TextUtils.indexOf("", "") + 2294).toChar()
        val suffixOffset = 1270581455 - View.resolveSizeAndState(0, 0, 0)
        val suffixResult = arrayOfNulls<Any>(1)
        decodeString(suffixSeed, suffixOffset, charArrayOf(), charArrayOf('\u5729'), charArrayOf(), suffixResult)
        return builder.append((suffixResult[0] as String).intern()).toString()
    }

    /**
     * Two null uuids both hash to 0, which matches equals treating them as equal.
     */
    override fun hashCode(): Int {
        return this.transaction_uuid?.hashCode() ?: 0
    }

    /**
     * The identity check short-circuits to true; otherwise both the type and uuid must match, and
     * two nulls compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is TransactionLookupResponse) {
                return false
            } else if (this.transaction_uuid != other.transaction_uuid) {
                return false
            }
        }
        return true
    }

    companion object {
        private var xorKeyLong = 0L
        private var hexKey = 0
        private var revKey = '\u0000'

        /**
         * Kotlin runs companion initializers in declaration order, so the zero defaults above are
         * assigned first and initKeys then overwrites them; moving this block above the fields
         * would let the defaults win.
         */
        init {
            initKeys()
        }

        // Decodes an encoded string into result[0] using helper methods resolved through genXor.
        private fun decodeString(
            keySeed: Char,
            tableOffset: Int,
            key: CharArray,
            input: CharArray,
            table: CharArray,
            result: Array<Any?>
        ) {
            val state = _CharsToUnicodeWchar()
            // Working copies are made so the key and table arrays passed by the caller stay
            // unchanged while the loop rewrites entries.
            val keyCopy = CharArray(key.size)
            val tableCopy = CharArray(table.size)
            System.arraycopy(key, 0, keyCopy, 0, key.size)
            System.arraycopy(table, 0, tableCopy, 0, table.size)
            keyCopy[0] = (keyCopy[0].code xor keySeed.code).toChar()
            tableCopy[2] = (tableCopy[2].code + tableOffset).toChar()
            val output = CharArray(input.size)
            // state.length serves as the loop cursor and as the index into both input and output;
            // with empty input the loop never runs and result[0] becomes an empty string.
            state.length = 0

            while (state.length < input.size) {
                val first: Int
                val second: Int
                try {
                    // A null lookup means the helper is not yet available, so genXor.copy builds
                    // it from the computed arguments; either way the value is used as a reflective
                    // Method.
                    var firstMethod: Any? = genXor.hashCode(196383665)
                    if (firstMethod == null) {
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        firstMethod = genXor.copy(
                            (android.os.Process.getGidForName("") + 58517).toChar(),
                            14 - Color.green(0),
                            (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 7625,
                            777089, false, "", arrayOf<Class<*>>(Any::class.java)
                        )
                    }
                    // The helper is static (null receiver) and takes the shared state; its Int
                    // result is used as an index into the table copy.
                    first = (firstMethod as Method).invoke(null, state) as Int
                    var secondMethod: Any? = genXor.hashCode(30757988)
                    if (secondMethod == null) {
                        secondMethod = genXor.copy(
                            (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                            TextUtils.getTrimmedLength("") + 20,
                            7698 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                            174726228, false, "", arrayOf<Class<*>>(Any::class.java)
                        )
                    }
                    second = (secondMethod as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException, so
                    // the cause is rethrown to surface the real failure.
                    throw e.cause ?: e
                }

                // The key index cycles through positions 0 to 3 as the cursor advances, e.g. step
                // 5 reads keyCopy[1].
                val mixed = keyCopy[state.length % 4].code * 32718
                val tableChar = tableCopy[first]
                try {
                    var method: Any? = genXor.hashCode(287133689)
                    if (method == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val maxVolume = AudioTrack.getMaxVolume()
                        method = genXor.copy(
                            (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                            12 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                            11468 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                            446826441, false, "",
                            arrayOf<Class<*>>(Any::class.java, Integer.TYPE, Integer.TYPE)
                        )
                    }
                    (method as Method).invoke(null, state, mixed, tableChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                val mixedSecond = keyCopy[second].code * 32718
                val tableCharSecond = tableCopy[first]
                val decoded: Char
                try {
                    var method: Any? = genXor.hashCode(241579312)
                    if (method == null) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        method = genXor.copy(
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                            (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 21,
                            24441 - View.getDefaultSize(0, 0),
                            98139392, false, "",
                            arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE)
                        )
                    }
                    // This helper returns a Char that becomes the new table entry for this step.
                    decoded = (method as Method).invoke(null, mixedSecond, tableCharSecond.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // Writing back into the table and key means each step depends on all earlier
                // steps, so characters must be decoded strictly in order.
                tableCopy[second] = decoded
                keyCopy[second] = state.character
                val position = state.length
                val inputChar = input[state.length]
                // Each output character is the updated key char XOR the input char XOR values
                // derived from the three companion fields; the final toInt().toChar() keeps only
                // the low 16 bits.
                output[position] = (keyCopy[second].code.toLong() xor inputChar.code.toLong()
                        xor (xorKeyLong xor 0x78c1973502473308L)
                        xor (hexKey.toLong() xor 0x78c1973502473308L).toInt().toLong()
                        xor (revKey.code.toLong() xor 0x78c1973502473308L).toInt().toChar().code.toLong())
                    .toInt().toChar()
                state.length += 1
            }

            // Callers read the String from slot 0 and cast it.
            result[0] = String(output)
        }

        /**
         * Must run before any decodeString call, because the output mixing at each step reads
         * these three fields.
         */
        private fun initKeys() {
            xorKeyLong = 8701402208983790344L
            hexKey = 38220552
            revKey = '\u952f'
        }
    }
}
