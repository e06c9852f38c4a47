/*
 * Holds a serializable response of three optional strings (encrypted data, IV and key), with
 * getters, value-based equals and hashCode, and a toString that splices the fields between text
 * fragments built by decodeString. The companion's init fills keyTable before decodeString can
 * run. decodeString first derives round keys from keyTable through reflectively resolved methods.
 * It then runs each pair of input ints through a 16-round loop whose halves live in one shared
 * CipherState, and returns the first n chars produced.
 */
package io.weldaria.softpos.core.data.dto

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import kotlinx.serialization.Serializable
import runtime.CipherState
import runtime.ReflectionCache
import java.lang.reflect.Method

/**
 * Every field defaults to null, so deserialization accepts a response that lacks any of them.
 */
@Serializable
data class EncryptedResponseModel(
    private val encryptedData: String? = null,
    private val iv: String? = null,
    private val key: String? = null
) {

    /**
     * The properties are private, so these getters are the only way to read the fields from
     * outside.
     */
    fun getEncryptedData() = encryptedData
    fun getIv() = iv
    fun getKey() = key

    override fun toString(): String {
        // Each fragment's length argument is computed from a platform call instead of a literal.
        // The fields appear in the fixed order data, iv, key.
        val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
        val childSign = if (childPosition < 0L) -1 else if (childPosition == 0L) 0 else 1
        return "${decodeString(37 - Color.alpha(0), intArrayOf()).intern()}$encryptedData${decodeString(4 - childSign, intArrayOf()).intern()}$iv${decodeString(6 - (Process.myPid() shr 22), intArrayOf()).intern()}$key${decodeString((ViewConfiguration.getJumpTapTimeout() shr 16) + 1, intArrayOf(-1301072264, -1487660742)).intern()}"
    }

    /**
     * Folds the three hashes with multiplier 31, treating null as 0, so models that are equal
     * under equals hash alike.
     */
    override fun hashCode(): Int {
        var result = encryptedData?.hashCode() ?: 0
        result = 31 * result + (iv?.hashCode() ?: 0)
        result = 31 * result + (key?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EncryptedResponseModel) return false

        if (encryptedData != other.encryptedData) return false
        if (iv != other.iv) return false
        if (key != other.key) return false

        return true
    }


    companion object {
        /**
         * decodeString reads this twice: once for the keys that size roundKeys and once for the
         * values copied into them.
         */
        private var keyTable: IntArray? = null

        init {
            initKeyTable()
        }

        /**
         * Calling this again replaces the table with a new empty array.
         */
        @JvmStatic
        fun initKeyTable() {
            keyTable = intArrayOf()
        }

        // Decrypts an obfuscated string: each pair of ints is one block run through 16 keyed rounds.
        private fun decodeString(n: Int, ints: IntArray = intArrayOf()): String {
            val state = CipherState()
            val block = CharArray(4)
            val result = CharArray(ints.size * 2)

            var keys = keyTable
            if (keys != null) {
                val transformed = IntArray(keys.size)
                for (i in keys.indices) {
                    transformed[i] = try {
                        // Each key goes through a one-int method, looked up by id first and
                        // resolved only when the lookup returns null.
                        val method = ReflectionCache.lookup(545153231)
                            ?: ReflectionCache.resolve(
                                (-16777216 - Color.rgb(0, 0, 0)).toChar(),
                                30 - TextUtils.getCapsMode("", 0, 0),
                                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 15235, 734079231, false, "",
                                arrayOf<Class<*>>(Integer.TYPE)
                            )
                        (method as Method).invoke(null, keys[i]) as Int
                    } catch (e: Throwable) {
                        // Reflective invoke wraps thrown errors, so the cause is rethrown to
                        // surface the original exception.
                        throw e.cause ?: e
                    }
                }
                keys = transformed
            }
            // The rounds read indices 0 to 17, so the table needs at least 18 entries whenever
            // ints is non-empty.
            val roundKeys = IntArray(keys!!.size)

            var source = keyTable
            if (source != null) {
                val transformed = IntArray(source.size)
                for (i in source.indices) {
                    transformed[i] = try {
                        val method = ReflectionCache.lookup(545153231)
                            ?: ReflectionCache.resolve(
                                (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                                (ViewConfiguration.getFadingEdgeLength() shr 16) + 30,
                                (ViewConfiguration.getScrollBarSize() shr 8) + 15235, 734079231, false, "",
                                arrayOf<Class<*>>(Integer.TYPE)
                            )
                        (method as Method).invoke(null, source[i]) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                source = transformed
            }
            // Copies roundKeys.size values, so the transformed source must be at least as long as
            // the transformed keys.
            System.arraycopy(source, 0, roundKeys, 0, roundKeys.size)

            state.offset = 0
            // ints is read in pairs at offset and offset+1. The offset only changes inside the
            // reflected call below.
            while (state.offset < ints.size) {
                // Each int is split into a high and a low 16-bit char and then rejoined. For
                // example, 0x00410042 gives chars 0x0041 and 0x0042, and left becomes 0x00410042.
                block[0] = (ints[state.offset] shr 16).toChar()
                block[1] = ints[state.offset].toChar()
                block[2] = (ints[state.offset + 1] shr 16).toChar()
                block[3] = ints[state.offset + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // Paired with the call after the rounds, so every block is bracketed by the same
                // two calls.
                CipherState.toggleKeys(roundKeys)

                for (round in 0 until 16) {
                    // Each round XORs left with its key and mixes it. The reflected result becomes
                    // the new right while the old right moves to left.
                    state.left = state.left xor roundKeys[round]
                    val mixed = CipherState.roundFunction(state.left)
                    val next = try {
                        val method = ReflectionCache.lookup(178771806)
                            ?: ReflectionCache.resolve(
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                                (Process.myTid() shr 22) + 33,
                                18789 - View.MeasureSpec.makeMeasureSpec(0, 0), 18390894, false, "",
                                arrayOf<Class<*>>(Any::class.java, Integer.TYPE, Any::class.java, Any::class.java)
                            )
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }

                // The swap reverses the last round's exchange. Keys 16 and 17 are then XORed into
                // the halves.
                val temp = state.left
                state.left = state.right
                state.right = temp
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]

                // ushr takes the high halves without sign extension, and toChar keeps the low 16
                // bits.
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.toggleKeys(roundKeys)

                // Four chars are written per pair into a buffer of ints.size * 2 chars.
                result[state.offset * 2] = block[0]
                result[state.offset * 2 + 1] = block[1]
                result[state.offset * 2 + 2] = block[2]
                result[state.offset * 2 + 3] = block[3]

                // Moves the state on to the next block.
                try {
                    val method = ReflectionCache.lookup(1552105140) ?: run {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        ReflectionCache.resolve(
                            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                            22 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                            View.MeasureSpec.getSize(0) + 10130, 1463580292, false, "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Only the first n chars are returned, so n must not exceed the buffer length.
            return String(result, 0, n)
        }
    }

}
