/*
 * Turns a ResultMessage into an Android Bundle for the caller. toBundle reads the message's shared
 * fields through ResultMessage.dispatch and passes them to buildBundle. buildBundle writes the
 * keys every result gets, then adds outcome flags, server message, JSON payloads and health-check
 * error codes chosen by the OperationResult subtype. Two common keys and the login key are not
 * literals: decodeString builds them with reflective methods held in MethodCache, and statusOf
 * works out the "status" value for StatusResult. Four counters in plain object fields are updated
 * along these paths and keep their values between calls, and several updates are followed by a
 * parity test that throws.
 */
package core

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import java.util.Random

/**
 * Singleton with no constructor state besides the counters below, so every caller in the process
 * shares those counters and sees each other's updates.
 */
object ResultBundleMapper {

    // Guard counters for the string decoder.
    private var decodeSeed = 0
    /**
     * Receives round % 128 from decodeString, so after the first write it stays in 0..127.
     */
    private var decodeState = 1

    // Guard counters for the bundle building paths.
    private var branchState = 1
    private var branchSeed = 0

    /**
     * Combined by xor with a fixed constant before DecodeState.expand, and passed unchanged as the
     * third long to each per-character reflective call in decodeString.
     */
    private var decodeKey = -255048794433268590L

    /**
     * Entry point. A null message yields an empty Bundle. Otherwise six fields are pulled from the
     * message and handed to buildBundle, which fills in and returns the Bundle obtained from the
     * first of them. A parity check guards both entry and exit. Exceptions from dispatch, from the
     * casts or from buildBundle reach the caller unchanged.
     */
    @JvmStatic
    fun toBundle(message: ResultMessage?): Bundle {
        // Worked example on the first call of the process: branchSeed is 0, so entry is 59 and
        // branchState becomes 59. 59 is odd, so the NullPointerException below is skipped.
        val entry = branchSeed + 59
        branchState = entry % 128
        // The throw happens only when entry is even. Its result depends on branchSeed, which the
        // previous call left behind at its exit step.
        if (entry % 2 == 0) {
            throw NullPointerException()
        }
        // Assigned exactly once on each branch, so the single return below covers both the null
        // and the non-null message.
        val bundle: Bundle
        // A null message skips every dispatch and buildBundle, and the counters change only at the
        // entry and exit steps.
        if (message == null) {
            bundle = Bundle()
        } else {
            // Each dispatch gets integer arguments read from the process, thread, clock, memory or
            // Random just before the call. The message always goes inside a one-element Object
            // array.
            val startElapsed: Int = android.os.Process.getStartElapsedRealtime().toInt()
            // The result is cast to Bundle, and this very instance is what buildBundle writes into
            // and returns. Keys already present in it survive unless a later put uses the same
            // key. The cast throws if dispatch returns another type or null.
            val extras = ResultMessage.dispatch(
                android.os.Process.getStartUptimeMillis().toInt(), startElapsed, android.os.Process.myPid(),
                SystemClock.elapsedRealtime().toInt(), arrayOf<Any?>(message), 99033606, -99033605
            ) as Bundle
            val activeCount: Int = Thread.activeCount()
            // The OperationResult obtained here decides which per-subtype branch of buildBundle
            // runs. Its concrete type, not any flag, selects the keys.
            val result = ResultMessage.dispatch(
                Random().nextInt(1790485485), activeCount, Thread.currentThread().priority,
                android.os.Process.myTid(), arrayOf<Any?>(message), 920720422, -920720413
            ) as OperationResult
            val elapsed: Int = SystemClock.elapsedRealtime().toInt()
            // Ends up under the literal key "clientPackageName". The non-null String cast throws
            // if dispatch returns null.
            val clientPackageName = ResultMessage.dispatch(
                Thread.currentThread().id.toInt(), elapsed, Runtime.getRuntime().maxMemory().toInt(),
                android.os.Process.getStartUptimeMillis().toInt(), arrayOf<Any?>(message), -578377393, 578377401
            ) as String
            val myUid: Int = android.os.Process.myUid()
            // Ends up under the first key produced by decodeString in buildBundle.
            val firstKeyedValue = ResultMessage.dispatch(
                android.os.Process.getStartUptimeMillis().toInt(), myUid, Random().nextInt(63771338),
                Runtime.getRuntime().maxMemory().toInt(), arrayOf<Any?>(message), -1536853169, 1536853173
            ) as String
            val elapsed2: Int = SystemClock.elapsedRealtime().toInt()
            // Ends up under the second decoded key.
            val secondKeyedValue = ResultMessage.dispatch(
                Thread.currentThread().priority, elapsed2, SystemClock.uptimeMillis().toInt(),
                android.os.Process.myTid(), arrayOf<Any?>(message), 753401571, -753401564
            ) as String
            val startElapsed2: Int = android.os.Process.getStartElapsedRealtime().toInt()
            // Ends up under the literal key "msgUuid".
            val msgUuid = ResultMessage.dispatch(
                Thread.activeCount(), startElapsed2, Runtime.getRuntime().totalMemory().toInt(),
                Thread.currentThread().priority, arrayOf<Any?>(message), -1054129179, 1054129179
            ) as String
            // The arguments are positional and all of the same String type after the first two, so
            // swapping any two values here silently stores them under each other's keys.
            bundle = buildBundle(extras, result, clientPackageName, firstKeyedValue, secondKeyedValue, msgUuid)
            // Runs only on the non-null path. On the first call, 59 + 75 gives 134, so branchSeed
            // becomes 6 before the exit step overwrites it.
            val done = branchState + 75
            branchSeed = done % 128
        }
        // The exit step reads branchState, not the branchSeed just written. On the first call, 59
        // + 39 is 98, and branchSeed ends at 98 for the next call.
        val exit = branchState + 39
        branchSeed = exit % 128
        // The exit throws only on an odd sum. In the first-call example 98 is even, so the bundle
        // is returned. On a second call the entry sum is 98 + 59 = 157, odd, so the entry check
        // also passes.
        if (exit % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return bundle
    }

    /**
     * Writes the common keys into the given bundle, then takes exactly one subtype branch. Branch
     * order is Login, Logout (handled last), Transaction, Receipt (handled in the else of the
     * inner test), then a chain of six further subtypes. A result matching none of them gets only
     * the four common keys. The same instance is returned, so callers may use either reference.
     */
    @Suppress("UNCHECKED_CAST")
    private fun buildBundle(
        bundle: Bundle,
        result: OperationResult,
        clientPackageName: String,
        firstKeyedValue: String,
        secondKeyedValue: String,
        msgUuid: String
    ): Bundle {
        // Common keys come first, so a per-subtype branch that throws partway leaves these already
        // written in the caller's bundle.
        bundle.putString("clientPackageName", clientPackageName)
        val firstKey: Array<Any?> = arrayOfNulls<Any>(1)
        // decodeString fills slot 0 of the one-element array. The cast below succeeds only if it
        // returned normally and stored a String there. The variant argument is computed from
        // runtime calls and decides which text comes out.
        decodeString((android.os.Process.myTid() shr 22) + 1, CharArray(0), firstKey)
        // intern() returns the canonical String instance for the decoded text. The key's content
        // does not change.
        bundle.putString((firstKey[0] as String).intern(), firstKeyedValue)
        val secondKey: Array<Any?> = arrayOfNulls<Any>(1)
        // Same pattern as the first key with a different variant expression, so the two keys come
        // from separate decode runs.
        decodeString(1 - TextUtils.indexOf("", ""), CharArray(0), secondKey)
        bundle.putString((secondKey[0] as String).intern(), secondKeyedValue)
        // Written last of the common keys. Every subtype branch below adds to these four and never
        // removes them.
        bundle.putString("msgUuid", msgUuid)
        // The Kotlin smart cast lets login be typed without a cast. LoginResult writes a decoded
        // key, isLoginSucceed, serverMessage and healthCheckErrors.
        if (result is OperationResult.LoginResult) {
            val login: OperationResult.LoginResult = result
            val loginKey: Array<Any?> = arrayOfNulls<Any>(1)
            // A third decode run supplies the key for the login value stored just below.
            decodeString(-TextUtils.lastIndexOf("", '0'), CharArray(0), loginKey)
            val key: String = (loginKey[0] as String).intern()
            val cpuTime: Int = android.os.Process.getElapsedCpuTime().toInt()
            val priority: Int = Thread.currentThread().priority
            val startElapsed: Int = android.os.Process.getStartElapsedRealtime().toInt()
            // Cast to String?, so a null from dispatch is stored as a null string under the
            // decoded key and does not throw.
            bundle.putString(
                key,
                OperationResult.LoginResult.dispatch(
                    cpuTime, priority, 70500677, arrayOf<Any?>(login),
                    SystemClock.elapsedRealtime().toInt(), -70500669, startElapsed
                ) as String?
            )
            val nextInt: Int = Random().nextInt(1826359110)
            val nextInt2: Int = Random().nextInt()
            val activeCount: Int = Thread.activeCount()
            // Cast to non-null Boolean, so a null from dispatch throws here, and serverMessage and
            // healthCheckErrors are never written for this result.
            bundle.putBoolean(
                "isLoginSucceed",
                OperationResult.LoginResult.dispatch(
                    nextInt, nextInt2, 163815782, arrayOf<Any?>(login), Random().nextInt(), -163815782, activeCount
                ) as Boolean
            )
            val myTid: Int = android.os.Process.myTid()
            val nextInt3: Int = Random().nextInt(2102834248)
            val priority2: Int = Thread.currentThread().priority
            bundle.putString(
                "serverMessage",
                OperationResult.LoginResult.dispatch(
                    myTid, nextInt3, 2139682805, arrayOf<Any?>(login),
                    Runtime.getRuntime().maxMemory().toInt(), -2139682801, priority2
                ) as String?
            )
            val totalMemory: Int = Runtime.getRuntime().totalMemory().toInt()
            val myUid: Int = android.os.Process.myUid()
            val cpuTime2: Int = android.os.Process.getElapsedCpuTime().toInt()
            // The unchecked cast only checks List at run time. Each element's type is checked when
            // the loop below reads it as HealthCheckError.
            val items = OperationResult.LoginResult.dispatch(
                totalMemory, myUid, -395743155, arrayOf<Any?>(login),
                android.os.Process.getElapsedCpuTime().toInt(), 395743156, cpuTime2
            ) as List<HealthCheckError>?
            val codes: List<Int>? = items?.let { errors ->
                val mapped = ArrayList<Int>(errors.size)
                // Keeps list order and duplicates. For example, errors whose code() values are 3,
                // 3 and 7 give [3, 3, 7].
                for (error: HealthCheckError in errors) {
                    mapped.add(error.code())
                }
                mapped
            }
            // A null list becomes an empty IntArray, so the key is always present for LoginResult
            // and readers need not handle a missing array.
            bundle.putIntArray("healthCheckErrors", (codes ?: emptyList()).toIntArray())
        } else if (result !is OperationResult.LogoutResult) {
            // TransactionResult writes the largest key set: success, invalid-argument, server
            // message, network type, auth, admin PIN, new-transaction, receipt JSON and error
            // codes.
            if (result is OperationResult.TransactionResult) {
                val transaction: OperationResult.TransactionResult = result
                val uptime: Int = SystemClock.uptimeMillis().toInt()
                val startUptime: Int = android.os.Process.getStartUptimeMillis().toInt()
                // isSucceed is cast to non-null Boolean, so a null here aborts the branch before
                // any later transaction key is written.
                bundle.putBoolean(
                    "isSucceed",
                    OperationResult.TransactionResult.dispatch(
                        android.os.Process.getStartUptimeMillis().toInt(), uptime,
                        android.os.Process.getElapsedCpuTime().toInt(), startUptime, -1291465177,
                        arrayOf<Any?>(transaction), 1291465179
                    ) as Boolean
                )
                val nextInt: Int = Random().nextInt(1500589795)
                val activeCount: Int = Thread.activeCount()
                val invalidArgs = OperationResult.TransactionResult.dispatch(
                    Random().nextInt(1395157135), nextInt, android.os.Process.getStartUptimeMillis().toInt(),
                    activeCount, -1423358417, arrayOf<Any?>(transaction), 1423358430
                ) as Boolean?
                val invalidArgsValue: Boolean
                // A null invalidArgs skips the counter step and defaults to false. Only a non-null
                // value updates the counters and runs the parity test.
                if (invalidArgs != null) {
                    // First-call trace: branchState is 59 from toBundle, so step is 104 and
                    // branchSeed becomes 104. 104 is even, so the odd-only throw below is skipped.
                    val step = branchState + 45
                    branchSeed = step % 128
                    if (step % 2 != 0) {
                        throw NullPointerException()
                    }
                    invalidArgsValue = invalidArgs
                } else {
                    invalidArgsValue = false
                }
                // The key is always written. A missing value and an explicit false look the same
                // to the reader.
                bundle.putBoolean("invalidArgs", invalidArgsValue)
                val myPid: Int = android.os.Process.myPid()
                val priority: Int = Thread.currentThread().priority
                bundle.putString(
                    "serverMessage",
                    OperationResult.TransactionResult.dispatch(
                        Random().nextInt(), myPid, Runtime.getRuntime().totalMemory().toInt(), priority,
                        -2113136001, arrayOf<Any?>(transaction), 2113136013
                    ) as String?
                )
                val cpuTime: Int = android.os.Process.getElapsedCpuTime().toInt()
                val nextInt2: Int = Random().nextInt(1101557180)
                // A null network type is stored as the four-letter text "null", never as a null
                // value, so readers see a non-null string.
                val networkType = OperationResult.TransactionResult.dispatch(
                    Runtime.getRuntime().freeMemory().toInt(), cpuTime, android.os.Process.myTid(), nextInt2,
                    27995035, arrayOf<Any?>(transaction), -27995032
                ) as String?
                bundle.putString("networkType", networkType ?: "null")
                val maxMemory: Int = Runtime.getRuntime().maxMemory().toInt()
                val nextInt3: Int = Random().nextInt(360595662)
                // A null notAuth is stored as false.
                val notAuth = OperationResult.TransactionResult.dispatch(
                    SystemClock.uptimeMillis().toInt(), maxMemory, android.os.Process.myPid(), nextInt3,
                    -486053479, arrayOf<Any?>(transaction), 486053480
                ) as Boolean?
                bundle.putBoolean("notAuth", notAuth ?: false)
                val myPid2: Int = android.os.Process.myPid()
                val maxMemory2: Int = Runtime.getRuntime().maxMemory().toInt()
                val invalidAdminPin = OperationResult.TransactionResult.dispatch(
                    Random().nextInt(1623934288), myPid2, Thread.currentThread().id.toInt(), maxMemory2,
                    1624727118, arrayOf<Any?>(transaction), -1624727118
                ) as Boolean?
                val invalidAdminPinValue: Boolean
                // Continuing the first-call trace: branchSeed 104 + 7 is 111, stored as
                // branchState 111. 111 is odd, so the even-only throw is skipped.
                if (invalidAdminPin != null) {
                    val step = branchSeed + 7
                    branchState = step % 128
                    if (step % 2 == 0) {
                        throw NullPointerException()
                    }
                    invalidAdminPinValue = invalidAdminPin
                } else {
                    invalidAdminPinValue = false
                }
                bundle.putBoolean("invalidAdminPin", invalidAdminPinValue)
                val myUid: Int = android.os.Process.myUid()
                val priority2: Int = Thread.currentThread().priority
                // Unlike the other Boolean flags, this one defaults to true when dispatch returns
                // null.
                val isNewTransaction = OperationResult.TransactionResult.dispatch(
                    android.os.Process.myPid(), myUid, android.os.Process.myPid(), priority2,
                    -813738454, arrayOf<Any?>(transaction), 813738465
                ) as Boolean?
                val isNewTransactionValue: Boolean
                if (isNewTransaction != null) {
                    // First-call trace continued: 111 + 33 is 144, so branchSeed becomes 16. 144
                    // is even and the throw fires only on odd. Back in toBundle the exit sum is
                    // 111 + 39 = 150, also even, so it passes.
                    val step = branchState + 33
                    branchSeed = step % 128
                    if (step % 2 != 0) {
                        throw ArithmeticException("/ by zero")
                    }
                    isNewTransactionValue = isNewTransaction
                } else {
                    isNewTransactionValue = true
                }
                // The true default from a null value and an explicit true from dispatch cannot be
                // told apart here.
                bundle.putBoolean("isNewTransaction", isNewTransactionValue)
                val myPid3: Int = android.os.Process.myPid()
                val myTid: Int = android.os.Process.myTid()
                // Receipt JSON is stored as String?, so a null value is stored under the key.
                bundle.putString(
                    "receiptJson",
                    OperationResult.TransactionResult.dispatch(
                        Runtime.getRuntime().totalMemory().toInt(), myPid3, Runtime.getRuntime().freeMemory().toInt(),
                        myTid, -1450904516, arrayOf<Any?>(transaction), 1450904521
                    ) as String?
                )
                val freeMemory: Int = Runtime.getRuntime().freeMemory().toInt()
                val totalMemory: Int = Runtime.getRuntime().totalMemory().toInt()
                // Same list handling as the login branch: null becomes an empty array, and order
                // and duplicates are kept.
                val items = OperationResult.TransactionResult.dispatch(
                    Runtime.getRuntime().totalMemory().toInt(), freeMemory, Random().nextInt(), totalMemory,
                    -1799677936, arrayOf<Any?>(transaction), 1799677945
                ) as List<HealthCheckError>?
                val codes: List<Int>? = items?.let { errors ->
                    val mapped = ArrayList<Int>(errors.size)
                    for (error: HealthCheckError in errors) {
                        mapped.add(error.code())
                    }
                    mapped
                }
                bundle.putIntArray("healthCheckErrors", (codes ?: emptyList()).toIntArray())
            } else if (result !is OperationResult.ReceiptResult) {
                // Each test in this chain is reached only after Login, Logout, Transaction and
                // Receipt have been ruled out. A subtype that matches none of the six writes
                // nothing beyond the common keys.
                if (result is OperationResult.AdminPinResult) {
                    val adminPin: OperationResult.AdminPinResult = result
                    val freeMemory: Int = Runtime.getRuntime().freeMemory().toInt()
                    val priority: Int = Thread.currentThread().priority
                    val priority2: Int = Thread.currentThread().priority
                    // AdminPinResult writes success, server message, invalid-PIN, auth, receipt
                    // JSON and error codes. The non-null Boolean cast here can abort the branch
                    // early.
                    bundle.putBoolean(
                        "isSucceed",
                        OperationResult.AdminPinResult.dispatch(
                            -2089322563, SystemClock.uptimeMillis().toInt(), freeMemory, 2089322565,
                            priority, priority2, arrayOf<Any?>(adminPin)
                        ) as Boolean
                    )
                    val priority3: Int = Thread.currentThread().priority
                    val startUptime: Int = android.os.Process.getStartUptimeMillis().toInt()
                    val freeMemory2: Int = Runtime.getRuntime().freeMemory().toInt()
                    bundle.putString(
                        "serverMessage",
                        OperationResult.AdminPinResult.dispatch(
                            987495951, Random().nextInt(1693009077), priority3, -987495942,
                            startUptime, freeMemory2, arrayOf<Any?>(adminPin)
                        ) as String?
                    )
                    val threadId: Int = Thread.currentThread().id.toInt()
                    val nextInt: Int = Random().nextInt()
                    val myPid: Int = android.os.Process.myPid()
                    // A null is stored as false through the elvis default, with no counter step,
                    // unlike the same key in the transaction branch.
                    val invalidAdminPin = OperationResult.AdminPinResult.dispatch(
                        -2002807535, Thread.currentThread().priority, threadId, 2002807538,
                        nextInt, myPid, arrayOf<Any?>(adminPin)
                    ) as Boolean?
                    bundle.putBoolean("invalidAdminPin", invalidAdminPin ?: false)
                    val uptime: Int = SystemClock.uptimeMillis().toInt()
                    val threadId2: Int = Thread.currentThread().id.toInt()
                    val startUptime2: Int = android.os.Process.getStartUptimeMillis().toInt()
                    // A null notAuth is stored as false.
                    val notAuth = OperationResult.AdminPinResult.dispatch(
                        2015869867, android.os.Process.myUid(), uptime, -2015869861,
                        threadId2, startUptime2, arrayOf<Any?>(adminPin)
                    ) as Boolean?
                    bundle.putBoolean("notAuth", notAuth ?: false)
                    val myUid: Int = android.os.Process.myUid()
                    val uptime2: Int = SystemClock.uptimeMillis().toInt()
                    val totalMemory: Int = Runtime.getRuntime().totalMemory().toInt()
                    // The receipt JSON may be stored as null.
                    bundle.putString(
                        "receiptJson",
                        OperationResult.AdminPinResult.dispatch(
                            -1706341331, Thread.activeCount(), myUid, 1706341335,
                            uptime2, totalMemory, arrayOf<Any?>(adminPin)
                        ) as String?
                    )
                    val nextInt2: Int = Random().nextInt(1381230436)
                    val myUid2: Int = android.os.Process.myUid()
                    val priority4: Int = Thread.currentThread().priority
                    // Null becomes an empty array, with element order kept.
                    val items = OperationResult.AdminPinResult.dispatch(
                        -168339530, SystemClock.uptimeMillis().toInt(), nextInt2, 168339530,
                        myUid2, priority4, arrayOf<Any?>(adminPin)
                    ) as List<HealthCheckError>?
                    val codes: List<Int>? = items?.let { errors ->
                        val mapped = ArrayList<Int>(errors.size)
                        for (error: HealthCheckError in errors) {
                            mapped.add(error.code())
                        }
                        mapped
                    }
                    bundle.putIntArray("healthCheckErrors", (codes ?: emptyList()).toIntArray())
                } else if (result is OperationResult.StatusResult) {
                    // StatusResult is the only branch whose first key comes from a helper.
                    // statusOf issues its own dispatches against the same message.
                    val status: OperationResult.StatusResult = result
                    // statusOf may return the text "dismiss" or null, and putString stores either
                    // as given.
                    bundle.putString("status", statusOf(status))
                    val startElapsed: Int = android.os.Process.getStartElapsedRealtime().toInt()
                    val threadId: Int = Thread.currentThread().id.toInt()
                    val activeCount: Int = Thread.activeCount()
                    // This argument pair also appears in statusOf's final check, so both places
                    // read the same notAuth value from the result.
                    val notAuth = OperationResult.StatusResult.dispatch(
                        android.os.Process.myUid(), threadId, startElapsed, 1696105801, -1696105793,
                        activeCount, arrayOf<Any?>(status)
                    ) as Boolean?
                    bundle.putBoolean("notAuth", notAuth ?: false)
                    val nextInt: Int = Random().nextInt()
                    val priority: Int = Thread.currentThread().priority
                    val freeMemory: Int = Runtime.getRuntime().freeMemory().toInt()
                    // The value lands under "isTransactionObject" and defaults to false on null.
                    val transactionObject = OperationResult.StatusResult.dispatch(
                        SystemClock.elapsedRealtime().toInt(), priority, nextInt, 1028411167, -1028411162,
                        freeMemory, arrayOf<Any?>(status)
                    ) as Boolean?
                    var isTransactionObject = false
                    // This counter step has no parity test, so a non-null value never throws here.
                    // On the first call branchSeed is 0, which leaves branchState at 41.
                    if (transactionObject != null) {
                        val step = branchSeed + 41
                        branchState = step % 128
                        isTransactionObject = transactionObject
                    }
                    bundle.putBoolean("isTransactionObject", isTransactionObject)
                    val nextInt2: Int = Random().nextInt(904950997)
                    val startUptime: Int = android.os.Process.getStartUptimeMillis().toInt()
                    val cpuTime: Int = android.os.Process.getElapsedCpuTime().toInt()
                    // Same argument pair as statusOf's receipt check, so "receiptJson" holds the
                    // value that helped decide between "dismiss" and the status text.
                    bundle.putString(
                        "receiptJson",
                        OperationResult.StatusResult.dispatch(
                            Thread.currentThread().id.toInt(), startUptime, nextInt2, 2062602713, -2062602711,
                            cpuTime, arrayOf<Any?>(status)
                        ) as String?
                    )
                    val maxMemory: Int = Runtime.getRuntime().maxMemory().toInt()
                    val nextInt3: Int = Random().nextInt()
                    val nextInt4: Int = Random().nextInt()
                    // Same argument pair as statusOf's error-list check. Here a null list becomes
                    // an empty array, while statusOf treats null and empty alike.
                    val items = OperationResult.StatusResult.dispatch(
                        Thread.currentThread().priority, nextInt3, maxMemory, -2128343899, 2128343902,
                        nextInt4, arrayOf<Any?>(status)
                    ) as List<HealthCheckError>?
                    val codes: List<Int>? = items?.let { errors ->
                        val mapped = ArrayList<Int>(errors.size)
                        for (error: HealthCheckError in errors) {
                            mapped.add(error.code())
                        }
                        mapped
                    }
                    bundle.putIntArray("healthCheckErrors", (codes ?: emptyList()).toIntArray())
                } else if (result is OperationResult.ReconciliationResult) {
                    // ReconciliationResult writes success, server message, a reconciliation page
                    // JSON, auth and error codes.
                    val reconciliation: OperationResult.ReconciliationResult = result
                    val elapsed: Int = SystemClock.elapsedRealtime().toInt()
                    val nextInt: Int = Random().nextInt(977743607)
                    // Non-null Boolean cast: a null success value aborts the branch before
                    // serverMessage.
                    bundle.putBoolean(
                        "isSucceed",
                        OperationResult.ReconciliationResult.dispatch(
                            SystemClock.uptimeMillis().toInt(), elapsed, nextInt, 1346948398,
                            arrayOf<Any?>(reconciliation), -1346948396, SystemClock.uptimeMillis().toInt()
                        ) as Boolean
                    )
                    val totalMemory: Int = Runtime.getRuntime().totalMemory().toInt()
                    val uptime: Int = SystemClock.uptimeMillis().toInt()
                    bundle.putString(
                        "serverMessage",
                        OperationResult.ReconciliationResult.dispatch(
                            Thread.currentThread().priority, totalMemory, uptime, -1215852081,
                            arrayOf<Any?>(reconciliation), 1215852085, Random().nextInt()
                        ) as String?
                    )
                    val cpuTime: Int = android.os.Process.getElapsedCpuTime().toInt()
                    val nextInt2: Int = Random().nextInt(1736820526)
                    // The page JSON may be stored as null under "reconciliationPageResultJson".
                    bundle.putString(
                        "reconciliationPageResultJson",
                        OperationResult.ReconciliationResult.dispatch(
                            Thread.currentThread().id.toInt(), cpuTime, nextInt2, -5289037,
                            arrayOf<Any?>(reconciliation), 5289040, Random().nextInt()
                        ) as String?
                    )
                    val elapsed2: Int = SystemClock.elapsedRealtime().toInt()
                    val myTid: Int = android.os.Process.myTid()
                    val notAuth = OperationResult.ReconciliationResult.dispatch(
                        Thread.activeCount(), elapsed2, myTid, 426855789, arrayOf<Any?>(reconciliation),
                        -426855782, Random().nextInt(840672736)
                    ) as Boolean?
                    var notAuthValue = false
                    // First-call trace: branchSeed is 0, so step is 59 and branchState becomes 59.
                    // The throw fires only on even, so 59 passes and the non-null value is stored.
                    if (notAuth != null) {
                        val step = branchSeed + 59
                        branchState = step % 128
                        if (step % 2 == 0) {
                            throw ArithmeticException("/ by zero")
                        }
                        notAuthValue = notAuth
                    }
                    // A null notAuth leaves the false default and skips the counter step and its
                    // parity test.
                    bundle.putBoolean("notAuth", notAuthValue)
                    val uptime2: Int = SystemClock.uptimeMillis().toInt()
                    val nextInt3: Int = Random().nextInt(1476179181)
                    val items = OperationResult.ReconciliationResult.dispatch(
                        android.os.Process.getStartElapsedRealtime().toInt(), uptime2, nextInt3, 2074180070,
                        arrayOf<Any?>(reconciliation), -2074180069, android.os.Process.getElapsedCpuTime().toInt()
                    ) as List<HealthCheckError>?
                    var codes: List<Int>? = items?.let { errors ->
                        val mapped = ArrayList<Int>(errors.size)
                        for (error: HealthCheckError in errors) {
                            mapped.add(error.code())
                        }
                        mapped
                    }
                    // The counter step here has no parity test. On the first call 0 + 3 sets
                    // branchState to 3 before the empty list is used.
                    if (codes == null) {
                        val step = branchSeed + 3
                        branchState = step % 128
                        codes = emptyList()
                    }
                    bundle.putIntArray("healthCheckErrors", codes.toIntArray())
                } else if (result is OperationResult.ReceiptInfoResult) {
                    // ReceiptInfoResult writes success, server message, receipt JSON, auth and
                    // error codes, with elvis defaults and no counter steps after the first cast.
                    val receiptInfo: OperationResult.ReceiptInfoResult = result
                    val activeCount: Int = Thread.activeCount()
                    val elapsed: Int = SystemClock.elapsedRealtime().toInt()
                    // Non-null Boolean cast, so a null success value aborts the branch before
                    // serverMessage.
                    bundle.putBoolean(
                        "isSucceed",
                        OperationResult.ReceiptInfoResult.dispatch(
                            android.os.Process.myTid(), Random().nextInt(1349108152), -2037919198, elapsed,
                            activeCount, arrayOf<Any?>(receiptInfo), 2037919206
                        ) as Boolean
                    )
                    val myPid: Int = android.os.Process.myPid()
                    val startUptime: Int = android.os.Process.getStartUptimeMillis().toInt()
                    bundle.putString(
                        "serverMessage",
                        OperationResult.ReceiptInfoResult.dispatch(
                            android.os.Process.getElapsedCpuTime().toInt(),
                            android.os.Process.getElapsedCpuTime().toInt(), -1622293285, startUptime, myPid,
                            arrayOf<Any?>(receiptInfo), 1622293294
                        ) as String?
                    )
                    val priority: Int = Thread.currentThread().priority
                    val cpuTime: Int = android.os.Process.getElapsedCpuTime().toInt()
                    bundle.putString(
                        "receiptJson",
                        OperationResult.ReceiptInfoResult.dispatch(
                            android.os.Process.getStartElapsedRealtime().toInt(),
                            android.os.Process.getElapsedCpuTime().toInt(), 2011415495, cpuTime, priority,
                            arrayOf<Any?>(receiptInfo), -2011415491
                        ) as String?
                    )
                    val nextInt: Int = Random().nextInt(857794)
                    val priority2: Int = Thread.currentThread().priority
                    // A null notAuth is stored as false.
                    val notAuth = OperationResult.ReceiptInfoResult.dispatch(
                        android.os.Process.getElapsedCpuTime().toInt(), SystemClock.elapsedRealtime().toInt(),
                        -2110000387, priority2, nextInt, arrayOf<Any?>(receiptInfo), 2110000388
                    ) as Boolean?
                    bundle.putBoolean("notAuth", notAuth ?: false)
                    val threadId: Int = Thread.currentThread().id.toInt()
                    val elapsed2: Int = SystemClock.elapsedRealtime().toInt()
                    val items = OperationResult.ReceiptInfoResult.dispatch(
                        Thread.currentThread().id.toInt(), android.os.Process.getElapsedCpuTime().toInt(),
                        363436570, elapsed2, threadId, arrayOf<Any?>(receiptInfo), -363436568
                    ) as List<HealthCheckError>?
                    val codes: List<Int>? = items?.let { errors ->
                        val mapped = ArrayList<Int>(errors.size)
                        for (error: HealthCheckError in errors) {
                            mapped.add(error.code())
                        }
                        mapped
                    }
                    // Null becomes an empty array, in list order.
                    bundle.putIntArray("healthCheckErrors", (codes ?: emptyList()).toIntArray())
                } else if (result is OperationResult.TransactionPageResult) {
                    // TransactionPageResult writes success, server message, a transaction page
                    // JSON, auth and error codes.
                    val transactionPage: OperationResult.TransactionPageResult = result
                    val activeCount: Int = Thread.activeCount()
                    val startElapsed: Int = android.os.Process.getStartElapsedRealtime().toInt()
                    val uptime: Int = SystemClock.uptimeMillis().toInt()
                    bundle.putBoolean(
                        "isSucceed",
                        OperationResult.TransactionPageResult.dispatch(
                            -862402070, android.os.Process.myPid(), startElapsed, arrayOf<Any?>(transactionPage),
                            activeCount, uptime, 862402073
                        ) as Boolean
                    )
                    val cpuTime: Int = android.os.Process.getElapsedCpuTime().toInt()
                    val activeCount2: Int = Thread.activeCount()
                    val nextInt: Int = Random().nextInt(753441287)
                    bundle.putString(
                        "serverMessage",
                        OperationResult.TransactionPageResult.dispatch(
                            768623011, Thread.activeCount(), activeCount2, arrayOf<Any?>(transactionPage),
                            cpuTime, nextInt, -768623007
                        ) as String?
                    )
                    val activeCount3: Int = Thread.activeCount()
                    val myUid: Int = android.os.Process.myUid()
                    val nextInt2: Int = Random().nextInt(1906048506)
                    // The page JSON may be stored as null under "transactionPageResultJson".
                    bundle.putString(
                        "transactionPageResultJson",
                        OperationResult.TransactionPageResult.dispatch(
                            1686309579, SystemClock.uptimeMillis().toInt(), myUid, arrayOf<Any?>(transactionPage),
                            activeCount3, nextInt2, -1686309579
                        ) as String?
                    )
                    val startElapsed2: Int = android.os.Process.getStartElapsedRealtime().toInt()
                    val nextInt3: Int = Random().nextInt()
                    val activeCount4: Int = Thread.activeCount()
                    val notAuth = OperationResult.TransactionPageResult.dispatch(
                        879236090, Runtime.getRuntime().totalMemory().toInt(), nextInt3,
                        arrayOf<Any?>(transactionPage), startElapsed2, activeCount4, -879236085
                    ) as Boolean?
                    bundle.putBoolean("notAuth", notAuth ?: false)
                    val uptime2: Int = SystemClock.uptimeMillis().toInt()
                    val startUptime: Int = android.os.Process.getStartUptimeMillis().toInt()
                    val priority: Int = Thread.currentThread().priority
                    val items = OperationResult.TransactionPageResult.dispatch(
                        -2040292702, android.os.Process.myPid(), startUptime, arrayOf<Any?>(transactionPage),
                        uptime2, priority, 2040292703
                    ) as List<HealthCheckError>?
                    var codes: List<Int>? = items?.let { errors ->
                        val mapped = ArrayList<Int>(errors.size)
                        for (error: HealthCheckError in errors) {
                            // The step repeats once per error but reads branchSeed, which the loop
                            // never changes, so every iteration stores the same branchState value.
                            // There is no parity test, so the loop cannot throw here.
                            val step = branchSeed + 93
                            branchState = step % 128
                            mapped.add(error.code())
                        }
                        mapped
                    }
                    // Runs only for a null list. It sets branchState from branchSeed + 33 without
                    // a parity test, then stores an empty array.
                    if (codes == null) {
                        val step = branchSeed + 33
                        branchState = step % 128
                        codes = emptyList()
                    }
                    bundle.putIntArray("healthCheckErrors", codes.toIntArray())
                } else if (result is OperationResult.ReceiptDataResult) {
                    // ReceiptDataResult writes success, server message, receipt JSON, auth and
                    // error codes. Its two counter steps each carry a parity test.
                    val receiptData: OperationResult.ReceiptDataResult = result
                    val elapsed: Int = SystemClock.elapsedRealtime().toInt()
                    val uptime: Int = SystemClock.uptimeMillis().toInt()
                    bundle.putBoolean(
                        "isSucceed",
                        OperationResult.ReceiptDataResult.dispatch(
                            android.os.Process.myPid(), arrayOf<Any?>(receiptData), -772149170, uptime, elapsed,
                            772149170, Runtime.getRuntime().maxMemory().toInt()
                        ) as Boolean
                    )
                    val freeMemory: Int = Runtime.getRuntime().freeMemory().toInt()
                    val cpuTime: Int = android.os.Process.getElapsedCpuTime().toInt()
                    bundle.putString(
                        "serverMessage",
                        OperationResult.ReceiptDataResult.dispatch(
                            android.os.Process.getStartElapsedRealtime().toInt(), arrayOf<Any?>(receiptData),
                            1095169506, cpuTime, freeMemory, -1095169498,
                            android.os.Process.getStartElapsedRealtime().toInt()
                        ) as String?
                    )
                    val threadId: Int = Thread.currentThread().id.toInt()
                    val totalMemory: Int = Runtime.getRuntime().totalMemory().toInt()
                    bundle.putString(
                        "receiptJson",
                        OperationResult.ReceiptDataResult.dispatch(
                            android.os.Process.myUid(), arrayOf<Any?>(receiptData), -1698559409, totalMemory,
                            threadId, 1698559411, SystemClock.uptimeMillis().toInt()
                        ) as String?
                    )
                    val myUid: Int = android.os.Process.myUid()
                    val nextInt: Int = Random().nextInt(1223006488)
                    val notAuth = OperationResult.ReceiptDataResult.dispatch(
                        Runtime.getRuntime().totalMemory().toInt(), arrayOf<Any?>(receiptData), -1649300150,
                        nextInt, myUid, 1649300156, android.os.Process.getStartElapsedRealtime().toInt()
                    ) as Boolean?
                    var notAuthValue = false
                    // First-call trace: branchState 59 + 47 is 106, so branchSeed becomes 106. 106
                    // is even and the throw fires only on odd, so the value is stored.
                    if (notAuth != null) {
                        val step = branchState + 47
                        branchSeed = step % 128
                        if (step % 2 != 0) {
                            throw NullPointerException()
                        }
                        notAuthValue = notAuth
                    }
                    bundle.putBoolean("notAuth", notAuthValue)
                    val priority: Int = Thread.currentThread().priority
                    val freeMemory2: Int = Runtime.getRuntime().freeMemory().toInt()
                    val items = OperationResult.ReceiptDataResult.dispatch(
                        android.os.Process.myPid(), arrayOf<Any?>(receiptData), -1180003612, freeMemory2,
                        priority, 1180003619, Thread.currentThread().priority
                    ) as List<HealthCheckError>?
                    var codes: List<Int>? = items?.let { errors ->
                        val mapped = ArrayList<Int>(errors.size)
                        for (error: HealthCheckError in errors) {
                            mapped.add(error.code())
                        }
                        mapped
                    }
                    // First-call trace continued for a null list: 106 + 109 is 215, so branchState
                    // becomes 87. 215 is odd and the throw fires only on even. The exit sum in
                    // toBundle is then 87 + 39 = 126, even, so it passes.
                    if (codes == null) {
                        val step = branchSeed + 109
                        branchState = step % 128
                        if (step % 2 == 0) {
                            throw NullPointerException()
                        }
                        codes = emptyList()
                    }
                    // After the null fallback codes is non-null, so toIntArray always runs, on an
                    // empty list at worst.
                    bundle.putIntArray("healthCheckErrors", codes.toIntArray())
                }
            } else {
                // Reached only for ReceiptResult, via the else of the negated receipt test. It
                // writes success, server message, auth, receipt JSON and error codes.
                val receipt: OperationResult.ReceiptResult = result
                val priority: Int = Thread.currentThread().priority
                val startElapsed: Int = android.os.Process.getStartElapsedRealtime().toInt()
                val priority2: Int = Thread.currentThread().priority
                // Non-null Boolean cast, so a null success value aborts the branch before
                // serverMessage.
                bundle.putBoolean(
                    "isSucceed",
                    OperationResult.ReceiptResult.dispatch(
                        1815289889, Runtime.getRuntime().maxMemory().toInt(), priority, arrayOf<Any?>(receipt),
                        startElapsed, priority2, -1815289888
                    ) as Boolean
                )
                val nextInt: Int = Random().nextInt(1638572558)
                val threadId: Int = Thread.currentThread().id.toInt()
                val nextInt2: Int = Random().nextInt()
                bundle.putString(
                    "serverMessage",
                    OperationResult.ReceiptResult.dispatch(
                        -364982864, android.os.Process.getStartUptimeMillis().toInt(), nextInt,
                        arrayOf<Any?>(receipt), threadId, nextInt2, 364982872
                    ) as String?
                )
                val freeMemory: Int = Runtime.getRuntime().freeMemory().toInt()
                val activeCount: Int = Thread.activeCount()
                val myTid: Int = android.os.Process.myTid()
                // A null notAuth is stored as false.
                val notAuth = OperationResult.ReceiptResult.dispatch(
                    603302342, android.os.Process.getElapsedCpuTime().toInt(), freeMemory, arrayOf<Any?>(receipt),
                    activeCount, myTid, -603302339
                ) as Boolean?
                bundle.putBoolean("notAuth", notAuth ?: false)
                val nextInt3: Int = Random().nextInt()
                val startUptime: Int = android.os.Process.getStartUptimeMillis().toInt()
                val threadId2: Int = Thread.currentThread().id.toInt()
                // The receipt JSON may be stored as null.
                bundle.putString(
                    "receiptJson",
                    OperationResult.ReceiptResult.dispatch(
                        1552790642, Thread.activeCount(), nextInt3, arrayOf<Any?>(receipt), startUptime,
                        threadId2, -1552790640
                    ) as String?
                )
                val maxMemory: Int = Runtime.getRuntime().maxMemory().toInt()
                val cpuTime: Int = android.os.Process.getElapsedCpuTime().toInt()
                val activeCount2: Int = Thread.activeCount()
                val items = OperationResult.ReceiptResult.dispatch(
                    2135687283, android.os.Process.myTid(), maxMemory, arrayOf<Any?>(receipt), cpuTime,
                    activeCount2, -2135687277
                ) as List<HealthCheckError>?
                val codes: List<Int>? = items?.let { errors ->
                    val mapped = ArrayList<Int>(errors.size)
                    for (error: HealthCheckError in errors) {
                        mapped.add(error.code())
                    }
                    mapped
                }
                // Null becomes an empty array, in list order.
                bundle.putIntArray("healthCheckErrors", (codes ?: emptyList()).toIntArray())
            }
        } else {
            // LogoutResult adds only two flags: no serverMessage, no JSON and no healthCheckErrors
            // key, so readers must not expect those for logout.
            val logout: OperationResult.LogoutResult = result
            val threadId: Int = Thread.currentThread().id.toInt()
            // Non-null Boolean cast, so a null logout outcome throws before notLoggedIn is
            // written.
            bundle.putBoolean(
                "isLoggedOutSucceed",
                OperationResult.LogoutResult.dispatch(
                    -1508372181, Runtime.getRuntime().maxMemory().toInt(), threadId, 1508372181,
                    arrayOf<Any?>(logout), Runtime.getRuntime().totalMemory().toInt(), android.os.Process.myUid()
                ) as Boolean
            )
            val elapsed: Int = SystemClock.elapsedRealtime().toInt()
            val notLoggedIn = OperationResult.LogoutResult.dispatch(
                -252580896, android.os.Process.myUid(), elapsed, 252580898, arrayOf<Any?>(logout),
                Runtime.getRuntime().freeMemory().toInt(), Random().nextInt()
            ) as Boolean?
            bundle.putBoolean("notLoggedIn", notLoggedIn ?: false)
        }
        // Returns the same instance toBundle passed in, now carrying the common keys plus the
        // chosen branch's keys.
        return bundle
    }

    // Decodes an obfuscated bundle key into out[0].
    private fun decodeString(variant: Int, cs: CharArray, out: Array<Any?>) {
        // Produces its text from a char array built by DecodeState.expand. The first four chars
        // act as a rolling mask and are left out of the result. Each later char is rewritten by
        // one reflective call, and a second reflective call moves the cursor. The text goes into
        // out[0] and nothing is returned.
        val state = DecodeState()
        // expand receives the xored key, the caller's char array and the variant. Every caller
        // here passes an empty array, so the content depends on the key and the variant.
        val chars: CharArray = DecodeState.expand(decodeKey xor 0x3725f7e0111d2fb1L, cs, variant)
        // Starting at 4 skips the four mask chars. If expand returns four chars or fewer, the loop
        // never runs and the text is empty.
        state.index = 4
        // The second reflective call advances state.index.
        while (state.index < chars.size) {
            // With decodeSeed at 0, round is always 1, so decodeState is set to 1 each iteration.
            val round = decodeSeed + 1
            decodeState = round % 128
            // offset counts output positions from zero. Index 4 gives offset 0, the first char of
            // the final string.
            state.offset = state.index - 4
            // The position is saved before the cursor moves, so the decoded char is written back
            // to the index it was read from.
            val position = state.index
            // index % 4 always picks one of the first four chars, so the mask repeats every four
            // positions. Index 9, for example, uses char 1.
            val mixed: Long = (chars[state.index].code xor chars[state.index % 4].code).toLong()
            val offset: Long = state.offset.toLong()
            val key: Long = decodeKey
            val decoded: Char = try {
                // MethodCache.get returns null on a miss, and only then does load build the
                // method. Later iterations and calls reuse the cached object.
                var charMethod: Any? = MethodCache.get(824740832)
                if (charMethod == null) {
                    // The Class array declares three long parameters, matching the mixed, offset
                    // and key arguments passed to invoke below.
                    charMethod = MethodCache.load(
                        (android.os.Process.getGidForName("") + 19841).toChar(),
                        Gravity.getAbsoluteGravity(0, 0) + 39,
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 10290, 983024592, false, "",
                        arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE)
                    )
                }
                (charMethod as Method).invoke(null, mixed, offset, key) as Char
            } catch (e: Throwable) {
                // Reflection wraps failures from the invoked method, so the cause is rethrown when
                // present. The caller sees the real exception, and out[0] stays unset.
                throw e.cause ?: e
            }
            // Overwrites the masked char in place, so chars ends up holding the mask prefix
            // followed by the decoded text.
            chars[position] = decoded
            try {
                // A second cached method, taking two Object parameters. It receives the same state
                // object twice.
                var advanceMethod: Any? = MethodCache.get(-831575968)
                if (advanceMethod == null) {
                    advanceMethod = MethodCache.load(
                        (15207 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar(),
                        ExpandableListView.getPackedPositionType(0L) + 41,
                        15265 - View.MeasureSpec.makeMeasureSpec(0, 0), -976199600, false, "",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                }
                (advanceMethod as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Skips the four mask chars. chars.size - 4 is the number of decoded positions.
        val text = String(chars, 4, chars.size - 4)
        // With decodeSeed at 0, round is 81, odd, so the even-only throw is skipped and out[0] is
        // assigned.
        val round = decodeSeed + 81
        decodeState = round % 128
        if (round % 2 == 0) {
            throw NullPointerException()
        }
        out[0] = text
    }

    // Returns "dismiss" when the result carries no status, receipt, errors or auth flag.
    private fun statusOf(status: OperationResult.StatusResult): String? {
        // Chooses the "status" value in four checks, each a dispatch whose argument pair matches a
        // buildBundle call: status text, then receipt JSON, then the error list, then notAuth. Any
        // non-null value, or a non-empty list, ends the checks and the status text is returned.
        val myPid: Int = android.os.Process.myPid()
        val threadId: Int = Thread.currentThread().id.toInt()
        val startUptime: Int = android.os.Process.getStartUptimeMillis().toInt()
        // A non-null status text skips every other check and goes straight to the final re-read
        // below.
        if ((OperationResult.StatusResult.dispatch(
                SystemClock.uptimeMillis().toInt(), threadId, myPid, -858685389, 858685389, startUptime,
                arrayOf<Any?>(status)
            ) as String?) == null
        ) {
            // First-call trace: branchSeed is 0, so step is 93 and branchState becomes 93. 93 is
            // odd, so the even-only path that dispatches and throws is skipped.
            val step = branchSeed + 93
            branchState = step % 128
            if (step % 2 == 0) {
                val nextInt: Int = Random().nextInt(904950997)
                val startUptime2: Int = android.os.Process.getStartUptimeMillis().toInt()
                val cpuTime: Int = android.os.Process.getElapsedCpuTime().toInt()
                // Runs the receipt dispatch with its result discarded, then throws, so the
                // caller's StatusResult branch stops before writing "status".
                OperationResult.StatusResult.dispatch(
                    Thread.currentThread().id.toInt(), startUptime2, nextInt, 2062602713, -2062602711, cpuTime,
                    arrayOf<Any?>(status)
                ) as String?
                throw NullPointerException()
            }
            val nextInt: Int = Random().nextInt(904950997)
            val startUptime2: Int = android.os.Process.getStartUptimeMillis().toInt()
            val cpuTime: Int = android.os.Process.getElapsedCpuTime().toInt()
            // Same argument pair as the "receiptJson" put in buildBundle. A non-null receipt ends
            // the checks.
            if ((OperationResult.StatusResult.dispatch(
                    Thread.currentThread().id.toInt(), startUptime2, nextInt, 2062602713, -2062602711, cpuTime,
                    arrayOf<Any?>(status)
                ) as String?) == null
            ) {
                val maxMemory: Int = Runtime.getRuntime().maxMemory().toInt()
                val nextInt2: Int = Random().nextInt()
                val nextInt3: Int = Random().nextInt()
                // Read as List<*>, so only emptiness is tested and the elements are never touched
                // here.
                val errors = OperationResult.StatusResult.dispatch(
                    Thread.currentThread().priority, nextInt2, maxMemory, -2128343899, 2128343902, nextInt3,
                    arrayOf<Any?>(status)
                ) as List<*>?
                if (errors == null || errors.isEmpty()) {
                    // Reached only when the status text and receipt are null and the error list is
                    // null or empty.
                    val startElapsed: Int = android.os.Process.getStartElapsedRealtime().toInt()
                    val threadId2: Int = Thread.currentThread().id.toInt()
                    val activeCount: Int = Thread.activeCount()
                    // Same argument pair as the StatusResult "notAuth" read. Only a null here
                    // leads to "dismiss". An explicit false does not.
                    if ((OperationResult.StatusResult.dispatch(
                            android.os.Process.myUid(), threadId2, startElapsed, 1696105801, -1696105793,
                            activeCount, arrayOf<Any?>(status)
                        ) as Boolean?) == null
                    ) {
                        // Counter step with no parity test. On the first call 0 + 79 sets
                        // branchState to 79 before returning.
                        val done = branchSeed + 79
                        branchState = done % 128
                        return "dismiss"
                    }
                }
            }
        }
        // Fall-through for every case except "dismiss". The status text is fetched again with a
        // fresh dispatch, not taken from the first check.
        val myPid2: Int = android.os.Process.myPid()
        val threadId3: Int = Thread.currentThread().id.toInt()
        val startUptime3: Int = android.os.Process.getStartUptimeMillis().toInt()
        // The return value is this second fetch, which may be null. That can happen when the
        // receipt, errors or notAuth, rather than the text, ended the checks.
        val statusText = OperationResult.StatusResult.dispatch(
            SystemClock.uptimeMillis().toInt(), threadId3, myPid2, -858685389, 858685389, startUptime3,
            arrayOf<Any?>(status)
        ) as String?
        val done = branchSeed + 39
        // No parity test. On the first call 0 + 39 sets branchState to 39.
        branchState = done % 128
        return statusText
    }
}
