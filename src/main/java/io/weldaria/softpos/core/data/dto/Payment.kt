/*
 * A serializable payment record that carries a transaction's identifiers, location, encrypted chip
 * data, PIN and card-reading results such as kernel id, CVR, scheme ids, VAS and reader. equals
 * and hashCode cover all thirteen properties, so two payments count as equal only when every field
 * matches. toString joins each property value with a label string built at runtime by one of two
 * companion routines. Each routine runs its steps as reflected methods that MethodCache looks up
 * by a numeric id and loads on first use. The companion's init block must set the shared key
 * fields before any label is built.
 */
package io.weldaria.softpos.core.data.dto

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlinx.serialization.Serializable
import cipher.CharCursor
import cipher.CipherState
import cipher.MethodCache

/**
 * kotlinx.serialization generates the serializer from the primary constructor, so the property
 * names as written are the serialized keys. uuid, kernel_id and cvr must be present and non-null
 * in the input, while the last four properties have defaults and may be left out.
 */
@Serializable
public class Payment(
    public val customer_reference_number: kotlin.String?,
    public val location: Location?,
    public val icc: EncryptedData?,
    public var pin: kotlin.String?,
    public var uuid: kotlin.String,
    public var session_id: kotlin.String?,
    public val refund_uuid: kotlin.String?,
    public val kernel_id: kotlin.String,
    public var cvr: kotlin.String,
    public var card_scheme_id: kotlin.String? = null,
    public var card_scheme_sponsor_id: kotlin.String? = null,
    public var vas: Vas? = null,
    public var nfc_reader: kotlin.String? = null,
) {

    /**
     * Builds a payment from the identity and card-scheme fields only and sets every other property
     * to null. The positional arguments must follow the primary constructor's order, because uuid
     * sits fifth and kernel_id eighth.
     */
    public constructor(
        uuid: kotlin.String,
        kernel_id: kotlin.String,
        cvr: kotlin.String,
        card_scheme_id: kotlin.String?,
        card_scheme_sponsor_id: kotlin.String?,
    ) : this(null, null, null, null, uuid, null, null, kernel_id, cvr, card_scheme_id, card_scheme_sponsor_id, null, null)

    /**
     * Holds key state that both decode routines share and that applies to every Payment instance,
     * since it lives in the companion rather than in each object.
     */
    public companion object {
        // Set only by initKeys. XORed with a fixed 64-bit mask in the last step of decodeString,
        // so a change here alters every character that routine produces.
        private var cipherEcb: Long = 0L
        private var cipherCbc: Int = 0
        // Read as a 16-bit code in decodeString's final XOR term.
        private var validLen: Char = '\u0000'
        // Source table for decodeChars. When it is null, the per-character mapping step is skipped
        // and the raw table is sliced.
        private var plainChars: CharArray? = null

        // Runs once, when the companion is first initialized, so the key fields hold their values
        // before any toString call can decode a label.
        init {
            initKeys()
        }

        // Internal, so code in the same module can run it again to put all four fields back to
        // these values.
        internal fun initKeys() {
            cipherEcb = 8701402208983790344L
            cipherCbc = 38220552
            validLen = '\u2eb9'
            plainChars = charArrayOf()
        }

        // Decodes an obfuscated string into result[0]; the single steps run through dynamically loaded cipher methods.
        private fun decodeString(index: Char, key: Int, cipherChars: CharArray, encodedChars: CharArray, revChars: CharArray, result: Array<Any?>) {
            val iteratorIndex = CipherState()
            // Works on copies because the loop writes into both tables, so the caller's arrays
            // stay unchanged.
            val keyChars0 = cipherChars.copyOf()
            val revChars0 = revChars.copyOf()
            // Seeds each call: the index char is XORed into the first key char, and key is added
            // to the third reversal char.
            keyChars0[0] = (keyChars0[0].code xor index.code).toChar()
            revChars0[2] = (revChars0[2].code + key).toChar()
            val out = CharArray(encodedChars.size)
            iteratorIndex.position = 0
            while (iteratorIndex.position < encodedChars.size) {
                // First step: it takes the state and returns an index into revChars0. Each step is
                // fetched from the cache by id and loaded only on a miss, with load arguments
                // taken from platform calls.
                val revIndex: Int = try {
                    var method = MethodCache.cached(196383665)
                    if (method == null) {
                        method = MethodCache.load(
                            (58516 - View.MeasureSpec.getMode(0)).toChar(),
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 14,
                            View.MeasureSpec.getMode(0) + 7625, 777089, false, "",
                            arrayOf<Class<*>>(Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, iteratorIndex) as Int
                } catch (e: Throwable) {
                    // A reflected call wraps whatever its target throws, so the cause is rethrown
                    // to let callers see the original exception.
                    throw e.cause ?: e
                }
                // Second step: it returns the index into keyChars0 that this position reads and
                // later overwrites.
                val keyIndex: Int = try {
                    var method = MethodCache.cached(30757988)
                    if (method == null) {
                        val keyChar = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                        val size = 20 - View.resolveSize(0, 0)
                        val quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        method = MethodCache.load(
                            keyChar, size,
                            (if (quartSecDegrees > 0.0) 1 else if (quartSecDegrees == 0.0) 0 else -1) + 7698,
                            174726228, false, "",
                            arrayOf<Class<*>>(Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, iteratorIndex) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Only the first four key chars take part here. For example, position 5 uses
                // keyChars0[1], since 5 % 4 = 1.
                val keyProduct = keyChars0[iteratorIndex.position % 4].code * 32718
                val revChar = revChars0[revIndex]
                // Third step: its return value is discarded, so whatever it does reaches the rest
                // of the loop through iteratorIndex.
                try {
                    var method = MethodCache.cached(287133689)
                    if (method == null) {
                        val keyChar = ExpandableListView.getPackedPositionType(0L).toChar()
                        val size = 11 - View.resolveSize(0, 0)
                        val minVolume = AudioTrack.getMinVolume()
                        method = MethodCache.load(
                            keyChar, size,
                            11468 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                            446826441, false, "",
                            arrayOf<Class<*>>(Any::class.java, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                        )
                    }
                    (method as Method).invoke(null, iteratorIndex, keyProduct, revChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val mixedProduct = keyChars0[keyIndex].code * 32718
                val revChar2 = revChars0[revIndex]
                val mixed: Char = try {
                    var method = MethodCache.cached(241579312)
                    if (method == null) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val keyChar = (uptimeMillis.compareTo(0L) - 1).toChar()
                        val size = 22 - (ViewConfiguration.getEdgeSlop() shr 16)
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        method = MethodCache.load(
                            keyChar, size,
                            24442 - elapsedRealtimeNanos.compareTo(0L), 98139392, false, "",
                            arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                        )
                    }
                    (method as Method).invoke(null, mixedProduct, revChar2.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Writing back into both tables makes each later position depend on the ones
                // before it, so characters must be decoded in order and cannot be done one at a
                // time.
                revChars0[keyIndex] = mixed
                keyChars0[keyIndex] = iteratorIndex.value
                val position = iteratorIndex.position
                val encoded = encodedChars[iteratorIndex.position]
                // The output char is the updated key char XOR the encoded char, XOR three terms
                // from the companion fields, each XORed with the same mask. The second term is cut
                // to 32 bits and the third to 16 bits, then the whole result is cut to a char.
                out[position] = ((keyChars0[keyIndex].code xor encoded.code).toLong() xor
                        (cipherEcb xor 0x78c1973502473308L) xor
                        (cipherCbc.toLong() xor 0x78c1973502473308L).toInt().toLong() xor
                        (validLen.code.toLong() xor 0x78c1973502473308L).toInt().toChar().code.toLong())
                    .toInt().toChar()
                iteratorIndex.position++
            }
            // Returns the string through the single-slot out array rather than as a return value.
            result[0] = String(out)
        }

        // Decodes an obfuscated string into result[0]; params holds offset, length, shift and rotation.
        private fun decodeChars(mask: ByteArray?, reverse: Boolean, params: IntArray, result: Array<Any?>) {
            // Gives the position that the mask loop's reflected step advances. The reverse and
            // shift loops reuse it after resetting it to 0.
            val cursor = CharCursor()
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            // Maps every table char through a one-argument reflected step into a new local array.
            // The companion field itself is never replaced, so each call starts from the same raw
            // table.
            var table = plainChars
            if (table != null) {
                val decoded = CharArray(table.size)
                var i = 0
                while (i < table.size) {
                    val c = table[i]
                    val charValue: Char = try {
                        var method = MethodCache.cached(-1471693653)
                        if (method == null) {
                            val maxVolume = AudioTrack.getMaxVolume()
                            method = MethodCache.load(
                                (61458 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                                (ViewConfiguration.getScrollBarSize() shr 8) + 17,
                                14757 - TextUtils.getOffsetBefore("", 0), -1543965541, false, "",
                                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
                            )
                        }
                        (method as Method).invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[i] = charValue
                    i++
                }
                table = decoded
            }
            // Copies length chars starting at offset, so offset + length must lie within the table
            // or System.arraycopy throws.
            var chars = CharArray(length)
            System.arraycopy(table, offset, chars, 0, length)
            if (mask != null) {
                val masked = CharArray(length)
                cursor.position = 0
                var previous = '\u0000'
                while (cursor.position < length) {
                    val position = cursor.position
                    val current = chars[cursor.position]
                    // The mask is indexed by the same position, so it must be at least length
                    // bytes long.
                    if (mask[cursor.position].toInt() == 1) {
                        masked[position] = try {
                            var method = MethodCache.cached(-1291300631)
                            if (method == null) {
                                method = MethodCache.load(
                                    (TextUtils.indexOf("", '0') + 64067).toChar(),
                                    ExpandableListView.getPackedPositionGroup(0L) + 7,
                                    9270 - KeyEvent.normalizeMetaState(0), -1195960103, false, "",
                                    arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                                )
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        masked[position] = try {
                            var method = MethodCache.cached(1117981500)
                            if (method == null) {
                                val keyChar = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                method = MethodCache.load(
                                    keyChar,
                                    32 - zoomControlsTimeout.compareTo(0L),
                                    12002 - TextUtils.indexOf("", "", 0, 0), 1226588940, false, "",
                                    arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                                )
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // Chains on the output char rather than the input, so a change at one position
                    // carries into every later one.
                    previous = masked[cursor.position]
                    // advances cursor.position
                    try {
                        var method = MethodCache.cached(1514651396)
                        if (method == null) {
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            method = MethodCache.load(
                                (elapsedRealtimeNanos.compareTo(0L) - 1).toChar(),
                                Color.argb(0, 0, 0, 0) + 20,
                                7697 - ExpandableListView.getPackedPositionChild(0L), 1375270708, false, "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = masked
            }
            // Rotates left by rotation. For example, "abcde" with rotation 2 gives split 3: "ab"
            // moves to index 3 and "cde" to index 0, which yields "cdeab". rotation must not
            // exceed length, or split turns negative and arraycopy throws.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reverses after the rotation, so the two steps must keep this order. Swapping them
            // gives a different string whenever rotation is greater than 0.
            if (reverse) {
                val reversed = CharArray(length)
                cursor.position = 0
                while (cursor.position < length) {
                    reversed[cursor.position] = chars[length - cursor.position - 1]
                    cursor.position++
                }
                chars = reversed
            }
            // Subtracts shift from every char code; for example, 'c' with shift 2 becomes 'a'. It
            // reads params[2] directly, which is the same value as shift.
            if (shift > 0) {
                cursor.position = 0
                while (cursor.position < length) {
                    chars[cursor.position] = (chars[cursor.position].code - params[2]).toChar()
                    cursor.position++
                }
            }
            result[0] = String(chars)
        }

    }

    /**
     * Copies every property into a local first, then appends a label and its value for each one in
     * declaration order and ends with a closing label. StringBuilder.append writes a null value as
     * "null", so nullable properties never break the output.
     */
    public override fun toString(): kotlin.String {
        val customer_reference_number = this.customer_reference_number
        val location = this.location
        val icc = this.icc
        val pin = this.pin
        val uuid = this.uuid
        val session_id = this.session_id
        val refund_uuid = this.refund_uuid
        val kernel_id = this.kernel_id
        val cvr = this.cvr
        val card_scheme_id = this.card_scheme_id
        val card_scheme_sponsor_id = this.card_scheme_sponsor_id
        val vas = this.vas
        val nfc_reader = this.nfc_reader

        // The sign of the minimum volume (-1, 0 or 1) becomes the index char of the first label.
        val minVolume = AudioTrack.getMinVolume()
        val part0 = arrayOfNulls<Any>(1)
        decodeString(
            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
            ViewConfiguration.getKeyRepeatTimeout() shr 16,
            charArrayOf(), charArrayOf(), charArrayOf(), part0
        )
        // intern returns the pooled instance of the label. The builder starts from the first
        // label, and later labels are added with append.
        val str = StringBuilder((part0[0] as String).intern()).append(customer_reference_number)

        val part1 = arrayOfNulls<Any>(1)
        decodeString(
            (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
            1263204583 - (ViewConfiguration.getEdgeSlop() shr 16),
            charArrayOf(), charArrayOf(), charArrayOf(), part1
        )
        str.append((part1[0] as String).intern()).append(location)

        val part2 = arrayOfNulls<Any>(1)
        decodeString(
            (774 - TextUtils.getOffsetBefore("", 0)).toChar(),
            android.os.Process.myTid() shr 22,
            charArrayOf(), charArrayOf(), charArrayOf(), part2
        )
        str.append((part2[0] as String).intern()).append(icc)

        val part3 = arrayOfNulls<Any>(1)
        decodeString(
            (14239 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
            KeyEvent.getMaxKeyCode() shr 16,
            charArrayOf(), charArrayOf(), charArrayOf(), part3
        )
        str.append((part3[0] as String).intern()).append(pin)

        val part4 = arrayOfNulls<Any>(1)
        decodeString(
            (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
            View.resolveSizeAndState(0, 0, 0) + 876156909,
            charArrayOf(), charArrayOf(), charArrayOf(), part4
        )
        str.append((part4[0] as String).intern()).append(uuid)

        val part5 = arrayOfNulls<Any>(1)
        decodeString(
            (10933 - TextUtils.getCapsMode("", 0, 0)).toChar(),
            -1641431375 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
            charArrayOf(), charArrayOf(), charArrayOf(), part5
        )
        str.append((part5[0] as String).intern()).append(session_id)

        val part6 = arrayOfNulls<Any>(1)
        decodeString(
            (29136 - KeyEvent.normalizeMetaState(0)).toChar(),
            TextUtils.indexOf("", '0', 0) + 1,
            charArrayOf(), charArrayOf(), charArrayOf(), part6
        )
        str.append((part6[0] as String).intern()).append(refund_uuid)

        val part7 = arrayOfNulls<Any>(1)
        // kernel_id's label comes from decodeChars with reversal and no mask step instead of from
        // decodeString.
        decodeChars(byteArrayOf(), true, intArrayOf(), part7)
        str.append((part7[0] as String).intern()).append(kernel_id)

        val part8 = arrayOfNulls<Any>(1)
        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
        decodeString(
            ((ViewConfiguration.getPressedStateDuration() shr 16) + 11112).toChar(),
            1 - currentThreadTimeMillis.compareTo(-1L),
            charArrayOf(), charArrayOf(), charArrayOf(), part8
        )
        str.append((part8[0] as String).intern()).append(cvr)

        val part9 = arrayOfNulls<Any>(1)
        decodeString(
            (TextUtils.indexOf("", "", 0, 0) + 11536).toChar(),
            TextUtils.indexOf("", "", 0) + 2102314471,
            charArrayOf(), charArrayOf(), charArrayOf(), part9
        )
        str.append((part9[0] as String).intern()).append(card_scheme_id)

        val part10 = arrayOfNulls<Any>(1)
        decodeString(
            KeyEvent.keyCodeFromString("").toChar(),
            1108615454 - Color.argb(0, 0, 0, 0),
            charArrayOf(), charArrayOf(), charArrayOf(), part10
        )
        str.append((part10[0] as String).intern()).append(card_scheme_sponsor_id)

        val part11 = arrayOfNulls<Any>(1)
        decodeString(
            ((ViewConfiguration.getTouchSlop() shr 8) + 45171).toChar(),
            ViewConfiguration.getTouchSlop() shr 8,
            charArrayOf(), charArrayOf(), charArrayOf(), part11
        )
        str.append((part11[0] as String).intern()).append(vas)

        val part12 = arrayOfNulls<Any>(1)
        // Both arguments of this call come from the sign of the same float, which the code
        // computes twice.
        val complexToFloat = TypedValue.complexToFloat(0)
        val keyChar12 = ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 32988).toChar()
        val complexToFloat1 = TypedValue.complexToFloat(0)
        decodeString(
            keyChar12,
            -985838916 - (if (complexToFloat1 > 0.0f) 1 else if (complexToFloat1 == 0.0f) 0 else -1),
            charArrayOf(), charArrayOf(), charArrayOf(), part12
        )
        str.append((part12[0] as String).intern()).append(nfc_reader)

        val part13 = arrayOfNulls<Any>(1)
        decodeChars(byteArrayOf(1), false, intArrayOf(), part13)
        return str.append((part13[0] as String).intern()).toString()
    }

    /**
     * Folds all thirteen properties in declaration order with multiplier 31, and a null property
     * adds 0. Several properties are var, so changing one after a Payment is stored as a hash key
     * or set element makes it impossible to find there.
     */
    public override fun hashCode(): kotlin.Int {
        var result = customer_reference_number?.hashCode() ?: 0
        result = result * 31 + (location?.hashCode() ?: 0)
        result = result * 31 + (icc?.hashCode() ?: 0)
        result = result * 31 + (pin?.hashCode() ?: 0)
        result = result * 31 + uuid.hashCode()
        result = result * 31 + (session_id?.hashCode() ?: 0)
        result = result * 31 + (refund_uuid?.hashCode() ?: 0)
        result = result * 31 + kernel_id.hashCode()
        result = result * 31 + cvr.hashCode()
        result = result * 31 + (card_scheme_id?.hashCode() ?: 0)
        result = result * 31 + (card_scheme_sponsor_id?.hashCode() ?: 0)
        result = result * 31 + (vas?.hashCode() ?: 0)
        result = result * 31 + (nfc_reader?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns true at once for the same reference and false for any object that is not a Payment.
     * It then compares the properties in the same order as hashCode, using null-safe structural
     * ==, and stops at the first mismatch. Payment is final, so the type check cannot meet a
     * subclass.
     */
    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        return if ((other === this)) true as kotlin.Boolean
        else if ((other !is io.weldaria.softpos.core.data.dto.Payment)) false as kotlin.Boolean
        else if ((customer_reference_number != other.customer_reference_number)) false as kotlin.Boolean
        else if ((location != other.location)) false as kotlin.Boolean
        else if ((icc != other.icc)) false as kotlin.Boolean
        else if ((pin != other.pin)) false as kotlin.Boolean
        else if ((uuid != other.uuid)) false as kotlin.Boolean
        else if ((session_id != other.session_id)) false as kotlin.Boolean
        else if ((refund_uuid != other.refund_uuid)) false as kotlin.Boolean
        else if ((kernel_id != other.kernel_id)) false as kotlin.Boolean
        else if ((cvr != other.cvr)) false as kotlin.Boolean
        else if ((card_scheme_id != other.card_scheme_id)) false as kotlin.Boolean
        else if ((card_scheme_sponsor_id != other.card_scheme_sponsor_id)) false as kotlin.Boolean
        else if ((vas != other.vas)) false as kotlin.Boolean
        else (nfc_reader == other.nfc_reader)
    }
}
