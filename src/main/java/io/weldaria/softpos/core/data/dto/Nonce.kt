/*
 * Wraps a nonce string as a serializable value whose equality and hash depend only on that string,
 * and whose text form places the nonce between a prefix and a suffix built at runtime by the
 * companion's decode routine. The companion holds a character table and a separator, which its
 * init block sets before decode can be reached. Decode passes both through methods fetched from
 * MethodCache and called by reflection. It then maps the input characters in pairs through the
 * table and masks every output character. Errors raised inside reflected calls reach callers as
 * their underlying cause.
 */
package io.weldaria.softpos.core.data.dto

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method
import kotlinx.serialization.Serializable
import runtime.CipherState
import runtime.MethodCache

/**
 * The kotlinx.serialization plugin builds a serializer from the primary constructor, so the
 * private nonce property is still written and read under its own name.
 */
@Serializable
data class Nonce(
    private val nonce: String
) {
    /**
     * The property is private, so this accessor is how callers read the raw nonce.
     */
    fun nonceValue() = nonce

    override fun toString(): String {
        // The prefix length is KeyEvent.keyCodeFromString of an empty string plus 12, so it
        // follows whatever code that platform lookup returns.
        val prefixLength = KeyEvent.keyCodeFromString("") + 12
        val maxVolume = AudioTrack.getMaxVolume()
        // The key is 127 minus the sign of the maximum AudioTrack volume: a positive volume gives
        // 126 and a zero volume gives 127.
        val prefixKey = (127 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toByte()
        // Interning lets repeated toString calls share one String instance for the prefix.
        val prefix = decode(prefixLength, charArrayOf(), prefixKey).intern()
        val builder = StringBuilder(prefix).append(nonce)
        // A zero size with a zero, unspecified measure spec resolves to zero, so the suffix length
        // is 1 and decode takes its odd-length path for that single character.
        val suffixLength = 1 - View.resolveSizeAndState(0, 0, 0)
        // Any fade duration below 65536 shifts right by 16 to zero, which gives a key of 113.
        val suffixKey = (113 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toByte()
        return builder.append(decode(suffixLength, charArrayOf('\u3624'), suffixKey).intern()).toString()
    }

    override fun hashCode(): Int {
        // The hash uses only the nonce, so it stays consistent with equals below.
        return nonce.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Nonce) return false

        // Two instances are equal exactly when their nonce strings are equal.
        return nonce == other.nonce
    }

    companion object {
        /**
         * The table is nullable so decode can skip the table pass. Init sets it to an empty array,
         * which leaves that pass nothing to transform.
         */
        private var cipherTable: CharArray? = null
        /**
         * The code of this separator is the argument from which decode derives the table width.
         */
        private var separator: Char = '\u0000'

        init {
            // This runs once, when the companion is first loaded, so the table and separator are
            // set before toString can call decode.
            initCipherTable()
        }

        @JvmStatic
        internal fun initCipherTable() {
            // Because the function is internal and JvmStatic, other code in the module can reset
            // these two fields.
            this.cipherTable = charArrayOf()
            this.separator = ','
        }

        // Failures of reflected calls surface as their cause when there is one.
        private inline fun <T> unwrapInvocation(block: () -> T): T =
            try {
                block()
            } catch (e: Throwable) {
                // Method.invoke wraps a target's exception in InvocationTargetException.
                // Rethrowing the cause restores the original exception, and the caught exception
                // is thrown when there is no cause.
                throw e.cause ?: e
            }

        // Decodes an obfuscated string: the cipher table and its width are first passed through
        // reflected helpers, then input characters are mapped pairwise through the table and
        // every result is XOR-masked.
        private fun decode(length: Int, input: CharArray, key: Byte): String {
            // A fresh state per call keeps pair positions and row and column values from carrying
            // over between calls. The branches below read firstRow, secondRow and the columns
            // without setting them in this method.
            val state = CipherState()
            var table = cipherTable
            if (table != null) {
                // Working on a copy leaves the shared cipherTable unchanged. Each character is
                // replaced by the Char that a reflected helper returns for its code.
                val decodedTable = CharArray(table.size)
                for (index in table.indices) {
                    val encoded = table[index]
                    decodedTable[index] = unwrapInvocation {
                        // A cached method is reused by its id, and loadMethod is reached only when
                        // the cache has none.
                        val method = MethodCache.cachedMethod(217411128)
                            ?: MethodCache.loadMethod(
                                Color.red(0).toChar(),
                                20 - (ViewConfiguration.getTapTimeout() shr 16),
                                Drawable.resolveOpacity(0, 0) + 9231,
                                122299912, false, "",
                                arrayOf<Class<*>>(Integer.TYPE)
                            )
                        (method as Method).invoke(null, encoded.code) as Char
                    }
                }
                table = decodedTable
            }
            // The width is the code of the Char returned for the separator. Every row times width
            // plus column index below depends on it.
            val width = unwrapInvocation {
                val method = MethodCache.cachedMethod(217411128)
                    ?: MethodCache.loadMethod(
                        TextUtils.getOffsetAfter("", 0).toChar(),
                        19 - MotionEvent.axisFromString(""),
                        9231 - ((Process.getThreadPriority(0) + 20) shr 6),
                        122299912, false, "",
                        arrayOf<Class<*>>(Integer.TYPE)
                    )
                (method as Method).invoke(null, separator.code) as Char
            }.code

            val output = CharArray(length)
            val pairedLength: Int
            // An odd length leaves one trailing character, which only has the key subtracted. For
            // example, length 5 pairs indices 0-1 and 2-3 and handles index 4 alone.
            if (length % 2 != 0) {
                pairedLength = length - 1
                output[pairedLength] = (input[pairedLength].code - key).toChar()
            } else {
                pairedLength = length
            }
            if (pairedLength > 1) {
                state.index = 0
                while (state.index < pairedLength) {
                    state.first = input[state.index]
                    state.second = input[state.index + 1]
                    // An identical pair skips the table and has the key subtracted from both
                    // characters.
                    if (state.first == state.second) {
                        output[state.index] = (state.first.code - key).toChar()
                        output[state.index + 1] = (state.second.code - key).toChar()
                    } else {
                        // The reflected call receives the state and the width, and its result is
                        // compared with state.secondColumn to choose a branch.
                        val column = unwrapInvocation {
                            var method = MethodCache.cachedMethod(1422310402)
                            if (method == null) {
                                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                method = MethodCache.loadMethod(
                                    (55670 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)).toChar(),
                                    TextUtils.indexOf("", "") + 56,
                                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 19756,
                                    1601827890, false, "",
                                    arrayOf<Class<*>>(
                                        Any::class.java, Any::class.java, Integer.TYPE, Any::class.java,
                                        Any::class.java, Integer.TYPE, Any::class.java, Any::class.java, Integer.TYPE,
                                        Any::class.java, Any::class.java, Integer.TYPE, Any::class.java
                                    )
                                )
                            }
                            (method as Method).invoke(
                                null,
                                state, state, width, state, state, width, state,
                                state, width, state, state, width, state
                            ) as Int
                        }
                        if (column == state.secondColumn) {
                            // Both characters share a column.
                            val firstIndex = unwrapInvocation {
                                var method = MethodCache.cachedMethod(-1337618216)
                                if (method == null) {
                                    val maxVolume = AudioTrack.getMaxVolume()
                                    val elapsedRealtime = SystemClock.elapsedRealtime()
                                    method = MethodCache.loadMethod(
                                        ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar(),
                                        (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 41,
                                        22771 - Color.argb(0, 0, 0, 0),
                                        -1141188376, false, "",
                                        arrayOf<Class<*>>(
                                            Any::class.java, Any::class.java, Integer.TYPE, Integer.TYPE,
                                            Any::class.java, Any::class.java, Integer.TYPE, Integer.TYPE, Any::class.java,
                                            Integer.TYPE, Any::class.java
                                        )
                                    )
                                }
                                (method as Method).invoke(
                                    null,
                                    state, state, width, width, state, state,
                                    width, width, state, width, state
                                ) as Int
                            }
                            // Table positions are row-major: with width 5, row 2 and column 3 give
                            // index 13.
                            val secondIndex = state.secondRow * width + state.secondColumn
                            output[state.index] = table!![firstIndex]
                            output[state.index + 1] = table[secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            // Both characters share a row: step one column back, wrapping around.
                            state.firstColumn = (state.firstColumn + width - 1) % width
                            // Adding the width before subtracting 1 keeps the result non-negative:
                            // with width 5, column 0 becomes 4.
                            state.secondColumn = (state.secondColumn + width - 1) % width
                            val firstIndex = state.firstRow * width + state.firstColumn
                            val secondIndex = state.secondRow * width + state.secondColumn
                            output[state.index] = table!![firstIndex]
                            output[state.index + 1] = table[secondIndex]
                        } else {
                            // Different rows and columns: swap the columns.
                            val firstIndex = state.firstRow * width + state.secondColumn
                            // With width 5, rows 0 and 2 and columns 1 and 3 give indices 0*5+3=3
                            // and 2*5+1=11.
                            val secondIndex = state.secondRow * width + state.firstColumn
                            output[state.index] = table!![firstIndex]
                            output[state.index + 1] = table[secondIndex]
                        }
                    }
                    // The index advances by one pair and stops at pairedLength, so the odd tail
                    // set earlier is never overwritten.
                    state.index += 2
                }
            }
            for (index in 0 until length) {
                // The mask covers every position, including the odd tail and the pairs that only
                // had the key subtracted.
                output[index] = (output[index].code xor 0x359a).toChar()
            }
            return String(output)
        }
    }
}
