package o.status

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.NavigationData
import o.ReconciliationData
import com.sun.net.httpserver.HttpServer
import io.weldaria.softpos.MainActivity
import io.weldaria.softpos.core.data.DataModule
import io.weldaria.softpos.core.data.remote.ApiSettings
import io.weldaria.weldaria.sandbox.R
import java.net.InetAddress
import java.net.InetSocketAddress
import o.CoroutineJobs
import o.DeviceStatus
import o.NavigationArgs
import o.SessionModels
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.WebServerStandIn

/**
 * The status screens' jobs, each through MainActivity and the screen that runs it: a refusal that reports the
 * terminal's state (426 the app must update, 423 the terminal is updating, 425 it is closing its batch, 401 not
 * signed in) reaches the screen's block for it; the device status map; the terminals header.
 */
@RunWith(RobolectricTestRunner::class)
class StatusScreensTest {
    private var status = 0
    private var refusing: HttpServer? = null
    private var server: WebServerStandIn? = null
    private lateinit var activity: MainActivity
    private lateinit var host: NavHostFragment

    @After
    fun tearDown() {
        refusing?.stop(0)
        server?.close()
        System.clearProperty(ApiSettings.BASE_URL_PROPERTY)
    }

    /** MainActivity against a server that answers every call with [status]. */
    private fun startRefusing() {
        val refusing = refusing ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                exchange.sendResponseHeaders(status, -1)
                exchange.close()
            }
            start()
        }
        this.refusing = refusing
        start("http://127.0.0.1:${refusing.address.port}/")
    }

    /** MainActivity against the server stand-in, signed in. */
    private fun startSignedIn(): WebServerStandIn {
        val server = WebServerStandIn()
        this.server = server
        server.sessions["token-1"] = WebServerStandIn.Login(server.cashiers[0], server.terminals[0], "refresh", "session-1")
        start(server.baseUrl)
        return server
    }

    private fun start(baseUrl: String) {
        System.setProperty(ApiSettings.BASE_URL_PROPERTY, baseUrl)
        DataModule.provideSharedPreferences(RuntimeEnvironment.getApplication()).accessToken = "token-1"
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    private fun open(destination: Int, args: Bundle? = null): Fragment {
        host.navController.navigate(destination, args)
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun text(fragment: Fragment, id: Int) = fragment.requireView().requireViewById<TextView>(id).text.toString()

    private fun string(id: Int) = activity.getString(id)

    /** Each refusal with its block's text: the app must update, updating, closing the batch, not signed in. */
    private val refusals = listOf(426 to R.string.status_app_update_required, 423 to R.string.status_terminal_updating,
        425 to R.string.status_terminal_reconciling, 401 to R.string.status_not_signed_in)

    @Test
    fun theSessionScreenShowsTheStateTheServerReports() {
        startRefusing()
        for ((answer, shown) in refusals) {
            status = answer
            val session = open(R.id.sessionFragment, bundleOf("data" to SessionModels.SessionData("s-1")))
            until { text(session, R.id.session_status) == activity.getString(R.string.session_status, string(shown)) }
        }
    }

    @Test
    fun pairingShowsTheStateTheServerReports() {
        startRefusing()
        for ((answer, shown) in refusals) {
            status = answer
            val pairing = open(R.id.requestConnectFragment, bundleOf("data" to NavigationData.ConnectRequest.Payload("d-1")))
            pairing.requireView().requireViewById<View>(R.id.pairing_request_code_button).performClick()
            until { text(pairing, R.id.pairing_message) == string(shown) }
        }
    }

    @Test
    fun reconciliationShowsTheStateThePendingTotalsRefusalReports() {
        startRefusing()
        val shownHere = refusals.toMap() + (425 to R.string.reconciliation_reconciling)
        for ((answer, shown) in shownHere) {
            status = answer
            val reconciliation = open(R.id.reconciliationFragment, bundleOf("data" to ReconciliationData("rec-1", null, true)))
            until { text(reconciliation, R.id.message_text) == string(shown) }
        }
    }

    /** With the receipt screen off, a refused transaction request shows the state and ends the request. */
    @Test
    fun aHeadlessTransactionsRefusalShowsTheStateAndEnds() {
        startRefusing()
        status = 423
        val headless = open(R.id.getTransactionByUuidFragment,
            bundleOf("data" to NavigationArgs.TransactionUuid("t-1", enableReceiptUi = false)))
        until { activity.isFinishing }
        assertEquals(string(R.string.status_terminal_updating), text(headless, R.id.message_text))
    }

    @Test
    fun aReversalRefusedWhileTheTerminalIsBusyShowsWhy() {
        startRefusing()
        for ((answer, shown) in listOf(425 to R.string.status_terminal_reconciling, 423 to R.string.status_terminal_updating)) {
            status = answer
            activity.openPaymentScreen(R.id.reversalFragment, Bundle().apply { putString("transactionUuid", "t-$answer") })
            until { activity.findViewById<TextView>(R.id.message_text)?.text?.toString() == string(shown) }
        }
    }

    /** The status check records the device checks in the device status map; a passing check starts the map's watch. */
    @Test
    fun theStatusCheckRecordsTheDeviceInTheStatusMapAndAPassingCheckStartsItsWatch() {
        startSignedIn()
        card.StandInNfcAdapter.turnOn(false)
        try {
            open(R.id.healthCheckFragment)
            until { CoroutineJobs.snapshotMap()[DeviceStatus.NfcDisable] == true }
            assertEquals(listOf(DeviceStatus.NfcDisable), CoroutineJobs.snapshotTerminals())
        } finally {
            card.StandInNfcAdapter.turnOn(true)
        }
        val watch = CoroutineJobs::class.java.getDeclaredField("layoutJob").apply { isAccessible = true }
        open(R.id.healthCheckFragment)
        until { watch.get(CoroutineJobs) != null }
        assertEquals(false, CoroutineJobs.snapshotMap()[DeviceStatus.NfcDisable])
    }

    @Test
    fun theTerminalsHeaderClearsTheFilter() {
        startSignedIn()
        val terminals = open(R.id.terminalsFragment)
        until { text(terminals, R.id.subtitle) == activity.getString(R.string.terminals_count, 5) }
        terminals.requireView().requireViewById<EditText>(R.id.edit_text).setText("3")
        terminals.requireView().requireViewById<View>(R.id.image_button).performClick()
        until { text(terminals, R.id.subtitle) == activity.getString(R.string.terminals_count, 1) }
        terminals.requireView().requireViewById<View>(R.id.filter_layout).performClick()
        until { text(terminals, R.id.subtitle) == activity.getString(R.string.terminals_count, 5) }
        assertEquals("", text(terminals, R.id.edit_text))
    }
}
