/*
 * Models the result of a transaction lookup as two variants: one for a single transaction fetched
 * by UUID and one for a page of transactions. Each holds a success flag, an error message, the raw
 * result JSON, a nullable notAuth flag and a nullable list of HealthCheckError. ByUuid's public
 * members pack their receiver and arguments into an Array<Any?> and call the companion's dispatch
 * with two keys whose sum picks the body. Page's private helpers run only when the companion's
 * dispatchPage selects them. The hash routine and the Page helpers read and rewrite integer
 * counters in their companion objects, so those counters are shared by all instances and carry
 * over between calls, and which branch runs depends on the calls made before.
 */
package transaction

import android.os.SystemClock
import java.util.Random
import core.HealthCheckError

/**
 * Closed set of result types, so a when over a TransactionResult can cover ByUuid and Page without
 * an else branch.
 */
sealed class TransactionResult {
    /**
     * Holder for the outcome of a lookup by UUID. The five properties are private vals set only
     * through the constructor, and every accessor below reads them through dispatch. equals
     * compares all five, and hashCode is built in computeHash.
     */
    class ByUuid(
        private val isGetTransactionByUuidSucceed: Boolean,
        private val errorMessage: String?,
        private val transactionResultJson: String?,
        private val notAuth: Boolean?,
        private val healthCheckErrors: List<HealthCheckError>?
    ) :
        TransactionResult() {
        /**
         * Keys -258683205 and 258683214 sum to 9, which matches no listed case and falls to
         * dispatch's else branch. The result is true only when other is a ByUuid whose five
         * properties all equal this one's; it is false for null or any other type.
         */
        override fun equals(other: Any?): Boolean {
            val args = arrayOf<Any?>(this, other)
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val totalMemoryAgain = Runtime.getRuntime().totalMemory().toInt()
            return dispatch(Thread.currentThread().priority, args, -258683205, totalMemoryAgain, totalMemory, 258683214,
                android.os.Process.getElapsedCpuTime().toInt()) as Boolean
        }

        /**
         * Keys 1987930787 and -1987930786 sum to 1, so dispatch passes the array to computeHash,
         * which also advances the shared companion counters.
         */
        override fun hashCode(): Int {
            val args = arrayOf<Any?>(this)
            val uptime = SystemClock.uptimeMillis().toInt()
            val myPid = android.os.Process.myPid()
            return dispatch(Random().nextInt(1886249042), args, 1987930787, myPid, uptime, -1987930786,
                android.os.Process.myTid()) as Int
        }

        /**
         * Keys 2132992276 and -2132992273 sum to 3, which selects the string template in dispatch.
         * String templates print null fields as the text null.
         */
        override fun toString(): String {
            val args = arrayOf<Any?>(this)
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val threadId = Thread.currentThread().id.toInt()
            return dispatch(android.os.Process.myTid(), args, 2132992276, threadId, freeMemory, -2132992273,
                SystemClock.uptimeMillis().toInt()) as String
        }

        /**
         * Keys -772149170 and 772149170 sum to 0, which returns the stored success flag unchanged.
         */
        fun resultSucceeded(): Boolean {
            val args = arrayOf<Any?>(this)
            val elapsed = SystemClock.elapsedRealtime().toInt()
            val uptime = SystemClock.uptimeMillis().toInt()
            return dispatch(android.os.Process.myPid(), args, -772149170, uptime, elapsed, 772149170,
                Runtime.getRuntime().maxMemory().toInt()) as Boolean
        }

        /**
         * Keys -1698559409 and 1698559411 sum to 2, which returns the stored error message. It is
         * null when none was given.
         */
        fun errorMessage(): String? {
            val args = arrayOf<Any?>(this)
            val threadId = Thread.currentThread().id.toInt()
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            return dispatch(android.os.Process.myUid(), args, -1698559409, totalMemory, threadId, 1698559411,
                SystemClock.uptimeMillis().toInt()) as String?
        }

        /**
         * Keys -1649300150 and 1649300156 sum to 6, which returns the stored notAuth value,
         * including null.
         */
        fun notAuthValue(): Boolean? {
            val args = arrayOf<Any?>(this)
            val myUid = android.os.Process.myUid()
            val nextInt = Random().nextInt(1223006488)
            return dispatch(Runtime.getRuntime().totalMemory().toInt(), args, -1649300150, nextInt, myUid, 1649300156,
                android.os.Process.getStartElapsedRealtime().toInt()) as Boolean?
        }

        /**
         * Keys -1180003612 and 1180003619 sum to 7, which returns the stored list reference
         * itself. The cast to List<HealthCheckError>? is unchecked on the JVM, so element types
         * are not verified here.
         */
        @Suppress("UNCHECKED_CAST")
        fun errorList(): List<HealthCheckError>? {
            val args = arrayOf<Any?>(this)
            val priority = Thread.currentThread().priority
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            return dispatch(android.os.Process.myPid(), args, -1180003612, freeMemory, priority, 1180003619,
                Thread.currentThread().priority) as List<HealthCheckError>?
        }

        /**
         * Keys 1095169506 and -1095169498 sum to 8, which returns the stored result JSON, possibly
         * null.
         */
        fun transactionResultJson(): String? {
            val args = arrayOf<Any?>(this)
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
            return dispatch(android.os.Process.getStartElapsedRealtime().toInt(), args, 1095169506, cpuTime, freeMemory,
                -1095169498, android.os.Process.getStartElapsedRealtime().toInt()) as String?
        }

        /**
         * Holds the single routing function for every ByUuid member, the hash routine and two
         * factories. Its two counters are static and shared by every ByUuid in the process.
         */
        companion object {
            // Opaque counters that steer the branch conditions below.
            private var stepCounter = 1
            /**
             * Both counters start small and nonnegative. Each write in computeHash stores a
             * counter value plus a positive constant, taken % 128, so they stay within 0 to 127.
             */
            private var branchCounter = 0

            /**
             * Routes a member to its body: the selector is keyA + keyB, the other numbers are
             * noise.
             */
            @Suppress("UNCHECKED_CAST")
            @JvmStatic
            private fun dispatch(noiseA: Int, args: Array<Any?>, keyA: Int, noiseB: Int, noiseC: Int, keyB: Int, noiseD: Int): Any? {
                // Checked before the cast below because in this case args[0] is the Boolean
                // success flag, not a ByUuid. create passes -2122408585 and 2122408589, which sum
                // to 4.
                if (keyA + keyB == 4) {
                    return ByUuid(args[0] as Boolean, args[1] as String?, args[2] as String?, args[3] as Boolean?,
                        args[4] as List<HealthCheckError>?)
                }
                // Every other selector expects the instance in args[0]. Any other type there
                // throws ClassCastException before a property is read.
                val result = args[0] as ByUuid
                // The selector is plain Int addition, and each caller passes a pair that cancels
                // to a small number. For example, hashCode's 1987930787 + -1987930786 gives 1.
                return when (keyA + keyB) {
                    0 -> result.isGetTransactionByUuidSucceed
                    // computeHash returns an Int boxed as Any, and hashCode casts it back.
                    1 -> computeHash(args)
                    2 -> result.errorMessage
                    // Produces text such as ByUuid(isGetTransactionByUuidSucceed=true,
                    // errorMessage=null, transactionResultJson=..., notAuth=null,
                    // healthCheckErrors=[...]).
                    3 -> "ByUuid(isGetTransactionByUuidSucceed=${result.isGetTransactionByUuidSucceed}, " +
                        "errorMessage=${result.errorMessage}, transactionResultJson=${result.transactionResultJson}, " +
                        "notAuth=${result.notAuth}, healthCheckErrors=${result.healthCheckErrors})"
                    // Used by copyWithErrors (key sum 5). It keeps the first four properties of
                    // args[0] and takes args[1] as the list. The source instance is not modified,
                    // and the unchecked cast stores the list whatever its element type.
                    5 -> ByUuid(result.isGetTransactionByUuidSucceed, result.errorMessage, result.transactionResultJson, result.notAuth,
                        args[1] as List<HealthCheckError>?)
                    // Sum 6 returns notAuth.
                    6 -> result.notAuth
                    // Sum 7 returns the list.
                    7 -> result.healthCheckErrors
                    // Sum 8 returns the result JSON.
                    8 -> result.transactionResultJson
                    else -> (args[1] as? ByUuid)?.let {
                        result.isGetTransactionByUuidSucceed == it.isGetTransactionByUuidSucceed && result.errorMessage == it.errorMessage &&
                            result.transactionResultJson == it.transactionResultJson && result.notAuth == it.notAuth &&
                            result.healthCheckErrors == it.healthCheckErrors
                    } ?: false
                }
            }

            // Hash code of the properties, wrapped in opaque arithmetic.
            private fun computeHash(args: Array<Any?>): Any {
                // errorsHash stays 0 when healthCheckErrors is null, just as null message and JSON
                // contribute 0 below.
                var errorsHash = 0
                val result = args[0] as ByUuid
                val t1 = 2 % 2
                // t2 keeps branchCounter as it stood on entry, and the success-flag step reuses
                // this snapshot rather than the updated counter.
                val t2 = branchCounter
                val t3 = t2 + 23
                stepCounter = t3 % 128
                // With branchCounter at its starting 0, t3 is 23, which is odd, so this branch is
                // skipped and stepCounter becomes 23.
                if (t3 % 2 == 0) {
                    result.isGetTransactionByUuidSucceed
                    throw NullPointerException()
                }
                // flagHash starts as 1 for a true flag and 0 for false. For a true flag, the block
                // below keeps 1 or resets it to 0 by the parity of t2 + 35.
                var flagHash = if (result.isGetTransactionByUuidSucceed) 1 else 0
                if (flagHash != 0) {
                    val t4 = t2 and 0x23
                    // The first part, ((t2 or 0x23) and t4.inv()), is t2 xor 0x23, and adding
                    // twice the shared bits gives t2 + 0x23. So t5 = t2 + 35; for t2 = 0 that is
                    // 35, which is odd, leaving flagHash at 1.
                    val t5 = ((t2 or 0x23) and t4.inv()) + (t4 shl 1)
                    stepCounter = t5 % 128
                    if (t5 % 2 == 0) {
                        flagHash = 0
                    } else {
                        flagHash = 1
                    }
                }
                val message = result.errorMessage
                val messageHash: Int
                // A null message contributes 0 to the hash; only the counters move in this branch.
                if (message == null) {
                    val t5 = stepCounter
                    // ((a or b) shl 1) - (a xor b) equals a + b, so t6 is stepCounter + 73. The
                    // t9, t10 and t11 steps add 0x77 the same way, leaving stepCounter at (t7 +
                    // 119) % 128.
                    val t6 = ((t5 or 0x49) shl 1) - (t5 xor 0x49)
                    val t7 = t6 % 128
                    branchCounter = t7
                    val t8 = t6 % 2
                    val t9 = (t7 and 0x77.inv()) or (t7.inv() and 0x77)
                    val t10 = -(-((t7 and 0x77) shl 1))
                    val t11 = (t9 xor t10) + ((t10 and t9) shl 1)
                    stepCounter = t11 % 128
                    val t12 = t11 % 2
                    messageHash = 0
                } else {
                    // String.hashCode depends only on the characters, so equal messages give equal
                    // terms.
                    messageHash = message.hashCode()
                    val t5 = stepCounter
                    val t6 = t5 and 0x5d
                    val t7 = ((t5 xor 0x5d) or t6) shl 1
                    val t8 = -((t5 or 0x5d) and t6.inv())
                    // t7 is twice (t5 or 0x5d) and t8 is minus (t5 xor 0x5d). Their sum is t5 +
                    // 93, stored % 128 in branchCounter.
                    val t9 = ((t7 or t8) shl 1) - (t8 xor t7)
                    branchCounter = t9 % 128
                    val t10 = t9 % 2
                }
                val json = result.transactionResultJson
                val jsonHash: Int
                if (json == null) {
                    val t6 = branchCounter
                    val t7 = t6 and 0x13
                    val t8 = t6 or 0x13
                    // (a and b) + (a or b) equals a + b, so t9 is branchCounter + 19. t12 then
                    // adds 115 to t10 before it is stored in branchCounter.
                    val t9 = (t7 and t8) + (t8 or t7)
                    val t10 = t9 % 128
                    stepCounter = t10
                    val t11 = t9 % 2
                    val t12 = ((t10 or 0x73) shl 1) - ((t10.inv() and 0x73) or (t10 and 0x73.inv()))
                    branchCounter = t12 % 128
                    val t13 = t12 % 2
                    jsonHash = 0
                } else {
                    // A non-null JSON string contributes its content hash.
                    jsonHash = json.hashCode()
                    val t6 = stepCounter
                    // For any Int x, x.inv() is -x - 1, so -2 - x.inv() is x - 1. With x = t6 +
                    // 44, this gives t7 = t6 + 43.
                    val t7 = -2 - ((t6 xor 0x2c) + ((t6 and 0x2c) shl 1)).inv()
                    branchCounter = t7 % 128
                    val t8 = t7 % 2
                }
                val notAuth = result.notAuth
                val notAuthHash: Int
                if (notAuth == null) {
                    val t7 = stepCounter
                    val t8 = t7 and 0x7d
                    val t9 = -(-((t7 xor 0x7d) or t8))
                    // t9 is stepCounter or 0x7d, and t10 = t8 + t9 = stepCounter + 125. A null
                    // notAuth then hashes to 1 when that sum is odd and 0 when even: stepCounter 2
                    // gives 127 and a hash of 1, while stepCounter 3 gives 128 and a hash of 0.
                    val t10 = (t8 and t9) + (t9 or t8)
                    branchCounter = t10 % 128
                    if (t10 % 2 != 0) {
                        notAuthHash = 1
                    } else {
                        notAuthHash = 0
                    }
                } else {
                    // On the JVM, Boolean.hashCode is 1231 for true and 1237 for false.
                    notAuthHash = notAuth.hashCode()
                    val t7 = branchCounter + 117
                    stepCounter = t7 % 128
                    val t8 = t7 % 2
                }
                val errors = result.healthCheckErrors
                // Only a non-null list contributes. List.hashCode combines element hashes in
                // order, so lists with equal elements in the same order give the same value.
                if (errors != null) {
                    val t7 = branchCounter
                    val t8 = t7 and 0x2f
                    // Subtracting x.inv() and then 1 adds x, so t9 = branchCounter + 0x2f. t12
                    // below works out to branchCounter + 17.
                    val t9 = ((t7 or 0x2f) and t8.inv()) - (t8 shl 1).inv() - 1
                    stepCounter = t9 % 128
                    val t10 = t9 % 2
                    errorsHash = errors.hashCode()
                    val t11 = branchCounter
                    val t12 = (t11 and 0x12) + (t11 or 0x12) - 1
                    stepCounter = t12 % 128
                    val t13 = t12 % 2
                }
                // Through t12, the code rebuilds the 31-multiplier scheme of a Kotlin data class.
                // t9 + t10 equals t7 + t8, subtracting jsonHash.inv() adds jsonHash + 1, and
                // t11.inv() + (t11 shl 1) removes that 1 again. So t12 = (flagHash * 31 +
                // messageHash) * 31 + jsonHash. For flagHash 1 with null message and JSON, t12 =
                // 961 and t13 = 29791.
                val t7 = flagHash * 31
                val t8 = -(-messageHash)
                val t9 = ((t7 xor t8) or (t7 and t8)) shl 1
                val t10 = -((t8 and t7.inv()) or (t8.inv() and t7))
                val t11 = ((t9 xor t10) + ((t10 and t9) shl 1)) * 31 - jsonHash.inv()
                val t12 = t11.inv() + (t11 shl 1)
                val t13 = t12 * 31
                // System.identityHashCode depends on the object, not its properties. It is taken
                // again as secondIdentityHash for the same object, so both readings agree.
                val identityHash = System.identityHashCode(result)
                val t14 = branchCounter + 51
                val t15 = t14 % 128
                stepCounter = t15
                val t16: Int
                val t17: Int
                val t18: Int
                // The parity of t14, which is branchCounter + 51, picks which formula builds t16,
                // t17 and t18. Its value % 128 is already stored in stepCounter.
                if (t14 % 2 == 0) {
                    t16 = (868 ushr notAuthHash) * (t12 * 26908)
                    val t19 = notAuthHash.inv() and (notAuthHash.inv() or notAuthHash)
                    val t20 = identityHash.inv()
                    val t21 = identityHash.inv() and (t20 or identityHash)
                    t17 = ((t19 and t21) or (t19 xor t21)).inv()
                    val t22 = t13.inv()
                    t18 = (t22 and t20) or (t22 xor t20)
                } else {
                    // Here t16 = notAuthHash * 868 + t12 * 26908. Since 26908 is 868 * 31, that is
                    // 868 * (notAuthHash + t13).
                    t16 = notAuthHash * 868 - (t12 * 26908).inv() - 1
                    val t19 = notAuthHash.inv() and (notAuthHash.inv() or notAuthHash)
                    val t20 = identityHash.inv()
                    val t21 = (t19 and t20) or (t19 xor t20)
                    // (x or x.inv()) and x.inv() is just x.inv(). So t17 = notAuthHash and
                    // identityHash, and t18 below is (identityHash and t13).inv().
                    t17 = (t21 or t21.inv()) and t21.inv()
                    val t22 = t13.inv()
                    val t23 = t22 and t20
                    t18 = ((t20 or t22) and t23.inv()) or t23
                }
                // t18 or t18.inv() is all ones, so the inner term reduces to t18.inv(). t19 is
                // -867 times t17 or that term.
                val t19 = -(-(-867 * (t17 or ((t18 or t18.inv()) and t18.inv()))))
                val t20 = t16 xor t19
                val t21 = ((t19 and t16) or t20) shl 1
                val t22 = -t20
                // t21 is twice (t16 or t19) and t22 is minus their xor, so t23 = t16 + t19.
                val t23 = ((t21 or t22) shl 1) - (t21 xor t22)
                val t24 = notAuthHash.inv()
                val t25 = t13.inv()
                val t26 = t13.inv()
                val t27 = t26 or t13
                val t28 = t25 and t27
                val t29 = (t24.inv() and t28) or (t28.inv() and t24)
                val t30 = t28 and t24
                val t31 = ((t29 and t30) or (t29 xor t30)).inv()
                val t32 = notAuthHash.inv()
                val t33 = t32.inv()
                val t34 = t32 xor identityHash
                val t35 = identityHash.inv()
                val t36 = t32 and identityHash
                val t37 = (t34 xor t36) or (t34 and t36)
                val t38 = t37.inv() and (t37.inv() or t37)
                val t39 = t31 xor t38
                val t40 = t38 and t31
                val t41 = (t40 and t39) or (t39 xor t40)
                val t42 = t26 and identityHash
                val t43 = t42.inv() and (t26 or identityHash)
                val t44 = t15 and 0x67
                val t45 = -(-(t15 or 0x67))
                val t46 = ((t44 or t45) shl 1) - (t44 xor t45)
                // t44 or t45 is t45, and subtracting (t45 xor t44) adds back t44. So t46 = t15 +
                // 103, and branchCounter becomes that % 128.
                val t47 = t46 % 128
                branchCounter = t47
                val t48 = t46 % 2
                val t49 = ((t42 and t43) or (t43 xor t42)).inv()
                val t50: Int
                val t51: Int
                val t52: Int
                // t48, the parity of t46, is fixed before either formula for t50, t51 and t52
                // runs.
                if (t48 != 0) {
                    val t53 = (t41 and t49) or (t41 xor t49)
                    t50 = t23 shl (((t53 or 0xfffff93a.toInt()) shl 1) - ((t53 and 0x6c5) or (t53.inv() and 0x6c5.inv())))
                    val t54 = t25 and t27
                    t51 = ((t54 and t24) or (t24 xor t54) or (identityHash.inv() and (t35 or identityHash))).inv()
                    val t55 = t24 xor t13
                    val t56 = t24 and t13
                    val t57 = (t56 and t55) or (t55 xor t56)
                    val t58 = (t35 and t57) or (t57.inv() and identityHash)
                    val t59 = t57 and identityHash
                    t52 = (t58 and t59) or (t58 xor t59)
                } else {
                    val t53 = t41 and t49
                    val t54 = t32 xor t26
                    val t55 = t32 and t26
                    val t56 = (t54 and t55) or (t54 xor t55)
                    val t57 = t56 xor t35
                    val t58 = t56 and t35
                    val t59 = (t58 and t57) or (t57 xor t58)
                    val t60 = (t32 and t26) or (t13 and t33)
                    val t61 = t13 and t32
                    val t62 = (t60 and t61) or (t60 xor t61)
                    t52 = (t35 and t62) or (t62.inv() and identityHash) or (t62 and identityHash)
                    t51 = (t59 or t59.inv()) and t59.inv()
                    t50 = t23 - (-(-((((t41 or t49) and t53.inv()) or t53) * -1734))).inv() - 1
                }
                val t53 = t47 and 0x15
                val t54 = (t47 xor 0x15) or t53
                val t55 = (t53 xor t54) + ((t53 and t54) shl 1)
                // t55 is the sum of t47 and 0x15 written as and-plus-or, so stepCounter =
                // (branchCounter + 21) % 128.
                stepCounter = t55 % 128
                val t56 = t55 % 2
                val t57 = t52.inv()
                val t58 = t51 xor t57
                val t59 = t51 and t57
                val t60 = (t59 and t58) or (t58 xor t59)
                val t61 = t26 or notAuthHash
                val t62 = t61 and identityHash
                val t63 = (((t61 or identityHash) and t62.inv()) or t62).inv()
                val t64 = t60 and t63
                val t65 = -(-(867 * (((t60 or t63) and t64.inv()) or t64)))
                val t66 = t50 and t65
                // t66 + ((t50 xor t65) or t66) is the and-plus-or form of t50 + t65. The sum is
                // then scaled by 31 for the list term.
                val t67 = t66 + ((t50 xor t65) or t66)
                val t68 = t67 * 31
                val secondIdentityHash = System.identityHashCode(result)
                val t69 = branchCounter
                val t70 = t69 + 57
                stepCounter = t70 % 128
                val t71 = t70 % 2
                // Subtracting x.inv() and 1 adds x, so t72 = errorsHash * -958 + t67 * -29698.
                // Since 29698 is 958 * 31, that is -958 * (errorsHash + t68).
                val t72 = errorsHash * -958 - (t67 * -29698).inv() - 1
                val t73 = t68.inv()
                val t74 = secondIdentityHash.inv()
                val t75 = secondIdentityHash.inv() and (t74 or secondIdentityHash)
                val t76 = (t75.inv() and t73) or (t73.inv() and t75)
                val t77 = t75 and t73
                val t78 = (t77 and t76) or (t76 xor t77)
                val t79 = (t78 or t78.inv()) and t78.inv()
                var t80 = errorsHash.inv()
                // t81 is branchCounter + 29. Its parity picks the formula for t83, and its value %
                // 128 becomes stepCounter.
                val t81 = (t69 and 0x1d) + (t69 or 0x1d)
                val t82 = t81 % 128
                stepCounter = t82
                val t83: Int
                if (t81 % 2 == 0) {
                    val t84 = (t80 and secondIdentityHash) or (t80 xor secondIdentityHash)
                    val t85 = (t84 or t84.inv()) and t84.inv()
                    val t86 = (t85.inv() and t79) or (t79.inv() and t85)
                    val t87 = t79 and t85
                    val t88 = (t87 and t86) or (t86 xor t87)
                    val t89 = t74 and errorsHash
                    val t90 = t89.inv() and (t74 or errorsHash)
                    val t91 = ((t89 and t90) or (t90 xor t89)).inv()
                    val t92 = (t91.inv() and t88) or (t88.inv() and t91)
                    val t93 = t88 and t91
                    val t94 = t72 * (959 ushr ((t93 and t92) or (t92 xor t93)))
                    val t95 = -(-959 ushr ((errorsHash xor t68) or (errorsHash and t68)).inv())
                    val t96 = t94 and t95
                    t83 = t96 + ((t94 xor t95) or t96)
                    t80 = errorsHash.inv() and (errorsHash.inv() or errorsHash)
                } else {
                    val t84 = t80 and secondIdentityHash
                    val t85 = (t84 or (t84.inv() and (t80 or secondIdentityHash))).inv()
                    val t86 = (t79 and t85) or ((t85.inv() and t79) or (t79.inv() and t85))
                    val t87 = secondIdentityHash.inv()
                    val t88 = t87 and errorsHash
                    val t89 = (t87 or errorsHash) and t88.inv()
                    val t90 = ((t89 and t88) or (t89 xor t88)).inv()
                    val t91 = t86 xor t90
                    val t92 = t86 and t90
                    val t93 = ((t92 and t91) or (t91 xor t92)) * 959
                    val t94 = t72 xor t93
                    val t95 = ((t72 and t93) or t94) shl 1
                    val t96 = -t94
                    val t97 = errorsHash xor t68
                    val t98 = errorsHash and t68
                    val t99 = (t97 and t98) or (t97 xor t98)
                    t83 = (t95 xor t96) + ((t95 and t96) shl 1) - (-(((t99 or t99.inv()) and t99.inv()) * -959).inv()).inv() - 2
                }
                // branchCounter becomes (t82 + 11) % 128, and the parity of t84 picks how hash is
                // formed from t83.
                val t84 = t82 + 11
                branchCounter = t84 % 128
                val hash: Int
                if (t84 % 2 != 0) {
                    val t86 = ((t80 xor t74) or (t80 and t74)).inv()
                    val t87 = (t68 or t68.inv()) and t73
                    val t88 = t87 and secondIdentityHash
                    val t89 = (t87 or secondIdentityHash) and t88.inv()
                    val t90 = (t89 and t88) or (t89 xor t88)
                    val t91 = (t90 or t90.inv()) and t90.inv()
                    val t92 = t86 and t91
                    val t93 = (t91 or t86) and t92.inv()
                    val t94 = (t93 and t92) or (t93 xor t92)
                    val t95 = (errorsHash and t74) or (errorsHash.inv() and secondIdentityHash)
                    val t96 = secondIdentityHash and errorsHash
                    val t97 = ((t96 and t95) or (t95 xor t96)).inv()
                    hash = t83 * (959 ushr ((t94 and t97) or (t94 xor t97)))
                } else {
                    val t86 = t80 xor t74
                    val t87 = t80 and t74
                    val t88 = ((t86 and t87) or (t86 xor t87)).inv()
                    val t89 = ((t73 and secondIdentityHash) or (t73 xor secondIdentityHash)).inv()
                    val t90 = t88 xor t89
                    val t91 = t88 and t89
                    val t92 = (t91 and t90) or (t90 xor t91)
                    val t93 = errorsHash and secondIdentityHash
                    val t94 = (secondIdentityHash or errorsHash) and t93.inv()
                    val t95 = ((t94 and t93) or (t94 xor t93)).inv()
                    val t96 = (t95.inv() and t92) or (t92.inv() and t95)
                    val t97 = t92 and t95
                    val t98 = -(-(959 * ((t97 and t96) or (t96 xor t97))))
                    hash = (((t83 xor t98) or (t83 and t98)) shl 1) - ((t98 and t83.inv()) or (t98.inv() and t83))
                }
                val t86 = t82 xor 0x2d
                val t87 = ((t82 and 0x2d) or t86) shl 1
                val t88 = -t86
                // t89 works out to t82 + 45, and only an even value reaches the return. For
                // example, t82 = 1 gives 46.
                val t89 = (t87 and t88) + (t88 or t87)
                branchCounter = t89 % 128
                if (t89 % 2 != 0) {
                    throw NullPointerException()
                }
                // The Int result is returned boxed as Any to dispatch and unboxed by hashCode.
                return hash
            }

            /**
             * Factory that routes through dispatch with keys summing to 4, so the five values
             * reach the constructor in the order given. It is private to the companion.
             */
            private fun create(
                isGetTransactionByUuidSucceed: Boolean,
                errorMessage: String?,
                transactionResultJson: String?,
                notAuth: Boolean?,
                healthCheckErrors: List<HealthCheckError>?
            ): ByUuid {
                val args = arrayOf<Any?>(isGetTransactionByUuidSucceed, errorMessage, transactionResultJson, notAuth,
                    healthCheckErrors)
                val myUid = android.os.Process.myUid()
                val startUptime = android.os.Process.getStartUptimeMillis().toInt()
                return dispatch(android.os.Process.getStartUptimeMillis().toInt(), args, -2122408585, startUptime,
                    myUid, 2122408589, Runtime.getRuntime().maxMemory().toInt()) as ByUuid
            }

            /**
             * Keys -900638364 and 900638369 sum to 5. The result is a new ByUuid with source's
             * flag, message, JSON and notAuth, and with list as its errors; source itself is left
             * as it was. A null list gives a copy whose errorList() is null.
             */
            @JvmStatic
            fun copyWithErrors(source: ByUuid, list: List<*>?): ByUuid {
                val args = arrayOf<Any?>(source, list)
                val threadId = Thread.currentThread().id.toInt()
                val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
                return dispatch(Random().nextInt(1738170174), args, -900638364, cpuTime, threadId, 900638369,
                    android.os.Process.getStartElapsedRealtime().toInt()) as ByUuid
            }
        }
    }

