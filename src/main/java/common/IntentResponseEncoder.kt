/*
 * Encodes an IntentSdkResponse as a JSON string with the caller's Json instance, picking the
 * serializer from the response's runtime type. Error responses are encoded with the
 * ErrorIntentSdkResponse serializer. Result responses are dispatched on the concrete class of
 * their result, and each branch asks the Json's serializers module for the serializer of
 * ResultIntentSdkResponse with that class as its type argument before encoding. Around those calls
 * most branches advance two shared counters, stepCounter and stateCounter, by a fixed amount kept
 * modulo 128, and in many branches the parity of a new sum decides whether the branch returns its
 * string or throws. The counters are plain vars on a singleton, so every call, from any thread,
 * reads and writes the same pair, and a branch's outcome depends on which branches ran before it.
 */
package common

import android.os.Process
import io.weldaria.softpos.intent_activity.response.IntentSdkResponse
import io.weldaria.softpos.intent_activity.response.intent_sdk_result.AuthEmailResult
import io.weldaria.softpos.intent_activity.response.intent_sdk_result.AuthJwtResult
import io.weldaria.softpos.intent_activity.response.intent_sdk_result.AuthMobileResult
import io.weldaria.softpos.intent_activity.response.intent_sdk_result.GetReconciliationResult
import io.weldaria.softpos.intent_activity.response.intent_sdk_result.GetTransactionResult
import io.weldaria.softpos.intent_activity.response.intent_sdk_result.LogoutResult
import io.weldaria.softpos.intent_activity.response.intent_sdk_result.PurchaseResult
import io.weldaria.softpos.intent_activity.response.intent_sdk_result.ReconcileResult
import io.weldaria.softpos.intent_activity.response.intent_sdk_result.ReconciliationsListIntentResult
import io.weldaria.softpos.intent_activity.response.intent_sdk_result.RefundResult
import io.weldaria.softpos.intent_activity.response.intent_sdk_result.ReversalResult
import io.weldaria.softpos.intent_activity.response.intent_sdk_result.TransactionBannerListIntentResult
import kotlin.NoWhenBranchMatchedException
import kotlin.reflect.typeOf
import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

/**
 * Singleton: the counters below are created once, when the object is first accessed, and keep
 * their values between serialize calls for as long as the process lives.
 */
object IntentResponseEncoder {

    // Rolling counters that drive the branch checks below.
    private var stepCounter = 1
    /**
     * Starts at 0. Every later assignment to it, and to stepCounter, stores a non-negative sum
     * modulo 128, so both stay within 0..127. Because 128 is even, a sum and its reduced value
     * always have the same parity.
     */
    private var stateCounter = 0
    /**
     * Read only by the init block below; serialize never touches it.
     */
    private var seedCounter = 1
    /**
     * Written only by the init block; no branch of serialize reads it.
     */
    private var seedState = 0

    /**
     * Runs once, when the object is initialized, before any serialize call on it can run.
     */
    init {
        val i = seedCounter
        val i1 = i and 0x71
        // (i xor 0x71) or (i and 0x71) equals i or 0x71, so i2 is twice (i or 0x71); with i = 1
        // that is 113 shifted left, giving 226.
        val i2 = ((i xor 0x71) or i1) shl 1
        // (i or 0x71) with the shared bits removed equals i xor 0x71, so i3 is its negation; with
        // i = 1 that is -112.
        val i3 = -((i or 0x71) and i1.inv())
        // 2*(a or b) minus (a xor b) equals a + b, so i4 is i2 + i3 = 226 - 112 = 114, which is
        // seedCounter + 0x71.
        val i4 = ((i2 or i3) shl 1) - (i3 xor i2)
        // 114 is below 128, so seedState ends up as 114 whenever seedCounter keeps its starting
        // value of 1.
        seedState = i4 % 128
        val i5 = i4 % 2
    }

