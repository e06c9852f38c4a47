/*
 * Holds one payment receipt as private snake_case properties, marked for kotlinx.serialization and
 * declared Parcelable. Sixteen of these properties have public accessors. Each accessor moves two
 * counters kept in the companion object (`branchToggle` and `branchCounter`) before it returns,
 * and several throw when the counter they compute has a given parity. Those counters are shared by
 * every receipt, so whether an accessor returns or throws depends on the accessor calls made
 * earlier on any instance. The companion also has two helpers that read `start_time` and
 * `card_expiration` from a receipt passed in an argument array, plus `decodeString`, which
 * rebuilds text from a shared character table through methods loaded by reflection.
 */
package io.weldaria.softpos.core.data.dto

import android.graphics.Color
import android.os.Parcelable
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import io.weldaria.softpos.core.utils.enums.TransactionType
import java.lang.reflect.Method
import kotlinx.serialization.Serializable
import runtime.IndexHolder
import runtime.MethodCache

@Serializable
class TransactionReceipt : Parcelable {
    fun receiptId(): String {
        // Both writes go to branchCounter, so only the second one remains. For example, with
        // branchToggle 1, branchCounter becomes 90 and then 62, and the value is returned with no
        // parity check.
        val counter = branchToggle
        val step = counter + 89
        branchCounter = step % 128
        val result = receipt_id
        val nextStep = counter + 61
        branchCounter = nextStep % 128
        return result
    }

