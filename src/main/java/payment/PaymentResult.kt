/*
 * Holds the outcome of a payment or login payment as immutable result objects built on one common
 * base type. A Payment's getters, equals, hashCode, toString and copy each pack their receiver and
 * arguments into an array and call the synchronized dispatch with two constant keys, whose sum
 * picks the branch; the other four numbers, read from clocks, memory, process data and Random,
 * never affect the result. Equality, toString and copy also move the shared counters flowState and
 * flowCounter, and the parity of each new value decides which branch runs, so their path depends
 * on every earlier call on any instance. LoginPayment keeps six fields that are reached through
 * dispatchOperation, which picks an operation from a wrapping integer expression over six numbers.
 */
package payment

import android.os.Process
import android.os.SystemClock
import java.util.Random
import core.HealthCheckError

/**
 * Base of Payment and LoginPayment; it declares no members, so callers tell the two kinds apart by
 * type.
 */
abstract class PaymentResult {

    // Every member routes through [dispatch]; the mixed arguments select the implementation.
    class Payment constructor(
            private val isPaymentSucceed: Boolean,
            private val invalidAdminPin: Boolean?,
            private val invalidArgs: Boolean?,
            private val errorMessage: String,
            private val transactionReceiptJson: String,
            private val notAuth: Boolean?,
            private val healthCheckErrors: List<HealthCheckError>,
            private val isNewTransaction: Boolean?,
            private val networkType: String
    ) : PaymentResult() {

        /**
         * flowState and flowCounter are shared by every Payment instance and every thread, and are
         * only updated while dispatch holds the companion lock. Each step takes a value % 128, and
         * Kotlin's % keeps the sign of the dividend.
         */
        companion object {
            // Control-flow counters, updated on every call
            private var flowState = 1
            /**
             * Both counters start at flowState 1 and flowCounter 0; each impl reads whichever one
             * the previous call left, so the same call can take different branches depending on
             * call history.
             */
            private var flowCounter = 0

            /**
             * Routes a member to its body: the selector is keyA + keyB, the other numbers are
             * noise.
             */
            @Suppress("UNCHECKED_CAST")
            @JvmStatic
            @Synchronized
            private fun dispatch(noiseA: Int, noiseB: Int, noiseC: Int, noiseD: Int, keyA: Int, args: Array<Any?>, keyB: Int): Any? {
                // create and copyWithHealthCheckErrorsImpl pass 629243804 + -629243794 = 10, so
                // this branch builds a Payment from args in constructor order; a value of the
                // wrong type fails its cast. It returns before args[0] is cast to Payment, since
                // here args[0] is the Boolean success flag.
                if (keyA + keyB == 10) {
                    return Payment(args[0] as Boolean, args[1] as Boolean?, args[2] as Boolean?, args[3] as String, args[4] as String,
                        args[5] as Boolean?, args[6] as List<HealthCheckError>, args[7] as Boolean?, args[8] as String)
                }
                // Every selector other than 10 expects the receiver at args[0].
                val payment = args[0] as Payment
                // Plain field reads leave both counters unchanged. Example: getNotAuth passes
                // -1423358417 + 1423358430 = 13, which no case lists, so it reaches the else
                // branch; any other unlisted sum lands there too.
                return when (keyA + keyB) {
                    0 -> payment.isNewTransaction
                    1 -> payment.invalidArgs
                    2 -> payment.isPaymentSucceed
                    3 -> payment.transactionReceiptJson
                    4 -> copyWithHealthCheckErrorsImpl(args)
                    5 -> payment.errorMessage
                    6 -> toStringImpl(args)
                    7 -> equalsImpl(args)
                    // The hash comes from the nine fields in constructor order via contentHashCode
                    // and moves no counter, so two Payments with the same field values hash the
                    // same regardless of the other arguments or the counters.
                    8 -> with(payment) {
                        arrayOf<Any?>(isPaymentSucceed, invalidAdminPin, invalidArgs, errorMessage, transactionReceiptJson, notAuth,
                            healthCheckErrors, isNewTransaction, networkType).contentHashCode()
                    }
                    9 -> payment.healthCheckErrors
                    11 -> payment.invalidAdminPin
                    12 -> payment.networkType
                    else -> payment.notAuth
                }
            }

            /**
             * Compares args[0] with args[1] field by field in constructor order and stops at the
             * first difference; each exit writes new values into one or both counters.
             */
            @JvmStatic
            private fun equalsImpl(args: Array<Any?>): Any? {
                val unequal = false
                val unequalResult: Boolean = false
                val payment = args[0] as Payment
                val equalResult: Boolean = true
                val other = args[1]
                val constantParity = 2 % 2
                val counter = flowCounter
                // (a xor b) + ((a and b) shl 1) equals a + b, so mixed = counter + 40 and next =
                // mixed.inv() + 2 * mixed = counter + 39; from flowCounter 0 this gives state 39.
                val mixed = (counter xor 0x28) + ((counter and 0x28) shl 1)
                val next = mixed.inv() + (mixed shl 1)
                val state = next % 128
                flowState = state
                val parity = next % 2
                // The same reference is equal at once. sum is state + 1 whether the low bit is 0
                // or 1, so state 39 leaves flowCounter 40.
                if (payment === other) {
                    val low = state and 1
                    val rest = low.inv() and (state or 1)
                    val carry = -(-(low shl 1))
                    val sum = (rest and carry) + (carry or rest)
                    flowCounter = sum % 128
                    val sumParity = sum % 2
                    return equalResult
                }
                if (other !is Payment) {
                    val step = ((counter or 0x33) shl 1) - (counter xor 0x33)
                    flowState = step % 128
                    return if (step % 2 == 0) true else unequal
                }
                val otherPayment: Payment = other
                if (payment.isPaymentSucceed != otherPayment.isPaymentSucceed) {
                    val step = ((state and 0x5b.inv()) or (state.inv() and 0x5b)) -
                            (-(-((state and 0x5b) shl 1))).inv() - 1
                    flowCounter = step % 128
                    return if (step % 2 != 0) true else unequal
                }
                // step is current + 39 and after is stepState + 75; from flowState 39 this leaves
                // flowCounter 78 and flowState (78 + 75) % 128 = 25, and the result is false.
                if (payment.invalidAdminPin != otherPayment.invalidAdminPin) {
                    val current = flowState
                    val step = (current xor 0x27) - (-(-((current and 0x27) shl 1))).inv() - 1
                    val stepState = step % 128
                    flowCounter = stepState
                    val stepParity = step % 2
                    val overlap = stepState and 0x4b
                    val after = ((stepState or 0x4b) and overlap.inv()) - (-(-(overlap shl 1))).inv() - 1
                    flowState = after % 128
                    val afterParity = after % 2
                    return unequalResult
                }
                // step is current + 87 and after is stepState + 69, each wrapped at 128; a
                // differing invalidArgs gives false.
                if (payment.invalidArgs != otherPayment.invalidArgs) {
                    val current = flowCounter
                    val step = ((current and 0x57.inv()) or (current.inv() and 0x57)) + ((current and 0x57) shl 1)
                    val stepState = step % 128
                    flowState = stepState
                    val stepParity = step % 2
                    val after = ((stepState or 0x45) shl 1) - ((stepState.inv() and 0x45) or (stepState and 0x45.inv()))
                    flowCounter = after % 128
                    val afterParity = after % 2
                    return unequalResult
                }
                if (payment.errorMessage != otherPayment.errorMessage) {
                    val current = flowState
                    // flowCounter first receives (current + 91) % 128, and the write below
                    // replaces it with (current + 3) % 128.
                    val step = current + 91
                    flowCounter = step % 128
                    val stepParity = step % 2
                    val after = (current xor 3) + ((current and 3) shl 1)
                    flowCounter = after % 128
                    if (after % 2 != 0) {
                        throw NullPointerException()
                    }
                    return unequalResult
                }
                if (payment.transactionReceiptJson != otherPayment.transactionReceiptJson) {
                    val pidBits = Process.myPid().inv()
                    val pidXor = (pidBits.inv() and 0xf1ca9d95.toInt()) or (0xe35626a and pidBits)
                    val pidAnd = 0xf1ca9d95.toInt() and pidBits
                    val pidOr = (pidXor and pidAnd) or (pidXor xor pidAnd)
                    val pidClear = (pidOr or pidOr.inv()) and pidOr.inv()
                    val pidMask = (pidClear.inv() and 0xcde9aca) or (0xf3216535.toInt() and pidClear)
                    val pidLow = pidClear and 0xcde9aca
                    val pidScaled = -((-(-(((pidLow and pidMask) or (pidMask xor pidLow)) * -983))).inv())
                    val pidSum = (0x507a1a2 and pidScaled) + (pidScaled or 0x507a1a2)
                    val pidShifted = pidSum.inv() + (pidSum shl 1)
                    val pidHigh = 0xcde9aca and pidBits
                    val pidDiff = (pidBits or 0xcde9aca) and pidHigh.inv()
                    val pidJoin = (pidDiff and pidHigh) or (pidDiff xor pidHigh)
                    val pidNot = (pidJoin or pidJoin.inv()) and pidJoin.inv()
                    val pidTop = pidNot and 0xf1000515.toInt()
                    val pidRest = (pidNot or 0xf1000515.toInt()) and pidTop.inv()
                    val pidProduct = -(-(((pidRest and pidTop) or (pidRest xor pidTop)) * 983))
                    val pidCommon = pidShifted and pidProduct
                    val pidValue = pidCommon - ((pidProduct xor pidShifted) or pidCommon).inv() - 1
                    val clock = SystemClock.elapsedRealtime().toInt()
                    val clockAnd = clock and 0xd1814060.toInt()
                    val clockXor = (0xd1814060.toInt() or clock) and clockAnd.inv()
                    val clockOr = (clockXor and clockAnd) or (clockXor xor clockAnd)
                    val clockLow = clockOr and 0x8202114
                    val clockRest = (clockOr or 0x8202114) and clockLow.inv()
                    val clockScaled = -(-(((clockRest and clockLow) or (clockRest xor clockLow)) * 376))
                    val clockMix = 0x2bb2923 xor clockScaled
                    val clockCarry = -(-((clockScaled and 0x2bb2923) shl 1))
                    val clockSum = (clockMix xor clockCarry) + ((clockCarry and clockMix) shl 1)
                    val clockInv = clock.inv()
                    val clockNot = ((clockInv xor 0xf78fdc60.toInt()) or (clockInv and 0xf78fdc60.toInt())).inv()
                    val clockBits = clockNot and 0x8202114
                    val clockProduct = -(-((((0x8202114 or clockNot) and clockBits.inv()) or clockBits) * -376))
                    val clockCommon = clockSum and clockProduct
                    val clockMask = (clock and 0x870239f) or
                            ((clockInv and 0x870239f) or (clock and 0xf78fdc60.toInt()))
                    val clockClear = (clockMask or clockMask.inv()) and clockMask.inv()
                    val clockSplit = (clockClear.inv() and 0xd1d142eb.toInt()) or (0x2e2ebd14 and clockClear)
                    val clockTop = clockClear and 0xd1d142eb.toInt()
                    val bound = (((clockSum xor clockProduct) or clockCommon) shl 1) -
                            ((clockProduct or clockSum) and clockCommon.inv()) -
                            (((clockTop and clockSplit) or (clockSplit xor clockTop)) * 376).inv() - 1
                    val result = !(if (pidValue > bound) true else unequal)
                    val current = flowState
                    val step = (current xor 0x59) - (-(-((current and 0x59) shl 1))).inv() - 1
                    flowCounter = step % 128
                    if (step % 2 != 0) {
                        throw NullPointerException()
                    }
                    return result
                }
                if (payment.notAuth != otherPayment.notAuth) {
                    val current = flowCounter
                    // flowState is written twice; the second write, (current + 93) % 128, is the
                    // value that remains.
                    val step = current + 59
                    flowState = step % 128
                    val stepParity = step % 2
                    val after = current + 93
                    flowState = after % 128
                    if (after % 2 == 0) {
                        throw NullPointerException()
                    }
                    return unequalResult
                }
                // List equality is element-wise, so isNewTransaction and networkType are compared
                // only when the lists match; different lists drop to the exit below, which returns
                // false.
                if (payment.healthCheckErrors == otherPayment.healthCheckErrors) {
                    if (payment.isNewTransaction != otherPayment.isNewTransaction) {
                        // step is current + 83, then after is stepState + 51; a differing
                        // isNewTransaction gives false.
                        val current = flowCounter
                        val overlap = current and 0x53
                        val step = overlap + ((current xor 0x53) or overlap)
                        val stepState = step % 128
                        flowState = stepState
                        val stepParity = step % 2
                        val after = ((stepState and 0x33.inv()) or (stepState.inv() and 0x33)) + ((stepState and 0x33) shl 1)
                        flowCounter = after % 128
                        if (after % 2 != 0) {
                            val broken = 55 / 0
                        }
                        return unequalResult
                    }
                    if (payment.networkType != otherPayment.networkType) {
                        // step is current + 123, stored wrapped into flowState; a differing
                        // networkType gives false.
                        val current = flowCounter
                        val overlap = current and 0x7b
                        val step = overlap + ((current xor 0x7b) or overlap)
                        flowState = step % 128
                        val stepParity = step % 2
                        return unequalResult
                    }
                    // All nine fields matched: flowCounter becomes (flowState + 43) % 128 and the
                    // result is true.
                    val current = flowState
                    val overlap = current and 0x2b
                    val step = ((current or 0x2b) and overlap.inv()) + (overlap shl 1)
                    flowCounter = step % 128
                    val stepParity = step % 2
                    return equalResult
                }
                System.identityHashCode(payment)
                System.identityHashCode(payment)
                // combined is current or 0x6d, so step = (current and 0x6d) + (current or 0x6d) =
                // current + 109, stored wrapped into flowState.
                val current = flowCounter
                val overlap = current and 0x6d
                val combined = -(-((current xor 0x6d) or overlap))
                val step = (overlap and combined) + (combined or overlap)
                flowState = step % 128
                val stepParity = step % 2
                return unequalResult
            }

            /**
             * Builds "Payment(name=value, ...)" in constructor order; StringBuilder.append writes
             * a null Boolean as "null". Five counter steps are interleaved with the appends, and
             * their parities decide whether the text is returned.
             */
            @JvmStatic
            private fun toStringImpl(args: Array<Any?>): Any? {
                val payment = args[0] as Payment
                val constantParity = 2 % 2
                val counter = flowCounter
                val overlap = counter and 0x15
                // next is counter + 21. From flowCounter 0 it is 21, which is odd, so the else
                // branch copies the three fields and flowState becomes 21.
                val next = overlap + ((counter xor 0x15) or overlap)
                flowState = next % 128
                val parity = next % 2
                val isPaymentSucceed = payment.isPaymentSucceed
                val invalidAdminPin: Boolean?
                val invalidArgs: Boolean?
                val errorMessage: String
                if (parity == 0) {
                    invalidAdminPin = payment.invalidAdminPin
                    invalidArgs = payment.invalidArgs
                    errorMessage = payment.errorMessage
                    val broken = 0 / 0
                } else {
                    invalidAdminPin = payment.invalidAdminPin
                    invalidArgs = payment.invalidArgs
                    errorMessage = payment.errorMessage
                }
                val transactionReceiptJson = payment.transactionReceiptJson
                val notAuth = payment.notAuth
                val healthCheckErrors = payment.healthCheckErrors
                val isNewTransaction = payment.isNewTransaction
                val networkType = payment.networkType
                val builder = StringBuilder("Payment(isPaymentSucceed=")
                val first = flowCounter
                // (a and b) + (a or b) equals a + b, so firstStep is flowCounter + 39; continuing
                // the trace, 0 + 39 = 39 becomes flowState.
                val firstStep = (first and 0x27) + (first or 0x27)
                flowState = firstStep % 128
                val firstParity = firstStep % 2
                builder.append(isPaymentSucceed)
                builder.append(", invalidAdminPin=")
                builder.append(invalidAdminPin)
                builder.append(", invalidArgs=")
                if (firstParity == 0) {
                    throw NullPointerException()
                }
                builder.append(invalidArgs)
                builder.append(", errorMessage=")
                builder.append(errorMessage)
                builder.append(", transactionReceiptJson=")
                val second = flowState
                val secondXor = second xor 0x67
                // secondStep works out to flowState + 103; the trace gives 39 + 103 = 142, so
                // flowCounter becomes 14.
                val secondShift = ((second and 0x67) or secondXor) shl 1
                val secondNeg = -secondXor
                val secondStep = (secondShift and secondNeg) + (secondShift or secondNeg)
                flowCounter = secondStep % 128
                val secondParity = secondStep % 2
                builder.append(transactionReceiptJson)
                builder.append(", notAuth=")
                builder.append(notAuth)
                builder.append(", healthCheckErrors=")
                if (secondParity != 0) {
                    throw NullPointerException()
                }
                val third = flowCounter
                // thirdStep is 2 * (third or 0x1d) - (third xor 0x1d) = flowCounter + 29; the
                // trace gives flowState 43.
                val thirdStep = ((third or 0x1d) shl 1) - (third xor 0x1d)
                flowState = thirdStep % 128
                val thirdParity = thirdStep % 2
                builder.append(healthCheckErrors)
                builder.append(", isNewTransaction=")
                builder.append(isNewTransaction)
                builder.append(", networkType=")
                val fourth = flowState
                // fourthStep works out to flowState + 107; the trace gives 150, so flowCounter
                // becomes 22.
                val fourthShift = (fourth or 0x6b) shl 1
                val fourthNeg = -(fourth xor 0x6b)
                val fourthStep = ((fourthShift or fourthNeg) shl 1) - (fourthNeg xor fourthShift)
                flowCounter = fourthStep % 128
                val fourthParity = fourthStep % 2
                builder.append(networkType)
                builder.append(")")
                if (fourthParity != 0) {
                    builder.toString()
                    throw NullPointerException()
                }
                val text = builder.toString()
                val fifth = flowState
                // fifthStep is flowState + 65; the trace gives 43 + 65 = 108. It is even, so the
                // first toString after start returns the text and leaves flowState 43 and
                // flowCounter 108.
                val fifthOverlap = fifth and 0x41
                val fifthMixed = (fifth xor 0x41) or fifthOverlap
                val fifthStep = (fifthOverlap xor fifthMixed) + ((fifthMixed and fifthOverlap) shl 1)
                flowCounter = fifthStep % 128
                if (fifthStep % 2 != 0) {
                    throw NullPointerException()
                }
                return text
            }

            /**
             * Returns a new Payment that takes args[1] as its health check errors and the other
             * eight fields from the receiver in args[0]; the copy is built through dispatch's
             * key-10 branch.
             */
            @JvmStatic
            private fun copyWithHealthCheckErrorsImpl(args: Array<Any?>): Any? {
                val payment = args[0] as Payment
                // The cast to List<*> checks only that args[1] is a List; its elements are never
                // checked, because generic types are erased at runtime.
                val healthCheckErrors = args[1] as List<*>
                val constantParity = 2 % 2
                // Tracing from flowCounter 0: next is 67, which is odd, so the early branch is
                // skipped and state is 67.
                val next = flowCounter + 67
                val state = next % 128
                flowState = state
                if (next % 2 == 0) {
                    val isPaymentSucceed = payment.isPaymentSucceed
                    val invalidAdminPin = payment.invalidAdminPin
                    val invalidArgs = payment.invalidArgs
                    throw NullPointerException()
                }
                val isPaymentSucceed = payment.isPaymentSucceed
                val invalidAdminPin = payment.invalidAdminPin
                val invalidArgs = payment.invalidArgs
                val overlap = state and 0x5d
                val mixed = (state xor 0x5d) or overlap
                // step is state + 93, but flowCounter is overwritten two lines down with state +
                // 43; the trace gives 110, which is even.
                val step = ((overlap or mixed) shl 1) - (overlap xor mixed)
                flowCounter = step % 128
                val stepParity = step % 2
                val errorMessage = payment.errorMessage
                val transactionReceiptJson = payment.transactionReceiptJson
                val after = state + 43
                flowCounter = after % 128
                if (after % 2 != 0) {
                    val notAuth = payment.notAuth
                    val isNewTransaction = payment.isNewTransaction
                    val networkType = payment.networkType
                    throw NullPointerException()
                }
                val notAuth = payment.notAuth
                val isNewTransaction = payment.isNewTransaction
                val networkType = payment.networkType
                // shifted is state + 112 and last is shifted - 1 = state + 111; the trace gives
                // 178, which is even, so the copy is returned and flowCounter becomes 50.
                val shifted = ((state or 0x70) shl 1) - (state xor 0x70)
                val last = shifted.inv() + (shifted shl 1)
                flowCounter = last % 128
                if (last % 2 == 0) {
                    val values = arrayOf<Any?>(isPaymentSucceed, invalidAdminPin, invalidArgs, errorMessage,
                            transactionReceiptJson, notAuth, healthCheckErrors, isNewTransaction, networkType)
                    val nextInt = Random().nextInt()
                    val startTime = Process.getStartElapsedRealtime().toInt()
                    // The same key pair as create, summing to 10; the list sits at index 6 of
                    // values.
                    return dispatch(SystemClock.uptimeMillis().toInt(), nextInt,
                            SystemClock.uptimeMillis().toInt(), startTime, 629243804, values, -629243794) as Payment
                }
                val values = arrayOf<Any?>(isPaymentSucceed, invalidAdminPin, invalidArgs, errorMessage,
                        transactionReceiptJson, notAuth, healthCheckErrors, isNewTransaction, networkType)
                val nextInt = Random().nextInt()
                val startTime = Process.getStartElapsedRealtime().toInt()
                val copy = dispatch(SystemClock.uptimeMillis().toInt(), nextInt,
                        SystemClock.uptimeMillis().toInt(), startTime, 629243804, values, -629243794) as Payment
                throw NullPointerException()
            }

            @JvmStatic
            private fun create(
                    isPaymentSucceed: Boolean,
                    invalidAdminPin: Boolean?,
                    invalidArgs: Boolean?,
                    errorMessage: String,
                    transactionReceiptJson: String,
                    notAuth: Boolean?,
                    healthCheckErrors: List<HealthCheckError>,
                    isNewTransaction: Boolean?,
                    networkType: String
            ): Payment {
                // Packs the arguments in the order dispatch's key-10 branch reads them by index.
                val args = arrayOf<Any?>(isPaymentSucceed, invalidAdminPin, invalidArgs, errorMessage,
                        transactionReceiptJson, notAuth, healthCheckErrors, isNewTransaction, networkType)
                val nextInt = Random().nextInt()
                val startTime = Process.getStartElapsedRealtime().toInt()
                return dispatch(SystemClock.uptimeMillis().toInt(), nextInt,
                        SystemClock.uptimeMillis().toInt(), startTime, 629243804, args, -629243794) as Payment
            }

            @JvmStatic
            fun copyWithHealthCheckErrors(payment: Payment?, healthCheckErrors: List<*>?): Payment {
                val args = arrayOf<Any?>(payment, healthCheckErrors)
                val threadId = Thread.currentThread().id.toInt()
                val nextInt = Random().nextInt()
                return dispatch(Runtime.getRuntime().maxMemory().toInt(), threadId,
                        Runtime.getRuntime().maxMemory().toInt(), nextInt, -246594092, args, 246594096) as Payment
            }
        }

        /**
         * 62818298 + -62818292 = 6 selects toStringImpl, which moves both counters.
         */
        override fun toString(): String {
            val args = arrayOf<Any?>(this)
            val priority = Thread.currentThread().priority
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            return dispatch(Runtime.getRuntime().freeMemory().toInt(), priority,
                    Thread.currentThread().id.toInt(), totalMemory, 62818298, args, -62818292) as String
        }

        /**
         * -1291465177 + 1291465179 = 2 reads isPaymentSucceed, which is non-null, so the Boolean
         * cast holds.
         */
        fun isPaymentSucceeded(): Boolean {
            val args = arrayOf<Any?>(this)
            val uptime = SystemClock.uptimeMillis().toInt()
            val startUptime = Process.getStartUptimeMillis().toInt()
            return dispatch(Process.getStartUptimeMillis().toInt(), uptime,
                    Process.getElapsedCpuTime().toInt(), startUptime, -1291465177, args, 1291465179) as Boolean
        }

        /**
         * -813738454 + 813738465 = 11 reads invalidAdminPin.
         */
        fun getInvalidAdminPin(): Boolean? {
            val args = arrayOf<Any?>(this)
            val uid = Process.myUid()
            val priority = Thread.currentThread().priority
            return dispatch(Process.myPid(), uid, Process.myPid(), priority,
                    -813738454, args, 813738465) as Boolean?
        }

        /**
         * 202625247 + -202625239 = 8 selects the contentHashCode branch, which changes no counter.
         */
        override fun hashCode(): Int {
            val args = arrayOf<Any?>(this)
            val nextInt = Random().nextInt(476066408)
            val priority = Thread.currentThread().priority
            return dispatch(Process.getStartElapsedRealtime().toInt(), nextInt,
                    Process.myTid(), priority, 202625247, args, -202625239) as Int
        }

        /**
         * -1450904516 + 1450904521 = 5 reads errorMessage; the field is a non-null String, so the
         * nullable return type never carries null here.
         */
        fun getErrorMessage(): String? {
            val args = arrayOf<Any?>(this)
            val pid = Process.myPid()
            val tid = Process.myTid()
            return dispatch(Runtime.getRuntime().totalMemory().toInt(), pid,
                    Runtime.getRuntime().freeMemory().toInt(), tid, -1450904516, args, 1450904521) as String?
        }

        /**
         * -486053479 + 486053480 = 1 reads invalidArgs.
         */
        fun getInvalidArgs(): Boolean? {
            val args = arrayOf<Any?>(this)
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            val nextInt = Random().nextInt(360595662)
            return dispatch(SystemClock.uptimeMillis().toInt(), maxMemory, Process.myPid(), nextInt,
                    -486053479, args, 486053480) as Boolean?
        }

        /**
         * 27995035 + -27995032 = 3 reads transactionReceiptJson.
         */
        fun getTransactionReceiptJson(): String? {
            val args = arrayOf<Any?>(this)
            val cpuTime = Process.getElapsedCpuTime().toInt()
            val nextInt = Random().nextInt(1101557180)
            return dispatch(Runtime.getRuntime().freeMemory().toInt(), cpuTime, Process.myTid(), nextInt,
                    27995035, args, -27995032) as String?
        }

        /**
         * -1423358417 + 1423358430 = 13 falls to dispatch's else branch, which reads notAuth.
         */
        fun getNotAuth(): Boolean? {
            val args = arrayOf<Any?>(this)
            val nextInt = Random().nextInt(1500589795)
            val activeCount = Thread.activeCount()
            return dispatch(Random().nextInt(1395157135), nextInt,
                    Process.getStartUptimeMillis().toInt(), activeCount, -1423358417, args, 1423358430) as Boolean?
        }

        /**
         * 1624727118 + -1624727118 = 0 reads isNewTransaction.
         */
        fun getIsNewTransaction(): Boolean? {
            val args = arrayOf<Any?>(this)
            val pid = Process.myPid()
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            return dispatch(Random().nextInt(1623934288), pid, Thread.currentThread().id.toInt(),
                    maxMemory, 1624727118, args, -1624727118) as Boolean?
        }

        /**
         * -1799677936 + 1799677945 = 9 returns the stored list itself.
         */
        @Suppress("UNCHECKED_CAST")
        fun getHealthCheckErrors(): List<HealthCheckError>? {
            val args = arrayOf<Any?>(this)
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            return dispatch(Runtime.getRuntime().totalMemory().toInt(), freeMemory, Random().nextInt(), totalMemory,
                    -1799677936, args, 1799677945) as List<HealthCheckError>?
        }

        /**
         * -2113136001 + 2113136013 = 12 reads networkType.
         */
        fun getNetworkType(): String? {
            val args = arrayOf<Any?>(this)
            val pid = Process.myPid()
            val priority = Thread.currentThread().priority
            return dispatch(Random().nextInt(), pid, Runtime.getRuntime().totalMemory().toInt(),
                    priority, -2113136001, args, 2113136013) as String?
        }

        /**
         * -2103584788 + 2103584795 = 7 selects equalsImpl; other may be null or any type and is
         * passed unchanged as args[1].
         */
        override fun equals(other: Any?): Boolean {
            val args = arrayOf<Any?>(this, other)
            val startTime = Process.getStartElapsedRealtime().toInt()
            val elapsed = SystemClock.elapsedRealtime().toInt()
            return dispatch(Thread.currentThread().priority, startTime,
                    Process.getStartElapsedRealtime().toInt(), elapsed, -2103584788, args, 2103584795) as Boolean
        }
    }

