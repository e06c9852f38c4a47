package io.weldaria.softpos.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.sun.net.httpserver.HttpServer
import io.weldaria.softpos.MainActivity
import io.weldaria.softpos.core.data.remote.ApiSettings
import io.weldaria.softpos.ui.error.ErrorDialog
import io.weldaria.softpos.ui.terminal.TerminalsFragment
import io.weldaria.weldaria.sandbox.R
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import sdk.WeldariaSharedPreferences
import server.WebServerStandIn
import ui.HostViewModel
import ui.Outcome

/**
 * The screens' jobs, each through MainActivity, its navigation graph, the screen's fragment and
 * view model, against the web server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private lateinit var server: WebServerStandIn

    @Before
    fun setUp() {
        server = WebServerStandIn()
        System.setProperty(ApiSettings.BASE_URL_PROPERTY, server.baseUrl)
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(ApiSettings.BASE_URL_PROPERTY)
    }

    private fun settle() = repeat(12) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(30)
    }

    private fun launch(vararg extras: Pair<String, Any>): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        for ((key, value) in extras) when (value) {
            is Int -> intent.putExtra(key, value)
            else -> intent.putExtra(key, value.toString())
        }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { settle() }
    }

    private fun Activity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        settle()
    }

    private fun Activity.type(id: Int, text: String) {
        findViewById<TextView>(id)!!.text = text
    }

    private fun Activity.text(id: Int): String = findViewById<TextView>(id)!!.text.toString()

    private fun MainActivity.screen(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    private fun MainActivity.outcome(): Outcome? = ViewModelProvider(this)[HostViewModel::class.java].outcome

    private fun token() = WeldariaSharedPreferences(RuntimeEnvironment.getApplication()).accessToken

    /** From the launcher: the start button, then the e-mail OTP sign-in; ends on the home screen. */
    /** The phone's NFC turned off for [block] (the stand-in reader is on for every other test). */
    private fun withNfcOff(block: () -> Unit) {
        card.StandInNfcAdapter.turnOn(false)
        try { block() } finally { card.StandInNfcAdapter.turnOn(true) }
    }

    private fun signIn(activity: MainActivity = launch(), email: String = "amal@shop.test"): MainActivity {
        activity.click(R.id.start_button)
        activity.type(R.id.login_address_input, email)
        activity.click(R.id.login_send_code_button)
        activity.type(R.id.login_otp_input, server.outbox.getValue(email))
        activity.click(R.id.login_verify_button)
        return activity
    }

    @Test
    fun signsInByEmailOtpFromTheLauncher() {
        val activity = signIn()
        assertEquals(activity.getString(R.string.home_signed_in), activity.text(R.id.home_state))
        assertNotNull(token())
        assertEquals("Amal Haddad", server.sessions.getValue(token()!!).cashier.name)
    }

    @Test
    fun signsInByMobileOtpThroughTheNewAuthTypeChooser() {
        val activity = launch()
        activity.click(R.id.start_button)
        activity.click(R.id.login_other_method_button)
        activity.click(R.id.auth_mobile_button)
        assertEquals(activity.getString(R.string.login_by_mobile), activity.text(R.id.login_title))
        activity.type(R.id.login_address_input, "+10000000002")
        activity.click(R.id.login_send_code_button)
        activity.type(R.id.login_otp_input, server.outbox.getValue("+10000000002"))
        activity.click(R.id.login_verify_button)
        assertEquals(activity.getString(R.string.home_signed_in), activity.text(R.id.home_state))
        assertEquals("Omar Nasser", server.sessions.getValue(token()!!).cashier.name)
    }

    @Test
    fun aWrongOtpShowsTheErrorDialog() {
        val activity = launch()
        activity.click(R.id.start_button)
        activity.type(R.id.login_address_input, "amal@shop.test")
        activity.click(R.id.login_send_code_button)
        activity.type(R.id.login_otp_input, "000000")
        activity.click(R.id.login_verify_button)
        val dialog = activity.screen().childFragmentManager.findFragmentByTag(ErrorDialog.TAG) as DialogFragment
        assertEquals("wrong OTP", dialog.dialog!!.findViewById<TextView>(R.id.error_dialog_message_view)!!.text.toString())
        assertNull(token())
    }

    /**
     * A sign-in request signs in by its JWT at once; handing the login result back to the calling
     * app stops in core.ResultBundleMapper, whose result keys are hidden strings.
     */
    @Test
    fun aJwtSignInRequestSignsInAndItsResultStopsAtTheHiddenKeys() {
        val activity = launch("requestCommand" to 1, "jwt" to "jwt-omar")
        assertEquals("Omar Nasser", server.sessions.getValue(token()!!).cashier.name)
        val outcome = activity.outcome() as Outcome.LoginCompleted
        assertTrue(outcome.isLoginSucceed)
        assertThrows(StringIndexOutOfBoundsException::class.java) { HostViewModel.resultBundle(outcome, activity.intent) }
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun theAdminPinGuardsTheRequest() {
        // A wrong PIN ends the request as refused (the result itself then stops at the hidden keys).
        val activity = launch("requestCommand" to 5, "adminPin" to "4321")
        activity.type(R.id.admin_pin_input, "1111")
        assertThrows(StringIndexOutOfBoundsException::class.java) { activity.click(R.id.admin_pin_confirm_button) }
        assertTrue(activity.outcome() is Outcome.AdminPinRefused)

        // The right one lets the request go on to the reconciliation screen.
        val second = launch("requestCommand" to 5, "adminPin" to "4321")
        second.type(R.id.admin_pin_input, "4321")
        second.click(R.id.admin_pin_confirm_button)
        assertTrue(ViewModelProvider(second)[HostViewModel::class.java].adminPinAccepted)
        assertTrue(second.screen() is o.ReconciliationFragment)
    }

    @Test
    fun aReconcileBehindTheAdminPinReconcilesUnderTheRequestsUuid() {
        server.sessions["token-1"] = WebServerStandIn.Login(server.cashiers[0], server.terminals[0], "refresh-1", "session-1")
        WeldariaSharedPreferences(RuntimeEnvironment.getApplication()).accessToken = "token-1"
        val activity = launch("requestCommand" to 5, "adminPin" to "4321", "reconcileUuid" to "rec-7")
        activity.type(R.id.admin_pin_input, "4321")
        activity.click(R.id.admin_pin_confirm_button)
        activity.click(R.id.reconcile_button)
        repeat(50) { if (server.reconciliations.isEmpty()) settle() }
        assertEquals(listOf("rec-7"), server.reconciliations.map { it.reconciliation.uuid })
    }

    @Test
    fun pairsADeviceByTheCodeTheTerminalShows() {
        val activity = signIn()
        activity.click(R.id.home_pairing_button)
        activity.click(R.id.pairing_request_code_button)
        activity.type(R.id.pairing_code_input, activity.text(R.id.pairing_code_view))
        activity.click(R.id.pairing_link_button)
        assertEquals(activity.getString(R.string.pairing_linked, "Counter 1", "T0000001"), activity.text(R.id.pairing_message))
        activity.click(R.id.pairing_check_button)
        assertEquals(activity.getString(R.string.pairing_room_paired), activity.text(R.id.pairing_message))
    }

    /** The list and its filter work; picking a terminal and connecting stop at the hidden method names. */
    @Test
    fun listsAndFiltersTerminalsAndPickingStopsAtTheHiddenNames() {
        val activity = signIn()
        activity.click(R.id.home_terminals_button)
        assertEquals(activity.getString(R.string.terminals_count, 5), activity.text(R.id.subtitle))
        activity.type(R.id.edit_text, "3")
        activity.click(R.id.image_button)
        assertEquals(activity.getString(R.string.terminals_count, 1), activity.text(R.id.subtitle))
        assertEquals("T0000003", activity.text(R.id.terminal_id))

        assertThrows(NullPointerException::class.java) { activity.findViewById<View>(R.id.terminal_row)!!.performClick() }
        val viewModel = (activity.screen() as TerminalsFragment).viewModel
        runBlocking { viewModel.connect("T0000003").join() }
        assertNull(viewModel.terminalConnectResponse.value)
    }

    @Test
    fun theStatusCheckShowsTheDeviceChecksAndTheServersAnswer() = withNfcOff {
        val activity = signIn()
        activity.click(R.id.home_status_button)
        assertEquals(activity.getString(R.string.status_server_ok_no_terminal), activity.text(R.id.label))
        assertEquals(activity.getString(R.string.health_nfc_disabled), activity.text(R.id.title_text))
    }

    /** The states the server reports by its answer's status: 426 the app must update, 423 the terminal is updating. */
    @Test
    fun theStatusCheckShowsTheStatesTheServerReports() {
        var status = 0
        val refusing = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        refusing.createContext("/") { exchange ->
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        refusing.start()
        System.setProperty(ApiSettings.BASE_URL_PROPERTY, "http://127.0.0.1:${refusing.address.port}/")
        try {
            for ((answer, text) in listOf(426 to R.string.status_app_update_required, 423 to R.string.status_terminal_updating)) {
                status = answer
                val activity = launch()
                NavHostFragment.findNavController(activity.screen()).navigate(R.id.healthCheckFragment)
                settle()
                val rows = activity.findViewById<android.view.ViewGroup>(R.id.fragment_status_check_linear_layout)!!
                val titles = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.title_text)!!.text.toString() }
                assertTrue(titles.toString(), activity.getString(text) in titles)
            }
        } finally {
            refusing.stop(0)
        }
    }

    @Test
    fun theSessionScreenShowsTheSessionTheRequestNames() {
        signIn()
        val session = server.sessions.values.last().sessionUuid
        val activity = launch("sessionUuid" to session)
        assertEquals(activity.getString(R.string.session_uuid, session), activity.text(R.id.session_uuid))
        assertEquals(activity.getString(R.string.session_status, "active"), activity.text(R.id.session_status))
        assertEquals(activity.getString(R.string.session_transactions, 0), activity.text(R.id.session_transactions))
    }

    /** Restored from its saved state with new view models (the process was killed), the session screen loads again. */
    @Test
    fun theSessionScreenLoadsAgainWhenRestoredInANewProcess() {
        signIn()
        val session = server.sessions.values.last().sessionUuid
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("sessionUuid", session)
        val first = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        settle()
        val saved = android.os.Bundle()
        first.pause().saveInstanceState(saved).stop()
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup(saved).get()
        settle()
        assertEquals(activity.getString(R.string.session_status, "active"), activity.text(R.id.session_status))
    }

    @Test
    fun theSessionCheckEndsALoggedOutRequestAsNotAuthorized() {
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("sessionUuid", "s-1"))
        assertThrows(StringIndexOutOfBoundsException::class.java) { activity.setup() }
        assertEquals(Outcome.Completed(false, true), activity.get().outcome())
    }

    @Test
    fun signsOut() {
        val activity = signIn()
        val signedIn = token()
        activity.click(R.id.home_logout_button)
        assertEquals(activity.getString(R.string.logout_done), activity.text(R.id.logout_message))
        assertNull(token())
        assertTrue(server.sessions[signedIn] == null)
    }

    @Test
    fun anOperationThisPartHasNoScreenForIsNotSupported() {
        val activity = launch("requestCommand" to 42)
        assertEquals(activity.getString(R.string.operation_not_supported), activity.text(R.id.text_view))
        assertThrows(StringIndexOutOfBoundsException::class.java) { activity.click(R.id.label) }
        assertEquals(Outcome.Completed(false, false, activity.getString(R.string.operation_not_supported)), activity.outcome())
    }

    @Test
    fun theSettingsShowTheAppTheServerAndTheDeviceSettings() = withNfcOff {
        val activity = signIn()
        activity.click(R.id.home_settings_button)
        val rows = activity.findViewById<android.view.ViewGroup>(R.id.settings_rows)!!
        val values = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.setting_app_subtitle_text)!!.text.toString() }
        assertEquals(server.baseUrl, values[1])
        assertEquals(listOf("Off", "On"), values.subList(2, 4))
    }

    /** The start destination's action to the reconciliation pages: its id and the arguments the pages read. */
    @Test
    fun theReconciliationPageDirectionsCarryTheirArguments() {
        val action = directions.StartDestinationFragmentDirections.ActionStartDestinationFragmentToGetReconciliationPageFragment(2, 10, "2024-01-01", null)
        assertEquals(R.id.action_startDestinationFragment_to_getReconciliationPageFragment, action.actionId)
        val arguments = action.arguments
        assertEquals(listOf(2, 10, "2024-01-01", null), listOf(arguments.getInt("page"), arguments.getInt("limit"),
            arguments.getString("startDate"), arguments.getString("endDate")))
        val same = directions.StartDestinationFragmentDirections.ActionStartDestinationFragmentToGetReconciliationPageFragment(2, 10, "2024-01-01", null)
        assertEquals(same, action)
        assertEquals(same.hashCode(), action.hashCode())
    }
}