    /**
     * Has the same five-field shape as ByUuid, for a page lookup. It declares no members of its
     * own, so it keeps Any's identity-based equals, hashCode and toString, and its fields are read
     * only by the companion helpers below.
     */
    class Page(
        private val isGetTransactionPageSucceed: Boolean,
        private val errorMessage: String?,
        private val transactionPageResultJson: String?,
        private val notAuth: Boolean?,
        private val healthCheckErrors: List<HealthCheckError>?,
    ) : TransactionResult() {
        /**
         * Every helper except createPage expects a Page in args[0], so another type throws
         * ClassCastException before a field is read. createPage takes the five constructor values
         * in order instead.
         */
        companion object {
            // Opaque counters that steer the branch conditions below.
            private var stepCounter = 1
            /**
             * branchCounter is written by readSucceeded and readErrorMessage. stepCounter above is
             * read by those two but never assigned in this class, so it stays 1.
             */
            private var branchCounter = 0

            // Counters stirred by the branch arithmetic in the helpers below.
            private var opaqueCounter = 1
            /**
             * opaqueCounter and opaqueState feed each other. Most helpers read one and store a
             * value derived from it, reduced with % 128, in the other.
             */
            private var opaqueState = 0

            // Returns the page's result JSON.
            private fun readResultJson(args: Array<Any?>): Any? {
                // The field read sits between two counter updates, and the returned value does not
                // depend on either.
                val option = args[0] as Page
                val zero = 2 % 2
                val counter = opaqueCounter
                // next is opaqueCounter + 49. It is stored % 128 in opaqueState and then
                // overwritten a few lines below.
                val next = counter + 49
                opaqueState = next % 128
                val parity = next % 2
                val transactionPageResultJson = option.transactionPageResultJson
                val andBits = counter and 0x61
                val orBits = -(-((counter xor 0x61) or andBits))
                // orBits is opaqueCounter or 0x61 and already contains andBits, so sum = orBits +
                // andBits = opaqueCounter + 97.
                val sum = ((andBits or orBits) shl 1) - (orBits xor andBits)
                opaqueState = sum % 128
                val sumParity = sum % 2
                return transactionPageResultJson
            }

            // Returns the page's notAuth flag.
            private fun readNotAuth(args: Array<Any?>): Any? {
                val option = args[0] as Page
                val zero = 2 % 2
                val counter = opaqueCounter
                // The xor plus twice the shared bits adds 0x10, and the final -1 leaves next =
                // opaqueCounter + 15. With opaqueCounter at its starting 1, next is 16, so parity
                // is 0 and the flag is returned.
                val next = (counter xor 0x10) + ((counter and 0x10) shl 1) - 1
                opaqueState = next % 128
                val parity = next % 2
                val notAuth = option.notAuth
                if (parity != 0) {
                    throw NullPointerException()
                }
                return notAuth
            }

            // Returns the page's health check errors.
            private fun readHealthCheckErrors(args: Array<Any?>): Any? {
                val option = args[0] as Page
                val zero = 2 % 2
                val counter = opaqueCounter
                val andBits = counter and 0x17
                // andBits.inv() and (counter or 0x17) is counter xor 0x17, and subtracting
                // (andBits shl 1).inv() and 1 adds twice andBits. So next = opaqueCounter + 23,
                // which is 24 at the start.
                val next = (andBits.inv() and (counter or 0x17)) - (andBits shl 1).inv() - 1
                opaqueState = next % 128
                val parity = next % 2
                val healthCheckErrors = option.healthCheckErrors
                if (parity != 0) {
                    val failure = 45 / 0
                }
                val orBits = counter or 0x7d
                // The expression reduces to twice (counter or 0x7d) minus (counter xor 0x7d), that
                // is opaqueCounter + 125, which is 126 at the start.
                val sum = (orBits shl 1) - (-(orBits and (counter and 0x7d).inv())).inv() - 1
                opaqueState = sum % 128
                if (sum % 2 != 0) {
                    throw NullPointerException()
                }
                return healthCheckErrors
            }

            // Compares args[0] with args[1] field by field.
            private fun equalsOf(args: Array<Any?>): Any? {
                // Identity, type, success flag and error message are checked in that order, and a
                // mismatch in any of them returns notEqual at once.
                val defaultResult = false
                val notEqual = false
                val option = args[0] as Page
                val equal = true
                val other = args[1]
                val otherObject = other
                val zero = 2 % 2
                val counter = opaqueCounter
                val xorBits = counter xor 0x79
                val shifted = ((counter and 0x79) or xorBits) shl 1
                val negated = -xorBits
                val next = (shifted xor negated) + ((negated and shifted) shl 1)
                var state = next % 128
                opaqueState = state
                val parity = next % 2
                // The same reference returns equal without reading any field.
                if (option === other) {
                    val doubled = ((counter xor 0x39) or (counter and 0x39)) shl 1
                    val negatedXor = -((counter and 0x39.inv()) or (counter.inv() and 0x39))
                    val sum = (doubled xor negatedXor) + ((doubled and negatedXor) shl 1)
                    opaqueState = sum % 128
                    val sumParity = sum % 2
                    return equal
                }
                // Also covers a null args[1], since null is not a Page.
                if (other !is Page) {
                    val sum = (counter xor 0x63) + ((counter and 0x63) shl 1)
                    opaqueState = sum % 128
                    val sumParity = sum % 2
                    val step = (counter xor 3) - (-(-((counter and 3) shl 1))).inv() - 1
                    opaqueState = step % 128
                    if (step % 2 != 0) {
                        val failure = 36 / 0
                    }
                    return notEqual
                }
                val otherOption = other
                // After the smart cast, otherOption is other viewed as a Page, so its private
                // fields are readable from this companion.
                if (option.isGetTransactionPageSucceed != otherOption.isGetTransactionPageSucceed) {
                    val sum = (state xor 0x15) + ((state and 0x15) shl 1)
                    opaqueCounter = sum % 128
                    val sumParity = sum % 2
                    state += 110
                    val step = state.inv() + (state shl 1)
                    opaqueCounter = step % 128
                    val stepParity = step % 2
                    return notEqual
                }
                // != on String? is null-safe and compares content, so two null messages count as
                // equal.
                if (option.errorMessage != otherOption.errorMessage) {
                    val sum = opaqueCounter + 43
                    opaqueState = sum % 128
                    val sumParity = sum % 2
                    return notEqual
                }
                // The result JSON, notAuth and list are compared in nested form. A matching JSON
                // leads on to notAuth, and a matching notAuth leads on to the list.
                if (option.transactionPageResultJson == otherOption.transactionPageResultJson) {
                    if (option.notAuth == otherOption.notAuth) {
                        // List equality compares elements pairwise in order.
                        if (option.healthCheckErrors != otherOption.healthCheckErrors) {
                            val current = opaqueCounter
                            val andBits = current and 0x3d
                            val sum = andBits - (-(-((current xor 0x3d) or andBits))).inv() - 1
                            opaqueState = sum % 128
                            val sumParity = sum % 2
                            val step = (current and 0x23) + (current or 0x23)
                            opaqueState = step % 128
                            if (step % 2 != 0) {
                                throw NullPointerException()
                            }
                            return notEqual
                        }
                        val current = opaqueState
                        val andBits = current and 0x6d
                        val xorBits = (current or 0x6d) and andBits.inv()
                        val doubled = -(-(andBits shl 1))
                        val sum = (xorBits and doubled) + (xorBits or doubled)
                        opaqueCounter = sum % 128
                        if (sum % 2 == 0) {
                            val failure = 77 / 0
                        }
                        return equal
                    }
                    // Reached when the JSON matches but notAuth differs. Only the counters move
                    // before notEqual is returned.
                    val current = opaqueCounter
                    val sum = (current and 0x29) + (current or 0x29)
                    opaqueState = sum % 128
                    val sumParity = sum % 2
                    val andBits = current and 0x49
                    val step = ((current or 0x49) and andBits.inv()) + (andBits shl 1)
                    opaqueState = step % 128
                    val stepParity = step % 2
                    return notEqual
                }
                val sum = opaqueState + 13
                opaqueCounter = sum % 128
                return if (sum % 2 == 0) true else defaultResult
            }

            // Builds the string form of the page.
            private fun toStringOf(args: Array<Any?>): Any? {
                // All five fields are copied into locals before any text is built, so the string
                // reflects one snapshot of the immutable Page.
                val option = args[0] as Page
                val zero = 2 % 2
                val counter = opaqueCounter
                val andBits = counter and 0x33
                val orBits = -(-((counter xor 0x33) or andBits))
                val next = (andBits and orBits) + (orBits or andBits)
                val state = next % 128
                opaqueState = state
                val parity = next % 2
                val isGetTransactionPageSucceed = option.isGetTransactionPageSucceed
                val errorMessage = option.errorMessage
                val transactionPageResultJson = option.transactionPageResultJson
                val step = ((state or 0x53) shl 1) - (state xor 0x53)
                opaqueCounter = step % 128
                val stepParity = step % 2
                val notAuth = option.notAuth
                val healthCheckErrors = option.healthCheckErrors
                // The output has the form Page(isGetTransactionPageSucceed=...,
                // errorMessage=..., transactionPageResultJson=..., notAuth=...,
                // healthCheckErrors=...). StringBuilder.append writes "null" for null fields.
                val builder = StringBuilder("Page(isGetTransactionPageSucceed=")
                // append(Boolean) writes true or false.
                builder.append(isGetTransactionPageSucceed)
                val current = opaqueCounter
                val afterSucceed = (current xor 0x31) + ((current and 0x31) shl 1)
                opaqueState = afterSucceed % 128
                val afterSucceedParity = afterSucceed % 2
                builder.append(", errorMessage=")
                builder.append(errorMessage)
                if (afterSucceedParity != 0) {
                    builder.append(", transactionPageResultJson=")
                    throw NullPointerException()
                }
                builder.append(", transactionPageResultJson=")
                val currentState = opaqueState
                val stateAnd = currentState and 0x45
                val afterMessage = stateAnd - (-(-((currentState xor 0x45) or stateAnd))).inv() - 1
                opaqueCounter = afterMessage % 128
                val afterMessageParity = afterMessage % 2
                // append(String?) writes null for a missing JSON.
                builder.append(transactionPageResultJson)
                builder.append(", notAuth=")
                builder.append(notAuth)
                if (afterMessageParity == 0) {
                    throw NullPointerException()
                }
                builder.append(", healthCheckErrors=")
                builder.append(healthCheckErrors)
                // afterList is opaqueState + 95. Its value % 128 lands in opaqueCounter before the
                // closing parenthesis is appended.
                val afterList = opaqueState + 95
                opaqueCounter = afterList % 128
                val afterListParity = afterList % 2
                builder.append(")")
                if (afterListParity == 0) {
                    builder.toString()
                    throw NullPointerException()
                }
                return builder.toString()
            }

            // Mixes the field hashes with the identity hash and the process uid.
            private fun hashCodeOf(args: Array<Any?>): Any? {
                // Each field hash is derived first, then the terms are combined with 31-based
                // scaling, the object's identity hash and the process uid.
                val option = args[0] as Page
                val zero = 2 % 2
                val state = opaqueState
                // The inner sum is opaqueState + 58, and -2 - x.inv() is x - 1. So next =
                // opaqueState + 57, stored % 128 in opaqueCounter.
                val next = -2 - ((state xor 0x3a) + ((state and 0x3a) shl 1)).inv()
                opaqueCounter = next % 128
                var succeededHash: Int
                if (next % 2 == 0) {
                    // Both branches derive the same 1 or 0 from the flag. Only the parity of next
                    // decides which one runs.
                    succeededHash = if (option.isGetTransactionPageSucceed) 1 else 0
                    val failure = 44 / 0
                } else {
                    succeededHash = if (option.isGetTransactionPageSucceed) 1 else 0
                }
                if (succeededHash != 0) {
                    val andBits = state and 0x17
                    val orBits = -(-((state xor 0x17) or andBits))
                    val sum = (andBits xor orBits) + ((orBits and andBits) shl 1)
                    opaqueCounter = sum % 128
                    if (sum % 2 == 0) {
                        val half = 4 / 2
                    }
                    // The computed sum does not affect this value: a nonzero succeededHash is
                    // always reset to exactly 1.
                    succeededHash = 1
                }
                val errorMessage = option.errorMessage
                val errorMessageHash: Int
                if (errorMessage == null) {
                    val counter = opaqueCounter
                    val sum = (counter and 0x3f) + (counter or 0x3f)
                    val sumState = sum % 128
                    opaqueState = sumState
                    val sumParity = sum % 2
                    val step = sumState + 87
                    opaqueCounter = step % 128
                    val stepParity = step % 2
                    errorMessageHash = 0
                } else {
                    // A non-null message contributes String.hashCode, which depends only on its
                    // characters.
                    errorMessageHash = errorMessage.hashCode()
                    val current = opaqueState
                    val andBits = current and 0x69
                    val orBits = -(-((current xor 0x69) or andBits))
                    val sum = ((andBits or orBits) shl 1) - (orBits xor andBits)
                    opaqueCounter = sum % 128
                    val sumParity = sum % 2
                }
                val transactionPageResultJson = option.transactionPageResultJson
                val resultJsonHash: Int
                if (transactionPageResultJson == null) {
                    val counter = opaqueCounter
                    val andBits = counter and 0x63
                    val xorBits = (counter or 0x63) and andBits.inv()
                    val doubled = -(-(andBits shl 1))
                    val sum = (xorBits and doubled) + (xorBits or doubled)
                    val sumState = sum % 128
                    opaqueState = sumState
                    val sumParity = sum % 2
                    val step = (sumState xor 0x12) + ((sumState and 0x12) shl 1) - 1
                    opaqueCounter = step % 128
                    val stepParity = step % 2
                    resultJsonHash = 0
                } else {
                    // A non-null JSON contributes its content hash.
                    resultJsonHash = transactionPageResultJson.hashCode()
                    val counter = opaqueCounter
                    val andBits = counter and 0x71
                    val xorBits = (counter or 0x71) and andBits.inv()
                    val doubled = -(-(andBits shl 1))
                    val sum = ((xorBits or doubled) shl 1) - (xorBits xor doubled)
                    opaqueState = sum % 128
                    if (sum % 2 != 0) {
                        val half = 3 / 2
                    }
                }
                val notAuth = option.notAuth
                val notAuthHash: Int
                if (notAuth == null) {
                    var counter = opaqueCounter
                    val doubled = ((counter xor 0x37) or (counter and 0x37)) shl 1
                    val negatedXor = -((counter and 0x37.inv()) or (counter.inv() and 0x37))
                    val sum = (doubled and negatedXor) + (doubled or negatedXor)
                    opaqueState = sum % 128
                    // doubled plus negatedXor is opaqueCounter + 55. A null notAuth then hashes to
                    // 1 when that is odd and 0 when even.
                    notAuthHash = if (sum % 2 != 0) 1 else 0
                    counter += 94
                    val step = -2 - counter.inv()
                    opaqueState = step % 128
                    val stepParity = step % 2
                } else {
                    // On the JVM, a non-null flag hashes to 1231 for true or 1237 for false.
                    notAuthHash = notAuth.hashCode()
                    val current = opaqueState
                    val xorBits = (current and 0x3f.inv()) or (current.inv() and 0x3f)
                    val doubled = (current and 0x3f) shl 1
                    val sum = (xorBits xor doubled) + ((doubled and xorBits) shl 1)
                    opaqueCounter = sum % 128
                    val sumParity = sum % 2
                }
                val healthCheckErrors = option.healthCheckErrors
                val healthCheckErrorsHash: Int
                if (healthCheckErrors != null) {
                    val current = opaqueState
                    val xorBits = (current and 0x7b.inv()) or (current.inv() and 0x7b)
                    val doubled = -(-((current and 0x7b) shl 1))
                    val sum = (xorBits and doubled) + (doubled or xorBits)
                    opaqueCounter = sum % 128
                    val sumParity = sum % 2
                    // List.hashCode combines element hashes in order, and a null list contributes
                    // 0 in the else branch.
                    healthCheckErrorsHash = healthCheckErrors.hashCode()
                    if (sumParity == 0) {
                        val failure = 78 / 0
                    }
                } else {
                    healthCheckErrorsHash = 0
                }
                // succeededTerm is the flag times 31, the first step of the usual 31-multiplier
                // combination.
                val succeededTerm = succeededHash * 31
                // identityHashCode stays the same for this object's lifetime but depends on the
                // instance, not on its fields.
                val identityHash = System.identityHashCode(option)
                val messageTerm = errorMessageHash * 85
                val current = opaqueState
                val mixStep = (((current xor 0x3d) or (current and 0x3d)) shl 1) - ((current.inv() and 0x3d) or (current and 0x3d.inv()))
                val mixState = mixStep % 128
                opaqueCounter = mixState
                val partialSum: Int
                val maskXor: Int
                val maskAnd: Int
                if (mixStep % 2 == 0) {
                    partialSum = messageTerm % (85 ushr succeededTerm)
                    val notMessage = errorMessageHash.inv()
                    val notSucceeded = succeededTerm.inv()
                    val notEither = ((notSucceeded and notMessage) or ((notSucceeded.inv() and notMessage) or (notMessage.inv() and notSucceeded))).inv()
                    val clearedMessage = (notMessage or errorMessageHash) and errorMessageHash.inv()
                    val notIdentity = identityHash.inv()
                    val mixedIdentity = (clearedMessage.inv() and notIdentity) or (notIdentity.inv() and clearedMessage)
                    val sharedIdentity = clearedMessage and notIdentity
                    val notMixed = ((mixedIdentity and sharedIdentity) or (mixedIdentity xor sharedIdentity)).inv()
                    maskXor = notEither xor notMixed
                    maskAnd = notMixed and notEither
                } else {
                    // 2635 is 85 * 31, and the and/or steps below add the two terms. So in this
                    // branch partialSum = 85 * (succeededTerm + errorMessageHash).
                    val scaledSucceeded = -(-(succeededHash * 2635))
                    val andBits = messageTerm and scaledSucceeded
                    val orBits = -(-((scaledSucceeded xor messageTerm) or andBits))
                    partialSum = ((andBits or orBits) shl 1) - (orBits xor andBits)
                    val notMessage = errorMessageHash.inv()
                    val notSucceeded = succeededTerm.inv()
                    val notEither = ((notSucceeded and notMessage) or (notMessage xor notSucceeded)).inv()
                    val notIdentity = identityHash.inv()
                    val notMessageOrIdentity = ((notMessage and notIdentity) or (notMessage xor notIdentity)).inv()
                    val shared = notEither and notMessageOrIdentity
                    val exclusive = (notMessageOrIdentity or notEither) and shared.inv()
                    maskXor = exclusive xor shared
                    maskAnd = exclusive and shared
                }
                val combinedMask = maskAnd or maskXor
                val notSucceeded = succeededTerm.inv()
                val clearedSucceeded = succeededTerm.inv() and (notSucceeded or succeededTerm)
                val notIdentity = identityHash.inv()
                val allIdentityBits = notIdentity or identityHash
                val clearedIdentity = identityHash.inv() and allIdentityBits
                val notCleared = ((clearedSucceeded xor clearedIdentity) or (clearedSucceeded and clearedIdentity)).inv()
                val maskXorCleared = (combinedMask.inv() and notCleared) or (notCleared.inv() and combinedMask)
                val maskAndCleared = combinedMask and notCleared
                val maskTerm = (maskAndCleared and maskXorCleared) or (maskXorCleared xor maskAndCleared)
                val messageXorSucceeded = (errorMessageHash and notSucceeded) or (errorMessageHash.inv() and succeededTerm)
                val messageAndSucceeded = errorMessageHash and succeededTerm
                val messageOrSucceeded = (messageXorSucceeded and messageAndSucceeded) or (messageXorSucceeded xor messageAndSucceeded)
                val withIdentityXor = (messageOrSucceeded.inv() and identityHash) or (messageOrSucceeded and notIdentity)
                val withIdentityAnd = messageOrSucceeded and identityHash
                val notWithIdentity = ((withIdentityXor and withIdentityAnd) or (withIdentityXor xor withIdentityAnd)).inv()
                // scaledMask is -84 times a bit mask formed from succeededTerm, errorMessageHash
                // and identityHash.
                val scaledMask = -(-(((maskTerm and notWithIdentity) or (maskTerm xor notWithIdentity)) * -84))
                val sumXor = (scaledMask.inv() and partialSum) or (partialSum.inv() and scaledMask)
                val sumCarry = (scaledMask and partialSum) shl 1
                // sumXor plus twice the shared bits equals the plain sum, so maskedSum =
                // partialSum + scaledMask.
                val maskedSum = (sumXor xor sumCarry) + ((sumCarry and sumXor) shl 1)
                val stateXor = mixState xor 7
                val stateShifted = ((mixState and 7) or stateXor) shl 1
                val stateNegated = -stateXor
                val stateStep = (stateShifted and stateNegated) + (stateNegated or stateShifted)
                opaqueState = stateStep % 128
                val adjustedSum: Int
                val succeededOrIdentity: Int
                if (stateStep % 2 != 0) {
                    val xorIdentity = (notSucceeded and notIdentity) or (notSucceeded.inv() and identityHash)
                    val andIdentity = notSucceeded and identityHash
                    val orIdentity = (xorIdentity and andIdentity) or (xorIdentity xor andIdentity)
                    val notOrIdentity = (orIdentity or orIdentity.inv()) and orIdentity.inv()
                    val withMessage = (notOrIdentity and errorMessageHash) or (errorMessageHash xor notOrIdentity)
                    val identityBits = identityHash.inv() and allIdentityBits
                    val succeededXorIdentity = (identityBits and notSucceeded) or (identityBits.inv() and succeededTerm)
                    val succeededAndIdentity = identityBits and succeededTerm
                    val succeededOrIdentityBits = (succeededXorIdentity xor succeededAndIdentity) or (succeededXorIdentity and succeededAndIdentity)
                    val notSucceededOrIdentity = (succeededOrIdentityBits or succeededOrIdentityBits.inv()) and succeededOrIdentityBits.inv()
                    val termXor = (notSucceededOrIdentity.inv() and withMessage) or (withMessage.inv() and notSucceededOrIdentity)
                    val termAnd = withMessage and notSucceededOrIdentity
                    val negatedTerm = -((termAnd and termXor) or (termXor xor termAnd))
                    val clearedTerm = negatedTerm and 0x53.inv()
                    val correction = -((clearedTerm - ((negatedTerm xor 0xffffffac.toInt()) or clearedTerm).inv() - 1).inv())
                    adjustedSum = (maskedSum xor correction) + ((correction and maskedSum) shl 1) - 1
                    succeededOrIdentity = succeededXorIdentity or succeededAndIdentity
                } else {
                    val andIdentity = notSucceeded and identityHash
                    val notOrIdentity = (andIdentity or (andIdentity.inv() and (notSucceeded or identityHash))).inv()
                    val withMessage = (notOrIdentity and errorMessageHash) or (errorMessageHash xor notOrIdentity)
                    val notIdentityBits = identityHash.inv()
                    val succeededNotIdentity = notIdentityBits and succeededTerm
                    val orBits = (notIdentityBits xor succeededTerm) or succeededNotIdentity
                    val notOrBits = (orBits or orBits.inv()) and orBits.inv()
                    val termAnd = withMessage and notOrBits
                    val termXor = (withMessage or notOrBits) and termAnd.inv()
                    val scaledTerm = ((termXor and termAnd) or (termXor xor termAnd)) * -84
                    val partXor = maskedSum xor scaledTerm
                    val partCarry = (scaledTerm and maskedSum) shl 1
                    adjustedSum = ((partXor or partCarry) shl 1) - (partCarry xor partXor)
                    succeededOrIdentity = (succeededNotIdentity.inv() and (notIdentityBits or succeededTerm)) or succeededNotIdentity
                }
                val notCombined = succeededOrIdentity.inv()
                val messageXorSucceededBits = messageAndSucceeded.inv() and (errorMessageHash or succeededTerm)
                val messageOrSucceededBits = (messageXorSucceededBits and messageAndSucceeded) or (messageXorSucceededBits xor messageAndSucceeded)
                val notMessageOrSucceeded = (messageOrSucceededBits or messageOrSucceededBits.inv()) and messageOrSucceededBits.inv()
                val finalXor = (notMessageOrSucceeded.inv() and notCombined) or (notCombined.inv() and notMessageOrSucceeded)
                val finalAnd = notCombined and notMessageOrSucceeded
                val finalTerm = -((-(-(84 * ((finalAnd and finalXor) or (finalXor xor finalAnd))))).inv())
                val scaledFirst = (-2 - ((adjustedSum xor finalTerm) + ((finalTerm and adjustedSum) shl 1)).inv()) * 31
                val resultJsonTerm = -((-(-resultJsonHash)).inv())
                // finalTerm works out to 84 times its mask plus 1, and that 1 cancels the -1 of
                // the -2 - x.inv() step in scaledFirst. resultJsonTerm is resultJsonHash + 1, and
                // the trailing -1 removes it, so scaledSecond = (scaledFirst + resultJsonHash) *
                // 31.
                val scaledSecond = (((scaledFirst or resultJsonTerm) shl 1) - (scaledFirst xor resultJsonTerm) - 1) * 31
                val notAuthTerm = -(-notAuthHash)
                val thirdXor = scaledSecond xor notAuthTerm
                val thirdCarry = ((notAuthTerm and scaledSecond) or thirdXor) shl 1
                val thirdNegated = -thirdXor
                // thirdCarry plus thirdNegated is the plain sum, so thirdSum = scaledSecond +
                // notAuthHash.
                val thirdSum = ((thirdCarry or thirdNegated) shl 1) - (thirdCarry xor thirdNegated)
                // scaledThird prepares the last field, the list, following the same 31 scaling as
                // the earlier fields.
                val scaledThird = thirdSum * 31
                val uidStepAnd = mixState and 0x31
                val uidStep = uidStepAnd + ((mixState xor 0x31) or uidStepAnd)
                opaqueState = uidStep % 128
                val uid: Int
                val listPart: Int
                if (uidStep % 2 != 0) {
                    // Process.myUid returns the Linux uid of the running app, which is fixed for
                    // the process, so every hash in one process mixes in the same value.
                    uid = android.os.Process.myUid()
                    listPart = (165 / healthCheckErrorsHash) shr (thirdSum * -5053)
                } else {
                    uid = android.os.Process.myUid()
                    val scaledList = healthCheckErrorsHash * 165
                    val scaledThirdInverse = -(thirdSum * -5053).inv()
                    val listSum = (scaledList and scaledThirdInverse) + (scaledThirdInverse or scaledList)
                    // scaledThirdInverse is thirdSum * -5053 plus 1, and listSum.inv() + (listSum
                    // shl 1) is listSum - 1. In this branch, listPart = 165 *
                    // healthCheckErrorsHash - 5053 * thirdSum.
                    listPart = listSum.inv() + (listSum shl 1)
                }
                val notUid = uid.inv()
                val uidAndThird = notUid and scaledThird
                val uidXorThird = (notUid or scaledThird) and uidAndThird.inv()
                val uidOrThird = (uidXorThird and uidAndThird) or (uidXorThird xor uidAndThird)
                val lateState = opaqueState
                val lateAnd = lateState and 5
                val lateStep = lateAnd - (-(-((lateState xor 5) or lateAnd))).inv() - 1
                val lateCounter = lateStep % 128
                // lateStep reduces to opaqueState + 5. Its value % 128 is kept as lateCounter for
                // the final counter step, and its parity picks the branch below.
                opaqueCounter = lateCounter
                val lateParity = lateStep % 2
                val notUidOrThird = uidOrThird.inv()
                val combinedList: Int
                val notListOrThird: Int
                if (lateParity == 0) {
                    val notList = healthCheckErrorsHash.inv()
                    val xorList = (notUidOrThird.inv() and healthCheckErrorsHash) or (notUidOrThird and notList)
                    val andList = notUidOrThird and healthCheckErrorsHash
                    val shiftedTerm = -(-((-328) ushr ((andList and xorList) or (xorList xor andList))))
                    val partAnd = listPart and shiftedTerm
                    val uidXorList = (uid.inv() and healthCheckErrorsHash) or (uid and notList)
                    val uidAndList = healthCheckErrorsHash and uid
                    combinedList = (partAnd + ((listPart xor shiftedTerm) or partAnd)) % (164 % ((uidXorList and uidAndList) or (uidXorList xor uidAndList)))
                    val notListBits = healthCheckErrorsHash.inv()
                    val notThirdBits = scaledThird.inv()
                    notListOrThird = ((notListBits and notThirdBits) or (notListBits xor notThirdBits)).inv()
                } else {
                    val scaledOr = -(-(-328 * ((notUidOrThird and healthCheckErrorsHash) or (healthCheckErrorsHash xor notUidOrThird))))
                    // ((a or b) shl 1) - (a xor b) is a + b, so combinedList here is listPart +
                    // scaledOr plus 164 times (healthCheckErrorsHash or uid).
                    combinedList = ((listPart or scaledOr) shl 1) - (listPart xor scaledOr) + ((healthCheckErrorsHash xor uid) or (healthCheckErrorsHash and uid)) * 164
                    val notListBits = healthCheckErrorsHash.inv() and (healthCheckErrorsHash.inv() or healthCheckErrorsHash)
                    val notThirdBits = scaledThird.inv() and (scaledThird.inv() or scaledThird)
                    val bitsXor = (notThirdBits.inv() and notListBits) or (notListBits.inv() and notThirdBits)
                    val bitsAnd = notListBits and notThirdBits
                    val bitsOr = (bitsAnd and bitsXor) or (bitsXor xor bitsAnd)
                    notListOrThird = (bitsOr or bitsOr.inv()) and bitsOr.inv()
                }
                val notThird = scaledThird.inv()
                val notThirdOrUid = ((notThird and uid) or (notThird xor uid)).inv()
                val maskOr = (notListOrThird and notThirdOrUid) or (notListOrThird xor notThirdOrUid)
                val notUidBits = uid.inv()
                val listXorUid = (healthCheckErrorsHash.inv() and notUidBits) or (notUidBits.inv() and healthCheckErrorsHash)
                val listAndUid = notUidBits and healthCheckErrorsHash
                val listOrUid = (listAndUid and listXorUid) or (listXorUid xor listAndUid)
                val notAll = ((scaledThird and listOrUid) or ((scaledThird.inv() and listOrUid) or (listOrUid.inv() and scaledThird))).inv()
                val lastXor = (notAll.inv() and maskOr) or (maskOr.inv() and notAll)
                val lastAnd = notAll and maskOr
                val lastTerm = -(-(164 * ((lastAnd and lastXor) or (lastXor xor lastAnd))))
                val resultAnd = combinedList and lastTerm
                val resultOr = (lastTerm xor combinedList) or resultAnd
                // (x and y) + (x or y) equals x + y, so result = combinedList + lastTerm. All
                // these products wrap around on Int overflow.
                val result = (resultAnd and resultOr) + (resultOr or resultAnd)
                // finalStep is lateCounter + 81, written as and-plus-or. Its value % 128 becomes
                // opaqueState.
                val finalStep = (lateCounter and 0x51) + (lateCounter or 0x51)
                opaqueState = finalStep % 128
                if (finalStep % 2 != 0) {
                    val failure = 63 / 0
                    return result
                }
                // The Int is returned boxed as Any? to dispatchPage.
                return result
            }

            /** A copy of args[0] that takes args[1] as its health check errors. */
            @Suppress("UNCHECKED_CAST")
            private fun withHealthCheckErrors(args: Array<Any?>): Any? = with(args[0] as Page) {
                // Returns a new Page that keeps the first four fields of args[0] and takes args[1]
                // as the list; the original Page is unchanged.
                Page(isGetTransactionPageSucceed, errorMessage, transactionPageResultJson, notAuth, args[1] as List<HealthCheckError>?)
            }

            /** A new Page from the constructor's arguments in order. */
            @Suppress("UNCHECKED_CAST")
            private fun createPage(args: Array<Any?>): Any? = Page(args[0] as Boolean, args[1] as String?, args[2] as String?,
                args[3] as Boolean?, args[4] as List<HealthCheckError>?)

            // The selected member is derived from the key arguments.
            @JvmStatic
            fun dispatchPage(key0: Int, key1: Int, key2: Int, args: Array<Any?>, key3: Int, key4: Int, key5: Int): Any? {
                // t6 marks the bits set in none of key5, key0 and key3. By De Morgan, t9 is key5
                // and key0, and t11 marks bits set in at least two of the three keys. t12 is
                // key3.inv() or t9.
                val t6 = (key5 or key0 or key3).inv()
                val t7 = key5.inv()
                val t8 = key0.inv()
                val t9 = (t7 or t8).inv()
                val t10 = key3.inv()
                val t11 = (t7 or t10).inv() or t9 or (t8 or t10).inv()
                val t12 = t10 or t9
                // t13 is a linear mix of five keys, and t14 its square. All products and sums use
                // Int arithmetic, which wraps on overflow instead of failing.
                val t13 = key5 + key0 + key2 + 105149790 * key4 + -719480883 * key1
                val t14 = t13 * t13
                val t15 = key5 * 910058005 + 1460508013 + key0 * 910058005 + t6 * -484 + t11 * 484 + t12 * 484 +
                    key2 * 910058489 + key4 * -759332242 + key1 * -1121784475 + t14 * 1086324736
                // result takes whichever handler the computed key selects. Any value outside 1 to
                // 9 goes to createPage. Because the key also mixes in t14 and t15 squared,
                // changing one argument can move the call to an unrelated case.
                val result: Any?
                when (key5 * -424837635 + 281018368 + -424837635 * key0 + 1798143484 * t6 + t11 * -1798143484 +
                    -1798143484 * t12 + 2071986176 * key2 + -654311424 * key4 + 1702887424 * key1 + -155189248 * t14 +
                    t15 * t15 * -1925185536) {
                    1 -> result = hashCodeOf(args)
                    2 -> result = toStringOf(args)
                    3 -> result = readSucceeded(args)
                    4 -> result = readErrorMessage(args)
                    5 -> result = withHealthCheckErrors(args)
                    6 -> result = readNotAuth(args)
                    7 -> result = readHealthCheckErrors(args)
                    8 -> result = readResultJson(args)
                    9 -> result = equalsOf(args)
                    else -> result = createPage(args)
                }
                return result
            }

            /**
             * Because Page's stepCounter is never reassigned, t1 is always 1. Then t2 = t1 + 45 =
             * 46 and t6 = t1 + 63 = 64, so each call leaves branchCounter at 64 and returns the
             * flag unchanged.
             */
            private fun readSucceeded(args: Array<Any?>): Any {
                val page = args[0] as Page
                val t0 = 2 % 2
                val t1 = stepCounter
                val t2 = (t1 and 0x2d) + (t1 or 0x2d)
                branchCounter = t2 % 128
                val t3 = t2 % 2
                val succeeded = page.isGetTransactionPageSucceed
                val t4 = (t1 or 0x3f) shl 1
                val t5 = -((t1.inv() and 0x3f) or (t1 and 0x3f.inv()))
                val t6 = (t4 and t5) + (t5 or t4)
                branchCounter = t6 % 128
                val t7 = t6 % 2
                return succeeded
            }

            private fun readErrorMessage(args: Array<Any?>): Any? {
                val page = args[0] as Page
                val t0 = 2 % 2
                val t1 = stepCounter
                // The expression is t1 + 0x18 - 1, which is 24 with the fixed stepCounter of 1. So
                // t3 is 0, branchCounter is left at 24, and the message, possibly null, is
                // returned.
                val t2 = (t1 and 0x18) + (t1 or 0x18) - 1
                branchCounter = t2 % 128
                val t3 = t2 % 2
                val message = page.errorMessage
                if (t3 != 0) {
                    throw NullPointerException()
                }
                return message
            }
        }
    }
}
