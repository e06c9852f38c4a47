/*
 * Holds a serializable status flag and gives it a text form assembled at run time rather than from
 * literal strings. toString asks the companion's decodeChars for a prefix and a suffix and places
 * the status between them. decodeChars reads the shared wchars table, maps each char through a
 * method fetched from MethodCache, copies a slice, transforms it char by char under a mask, then
 * may rotate, reverse and shift it. Each result goes back through a one-slot array, so a call must
 * finish before its slot is read.
 */
package io.weldaria.softpos.core.data.dto

import android.graphics.Color
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import guard.DecodeState
import guard.MethodCache
import kotlinx.serialization.Serializable
import java.lang.reflect.Method

/**
 * Only the single status property takes part in serialization and in the generated equals,
 * hashCode and copy.
 */
@Serializable
data class BaselineResponseData(val status: Boolean) {

    /**
     * Builds prefix, status and suffix in that order, so a true flag shows as the decoded prefix,
     * then true, then the decoded suffix.
     */
    override fun toString(): String {
        val status = this.status
        // decodeChars returns nothing and writes into out[0], so a fresh one-element array is made
        // for each piece and cast to String after the call.
        val prefix = arrayOfNulls<Any>(1)
        decodeChars(byteArrayOf(1, 1, 0, 0, 1, 1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0), intArrayOf(), false, prefix)
        // intern hands back the canonical pooled instance of the decoded text, so repeated calls
        // share one string object.
        val builder = StringBuilder((prefix[0] as String).intern()).append(status)
        val suffix = arrayOfNulls<Any>(1)
        decodeChars(byteArrayOf(1), intArrayOf(), false, suffix)
        return builder.append((suffix[0] as String).intern()).toString()
    }

    companion object {
        /**
         * Shared source table for every decodeChars call; each call reads it fresh and maps it
         * into a new array without changing it.
         */
        private val wchars = charArrayOf(
        )

        // Rebuilds an encoded string from the shared char table: maps the table through a
        // reflected method, takes a slice, decodes it by the mask, then rotates, reverses and
        // shifts it as the parameters say. The result is stored in out[0].
        private fun decodeChars(mask: ByteArray?, params: IntArray, reverse: Boolean, out: Array<Any?>) {
            // One mutable cursor serves the mask loop, the reverse loop and the shift loop, so
            // each loop resets state.index to 0 before it starts.
            val state = DecodeState()
            // params is read by position as offset, length, shift and rotation, so callers must
            // pass them in that order.
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var source: CharArray = wchars
            val mapped = CharArray(source.size)
            // Every table entry is mapped before slicing, so the whole table is processed even
            // when only a short slice is used.
            for (i in source.indices) {
                mapped[i] = try {
                    // The looked-up Method is reused when found in the cache; otherwise it is
                    // loaded from arguments computed by platform calls.
                    var method: Any? = MethodCache.find(-1471693653)
                    if (method == null) {
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        method = MethodCache.load(
                            (61456 - TextUtils.lastIndexOf("", '0')).toChar(),
                            18 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                            14757 - KeyEvent.keyCodeFromString(""), -1543965541, false, "",
                            arrayOf<Class<*>>(Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, source[i].code) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps a thrown error in InvocationTargetException, so
                    // rethrowing the cause surfaces the invoked method's own exception.
                    throw e.cause ?: e
                }
            }
            source = mapped
            var result = CharArray(length)
            // Copies length chars starting at offset; offset plus length must stay within the
            // table, or arraycopy throws.
            System.arraycopy(source, offset, result, 0, length)
            if (mask != null) {
                val decoded = CharArray(length)
                state.index = 0
                var previous = '\u0000'
                while (state.index < length) {
                    val index = state.index
                    val current = result[state.index]
                    // The mask byte picks the transform for each position: 1 uses the first cached
                    // method, and any other value uses the second.
                    if (mask[state.index] == 1.toByte()) {
                        decoded[index] = try {
                            var method: Any? = MethodCache.find(-1291300631)
                            if (method == null) {
                                val first = (Color.red(0) + 64066).toChar()
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                method = MethodCache.load(
                                    first,
                                    (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 6,
                                    9269 - ExpandableListView.getPackedPositionChild(0L), -1195960103, false, "",
                                    arrayOf<Class<*>>(Int::class.java, Int::class.java)
                                )
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        decoded[index] = try {
                            var method: Any? = MethodCache.find(1117981500)
                            if (method == null) {
                                method = MethodCache.load(
                                    (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                                    View.resolveSize(0, 0) + 31, 12001 - TextUtils.indexOf("", '0', 0),
                                    1226588940, false, "",
                                    arrayOf<Class<*>>(Int::class.java, Int::class.java)
                                )
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    previous = decoded[state.index]
                    // Advances state.index
                    try {
                        var method: Any? = MethodCache.find(1514651396)
                        if (method == null) {
                            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val first = (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1).toChar()
                            val second = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 20
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            method = MethodCache.load(
                                first, second,
                                7697 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
                                1375270708, false, "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result = decoded
            }
            // Rotates left by rotation places: with length 5 and rotation 2, split is 3, and abcde
            // becomes cdeab.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, result, split, rotation)
                System.arraycopy(copy, rotation, result, 0, split)
            }
            // Reversal runs after rotation, so the order of these steps changes the result: cdeab
            // becomes baedc.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = result[length - state.index - 1]
                    state.index++
                }
                result = reversed
            }
            // Lowers each char code by the shift amount; with shift 3, the char d becomes a.
            if (shift > 0) {
                state.index = 0
                while (state.index < length) {
                    result[state.index] = result[state.index] - params[2]
                    state.index++
                }
            }
            // Passes the finished chars out through the caller's array as a new String.
            out[0] = String(result)
        }
    }
}
