/*
 * Lets another app run payment, login and reporting operations through this activity: onCreate
 * picks a handler by the intent's action, and the handler checks its required extras, fills
 * defaults for the optional ones and builds a request bundle with RequestBundles. A request that
 * fails a check is answered at once with an error. A valid one is launched as the
 * weldaria.payment.plugin.v1 intent through resultLauncher, after its parser lambda is stored in
 * legacyPaymentPluginResultHandler. When that activity returns, onPluginResult runs the stored
 * lambda, which parses the returned extras with IntentResponseParser and replies. reply serializes
 * the response to JSON and returns it under the "content" extra with RESULT_OK, then finishes, so
 * the caller gets one answer per launch.
 */
package io.weldaria.softpos.intent_activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.IntentResponseParser
import common.IntentResponseEncoder
import databinding.IntentActivityBinding
import io.weldaria.softpos.intent_activity.response.IntentSdkError
import io.weldaria.softpos.intent_activity.response.IntentSdkResponse
import java.util.Locale
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import o.IntentActivityResultCallback
import sdk.RequestBundles

/**
 * Other apps drive the app through this activity: the intent's action names the operation, its
 * extras carry the arguments. Each operation replies once: with an error when an argument is
 * missing or invalid, or with the mapped result from the legacy payment plugin (the app's own
 * payment screen, action weldaria.payment.plugin.v1). The reconciliation flow reads its arguments
 * from the incoming bundle, builds the legacy payment request and sends the result back through
 * reply.
 */
class IntentActivity : AppCompatActivity() {
    companion object {
        private var cbcState: Int = 1
        private val cipherMask: Int = 254
        private val emptyBytes: ByteArray = byteArrayOf()
        private var ecbState: Int = 0

        /**
         * Extra names read from the caller's bundle. The *_KEY constants below hold the same
         * strings, so an ARG and its matching KEY read the same extra.
         */
        private const val SESSION_UUID_ARG = "session_uuid_arg"
        private const val AMOUNT_ARG = "amount_arg"
        private const val REQUEST_UUID_ARG = "request_uuid_arg"
        private const val CUSTOMER_REFERENCE_NUMBER_ARG = "customer_reference_number_arg"
        private const val TIMEOUT_ARG = "timeout_arg"
        private const val SHOW_RECEIPT_ARG = "show_receipt_arg"
        private const val DISMISSIBLE_ARG = "dismissible_arg"
        private const val REVERSIBLE_ARG = "reversible_arg"
        private const val LANGUAGE_TAG_ARG = "language_tag_arg"

        /**
         * Bundle key which indicates SDK session UUID
         */
        private const val SESSION_UUID_KEY = "session_uuid_arg"

        /**
         * Bundle key which indicates the request uuid
         */
        private const val REQUEST_UUID_KEY = "request_uuid_arg"

        /**
         * Bundle key of long type which indicates the transaction amount
         */
        private const val AMOUNT_KEY = "amount_arg"

        /**
         * Bundle key of string type which indicates the transaction uuid
         */
        private const val TRANSACTION_UUID_KEY = "transaction_uuid_arg"

        /**
         * Bundle key of string type which indicates the customer reference number for the transaction
         */
        private const val CUSTOMER_REFERENCE_NUMBER_KEY = "customer_reference_number_arg"

        /**
         * Bundle key of long type which indicates the transaction timeout
         */
        private const val TIMEOUT_KEY = "timeout_arg"

        /**
         * Bundle key of string type which indicates the admin value
         */
        private const val ADMIN_KEY = "admin_arg"

        /**
         * Bundle key of boolean type which indicates if SDK can automatically show system receipt UI
         */
        private const val SHOW_RECEIPT_KEY = "show_receipt_arg"

        /**
         * Bundle key of boolean type which indicates the dismissible option
         */
        private const val DISMISSIBLE_KEY = "dismissible_arg"

        /**
         * Bundle key of boolean type which indicates the reversible option
         */
        private const val REVERSIBLE_KEY = "reversible_arg"

        /**
         * Bundle key of boolean type which indicates the editable option
         */
        private const val EDITABLE_KEY = "editable_arg"

        /**
         * Read only by getReconciliation. INTENT_SDK_SESSION_UUID is the same string as
         * SESSION_UUID_ARG, so it reads the same session extra as the other operations.
         */
        private const val RECONCILIATION_UUID_ARG = "reconciliation_uuid_arg"
        private const val INTENT_SDK_SESSION_UUID = "session_uuid_arg"

        /** The plugin's result, handed on by the result callback [IntentActivityResultCallback]. */
        @JvmStatic
        fun onPluginResult(activity: IntentActivity, result: ActivityResult) {
            ecbState = (cbcState + 105) % 128
            // The handler is the lambda stored by the latest sendToLegacyPaymentPlugin call, and
            // running it does not clear it. If no lambda has been stored, the result is dropped
            // and nothing replies.
            val handler = activity.legacyPaymentPluginResultHandler
            val counter = ecbState + 83
            cbcState = counter % 128
            if (counter % 2 == 0) {
                // Throws ArithmeticException when the counter is even
                val trap = 45 / 0
            }
            if (handler != null) {
                handler(result)
                ecbState = (cbcState + 5) % 128
            }
            cbcState = (ecbState + 87) % 128
        }
    }

