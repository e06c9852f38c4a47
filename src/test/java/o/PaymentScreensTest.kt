package o

import android.hardware.display.DisplayManager
import android.os.Bundle
import android.view.Display
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import card.StandInCard
import io.weldaria.softpos.MainActivity
import io.weldaria.softpos.core.data.DataModule
import io.weldaria.softpos.core.data.remote.ApiSettings
import io.weldaria.softpos.core.utils.enums.TransactionType
import io.weldaria.weldaria.sandbox.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplayManager
import card.StandInNfcAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import io.weldaria.softpos.core.utils.workers.ReversalWorker
import kotlinx.coroutines.runBlocking
import pinpad.PinPad
import server.WebServerStandIn
import java.time.Duration
import java.util.UUID

/**
 * The payment screens' jobs through MainActivity, its navigation and the screens' own view models,
 * against the server stand-in and the stand-in card.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentScreensTest {
    private lateinit var server: WebServerStandIn
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        server = WebServerStandIn()
        System.setProperty(ApiSettings.BASE_URL_PROPERTY, server.baseUrl)
        // A cashier signed in on the first terminal (the sign-in screens are another part's).
        server.sessions["token-1"] = WebServerStandIn.Login(server.cashiers[0], server.terminals[0], "refresh-1", "session-1")
        DataModule.provideSharedPreferences(RuntimeEnvironment.getApplication()).accessToken = "token-1"
        StandInCard.onReader = null
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.close()

    private fun purchaseOnServer(amount: Long): String {
        val uuid = UUID.randomUUID().toString()
        server.transactions += WebServerStandIn.Txn(uuid, TransactionType.PURCHASE, amount, "818", true, "123456789012", null,
            "session-1", server.terminals[0].terminalId, null, System.currentTimeMillis())
        return uuid
    }

    /** The server's receipt of a transaction, read through the app's own API client. */
    private suspend fun receiptOf(uuid: String) = DataModule.provideTransactionApi(DataModule.provideRetrofit(
        DataModule.provideOkHttpClient(DataModule.provideSharedPreferences(RuntimeEnvironment.getApplication())))).getTransaction(uuid).first()

    private fun nav() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** Runs the main looper (and the clock) until the condition holds; background work runs meanwhile. */
    private fun until(what: String, condition: () -> Boolean) {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun reader() = nav().let { (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as TransactionReaderFragment }

    private fun texts(id: Int): List<String> {
        val lines = activity.requireViewById<android.widget.LinearLayout>(id)
        return (0 until lines.childCount).map { (lines.getChildAt(it) as android.widget.TextView).text.toString() }
    }

    @Test
    fun purchaseReadsTheCardTakesThePinAndStopsAtThePaymentsHiddenFieldNames() {
        val card = StandInCard()
        val ksnBefore = PinPad.device.readPin("4761739001010010")!!.ksn
        activity.openPaymentScreen(R.id.transactionReaderFragment, Bundle().apply { putParcelable("data", RefundPayload.Data(7500)) })
        until("the reader listening") { StandInNfcAdapter.listening() }
        assertEquals("75.00 818", activity.requireViewById<android.widget.TextView>(R.id.primary_text).text.toString())
        StandInNfcAdapter.present(card)
        val model = reader().viewModel
        until("the payment's end") { model.state.value == TransactionReaderViewModel.State.FAILED }
        // The card ran the transaction (one ARQC) and asked for online PIN, which the PIN pad gave.
        assertEquals(1, card.atc)
        val ksnAfter = PinPad.device.readPin("4761739001010010")!!.ksn
        assertEquals((ksnBefore.last() + 2).toByte(), ksnAfter.last())
        // Payment's serializer reaches Location's hidden field names: nothing reaches the server.
        assertTrue(server.transactions.isEmpty())
        assertTrue(model.message.value.orEmpty(), model.message.value.orEmpty().isNotEmpty())
    }

    @Test
    fun aCardThatDeclinesBringsUpTheOutcomePanel() {
        val card = StandInCard()
        activity.openPaymentScreen(R.id.transactionReaderFragment, Bundle().apply { putParcelable("data", RefundPayload.Data(500)) })
        until("the reader listening") { StandInNfcAdapter.listening() }
        val model = reader().viewModel
        // The card answers with an AAC (cryptogram information data 00): it declines the payment itself.
        model.read({ apdu ->
            card.transceive(apdu).also { answer ->
                val at = (0 until answer.size - 3).firstOrNull {
                    answer[it] == 0x9F.toByte() && answer[it + 1] == 0x27.toByte() && answer[it + 2] == 1.toByte()
                }
                if (at != null) answer[at + 3] = 0
            }
        })
        until("the decline") { model.state.value == TransactionReaderViewModel.State.DECLINED }
        // The outcome panel comes up (its binding then stops at its hidden owner class name).
        until("the outcome panel") { activity.findViewById<android.view.View>(R.id.complete_title) != null }
    }

    @Test
    fun theReaderCountsDownBlinksItsFirstLightAndGivesUpWithoutACard() {
        activity.openPaymentScreen(R.id.transactionReaderFragment, Bundle().apply { putParcelable("data", RefundPayload.Data(1000)) })
        until("the reader listening") { StandInNfcAdapter.listening() }
        val countdown = activity.requireViewById<android.widget.TextView>(R.id.countdown_text)
        val first = activity.requireViewById<android.widget.LinearLayout>(R.id.linearLayout_indicators).getChildAt(0)
        fun lit() = (first.background as android.graphics.drawable.ColorDrawable).color == android.graphics.Color.GREEN
        val seen = mutableSetOf<Boolean>()
        repeat(6) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            seen += lit()
        }
        assertEquals(setOf(true, false), seen)
        assertTrue(countdown.text.toString(), countdown.text.toString().toInt() in 26..28)
        val model = reader().viewModel
        until("the time-out") { model.state.value == TransactionReaderViewModel.State.FAILED }
        assertEquals(activity.getString(R.string.payment_timed_out), model.message.value)
    }

    @Test
    fun refundTakesTheAmountThenOpensTheReaderForTheRefund() {
        val uuid = purchaseOnServer(1500)
        activity.openPaymentScreen(R.id.refundFragment, Bundle().apply {
            putParcelable("data", refund.RefundModels.RefundData(uuid, 1500))
        })
        until("the refund screen") { nav().currentDestination?.id == R.id.refundFragment }
        activity.requireViewById<android.widget.EditText>(R.id.refund_amount).setText("500")
        activity.requireViewById<android.view.View>(R.id.refund_button).performClick()
        until("the reader") { nav().currentDestination?.id == R.id.transactionReaderFragment }
        assertEquals("Refund", activity.requireViewById<android.widget.TextView>(R.id.fragment_transaction_reader_title_text).text.toString())
        until("the reader listening") { StandInNfcAdapter.listening() }
        StandInNfcAdapter.present(StandInCard())
        val model = reader().viewModel
        until("the refund's end") { model.state.value == TransactionReaderViewModel.State.FAILED }
        assertEquals(uuid, model.data!!.refundUuid)
        assertEquals(500L, model.data!!.amount)
    }

    @Test
    fun receiptPrintsReversesAndShowsOnTheCustomerDisplay() {
        val uuid = purchaseOnServer(2500)
        val receipt = kotlinx.coroutines.runBlocking { receiptOf(uuid) }
        // A terminal with a customer display: MainActivity shows the reader's presentation there.
        val displayId = ShadowDisplayManager.addDisplay("w320dp-h480dp", 2)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(DisplayManager::class.java)!!.getDisplay(displayId))
            .setFlags(Display.FLAG_PRESENTATION)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openPaymentScreen(R.id.transactionReceiptFragment, Bundle().apply { putParcelable("primaryTransactionReceipt", receipt) })
        until("the receipt") { nav().currentDestination?.id == R.id.transactionReceiptFragment }
        assertTrue(texts(R.id.receipt_lines).any { "25.00" in it })
        val printed = printer.ReceiptPrinter.device.roll.size
        activity.requireViewById<android.view.View>(R.id.receipt_print_button).performClick()
        assertEquals(printed + 1, printer.ReceiptPrinter.device.roll.size)
        assertTrue(printer.ReceiptPrinter.device.printedText.last().any { "25.00" in it })
        activity.requireViewById<android.view.View>(R.id.receipt_reverse_button).performClick()
        until("the reversal's receipts") { runCatching { texts(R.id.receipt_lines).count { it == "REVERSED" } >= 1 &&
            texts(R.id.receipt_lines).any { "REVERSAL" in it } }.getOrDefault(false) }
        assertTrue(server.transactions.first { it.uuid == uuid }.reversed)
        val shown = activity.readerPresentation!!.requireViewById<android.widget.LinearLayout>(R.id.receipt_lines)
        val customer = (0 until shown.childCount).map { (shown.getChildAt(it) as android.widget.TextView).text.toString() }
        assertTrue(customer.toString(), "REVERSAL" in customer)
    }

    @Test
    fun theMockCardPickerStopsAtItsHiddenGetterLookups() {
        activity.openPaymentScreen(R.id.transactionReaderFragment, Bundle().apply { putParcelable("data", RefundPayload.Data(1000)) })
        until("the reader") { nav().currentDestination?.id == R.id.transactionReaderFragment }
        // The picker reads each card's id and label through reflection.MethodCache, which finds nothing.
        val stop = org.junit.Assert.assertThrows(NullPointerException::class.java) {
            activity.requireViewById<android.view.View>(R.id.help_button).performClick()
        }
        assertTrue(stop.message.orEmpty(), "Method" in stop.message.orEmpty())
    }

    /** The worker that WorkManager would build for a reversal of this transaction, through the app's own worker factory. */
    private fun reversalWorker(uuid: String): ReversalWorker {
        val app = RuntimeEnvironment.getApplication() as fw_srd_eeprom
        val executor = SynchronousExecutor()
        val parameters = WorkerParameters(UUID.randomUUID(), workDataOf(ReversalWorker.TRANSACTION_UUID to uuid), emptyList(),
            WorkerParameters.RuntimeExtras(), 0, 0, executor, WorkManagerTaskExecutor(executor), app.workManagerConfiguration.workerFactory,
            { _, _, _ -> throw UnsupportedOperationException() }, { _, _, _ -> throw UnsupportedOperationException() })
        return app.workManagerConfiguration.workerFactory.createWorker(app, ReversalWorker::class.java.name, parameters) as ReversalWorker
    }

    @Test
    fun theBackgroundReversalWorkerReversesThroughTheAppsWorkerFactory() {
        val uuid = purchaseOnServer(900)
        assertEquals(ListenableWorker.Result.success(), runBlocking { reversalWorker(uuid).doWork() })
        assertTrue(server.transactions.first { it.uuid == uuid }.reversed)
        // A transaction the server never took has nothing to reverse; with no server, the work is retried.
        assertEquals(ListenableWorker.Result.success(), runBlocking { reversalWorker("no-such-uuid").doWork() })
        assertEquals(2, server.transactions.size)
        server.close()
        assertEquals(ListenableWorker.Result.retry(), runBlocking { reversalWorker(purchaseOnServer(100)).doWork() })
    }

    @Test
    fun theReplyToAPluginCallerStopsAtResultBundleMappersHiddenKeys() {
        val uuid = purchaseOnServer(1500)
        activity = Robolectric.buildActivity(MainActivity::class.java,
            android.content.Intent(PaymentResult.PLUGIN_ACTION).putExtra("clientPackageName", "com.caller")).setup().get()
        activity.openPaymentScreen(R.id.reversalFragment, Bundle().apply {
            putString("transactionUuid", uuid)
            putBoolean("isReceiptEnable", false)
        })
        until("the reversal's answer") { activity.findViewById<android.widget.TextView>(R.id.message_text)?.text?.toString() ==
            activity.getString(R.string.reversal_done) }
        assertTrue(server.transactions.first { it.uuid == uuid }.reversed)
        // The reply is ResultBundleMapper's bundle, some of whose keys come from the hidden-string
        // layer: the mapper stops there, and the caller gets no reply yet; the screen goes on.
        assertEquals(null, shadowOf(activity).resultIntent)
    }

    @Test
    fun reversalReversesOnTheServerAndOpensTheReceiptDetails() {
        val uuid = purchaseOnServer(1500)
        activity.openPaymentScreen(R.id.reversalFragment, Bundle().apply { putString("transactionUuid", uuid) })
        until("the receipt details") { nav().currentDestination?.id == R.id.transactionReceiptDetailsFragment }
        assertTrue(server.transactions.first { it.uuid == uuid }.reversed)
        assertEquals(TransactionType.REVERSAL, server.transactions.last().type)
        val lines = activity.requireViewById<android.widget.LinearLayout>(R.id.receipt_lines)
        val text = (0 until lines.childCount).map { (lines.getChildAt(it) as android.widget.TextView).text.toString() }
        assertTrue(text.toString(), "REVERSED" in text)
    }
}