    /**
     * Exposes serialize as a static method, so Java callers can call
     * IntentResponseEncoder.serialize(json, response) directly. The result is whatever the chosen
     * serializer writes with the given Json's settings.
     */
    @JvmStatic
    fun serialize(json: Json, response: IntentSdkResponse): String {
        val i = 2 % 2
        // A response that is neither of the two handled subtypes ends in
        // NoWhenBranchMatchedException instead of producing a string.
        return when (response) {
            is IntentSdkResponse.ErrorIntentSdkResponse -> {
                // encodeToString(strategy, value) is a StringFormat member and Json implements
                // StringFormat, so widening the type changes which declarations are visible, not
                // the encoder that runs.
                val json2: StringFormat = json
                // Looks the serializer up by full KType, so contextual or polymorphic
                // registrations in the module take part. If the module cannot supply a serializer
                // for the type, kotlinx.serialization throws a SerializationException.
                val serializer = json2.serializersModule.serializer(
                    typeOf<IntentSdkResponse.ErrorIntentSdkResponse>()
                )
                json2.encodeToString(serializer, response)
            }

            is IntentSdkResponse.ResultIntentSdkResponse<*> -> {
                // The `is ResultIntentSdkResponse<*>` check erases the type argument, so each
                // branch names the result class explicitly inside typeOf. That way the looked-up
                // serializer carries the right serializer for the result field. A result class
                // without a branch here throws NoWhenBranchMatchedException.
                when (val result = response.result) {
                    is AuthEmailResult.FailureAuthEmailResult -> {
                        val i1 = stateCounter
                        // 2*(a or b) minus (a xor b) equals a + b, so i2 is stateCounter + 0x51.
                        // From the starting stateCounter of 0 this gives 81.
                        val i2 = ((i1 or 0x51) shl 1) - (i1 xor 0x51)
                        stepCounter = i2 % 128
                        val json2: StringFormat = json
                        val serializersModule: SerializersModule
                        // An even sum takes the first branch, which divides by zero and throws
                        // ArithmeticException. 81 is odd, so the starting state goes to the else
                        // branch and keeps going.
                        if (i2 % 2 == 0) {
                            serializersModule = json2.serializersModule
                            30 / 0
                        } else {
                            serializersModule = json2.serializersModule
                        }
                        val serializer = serializersModule.serializer(
                            typeOf<IntentSdkResponse.ResultIntentSdkResponse<AuthEmailResult.FailureAuthEmailResult>>()
                        )
                        Runtime.getRuntime().totalMemory()
                        Process.myUid()
                        val s = json2.encodeToString(serializer, response)
                        // Adds 101 to the stepCounter just stored: from 81 this gives 182, so
                        // stateCounter becomes 54. Because 182 is even, the encoded string s is
                        // returned.
                        val i3 = stepCounter + 101
                        stateCounter = i3 % 128
                        if (i3 % 2 != 0) {
                            throw NullPointerException()
                        }
                        s
                    }

                    is AuthEmailResult.InterruptedAuthEmailResult -> {
                        // Adds 115 to stepCounter. From the starting value of 1 this gives 116,
                        // which is stored in stateCounter.
                        val i1 = stepCounter + 115
                        stateCounter = i1 % 128
                        val i2 = i1 % 2
                        val json2: StringFormat = json
                        val serializersModule = json2.serializersModule
                        val i3 = stateCounter
                        val i4 = (i3 and 0x2f.inv()) or (i3.inv() and 0x2f)
                        val i5 = (i3 and 0x2f) shl 1
                        // i4 is i3 xor 0x2f and i5 is twice their shared bits, and (x xor y) +
                        // 2*(x and y) equals x + y, so i6 is stateCounter + 47. From 116 this
                        // gives 163, leaving stepCounter at 35. No check here can throw.
                        val i6 = (i4 xor i5) + ((i5 and i4) shl 1)
                        stepCounter = i6 % 128
                        val i7 = i6 % 2
                        val serializer = serializersModule.serializer(
                            typeOf<IntentSdkResponse.ResultIntentSdkResponse<AuthEmailResult.InterruptedAuthEmailResult>>()
                        )
                        json2.encodeToString(serializer, response)
                    }

                    is AuthEmailResult.SuccessAuthEmailResult -> {
                        val json2: StringFormat = json
                        val serializer = json2.serializersModule.serializer(
                            typeOf<IntentSdkResponse.ResultIntentSdkResponse<AuthEmailResult.SuccessAuthEmailResult>>()
                        )
                        val s = json2.encodeToString(serializer, response)
                        val i1 = stepCounter
                        val i2 = (i1 or 0x2f) shl 1
                        val i3 = -((i1.inv() and 0x2f) or (i1 and 0x2f.inv()))
                        // i2 is twice (stepCounter or 0x2f) and i3 is minus (stepCounter xor
                        // 0x2f), so their sum is stepCounter + 47. From 1 this gives 48. The
                        // counter update happens after encoding, and the branch returns s with
                        // either parity.
                        val i4 = (i2 xor i3) + ((i3 and i2) shl 1)
                        stateCounter = i4 % 128
                        val i5 = i4 % 2
                        s
                    }

                    is AuthJwtResult.FailureAuthJwtResult -> {
                        // Adds 119 to stateCounter. From 0 this gives 119, which is odd, so the
                        // branch continues; an even sum throws NullPointerException before any
                        // encoding.
                        val i1 = stateCounter + 119
                        stepCounter = i1 % 128
                        if (i1 % 2 == 0) {
                            json.serializersModule
                            throw NullPointerException()
                        }
                        val json2: StringFormat = json
                        val serializersModule = json2.serializersModule
                        val i2 = stepCounter
                        val i3 = i2 and 0x71
                        val i4 = -(-((i2 xor 0x71) or i3))
                        // i3 is a subset of i4, which is stepCounter or 0x71, so the expression
                        // reduces to i4 + i3, that is stepCounter + 113. From 119 this gives 232,
                        // leaving stateCounter at 104.
                        val i5 = ((i3 or i4) shl 1) - (i4 xor i3)
                        stateCounter = i5 % 128
                        val serializer = serializersModule.serializer(
                            typeOf<IntentSdkResponse.ResultIntentSdkResponse<AuthJwtResult.FailureAuthJwtResult>>()
                        )
                        // An odd sum divides by zero, which throws ArithmeticException. 232 is
                        // even, so the response is encoded and returned.
                        if (i5 % 2 != 0) {
                            52 / 0
                        }
                        json2.encodeToString(serializer, response)
                    }

                    is AuthJwtResult.InterruptedAuthJwtResult -> {
                        val i1 = stepCounter
                        val i2 = i1 and 0x5f
                        val i3 = -(-((i1 xor 0x5f) or i2))
                        // i3 is stepCounter or 0x5f and i2 is stepCounter and 0x5f, and their sum
                        // equals stepCounter + 95.
                        val i4 = (i2 and i3) + (i3 or i2)
                        stateCounter = i4 % 128
                        val i5 = i4 % 2
                        val json2: StringFormat = json
                        val serializer = json2.serializersModule.serializer(
                            typeOf<IntentSdkResponse.ResultIntentSdkResponse<AuthJwtResult.InterruptedAuthJwtResult>>()
                        )
                        // Adds 119 to stepCounter and overwrites the stateCounter stored just
                        // above. From 1 this gives 120, which is even, so the response is encoded.
                        // An odd sum would divide by zero first.
                        val i6 = stepCounter + 119
                        stateCounter = i6 % 128
                        if (i6 % 2 != 0) {
                            87 / 0
                        }
                        json2.encodeToString(serializer, response)
                    }

                    is AuthJwtResult.SuccessAuthJwtResult -> {
                        // Needs no counter update and no parity check: it always looks up the
                        // serializer and encodes.
                        val json2: StringFormat = json
                        val serializer = json2.serializersModule.serializer(
                            typeOf<IntentSdkResponse.ResultIntentSdkResponse<AuthJwtResult.SuccessAuthJwtResult>>()
                        )
                        json2.encodeToString(serializer, response)
                    }

                    is AuthMobileResult.FailureAuthMobileResult -> {
                        val json2: StringFormat = json
                        val serializersModule = json2.serializersModule
                        val i1 = stateCounter
                        val i2 = (i1 and 0xd.inv()) or (i1.inv() and 0xd)
                        val i3 = -(-((i1 and 0xd) shl 1))
                        // i2 is stateCounter xor 0xd and i3 is twice the shared bits, so i4 is
                        // stateCounter + 13. From 0 this gives 13, which is stored in stepCounter.
                        val i4 = (i2 xor i3) + ((i3 and i2) shl 1)
                        stepCounter = i4 % 128
                        val i5 = i4 % 2
                        val serializer = serializersModule.serializer(
                            typeOf<IntentSdkResponse.ResultIntentSdkResponse<AuthMobileResult.FailureAuthMobileResult>>()
                        )
                        val s = json2.encodeToString(serializer, response)
                        val i6 = stepCounter
                        val i7 = i6 and 0x2f
                        // (x and 0x2f) + (x or 0x2f) equals x + 47, so from stepCounter 13 this
                        // gives 60. That is even, so the division by zero below is skipped.
                        val i8 = i7 + ((i6 xor 0x2f) or i7)
                        stateCounter = i8 % 128
                        if (i8 % 2 != 0) {
                            1 / 0
                        }
                        // Reuses the stepCounter read above, so stateCounter is overwritten with
                        // stepCounter + 37: from 13 that is 50. The string s was encoded before
                        // both updates.
                        val i9 = ((i6 or 0x25) shl 1) - (i6 xor 0x25)
                        stateCounter = i9 % 128
                        val i10 = i9 % 2
                        s
                    }

                    is AuthMobileResult.InterruptedAuthMobileResult -> {
                        val i1 = stepCounter
                        val i2 = i1 and 0x4d
                        // The double negation inside the inverse leaves 2*(x and 0x4d), and minus
                        // its inverse minus 1 adds it back unchanged, so i3 is (x xor 0x4d) + 2*(x
                        // and 0x4d) = stepCounter + 77. From 1 this gives 78.
                        val i3 = ((i1 or 0x4d) and i2.inv()) - (-(-(i2 shl 1))).inv() - 1
                        stateCounter = i3 % 128
                        val json2: StringFormat = json
                        val serializersModule: SerializersModule
                        // An odd sum divides by zero. 78 is even, so the else branch fetches the
                        // module and the response is encoded.
                        if (i3 % 2 != 0) {
                            serializersModule = json2.serializersModule
                            75 / 0
                        } else {
                            serializersModule = json2.serializersModule
                        }
                        val serializer = serializersModule.serializer(
                            typeOf<IntentSdkResponse.ResultIntentSdkResponse<AuthMobileResult.InterruptedAuthMobileResult>>()
                        )
                        json2.encodeToString(serializer, response)
                    }

                    is AuthMobileResult.SuccessAuthMobileResult -> {
                        val i1 = stateCounter
                        val i2 = i1 and 0x73
                        // (x xor 0x73) + 2*(x and 0x73) equals x + 115, so from stateCounter 0
                        // stepCounter becomes 115. No check here can throw.
                        val i3 = ((i1 or 0x73) and i2.inv()) + (i2 shl 1)
                        stepCounter = i3 % 128
                        val i4 = i3 % 2
                        val json2: StringFormat = json
                        val serializer = json2.serializersModule.serializer(
                            typeOf<IntentSdkResponse.ResultIntentSdkResponse<AuthMobileResult.SuccessAuthMobileResult>>()
                        )
                        json2.encodeToString(serializer, response)
                    }

                    is LogoutResult.FailureLogoutResult -> {
                        val json2: StringFormat = json
                        // The serializer is looked up before the parity check, so a missing
                        // serializer surfaces as a SerializationException even when the check
                        // would throw.
                        val serializer = json2.serializersModule.serializer(
                            typeOf<IntentSdkResponse.ResultIntentSdkResponse<LogoutResult.FailureLogoutResult>>()
                        )
                        val i1 = stateCounter
                        val i2 = i1 xor 0x29
                        val i3 = (i1 and 0x29) shl 1
                        // i2 + i3 written as 2*(a or b) minus (a xor b), giving stateCounter + 41.
                        // From 0 this is 41, which is odd, so encoding proceeds; an even sum
                        // throws NullPointerException.
                        val i4 = ((i2 or i3) shl 1) - (i3 xor i2)
                        stepCounter = i4 % 128
                        if (i4 % 2 == 0) {
                            throw NullPointerException()
                        }
                        json2.encodeToString(serializer, response)
                    }

                    is LogoutResult.SuccessLogoutResult -> {
                        Process.myTid()
                        Process.getStartUptimeMillis()
                        val json2: StringFormat = json
                        val serializersModule = json2.serializersModule
                        val i1 = stepCounter
                        val i2 = i1 and 5
                        // 2*((x xor 5) or (x and 5)) is 2*(x or 5), and (x or 5) without the
                        // shared bits is x xor 5, so i3 is stepCounter + 5. From 1, stateCounter
                        // becomes 6.
                        val i3 = (((i1 xor 5) or i2) shl 1) - ((i1 or 5) and i2.inv())
                        stateCounter = i3 % 128
                        val i4 = i3 % 2
                        val serializer = serializersModule.serializer(
                            typeOf<IntentSdkResponse.ResultIntentSdkResponse<LogoutResult.SuccessLogoutResult>>()
                        )
                        val s = json2.encodeToString(serializer, response)
                        // Adds 87 to the new stateCounter: from 6, stepCounter becomes 93. The
                        // parity is computed but no branch depends on it, so s is returned.
                        val i5 = stateCounter + 87
                        stepCounter = i5 % 128
                        val i6 = i5 % 2
                        s
                    }

                    is PurchaseResult.ApprovedPurchaseResult -> {
                        val json2: StringFormat = json
                        val serializersModule = json2.serializersModule
                        val i1 = stateCounter
                        val i2 = i1 xor 0x35
                        val i3 = (i1 and 0x35) shl 1
                        // (a and b) + (a or b) equals a + b, and here a + b is stateCounter +
                        // 0x35. From 0, stepCounter becomes 53.
                        val i4 = (i2 and i3) + (i3 or i2)
                        stepCounter = i4 % 128
                        val serializer = serializersModule.serializer(
                            typeOf<IntentSdkResponse.ResultIntentSdkResponse<PurchaseResult.ApprovedPurchaseResult>>()
                        )
                        // An even sum divides by zero after the serializer is built. 53 is odd, so
                        // the response is encoded.
                        if (i4 % 2 == 0) {
                            38 / 0
                        }
                        json2.encodeToString(serializer, response)
                    }

                    is PurchaseResult.CancelledPurchaseResult -> {
                        val json2: StringFormat = json
                        val serializer = json2.serializersModule.serializer(
                            typeOf<IntentSdkResponse.ResultIntentSdkResponse<PurchaseResult.CancelledPurchaseResult>>()
                        )
                        val s = json2.encodeToString(serializer, response)
                        val i3 = stateCounter
                        // Equals stateCounter + 29, from 0 giving 29. This value is stored and
                        // then replaced by the second update below.
                        val i4 = ((i3 or 0x1d) shl 1) - ((i3 and 0x1d.inv()) or (i3.inv() and 0x1d))
                        stepCounter = i4 % 128
                        val i5 = i4 % 2
                        val i1 = i3 and 0x24
                        val i2 = i3 or 0x24
                        val i6 = i1 + i2
                        // i6 is stateCounter + 36 and inv(i6) + 2*i6 equals i6 - 1, so stepCounter
                        // ends as stateCounter + 35: 35 from a stateCounter of 0.
                        val i7 = i6.inv() + (i6 shl 1)
                        stepCounter = i7 % 128
                        val i8 = i7 % 2
                        s
                    }

                    is PurchaseResult.DeclinedPurchaseResult -> {
                        val json2: StringFormat = json
                        val serializer = json2.serializersModule.serializer(
                            typeOf<IntentSdkResponse.ResultIntentSdkResponse<PurchaseResult.DeclinedPurchaseResult>>()
                        )
                        val i3 = stepCounter
                        val i4 = i3 and 0x27
                        val i5 = (i3 or 0x27) and i4.inv()
                        val i6 = -(-(i4 shl 1))
                        // i5 is stepCounter xor 0x27 and i6 is twice their shared bits, so i7 is
                        // stepCounter + 39. From 1 this gives 40.
                        val i7 = (i5 xor i6) + ((i5 and i6) shl 1)
                        stateCounter = i7 % 128
                        // On an odd sum the response is encoded, the string is discarded and a
                        // NullPointerException is thrown. 40 is even, so encoding happens once and
                        // its result is returned.
                        if (i7 % 2 != 0) {
                            json2.encodeToString(serializer, response)
                            throw NullPointerException()
                        }
                        json2.encodeToString(serializer, response)
                    }

                    is PurchaseResult.RejectionPurchaseResult -> {
                        val json2: StringFormat = json
                        val serializer = json2.serializersModule.serializer(
                            typeOf<IntentSdkResponse.ResultIntentSdkResponse<PurchaseResult.RejectionPurchaseResult>>()
                        )
                        val i3 = stepCounter
                        val i4 = i3 and 0x65
                        val i5 = -(-((i3 xor 0x65) or i4))
                        // i5 is stepCounter or 0x65 and i4 their shared bits, so i6 is stepCounter
                        // + 101. From 1, stateCounter is first set to 102.
                        val i6 = (i4 xor i5) + ((i5 and i4) shl 1)
                        stateCounter = i6 % 128
                        val i7 = i6 % 2
                        val s = json2.encodeToString(serializer, response)
                        val i8 = stepCounter
                        val i9 = i8 xor 7
                        val i10 = (i8 and 7) shl 1
                        // Overwrites stateCounter with stepCounter + 7, from 1 giving 8. Neither
                        // parity changes the result, so s is returned.
                        val i11 = ((i9 or i10) shl 1) - (i10 xor i9)
                        stateCounter = i11 % 128
                        val i12 = i11 % 2
                        s
                    }

                    is ReconcileResult.FailureReconcileResult -> {
                        val json2: StringFormat = json
                        val serializer = json2.serializersModule.serializer(
                            typeOf<IntentSdkResponse.ResultIntentSdkResponse<ReconcileResult.FailureReconcileResult>>()
                        )
                        val s = json2.encodeToString(serializer, response)
                        // Runs after encoding: stepCounter + 57, from 1 giving 58, which is even,
                        // so s is returned. An odd sum throws NullPointerException after the work
                        // is done.
                        val i3 = stepCounter + 57
                        stateCounter = i3 % 128
                        if (i3 % 2 != 0) {
                            throw NullPointerException()
                        }
                        s
                    }

                    is ReconcileResult.SuccessReconcileResult -> {
                        val json2: StringFormat = json
                        val serializer = json2.serializersModule.serializer(
                            typeOf<IntentSdkResponse.ResultIntentSdkResponse<ReconcileResult.SuccessReconcileResult>>()
                        )
                        val s = json2.encodeToString(serializer, response)
                        val i3 = stateCounter
                        val i1 = i3 xor 0x62
                        val i2 = (i3 and 0x62) shl 1
                        val i4 = i1 + i2
                        // i4 is stateCounter + 0x62 and inv(i4) + 2*i4 equals i4 - 1, so
                        // stepCounter becomes stateCounter + 97: 97 from 0. The branch always
                        // returns s.
                        val i5 = i4.inv() + (i4 shl 1)
                        stepCounter = i5 % 128
                        val i6 = i5 % 2
                        s
                    }

                    is RefundResult.ApprovedRefundResult -> {
                        val json2: StringFormat = json
                        val serializersModule = json2.serializersModule
                        val i3 = stepCounter
                        val i4 = i3 and 0x13
                        // (x and 0x13) + (x or 0x13) equals x + 19. From stepCounter 1 this gives
                        // 20, which is even, so the serializer is built once on the main path. An
                        // odd sum builds it and throws.
                        val i5 = i4 + ((i3 xor 0x13) or i4)
                        stateCounter = i5 % 128
                        if (i5 % 2 != 0) {
                            serializersModule.serializer(
                                typeOf<IntentSdkResponse.ResultIntentSdkResponse<RefundResult.ApprovedRefundResult>>()
                            )
                            throw NullPointerException()
                        }
                        val serializer = serializersModule.serializer(
                            typeOf<IntentSdkResponse.ResultIntentSdkResponse<RefundResult.ApprovedRefundResult>>()
                        )
                        val i6 = stateCounter
                        val i7 = i6 and 0x77
                        val i8 = i6 or 0x77
                        // The sum of the shared and combined bits with 0x77 equals stateCounter +
                        // 119. From 20 this gives 139, so stepCounter becomes 11. 139 is odd, so
                        // no exception is thrown.
                        val i9 = ((i7 or i8) shl 1) - (i8 xor i7)
                        stepCounter = i9 % 128
                        if (i9 % 2 == 0) {
                            throw NullPointerException()
                        }
                        val s = json2.encodeToString(serializer, response)
                        val i10 = stateCounter
                        val i11 = i10 and 5
                        // Runs after encoding: stateCounter + 5, giving 25 from 20. Its parity is
                        // not checked.
                        val i12 = i11 + ((i10 xor 5) or i11)
                        stepCounter = i12 % 128
                        val i13 = i12 % 2
                        s
                    }

                    is RefundResult.CancelledRefundResult -> {
                        val i3 = stateCounter
                        val i4 = i3 xor 0x5f
                        val i5 = ((i3 and 0x5f) or i4) shl 1
                        val i6 = -i4
                        // i5 is twice (x or 0x5f) and i6 is minus (x xor 0x5f), so i7 is
                        // stateCounter + 95. From 0 this gives 95, which is odd, so encoding
                        // proceeds; an even sum throws NullPointerException without encoding.
                        val i7 = ((i5 or i6) shl 1) - (i5 xor i6)
                        stepCounter = i7 % 128
                        if (i7 % 2 == 0) {
                            json.serializersModule
                            throw NullPointerException()
                        }
                        val json2: StringFormat = json
                        val serializer = json2.serializersModule.serializer(
                            typeOf<IntentSdkResponse.ResultIntentSdkResponse<RefundResult.CancelledRefundResult>>()
                        )
                        json2.encodeToString(serializer, response)
                    }

                    is RefundResult.DeclinedRefundResult -> {
                        val json2: StringFormat = json
                        val serializersModule = json2.serializersModule
                        val i3 = stepCounter
                        val i4 = i3 xor 0x1f
                        // Minus inv(-i4) minus 1 equals minus i4, so i5 is 2*(x or 0x1f) - (x xor
                        // 0x1f) = stepCounter + 31. From 1, stateCounter is briefly 32.
                        val i5 = (((i3 and 0x1f) or i4) shl 1) - (-i4).inv() - 1
                        stateCounter = i5 % 128
                        val i6 = i5 % 2
                        val serializer = serializersModule.serializer(
                            typeOf<IntentSdkResponse.ResultIntentSdkResponse<RefundResult.DeclinedRefundResult>>()
                        )
                        val i7 = stepCounter
                        // By the same identity, i8 is (x xor 0x51) + 2*(x and 0x51) = stepCounter
                        // + 81. From 1 this gives 82, which is even, so the response is encoded a
                        // single time.
                        val i8 = ((i7 and 0x51.inv()) or (i7.inv() and 0x51)) - ((i7 and 0x51) shl 1).inv() - 1
                        stateCounter = i8 % 128
                        if (i8 % 2 != 0) {
                            json2.encodeToString(serializer, response)
                            throw NullPointerException()
                        }
                        json2.encodeToString(serializer, response)
                    }

                    is RefundResult.RejectionRefundResult -> {
                        val json2: StringFormat = json
                        val serializersModule = json2.serializersModule
                        val i3 = stateCounter
                        val i4 = (i3 and 0x15.inv()) or (i3.inv() and 0x15)
                        val i5 = (i3 and 0x15) shl 1
                        // i4 + i5 is stateCounter xor 0x15 plus twice the shared bits, so i6 is
                        // stateCounter + 21: 21 from 0. The KType is built once and reused by both
                        // serializer calls below.
                        val i6 = ((i4 or i5) shl 1) - (i5 xor i4)
                        stepCounter = i6 % 128
                        val i7 = i6 % 2
                        val type = typeOf<IntentSdkResponse.ResultIntentSdkResponse<RefundResult.RejectionRefundResult>>()
                        val i8 = stepCounter
                        val i9 = (i8 and 0x26) + (0x26 or i8)
                        // i9 is stepCounter + 38 and inv(i9) + 2*i9 is i9 - 1, so i10 is
                        // stepCounter + 37. From 21 this gives 58, which is even, so encoding
                        // proceeds.
                        val i10 = i9.inv() + (i9 shl 1)
                        stateCounter = i10 % 128
                        if (i10 % 2 != 0) {
                            serializersModule.serializer(type)
                            throw NullPointerException()
                        }
                        val serializer = serializersModule.serializer(type)
                        json2.encodeToString(serializer, response)
                    }

                    is ReversalResult.FailureReversalResult -> {
                        // -2 minus inv(y) equals y - 1, so i3 is stepCounter + 21. From 1,
                        // stateCounter becomes 22.
                        val i3 = -2 - (stepCounter + 22).inv()
                        stateCounter = i3 % 128
                        val i4 = i3 % 2
                        val json2: StringFormat = json
                        val serializersModule = json2.serializersModule
                        val type = typeOf<IntentSdkResponse.ResultIntentSdkResponse<ReversalResult.FailureReversalResult>>()
                        val i5 = stateCounter
                        val i6 = (i5 and 0x2b.inv()) or (i5.inv() and 0x2b)
                        val i7 = (i5 and 0x2b) shl 1
                        // Adds 0x2b to stateCounter: from 22 this gives 65 for stepCounter. This
                        // branch has no throwing path of its own.
                        val i8 = ((i6 or i7) shl 1) - (i7 xor i6)
                        stepCounter = i8 % 128
                        val i9 = i8 % 2
                        val serializer = serializersModule.serializer(type)
                        json2.encodeToString(serializer, response)
                    }

                    is ReversalResult.SuccessReversalResult -> {
                        val i3 = stateCounter
                        val i4 = ((i3 xor 0x1d) or (i3 and 0x1d)) shl 1
                        val i5 = -((i3.inv() and 0x1d) or (i3 and 0x1d.inv()))
                        // i4 is twice (x or 0x1d) and i5 is minus (x xor 0x1d), so i6 is
                        // stateCounter + 29. From 0 this gives 29, which is odd, so the first
                        // check passes.
                        val i6 = ((i4 or i5) shl 1) - (i5 xor i4)
                        stepCounter = i6 % 128
                        if (i6 % 2 == 0) {
                            json.serializersModule
                            throw NullPointerException()
                        }
                        val json2: StringFormat = json
                        val serializersModule = json2.serializersModule
                        val i7 = stateCounter
                        // (x and 0x1a) + (x or 0x1a) - 1 equals x + 25. From stateCounter 0 this
                        // gives 25, which is odd, so the serializer is built once on the main
                        // path.
                        val i8 = (i7 and 0x1a) + (i7 or 0x1a) - 1
                        stepCounter = i8 % 128
                        if (i8 % 2 == 0) {
                            serializersModule.serializer(
                                typeOf<IntentSdkResponse.ResultIntentSdkResponse<ReversalResult.SuccessReversalResult>>()
                            )
                            throw NullPointerException()
                        }
                        val serializer = serializersModule.serializer(
                            typeOf<IntentSdkResponse.ResultIntentSdkResponse<ReversalResult.SuccessReversalResult>>()
                        )
                        val i9 = stepCounter
                        val i10 = i9 xor 0x25
                        // Minus inv(-i10) minus 1 is minus i10, so i11 is stepCounter + 37. From
                        // 25 this gives 62, which is even, so a single encoding is returned; an
                        // odd sum encodes and then throws.
                        val i11 = (((i9 and 0x25) or i10) shl 1) - (-i10).inv() - 1
                        stateCounter = i11 % 128
                        if (i11 % 2 != 0) {
                            json2.encodeToString(serializer, response)
                            throw NullPointerException()
                        }
                        json2.encodeToString(serializer, response)
                    }

                    is GetReconciliationResult -> {
                        // Adds 99 to stateCounter. From 0 this gives 99, which is odd, so the
                        // branch goes on; an even sum throws before any lookup.
                        val i3 = stateCounter + 99
                        stepCounter = i3 % 128
                        if (i3 % 2 == 0) {
                            json.serializersModule
                            throw NullPointerException()
                        }
                        val json2: StringFormat = json
                        val serializer = json2.serializersModule.serializer(
                            typeOf<IntentSdkResponse.ResultIntentSdkResponse<GetReconciliationResult>>()
                        )
                        val i4 = stepCounter
                        // (x xor 0x5f) + 2*(x and 0x5f) equals x + 95, so from stepCounter 99 this
                        // gives 194 and stateCounter becomes 66.
                        val i5 = ((i4 and 0x5f.inv()) or (i4.inv() and 0x5f)) + ((i4 and 0x5f) shl 1)
                        stateCounter = i5 % 128
                        val i6 = i5 % 2
                        val s = json2.encodeToString(serializer, response)
                        // Mixes the current thread count from Thread.activeCount into i23 through
                        // bitwise operations and multiplications by fixed constants. Int
                        // arithmetic wraps on overflow, so the result depends on the count at call
                        // time.
                        val activeCount = Thread.activeCount()
                        val i7 = activeCount.inv()
                        val i8 = (0x7580b645 and activeCount) or ((0x7580b645 and i7) or (activeCount and 0x8a7f49ba.toInt()))
                        val i9 = (i8 or i8.inv()) and i8.inv()
                        val i10 = (i9.inv() and 0x8034083a.toInt()) or (0x7fcbf7c5 and i9)
                        val i11 = i9 and 0x8034083a.toInt()
                        val i12 = ((i11 and i10) or (i10 xor i11)) * 104
                        val i13 = (0x9e443178.toInt() xor i12) + ((i12 and 0x9e443178.toInt()) shl 1)
                        val i14 = (i7 or activeCount) and activeCount.inv()
                        val i15 = (i14 and 0xa0b43e7e.toInt()) or (i14 xor 0xa0b43e7e.toInt())
                        val i16 = ((i15 and 0x8a7f49ba.toInt()) or (i15 xor 0x8a7f49ba.toInt())).inv() * -104
                        val i17 = ((i13 xor i16) or (i13 and i16)) shl 1
                        val i18 = -((i16 and i13.inv()) or (i16.inv() and i13))
                        val i19 = (i17 and i18) + (i18 or i17)
                        val i20 = 0xa0b43e7e.toInt() and activeCount
                        val i21 = (activeCount or 0xa0b43e7e.toInt()) and i20.inv()
                        val i22 = -(((i21 and i20) or (i21 xor i20)) * 104).inv()
                        val i23 = (i19 and i22) + (i22 or i19) - 1
                        // Long.toInt keeps only the low 32 bits of the runtime's maximum memory.
                        // That value is mixed with fixed constants into a second value, which i23
                        // is compared against below.
                        val i24 = Runtime.getRuntime().maxMemory().toInt()
                        val i25 = ((0xb0781e3f.toInt() xor i24) or (0xb0781e3f.toInt() and i24)).inv()
                        val i26 = (i25 and 0x4b8681c0) or (0x4b8681c0 xor i25)
                        val i27 = 0xa4797c10.toInt() or i24
                        val i28 = (i27 or i27.inv()) and i27.inv()
                        val i29 = i26 and i28
                        val i30 = (i26 or i28) and i29.inv()
                        val i31 = -(-(((i30 and i29) or (i30 xor i29)) * -880))
                        val i32 = ((0xac8bef3f.toInt() or i31) shl 1) - (i31 xor 0xac8bef3f.toInt())
                        val i33 = i24.inv()
                        val i34 = (i33.inv() and 0xb0781e3f.toInt()) or (0x4f87e1c0 and i33)
                        val i35 = i33 and 0xb0781e3f.toInt()
                        val i36 = ((i35 and i34) or (i34 xor i35)).inv()
                        val i37 = (i36.inv() and 0x5b8683ef) or (0xa4797c10.toInt() and i36)
                        val i38 = i36 and 0x5b8683ef
                        val i39 = (i38 and i37) or (i37 xor i38)
                        val i40 = 0x4f87e1c0 xor i24
                        val i41 = 0x4f87e1c0 and i24
                        val i42 = (i40 and i41) or (i40 xor i41)
                        val i43 = (i42 or i42.inv()) and i42.inv()
                        val i44 = i39 and i43
                        val i45 = (i39 or i43) and i44.inv()
                        val i46 = i32 - (((i45 and i44) or (i45 xor i44)) * -880).inv() - 1
                        val i47 = (i24 and 0xb0781e3f.toInt()) or (0x4f87e1c0 and i24.inv())
                        val i48 = -(-(((i47 and i41) or (i47 xor i41)).inv() * 880))
                        val i49 = i46 and i48
                        // If the thread-derived value is not greater than the memory-derived one,
                        // the branch divides by zero and throws instead of returning the already
                        // encoded s.
                        if (i23 <= i49 - (-(-((i48 xor i46) or i49))).inv() - 1) {
                            35 / 0
                        }
                        s
                    }

                    is GetTransactionResult -> {
                        val json2: StringFormat = json
                        val serializersModule = json2.serializersModule
                        val i3 = stepCounter
                        // (x and 6) + (x or 6) - 1 equals x + 5. From stepCounter 1 this gives 6,
                        // which is even, so the serializer is built once and used; an odd sum
                        // builds it and throws.
                        val i4 = (i3 and 6) + (i3 or 6) - 1
                        stateCounter = i4 % 128
                        if (i4 % 2 != 0) {
                            serializersModule.serializer(
                                typeOf<IntentSdkResponse.ResultIntentSdkResponse<GetTransactionResult>>()
                            )
                            throw NullPointerException()
                        }
                        val serializer = serializersModule.serializer(
                            typeOf<IntentSdkResponse.ResultIntentSdkResponse<GetTransactionResult>>()
                        )
                        json2.encodeToString(serializer, response)
                    }

                    is TransactionBannerListIntentResult.SuccessResult -> {
                        val json2: StringFormat = json
                        val serializersModule = json2.serializersModule
                        val i3 = stepCounter
                        val i4 = (i3 and 0xa) + (i3 or 0xa)
                        // i4 is stepCounter + 10 and inv(i4) + 2*i4 equals i4 - 1, so stateCounter
                        // becomes stepCounter + 9: 10 from 1, which is even, so the division is
                        // skipped.
                        val i5 = i4.inv() + (i4 shl 1)
                        stateCounter = i5 % 128
                        val serializer = serializersModule.serializer(
                            typeOf<IntentSdkResponse.ResultIntentSdkResponse<TransactionBannerListIntentResult.SuccessResult>>()
                        )
                        if (i5 % 2 != 0) {
                            39 / 0
                        }
                        val s = json2.encodeToString(serializer, response)
                        val i6 = stepCounter
                        // Adds 0x79 to stepCounter after encoding. From 1 this gives 122, which is
                        // even, so s is returned; an odd sum throws NullPointerException.
                        val i7 = ((i6 or 0x79) shl 1) - (i6 xor 0x79)
                        stateCounter = i7 % 128
                        if (i7 % 2 != 0) {
                            throw NullPointerException()
                        }
                        s
                    }

                    is TransactionBannerListIntentResult.FailureResult -> {
                        // Adds 23 to stateCounter. From 0 this gives 23, which is odd, so the
                        // lookup and encoding run; an even sum throws first.
                        val i3 = stateCounter + 23
                        stepCounter = i3 % 128
                        if (i3 % 2 == 0) {
                            json.serializersModule
                            throw NullPointerException()
                        }
                        val json2: StringFormat = json
                        val serializer = json2.serializersModule.serializer(
                            typeOf<IntentSdkResponse.ResultIntentSdkResponse<TransactionBannerListIntentResult.FailureResult>>()
                        )
                        val s = json2.encodeToString(serializer, response)
                        val i4 = stepCounter
                        val i5 = i4 and 0x71
                        val i6 = -(-((i4 xor 0x71) or i5))
                        // i6 is stepCounter or 0x71 and i5 their shared bits, so the result is
                        // stepCounter + 113. From 23 this gives 136, and stateCounter becomes 8.
                        val i7 = ((i5 or i6) shl 1) - (i6 xor i5)
                        stateCounter = i7 % 128
                        val i8 = i7 % 2
                        s
                    }

                    is ReconciliationsListIntentResult.SuccessResult -> {
                        val json2: StringFormat = json
                        val serializer = json2.serializersModule.serializer(
                            typeOf<IntentSdkResponse.ResultIntentSdkResponse<ReconciliationsListIntentResult.SuccessResult>>()
                        )
                        val s = json2.encodeToString(serializer, response)
                        val i3 = stateCounter
                        // Equals stateCounter + 51, from 0 giving 51. Both parities lead to
                        // returning s, since the even branch only computes 2 / 2.
                        val i4 = ((i3 or 0x33) shl 1) - (i3 xor 0x33)
                        stepCounter = i4 % 128
                        if (i4 % 2 == 0) {
                            2 / 2
                        }
                        s
                    }

                    is ReconciliationsListIntentResult.FailureResult -> {
                        val json2: StringFormat = json
                        val serializer = json2.serializersModule.serializer(
                            typeOf<IntentSdkResponse.ResultIntentSdkResponse<ReconciliationsListIntentResult.FailureResult>>()
                        )
                        val i3 = stepCounter
                        val i4 = (i3 or 0x1d) shl 1
                        val i5 = -(i3 xor 0x1d)
                        // i4 is twice (x or 0x1d) and i5 is minus (x xor 0x1d), and (a and b) + (a
                        // or b) equals a + b, so i6 is stepCounter + 29. From 1 this gives 30,
                        // which is even.
                        val i6 = (i4 and i5) + (i5 or i4)
                        stateCounter = i6 % 128
                        // On an odd sum the response is encoded and then a division by zero throws
                        // ArithmeticException, so no string is returned.
                        if (i6 % 2 != 0) {
                            json2.encodeToString(serializer, response)
                            79 / 0
                        }
                        json2.encodeToString(serializer, response)
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