    /**
     * Assigned in onCreate before any handler runs. The inflated layout is shown only until reply
     * finishes the activity.
     */
    private lateinit var binding: IntentActivityBinding

    // Legacy Payment Plugin result handler
    private var legacyPaymentPluginResultHandler: ((ActivityResult) -> Unit)? = null
    /**
     * Registered in a property initializer, so registration happens while the activity is being
     * constructed. The Activity Result API requires registration before the activity reaches
     * STARTED.
     */
    @Suppress("UNCHECKED_CAST")
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        IntentActivityResultCallback(this) as ActivityResultCallback<ActivityResult>
    )

    /**
     * The intent's action picks the operation; the calling app is the package that started this
     * activity for its result, as the system reports it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IntentActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // callingPackage is null when the caller used plain startActivity rather than asking for a
        // result. orEmpty turns that into an empty authority, which is passed on unchanged.
        val authority = callingPackage.orEmpty()
        // Missing extras become an empty bundle. Each handler then finds its required keys absent
        // and replies its "missing" error rather than failing on a null bundle.
        val extras = intent.extras ?: Bundle()
        // A null or unrecognised action gets the "unexpected" error reply, and the activity
        // finishes without contacting the plugin.
        when (intent.action) {
            "authEmail" -> authEmail(authority, extras)
            "authMobile" -> authMobile(authority, extras)
            "authJwt" -> authJwt(authority, extras)
            "purchase" -> purchase(authority, extras)
            "refund" -> refund(authority, extras)
            "reversal" -> reversal(authority, extras)
            "reconcile" -> reconcile(authority, extras)
            "getTransaction" -> getTransaction(authority, extras)
            "getTransactionsList" -> getTransactionsList(authority, extras)
            "getReconciliationsList" -> getReconciliationsList(authority, extras)
            "getReconciliation" -> getReconciliation(authority, extras)
            "terminalLogout" -> terminalLogout(authority, extras)
            else -> IntentSdkResponse.ErrorIntentSdkResponse(IntentSdkError(other = "unexpected")).reply()
        }
    }

    private fun authEmail(authority: String, bundle: Bundle) {
        // A missing, empty or whitespace-only address ends the flow with an error reply before any
        // request is built.
        val email = bundle.getString("email_address_arg", null)

        if (email.isNullOrBlank()) {
            val error = IntentSdkError(message = "email address missing");
            val errorResponse = IntentSdkResponse.ErrorIntentSdkResponse(error);
            errorResponse.reply()
            return;
        }

        val locale = resolveLocale(bundle)

        val languageBundle = RequestBundles.loginBundle(
            authority,
            email,
            locale,
        )

        // The lambda runs later, when the plugin returns. A result with no data intent, or one
        // with no extras, is parsed as an empty bundle.
        sendToLegacyPaymentPlugin(
            bundle = languageBundle,
            result = { activityResult ->
                val resultIntent = activityResult.data
                val resultBundle = resultIntent?.extras ?: Bundle()
                val sdkResponse = IntentResponseParser.parseAuthEmail(resultBundle)
                sdkResponse.reply();
            },
        )
    }

    private fun authMobile(authority: String, bundle: Bundle) {
        val mobileNumber = bundle.getString("mobile_number_arg")

        // Same check as authEmail: a null or blank number is answered with an error and the plugin
        // is never started.
        if (mobileNumber.isNullOrBlank()) {
            val error = IntentSdkError(message = "mobile number missing");
            val errorResponse = IntentSdkResponse.ErrorIntentSdkResponse(error);
            errorResponse.reply()
            return;
        }

        val locale = resolveLocale(bundle)
        val languageBundle = RequestBundles.mobileBundle(
            authority,
            mobileNumber,
            locale,
        )

        sendToLegacyPaymentPlugin(
            bundle = languageBundle,
            result = { activityResult ->
                val resultIntent = activityResult.data
                val resultBundle = resultIntent?.extras ?: Bundle()
                val sdkResponse = IntentResponseParser.parseAuthMobile(resultBundle)
                sdkResponse.reply();
            },
        )
    }

    // Falls back to the device locale when the tag is missing, blank or cannot be parsed.
    private fun resolveLocale(bundle: Bundle): Locale {
        // A blank tag is treated like a missing one. For example, "fr-CA" yields French (Canada).
        // A tag such as "!!" is ill-formed, so forLanguageTag yields a locale with an empty
        // language, and the takeIf falls back to the device default.
        val languageTag = bundle.getString(LANGUAGE_TAG_ARG, null)?.takeIf { it.isNotBlank() }

        return if (languageTag != null) {
            runCatching { Locale.forLanguageTag(languageTag) }.getOrDefault(Locale.getDefault())
                .takeIf { it.language.isNotEmpty() } ?: Locale.getDefault()
        } else {
            Locale.getDefault()
        }
    }

    //region core logic
    private fun  authJwt(authority: String, bundle: Bundle) {
        // The token is forwarded as given. Only a null or blank value is rejected here.
        val jwt = bundle.getString("jwt_arg", null)
        if (jwt.isNullOrBlank()) {
            IntentSdkResponse.ErrorIntentSdkResponse(
                IntentSdkError(message = "jwt missing")
            ).reply()
            return
        }
        val locale: Locale = resolveLocale(bundle)
        sendToLegacyPaymentPlugin(
            RequestBundles.jwtBundle(authority, jwt, locale)
        ) { result ->
            val extras = result.data?.extras ?: Bundle()
            IntentResponseParser.parseAuthJwt(extras).reply()
        }
    }

    //endregion

    private fun purchase(
        authority: String,
        bundle: Bundle
    ) {
        // The run block replies and then returns from purchase itself, so nothing after it runs
        // for a missing session.
        val sessionUUID = bundle.getString(SESSION_UUID_ARG, null)
            ?.takeIf { it.isNotBlank() } ?: run {
            IntentSdkResponse.ErrorIntentSdkResponse(IntentSdkError(message = "session uuid missing")).reply()
            return
        }

        // The default of -1 makes a missing amount fail the same check as zero or a negative
        // value. The smallest amount accepted is 1.
        val amount = bundle.getLong(AMOUNT_ARG, -1L).takeIf { it >= 1 } ?: run {
            IntentSdkResponse.ErrorIntentSdkResponse(IntentSdkError(message = "invalid amount")).reply()
            return
        }

        // With no usable request uuid a fresh random one is made, so two calls without one never
        // share an id.
        val requestUUID = bundle.getString(REQUEST_UUID_ARG, null)
            ?.takeIf { it.isNotBlank() } ?: run {
            UUID.randomUUID().toString()
        }

        // A blank reference is turned into null, so the bundle gets either a real value or
        // nothing.
        val customerReference = bundle.getString(CUSTOMER_REFERENCE_NUMBER_ARG, null)
            ?.takeIf { it.isNotBlank() }

        // The timeout is passed on as given, with a default of 30 when absent. The three flags
        // below default to true.
        val timeout = bundle.getLong(TIMEOUT_ARG, 30L)
        val showReceipt = bundle.getBoolean(SHOW_RECEIPT_ARG, true)

        val dismissible = bundle.getBoolean(DISMISSIBLE_ARG, true)

        val reversible = bundle.getBoolean(REVERSIBLE_ARG, true)
        val locale = resolveLocale(bundle)

        // Arguments are positional, and the strings and booleans could be swapped without a
        // compile error, so this order must match purchaseBundle.
        val legacyBundle = RequestBundles.purchaseBundle(
            authority,
            sessionUUID,
            requestUUID,
            customerReference,
            amount,
            timeout,
            showReceipt,
            dismissible,
            reversible,
            locale
        )

        sendToLegacyPaymentPlugin(legacyBundle) { result: ActivityResult ->
            IntentResponseParser.parsePurchase(result.data?.extras ?: Bundle()).reply()
        }
    }

    /**
     * Validates the refund arguments in [bundle] and forwards the refund to the legacy payment plugin
     * for [authority]; a missing or invalid argument is replied as an error response.
     */
    private fun refund(authority: String, bundle: Bundle) {
        val sessionUuid = bundle.getString(SESSION_UUID_KEY, null)
        if (sessionUuid.isNullOrBlank()) {
            IntentSdkResponse.ErrorIntentSdkResponse(
                IntentSdkError(message = "session uuid missing")
            ).reply()

            return
        }

        // Same rule as purchase: an absent amount reads as -1 and fails, and any value below 1 is
        // refused.
        val amount = bundle.getLong(AMOUNT_KEY, -1L)
        if (amount < 1L) {
            IntentSdkResponse.ErrorIntentSdkResponse(
                IntentSdkError(message = "invalid amount")
            ).reply()

            return
        }

        // Checks run in order, so a request missing both the session and the transaction uuid gets
        // only the session error.
        val transactionUuid = bundle.getString(TRANSACTION_UUID_KEY, null)
        if (transactionUuid.isNullOrBlank()) {
            IntentSdkResponse.ErrorIntentSdkResponse(
                IntentSdkError(message = "transaction uuid missing")
            ).reply()

            return
        }

        val requestUuid = bundle.getString(REQUEST_UUID_KEY, null)?.takeIf { it.isNotBlank() }
            ?: UUID.randomUUID().toString()
        val customerReferenceNumber = bundle.getString(CUSTOMER_REFERENCE_NUMBER_KEY, null)
            ?.takeIf { it.isNotBlank() }
        val timeout = bundle.getLong(TIMEOUT_KEY, 30L)
        // The admin value is optional. Blank becomes null, like the customer reference above.
        val admin = bundle.getString(ADMIN_KEY, null)?.takeIf { it.isNotBlank() }
        val showReceipt = bundle.getBoolean(SHOW_RECEIPT_KEY, true)
        val dismissible = bundle.getBoolean(DISMISSIBLE_KEY, true)
        val reversible = bundle.getBoolean(REVERSIBLE_KEY, true)
        // Refund is the only operation here that reads the editable flag. It defaults to true.
        val editable = bundle.getBoolean(EDITABLE_KEY, true)

        val locale = resolveLocale(bundle)

        // Arguments are positional and several are plain strings, so swapping two of them still
        // compiles; keep this order in step with refundBundle.
        val legacyBundle = RequestBundles.refundBundle(
            authority,
            sessionUuid,
            requestUuid,
            transactionUuid,
            customerReferenceNumber,
            amount,
            timeout,
            admin,
            showReceipt,
            dismissible,
            reversible,
            editable,
            locale
        )

        sendToLegacyPaymentPlugin(legacyBundle) { result ->
            val extras = result.data?.extras ?: Bundle()

            IntentResponseParser.parseRefund(extras).reply()
        }
    }

    private fun reversal(authority: String, bundle: Bundle) {

        // Reversal takes no amount. It needs only the session and the uuid of the transaction to
        // reverse.
        val sessionUuid = bundle.getString("session_uuid_arg", null)
        if (sessionUuid.isNullOrBlank()) {
            // reply returns Unit, so returning its result exits reversal right after the error is
            // sent.
            return IntentSdkResponse.ErrorIntentSdkResponse(
                IntentSdkError(
                    message = "session uuid missing"
                )
            ).reply()
        }

        val transactionUuid = bundle.getString("transaction_uuid_arg", null)
        if (transactionUuid.isNullOrBlank()) {
            return IntentSdkResponse.ErrorIntentSdkResponse(
                IntentSdkError(
                    message = "transaction uuid missing"
                )
            ).reply()
        }

        val requestUuid = bundle.getString("request_uuid_arg", null)
            ?.takeIf { it.isNotBlank() }
            ?: UUID.randomUUID().toString()
        // The Int literal 30 is widened to the Long default, so a missing timeout gives 30, as in
        // the other operations.
        val timeouts = bundle.getLong("timeout_arg", 30)
        val showReceipt = bundle.getBoolean("show_receipt_arg", true)
        val dismissible = bundle.getBoolean("dismissible_arg", true)
        val locale = resolveLocale(bundle)

        val legacyBundle = RequestBundles.reverseBundle(
            authority,
            sessionUuid,
            requestUuid,
            transactionUuid,
            timeouts,
            showReceipt,
            dismissible,
            locale
        )

        sendToLegacyPaymentPlugin(legacyBundle) { activityResult ->
            val legacyResponse = IntentResponseParser.parseReversal(activityResult.data?.extras ?: Bundle())
            legacyResponse.reply()
        }
    }

    /** Reconciles the terminal's open transactions under the request uuid (a random one when absent). */
    private fun reconcile(authority: String, bundle: Bundle) {
        val sessionUuid = bundle.getString(SESSION_UUID_ARG, null)
        if (sessionUuid.isNullOrBlank()) {
            IntentSdkResponse.ErrorIntentSdkResponse(IntentSdkError(message = "session uuid missing")).reply()
            return
        }
        // The positional order is authority, session, request uuid (random when absent), timeout,
        // optional admin, show receipt, dismissible, locale. It has to match reconcileBundle.
        val request = RequestBundles.reconcileBundle(authority, sessionUuid,
            bundle.getString(REQUEST_UUID_ARG, null)?.takeIf { it.isNotBlank() } ?: UUID.randomUUID().toString(),
            bundle.getLong(TIMEOUT_ARG, 30L), bundle.getString(ADMIN_KEY, null)?.takeIf { it.isNotBlank() },
            bundle.getBoolean(SHOW_RECEIPT_ARG, true), bundle.getBoolean(DISMISSIBLE_ARG, true), resolveLocale(bundle))
        sendToLegacyPaymentPlugin(request) { result -> IntentResponseParser.parseReconcile(result.data?.extras ?: Bundle()).reply() }
    }

    private fun getTransaction(authority: String, bundle: Bundle) {
        // The elvis return replies the error and leaves getTransaction, so session is non-null
        // from here on.
        val session =   bundle.getString("session_uuid_arg", null)?.takeIf { it.isNotBlank() }
            ?: return IntentSdkResponse.ErrorIntentSdkResponse(
                IntentSdkError(
                    message = "session uuid missing"
                )
            ).reply()

        // The show_receipt_arg extra is read here under the name showApprovalUI and passed on as
        // that flag. It defaults to true.
        val showApprovalUI =   bundle.getBoolean("show_receipt_arg", true)


        val timeout =   bundle.getLong("timeout_arg", 30)

        // The transaction uuid is checked after the timeout is read. A missing session still takes
        // precedence because it is checked first.
        val transactionUuid =  bundle.getString("transaction_uuid_arg", null)?.takeIf { it.isNotBlank() }
            ?: return IntentSdkResponse.ErrorIntentSdkResponse(
                IntentSdkError(
                    message = "transaction uuid missing"
                )
            ).reply()
        val locale = resolveLocale(bundle)


        sendToLegacyPaymentPlugin(
            RequestBundles.transactionByUuidBundle(
                authority,
                session,
                transactionUuid,
                showApprovalUI,
                timeout,
                locale
            ),{
                val activityResult = it
                val extras = activityResult.data?.extras ?: Bundle()
                IntentResponseParser.parseGetTransaction(extras).reply()
            }

        )

    }

    /** Lists the transactions a page at a time, filtered by dates, customer reference and whether reconciled. */
    private fun getTransactionsList(authority: String, bundle: Bundle) {
        val sessionUuid = bundle.getString(SESSION_UUID_ARG, null)
        if (sessionUuid.isNullOrBlank()) {
            IntentSdkResponse.ErrorIntentSdkResponse(IntentSdkError(message = "session uuid missing")).reply()
            return
        }
        // Both dates are optional. Either one may be null and is passed through as null.
        val startDate = bundle.getString("start_date_arg", null)
        val endDate = bundle.getString("end_date_arg", null)
        if (invalidDates(startDate, endDate)) {
            IntentSdkResponse.ErrorIntentSdkResponse(IntentSdkError(message = "invalid dates")).reply()
            return
        }
        // The page defaults to 1 and the page size to 25, with no bounds check. is_reconciled_arg
        // is passed as the raw string, or null when absent.
        val request = RequestBundles.transactionsListBundle(authority, sessionUuid, bundle.getInt("page", 1),
            bundle.getInt("page_size", 25), startDate, endDate,
            bundle.getString(CUSTOMER_REFERENCE_NUMBER_ARG, null)?.takeIf { it.isNotBlank() },
            bundle.getString("is_reconciled_arg", null), resolveLocale(bundle))
        sendToLegacyPaymentPlugin(request) { result -> IntentResponseParser.parseTransactionBanners(result.data?.extras ?: Bundle()).reply() }
    }

    /** Dates are epoch numbers as text: one that is not a number, or an end before the start, is invalid. */
    private fun invalidDates(startDate: String?, endDate: String?): Boolean {
        // Worked cases: ("100","50") gives [100,50] and is invalid because 50 < 100. ("abc",null)
        // gives [null] and is invalid. (null,"50") is valid. Two nulls give an empty list and are
        // valid. Equal dates are valid.
        val dates = listOfNotNull(startDate, endDate).map { it.toLongOrNull() }
        // The null check runs first, so when both dates are present both parsed values are
        // non-null and the list has two entries. That makes the two !! operators unable to fail
        // here.
        return null in dates || (startDate != null && endDate != null && dates[1]!! < dates[0]!!)
    }

    /**
     * Handles the "getReconciliationsList" operation.
     */
    private fun getReconciliationsList(authority: String, bundle: Bundle) {
        val sessionUUID = bundle.getString("session_uuid_arg", null)
        if (sessionUUID == null || sessionUUID.isBlank()) {
            IntentSdkResponse.ErrorIntentSdkResponse(IntentSdkError(message = "session uuid missing")).reply()
            return
        }
        val startDate = bundle.getString("start_date_arg", null)
        val endDate = bundle.getString("end_date_arg", null)
        if (invalidDates(startDate, endDate)) {
            IntentSdkResponse.ErrorIntentSdkResponse(IntentSdkError(message = "invalid dates")).reply()
            return
        }
        // Paging defaults match getTransactionsList, 1 and 25. No customer reference or reconciled
        // filter is read for reconciliations.
        val pageNumber = bundle.getInt("page", 1)
        val pageSize = bundle.getInt("page_size", 25)
        val userLocale = resolveLocale(bundle)
        val request = RequestBundles.reconciliationPageBundle(
            authority,
            sessionUUID,
            pageNumber,
            pageSize,
            startDate,
            endDate,
            userLocale
        )
        sendToLegacyPaymentPlugin(request) { result: ActivityResult ->
            val extras = result.data?.extras ?: Bundle()
            IntentResponseParser.parseReconciliationsList(extras).reply()
        }
    }

    private fun getReconciliation(
        clientPackageName: String,
        intentData: Bundle
    ) {
        val intentSdkSessionUuid =
            intentData.getString(INTENT_SDK_SESSION_UUID, null)
        if (intentSdkSessionUuid == null || intentSdkSessionUuid.isBlank()) {
            IntentSdkResponse.ErrorIntentSdkResponse(
                error = IntentSdkError(message = "session uuid missing")
            ).reply()
            return
        }
        // Unlike the other operations, the receipt flag here defaults to false when the caller
        // leaves it out.
        val showReceiptFlag = intentData.getBoolean(SHOW_RECEIPT_ARG, false)
        val timeout = intentData.getLong(TIMEOUT_ARG, 30)
        val reconciliationUuid =
            intentData.getString(RECONCILIATION_UUID_ARG, null)
        // The reconciliation uuid is required. It is checked only after the session uuid has
        // passed.
        if (reconciliationUuid == null || reconciliationUuid.isBlank()) {
            IntentSdkResponse.ErrorIntentSdkResponse(
                error = IntentSdkError(message = "reconciliation uuid missing")
            ).reply()
            return
        }
        
        val locale = resolveLocale(intentData)
        
        val receipt =
            RequestBundles.reconciliationByUuidBundle(
                clientPackageName,
                intentSdkSessionUuid,
                reconciliationUuid,
                showReceiptFlag,
                timeout,
                locale,
            )
        
        sendToLegacyPaymentPlugin(receipt) { result ->
            
            val data = (result.data?.extras) ?: Bundle()
            
            val response =
                IntentResponseParser.parseGetReconciliation(data)
            response.reply()
        }
    }

    // ====================================
    // LEGACY PAYMENT PLUGIN FLOW
    // ====================================

    private fun terminalLogout(
        authority: String,
        extras: Bundle
    ) {
        // Logout needs only the session uuid and a locale. No timeout or receipt flags are read.
        val sessionUuid = extras.getString("session_uuid_arg", null)
        if (sessionUuid.isNullOrBlank()) {
            val error = IntentSdkError(
                message = "session uuid missing"
            )
            IntentSdkResponse.ErrorIntentSdkResponse(
                error
            ).reply()
            return
        }

        val languageArg = resolveLocale(extras)

        val logoutArgs = RequestBundles.logoutBundle(
            authority,
            sessionUuid,
            languageArg
        )

        sendToLegacyPaymentPlugin(
            logoutArgs
        ) { result: ActivityResult ->
            val responseExtras = result.data?.extras ?: Bundle()
            IntentResponseParser.parseLogout(
                responseExtras
            ).reply()
        }
    }

    /**
     * Every valid operation ends here. The reply is sent later, by the stored lambda, when the
     * launched activity returns.
     */
    private fun sendToLegacyPaymentPlugin(
        bundle: Bundle,
        result: (ActivityResult) -> Unit,
    ) {
        // This is an implicit intent: the system picks the activity that handles this action. The
        // request bundle's entries are copied in as its extras.
        val intent = Intent("weldaria.payment.plugin.v1")
            .apply {
                // Asks the system to start the plugin screen without a transition animation.
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                putExtras(bundle)
            }

        // The lambda must be stored before launch so that it is in place when the result arrives.
        // A second call before that result would replace the first lambda.
        this.legacyPaymentPluginResultHandler = result
        this.resultLauncher.launch(intent)
    }

    // ====================================
    // RESPONSE HANDLING
    // ====================================

    @Suppress("UNCHECKED_CAST")
    private fun IntentSdkResponse.reply() {
        // A new Json instance is built for each reply, configured by the builder that
        // IntentActivityJsonConfig.instance supplies.
        val json = Json(builderAction = IntentActivityJsonConfig.instance as JsonBuilder.() -> Unit)
        val content = IntentResponseEncoder.serialize(json, this)

        // Send response back to calling app
        replyAndFinish(content)
    }

    private fun replyAndFinish(content: String) {
        // RESULT_OK is set for error responses too. The caller tells success from failure only by
        // the serialized content.
        setResult(
            Activity.RESULT_OK, Intent().apply {
                putExtra("content", content)
            })
        // setResult runs before finish, so the calling app receives this result once the activity
        // closes.
        finish()
    }

    /**
     * This override and the three lifecycle overrides below only call the superclass and add no
     * behaviour.
     */
    public override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
    }

    public override fun onPause() {
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
    }

    public override fun onStart() {
        super.onStart()
    }
}
