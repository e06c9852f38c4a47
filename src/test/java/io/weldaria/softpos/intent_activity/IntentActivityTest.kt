package io.weldaria.softpos.intent_activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import io.weldaria.softpos.MainActivity
import io.weldaria.softpos.core.data.DataModule
import io.weldaria.softpos.core.data.dto.Reconciliation
import io.weldaria.softpos.core.data.remote.ApiSettings
import io.weldaria.softpos.core.utils.enums.TransactionType
import io.weldaria.weldaria.sandbox.R
import java.time.Duration
import o.PaymentResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.RequestCommand
import server.WebServerStandIn

/**
 * Each job of the intent SDK as the program joins it: IntentActivity started by a calling app with
 * the job's action and extras, then the app's payment screen (MainActivity, action
 * weldaria.payment.plugin.v1) with the request that IntentActivity's builder sends, against the
 * server stand-in. IntentActivity's builders name the request's session entry through the
 * hidden-string layer, so each job stops there before MainActivity is started.
 */
@RunWith(RobolectricTestRunner::class)
class IntentActivityTest {
    private lateinit var server: WebServerStandIn

    @Before
    fun setUp() {
        server = WebServerStandIn()
        System.setProperty(ApiSettings.BASE_URL_PROPERTY, server.baseUrl)
        server.sessions["token-1"] = WebServerStandIn.Login(server.cashiers[0], server.terminals[0], "refresh-1", "session-1")
        DataModule.provideSharedPreferences(RuntimeEnvironment.getApplication()).accessToken = "token-1"
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(ApiSettings.BASE_URL_PROPERTY)
    }

    private fun start(action: String, vararg extras: Pair<String, Any>): Activity {
        val controller = Robolectric.buildActivity(IntentActivity::class.java, Intent(action).putExtras(bundleOf(*extras)))
        shadowOf(controller.get()).setCallingPackage("com.caller")
        return controller.setup().get()
    }

    /** The JSON reply that the activity finished with. */
    private fun reply(activity: Activity): String {
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent.getStringExtra("content")!!
    }

    /** The job passes its checks, then its request builder stops at the hidden name of the session entry. */
    private fun stopsIn(builder: String, action: String, vararg extras: Pair<String, Any>) {
        val stop = assertThrows(NullPointerException::class.java) { start(action, "session_uuid_arg" to "session-1", *extras) }
        assertTrue(stop.stackTrace.any { it.className == "sdk.RequestBundles" && it.methodName == builder })
    }

