package transaction

import android.os.SystemClock
import java.util.Random
import core.HealthCheckError

/**
 * The result has two shapes: a lookup by UUID and a page lookup. Both carry a success flag, an
 * optional error message, optional JSON, an optional notAuth flag and an optional list of
 * health-check errors.
 */
sealed class TransactionResult {
    class ByUuid(
        private val isGetTransactionByUuidSucceed: Boolean,
        private val errorMessage: String?,
        private val transactionResultJson: String?,
        private val notAuth: Boolean?,
        private val healthCheckErrors: List<HealthCheckError>?
    ) :
        TransactionResult() {
        /**
         * The receiver and the other object travel together in args, in that order. The runtime
         * readings before the call are only passed to dispatch as key arguments.
         */
        override fun equals(other: Any?): Boolean {
            val args = arrayOf<Any?>(this, other)
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val totalMemoryAgain = Runtime.getRuntime().totalMemory().toInt()
            // The cast requires dispatch to return a Boolean. A null or any other type throws here
            // instead of answering false.
            return dispatch(Thread.currentThread().priority, args, -258683205, totalMemoryAgain, totalMemory, 258683214,
                android.os.Process.getElapsedCpuTime().toInt()) as Boolean
        }

        /**
         * Only the receiver is passed in args. The Int cast throws if dispatch returns anything
         * else.
         */
        override fun hashCode(): Int {
            val args = arrayOf<Any?>(this)
            val uptime = SystemClock.uptimeMillis().toInt()
            val myPid = android.os.Process.myPid()
            return dispatch(Random().nextInt(1886249042), args, 1987930787, myPid, uptime, -1987930786,
                android.os.Process.myTid()) as Int
        }

        /**
         * The String cast throws if dispatch returns null or a non-String.
         */
        override fun toString(): String {
            val args = arrayOf<Any?>(this)
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val threadId = Thread.currentThread().id.toInt()
            return dispatch(android.os.Process.myTid(), args, 2132992276, threadId, freeMemory, -2132992273,
                SystemClock.uptimeMillis().toInt()) as String
        }

        fun resultSucceeded(): Boolean {
            val args = arrayOf<Any?>(this)
            val elapsed = SystemClock.elapsedRealtime().toInt()
            val uptime = SystemClock.uptimeMillis().toInt()
            return dispatch(android.os.Process.myPid(), args, -772149170, uptime, elapsed, 772149170,
                Runtime.getRuntime().maxMemory().toInt()) as Boolean
        }

        fun firstText(): String? {
            val args = arrayOf<Any?>(this)
            val threadId = Thread.currentThread().id.toInt()
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            return dispatch(android.os.Process.myUid(), args, -1698559409, totalMemory, threadId, 1698559411,
                SystemClock.uptimeMillis().toInt()) as String?
        }

        /**
         * Unlike resultSucceeded, a null from dispatch is allowed here, matching the nullable
         * notAuth field.
         */
        fun notAuthValue(): Boolean? {
            val args = arrayOf<Any?>(this)
            val myUid = android.os.Process.myUid()
            val nextInt = Random().nextInt(1223006488)
            return dispatch(Runtime.getRuntime().totalMemory().toInt(), args, -1649300150, nextInt, myUid, 1649300156,
                android.os.Process.getStartElapsedRealtime().toInt()) as Boolean?
        }

        /**
         * The cast to List<HealthCheckError> is unchecked. A list with other element types is only
         * caught later, when an element is read as HealthCheckError.
         */
        @Suppress("UNCHECKED_CAST")
        fun errorList(): List<HealthCheckError>? {
            val args = arrayOf<Any?>(this)
            val priority = Thread.currentThread().priority
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            return dispatch(android.os.Process.myPid(), args, -1180003612, freeMemory, priority, 1180003619,
                Thread.currentThread().priority) as List<HealthCheckError>?
        }

        fun secondText(): String? {
            val args = arrayOf<Any?>(this)
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
            return dispatch(android.os.Process.getStartElapsedRealtime().toInt(), args, 1095169506, cpuTime, freeMemory,
                -1095169498, android.os.Process.getStartElapsedRealtime().toInt()) as String?
        }

        /**
         * These counters belong to the companion, so every ByUuid in the process shares them. Page
         * keeps its own separate pair.
         */
        companion object {
            // Opaque counters that steer the branch conditions below.
            private var stepCounter = 1
            private var branchCounter = 0

            // Hash code of the properties, wrapped in opaque arithmetic.
            private fun computeHash(args: Array<Any?>): Any {
                var errorsHash = 0
                // args[0] must be a ByUuid. Any other type throws ClassCastException before a
                // field is read.
                val result = args[0] as ByUuid
                // This is always 0 and is never read.
                val t1 = 2 % 2
                val t2 = branchCounter
                val t3 = t2 + 23
                // Both counters persist across calls, so the branch taken here depends on earlier
                // calls as well as on this result. For example, with branchCounter 0, t3 is 23 and
                // stepCounter becomes 23.
                stepCounter = t3 % 128
                if (t3 % 2 == 0) {
                    result.isGetTransactionByUuidSucceed
                    throw NullPointerException()
                }
                // The Boolean flag enters the hash as 1 or 0, not as Boolean.hashCode.
                var flagHash = if (result.isGetTransactionByUuidSucceed) 1 else 0
                if (flagHash != 0) {
                    val t4 = t2 and 0x23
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
                // A null errorMessage contributes 0, and so does a null transactionResultJson
                // below. The counter arithmetic in these branches never feeds messageHash or
                // jsonHash.
                if (message == null) {
                    val t5 = stepCounter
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
                    messageHash = message.hashCode()
                    val t5 = stepCounter
                    val t6 = t5 and 0x5d
                    val t7 = ((t5 xor 0x5d) or t6) shl 1
                    val t8 = -((t5 or 0x5d) and t6.inv())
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
                    val t9 = (t7 and t8) + (t8 or t7)
                    val t10 = t9 % 128
                    stepCounter = t10
                    val t11 = t9 % 2
                    val t12 = ((t10 or 0x73) shl 1) - ((t10.inv() and 0x73) or (t10 and 0x73.inv()))
                    branchCounter = t12 % 128
                    val t13 = t12 % 2
                    jsonHash = 0
                } else {
                    jsonHash = json.hashCode()
                    val t6 = stepCounter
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
                    val t10 = (t8 and t9) + (t9 or t8)
                    branchCounter = t10 % 128
                    if (t10 % 2 != 0) {
                        notAuthHash = 1
                    } else {
                        notAuthHash = 0
                    }
                } else {
                    // A non-null Boolean hashes to 1231 for true and 1237 for false. Only a null
                    // notAuth falls into the 0 or 1 branch above.
                    notAuthHash = notAuth.hashCode()
                    val t7 = branchCounter + 117
                    stepCounter = t7 % 128
                    val t8 = t7 % 2
                }
                val errors = result.healthCheckErrors
                if (errors != null) {
                    val t7 = branchCounter
                    val t8 = t7 and 0x2f
                    val t9 = ((t7 or 0x2f) and t8.inv()) - (t8 shl 1).inv() - 1
                    stepCounter = t9 % 128
                    val t10 = t9 % 2
                    // This is List.hashCode, so for standard lists two lists with equal elements
                    // in the same order give the same value. A null list leaves errorsHash at its
                    // starting 0.
                    errorsHash = errors.hashCode()
                    val t11 = branchCounter
                    val t12 = (t11 and 0x12) + (t11 or 0x12) - 1
                    stepCounter = t12 % 128
                    val t13 = t12 % 2
                }
                // The fields are folded in declaration order with a multiplier of 31, as in a
                // data-class hashCode. The bitwise expressions only compute sums: ((a xor b) or (a
                // and b)) shl 1 minus (a xor b) equals a + b.
                val t7 = flagHash * 31
                val t8 = -(-messageHash)
                val t9 = ((t7 xor t8) or (t7 and t8)) shl 1
                val t10 = -((t8 and t7.inv()) or (t8.inv() and t7))
                // Subtracting jsonHash.inv() adds jsonHash + 1, and the next line's t11.inv() +
                // (t11 shl 1) takes the 1 back off. So t12 = (31 * flagHash + messageHash) * 31 +
                // jsonHash. For example, flagHash 1 with both strings null gives 961.
                val t11 = ((t9 xor t10) + ((t10 and t9) shl 1)) * 31 - jsonHash.inv()
                val t12 = t11.inv() + (t11 shl 1)
                val t13 = t12 * 31
                val identityHash = System.identityHashCode(result)
                val t14 = branchCounter + 51
                val t15 = t14 % 128
                stepCounter = t15
                val t16: Int
                val t17: Int
                val t18: Int
                if (t14 % 2 == 0) {
                    t16 = (868 ushr notAuthHash) * (t12 * 26908)
                    val t19 = notAuthHash.inv() and (notAuthHash.inv() or notAuthHash)
                    val t20 = identityHash.inv()
                    val t21 = identityHash.inv() and (t20 or identityHash)
                    t17 = ((t19 and t21) or (t19 xor t21)).inv()
                    val t22 = t13.inv()
                    t18 = (t22 and t20) or (t22 xor t20)
                } else {
                    t16 = notAuthHash * 868 - (t12 * 26908).inv() - 1
                    val t19 = notAuthHash.inv() and (notAuthHash.inv() or notAuthHash)
                    val t20 = identityHash.inv()
                    val t21 = (t19 and t20) or (t19 xor t20)
                    t17 = (t21 or t21.inv()) and t21.inv()
                    val t22 = t13.inv()
                    val t23 = t22 and t20
                    t18 = ((t20 or t22) and t23.inv()) or t23
                }
                val t19 = -(-(-867 * (t17 or ((t18 or t18.inv()) and t18.inv()))))
                val t20 = t16 xor t19
                val t21 = ((t19 and t16) or t20) shl 1
                val t22 = -t20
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
                val t47 = t46 % 128
                branchCounter = t47
                val t48 = t46 % 2
                val t49 = ((t42 and t43) or (t43 xor t42)).inv()
                val t50: Int
                val t51: Int
                val t52: Int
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
                val t67 = t66 + ((t50 xor t65) or t66)
                val t68 = t67 * 31
                val secondIdentityHash = System.identityHashCode(result)
                val t69 = branchCounter
                val t70 = t69 + 57
                stepCounter = t70 % 128
                val t71 = t70 % 2
                val t72 = errorsHash * -958 - (t67 * -29698).inv() - 1
                val t73 = t68.inv()
                val t74 = secondIdentityHash.inv()
                val t75 = secondIdentityHash.inv() and (t74 or secondIdentityHash)
                val t76 = (t75.inv() and t73) or (t73.inv() and t75)
                val t77 = t75 and t73
                val t78 = (t77 and t76) or (t76 xor t77)
                val t79 = (t78 or t78.inv()) and t78.inv()
                var t80 = errorsHash.inv()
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
                val t89 = (t87 and t88) + (t88 or t87)
                branchCounter = t89 % 128
                if (t89 % 2 != 0) {
                    throw NullPointerException()
                }
                return hash
            }

            private fun create(
                isGetTransactionByUuidSucceed: Boolean,
                errorMessage: String?,
                transactionResultJson: String?,
                notAuth: Boolean?,
                healthCheckErrors: List<HealthCheckError>?
            ): ByUuid {
                // The array order matches the constructor parameter order: flag, message, JSON,
                // notAuth, errors.
                val args = arrayOf<Any?>(isGetTransactionByUuidSucceed, errorMessage, transactionResultJson, notAuth,
                    healthCheckErrors)
                val myUid = android.os.Process.myUid()
                val startUptime = android.os.Process.getStartUptimeMillis().toInt()
                return dispatch(android.os.Process.getStartUptimeMillis().toInt(), args, -2122408585, startUptime,
                    myUid, 2122408589, Runtime.getRuntime().maxMemory().toInt()) as ByUuid
            }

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
     * Page mirrors ByUuid field for field, with the flag and JSON named for page results.
     */
    class Page(
        private val isGetTransactionPageSucceed: Boolean,
        private val errorMessage: String?,
        private val transactionPageResultJson: String?,
        private val notAuth: Boolean?,
        private val healthCheckErrors: List<HealthCheckError>?,
    ) : TransactionResult() {
        /**
         * These counters are separate from the ones in ByUuid. Calls on one class never change the
         * other's branches.
         */
        companion object {
            // Opaque counters that steer the branch conditions below.
            private var stepCounter = 1
            private var branchCounter = 0

            // The selected member is derived from the key arguments.
            @JvmStatic
            fun dispatchPage(key0: Int, key1: Int, key2: Int, args: Array<Any?>, key3: Int, key4: Int, key5: Int): Any? {
                val t6 = (key5 or key0 or key3).inv()
                val t7 = key5.inv()
                val t8 = key0.inv()
                val t9 = (t7 or t8).inv()
                val t10 = key3.inv()
                val t11 = (t7 or t10).inv() or t9 or (t8 or t10).inv()
                val t12 = t10 or t9
                val t13 = key5 + key0 + key2 + 105149790 * key4 + -719480883 * key1
                val t14 = t13 * t13
                val t15 = key5 * 910058005 + 1460508013 + key0 * 910058005 + t6 * -484 + t11 * 484 + t12 * 484 +
                    key2 * 910058489 + key4 * -759332242 + key1 * -1121784475 + t14 * 1086324736
                // result takes whichever handler the computed key selects. Any value outside 1 to
                // 9 goes to handleDefaultCase. Because the key also mixes in t14 and t15 squared,
                // changing one argument can move the call to an unrelated case.
                val result: Any?
                when (key5 * -424837635 + 281018368 + -424837635 * key0 + 1798143484 * t6 + t11 * -1798143484 +
                    -1798143484 * t12 + 2071986176 * key2 + -654311424 * key4 + 1702887424 * key1 + -155189248 * t14 +
                    t15 * t15 * -1925185536) {
                    1 -> result = handleCase1(args)
                    2 -> result = handleCase2(args)
                    3 -> result = readSucceeded(args)
                    4 -> result = readErrorMessage(args)
                    5 -> result = handleCase5(args)
                    6 -> result = handleCase6(args)
                    7 -> result = handleCase7(args)
                    8 -> result = handleCase8(args)
                    9 -> result = handleCase9(args)
                    else -> result = handleDefaultCase(args)
                }
                return result
            }

            /**
             * This returns the isGetTransactionPageSucceed field of args[0]. The counter updates
             * around it never change the value returned.
             */
            private fun readSucceeded(args: Array<Any?>): Any {
                val page = args[0] as Page
                // This is always 0 and is never read.
                val t0 = 2 % 2
                val t1 = stepCounter
                val t2 = (t1 and 0x2d) + (t1 or 0x2d)
                branchCounter = t2 % 128
                val t3 = t2 % 2
                // The field is read between the two counter updates. Moving it does not change the
                // result, but the counter writes must stay, because later branches read them.
                val succeeded = page.isGetTransactionPageSucceed
                val t4 = (t1 or 0x3f) shl 1
                val t5 = -((t1.inv() and 0x3f) or (t1 and 0x3f.inv()))
                val t6 = (t4 and t5) + (t5 or t4)
                branchCounter = t6 % 128
                val t7 = t6 % 2
                return succeeded
            }

            /**
             * This returns the page's errorMessage, which may be null. args[0] must be a Page, or
             * the cast throws ClassCastException.
             */
            private fun readErrorMessage(args: Array<Any?>): Any? {
                val page = args[0] as Page
                val t0 = 2 % 2
                val t1 = stepCounter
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
