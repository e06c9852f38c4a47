/*
 * Confirmation records, for one transaction UUID, whether the data was received, decrypted and
 * parsed, plus a mutable list of performance items, and is serializable with
 * kotlinx.serialization. Its toString interleaves field values with text produced by the
 * companion's decode routine, while equals and hashCode use the same five fields in the same
 * order. decode runs pairs of ints through a 16-round Feistel structure keyed by words from
 * unmaskKeys. A shared CipherState carries the index and both halves between decode and the
 * helpers it invokes through MethodCache.
 */
package io.weldaria.softpos.core.data.dto

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import kotlinx.serialization.Serializable
import runtime.CipherState
import runtime.MethodCache
import java.lang.reflect.Method

/**
 * The primary constructor is private, so other code builds instances through the four-argument
 * constructor. Because performance has a default, kotlinx.serialization treats it as optional in
 * decoded input.
 */
@Serializable
data class Confirmation private constructor(
    val transaction_uuid: String,
    val received: Boolean,
    val decrypted: Boolean,
    val parsed: Boolean,
    var performance: List<PerformanceItem> = emptyList()
) {
    /**
     * Always starts with an empty performance list; callers can assign performance later through
     * its var setter.
     */
    constructor(transaction_uuid: String, received: Boolean, decrypted: Boolean, parsed: Boolean) :
        this(transaction_uuid, received, decrypted, parsed, emptyList())

    override fun toString(): String {
        return buildString {
            // Output follows constructor order: a decoded segment comes before each field value,
            // and one more segment closes the text after performance.
            append(decode(intArrayOf(), 30 - View.MeasureSpec.getSize(0)))
            append(transaction_uuid)
            append(decode(intArrayOf(), 11 - Gravity.getAbsoluteGravity(0, 0)))
            append(received)
            // The fraction is reduced to its sign, -1, 0 or 1, before being subtracted from 12.
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            append(decode(intArrayOf(), 12 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)))
            append(decrypted)
            append(decode(intArrayOf(), 9 - (Process.myPid() shr 22)))
            append(parsed)
            append(decode(intArrayOf(), 13 - ExpandableListView.getPackedPositionChild(0L)))
            append(performance)
            // This call passes two ints, one block, which yields four chars; the length argument
            // decides how many of them are kept.
            append(decode(intArrayOf(-1800835016, -444556984), 1 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)))
        }
    }

    /**
     * Mixes the fields equals compares with the usual 31 multiplier, so equal confirmations hash
     * alike. Reassigning performance after storing an instance in a hash-based collection changes
     * its hash.
     */
    override fun hashCode(): Int {
        var hash = transaction_uuid.hashCode()
        hash = 31 * hash + (if (received) 1 else 0)
        hash = 31 * hash + (if (decrypted) 1 else 0)
        hash = 31 * hash + (if (parsed) 1 else 0)
        hash = 31 * hash + performance.hashCode()
        return hash
    }

    /**
     * Checks identity first, then each field in turn; performance uses list equality, element by
     * element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Confirmation) return false
        if (transaction_uuid != other.transaction_uuid) return false
        if (received != other.received) return false
        if (decrypted != other.decrypted) return false
        if (parsed != other.parsed) return false
        if (performance != other.performance) return false
        return true
    }

    companion object {
        // Key material for decode(), unmasked before each use.
        private val keyTable: IntArray = intArrayOf()

        // Runs every key word through a reflectively resolved transform.
        private fun unmaskKeys(table: IntArray): IntArray {
            // Produces one output word per input word, in the same order.
            val result = IntArray(table.size)
            for (index in table.indices) {
                result[index] = try {
                    // resolve runs only when the cache lookup returns null; the resulting method
                    // takes one int and is invoked with a null receiver.
                    var method = MethodCache.lookup(545153231)
                    if (method == null) {
                        method = MethodCache.resolve(
                            (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                            TextUtils.getOffsetBefore("", 0) + 30,
                            15234 - MotionEvent.axisFromString(""),
                            734079231, false, "",
                            arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
                        )
                    }
                    (method as Method).invoke(null, table[index]) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps a thrown exception in InvocationTargetException, so
                    // rethrowing its cause surfaces the helper's own exception; without a cause,
                    // the caught one is rethrown.
                    throw e.cause ?: e
                }
            }
            return result
        }

        // Decrypts an obfuscated string two ints at a time; `length` is the number of chars returned.
        private fun decode(value: IntArray, length: Int): String {
            // The same state object is passed to the reflective helpers, so its fields are shared
            // with them.
            val state = CipherState()
            val block = CharArray(4)
            // Each int yields two chars, its high and low 16 bits.
            val chars = CharArray(value.size * 2)
            val keyLength = unmaskKeys(keyTable).size
            val roundKeys = IntArray(keyLength)
            // roundKeys is a separate array, so scheduleKey works on this call's copy rather than
            // on keyTable.
            System.arraycopy(unmaskKeys(keyTable), 0, roundKeys, 0, keyLength)
            state.index = 0
            // Each pass reads value[index] and value[index + 1], so value needs an even size.
            while (state.index < value.size) {
                block[0] = (value[state.index] shr 16).toChar()
                block[1] = value[state.index].toChar()
                block[2] = (value[state.index + 1] shr 16).toChar()
                block[3] = value[state.index + 1].toChar()
                // Splitting and recombining restores the int: 0x00010002 becomes chars 0x0001 and
                // 0x0002, then (1 shl 16) + 2 = 0x10002.
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.scheduleKey(roundKeys)
                for (round in 0 until 16) {
                    // Each round XORs left with its round key, passes the result through
                    // roundFunction and a cached helper, then shifts right into left and the
                    // helper's result into right.
                    state.left = state.left xor roundKeys[round]
                    val mixed = CipherState.roundFunction(state.left)
                    val next = try {
                        var method = MethodCache.lookup(178771806)
                        if (method == null) {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            method = MethodCache.resolve(
                                (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                                33 - TextUtils.getTrimmedLength(""),
                                (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 18788,
                                18390894, false, "",
                                arrayOf<Class<*>>(Any::class.java, Int::class.javaPrimitiveType!!, Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        // Uses the same unwrapping as in unmaskKeys.
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }
                // Swapping back undoes the last round's exchange before keys 16 and 17 are
                // applied, so roundKeys must hold at least 18 words.
                val left = state.left
                state.left = state.right
                state.right = left
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.scheduleKey(roundKeys)
                // Writing at index * 2 places four chars per block, matching the two ints read at
                // index and index + 1.
                chars[state.index * 2] = block[0]
                chars[state.index * 2 + 1] = block[1]
                chars[state.index * 2 + 2] = block[2]
                chars[state.index * 2 + 3] = block[3]
                // Advances state.index to the next block.
                try {
                    var method = MethodCache.lookup(1552105140)
                    if (method == null) {
                        method = MethodCache.resolve(
                            View.getDefaultSize(0, 0).toChar(),
                            TextUtils.lastIndexOf("", '0') + 22,
                            -16767086 - Color.rgb(0, 0, 0),
                            1463580292, false, "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // length can be shorter than chars, which drops trailing chars of the last block;
            // intern makes equal results share one String instance.
            return String(chars, 0, length).intern()
        }
    }
}
