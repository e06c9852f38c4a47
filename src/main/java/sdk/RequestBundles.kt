/*
 * Builds Android Bundle request payloads for the SDK's commands: login by email, mobile or JWT,
 * purchase, refund, reverse, reconcile, logout, and transaction and reconciliation queries. Every
 * builder writes the same header first: versionName, versionCode, requestCommand from
 * RequestCommand and clientPackageName. It then adds one entry whose key comes from decodeString,
 * followed by the command's own fields and localeLanguage. mobileBundle and purchaseBundle pack
 * their arguments into an array and pass it to dispatch, which computes an integer from its inputs
 * and picks loginBundleFromArgs or purchaseBundleFromArgs. All builders also step counters shared
 * in the object, always reduced modulo 128.
 */
package sdk

import android.graphics.PointF
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import java.util.Locale

/**
 * Singleton object: its init block runs once, on first access, so charTable is filled before any
 * builder calls decodeString.
 */
object RequestBundles {
    // Counters stepped by every call; some parities end in a deliberate exception.
    private var decodeCounterShadow = 0
    private var decodeCounter = 1
    private var bundleCounter = 1
    private var bundleCounterShadow = 0
    private var initCounter = 1
    /**
     * Holds the 16 source characters that decodeString reads. Every builder passes offset 0 and
     * length 16, so each decode copies the whole table.
     */
    private var charTable: CharArray? = null
    private var initCounterShadow = 0

