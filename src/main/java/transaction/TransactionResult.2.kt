/*
 * Holds a transaction page outcome (a success flag, an error message, result JSON, an auth flag
 * and health check errors) and gives it helpers that read fields, compare two pages, render one as
 * text and hash it. Each helper takes its receiver as args[0], and equalsImpl also takes the other
 * object as args[1]. Around the real work, each helper advances two companion integers,
 * opaqueCounter and opaqueState, by adding constants written as bitwise expressions and then
 * reducing mod 128. Several steps test the parity of such a value and throw NullPointerException
 * or ArithmeticException instead of returning. Whether a call completes therefore depends on the
 * values earlier calls left in that shared state, not only on its arguments.
 */
package transaction

/**
 * Sealed, so a `when` over TransactionResult can be exhaustive over its subclasses, of which
 * GetTransactionPage is the one declared here.
 */
sealed class TransactionResult {

    /**
     * A plain class, not a data class. Its constructor values are private, so equality, text and
     * hashing come from the companion's Impl helpers. Every field except
     * isGetTransactionPageSucceed may be null, and each helper handles null: it contributes 0 to
     * the hash and prints as null in the text.
     */
    class GetTransactionPage(
        private val isGetTransactionPageSucceed: Boolean,
        private val errorMessage: String?,
        private val transactionPageResultJson: String?,
        private val notAuth: Boolean?,
        private val healthCheckErrors: List<HealthCheckError>?
    ) : TransactionResult() {

        /**
         * Both vars are shared by every instance and every helper call. Each helper reads one of
         * them on entry and writes one or both before it finishes, so the branches it takes follow
         * the history of earlier calls. Both start non-negative and every update adds a positive
         * amount before % 128, so they stay within 0..127.
         */
        companion object {
            // Counters stirred by the branch arithmetic in the helpers below.
            private var opaqueCounter = 1
            private var opaqueState = 0

            // Returns the page's result JSON.
            private fun getTransactionPageResultJson(args: Array<Any?>): Any? {
                // args[0] must be a GetTransactionPage; any other value, including null, makes the
                // cast throw. The same holds for every helper below.
                val option = args[0] as GetTransactionPage
                val zero = 2 % 2
                val counter = opaqueCounter
                // opaqueState becomes (opaqueCounter + 49) % 128, which is 50 for the initial
                // counter of 1.
                val next = counter + 49
                opaqueState = next % 128
                val parity = next % 2
                val transactionPageResultJson = option.transactionPageResultJson
                val andBits = counter and 0x61
                // The double negation cancels, and (c xor k) or (c and k) is c or k, so orBits is
                // counter or 0x61.
                val orBits = -(-((counter xor 0x61) or andBits))
                // Here a|b plus a&b equals a+b, so sum is counter + 97. opaqueState is overwritten
                // with 98 for counter 1, replacing the value set just above.
                val sum = ((andBits or orBits) shl 1) - (orBits xor andBits)
                opaqueState = sum % 128
                val sumParity = sum % 2
                return transactionPageResultJson
            }

            // Returns the page's notAuth flag.
            private fun getNotAuth(args: Array<Any?>): Any? {
                val option = args[0] as GetTransactionPage
                val zero = 2 % 2
                val counter = opaqueCounter
                // Xor plus the doubled and is plain addition, so next is opaqueCounter + 15,
                // giving 16 for counter 1.
                val next = (counter xor 0x10) + ((counter and 0x10) shl 1) - 1
                opaqueState = next % 128
                val parity = next % 2
                val notAuth = option.notAuth
                // An odd next, which means an even opaqueCounter, ends the call with
                // NullPointerException before the flag is returned. Counter 1 passes.
                if (parity != 0) {
                    throw NullPointerException()
                }
                return notAuth
            }

            // Returns the page's health check errors.
            private fun getHealthCheckErrors(args: Array<Any?>): Any? {
                val option = args[0] as GetTransactionPage
                val zero = 2 % 2
                val counter = opaqueCounter
                val andBits = counter and 0x17
                // inv(andBits) and (counter or 0x17) is counter xor 0x17, and subtracting inv(x)
                // and then 1 adds x. So next is counter + 23, giving 24 for counter 1.
                val next = (andBits.inv() and (counter or 0x17)) - (andBits shl 1).inv() - 1
                opaqueState = next % 128
                val parity = next % 2
                val healthCheckErrors = option.healthCheckErrors
                // An odd next, which means an even counter, throws ArithmeticException from the
                // integer division by zero.
                if (parity != 0) {
                    val failure = 45 / 0
                }
                val orBits = counter or 0x7d
                // This simplifies the same way to counter + 125, giving 126 for counter 1. The
                // check below fires for the same even counters as the one above, this time with
                // NullPointerException.
                val sum = (orBits shl 1) - (-(orBits and (counter and 0x7d).inv())).inv() - 1
                opaqueState = sum % 128
                if (sum % 2 != 0) {
                    throw NullPointerException()
                }
                return healthCheckErrors
            }

            // Compares args[0] with args[1] field by field.
            private fun equalsImpl(args: Array<Any?>): Any? {
                val defaultResult = false
                val notEqual = false
                val option = args[0] as GetTransactionPage
                val equal = true
                val other = args[1]
                val otherObject = other
                val zero = 2 % 2
                val counter = opaqueCounter
                val xorBits = counter xor 0x79
                val shifted = ((counter and 0x79) or xorBits) shl 1
                val negated = -xorBits
                // shifted plus negated is 2(counter or 0x79) minus (counter xor 0x79), which is
                // counter + 121. The local state keeps (counter + 121) % 128, 122 for counter 1,
                // and later branches read that local.
                val next = (shifted xor negated) + ((negated and shifted) shl 1)
                var state = next % 128
                opaqueState = state
                val parity = next % 2
                // Being the same instance returns true without comparing fields. On that path
                // opaqueState becomes counter + 57.
                if (option === other) {
                    val doubled = ((counter xor 0x39) or (counter and 0x39)) shl 1
                    val negatedXor = -((counter and 0x39.inv()) or (counter.inv() and 0x39))
                    val sum = (doubled xor negatedXor) + ((doubled and negatedXor) shl 1)
                    opaqueState = sum % 128
                    val sumParity = sum % 2
                    return equal
                }
                // A null other also takes this branch, since null is not a GetTransactionPage.
                if (other !is GetTransactionPage) {
                    val sum = (counter xor 0x63) + ((counter and 0x63) shl 1)
                    opaqueState = sum % 128
                    val sumParity = sum % 2
                    // step works out to counter + 3. An odd step, from an even counter, throws
                    // ArithmeticException. Counter 1 gives 4, and false is returned.
                    val step = (counter xor 3) - (-(-((counter and 3) shl 1))).inv() - 1
                    opaqueState = step % 128
                    if (step % 2 != 0) {
                        val failure = 36 / 0
                    }
                    return notEqual
                }
                val otherOption = other
                // Fields are compared in declaration order, and the first mismatch returns false.
                // This branch writes opaqueCounter, not opaqueState: first state + 21, then state
                // + 109 after the add of 110, since inv(s) + 2s is s - 1. State 122 leaves 231 %
                // 128 = 103.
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
                // `!=` on String? compares content and treats two nulls as equal. A mismatch sets
                // opaqueState to opaqueCounter + 43.
                if (option.errorMessage != otherOption.errorMessage) {
                    val sum = opaqueCounter + 43
                    opaqueState = sum % 128
                    val sumParity = sum % 2
                    return notEqual
                }
                // The JSON test is the outermost of three nested tests. Its mismatch case is
                // handled after them, at the end of the method.
                if (option.transactionPageResultJson == otherOption.transactionPageResultJson) {
                    if (option.notAuth == otherOption.notAuth) {
                        // List `!=` goes through the list's equals, and two nulls count as equal.
                        if (option.healthCheckErrors != otherOption.healthCheckErrors) {
                            val current = opaqueCounter
                            val andBits = current and 0x3d
                            // sum is opaqueCounter + 61 and step is counter + 35. An odd step
                            // throws, so with counter 1 (step 36) false is returned.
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
                        // All five fields match. sum is opaqueState + 109, and an even sum throws
                        // ArithmeticException, so only an odd sum returns true. From counter 1,
                        // opaqueState is still 122 from entry, so 231 is odd, opaqueCounter
                        // becomes 103 and the result is true.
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
                    val current = opaqueCounter
                    // The notAuth values differ. opaqueState takes counter + 41 and then counter +
                    // 73, and false is returned whatever the parities.
                    val sum = (current and 0x29) + (current or 0x29)
                    opaqueState = sum % 128
                    val sumParity = sum % 2
                    val andBits = current and 0x49
                    val step = ((current or 0x49) and andBits.inv()) + (andBits shl 1)
                    opaqueState = step % 128
                    val stepParity = step % 2
                    return notEqual
                }
                // The JSON values differ. The result follows the parity of opaqueState + 13: with
                // opaqueState 122 from entry (counter 1) the sum is 135, which is odd, so false is
                // returned.
                val sum = opaqueState + 13
                opaqueCounter = sum % 128
                return if (sum % 2 == 0) true else defaultResult
            }

            // Builds the string form of the page.
            private fun toStringImpl(args: Array<Any?>): Any? {
                val option = args[0] as GetTransactionPage
                val zero = 2 % 2
                val counter = opaqueCounter
                val andBits = counter and 0x33
                val orBits = -(-((counter xor 0x33) or andBits))
                // The and plus the or of counter and 0x33 is counter + 51, so state is 52 for
                // counter 1.
                val next = (andBits and orBits) + (orBits or andBits)
                val state = next % 128
                opaqueState = state
                val parity = next % 2
                val isGetTransactionPageSucceed = option.isGetTransactionPageSucceed
                val errorMessage = option.errorMessage
                val transactionPageResultJson = option.transactionPageResultJson
                // step is state + 83, so 52 gives 135, and opaqueCounter becomes 7.
                val step = ((state or 0x53) shl 1) - (state xor 0x53)
                opaqueCounter = step % 128
                val stepParity = step % 2
                val notAuth = option.notAuth
                val healthCheckErrors = option.healthCheckErrors
                // Builds "GetTransactionPage(isGetTransactionPageSucceed=…, errorMessage=…,
                // transactionPageResultJson=…, notAuth=…, healthCheckErrors=…)". A null value is
                // appended as the text null.
                val builder = StringBuilder("GetTransactionPage(isGetTransactionPageSucceed=")
                builder.append(isGetTransactionPageSucceed)
                val current = opaqueCounter
                // This is opaqueCounter + 49: 7 gives 56, stored in opaqueState.
                val afterSucceed = (current xor 0x31) + ((current and 0x31) shl 1)
                opaqueState = afterSucceed % 128
                val afterSucceedParity = afterSucceed % 2
                builder.append(", errorMessage=")
                builder.append(errorMessage)
                // An odd value throws after part of the text is built, and the partial builder is
                // dropped.
                if (afterSucceedParity != 0) {
                    builder.append(", transactionPageResultJson=")
                    throw NullPointerException()
                }
                builder.append(", transactionPageResultJson=")
                val currentState = opaqueState
                val stateAnd = currentState and 0x45
                // afterMessage simplifies to opaqueState + 69, so 56 gives 125, stored in
                // opaqueCounter.
                val afterMessage = stateAnd - (-(-((currentState xor 0x45) or stateAnd))).inv() - 1
                opaqueCounter = afterMessage % 128
                val afterMessageParity = afterMessage % 2
                builder.append(transactionPageResultJson)
                builder.append(", notAuth=")
                builder.append(notAuth)
                // Unlike the check above, this one throws on even parity, so 125 (odd) passes.
                if (afterMessageParity == 0) {
                    throw NullPointerException()
                }
                builder.append(", healthCheckErrors=")
                builder.append(healthCheckErrors)
                // opaqueState + 95: 56 gives 151, so opaqueCounter is 23. The odd value passes,
                // and traced from counter 1 all three checks let the text be returned.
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
            private fun hashCodeImpl(args: Array<Any?>): Any? {
                val option = args[0] as GetTransactionPage
                val zero = 2 % 2
                val state = opaqueState
                // -2 - inv(x) is x - 1, so next is opaqueState + 57. The initial state 0 gives 57,
                // which is odd.
                val next = -2 - ((state xor 0x3a) + ((state and 0x3a) shl 1)).inv()
                opaqueCounter = next % 128
                var succeededHash: Int
                // An even next throws ArithmeticException after the flag is read, so only an odd
                // next continues.
                if (next % 2 == 0) {
                    succeededHash = if (option.isGetTransactionPageSucceed) 1 else 0
                    val failure = 44 / 0
                } else {
                    succeededHash = if (option.isGetTransactionPageSucceed) 1 else 0
                }
                // A true flag keeps the value 1 and sets opaqueCounter to opaqueState + 23.
                if (succeededHash != 0) {
                    val andBits = state and 0x17
                    val orBits = -(-((state xor 0x17) or andBits))
                    val sum = (andBits xor orBits) + ((orBits and andBits) shl 1)
                    opaqueCounter = sum % 128
                    if (sum % 2 == 0) {
                        val half = 4 / 2
                    }
                    succeededHash = 1
                }
                val errorMessage = option.errorMessage
                val errorMessageHash: Int
                // A null message contributes 0 and sets opaqueState to counter + 63, then
                // opaqueCounter to that plus 87. A non-null message sets opaqueCounter to state +
                // 105.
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
                // A null JSON sets opaqueState to counter + 99, then opaqueCounter to that plus
                // 17. A non-null JSON sets opaqueState to counter + 113.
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
                // For a null flag the hash is not simply 0. sum is opaqueCounter + 55, and
                // notAuthHash is 1 when sum is odd (counter 8 gives 63, so 1), else 0. opaqueState
                // then becomes counter + 93, because -2 - inv(x) is x - 1.
                if (notAuth == null) {
                    var counter = opaqueCounter
                    val doubled = ((counter xor 0x37) or (counter and 0x37)) shl 1
                    val negatedXor = -((counter and 0x37.inv()) or (counter.inv() and 0x37))
                    val sum = (doubled and negatedXor) + (doubled or negatedXor)
                    opaqueState = sum % 128
                    notAuthHash = if (sum % 2 != 0) 1 else 0
                    counter += 94
                    val step = -2 - counter.inv()
                    opaqueState = step % 128
                    val stepParity = step % 2
                } else {
                    // A non-null flag uses Boolean.hashCode. opaqueCounter becomes opaqueState +
                    // 63.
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
                // A non-null list sets opaqueCounter to opaqueState + 123 and hashes the list. An
                // even sum then throws ArithmeticException.
                if (healthCheckErrors != null) {
                    val current = opaqueState
                    val xorBits = (current and 0x7b.inv()) or (current.inv() and 0x7b)
                    val doubled = -(-((current and 0x7b) shl 1))
                    val sum = (xorBits and doubled) + (doubled or xorBits)
                    opaqueCounter = sum % 128
                    val sumParity = sum % 2
                    healthCheckErrorsHash = healthCheckErrors.hashCode()
                    if (sumParity == 0) {
                        val failure = 78 / 0
                    }
                } else {
                    healthCheckErrorsHash = 0
                }
                // From here the field hashes are folded into one Int. succeededTerm is 0 or 31,
                // messageTerm is 85 times the message hash, and the identity hash ties the value
                // to this instance.
                val succeededTerm = succeededHash * 31
                val identityHash = System.identityHashCode(option)
                val messageTerm = errorMessageHash * 85
                val current = opaqueState
                // mixStep is opaqueState + 61. Its parity picks one of the two branches below,
                // which yield the same combinedMask: (succeededTerm and m) or (m and
                // identityHash), where m is errorMessageHash.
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
                    val scaledSucceeded = -(-(succeededHash * 2635))
                    val andBits = messageTerm and scaledSucceeded
                    val orBits = -(-((scaledSucceeded xor messageTerm) or andBits))
                    // partialSum is messageTerm + scaledSucceeded, that is 85·m +
                    // 2635·succeededHash. For example, a true flag with m = 2 gives 170 + 2635 =
                    // 2805.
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
                // (x or inv(x)) is all ones, so clearedSucceeded is just inv(succeededTerm).
                // Likewise, clearedIdentity is inv(identityHash).
                val clearedSucceeded = succeededTerm.inv() and (notSucceeded or succeededTerm)
                val notIdentity = identityHash.inv()
                val allIdentityBits = notIdentity or identityHash
                val clearedIdentity = identityHash.inv() and allIdentityBits
                // notCleared is therefore succeededTerm and identityHash, and maskTerm below is
                // combinedMask or that.
                val notCleared = ((clearedSucceeded xor clearedIdentity) or (clearedSucceeded and clearedIdentity)).inv()
                val maskXorCleared = (combinedMask.inv() and notCleared) or (notCleared.inv() and combinedMask)
                val maskAndCleared = combinedMask and notCleared
                val maskTerm = (maskAndCleared and maskXorCleared) or (maskXorCleared xor maskAndCleared)
                val messageXorSucceeded = (errorMessageHash and notSucceeded) or (errorMessageHash.inv() and succeededTerm)
                val messageAndSucceeded = errorMessageHash and succeededTerm
                val messageOrSucceeded = (messageXorSucceeded and messageAndSucceeded) or (messageXorSucceeded xor messageAndSucceeded)
                val withIdentityXor = (messageOrSucceeded.inv() and identityHash) or (messageOrSucceeded and notIdentity)
                val withIdentityAnd = messageOrSucceeded and identityHash
                // This reduces to inv(m or succeededTerm or identityHash).
                val notWithIdentity = ((withIdentityXor and withIdentityAnd) or (withIdentityXor xor withIdentityAnd)).inv()
                // The paired negations cancel, so this is (maskTerm or notWithIdentity) · -84.
                val scaledMask = -(-(((maskTerm and notWithIdentity) or (maskTerm xor notWithIdentity)) * -84))
                val sumXor = (scaledMask.inv() and partialSum) or (partialSum.inv() and scaledMask)
                val sumCarry = (scaledMask and partialSum) shl 1
                // Xor plus the shifted and is addition, applied twice, so maskedSum is scaledMask
                // + partialSum.
                val maskedSum = (sumXor xor sumCarry) + ((sumCarry and sumXor) shl 1)
                val stateXor = mixState xor 7
                val stateShifted = ((mixState and 7) or stateXor) shl 1
                val stateNegated = -stateXor
                // stateStep is mixState + 7. Its parity picks the correction branch below.
                val stateStep = (stateShifted and stateNegated) + (stateNegated or stateShifted)
                opaqueState = stateStep % 128
                val adjustedSum: Int
                val succeededOrIdentity: Int
                if (stateStep % 2 != 0) {
                    val xorIdentity = (notSucceeded and notIdentity) or (notSucceeded.inv() and identityHash)
                    val andIdentity = notSucceeded and identityHash
                    val orIdentity = (xorIdentity and andIdentity) or (xorIdentity xor andIdentity)
                    // (x or inv(x)) and inv(x) is inv(x). The same pattern recurs below.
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
                    // Twice the or minus the xor is a sum, so adjustedSum is maskedSum +
                    // scaledTerm.
                    adjustedSum = ((partXor or partCarry) shl 1) - (partCarry xor partXor)
                    succeededOrIdentity = (succeededNotIdentity.inv() and (notIdentityBits or succeededTerm)) or succeededNotIdentity
                }
                val notCombined = succeededOrIdentity.inv()
                val messageXorSucceededBits = messageAndSucceeded.inv() and (errorMessageHash or succeededTerm)
                val messageOrSucceededBits = (messageXorSucceededBits and messageAndSucceeded) or (messageXorSucceededBits xor messageAndSucceeded)
                // This is inv(m or succeededTerm).
                val notMessageOrSucceeded = (messageOrSucceededBits or messageOrSucceededBits.inv()) and messageOrSucceededBits.inv()
                val finalXor = (notMessageOrSucceeded.inv() and notCombined) or (notCombined.inv() and notMessageOrSucceeded)
                val finalAnd = notCombined and notMessageOrSucceeded
                // -(inv(y)) is y + 1, so finalTerm is 84·X + 1, where X is notCombined or
                // notMessageOrSucceeded.
                val finalTerm = -((-(-(84 * ((finalAnd and finalXor) or (finalXor xor finalAnd))))).inv())
                // -2 - inv(v) is v - 1, so scaledFirst is (adjustedSum + finalTerm - 1) · 31.
                val scaledFirst = (-2 - ((adjustedSum xor finalTerm) + ((finalTerm and adjustedSum) shl 1)).inv()) * 31
                val resultJsonTerm = -((-(-resultJsonHash)).inv())
                // resultJsonTerm is the hash plus 1, and the trailing -1 cancels it, so this is
                // (scaledFirst + resultJsonHash) · 31. For example, 10 and 4 give 434.
                val scaledSecond = (((scaledFirst or resultJsonTerm) shl 1) - (scaledFirst xor resultJsonTerm) - 1) * 31
                val notAuthTerm = -(-notAuthHash)
                val thirdXor = scaledSecond xor notAuthTerm
                val thirdCarry = ((notAuthTerm and scaledSecond) or thirdXor) shl 1
                val thirdNegated = -thirdXor
                // The carry and negation reduce to a plain sum, so thirdSum is scaledSecond +
                // notAuthHash. scaledThird multiplies it by 31 again.
                val thirdSum = ((thirdCarry or thirdNegated) shl 1) - (thirdCarry xor thirdNegated)
                val scaledThird = thirdSum * 31
                val uidStepAnd = mixState and 0x31
                // uidStep is mixState + 49. Its parity picks how listPart is formed, and both
                // paths read the process uid from android.os.Process.myUid.
                val uidStep = uidStepAnd + ((mixState xor 0x31) or uidStepAnd)
                opaqueState = uidStep % 128
                val uid: Int
                val listPart: Int
                if (uidStep % 2 != 0) {
                    uid = android.os.Process.myUid()
                    listPart = (165 / healthCheckErrorsHash) shr (thirdSum * -5053)
                } else {
                    uid = android.os.Process.myUid()
                    val scaledList = healthCheckErrorsHash * 165
                    val scaledThirdInverse = -(thirdSum * -5053).inv()
                    val listSum = (scaledList and scaledThirdInverse) + (scaledThirdInverse or scaledList)
                    // scaledThirdInverse is -5053·thirdSum + 1, and inv(x) + 2x is x - 1, so
                    // listPart is 165·hash - 5053·thirdSum.
                    listPart = listSum.inv() + (listSum shl 1)
                }
                val notUid = uid.inv()
                val uidAndThird = notUid and scaledThird
                val uidXorThird = (notUid or scaledThird) and uidAndThird.inv()
                // This is inv(uid) or scaledThird, so notUidOrThird is uid and inv(scaledThird).
                val uidOrThird = (uidXorThird and uidAndThird) or (uidXorThird xor uidAndThird)
                val lateState = opaqueState
                val lateAnd = lateState and 5
                // lateStep is opaqueState + 5. Its parity picks the branch below.
                val lateStep = lateAnd - (-(-((lateState xor 5) or lateAnd))).inv() - 1
                val lateCounter = lateStep % 128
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
                    // Both branches give notListOrThird = healthCheckErrorsHash and scaledThird.
                    notListOrThird = ((notListBits and notThirdBits) or (notListBits xor notThirdBits)).inv()
                } else {
                    val scaledOr = -(-(-328 * ((notUidOrThird and healthCheckErrorsHash) or (healthCheckErrorsHash xor notUidOrThird))))
                    // This sums listPart, scaledOr and 164 · (hash or uid), since twice the or
                    // minus the xor is addition.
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
                // maskOr is (hash and scaledThird) or (scaledThird and inv(uid)).
                val maskOr = (notListOrThird and notThirdOrUid) or (notListOrThird xor notThirdOrUid)
                val notUidBits = uid.inv()
                val listXorUid = (healthCheckErrorsHash.inv() and notUidBits) or (notUidBits.inv() and healthCheckErrorsHash)
                val listAndUid = notUidBits and healthCheckErrorsHash
                val listOrUid = (listAndUid and listXorUid) or (listXorUid xor listAndUid)
                // This is inv(scaledThird or listOrUid).
                val notAll = ((scaledThird and listOrUid) or ((scaledThird.inv() and listOrUid) or (listOrUid.inv() and scaledThird))).inv()
                val lastXor = (notAll.inv() and maskOr) or (maskOr.inv() and notAll)
                val lastAnd = notAll and maskOr
                val lastTerm = -(-(164 * ((lastAnd and lastXor) or (lastXor xor lastAnd))))
                val resultAnd = combinedList and lastTerm
                val resultOr = (lastTerm xor combinedList) or resultAnd
                // The and plus the or of two values is their sum, so result is combinedList +
                // lastTerm, where lastTerm is 164 · (notAll or maskOr).
                val result = (resultAnd and resultOr) + (resultOr or resultAnd)
                // finalStep is lateCounter + 81. An odd value throws ArithmeticException, and an
                // even one returns result.
                val finalStep = (lateCounter and 0x51) + (lateCounter or 0x51)
                opaqueState = finalStep % 128
                if (finalStep % 2 != 0) {
                    val failure = 63 / 0
                    return result
                }
                return result
            }
        }
    }
}