    /**
     * Six result fields; the companion's operations receive the instance as args[0] rather than
     * through instance methods.
     */
    class LoginPayment(
            private val payment: Boolean,
            private val loginPaymentFailed: Boolean?,
            private val loginPaymentFailedMessage: String,
            private val loginPaymentSuccessMessage: String,
            private val loginPaymentNotAuth: Boolean?,
            private val loginHealthCheckErrors: List<HealthCheckError>,
    ) : PaymentResult() {

        companion object {
            private var flowState = 1
            private var flowCounter = 0

            // The members dispatchOperation routes to; args[0] is the receiver.
            private fun readPayment(args: Array<Any?>): Any? = (args[0] as LoginPayment).payment

            private fun readFailed(args: Array<Any?>): Any? = (args[0] as LoginPayment).loginPaymentFailed

            private fun readFailedMessage(args: Array<Any?>): Any? = (args[0] as LoginPayment).loginPaymentFailedMessage

            private fun readSuccessMessage(args: Array<Any?>): Any? = (args[0] as LoginPayment).loginPaymentSuccessMessage

            private fun readNotAuth(args: Array<Any?>): Any? = (args[0] as LoginPayment).loginPaymentNotAuth

            private fun readHealthCheckErrors(args: Array<Any?>): Any? = (args[0] as LoginPayment).loginHealthCheckErrors

            /** Equality of args[0] and args[1]. */
            private fun equalsOf(args: Array<Any?>): Any? {
                val self = args[0] as LoginPayment
                // as? gives null for a null or non-LoginPayment argument, so the result is false
                // before any field is read.
                val other = args[1] as? LoginPayment ?: return false
                return self.payment == other.payment &&
                    self.loginPaymentFailed == other.loginPaymentFailed &&
                    self.loginPaymentFailedMessage == other.loginPaymentFailedMessage &&
                    self.loginPaymentSuccessMessage == other.loginPaymentSuccessMessage &&
                    self.loginPaymentNotAuth == other.loginPaymentNotAuth && self.loginHealthCheckErrors == other.loginHealthCheckErrors
            }

            /**
             * Uses the same six fields as equalsOf, so objects it calls equal also hash equal.
             */
            private fun hashCodeOf(args: Array<Any?>): Any? = with(args[0] as LoginPayment) {
                arrayOf<Any?>(payment, loginPaymentFailed, loginPaymentFailedMessage, loginPaymentSuccessMessage, loginPaymentNotAuth,
                    loginHealthCheckErrors).contentHashCode()
            }

            private fun toStringOf(args: Array<Any?>): Any? = with(args[0] as LoginPayment) {
                "LoginPayment(payment=$payment, loginPaymentFailed=$loginPaymentFailed, " +
                    "loginPaymentFailedMessage=$loginPaymentFailedMessage, loginPaymentSuccessMessage=$loginPaymentSuccessMessage, " +
                    "loginPaymentNotAuth=$loginPaymentNotAuth, loginHealthCheckErrors=$loginHealthCheckErrors)"
            }

            /** A copy that takes args[1] as its health check errors. */
            @Suppress("UNCHECKED_CAST")
            private fun withHealthCheckErrors(args: Array<Any?>): Any? = with(args[0] as LoginPayment) {
                // The other five fields are passed through as the same references; args[1] is cast
                // unchecked, so a list with other element types is accepted.
                LoginPayment(payment, loginPaymentFailed, loginPaymentFailedMessage, loginPaymentSuccessMessage, loginPaymentNotAuth,
                    args[1] as List<HealthCheckError>)
            }

            /** A new LoginPayment from the constructor's arguments in order. */
            @Suppress("UNCHECKED_CAST")
            private fun createLoginPayment(args: Array<Any?>): Any? = LoginPayment(args[0] as Boolean, args[1] as Boolean?,
                args[2] as String, args[3] as String, args[4] as Boolean?, args[5] as List<HealthCheckError>)

            // Selects the operation from a polynomial over the mixed arguments
            @JvmStatic
            fun dispatchOperation(key: Int, salt: Int, mask: Int, base: Int, offset: Int, scale: Int,
                    args: Array<Any?>): Any? {
                // The masked values are bitwise combinations of key, mask and base that feed the
                // selector expression below.
                val notKey = key.inv()
                val maskedFirst = (base.inv() or notKey or mask.inv()).inv() or (base or key or mask).inv()
                val maskedSecond = (notKey or mask).inv() or (notKey or base).inv()
                val maskedThird = (mask or key).inv() or base
                // Int multiplication and addition wrap on overflow, so linear, square and mixed
                // are all computed modulo 2^32.
                val linear = base + key + offset + 1661237432 * scale + 961048624 * salt
                val square = linear * linear
                val mixed = base * -2040814728 + 92927091 + key * -2040813538 + maskedFirst * -595 +
                        maskedSecond * -595 + maskedThird * 595 + offset * -2040814133 + scale * -1614655000 +
                        salt * 500164112 + square * 184877056
                // Values 1 to 10 pick a reader or operation, and these need a LoginPayment at
                // args[0], with equalsOf also reading args[1]. Every other value, including
                // negatives, builds a new LoginPayment, which needs six values in constructor
                // order in args.
                val result: Any?
                when (119520104 * base - 281083904 + -1329838950 * key + maskedFirst * 724679527 +
                        724679527 * maskedSecond + -724679527 * maskedThird + -605159424 * offset +
                        -1559232512 * scale + 1553989632 * salt + 2020540416 * square +
                        mixed * mixed * 1800994816) {
                    1 -> result = readPayment(args)
                    2 -> result = readFailed(args)
                    3 -> result = readFailedMessage(args)
                    4 -> result = readSuccessMessage(args)
                    5 -> result = readNotAuth(args)
                    6 -> result = readHealthCheckErrors(args)
                    7 -> result = equalsOf(args)
                    8 -> result = hashCodeOf(args)
                    9 -> result = toStringOf(args)
                    10 -> result = withHealthCheckErrors(args)
                    else -> result = createLoginPayment(args)
                }
                // The result is returned as Any?, so the caller casts it to the type its chosen
                // operation produces.
                return result
            }
        }
    }

}