    fun merchant(): Merchant {
        // This accessor reads branchCounter but writes branchToggle. With counter 0, the toggle
        // becomes 79 and then 117; 117 is odd, so the merchant is returned.
        val counter = branchCounter
        val step = counter + 79
        branchToggle = step % 128
        val result = merchant
        val nextStep = counter + 117
        branchToggle = nextStep % 128
        // nextStep is even exactly when counter is odd. For example, counter 1 gives 118 and
        // throws NullPointerException instead of returning the merchant.
        if (nextStep % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    fun systemTraceAuditNumber(): String {
        val step = branchToggle + 31
        branchCounter = step % 128
        val result = system_trace_audit_number
        // The second step reads branchCounter after the line above has updated it. With toggle 1:
        // the counter becomes 32, then the toggle becomes 143 % 128 = 15.
        val nextStep = branchCounter + 111
        branchToggle = nextStep % 128
        return result
    }

    fun posSoftwareVersionNumber(): String {
        val step = branchToggle + 37
        branchCounter = step % 128
        // step is odd exactly when branchToggle is even. For example, toggle 0 gives 37 and
        // throws, while toggle 1 gives 38 and returns the version string.
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return pos_software_version_number
    }

    fun retrievalReferenceNumber(): String {
        val counter = branchToggle
        val step = counter + 21
        branchCounter = step % 128
        val result = retrieval_reference_number
        val nextStep = counter + 35
        branchCounter = nextStep % 128
        // When nextStep is odd (that is, when the starting toggle is even), the integer division
        // by zero throws ArithmeticException before the value is returned. Toggle 1 gives 36, so
        // it returns normally.
        if (nextStep % 2 != 0) {
            0 / 0
        }
        return result
    }

    fun tid(): String {
        // There is no parity check here. With counter 0, the toggle becomes 95, then the counter
        // becomes 210 % 128 = 82.
        val step = branchCounter + 95
        branchToggle = step % 128
        val result = tid
        val nextStep = branchToggle + 115
        branchCounter = nextStep % 128
        return result
    }

    fun cardSchemeSponsor(): String {
        val step = branchCounter + 121
        branchToggle = step % 128
        // This throws when branchCounter is odd. For example, 1 + 121 = 122 is even and throws,
        // while 0 gives 121 and returns the sponsor.
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return card_scheme_sponsor
    }

    fun startDate(): String {
        val counter = branchToggle
        val step = counter + 65
        branchCounter = step % 128
        // Both checks here add an odd number to the same starting toggle, so they pass or fail
        // together: any even toggle throws at the first check, and an odd toggle such as 1 (giving
        // 66, then 108) returns start_date.
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        val result = start_date
        val nextStep = counter + 107
        branchCounter = nextStep % 128
        if (nextStep % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    fun isApproved(): Boolean {
        val counter = branchToggle
        val step = counter + 29
        branchCounter = step % 128
        val result = is_approved
        val nextStep = counter + 103
        branchCounter = nextStep % 128
        // 103 is odd, so this throws for every even starting toggle. Toggle 1 yields 30 and 104
        // and returns is_approved.
        if (nextStep % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }


    fun cardScheme(): NameField<String> {
        val step = branchToggle + 125
        branchCounter = step % 128
        // This throws whenever branchToggle is even. Toggle 1 gives 126, which is even, so
        // card_scheme is returned.
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return card_scheme
    }

    fun transactionType(): NameField<TransactionType> {
        val step = branchCounter + 101
        branchToggle = step % 128
        val result = transaction_type
        // This step reads the toggle that was just written. With counter 0: the toggle becomes
        // 101, then the counter becomes 102. There is no parity check.
        val nextStep = branchToggle + 1
        branchCounter = nextStep % 128
        return result
    }

    fun pan(): String {
        val counter = branchToggle
        val step = counter + 65
        branchCounter = step % 128
        val result = pan
        val nextStep = counter + 7
        branchCounter = nextStep % 128
        // counter + 7 is odd exactly when counter is even, which throws. Toggle 1 gives step 66
        // and nextStep 8, so the PAN is returned.
        if (nextStep % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    companion object {
        /**
         * decodeCounter and decodeToggle are only moved by decodeString, while branchToggle and
         * branchCounter are moved by every accessor. All of these are static, so they are shared
         * across every receipt and every thread. The `% 128` keeps each stored value in 0..127
         * while the inputs stay non-negative.
         */
        private var decodeCounter = 0
        private var decodeToggle = 1
        private var branchToggle = 1
        private var branchCounter = 0
        private var decodeKey = 0L
        /**
         * decodeString indexes this table, so it must be assigned before the first decode. Reading
         * a lateinit property that was never set throws UninitializedPropertyAccessException.
         */
        private lateinit var encodedChars: CharArray

        /**
         * args[0] must be a TransactionReceipt. An empty array throws
         * ArrayIndexOutOfBoundsException, and any other type throws ClassCastException. This
         * helper and cardExpirationOf are the only places in this class that read start_time and
         * card_expiration.
         */
        private fun startTimeOf(args: Array<Any?>): Any? {
            val receipt = args[0] as TransactionReceipt
            val counter = branchToggle
            val step = counter + 101
            branchCounter = step % 128
            val result = receipt.start_time
            val nextStep = counter + 1
            branchCounter = nextStep % 128
            return result
        }

        private fun cardExpirationOf(args: Array<Any?>): Any? {
            val receipt = args[0] as TransactionReceipt
            val step = branchToggle + 79
            branchCounter = step % 128
            val result = receipt.card_expiration
            // The toggle is updated from branchCounter after that counter is set. With toggle 1:
            // the counter becomes 80, then the toggle becomes 101.
            val nextStep = branchCounter + 21
            branchToggle = nextStep % 128
            return result
        }

        // Decodes `length` characters of the encoded table starting at `offset`,
        // resolving the transform methods reflectively; the result goes to out[0].
        private fun decodeString(key: Char, offset: Int, length: Int, out: Array<Any?>) {
            // IndexHolder carries the loop position. It is passed by reference to the method
            // loaded with id 1950405153, and because neither loop changes position directly, both
            // loops finish only if that call advances it.
            val state = IndexHolder()
            val values = LongArray(length)
            state.position = 0
            val firstStep = decodeCounter + 113
            decodeToggle = firstStep % 128
            while (state.position < length) {
                val step = decodeCounter + 75
                decodeToggle = step % 128
                // The parity of decodeCounter + 75 picks one of two nearly identical branches.
                // Each branch converts the encoded char to a Long with method "a", combines it
                // with the position, decodeKey and key using method "b", stores the result, and
                // then advances with method "d".
                if (step % 2 == 0) {
                    val index = state.position
                    val encoded = encodedChars[offset shr index]
                    val charValue: Long
                    try {
                        val args = arrayOf<Any?>(encoded.code)
                        // The cache is checked first, and MethodCache.load runs only when the
                        // cache returns null, so the argument expressions below are evaluated only
                        // on the first lookup.
                        var method = MethodCache.cached(-1847127424)
                        if (method == null) {
                            method = MethodCache.load(
                                Color.alpha(0).toChar(), -16777192 - Color.rgb(0, 0, 0),
                                TextUtils.lastIndexOf("", '0', 0) + 2823, -1705485648, false, "a",
                                arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                            )
                        }
                        charValue = (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        // Method.invoke wraps any exception from the target in
                        // InvocationTargetException. Rethrowing the cause surfaces the original
                        // exception, and the exception itself is thrown only when there is no
                        // cause.
                        throw e.cause ?: e
                    }
                    val decoded: Long
                    try {
                        val args = arrayOf<Any?>(charValue, index.toLong(), decodeKey, key.code)
                        var method = MethodCache.cached(1054945612)
                        if (method == null) {
                            method = MethodCache.load(
                                TextUtils.getOffsetAfter("", 0).toChar(),
                                19 - (Process.myPid() shr 22), (KeyEvent.getMaxKeyCode() shr 16) + 5743,
                                895383932, false, "b",
                                arrayOf<Class<*>?>(
                                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType
                                )
                            )
                        }
                        decoded = (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // values has exactly `length` slots and index stays below length while this
                    // loop runs, so every position is filled exactly once before the second pass.
                    values[index] = decoded
                    try {
                        val args = arrayOf<Any?>(state, state)
                        var method = MethodCache.cached(1950405153)
                        if (method == null) {
                            method = MethodCache.load(
                                (((Process.getThreadPriority(0) + 20) shr 6) + 45591).toChar(),
                                64 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                                TextUtils.indexOf("", "") + 13817, 2147457553, false, "d",
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    val index = state.position
                    // The encoded character is read at offset plus position, so the caller must
                    // ensure offset + length does not exceed the size of encodedChars, or an
                    // ArrayIndexOutOfBoundsException is thrown.
                    val encoded = encodedChars[offset + index]
                    val charValue: Long
                    try {
                        val args = arrayOf<Any?>(encoded.code)
                        var method = MethodCache.cached(-1847127424)
                        if (method == null) {
                            method = MethodCache.load(
                                (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                                KeyEvent.getDeadChar(0, 0) + 24, View.resolveSize(0, 0) + 2822, -1705485648, false,
                                "a", arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                            )
                        }
                        charValue = (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val decoded: Long
                    try {
                        val args = arrayOf<Any?>(charValue, index.toLong(), decodeKey, key.code)
                        var method = MethodCache.cached(1054945612)
                        if (method == null) {
                            method = MethodCache.load(
                                (TextUtils.indexOf("", '0', 0) + 1).toChar(),
                                (Process.myTid() shr 22) + 19, TextUtils.indexOf("", "", 0) + 5743,
                                895383932, false, "b",
                                arrayOf<Class<*>?>(
                                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType
                                )
                            )
                        }
                        decoded = (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    values[index] = decoded
                    try {
                        val args = arrayOf<Any?>(state, state)
                        var method = MethodCache.cached(1950405153)
                        if (method == null) {
                            val elapsedCpuTime = Process.getElapsedCpuTime()
                            method = MethodCache.load(
                                (45592 - elapsedCpuTime.compareTo(0L)).toChar(),
                                View.resolveSizeAndState(0, 0, 0) + 64, TextUtils.indexOf("", "", 0) + 13817,
                                2147457553, false, "d",
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            val chars = CharArray(length)
            // The position is reset because the first loop has left it at `length` or beyond. This
            // second pass reuses the same advancing call to walk the decoded values again.
            state.position = 0
            while (state.position < length) {
                // Each Long is narrowed to Int and then to Char, which keeps its low 16 bits. For
                // example, 65L becomes 'A' and 65601L (65536 + 65) also becomes 'A'.
                chars[state.position] = values[state.position].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method = MethodCache.cached(1950405153)
                    if (method == null) {
                        method = MethodCache.load(
                            (45591 - TextUtils.getTrimmedLength("")).toChar(),
                            TextUtils.getCapsMode("", 0, 0) + 64, Color.red(0) + 13817, 2147457553, false,
                            "d", arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The string is returned through out[0], so the caller must pass an array with at
            // least one slot. If length is 0, both loops are skipped and out[0] receives an empty
            // string.
            out[0] = String(chars)
        }
    }

    fun amountAuthorized(): LabelField<String> {
        // This reads branchCounter and writes branchToggle. An odd counter makes step even and
        // throws. Counter 0 gives 47 and then 85, and amount_authorized is returned.
        val counter = branchCounter
        val step = counter + 47
        branchToggle = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        val result = amount_authorized
        val nextStep = counter + 85
        branchToggle = nextStep % 128
        return result
    }

    fun amountOther(): LabelField<String> {
        val step = branchCounter + 91
        branchToggle = step % 128
        val result = amount_other
        // The second step uses the freshly written toggle. With counter 0: the toggle becomes 91,
        // then the counter becomes 114, which is even, so the value is returned. Counter 1 gives
        // 92 and then 115, which is odd and throws.
        val nextStep = branchToggle + 23
        branchCounter = nextStep % 128
        if (nextStep % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    fun currency(): LocalizationField {
        val counter = branchToggle
        // No parity check is made. With toggle 1, branchCounter becomes 58 and then 8, and the
        // currency field is returned.
        val step = counter + 57
        branchCounter = step % 128
        val result = currency
        val nextStep = counter + 7
        branchCounter = nextStep % 128
        return result
    }

    fun statusMessage(): LocalizationField {
        val counter = branchToggle
        val step = counter + 89
        branchCounter = step % 128
        // Both added numbers are odd, so an even toggle throws NullPointerException here, and an
        // odd toggle (for example 1, giving 90 and 78) passes both checks and returns
        // status_message.
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        val result = status_message
        val nextStep = counter + 77
        branchCounter = nextStep % 128
        if (nextStep % 2 != 0) {
            96 / 0
        }
        return result
    }

    /**
     * Each property is private and non-null unless its type is marked with `?`. Those without an
     * accessor in this class are reachable only through serialization, parceling, or the companion
     * helpers above.
     */
    private val receipt_id:String
    private val merchant:Merchant
    private val start_date:String
    private val start_time:String
    private val card_scheme_sponsor:String
    private val tid:String
    private val system_trace_audit_number:String
    private val pos_software_version_number:String
    private val retrieval_reference_number:String
    private val card_scheme:NameField<String>
    private val transaction_type:NameField<TransactionType>
    private val pan:String
    private val card_expiration:String
    private val amount_authorized:LabelField<String>
    private val amount_other:LabelField<String>
    private val currency:LocalizationField
    private val status_message:LocalizationField
    private val is_approved:Boolean
    private val is_refunded:Boolean
    private val is_reversed:Boolean
    /**
     * approval_code is nullable, so a receipt can carry no approval code without failing
     * deserialization.
     */
    private val approval_code:LabelField<String>?
    private val verification_method:LocalizationField
    private val end_date:String
    private val end_time:String
    private val receipt_line_one:LocalizationField
    private val receipt_line_two:LocalizationField
    private val thanks_message:LocalizationField
    private val save_receipt_message:LocalizationField
    private val entry_mode:String
    private val action_code:String
    private val application_identifier:String
    private val terminal_verification_result:String
    private val transaction_state_information:String
    private val cardholader_verfication_result:String
    private val cryptogram_information_data:String
    private val application_cryptogram:String
    private val kernel_id:String
    /**
     * payment_account_reference and pan_suffix are nullable, so either can be absent on a receipt.
     */
    private val payment_account_reference: String?
    private val pan_suffix: String?

    private val created_at:String? = ""
    private val updated_at:String? = ""
    private val qr_code: String
    private val transaction_uuid: String
    /**
     * Because these properties have default values, kotlinx.serialization treats them as optional
     * and leaves them null when the input omits them.
     */
    private val customer_reference_number: String? = null
    private val vas_data: String? = null
    private val signature: String? = null


}
