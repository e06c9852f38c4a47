/*
 * OtpResponse is a serializable holder for an optional message, whose toString wraps that message
 * between two strings produced at runtime from int arrays. The companion builds a static key table
 * once and supplies decrypt, which turns each pair of ints into four chars through a 16-round
 * Feistel-style pass. Several steps of that pass are reflective Methods fetched through
 * MethodResolver. Every member also updates modulo-128 counters held in the companion, so all
 * instances share them, and none of those counters changes a returned value in toString or equals.
 */
package io.weldaria.softpos.core.data.dto

import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlinx.serialization.Serializable
import runtime.BlockCipherState
import runtime.MethodResolver

/**
 * Because message defaults to null, input that lacks the field decodes to an instance whose
 * message is null.
 */
@Serializable
data class OtpResponse(
    private val message: String? = null
) {
    /**
     * Builds the result as decoded prefix, then message, then decoded suffix, running decrypt
     * twice with its own length and data each time.
     */
    override fun toString(): String {
        val message = this.message
        val prefixLength = 20 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
        val prefixData = intArrayOf(
            -564480570, -2020944160, -614327846, 1026637352, 1914506707,
            -2023015713, 947580501, 1773862201, -502799013, -414161566
        )
        val prefixOut = arrayOfNulls<Any>(1)
        // decrypt puts its string in prefixOut[0], so the cast on the next line depends on that
        // slot being filled.
        decrypt(prefixLength, prefixData, prefixOut)
        val prefix = (prefixOut[0] as String).intern()
        // If message is null, StringBuilder appends the four letters "null" rather than failing.
        val builder = StringBuilder(prefix).append(message)
        val suffixLength = KeyEvent.keyCodeFromString("") + 1
        val suffixData = intArrayOf(1401179287, -45333264)
        val suffixOut = arrayOfNulls<Any>(1)
        decrypt(suffixLength, suffixData, suffixOut)
        val text = builder.append((suffixOut[0] as String).intern()).toString()
        // This counter update runs after the text is final and has no effect on what is returned.
        val step = flowSeedA + 35
        flowSeedB = step % 128
        return text
    }

    /**
     * For a non-null message the hash is the message's own hash, so it agrees with equals, which
     * also compares only message.
     */
    override fun hashCode(): Int {
        val step = flowSeedA + 15
        var seed = step % 128
        flowSeedB = seed
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        val message = this.message
        val init: Int
        if (message == null) {
            seed += 31
            flowSeedA = seed % 128
            init = if (seed % 2 == 0) 1 else 0
        } else {
            // Two instances with equal non-null messages get equal hashes here, as equals
            // requires.
            init = message.hashCode()
        }
        return init
    }

    /**
     * Reports equality on identity, or on the same type with an equal message; the counter writes
     * along the way do not change the answer.
     */
    override fun equals(other: Any?): Boolean {
        var seed = flowSeedA
        val step = seed + 5
        flowSeedB = step % 128
        if (this === other) {
            seed += 15
            flowSeedB = seed % 128
            return true
        }
        if (other !is OtpResponse) {
            return false
        }
        // Kotlin's != compares by equals and handles null, so two null messages count as equal and
        // one null against one non-null does not.
        if (message != other.message) {
            val current = flowSeedA
            flowSeedB = (current + 49) % 128
            flowSeedB = (current + 83) % 128
            return false
        }
        return true
    }

    companion object {
        // Control-flow counters
        private var decryptSeedA: Int = 0
        private var decryptSeedB: Int = 1
        private var flowSeedA: Int = 1
        private var flowSeedB: Int = 0
        private var initSeedA: Int = 1
        private var initSeedB: Int = 0
        /**
         * Holds 18 ints, which decrypt passes through a reflective transform to make its round
         * keys: 16 for the rounds and 2 for the final step.
         */
        private var keyTable: IntArray? = null

        /**
         * Companion init runs before any companion member is used, so keyTable is already set when
         * toString first calls decrypt.
         */
        init {
            initKeyTable()
            val step = initSeedA + 89
            initSeedB = step % 128
        }

        private fun initKeyTable() {
            keyTable = intArrayOf(
                1355414541, -570978383, -1442264482, 1367660328, 46177244,
                717432466, -1080230847, 2127001639, -1515718502, -612464054,
                773970152, 1888488811, 712293112, -1347160048, -1863943440,
                215907844, 915457446, -1237040615
            )
        }

        // Decodes an obfuscated string packed as pairs of 32-bit blocks and stores it in out[0].
        private fun decrypt(length: Int, data: IntArray, out: Array<Any?>) {
            // state carries the block index and the left and right halves between this method and
            // the reflective helpers.
            val state = BlockCipherState()
            val block = CharArray(4)
            // Each int gives two chars, its high and low 16 bits, so ten ints make room for twenty
            // chars and two ints for four.
            val result = CharArray(data.size * 2)

            var keySource = keyTable
            if (keySource != null) {
                val size = keySource.size
                val transformed = IntArray(size)
                for (index in 0 until size) {
                    val step = decryptSeedA + 81
                    decryptSeedB = step % 128
                    val value = keySource[index]
                    val mapped = try {
                        // Looks up a cached Method by id and resolves it only on a miss, then
                        // invokes it statically on one key entry.
                        var method = MethodResolver.cachedMethod(545153231)
                        if (method == null) {
                            method = MethodResolver.resolveMethod(
                                TextUtils.indexOf("", "").toChar(),
                                30 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                                15234 - MotionEvent.axisFromString(""),
                                734079231, false, "v",
                                arrayOf<Class<*>>(Integer.TYPE)
                            )
                        }
                        (method as Method).invoke(null, value) as Int
                    } catch (e: Throwable) {
                        // Method.invoke wraps failures in InvocationTargetException; rethrowing
                        // the cause lets callers see the real exception.
                        throw e.cause ?: e
                    }
                    transformed[index] = mapped
                }
                keySource = transformed
            }
            // keyTable is set in the companion init, so this !! holds; the transformed copy has
            // the same length as keyTable.
            val keyCount = keySource!!.size
            val roundKeys = IntArray(keyCount)

            var keyCopy = keyTable
            if (keyCopy != null) {
                val step = decryptSeedA + 9
                decryptSeedB = step % 128
                val size = keyCopy.size
                val transformed = IntArray(size)
                for (index in 0 until size) {
                    val value = keyCopy[index]
                    val mapped = try {
                        var method = MethodResolver.cachedMethod(545153231)
                        if (method == null) {
                            method = MethodResolver.resolveMethod(
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                                TextUtils.getCapsMode("", 0, 0) + 30,
                                TextUtils.lastIndexOf("", '0', 0) + 15236,
                                734079231, false, "v",
                                arrayOf<Class<*>>(Integer.TYPE)
                            )
                        }
                        (method as Method).invoke(null, value) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    transformed[index] = mapped
                }
                keyCopy = transformed
            }
            // Copies all keyCount transformed entries into roundKeys, which the rounds then read
            // by position.
            System.arraycopy(keyCopy, 0, roundKeys, 0, keyCount)

            state.index = 0
            val indexStep = decryptSeedB + 125
            decryptSeedA = indexStep % 128

            // Each pass reads data[index] and data[index + 1], so data must hold an even number of
            // ints or the last read runs past the end.
            while (state.index < data.size) {
                // Splits two ints into four 16-bit chars and joins them back into 32-bit halves,
                // so left is the first int and right is the second.
                block[0] = (data[state.index] shr 16).toChar()
                block[1] = data[state.index].toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // mixKeys is applied to roundKeys before and after each block; what it does lives
                // in BlockCipherState.
                BlockCipherState.mixKeys(roundKeys)
                val blockStep = decryptSeedA + 11
                decryptSeedB = blockStep % 128

                var round = 0
                while (round < 16) {
                    val roundStep = decryptSeedA + 53
                    decryptSeedB = roundStep % 128
                    // Each round XORs the left half with that round's key and feeds the result to
                    // roundFunction; the reflective call then gives the new right half while the
                    // old right half moves left.
                    state.left = state.left xor roundKeys[round]
                    val mixed = BlockCipherState.roundFunction(state.left)
                    if (roundStep % 2 == 0) {
                        val next = try {
                            var method = MethodResolver.cachedMethod(178771806)
                            if (method == null) {
                                val maxVolume = AudioTrack.getMaxVolume()
                                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                                method = MethodResolver.resolveMethod(
                                    (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                                    33 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                                    (ViewConfiguration.getTouchSlop() shr 8) + 18789,
                                    18390894, false, "w",
                                    arrayOf<Class<*>>(Any::class.java, Integer.TYPE, Any::class.java, Any::class.java)
                                )
                            }
                            (method as Method).invoke(null, state, mixed, state, state) as Int
                        } catch (e: Throwable) {
                            // Unwraps InvocationTargetException the same way as the key lookups,
                            // so an error inside the round helper surfaces unchanged.
                            throw e.cause ?: e
                        }
                        state.left = state.right
                        state.right = next
                        round += 7
                        continue
                    }
                    val next = try {
                        var method = MethodResolver.cachedMethod(178771806)
                        if (method == null) {
                            method = MethodResolver.resolveMethod(
                                (TextUtils.lastIndexOf("", '0') + 1).toChar(),
                                33 - (ViewConfiguration.getLongPressTimeout() shr 16),
                                Color.blue(0) + 18789,
                                18390894, false, "w",
                                arrayOf<Class<*>>(Any::class.java, Integer.TYPE, Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                    round++
                }

                // Swaps the halves back after the final round, then XORs them with keys 16 and 17,
                // which is why the table needs at least 18 entries.
                val temp = state.left
                state.left = state.right
                state.right = temp
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                BlockCipherState.mixKeys(roundKeys)

                // Chars go to positions index*2 through index*2+3, so for the blocks to fill the
                // buffer without gaps, index must grow by two per block, for example index 0 fills
                // chars 0–3 and index 2 fills chars 4–7.
                result[state.index * 2] = block[0]
                result[state.index * 2 + 1] = block[1]
                result[state.index * 2 + 2] = block[2]
                result[state.index * 2 + 3] = block[3]

                // Advances state.index to the next block
                try {
                    var method = MethodResolver.cachedMethod(1552105140)
                    if (method == null) {
                        method = MethodResolver.resolveMethod(
                            Color.red(0).toChar(),
                            20 - TextUtils.lastIndexOf("", '0', 0, 0),
                            10130 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                            1463580292, false, "x",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // length must not exceed data.size*2, or building the String throws an index error;
            // any chars past length are dropped.
            val decryptedString = String(result, 0, length)
            val endStep = decryptSeedA + 121
            decryptSeedB = endStep % 128
            // The decoded text is returned through out[0], a one-slot array, and not as a return
            // value.
            out[0] = decryptedString
        }
    }
}
