/*
 * Defines two kinds of session result, each holding an optional status, an optional result JSON
 * string, an optional transaction flag and an optional list of health check errors; FlagResult
 * also carries a Boolean flag and StatusResult an optional notAuth flag. FlagResult's members pack
 * their receiver and arguments into an array and pass it to a private dispatch, which picks the
 * body from key + keyOffset; the random numbers, thread ids, memory and CPU-time readings passed
 * beside it never affect the result. StatusResult's bodies live in its companion and are reached
 * through route. Most of those bodies also step two counters shared by all instances, and some of
 * them throw when a counter has the wrong parity.
 */
package model

import android.os.SystemClock
import java.util.Random
import core.HealthCheckError

/**
 * Only the two nested classes extend this type here, so a `when` over a SessionResult can cover
 * both.
 */
sealed class SessionResult {

    /**
     * Every public read of a field, and equals, goes through dispatch rather than reading the
     * private property directly.
     */
    class FlagResult(
        private val flag: Boolean,
        private val status: String?,
        private val sessionResultJson: String?,
        private val isTransactionObject: Boolean?,
        private val healthCheckErrors: List<HealthCheckError>?
    ) : SessionResult() {

        /**
         * The selector is 1552790642 + (-1552790640) = 2, which dispatch maps to the status field.
         */
        fun getStatus(): String? {
            val args = arrayOf<Any?>(this)
            val nextInt = Random().nextInt()
            val startUptime = android.os.Process.getStartUptimeMillis().toInt()
            val threadId = Thread.currentThread().id.toInt()
            return dispatch(1552790642, Thread.activeCount(), nextInt, args, startUptime, threadId, -1552790640) as String?
        }

        /**
         * The selector is 603302342 - 603302339 = 3, which dispatch maps to the
         * isTransactionObject field.
         */
        fun isTransactionObject(): Boolean? {
            val args = arrayOf<Any?>(this)
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val activeCount = Thread.activeCount()
            val myTid = android.os.Process.myTid()
            return dispatch(603302342, android.os.Process.getElapsedCpuTime().toInt(), freeMemory, args, activeCount,
                myTid, -603302339) as Boolean?
        }

        /**
         * The selector is 2135687283 - 2135687277 = 6, which dispatch maps to healthCheckErrors;
         * the generic cast is unchecked, so element types are not verified.
         */
        fun getHealthCheckErrors(): List<HealthCheckError>? {
            val args = arrayOf<Any?>(this)
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
            val activeCount = Thread.activeCount()
            return dispatch(2135687283, android.os.Process.myTid(), maxMemory, args, cpuTime, activeCount,
                -2135687277) as List<HealthCheckError>?
        }

        /**
         * The selector is -364982864 + 364982872 = 8, which dispatch maps to sessionResultJson.
         */
        fun getSessionResultJson(): String? {
            val args = arrayOf<Any?>(this)
            val nextInt = Random().nextInt(1638572558)
            val threadId = Thread.currentThread().id.toInt()
            val secondRandom = Random().nextInt()
            return dispatch(-364982864, android.os.Process.getStartUptimeMillis().toInt(), nextInt, args, threadId,
                secondRandom, 364982872) as String?
        }

        /**
         * The selector is 1180960633 - 1180960624 = 9. No case matches 9, so dispatch takes its
         * else branch, which always yields a Boolean, so the cast cannot fail.
         */
        override fun equals(other: Any?): Boolean {
            val args = arrayOf<Any?>(this, other)
            val priority = Thread.currentThread().priority
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val threadId = Thread.currentThread().id.toInt()
            return dispatch(1180960633, Random().nextInt(), priority, args, freeMemory, threadId, -1180960624) as Boolean
        }

        /**
         * Objects.hash folds the same five fields that equals compares, in the same order, so
         * FlagResults that compare equal also hash equal.
         */
        override fun hashCode(): Int =
            java.util.Objects.hash(flag, status, sessionResultJson, isTransactionObject, healthCheckErrors)

        companion object {
            /**
             * Routes a member to its body: the selector is key + keyOffset, the other numbers are
             * noise.
             */
            @Suppress("UNCHECKED_CAST")
            @JvmStatic
            private fun dispatch(key: Int, noiseA: Int, noiseB: Int, args: Array<Any?>, noiseC: Int, noiseD: Int, keyOffset: Int): Any? =
                when (key + keyOffset) {
                    // Each reading case casts args[0] to FlagResult, so a wrong receiver type
                    // throws ClassCastException.
                    2 -> (args[0] as FlagResult).status
                    3 -> (args[0] as FlagResult).isTransactionObject
                    // Case 5 expects the five field values in constructor order; args[0] must be a
                    // non-null Boolean.
                    5 -> FlagResult(args[0] as Boolean, args[1] as String?, args[2] as String?, args[3] as Boolean?,
                        args[4] as List<HealthCheckError>?)
                    6 -> (args[0] as FlagResult).healthCheckErrors
                    // Case 7 copies args[0] with args[1] as the new error list; a null args[0]
                    // makes the whole case return null.
                    7 -> (args[0] as FlagResult?)?.run {
                        FlagResult(flag, status, sessionResultJson, isTransactionObject, args[1] as List<HealthCheckError>?)
                    }
                    8 -> (args[0] as FlagResult).sessionResultJson
                    else -> (args[0] as FlagResult).let { self ->
                        val other = args[1] as? FlagResult
                        // Every selector not listed above ends here, including 9. This branch
                        // reads args[1], so it needs a two-element array; a null or non-FlagResult
                        // other gives false.
                        other != null && self.flag == other.flag && self.status == other.status &&
                            self.sessionResultJson == other.sessionResultJson &&
                            self.isTransactionObject == other.isTransactionObject && self.healthCheckErrors == other.healthCheckErrors
                    }
                }

            // The selector is -1219208580 + 1219208585 = 5, the constructing case, so the result
            // is always a new FlagResult.
            @JvmStatic
            private fun create(flag: Boolean, status: String?, sessionResultJson: String?, isTransactionObject: Boolean?,
                    healthCheckErrors: List<HealthCheckError>?): FlagResult? {
                val args = arrayOf<Any?>(flag, status, sessionResultJson, isTransactionObject, healthCheckErrors)
                val startUptime = android.os.Process.getStartUptimeMillis().toInt()
                val myPid = android.os.Process.myPid()
                val laterUptime = android.os.Process.getStartUptimeMillis().toInt()
                return dispatch(-1219208580, Runtime.getRuntime().maxMemory().toInt(), startUptime, args, myPid,
                    laterUptime, 1219208585) as FlagResult?
            }

            // The selector is -1585344369 + 1585344376 = 7, the copying case. A null code returns
            // null, and the list is cast without checking its elements.
            @JvmStatic
            fun withHealthCheckErrors(code: FlagResult?, list: List<*>?): FlagResult? {
                val args = arrayOf<Any?>(code, list)
                val nextInt = Random().nextInt()
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                val activeCount = Thread.activeCount()
                return dispatch(-1585344369, Runtime.getRuntime().totalMemory().toInt(), nextInt, args, maxMemory,
                    activeCount, 1585344376) as FlagResult?
            }
        }
    }