    /** MainActivity answering the plugin action with [request], as the builder writes it (less its hidden entry). */
    private fun plugin(command: RequestCommand, vararg request: Pair<String, Any?>): MainActivity {
        val intent = Intent(PaymentResult.PLUGIN_ACTION).setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtras(bundleOf("versionName" to "intent-1", "versionCode" to 1, "requestCommand" to command.code,
                "clientPackageName" to "com.caller", *request))
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun MainActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination?.id

    private fun Activity.text(id: Int) = findViewById<TextView>(id)?.text?.toString().orEmpty()

    /** Runs the main looper until [done] holds, while the app's calls to the server finish on their threads. */
    private fun until(done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun purchaseOnServer(amount: Long) = WebServerStandIn.Txn("t-$amount", TransactionType.PURCHASE, amount, "818", true,
        "rrn$amount", null, "session-1", server.terminals[0].terminalId, null, System.currentTimeMillis()).also { server.transactions += it }

    private fun batch(uuid: String, count: Int) = server.reconciliations.add(WebServerStandIn.Batch(
        Reconciliation(uuid, "T0000001", "2024-01-0${count}T10:00:00", count, "${count}00", listOf(Reconciliation.Scheme("VISA", count, "${count}00"))),
        System.currentTimeMillis()))

    @Test
    fun theChecksReplyWithoutThePlugin() {
        val session = "session_uuid_arg" to "session-1"
        for ((message, action, extras) in listOf(
            Triple("session uuid missing", "purchase", arrayOf<Pair<String, Any>>("amount_arg" to 100L)),
            Triple("session uuid missing", "getReconciliation", arrayOf("session_uuid_arg" to " ")),
            Triple("invalid amount", "refund", arrayOf(session, "amount_arg" to 0L, "transaction_uuid_arg" to "t-1")),
            Triple("invalid amount", "purchase", arrayOf(session)),
            Triple("transaction uuid missing", "reversal", arrayOf(session)),
            Triple("reconciliation uuid missing", "getReconciliation", arrayOf(session)),
            Triple("email address missing", "authEmail", arrayOf("email_address_arg" to "")),
            Triple("mobile number missing", "authMobile", arrayOf()),
            Triple("jwt missing", "authJwt", arrayOf()),
            Triple("invalid dates", "getReconciliationsList", arrayOf(session, "start_date_arg" to "1700000000000", "end_date_arg" to "x")),
            Triple("invalid dates", "getTransactionsList", arrayOf(session, "start_date_arg" to "1700000000000", "end_date_arg" to "1600000000000")),
        )) assertEquals(action, """{"error":{"validation_error":"$message"}}""", reply(start(action, *extras)))
        assertEquals("""{"error":{"unexpected":"unexpected"}}""", reply(start("pay")))
        // Equal dates pass the check, and the request goes on to its builder.
        stopsIn("reconciliationPageBundle", "getReconciliationsList", "start_date_arg" to "1700000000000", "end_date_arg" to "1700000000000")
    }

    private fun token() = DataModule.provideSharedPreferences(RuntimeEnvironment.getApplication()).accessToken

    /** The plugin's sign-in screen opens with the request's address; the OTP from the outbox signs [cashier] in. */
    private fun signsInByOtp(activity: MainActivity, address: String, cashier: String) {
        until { activity.destination() == R.id.enterLoginFragment }
        assertEquals(address, activity.text(R.id.login_address_input))
        activity.requireViewById<View>(R.id.login_send_code_button).performClick()
        until { address in server.outbox }
        activity.requireViewById<EditText>(R.id.login_otp_input).setText(server.outbox.getValue(address))
        activity.requireViewById<View>(R.id.login_verify_button).performClick()
        until { token() != "token-1" && server.sessions[token()]?.cashier?.name == cashier }
    }

    @Test
    fun signsInByEmail() {
        stopsIn("loginBundle", "authEmail", "email_address_arg" to "amal@shop.test")
        signsInByOtp(plugin(RequestCommand.LOGIN, "email" to "amal@shop.test"), "amal@shop.test", "Amal Haddad")
    }

    @Test
    fun signsInByMobile() {
        stopsIn("mobileBundle", "authMobile", "mobile_number_arg" to "+10000000002")
        signsInByOtp(plugin(RequestCommand.LOGIN, "mobile" to "+10000000002"), "+10000000002", "Omar Nasser")
    }

    @Test
    fun signsInByJwt() {
        stopsIn("jwtBundle", "authJwt", "jwt_arg" to "jwt-omar")
        plugin(RequestCommand.LOGIN, "jwt" to "jwt-omar", "finishTimeOut" to 30L)
        until { server.sessions[token()]?.cashier?.name == "Omar Nasser" }
    }

    @Test
    fun logsTheTerminalOut() {
        stopsIn("logoutBundle", "terminalLogout")
        val activity = plugin(RequestCommand.LOGOUT, "enableUiDismiss" to true)
        until { activity.text(R.id.logout_message) == activity.getString(R.string.logout_done) }
        assertNull(server.sessions["token-1"])
        assertNull(shadowOf(activity).resultIntent)
    }

    @Test
    fun purchases() {
        stopsIn("purchaseBundleFromArgs", "purchase", "amount_arg" to 7500L)
        val activity = plugin(RequestCommand.PAYMENT, "paymentType" to "purchase", "amount" to 7500L, "localTransactionId" to "req-1")
        until { activity.destination() == R.id.transactionReaderFragment && activity.text(R.id.primary_text) == "75.00 818" }
    }

    @Test
    fun refunds() {
        stopsIn("refundBundle", "refund", "amount_arg" to 500L, "transaction_uuid_arg" to "t-1500")
        val activity = plugin(RequestCommand.PAYMENT, "paymentType" to "refund", "transactionUuid" to purchaseOnServer(1500).uuid,
            "amount" to 500L, "enableEditableRefundAmountUi" to false)
        until { activity.destination() == R.id.refundFragment }
        assertEquals("t-1500", activity.text(R.id.refund_transaction))
        assertEquals("500", activity.text(R.id.refund_amount))
        assertTrue(!activity.requireViewById<EditText>(R.id.refund_amount).isEnabled)
    }

    @Test
    fun reversesAndTheReplyStopsAtTheMappersHiddenKeys() {
        stopsIn("reverseBundle", "reversal", "transaction_uuid_arg" to "t-900")
        val uuid = purchaseOnServer(900).uuid
        val activity = plugin(RequestCommand.REVERSE, "transactionUuid" to uuid, "enableReceiptUi" to false)
        until { activity.text(R.id.message_text) == activity.getString(R.string.reversal_done) }
        assertTrue(server.transactions.first { it.uuid == uuid }.reversed)
        assertNull(shadowOf(activity).resultIntent)
    }

    @Test
    fun reconciles() {
        stopsIn("reconcileBundle", "reconcile", "request_uuid_arg" to "rec-1")
        purchaseOnServer(100); purchaseOnServer(250)
        val activity = plugin(RequestCommand.RECONCILE, "reconcileUuid" to "rec-1", "adminPin" to null)
        until { activity.text(R.id.pending_text) == "2 transactions to reconcile, total 350" }
        activity.requireViewById<android.view.View>(R.id.reconcile_button).performClick()
        until { server.reconciliations.map { it.reconciliation.uuid } == listOf("rec-1") }
    }

    @Test
    fun getsATransactionAndCloseEndsTheRequest() {
        stopsIn("transactionByUuidBundle", "getTransaction", "transaction_uuid_arg" to "t-700")
        val activity = plugin(RequestCommand.GET_TRANSACTION_BY_UUID, "transactionUuid" to purchaseOnServer(700).uuid)
        until { activity.text(R.id.message_text).startsWith("PURCHASE 700 818: APPROVED") }
        activity.requireViewById<View>(R.id.close_button).performClick()
        until { activity.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun listsTransactions() {
        stopsIn("transactionsListBundle", "getTransactionsList", "is_reconciled_arg" to "false")
        purchaseOnServer(100); purchaseOnServer(200).reconciliation = "r-0"; purchaseOnServer(300)
        val activity = plugin(RequestCommand.GET_TRANSACTIONS_LIST, "page" to 1, "pageSize" to 25, "isReconciled" to "false")
        until { activity.destination() == R.id.getTransactionsListFragment && activity.text(R.id.button_text) == "2 transactions" }
    }

    @Test
    fun listsReconciliations() {
        stopsIn("reconciliationPageBundle", "getReconciliationsList", "page" to 1, "page_size" to 2)
        batch("r-1", 1); batch("r-2", 2); batch("r-3", 3)
        val activity = plugin(RequestCommand.GET_RECONCILIATION_PAGE, "page" to 1, "pageSize" to 2, "startDate" to null)
        until { activity.text(R.id.set_screen_timeout_fifth_text).startsWith("Page 1: 2 of 3") }
    }

    @Test
    fun getsAReconciliation() {
        stopsIn("reconciliationByUuidBundle", "getReconciliation", "reconciliation_uuid_arg" to "r-2")
        batch("r-1", 1); batch("r-2", 2)
        val activity = plugin(RequestCommand.GET_RECONCILIATION_BY_UUID, "reconciliationUuid" to "r-2", "enableReceiptUi" to true)
        until { activity.destination() == R.id.reconciliationReceiptFragment && activity.text(R.id.receipt_uuid_text) == "No. r-2" }
    }
}
