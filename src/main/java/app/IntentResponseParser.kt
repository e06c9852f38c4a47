/*
 * Converts result Bundles into IntentSdkResponse values, with one public parse method per
 * operation, so callers get a typed success, failure or error instead of raw keys. Each parser
 * tests flags in a fixed precedence, usually the success flag, then operation-specific flags such
 * as invalidArgs or invalidAdminPin, then serverMessage, notAuth and healthCheckErrors, and
 * finally a fallback. Payloads arrive as URL-encoded JSON strings, and private helpers decode them
 * with kotlinx.serialization, turning any failure into null. The three auth parsers get their
 * payload key from decode, which rebuilds a string from the shared read-only encodedChars table
 * through reflective calls resolved via MethodRegistry. The object keeps no mutable state, because
 * decode works on fresh local arrays on each call.
 */
package app

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import io.weldaria.softpos.core.data.dto.Reconciliation
import io.weldaria.softpos.core.data.dto.ReconciliationList
import io.weldaria.softpos.core.data.dto.TransactionBannerList
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import io.weldaria.softpos.intent_activity.response.IntentSdkError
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
import java.lang.reflect.Method
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object IntentResponseParser {

    // Encoded source characters for strings built by decode().
    private val encodedChars: CharArray? = charArrayOf(
        '\uceaf', '\ucefb', '\ucef2', '\ucef8', '\ucefc', '\ucef3', '\ucef1',
        '\ucef3', '\uceee', '\ucef1', '\ucec1', '\ucefd', '\ucef6', '\ucef5', '\ucef6', '\ucef0'
    )

    /**
     * Precedence is isSucceed, invalidAdminPin, serverMessage, notAuth, healthCheckErrors, then a
     * generic "unexpected" error. Unlike most parsers here, it has no invalidArgs check. A failed
     * reconcile with both invalidAdminPin and a serverMessage therefore reports only the admin-pin
     * error.
     */
    fun parseReconcile(bundle: Bundle): IntentSdkResponse {
        val isSucceed = bundle.getBoolean("isSucceed", false)
        // The reconciliation is parsed before the flag is checked but is used only on success. It
        // may be null if receiptJson is absent or malformed, and SuccessReconcileResult then
        // carries null.
        val reconciliation = parseReconciliation(bundle)

        return if (isSucceed) {
            IntentSdkResponse.ResultIntentSdkResponse(
                ReconcileResult.SuccessReconcileResult(reconciliation)
            )
        } else {
            if (bundle.getBoolean("invalidAdminPin", false)) {
                IntentSdkResponse.ErrorIntentSdkResponse(
                    IntentSdkError(message = "invalid admin pin")
                )
            } else {
                // A null default plus isNullOrBlank means a missing, empty or whitespace-only
                // message all fall through to the next check.
                val serverMessage = bundle.getString("serverMessage", null)

                if (!serverMessage.isNullOrBlank()) {
                    IntentSdkResponse.ResultIntentSdkResponse(
                        ReconcileResult.FailureReconcileResult(serverMessage)
                    )
                } else {
                    if (bundle.getBoolean("notAuth", false)) {
                        IntentSdkResponse.ErrorIntentSdkResponse(
                            IntentSdkError(notAuth = true)
                        )
                    } else {
                        // A missing int array becomes an empty list, so "no errors reported" and
                        // "key absent" behave the same and reach the fallback.
                        val healthCheckErrors: List<Int> =
                            bundle.getIntArray("healthCheckErrors")?.toList() ?: emptyList()
                        if (healthCheckErrors.isNotEmpty()) {
                            IntentSdkResponse.ErrorIntentSdkResponse(
                                IntentSdkError(healthCheckErrors = healthCheckErrors)
                            )
                        } else {
                            // Reached only when no flag or message explains the failure.
                            IntentSdkResponse.ErrorIntentSdkResponse(
                                IntentSdkError(other = "unexpected")
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Same ladder as the other parsers, with invalidArgs checked right after success. Receipts are
     * parsed up front but only handed on when isSucceed is true. A failure that carries receipts
     * is not distinguished here, unlike parsePurchase.
     */
    fun parseReversal(bundle: Bundle): IntentSdkResponse {
        val isSucceed = bundle.getBoolean("isSucceed", false)
        val receipts = parseReceipts(bundle)

        return if (isSucceed) {
            IntentSdkResponse.ResultIntentSdkResponse(
                ReversalResult.SuccessReversalResult(receipts)
            )
        } else if (bundle.getBoolean("invalidArgs", false)) {
            // invalidArgs outranks serverMessage, so a server message sent alongside it is
            // dropped.
            IntentSdkResponse.ErrorIntentSdkResponse(
                IntentSdkError(message = "invalid arguments")
            )
        } else {
            val serverMessage = bundle.getString("serverMessage", null)

            if (!serverMessage.isNullOrBlank()) {
                IntentSdkResponse.ResultIntentSdkResponse(
                    ReversalResult.FailureReversalResult(serverMessage)
                )
            } else {
                if (bundle.getBoolean("notAuth", false)) {
                    IntentSdkResponse.ErrorIntentSdkResponse(
                        IntentSdkError(notAuth = true)
                    )
                } else {
                    val healthCheckErrors: List<Int> =
                        bundle.getIntArray("healthCheckErrors")?.toList() ?: emptyList()
                    if (healthCheckErrors.isNotEmpty()) {
                        IntentSdkResponse.ErrorIntentSdkResponse(
                            IntentSdkError(healthCheckErrors = healthCheckErrors)
                        )
                    } else {
                        IntentSdkResponse.ErrorIntentSdkResponse(
                            IntentSdkError(other = "unexpected")
                        )
                    }
                }
            }
        }
    }

    /**
     * Receipts decide between approved and declined. With isSucceed false and a non-empty receipt
     * list, the result is Declined even if invalidArgs or serverMessage is also set. Only without
     * receipts do the error flags apply.
     */
    fun parsePurchase(bundle: Bundle): IntentSdkResponse {
        val isSucceed = bundle.getBoolean("isSucceed", false)
        val receipts = parseReceipts(bundle)

        return if (isSucceed) {
            IntentSdkResponse.ResultIntentSdkResponse(
                PurchaseResult.ApprovedPurchaseResult(receipts)
            )
        } else if (!receipts.isNullOrEmpty()) {
            // For example, isSucceed=false with receiptJson decoding to one receipt yields
            // DeclinedPurchaseResult. If it decodes to an empty list or fails to parse, the method
            // moves on to invalidArgs.
            IntentSdkResponse.ResultIntentSdkResponse(
                PurchaseResult.DeclinedPurchaseResult(receipts)
            )
        } else if (bundle.getBoolean("invalidArgs", false)) {
            IntentSdkResponse.ErrorIntentSdkResponse(
                IntentSdkError(message = "invalid arguments")
            )
        } else {
            val serverMessage = bundle.getString("serverMessage", null)

            if (!serverMessage.isNullOrBlank()) {
                IntentSdkResponse.ResultIntentSdkResponse(
                    PurchaseResult.RejectionPurchaseResult(serverMessage)
                )
            } else {
                if (bundle.getBoolean("notAuth", false)) {
                    IntentSdkResponse.ErrorIntentSdkResponse(
                        IntentSdkError(notAuth = true)
                    )
                } else {
                    val healthCheckErrors: List<Int> =
                        bundle.getIntArray("healthCheckErrors")?.toList() ?: emptyList()
                    if (healthCheckErrors.isNotEmpty()) {
                        IntentSdkResponse.ErrorIntentSdkResponse(
                            IntentSdkError(healthCheckErrors = healthCheckErrors)
                        )
                    } else {
                        // The fallback here is a cancellation, not an error: a bundle with no
                        // recognised keys reads as a cancelled purchase.
                        IntentSdkResponse.ResultIntentSdkResponse(
                            PurchaseResult.CancelledPurchaseResult(true)
                        )
                    }
                }
            }
        }
    }

    /**
     * Mirrors parsePurchase, adding an invalidAdminPin check. That check outranks invalidArgs, so
     * a bundle with both reports the admin-pin error.
     */
    fun parseRefund(bundle: Bundle): IntentSdkResponse {
        val isSucceed = bundle.getBoolean("isSucceed", false)
        val receipts = parseReceipts(bundle)

        return if (isSucceed) {
            IntentSdkResponse.ResultIntentSdkResponse(
                RefundResult.ApprovedRefundResult(receipts)
            )
        } else if (!receipts.isNullOrEmpty()) {
            IntentSdkResponse.ResultIntentSdkResponse(
                RefundResult.DeclinedRefundResult(receipts)
            )
        } else if (bundle.getBoolean("invalidAdminPin", false)) {
            // Checked only after receipts, so a declined refund with receipts never reports an
            // admin-pin error.
            IntentSdkResponse.ErrorIntentSdkResponse(
                IntentSdkError(message = "invalid admin pin")
            )
        } else if (bundle.getBoolean("invalidArgs", false)) {
            IntentSdkResponse.ErrorIntentSdkResponse(
                IntentSdkError(message = "invalid arguments")
            )
        } else {
            val serverMessage = bundle.getString("serverMessage", null)

            if (!serverMessage.isNullOrBlank()) {
                IntentSdkResponse.ResultIntentSdkResponse(
                    RefundResult.RejectionRefundResult(serverMessage)
                )
            } else {
                if (bundle.getBoolean("notAuth", false)) {
                    IntentSdkResponse.ErrorIntentSdkResponse(
                        IntentSdkError(notAuth = true)
                    )
                } else {
                    val healthCheckErrors: List<Int> =
                        bundle.getIntArray("healthCheckErrors")?.toList() ?: emptyList()
                    if (healthCheckErrors.isNotEmpty()) {
                        IntentSdkResponse.ErrorIntentSdkResponse(
                            IntentSdkError(healthCheckErrors = healthCheckErrors)
                        )
                    } else {
                        // As with purchases, an otherwise empty failure bundle is treated as a
                        // cancellation.
                        IntentSdkResponse.ResultIntentSdkResponse(
                            RefundResult.CancelledRefundResult(true)
                        )
                    }
                }
            }
        }
    }

    /**
     * Auth parsers differ from the others: there is no notAuth or invalidArgs step, and the
     * fallback is an interrupted result rather than an error. The payload is read before the
     * success check but returned only on success.
     */
    fun parseAuthEmail(bundle: Bundle): IntentSdkResponse {
        val isLoginSucceed = bundle.getBoolean("isLoginSucceed", false)
        // The key is built at runtime by decode over the whole 16-character table (offset 0,
        // length 16), with no shift or rotation, and reversed. intern() returns the canonical
        // String instance for that value.
        val successPayloadKey = decode(
            byteArrayOf(0, 1, 0, 0, 1, 1, 0, 0, 0, 0, 0, 1, 1, 0, 0, 1),
            intArrayOf(0, 16, 0, 0),
            true
        ).intern()
        // Bundle.getString returns null when the key is absent, so a successful login without a
        // payload yields a success result carrying null.
        val successPayload = bundle.getString(successPayloadKey, null)

        if (isLoginSucceed) {
            return IntentSdkResponse.ResultIntentSdkResponse(
                AuthEmailResult.SuccessAuthEmailResult(successPayload)
            )
        }

        // orEmpty turns a missing message into "", which isNotBlank rejects, so the code reaches
        // the health-check step.
        val serverMessage = bundle.getString("serverMessage", null).orEmpty()

        if (serverMessage.isNotBlank()) {
            return IntentSdkResponse.ResultIntentSdkResponse(
                AuthEmailResult.FailureAuthEmailResult(serverMessage)
            )
        }

        val healthCheckErrors =
            bundle.getIntArray("healthCheckErrors")?.toList() ?: emptyList()

        if (healthCheckErrors.isNotEmpty()) {
            return IntentSdkResponse.ErrorIntentSdkResponse(
                IntentSdkError(healthCheckErrors = healthCheckErrors)
            )
        }

        // Any failed login without a message or health-check errors is reported as interrupted.
        return IntentSdkResponse.ResultIntentSdkResponse(
            AuthEmailResult.InterruptedAuthEmailResult(true)
        )
    }

    /**
     * Same flow and same decoded payload key as parseAuthEmail, producing the mobile result types.
     */
    fun parseAuthMobile(bundle: Bundle): IntentSdkResponse {
        val isLoginSucceed = bundle.getBoolean("isLoginSucceed", false)
        val successPayloadKey = decode(
            byteArrayOf(0, 1, 0, 0, 1, 1, 0, 0, 0, 0, 0, 1, 1, 0, 0, 1),
            intArrayOf(0, 16, 0, 0),
            true
        ).intern()
        val successPayload = bundle.getString(successPayloadKey, null)

        if (isLoginSucceed) {
            return IntentSdkResponse.ResultIntentSdkResponse(
                AuthMobileResult.SuccessAuthMobileResult(successPayload)
            )
        }

        val serverMessage = bundle.getString("serverMessage", null).orEmpty()

        if (serverMessage.isNotBlank()) {
            return IntentSdkResponse.ResultIntentSdkResponse(
                AuthMobileResult.FailureAuthMobileResult(serverMessage)
            )
        }

        val healthCheckErrors =
            bundle.getIntArray("healthCheckErrors")?.toList() ?: emptyList()

        if (healthCheckErrors.isNotEmpty()) {
            return IntentSdkResponse.ErrorIntentSdkResponse(
                IntentSdkError(healthCheckErrors = healthCheckErrors)
            )
        }

        return IntentSdkResponse.ResultIntentSdkResponse(
            AuthMobileResult.InterruptedAuthMobileResult(true)
        )
    }

    /**
     * Same flow and same decoded payload key as parseAuthEmail, producing the JWT result types.
     */
    fun parseAuthJwt(bundle: Bundle): IntentSdkResponse {
        val isLoginSucceed = bundle.getBoolean("isLoginSucceed", false)
        val successPayloadKey = decode(
            byteArrayOf(0, 1, 0, 0, 1, 1, 0, 0, 0, 0, 0, 1, 1, 0, 0, 1),
            intArrayOf(0, 16, 0, 0),
            true
        ).intern()
        val successPayload = bundle.getString(successPayloadKey, null)

        if (isLoginSucceed) {
            return IntentSdkResponse.ResultIntentSdkResponse(
                AuthJwtResult.SuccessAuthJwtResult(successPayload)
            )
        }

        val serverMessage = bundle.getString("serverMessage", null).orEmpty()

        if (serverMessage.isNotBlank()) {
            return IntentSdkResponse.ResultIntentSdkResponse(
                AuthJwtResult.FailureAuthJwtResult(serverMessage)
            )
        }

        val healthCheckErrors =
            bundle.getIntArray("healthCheckErrors")?.toList() ?: emptyList()

        if (healthCheckErrors.isNotEmpty()) {
            return IntentSdkResponse.ErrorIntentSdkResponse(
                IntentSdkError(healthCheckErrors = healthCheckErrors)
            )
        }

        return IntentSdkResponse.ResultIntentSdkResponse(
            AuthJwtResult.InterruptedAuthJwtResult(true)
        )
    }

    /**
     * Only two flags are read. A missing isLoggedOutSucceed with notLoggedIn set yields a failure
     * result, and any other bundle yields a generic error.
     */
    fun parseLogout(bundle: Bundle): IntentSdkResponse {
        return if (bundle.getBoolean("isLoggedOutSucceed", false)) {
            IntentSdkResponse.ResultIntentSdkResponse(
                LogoutResult.SuccessLogoutResult(true)
            )
        } else {
            val notLoggedIn = bundle.getBoolean("notLoggedIn", false)

            if (notLoggedIn) {
                // This return leaves the function directly, skipping the error expression below.
                return IntentSdkResponse.ResultIntentSdkResponse(
                    LogoutResult.FailureLogoutResult(true)
                )
            }

            IntentSdkResponse.ErrorIntentSdkResponse(
                IntentSdkError(other = "unexpected")
            )
        }
    }

    /**
     * The banner page is parsed only when isSucceed is true, so no decoding work happens on
     * failure paths.
     */
    fun parseTransactionBanners(bundle: Bundle): IntentSdkResponse {
        return if (bundle.getBoolean("isSucceed", false)) {
            val list = parseTransactionBanner(bundle)

            // If the page JSON is missing or malformed, success is still reported with total 0 and
            // an empty item list rather than an error.
            IntentSdkResponse.ResultIntentSdkResponse(
                TransactionBannerListIntentResult.SuccessResult(
                    list?.total ?: 0,
                    list?.items ?: emptyList()
                )
            )
        } else {
            if (bundle.getBoolean("invalidArgs", false)) {
                IntentSdkResponse.ErrorIntentSdkResponse(
                    IntentSdkError(message = "invalid arguments")
                )
            } else {
                val serverMessage = bundle.getString("serverMessage", null).orEmpty()
                if (serverMessage.isNotBlank()) {
                    IntentSdkResponse.ResultIntentSdkResponse(
                        TransactionBannerListIntentResult.FailureResult(
                            serverMessage
                        )
                    )
                } else {
                    if (bundle.getBoolean("notAuth", false)) {
                        IntentSdkResponse.ErrorIntentSdkResponse(
                            IntentSdkError(notAuth = true)
                        )
                    } else {
                        val healthCheckErrors: List<Int> =
                            bundle.getIntArray("healthCheckErrors")?.toList() ?: emptyList()
                        if (healthCheckErrors.isNotEmpty()) {
                            IntentSdkResponse.ErrorIntentSdkResponse(
                                IntentSdkError(healthCheckErrors = healthCheckErrors)
                            )
                        } else {
                            IntentSdkResponse.ErrorIntentSdkResponse(
                                IntentSdkError(other = "unexpected")
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The list is parsed before the success check. A null parse on success gives total 0 and no
     * items, and the parsed list is ignored on every failure path.
     */
    fun parseReconciliationsList(bundle: Bundle): IntentSdkResponse {
        val isSucceed = bundle.getBoolean("isSucceed", false)
        val list = parseReconciliationList(bundle)

        return if (isSucceed) {
            IntentSdkResponse.ResultIntentSdkResponse(
                ReconciliationsListIntentResult.SuccessResult(
                    list?.total ?: 0,
                    list?.items ?: emptyList()
                )
            )
        } else if (bundle.getBoolean("invalidArgs", false)) {
            IntentSdkResponse.ErrorIntentSdkResponse(
                IntentSdkError(message = "invalid arguments")
            )
        } else {
            val serverMessage = bundle.getString("serverMessage", null).orEmpty()
            if (serverMessage.isNotBlank()) {
                IntentSdkResponse.ResultIntentSdkResponse(
                    ReconciliationsListIntentResult.FailureResult(serverMessage)
                )
            } else {
                if (bundle.getBoolean("notAuth", false)) {
                    IntentSdkResponse.ErrorIntentSdkResponse(
                        IntentSdkError(notAuth = true)
                    )
                } else {
                    val healthCheckErrors: List<Int> =
                        bundle.getIntArray("healthCheckErrors")?.toList() ?: emptyList()
                    if (healthCheckErrors.isNotEmpty()) {
                        IntentSdkResponse.ErrorIntentSdkResponse(
                            IntentSdkError(healthCheckErrors = healthCheckErrors)
                        )
                    } else {
                        IntentSdkResponse.ErrorIntentSdkResponse(
                            IntentSdkError(other = "unexpected")
                        )
                    }
                }
            }
        }
    }

    /**
     * Receipts may be null on success if receiptJson is missing or unparsable. Failure precedence
     * is invalidArgs, serverMessage, notAuth, healthCheckErrors, then "unexpected".
     */
    fun parseGetTransaction(bundle: Bundle): IntentSdkResponse {
        val isSucceed = bundle.getBoolean("isSucceed", false)
        val receipts = parseReceipts(bundle)

        return if (isSucceed) {
            IntentSdkResponse.ResultIntentSdkResponse(
                GetTransactionResult.SuccessGetTransactionResult(receipts)
            )
        } else {
            if (bundle.getBoolean("invalidArgs", false)) {
                IntentSdkResponse.ErrorIntentSdkResponse(
                    IntentSdkError(message = "invalid arguments")
                )
            } else {
                val serverMessage = bundle.getString("serverMessage", null).orEmpty()
                if (serverMessage.isNotBlank()) {
                    IntentSdkResponse.ResultIntentSdkResponse(
                        GetTransactionResult.FailureGetTransactionResult(
                            serverMessage
                        )
                    )
                } else {
                    if (bundle.getBoolean("notAuth", false)) {
                        IntentSdkResponse.ErrorIntentSdkResponse(
                            IntentSdkError(notAuth = true)
                        )
                    } else {
                        val healthCheckErrors: List<Int> =
                            bundle.getIntArray("healthCheckErrors")?.toList() ?: emptyList()
                        if (healthCheckErrors.isNotEmpty()) {
                            IntentSdkResponse.ErrorIntentSdkResponse(
                                IntentSdkError(healthCheckErrors = healthCheckErrors)
                            )
                        } else {
                            IntentSdkResponse.ErrorIntentSdkResponse(
                                IntentSdkError(other = "unexpected")
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The reconciliation is decoded only on success, from the same receiptJson key that the
     * receipt parsers use.
     */
    fun parseGetReconciliation(bundle: Bundle): IntentSdkResponse {
        return if (bundle.getBoolean("isSucceed", false)) {
            val reconciliation = parseReconciliation(bundle)

            IntentSdkResponse.ResultIntentSdkResponse(
                GetReconciliationResult.SuccessGetReconciliationResult(
                    reconciliation
                )
            )
        } else {
            if (bundle.getBoolean("invalidArgs", false)) {
                IntentSdkResponse.ErrorIntentSdkResponse(
                    IntentSdkError(message = "invalid arguments")
                )
            } else {
                val serverMessage = bundle.getString("serverMessage", null).orEmpty()
                if (serverMessage.isNotBlank()) {
                    IntentSdkResponse.ResultIntentSdkResponse(
                        GetReconciliationResult.FailureGetReconciliationResult(
                            serverMessage
                        )
                    )
                } else {
                    if (bundle.getBoolean("notAuth", false)) {
                        IntentSdkResponse.ErrorIntentSdkResponse(
                            IntentSdkError(notAuth = true)
                        )
                    } else {
                        val healthCheckErrors: List<Int> =
                            bundle.getIntArray("healthCheckErrors")?.toList() ?: emptyList()
                        if (healthCheckErrors.isNotEmpty()) {
                            IntentSdkResponse.ErrorIntentSdkResponse(
                                IntentSdkError(healthCheckErrors = healthCheckErrors)
                            )
                        } else {
                            IntentSdkResponse.ErrorIntentSdkResponse(
                                IntentSdkError(other = "unexpected")
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the URL-encoded JSON array under receiptJson and deserialises it. Any exception from
     * decoding or parsing becomes null.
     */
    private fun parseReceipts(bundle: Bundle): List<TransactionReceipt>? {
        return runCatching {
            // A missing key yields "", which URL-decodes to "" and then fails JSON parsing inside
            // runCatching, so the method returns null rather than throwing.
            val receiptsJson =
                bundle.getString("receiptJson", "")
                    .let { URLDecoder.decode(it, StandardCharsets.UTF_8.name()) }
            // Json.decodeFromString uses default settings, so unknown keys in the payload make
            // parsing fail and the method returns null.
            Json.decodeFromString<List<TransactionReceipt>>(receiptsJson)
        }.getOrElse { null }
    }

    /**
     * Two separate runCatching blocks: the first guards URL decoding, the second guards JSON
     * parsing. Either failing yields null.
     */
    private fun parseTransactionBanner(bundle: Bundle): TransactionBannerList? {
        val json = kotlin.runCatching {
            bundle.getString("transactionPageResultJson", "")
                .let { URLDecoder.decode(it, StandardCharsets.UTF_8.name()) }
        }.getOrNull() ?: return null
        // An empty or malformed page string ends here as null, which callers map to total 0 and an
        // empty list.
        return runCatching { Json.decodeFromString<TransactionBannerList>(json) }.getOrNull()
    }

    /**
     * Same two-stage decode as parseTransactionBanner, using the reconciliationPageResultJson key.
     */
    private fun parseReconciliationList(bundle: Bundle): ReconciliationList? {
        val json = kotlin.runCatching {
            bundle.getString("reconciliationPageResultJson", "")
                .let { URLDecoder.decode(it, StandardCharsets.UTF_8.name()) }
        }.getOrNull() ?: return null
        return runCatching { Json.decodeFromString<ReconciliationList>(json) }.getOrNull()
    }

    /**
     * Shares the receiptJson key with parseReceipts but expects a single Reconciliation object
     * rather than a list.
     */
    private fun parseReconciliation(bundle: Bundle): Reconciliation? {
        val json = kotlin.runCatching {
            bundle.getString("receiptJson", "")
                .let { URLDecoder.decode(it, StandardCharsets.UTF_8.name()) }
        }.getOrNull() ?: return null
        return runCatching { Json.decodeFromString<Reconciliation>(json) }
            .getOrNull()
    }

    // Runs a reflective call and rethrows the underlying cause of any failure.
    private inline fun unwrapping(block: () -> Any?): Any? {
        try {
            return block()
        } catch (e: Throwable) {
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
            // rethrowing the cause surfaces the target's own exception. Errors without a cause are
            // rethrown unchanged.
            throw e.cause ?: e
        }
    }

    // Builds a string from encodedChars: unmasks the table, takes a slice, mixes it per flag,
    // then optionally rotates, reverses and shifts the result.
    private fun decode(flags: ByteArray?, params: IntArray, reverse: Boolean): String {
        // The cursor is shared by the mixing loop and the reflective step call, which receives it
        // as both arguments. The later reverse and shift loops reuse it after resetting the index.
        val cursor = IndexCursor()
        // params is read positionally as offset, length, shift and rotation, so it needs at least
        // four entries.
        val offset = params[0]
        val length = params[1]
        val shift = params[2]
        val rotation = params[3]
        var source = encodedChars
        if (source != null) {
            val unmasked = CharArray(source.size)
            for (i in source.indices) {
                val c = source[i]
                // Each table character is passed by code to a reflective static method, looked up
                // in MethodRegistry or loaded on a miss, and the returned Char replaces it.
                unmasked[i] = unwrapping {
                    val method = MethodRegistry.find(-1471693653)
                        ?: MethodRegistry.load(
                            (61457 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                            ExpandableListView.getPackedPositionChild(0L) + 18,
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 14757,
                            -1543965541, false, "r",
                            arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
                        )
                    (method as Method).invoke(null, c.code)
                } as Char
            }
            // Only the local reference changes. encodedChars keeps its original contents for later
            // calls.
            source = unmasked
        }
        var chars = CharArray(length)
        // Copies the slice [offset, offset + length). For example, offset 0 and length 16 take the
        // whole table, and a range past its end makes arraycopy throw.
        System.arraycopy(source, offset, chars, 0, length)
        // flags is indexed per position, so when present it must hold at least length entries. For
        // each position, a 1 picks one two-argument reflective method and any other value picks
        // the other.
        if (flags != null) {
            val mixed = CharArray(length)
            cursor.index = 0
            // The first character is mixed against the zero character. Each later one is mixed
            // against the previous mixed output, so a change at one position alters every position
            // after it.
            var previous = '\u0000'
            while (cursor.index < length) {
                val position = cursor.index
                val current = chars[cursor.index]
                if (flags[cursor.index] == 1.toByte()) {
                    mixed[position] = unwrapping {
                        val method = MethodRegistry.find(-1291300631)
                            ?: MethodRegistry.load(
                                (64066 - TextUtils.getOffsetAfter("", 0)).toChar(),
                                Color.green(0) + 7,
                                9270 - KeyEvent.normalizeMetaState(0),
                                -1195960103, false, "q",
                                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                            )
                        (method as Method).invoke(null, current.code, previous.code)
                    } as Char
                } else {
                    mixed[position] = unwrapping {
                        val method = MethodRegistry.find(1117981500)
                            ?: MethodRegistry.load(
                                (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                                (ViewConfiguration.getJumpTapTimeout() shr 16) + 31,
                                ExpandableListView.getPackedPositionGroup(0L) + 12002,
                                1226588940, false, "t",
                                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                            )
                        (method as Method).invoke(null, current.code, previous.code)
                    } as Char
                }
                // Feeds this position's output into the next step, making the mixing
                // order-dependent.
                previous = mixed[cursor.index]
                // The loop body never increments cursor.index itself, so the loop ends only if
                // this reflective call advances the cursor it receives.
                unwrapping {
                    val method = MethodRegistry.find(1514651396) ?: run {
                        val kind = Color.blue(0).toChar()
                        val size = 20 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                        val complexToFloat = TypedValue.complexToFloat(0)
                        MethodRegistry.load(
                            kind, size,
                            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 7698,
                            1375270708, false, "s",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, cursor, cursor)
                }
            }
            chars = mixed
        }
        // Rotates left by rotation. For example, with length 16 and rotation 3, split is 13:
        // copy[0..2] moves to chars[13..15] and copy[3..15] to chars[0..12].
        if (rotation > 0) {
            val copy = CharArray(length)
            System.arraycopy(chars, 0, copy, 0, length)
            val split = length - rotation
            System.arraycopy(copy, 0, chars, split, rotation)
            System.arraycopy(copy, rotation, chars, 0, split)
        }
        // Reverses in place order. With length 16, index 0 takes chars[15] and index 15 takes
        // chars[0].
        if (reverse) {
            val reversed = CharArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                reversed[cursor.index] = chars[length - cursor.index - 1]
                cursor.index = cursor.index + 1
            }
            chars = reversed
        }
        // Subtracts shift from each character code. For example, a shift of 2 turns 'c' into 'a'.
        if (shift > 0) {
            cursor.index = 0
            while (cursor.index < length) {
                chars[cursor.index] = chars[cursor.index] - shift
                cursor.index = cursor.index + 1
            }
        }
        // The result has exactly length characters, after mixing, rotation, reversal and shift
        // have run in that order.
        return String(chars)
    }
}