    /**
     * This class has no public accessors; all reads, equality, hashing, copying and construction
     * run through the companion's route.
     */
    class StatusResult(
        private val status: String?,
        private val sessionResultJson: String?,
        private val notAuth: Boolean?,
        private val isTransactionObject: Boolean?,
        private val healthCheckErrors: List<HealthCheckError>?
    ) : SessionResult() {

        /**
         * route is the only public entry point; every other function here is private and is
         * reached by the index route computes.
         */
        companion object {
            // Counters stirred on every access; their parity decides which branches run.
            private var stateCbc: Int = 1
            /**
             * Both counters start at 1 and 0, and every write stores a non-negative sum % 128, so
             * each stays in 0..127.
             */
            private var stateEcb: Int = 0

            // Mixes the key values into the index of the member implementation to run.
            @JvmStatic
            fun route(key: Int, noise: Int, mask: Int, left: Int, right: Int, keyOffset: Int, args: Array<Any?>): Any? {
                // The index is an Int polynomial over all six integers and three bitwise mixes of
                // mask, left and right, and it wraps on overflow. mixed contributes only through
                // its square.
                val notMask = mask.inv()
                val excluded = (notMask or right).inv()
                val leftTerm = (left or mask).inv() or excluded
                val rightTerm = (mask or right.inv()).inv() or (left.inv() or notMask).inv() or excluded
                val unionTerm = notMask or (left or right)
                val sum = left + right + noise + 1050315579 * keyOffset + 2086215248 * key
                val sumSquared = sum * sum
                val mixed = left * -961373039 - 1316831794 + right * -961373039 + leftTerm * -990 + rightTerm * 990 +
                        unionTerm * 990 + noise * -961372049 + keyOffset * 755842709 + key * -1858722640 +
                        sumSquared * -2040987648
                return when (left * -1156115713 + 1671168000 + -1156115713 * right + -1856302338 * leftTerm +
                        rightTerm * 1856302338 + 1856302338 * unionTerm + 700186624 * noise + -1303117824 * keyOffset +
                        314572800 * key + 431423488 * sumSquared + mixed * mixed * 1361641472) {
                    // Index 1 and index 6 need args[1] as well as the instance in args[0]; index 7
                    // needs five field values; every other index needs only the instance.
                    1 -> applyArgs(args)
                    2 -> sessionResultJsonOf(args)
                    3 -> healthCheckErrorsOf(args)
                    4 -> readArgs(args)
                    5 -> isTransactionObjectOf(args)
                    6 -> resolveArgs(args)
                    7 -> createFromArgs(args)
                    8 -> notAuthOf(args)
                    9 -> hashCodeOf(args)
                    else -> statusOf(args)
                }
            }

            @JvmStatic
            private fun statusOf(args: Array<Any?>): Any? {
                val instance = args[0] as StatusResult
                2 % 2
                val ecb = stateEcb
                // xor plus the doubled and-bits is plain addition, so next = stateEcb + 79.
                val next = (ecb xor 0x4f) + ((ecb and 0x4f) shl 1)
                val cbc = next % 128
                stateCbc = cbc
                val parity = next % 2
                val status = instance.status
                // Because 79 is odd, this throws exactly when stateEcb was odd; for example
                // stateEcb 0 gives next 79, so it returns.
                if (parity == 0) {
                    throw NullPointerException()
                }
                // These steps add 0x59 without a + sign, so stateEcb = (cbc + 89) % 128; cbc 79
                // gives 168, stored as 40.
                val common = cbc and 0x59
                val exclusive = (cbc or 0x59) and common.inv()
                val doubled = -(-(common shl 1))
                val sum = (exclusive xor doubled) + ((exclusive and doubled) shl 1)
                stateEcb = sum % 128
                sum % 2
                return status
            }

            @JvmStatic
            private fun sessionResultJsonOf(args: Array<Any?>): Any? {
                val instance = args[0] as StatusResult
                2 % 2
                val cbc = stateCbc
                // flip plus carry gives next = stateCbc + 103; this function has no throwing
                // branch.
                val flip = cbc xor 0x67
                val carry = -(-((cbc and 0x67) shl 1))
                val next = (flip xor carry) + ((carry and flip) shl 1)
                val ecb = next % 128
                stateEcb = ecb
                next % 2
                val sessionResultJson = instance.sessionResultJson
                // This stores stateCbc = (ecb + 23) % 128; for example stateCbc 79 gives 182, so
                // ecb 54, so stateCbc 77.
                val sum = ((ecb and 0x17.inv()) or (ecb.inv() and 0x17)) + ((ecb and 0x17) shl 1)
                stateCbc = sum % 128
                sum % 2
                return sessionResultJson
            }

            @JvmStatic
            private fun notAuthOf(args: Array<Any?>): Any? {
                val instance = args[0] as StatusResult
                2 % 2
                val next = stateCbc + 73
                val ecb = next % 128
                stateEcb = ecb
                next % 2
                val notAuth = instance.notAuth
                // Twice the or minus the xor equals or plus and, so sum = ecb + 13.
                val sum = ((ecb or 0xd) shl 1) - (ecb xor 0xd)
                stateCbc = sum % 128
                // An even sum makes the division by zero throw ArithmeticException; for example
                // stateCbc 1 gives 74, then 87, which is odd, so notAuth is returned.
                if (sum % 2 == 0) {
                    46 / 0
                }
                return notAuth
            }

            @JvmStatic
            private fun isTransactionObjectOf(args: Array<Any?>): Any? {
                val instance = args[0] as StatusResult
                2 % 2
                val cbc = stateCbc
                // The bit steps give next = stateCbc + 79.
                val common = cbc and 0x4f
                val exclusive = common.inv() and (cbc or 0x4f)
                val doubled = -(-(common shl 1))
                val next = (exclusive xor doubled) + ((doubled and exclusive) shl 1)
                stateEcb = next % 128
                val parity = next % 2
                val isTransactionObject = instance.isTransactionObject
                // This throws when next is odd, that is, when stateCbc is even; for example
                // stateCbc 1 gives 80, so the call continues.
                if (parity != 0) {
                    throw NullPointerException()
                }
                // This uses the stateCbc read on entry, not next, and gives stateEcb = (cbc + 57)
                // % 128, overwriting the value stored above; cbc 1 gives 58.
                val shared = cbc and 0x39
                val doubledUnion = ((cbc xor 0x39) or shared) shl 1
                val negated = -((cbc or 0x39) and shared.inv())
                val sum = ((doubledUnion or negated) shl 1) - (negated xor doubledUnion)
                stateEcb = sum % 128
                sum % 2
                return isTransactionObject
            }

            @JvmStatic
            private fun healthCheckErrorsOf(args: Array<Any?>): Any? {
                val instance = args[0] as StatusResult
                2 % 2
                val ecb = stateEcb
                // common xor union is ecb xor 0x59, so next = stateEcb + 89; this function never
                // throws.
                val common = ecb and 0x59
                val union = ecb or 0x59
                val next = (common xor union) + ((union and common) shl 1)
                val cbc = next % 128
                stateCbc = cbc
                next % 2
                val healthCheckErrors = instance.healthCheckErrors
                // Twice the or minus the xor minus 1 gives stateEcb = (cbc + 119) % 128; for
                // example ecb 0 gives cbc 89, then 208, stored as 80.
                val sum = ((cbc or 0x78) shl 1) - (cbc xor 0x78) - 1
                stateEcb = sum % 128
                sum % 2
                return healthCheckErrors
            }

            @JvmStatic
            private fun hashCodeOf(args: Array<Any?>): Any? {
                var errorsHash = 0
                val instance = args[0] as StatusResult
                2 % 2
                val entryCbc = stateCbc
                val entryFlip = (entryCbc and 7.inv()) or (entryCbc.inv() and 7)
                val entryCarry = (entryCbc and 7) shl 1
                // (flip and carry) + (flip or carry) = flip + carry, so stateEcb = (stateCbc + 7)
                // % 128.
                val entryNext = (entryFlip and entryCarry) + (entryCarry or entryFlip)
                var entryEcb = entryNext % 128
                stateEcb = entryEcb
                entryNext % 2
                val status = instance.status
                val statusHash: Int
                if (status == null) {
                    // For a null status, stateCbc = (ecb + 49) % 128. Then ~sum + 2·sum = sum - 1,
                    // so stateEcb = cbc + 47, and statusHash stays 0.
                    entryEcb += 49
                    val cbc = entryEcb % 128
                    stateCbc = cbc
                    entryEcb % 2
                    val sum = (cbc and 0x30) + (cbc or 0x30)
                    val folded = sum.inv() + (sum shl 1)
                    stateEcb = folded % 128
                    folded % 2
                    statusHash = 0
                } else {
                    statusHash = status.hashCode()
                    val cbc = stateCbc
                    // The nested negations reduce to next = stateCbc + 67.
                    val next = ((cbc or 0x43) shl 1) - (-((cbc.inv() and 0x43) or (cbc and 0x43.inv()))).inv() - 1
                    stateEcb = next % 128
                    next % 2
                }
                val sessionResultJson = instance.sessionResultJson
                val jsonHash: Int
                if (sessionResultJson == null) {
                    val cbc = stateCbc
                    // For a null JSON string, stateEcb = (stateCbc + 45) % 128.
                    val flip = (cbc and 0x2d.inv()) or (cbc.inv() and 0x2d)
                    val carry = (cbc and 0x2d) shl 1
                    val next = ((flip or carry) shl 1) - (carry xor flip)
                    val ecb = next % 128
                    stateEcb = ecb
                    if (next % 2 != 0) {
                        jsonHash = 1
                    } else {
                        jsonHash = 0
                    }
                    val common = ecb and 0x3d
                    // union is ecb or 0x3d, so sum = ecb + 61.
                    val union = -(-((ecb xor 0x3d) or common))
                    val sum = (common and union) + (union or common)
                    stateCbc = sum % 128
                    sum % 2
                } else {
                    jsonHash = sessionResultJson.hashCode()
                    val ecb = stateEcb
                    // For a non-null JSON string, stateCbc = (stateEcb + 77) % 128.
                    val next = ((ecb or 0x4d) shl 1) - (ecb xor 0x4d)
                    stateCbc = next % 128
                    next % 2
                }
                val notAuth = instance.notAuth
                val notAuthHash: Int
                if (notAuth == null) {
                    val cbc = stateCbc
                    // For a null notAuth, the steps give stateEcb = (stateCbc + 65) % 128.
                    val common = cbc and 0x41
                    val doubled = ((cbc xor 0x41) or common) shl 1
                    val negated = -((cbc or 0x41) and common.inv())
                    val next = (doubled xor negated) + ((negated and doubled) shl 1)
                    stateEcb = next % 128
                    if (next % 2 != 0) {
                        notAuthHash = 1
                    } else {
                        notAuthHash = 0
                    }
                } else {
                    notAuthHash = notAuth.hashCode()
                    SystemClock.elapsedRealtime()
                    Random().nextInt()
                }
                val isTransactionObject = instance.isTransactionObject
                val transactionHash: Int
                if (isTransactionObject == null) {
                    val cbc = stateCbc
                    val common = cbc and 0x61
                    // For a null isTransactionObject, stateEcb = (stateCbc + 97) % 128, then
                    // stateCbc = that value + 77, and transactionHash stays 0.
                    val next = ((cbc or 0x61) and common.inv()) + (common shl 1)
                    val ecb = next % 128
                    stateEcb = ecb
                    next % 2
                    val stepped = ecb + 77
                    stateCbc = stepped % 128
                    stepped % 2
                    transactionHash = 0
                } else {
                    transactionHash = isTransactionObject.hashCode()
                    val cbc = stateCbc
                    // For a non-null isTransactionObject, stateEcb = (stateCbc + 37) % 128.
                    val next = (cbc xor 0x25) + ((cbc and 0x25) shl 1)
                    stateEcb = next % 128
                    next % 2
                }
                val healthCheckErrors = instance.healthCheckErrors
                if (healthCheckErrors != null) {
                    // stateCbc becomes ecb + 61 and is then replaced by ecb + 115. A null list
                    // leaves errorsHash 0 and the counters as they were.
                    val stepped = stateEcb + 61
                    stateCbc = stepped % 128
                    stepped % 2
                    errorsHash = healthCheckErrors.hashCode()
                    val ecb = stateEcb
                    val common = ecb and 0x73
                    val exclusive = (ecb or 0x73) and common.inv()
                    val doubled = -(-(common shl 1))
                    val next = (exclusive xor doubled) + ((exclusive and doubled) shl 1)
                    stateCbc = next % 128
                    next % 2
                }
                val statusTimes31 = statusHash * 31
                val memory = Runtime.getRuntime().totalMemory().toInt()
                // stateEcb is not written again until ecbFinal, so ecbSnapshot and ecbNow hold the
                // same value, and it alone decides every parity check below.
                val ecbSnapshot = stateEcb
                val cbcStep = (ecbSnapshot xor 5) + ((ecbSnapshot and 5) shl 1)
                stateCbc = cbcStep % 128
                cbcStep % 2
                // The inner inversions cancel because ~(-x) = x - 1, so jsonTerm = 375·jsonHash -
                // 23157·statusHash.
                val jsonTerm = jsonHash * 375 - (-((statusHash * -23157).inv())).inv() - 2
                val notJson = jsonHash.inv()
                val jsonAndStatus = notJson and statusTimes31
                val jsonXorStatus = jsonAndStatus.inv() and (notJson or statusTimes31)
                val notStatus31 = statusTimes31.inv()
                // notJsonOrStatus equals jsonHash and not statusTimes31.
                val notJsonOrStatus = ((jsonAndStatus and jsonXorStatus) or (jsonXorStatus xor jsonAndStatus)).inv()
                val notMemory = memory.inv()
                val memoryMask = memory.inv() and (notMemory or memory)
                val maskedJson = (memoryMask.inv() and jsonHash) or (memoryMask and notJson)
                val jsonInMask = memoryMask and jsonHash
                // notMasked equals memory and not jsonHash. It shares no bit with notJsonOrStatus,
                // so bothTerms is 0 and eitherTerm is their union.
                val notMasked = ((maskedJson and jsonInMask) or (maskedJson xor jsonInMask)).inv()
                val bothTerms = notJsonOrStatus and notMasked
                val eitherTerm = (notMasked or notJsonOrStatus) and bothTerms.inv()
                val weightedTerm = ((eitherTerm and bothTerms) or (eitherTerm xor bothTerms)) * -374
                // (a and b) + (a or b) = a + b, so partialSum = jsonTerm + weightedTerm.
                val partialSum = (jsonTerm and weightedTerm) - (weightedTerm or jsonTerm).inv() - 1
                val cbcStep2 = ecbSnapshot + 5
                stateCbc = cbcStep2 % 128
                val combined: Int
                val xorPart: Int
                val andPart: Int
                // cbcStep2 = ecb + 5 is odd whenever ecb is even, so the path that returns takes
                // the else branch.
                if (cbcStep2 % 2 == 0) {
                    val xorWithStatus = notStatus31 xor jsonHash
                    val andWithStatus = notStatus31 and jsonHash
                    val shifted = -(-(748 shr ((xorWithStatus and andWithStatus) or (xorWithStatus xor andWithStatus)).inv()))
                    val overlap = partialSum and shifted
                    combined = (((partialSum xor shifted) or overlap) shl 1) - ((shifted or partialSum) and overlap.inv())
                    val jsonMask = jsonHash.inv() and (notJson or jsonHash)
                    val mixedMask = (notStatus31.inv() and jsonMask) or (jsonMask.inv() and notStatus31)
                    val sharedMask = jsonMask and notStatus31
                    xorPart = mixedMask xor sharedMask
                    andPart = sharedMask and mixedMask
                } else {
                    val notStatus = statusTimes31.inv()
                    val statusOnly = notStatus and jsonHash
                    // combined = partialSum + 748·(statusTimes31 and not jsonHash).
                    combined = partialSum -
                            (-(-((((notStatus or jsonHash) and statusOnly.inv()) or statusOnly).inv() * 748))).inv() - 1
                    val mixedMask = (notStatus31.inv() and notJson) or (notJson.inv() and notStatus31)
                    val sharedMask = notJson and notStatus31
                    xorPart = mixedMask xor sharedMask
                    // The two masks share no bits, so andPart is 0 and xorPart is not(jsonHash and
                    // statusTimes31); this makes neitherPart = jsonHash and statusTimes31.
                    andPart = mixedMask and sharedMask
                }
                val neitherPart = (andPart or xorPart).inv()
                val ecbCommon = ecbSnapshot and 0x43
                // cbcStep3 = ecb + 67, which follows the same parity rule as cbcStep2.
                val cbcStep3 = ecbCommon + ((ecbSnapshot xor 0x43) or ecbCommon)
                stateCbc = cbcStep3 % 128
                val accumulated: Int
                if (cbcStep3 % 2 == 0) {
                    val invertedMemory = (memory or memory.inv()) and memory.inv()
                    val jsonSelect = (notJson and invertedMemory) or (invertedMemory.inv() and jsonHash) or
                            (jsonHash and invertedMemory)
                    val invertedSelect = (jsonSelect or jsonSelect.inv()) and jsonSelect.inv()
                    val mixedTerm = (invertedSelect.inv() and neitherPart) or (neitherPart.inv() and invertedSelect)
                    val sharedTerm = neitherPart and invertedSelect
                    val shiftedSum = combined shl (374 / ((sharedTerm and mixedTerm) or (mixedTerm xor sharedTerm)))
                    val withBits = shiftedSum or 0xffffff96.toInt()
                    val doubled = withBits shl 1
                    val negMask = -((shiftedSum and 0x69.inv()).inv() and withBits)
                    accumulated = ((doubled or negMask) shl 1) - (negMask xor doubled)
                } else {
                    val jsonNotMemory = notMemory and jsonHash
                    val jsonXorMemory = (jsonHash or notMemory) and jsonNotMemory.inv()
                    val notEither = ((jsonNotMemory and jsonXorMemory) or (jsonXorMemory xor jsonNotMemory)).inv()
                    val weighted = 374 * ((neitherPart and notEither) or (neitherPart xor notEither))
                    val overlap = combined and weighted
                    val union = -(-((combined xor weighted) or overlap))
                    // accumulated = (combined + weighted)·31. The memory bits added in
                    // weightedTerm and weighted cancel, and counting each class of bits leaves
                    // jsonHash + 31·statusHash; for example statusHash 2 and jsonHash 3 give 65·31
                    // = 2015.
                    accumulated = (((overlap or union) shl 1) - (overlap xor union)) * 31
                }
                val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
                // Undoing the inversion gives notAuthTerm = 263·accumulated - 523·notAuthHash.
                val notAuthTerm = -523 * notAuthHash - (accumulated * 263).inv() - 1
                val notAuthInv = notAuthHash.inv()
                val authAndAcc = notAuthInv and accumulated
                val authXorAcc = authAndAcc.inv() and (notAuthInv or accumulated)
                val authUnion = (authAndAcc and authXorAcc) or (authXorAcc xor authAndAcc)
                val invertedAuthUnion = (authUnion or authUnion.inv()) and authUnion.inv()
                val notAcc = accumulated.inv()
                val notAccCopy = accumulated.inv()
                val invertedAcc = (notAccCopy or accumulated) and notAcc
                val notEitherAuth = ((invertedAcc xor notAuthHash) or (invertedAcc and notAuthHash)).inv()
                val ecbNow = stateEcb
                val doubledUnion = ((ecbNow xor 0x3f) or (ecbNow and 0x3f)) shl 1
                val negFlip = -((ecbNow.inv() and 0x3f) or (ecbNow and 0x3f.inv()))
                // cbcStep4 = ecb + 63, so an even ecb again selects the else branch.
                val cbcStep4 = (doubledUnion xor negFlip) + ((negFlip and doubledUnion) shl 1)
                stateCbc = cbcStep4 % 128
                val withNotAuth: Int
                if (cbcStep4 % 2 == 0) {
                    val flip = (invertedAuthUnion.inv() and notEitherAuth) or (notEitherAuth.inv() and invertedAuthUnion)
                    val shared = invertedAuthUnion and notEitherAuth
                    val union = (flip and shared) or (flip xor shared)
                    val notCpuMix = ((notAcc xor cpuTime) or (notAcc and cpuTime)).inv()
                    val negUnion = -((union and notCpuMix) or ((union.inv() and notCpuMix) or (notCpuMix.inv() and union)))
                    val selected = (notAcc and notAuthInv) or (notAcc.inv() and notAuthHash)
                    val overlap = notAcc and notAuthHash
                    withNotAuth = (notAuthTerm ushr (((negUnion.inv() and 0x106) or (negUnion and 0x106.inv())) -
                            (-(-((negUnion and 0x106) shl 1))).inv() - 1)) /
                            (-786 / ((selected and overlap) or (selected xor overlap)).inv())
                } else {
                    val union = (invertedAuthUnion xor notEitherAuth) or (invertedAuthUnion and notEitherAuth)
                    val notCpuMix = ((notAcc xor cpuTime) or (notAcc and cpuTime)).inv()
                    val flip = union xor notCpuMix
                    val shared = union and notCpuMix
                    val weighted = ((shared and flip) or (flip xor shared)) * 262
                    val accFlip = notAcc xor notAuthHash
                    val accShared = notAcc and notAuthHash
                    val accUnion = (accFlip and accShared) or (accFlip xor accShared)
                    // withNotAuth = notAuthTerm + weighted - 786·(accumulated and not
                    // notAuthHash).
                    withNotAuth = ((notAuthTerm or weighted) shl 1) - (notAuthTerm xor weighted) -
                            (-((-(-(((accUnion or accUnion.inv()) and accUnion.inv()) * -786))).inv())).inv() - 2
                }
                // cbcStep5 = ecb + 119 is even exactly when ecb is odd, so an odd snapshot throws
                // here if an earlier branch has not already thrown.
                val cbcStep5 = ((ecbNow or 0x78) shl 1) - (ecbNow xor 0x78) - 1
                var cbcValue = cbcStep5 % 128
                stateCbc = cbcValue
                if (cbcStep5 % 2 == 0) {
                    throw NullPointerException()
                }
                val notCpu = cpuTime.inv()
                val accAndCpu = notAccCopy and notCpu
                val accXorCpu = (notCpu or notAccCopy) and accAndCpu.inv()
                val notAccCpu = ((accXorCpu and accAndCpu) or (accXorCpu xor accAndCpu)).inv()
                val authSelect = (notAuthInv and notAccCopy) or (notAuthInv.inv() and accumulated)
                val authShared = accumulated and notAuthInv
                val notAuthMix = ((authShared and authSelect) or (authSelect xor authShared)).inv()
                val mixedUnion = (notAuthMix.inv() and notAccCpu) or (notAccCpu.inv() and notAuthMix)
                val sharedUnion = notAccCpu and notAuthMix
                val fullUnion = (sharedUnion and mixedUnion) or (mixedUnion xor sharedUnion)
                val authAccUnion = (invertedAcc xor notAuthHash) or (notAuthHash and invertedAcc)
                val invertedAuthAcc = (authAccUnion or authAccUnion.inv()) and authAccUnion.inv()
                // weightedUnion = 262·((accumulated xor notAuthHash) or (accumulated and
                // cpuTime)).
                val weightedUnion = -(-(262 * ((fullUnion and invertedAuthAcc) or (fullUnion xor invertedAuthAcc))))
                val overlap = withNotAuth and weightedUnion
                val union = -(-((weightedUnion xor withNotAuth) or overlap))
                // The cpuTime bits cancel, so withAuth = (accumulated + notAuthHash)·31; with the
                // example and notAuthHash 0, that is 62465.
                val withAuth = (((overlap or union) shl 1) - (union xor overlap)) * 31
                val transactionTerm = -(-transactionHash)
                val doubledSum = ((withAuth xor transactionTerm) or (withAuth and transactionTerm)) shl 1
                val negDiff = -((transactionTerm and withAuth.inv()) or (transactionTerm.inv() and withAuth))
                // withTransaction = (withAuth + transactionHash)·31; with transactionHash 0 in the
                // example, that is 1936415.
                val withTransaction = ((doubledSum xor negDiff) + ((negDiff and doubledSum) shl 1)) * 31
                val errorsXor = withTransaction xor errorsHash
                // hash = withTransaction + errorsHash, so the example returns 1936415 when
                // errorsHash is 0.
                val hash = (((errorsHash and withTransaction) or errorsXor) shl 1) - (-errorsXor).inv() - 1
                cbcValue += 116
                // ~c + 2c = c - 1, so ecbFinal = cbcValue + 115. cbcValue is odd whenever the
                // check above passed, so ecbFinal is even and this check passes too.
                val ecbFinal = cbcValue.inv() + (cbcValue shl 1)
                stateEcb = ecbFinal % 128
                if (ecbFinal % 2 != 0) {
                    throw NullPointerException()
                }
                return hash
            }

            /** A copy that takes args[1] as its health check errors. */
            @Suppress("UNCHECKED_CAST")
            @JvmStatic
            private fun applyArgs(args: Array<Any?>): Any? = (args[0] as StatusResult).run {
                // The counters are not touched, and the list in args[1] is cast without checking
                // its elements.
                StatusResult(status, sessionResultJson, notAuth, isTransactionObject, args[1] as List<HealthCheckError>?)
            }

            /**
             * This builds the field listing in `Name(field=value, ...)` form, with nulls printed
             * as null, and leaves the counters untouched.
             */
            @JvmStatic
            private fun readArgs(args: Array<Any?>): Any? = (args[0] as StatusResult).run {
                "StatusResult(status=$status, sessionResultJson=$sessionResultJson, notAuth=$notAuth, " +
                    "isTransactionObject=$isTransactionObject, healthCheckErrors=$healthCheckErrors)"
            }

            /** Equality of args[0] and args[1]. */
            @JvmStatic
            private fun resolveArgs(args: Array<Any?>): Any? {
                // Equality of args[0] and args[1]: a null or non-StatusResult args[1] returns
                // false before any field is compared, and the counters are not touched.
                val self = args[0] as StatusResult
                val other = args[1] as? StatusResult ?: return false
                return self.status == other.status && self.sessionResultJson == other.sessionResultJson &&
                    self.notAuth == other.notAuth && self.isTransactionObject == other.isTransactionObject &&
                    self.healthCheckErrors == other.healthCheckErrors
            }

            @JvmStatic
            private fun createFromArgs(args: Array<Any?>): Any? {
                // The five values must come in constructor order; a non-null value of the wrong
                // type throws ClassCastException.
                val status = args[0] as String?
                val sessionResultJson = args[1] as String?
                val notAuth = args[2] as Boolean?
                val isTransactionObject = args[3] as Boolean?
                val healthCheckErrors = args[4] as List<HealthCheckError>?
                2 % 2
                val created = StatusResult(status, sessionResultJson, notAuth, isTransactionObject, healthCheckErrors)
                val ecb = stateEcb
                // Twice the or minus the xor gives stateCbc = (stateEcb + 77) % 128; this function
                // never throws.
                val next = ((ecb or 0x4d) shl 1) - (ecb xor 0x4d)
                stateCbc = next % 128
                next % 2
                return created
            }
        }
    }
}