    /**
     * initCharTable must run before anything else here, because decodeString copies from charTable
     * and would have nothing to copy while it is still null.
     */
    init {
        initCharTable()
        val next = initCounter + 81
        initCounterShadow = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    @JvmStatic
    fun mobileBundle(packageName: String, mobile: String, locale: Locale): Bundle {
        val args = arrayOf<Any?>(packageName, mobile, locale)
        val myTid = android.os.Process.myTid()
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        return dispatch(Thread.activeCount(), -156791591, SystemClock.uptimeMillis().toInt(), 156791591, args, totalMemory, myTid) as Bundle
    }

    @JvmStatic
    fun transactionsListBundle(packageName: String, apiKey: String, page: Int, pageSize: Int, startDate: String?, endDate: String?, customerReferenceNumber: String?, isReconciled: String?, locale: Locale): Bundle {
        val bundle = Bundle()
        bundle.putString("versionName", "intent-1")
        bundle.putInt("versionCode", 1)
        bundle.putInt("requestCommand", RequestCommand.GET_TRANSACTIONS_LIST.code)
        bundle.putString("clientPackageName", packageName)
        // keyFlags has one entry per decoded character, 16 in all. decodeString reads entries only
        // up to the length taken from keyParams.
        val keyFlags = byteArrayOf(1, 0, 0, 1, 1, 0, 0, 1, 0, 1, 0, 0, 1, 1, 0, 0)
        // keyParams is offset 0, length 16, shift 0, rotation 8. decodeString therefore copies all
        // 16 characters, swaps the two 8-character halves and applies no shift.
        val keyParams = intArrayOf(0, 16, 0, 8)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(keyFlags, keyParams, false, decoded)
        // decodeString writes its result into decoded[0]. intern() returns the canonical String
        // instance, so every builder uses the same key object.
        bundle.putString((decoded[0] as String).intern(), apiKey)
        bundle.putString("startDate", startDate)
        bundle.putInt("page", page)
        bundle.putInt("pageSize", pageSize)
        bundle.putString("endDate", endDate)
        bundle.putString("customerReferenceNumber", customerReferenceNumber)
        bundle.putString("isReconciled", isReconciled)
        bundle.putString("localeLanguage", locale.language)
        // Each builder moves one counter by a fixed step into the other and keeps the result
        // modulo 128, so both counters stay in 0..127.
        val next = bundleCounterShadow + 35
        bundleCounter = next % 128
        return bundle
    }

    @JvmStatic
    fun transactionByUuidBundle(packageName: String, apiKey: String, transactionUuid: String, enableReceiptUi: Boolean, finishTimeOut: Long, locale: Locale): Bundle {
        val bundle = Bundle()
        bundle.putString("versionName", "intent-1")
        bundle.putInt("versionCode", 1)
        bundle.putInt("requestCommand", RequestCommand.GET_TRANSACTION_BY_UUID.code)
        bundle.putString("clientPackageName", packageName)
        val keyFlags = byteArrayOf(1, 0, 0, 1, 1, 0, 0, 1, 0, 1, 0, 0, 1, 1, 0, 0)
        val keyParams = intArrayOf(0, 16, 0, 8)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(keyFlags, keyParams, false, decoded)
        bundle.putString((decoded[0] as String).intern(), apiKey)
        bundle.putString("transactionUuid", transactionUuid)
        bundle.putBoolean("enableReceiptUi", enableReceiptUi)
        bundle.putLong("finishTimeOut", finishTimeOut)
        bundle.putString("localeLanguage", locale.language)
        val next = bundleCounterShadow + 3
        bundleCounter = next % 128
        return bundle
    }

    @JvmStatic
    fun reconciliationPageBundle(packageName: String, apiKey: String, page: Int, pageSize: Int, startDate: String?, endDate: String?, locale: Locale): Bundle {
        val bundle = Bundle()
        bundle.putString("versionName", "intent-1")
        bundle.putInt("versionCode", 1)
        bundle.putInt("requestCommand", RequestCommand.GET_RECONCILIATION_PAGE.code)
        bundle.putString("clientPackageName", packageName)
        val keyFlags = byteArrayOf(1, 0, 0, 1, 1, 0, 0, 1, 0, 1, 0, 0, 1, 1, 0, 0)
        val keyParams = intArrayOf(0, 16, 0, 8)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(keyFlags, keyParams, false, decoded)
        bundle.putString((decoded[0] as String).intern(), apiKey)
        bundle.putString("startDate", startDate)
        bundle.putString("endDate", endDate)
        bundle.putInt("page", page)
        bundle.putInt("pageSize", pageSize)
        bundle.putString("localeLanguage", locale.language)
        val next = bundleCounter + 75
        bundleCounterShadow = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return bundle
    }

    @JvmStatic
    fun reconciliationByUuidBundle(packageName: String, apiKey: String, reconciliationUuid: String, enableReceiptUi: Boolean, finishTimeOut: Long, locale: Locale): Bundle {
        val bundle = Bundle()
        bundle.putString("versionName", "intent-1")
        bundle.putInt("versionCode", 1)
        bundle.putInt("requestCommand", RequestCommand.GET_RECONCILIATION_BY_UUID.code)
        bundle.putString("clientPackageName", packageName)
        val keyFlags = byteArrayOf(1, 0, 0, 1, 1, 0, 0, 1, 0, 1, 0, 0, 1, 1, 0, 0)
        val keyParams = intArrayOf(0, 16, 0, 8)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(keyFlags, keyParams, false, decoded)
        bundle.putString((decoded[0] as String).intern(), apiKey)
        bundle.putString("reconciliationUuid", reconciliationUuid)
        bundle.putBoolean("enableReceiptUi", enableReceiptUi)
        bundle.putLong("finishTimeOut", finishTimeOut)
        bundle.putString("localeLanguage", locale.language)
        val next = bundleCounter + 1
        bundleCounterShadow = next % 128
        return bundle
    }

    @JvmStatic
    fun logoutBundle(packageName: String, apiKey: String, locale: Locale): Bundle {
        val bundle = Bundle()
        bundle.putString("versionName", "intent-1")
        bundle.putInt("versionCode", 1)
        bundle.putInt("requestCommand", RequestCommand.LOGOUT.code)
        bundle.putString("clientPackageName", packageName)
        val keyFlags = byteArrayOf(1, 0, 0, 1, 1, 0, 0, 1, 0, 1, 0, 0, 1, 1, 0, 0)
        val keyParams = intArrayOf(0, 16, 0, 8)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(keyFlags, keyParams, false, decoded)
        bundle.putString((decoded[0] as String).intern(), apiKey)
        bundle.putBoolean("enableUiDismiss", true)
        bundle.putString("localeLanguage", locale.language)
        val next = bundleCounterShadow + 47
        bundleCounter = next % 128
        return bundle
    }

    @JvmStatic
    fun purchaseBundle(packageName: String, apiKey: String, localTransactionId: String, customerReferenceNumber: String?, amount: Long, finishTimeOut: Long, enableReceiptUi: Boolean, enableUiDismiss: Boolean, enableReversal: Boolean, locale: Locale): Bundle {
        // The array order must match the indexes purchaseBundleFromArgs reads: 0 packageName, 1
        // apiKey, 2 localTransactionId, 3 customerReferenceNumber, 4 amount, 5 finishTimeOut, 6-8
        // the three flags, 9 locale. amount and finishTimeOut are boxed here and read back through
        // Number.
        val args = arrayOf<Any?>(packageName, apiKey, localTransactionId, customerReferenceNumber, amount, finishTimeOut, enableReceiptUi, enableUiDismiss, enableReversal, locale)
        val startTime = android.os.Process.getStartElapsedRealtime().toInt()
        val myTid = android.os.Process.myTid()
        // keyA -139742334 and keyB 139742335 sum to 1 here, against 0 in mobileBundle. seedA,
        // seedB, mixA and mixB are uptime, uid, thread id and process start time.
        return dispatch(SystemClock.uptimeMillis().toInt(), -139742334, android.os.Process.myUid(), 139742335, args, myTid, startTime) as Bundle
    }

    @JvmStatic
    fun jwtBundle(packageName: String, jwt: String, locale: Locale): Bundle {
        val bundle = Bundle()
        bundle.putString("versionName", "intent-1")
        bundle.putInt("versionCode", 1)
        bundle.putInt("requestCommand", RequestCommand.LOGIN.code)
        bundle.putString("clientPackageName", packageName)
        val keyFlags = byteArrayOf(1, 0, 0, 1, 1, 0, 0, 1, 0, 1, 0, 0, 1, 1, 0, 0)
        val keyParams = intArrayOf(0, 16, 0, 8)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(keyFlags, keyParams, false, decoded)
        bundle.putString((decoded[0] as String).intern(), null)
        bundle.putString("jwt", jwt)
        bundle.putLong("finishTimeOut", 30L)
        bundle.putBoolean("enableUiDismiss", true)
        bundle.putString("localeLanguage", locale.language)
        val next = bundleCounterShadow + 71
        bundleCounter = next % 128
        return bundle
    }

    @JvmStatic
    fun reconcileBundle(packageName: String, apiKey: String, reconcileUuid: String, finishTimeOut: Long, adminPin: String?, enableReceiptUi: Boolean, enableUiDismiss: Boolean, locale: Locale): Bundle {
        val bundle = Bundle()
        bundle.putString("versionName", "intent-1")
        bundle.putInt("versionCode", 1)
        bundle.putInt("requestCommand", RequestCommand.RECONCILE.code)
        bundle.putString("clientPackageName", packageName)
        val keyFlags = byteArrayOf(1, 0, 0, 1, 1, 0, 0, 1, 0, 1, 0, 0, 1, 1, 0, 0)
        val keyParams = intArrayOf(0, 16, 0, 8)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(keyFlags, keyParams, false, decoded)
        bundle.putString((decoded[0] as String).intern(), apiKey)
        bundle.putString("reconcileUuid", reconcileUuid)
        bundle.putLong("finishTimeOut", finishTimeOut)
        bundle.putString("adminPin", adminPin)
        bundle.putBoolean("enableReceiptUi", enableReceiptUi)
        bundle.putBoolean("enableUiDismiss", enableUiDismiss)
        bundle.putString("localeLanguage", locale.language)
        val next = bundleCounter + 31
        bundleCounterShadow = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return bundle
    }

    // Picks the request bundle to build from an arithmetic check over the given values.
    @JvmStatic
    fun dispatch(seedA: Int, keyA: Int, seedB: Int, keyB: Int, args: Array<Any?>, mixA: Int, mixB: Int): Any {
        val nKeyA = keyA.inv()
        val nKeyB = keyB.inv()
        // h1, h2 and h3 are bitwise combinations of keyA, keyB and mixB built with inv and or;
        // each is used as a term in mix and d below.
        val orKeys = nKeyA or nKeyB
        val h1 = (orKeys or mixB).inv()
        val nMixB = mixB.inv()
        val h2 = ((nKeyA or keyB).inv() or (nKeyB or nMixB).inv()) or (nKeyB or keyA).inv()
        val h3 = (nMixB or orKeys).inv()

        // sum uses all inputs except mixB, and its square feeds both mix and d. Each of these
        // products wraps at 32 bits.
        val sum = keyA + keyB + mixA + seedA * 1938118820 + seedB * -1869228383
        val sumSq = sum * sum

        val mix = keyA * 647972376 +
                -1941852458 +
                keyB * 647972376 +
                h1 * 1702 +
                h2 * 851 +
                h3 * 851 +
                mixA * 647973227 +
                seedA * -1260466036 +
                seedB * 1557372491 +
                sumSq * 1239351296

        // d adds fixed multiples of every earlier term plus mix squared; the result decides the
        // branch below.
        val d = keyA * -1046486968 +
                2037645312 +
                keyB * -1046486968 +
                h1 * 1604861810 +
                h2 * -1345052743 +
                h3 * -1345052743 +
                mixA * 1903427584 +
                seedA * -1907359744 +
                seedB * 1374945280 +
                sumSq * 1516044288 +
                (mix * mix) * 490405888

        if (d != 1) {
            return loginBundleFromArgs(args)
        }
        return purchaseBundleFromArgs(args)
    }

    /**
     * Reads the ten entries in the order purchaseBundle packs them. A shorter array, such as the
     * three-entry one from mobileBundle, fails at args[3].
     */
    private fun purchaseBundleFromArgs(args: Array<Any?>): Any {
        val packageName = args[0] as String
        val apiKey = args[1] as String
        val localTransactionId = args[2] as String
        val customerReferenceNumber = args[3] as String?
        val amount = (args[4] as Number).toLong()
        val finishTimeOut = (args[5] as Number).toLong()
        val enableReceiptUi = args[6] as Boolean
        val enableUiDismiss = args[7] as Boolean
        val enableReversal = args[8] as Boolean
        val locale = args[9] as Locale
        val bundle = Bundle()
        bundle.putString("versionName", "intent-1")
        bundle.putInt("versionCode", 1)
        bundle.putInt("requestCommand", RequestCommand.PAYMENT.code)
        // paymentType tells a purchase apart from refundBundle, which sends the same PAYMENT
        // command with "refund".
        bundle.putString("paymentType", "purchase")
        bundle.putString("clientPackageName", packageName)
        val keyFlags = byteArrayOf(1, 0, 0, 1, 1, 0, 0, 1, 0, 1, 0, 0, 1, 1, 0, 0)
        val keyParams = intArrayOf(0, 16, 0, 8)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(keyFlags, keyParams, false, decoded)
        bundle.putString((decoded[0] as String).intern(), apiKey)
        bundle.putString("localTransactionId", localTransactionId)
        bundle.putString("customerReferenceNumber", customerReferenceNumber)
        bundle.putLong("amount", amount)
        bundle.putLong("finishTimeOut", finishTimeOut)
        bundle.putBoolean("enableReceiptUi", enableReceiptUi)
        bundle.putBoolean("enableUiDismiss", enableUiDismiss)
        bundle.putBoolean("enableReversal", enableReversal)
        bundle.putString("localeLanguage", locale.language)
        val next = bundleCounter + 103
        bundleCounterShadow = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return bundle
    }

    /**
     * Reads exactly three entries: packageName, mobile and locale. Like the other login builders,
     * it writes the decoded key with a null value.
     */
    private fun loginBundleFromArgs(args: Array<Any?>): Any {
        val packageName = args[0] as String
        val mobile = args[1] as String
        val locale = args[2] as Locale
        val bundle = Bundle()
        bundle.putString("versionName", "intent-1")
        bundle.putInt("versionCode", 1)
        bundle.putInt("requestCommand", RequestCommand.LOGIN.code)
        bundle.putString("clientPackageName", packageName)
        val keyFlags = byteArrayOf(1, 0, 0, 1, 1, 0, 0, 1, 0, 1, 0, 0, 1, 1, 0, 0)
        val keyParams = intArrayOf(0, 16, 0, 8)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(keyFlags, keyParams, false, decoded)
        bundle.putString((decoded[0] as String).intern(), null)
        bundle.putString("mobile", mobile)
        bundle.putLong("finishTimeOut", 30L)
        bundle.putBoolean("enableUiDismiss", true)
        bundle.putString("localeLanguage", locale.language)
        val next = bundleCounterShadow + 111
        bundleCounter = next % 128
        if (next % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return bundle
    }

    @JvmStatic
    fun loginBundle(packageName: String, email: String, locale: Locale): Bundle {
        val bundle = Bundle()
        bundle.putString("versionName", "intent-1")
        bundle.putInt("versionCode", 1)
        bundle.putInt("requestCommand", RequestCommand.LOGIN.code)
        bundle.putString("clientPackageName", packageName)
        val keyFlags = byteArrayOf(1, 0, 0, 1, 1, 0, 0, 1, 0, 1, 0, 0, 1, 1, 0, 0)
        val keyParams = intArrayOf(0, 16, 0, 8)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(keyFlags, keyParams, false, decoded)
        bundle.putString((decoded[0] as String).intern(), null)
        bundle.putString("email", email)
        bundle.putLong("finishTimeOut", 30L)
        bundle.putBoolean("enableUiDismiss", true)
        bundle.putString("localeLanguage", locale.language)
        val next = bundleCounterShadow + 21
        bundleCounter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return bundle
    }

    @JvmStatic
    fun reverseBundle(packageName: String, apiKey: String, localTransactionId: String, transactionUuid: String, finishTimeOut: Long, enableReceiptUi: Boolean, enableUiDismiss: Boolean, locale: Locale): Bundle {
        val bundle = Bundle()
        bundle.putString("versionName", "intent-1")
        bundle.putInt("versionCode", 1)
        bundle.putInt("requestCommand", RequestCommand.REVERSE.code)
        bundle.putString("clientPackageName", packageName)
        val keyFlags = byteArrayOf(1, 0, 0, 1, 1, 0, 0, 1, 0, 1, 0, 0, 1, 1, 0, 0)
        val keyParams = intArrayOf(0, 16, 0, 8)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(keyFlags, keyParams, false, decoded)
        bundle.putString((decoded[0] as String).intern(), apiKey)
        bundle.putString("localTransactionId", localTransactionId)
        bundle.putString("transactionUuid", transactionUuid)
        bundle.putLong("finishTimeOut", finishTimeOut)
        bundle.putBoolean("enableReceiptUi", enableReceiptUi)
        bundle.putBoolean("enableUiDismiss", enableUiDismiss)
        bundle.putString("localeLanguage", locale.language)
        val next = bundleCounter + 39
        bundleCounterShadow = next % 128
        return bundle
    }

    // Decodes a slice of the character table: per-character transforms through
    // reflectively loaded methods, then rotation, optional reversal and shift.
    private fun decodeString(flags: ByteArray?, params: IntArray, reverse: Boolean, result: Array<Any?>) {
        // state carries the loop index for both the flags loop and the reverse and shift loops; it
        // is reset to 0 before each of them.
        val state = IndexHolder()
        val offset = params[0]
        val length = params[1]
        val shift = params[2]
        val rotation = params[3]
        var table = charTable
        if (table != null) {
            val next = decodeCounter + 99
            decodeCounterShadow = next % 128
            val size = table.size
            val mapped = CharArray(size)
            // Maps every table character through one reflectively invoked method into a new array.
            // charTable itself is left unchanged, so repeated decodes always start from the same
            // data.
            for (position in 0 until size) {
                val current = table[position]
                val value = try {
                    val callArgs = arrayOf<Any?>(current.code)
                    // The Method is looked up by integer id first and resolved only when that
                    // lookup gives null. The resolve arguments combine literals with platform
                    // calls.
                    var method = ReflectionCache.cached(-1471693653)
                    if (method == null) {
                        val pointLength = PointF.length(0.0f, 0.0f)
                        method = ReflectionCache.resolve(
                            (61457 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)).toChar(),
                            Gravity.getAbsoluteGravity(0, 0) + 17,
                            ExpandableListView.getPackedPositionChild(0L) + 14758, -1543965541, false, "r",
                            arrayOf<Class<*>>(Int::class.java))
                    }
                    (method as Method).invoke(null, *callArgs) as Char
                } catch (e: Throwable) {
                    // Reflective calls wrap failures in InvocationTargetException; rethrowing the
                    // cause gives callers the original exception.
                    throw e.cause ?: e
                }
                mapped[position] = value
            }
            table = mapped
        }
        var chars = CharArray(length)
        // Copies length characters starting at offset. With offset 0 and length 16 this is the
        // whole 16-character table.
        System.arraycopy(table, offset, chars, 0, length)
        // When flags is given, it must have at least length entries. Each flag selects one of two
        // two-argument methods for its position.
        if (flags != null) {
            val next = decodeCounter + 17
            decodeCounterShadow = next % 128
            val transformed = CharArray(length)
            state.index = 0
            var previous = '\u0000'
            while (state.index < length) {
                val step = decodeCounter + 29
                decodeCounterShadow = step % 128
                if (flags[state.index].toInt() == 1) {
                    val turn = decodeCounterShadow + 75
                    decodeCounter = turn % 128
                    val position = state.index
                    val current = chars[state.index]
                    val value = try {
                        val callArgs = arrayOfNulls<Any>(2)
                        callArgs[1] = previous.code
                        callArgs[0] = current.code
                        var method = ReflectionCache.cached(-1291300631)
                        if (method == null) {
                            method = ReflectionCache.resolve(
                                (TextUtils.getCapsMode("", 0, 0) + 64066).toChar(),
                                (ViewConfiguration.getFadingEdgeLength() shr 16) + 7,
                                9269 - MotionEvent.axisFromString(""), -1195960103, false, "q",
                                arrayOf<Class<*>>(Int::class.java, Int::class.java))
                        }
                        (method as Method).invoke(null, *callArgs) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    transformed[position] = value
                } else {
                    val position = state.index
                    val current = chars[state.index]
                    val value = try {
                        val callArgs = arrayOfNulls<Any>(2)
                        callArgs[1] = previous.code
                        callArgs[0] = current.code
                        var method = ReflectionCache.cached(1117981500)
                        if (method == null) {
                            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                            val first = (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1).toChar()
                            val second = 31 - TextUtils.getOffsetBefore("", 0)
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            method = ReflectionCache.resolve(first, second,
                                12003 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                                1226588940, false, "t",
                                arrayOf<Class<*>>(Int::class.java, Int::class.java))
                        }
                        (method as Method).invoke(null, *callArgs) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    transformed[position] = value
                }
                // The output character just produced becomes the second argument for the next
                // position, so changing one position changes every later result.
                previous = transformed[state.index]
                try {
                    // This call receives state twice. Nothing else in the loop changes
                    // state.index, so the loop can only advance and end through this call.
                    val callArgs = arrayOf<Any?>(state, state)
                    var method = ReflectionCache.cached(1514651396)
                    if (method == null) {
                        val first = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        method = ReflectionCache.resolve(first,
                            21 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                            TextUtils.indexOf("", "", 0, 0) + 7698, 1375270708, false, "s",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, *callArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            chars = transformed
        }
        // Left-rotates by rotation, which must not exceed length. With length 16 and rotation 8,
        // split is 8: copy[0..8) moves to chars[8..16) and copy[8..16) moves to chars[0..8).
        if (rotation > 0) {
            val copy = CharArray(length)
            System.arraycopy(chars, 0, copy, 0, length)
            val split = length - rotation
            System.arraycopy(copy, 0, chars, split, rotation)
            System.arraycopy(copy, rotation, chars, 0, split)
        }
        // Reverses the characters into a new array; each builder passes false, so this step is
        // skipped.
        if (reverse) {
            val reversed = CharArray(length)
            state.index = 0
            while (state.index < length) {
                reversed[state.index] = chars[length - state.index - 1]
                state.index++
                val next = decodeCounterShadow + 47
                decodeCounter = next % 128
            }
            val next = decodeCounter + 41
            decodeCounterShadow = next % 128
            chars = reversed
        }
        // Subtracts params[2] from each character code. Every builder passes 0, so this loop does
        // not run.
        if (shift > 0) {
            state.index = 0
            while (state.index < length) {
                chars[state.index] = (chars[state.index].code - params[2]).toChar()
                state.index++
            }
        }
        // The result is handed back through result[0], which callers read and cast to String.
        result[0] = String(chars)
    }

    @JvmStatic
    fun refundBundle(packageName: String, apiKey: String, localTransactionId: String, transactionUuid: String, customerReferenceNumber: String?, amount: Long, finishTimeOut: Long, adminPin: String?, enableReceiptUi: Boolean, enableUiDismiss: Boolean, enableReversal: Boolean, amountEditable: Boolean, locale: Locale): Bundle {
        val bundle = Bundle()
        bundle.putString("versionName", "intent-1")
        bundle.putInt("versionCode", 1)
        bundle.putInt("requestCommand", RequestCommand.PAYMENT.code)
        bundle.putString("paymentType", "refund")
        bundle.putString("clientPackageName", packageName)
        val keyFlags = byteArrayOf(1, 0, 0, 1, 1, 0, 0, 1, 0, 1, 0, 0, 1, 1, 0, 0)
        val keyParams = intArrayOf(0, 16, 0, 8)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(keyFlags, keyParams, false, decoded)
        bundle.putString((decoded[0] as String).intern(), apiKey)
        bundle.putString("localTransactionId", localTransactionId)
        bundle.putString("transactionUuid", transactionUuid)
        bundle.putString("customerReferenceNumber", customerReferenceNumber)
        bundle.putLong("amount", amount)
        bundle.putLong("finishTimeOut", finishTimeOut)
        bundle.putString("adminPin", adminPin)
        bundle.putBoolean("enableReceiptUi", enableReceiptUi)
        bundle.putBoolean("enableUiDismiss", enableUiDismiss)
        bundle.putBoolean("enableReversal", enableReversal)
        bundle.putBoolean("enableEditableRefundAmountUi", amountEditable)
        bundle.putString("localeLanguage", locale.language)
        val next = bundleCounter + 31
        bundleCounterShadow = next % 128
        return bundle
    }

    /**
     * Fills the 16 source characters. They become readable text only after decodeString has mapped
     * and transformed them.
     */
    private fun initCharTable() {
        charTable = charArrayOf('\ucea4', '\ucef3', '\ucef1', '\ucef3', '\ucefc', '\ucef8', '\ucef2',
            '\ucefb', '\ucef5', '\ucef0', '\ucef6', '\ucef5', '\ucef6', '\ucefd', '\ucec1', '\ucef1')
    }

}
