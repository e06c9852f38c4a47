package reconciliation

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.GetReconciliationPageFragment
import o.ReconciliationData
import io.weldaria.softpos.MainActivity
import io.weldaria.softpos.core.data.DataModule
import io.weldaria.softpos.core.data.dto.Reconciliation
import io.weldaria.softpos.core.data.remote.ApiSettings
import io.weldaria.softpos.core.utils.enums.TransactionType
import io.weldaria.weldaria.sandbox.R
import navargs.GetTransactionsListFragment
import navargs.TransactionsList
import o.GetTransactionByUuidFragment
import o.NavigationArgs
import o.ReconciliationFragment
import o.ReconciliationReceiptFragment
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
import org.robolectric.android.controller.ActivityController
import server.WebServerStandIn

/**
 * The transactions and reconciliations screens, each through its fragment and view model in MainActivity's
 * navigation, against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionsReconciliationTest {
    private lateinit var server: WebServerStandIn
    private lateinit var login: WebServerStandIn.Login
    private lateinit var nav: NavController
    private lateinit var host: NavHostFragment
    private lateinit var controller: ActivityController<MainActivity>
    private var clock = 1_700_000_000_000L

    @Before
    fun setUp() {
        server = WebServerStandIn()
        System.setProperty(ApiSettings.BASE_URL_PROPERTY, server.baseUrl)
        login = WebServerStandIn.Login(server.cashiers[0], server.terminals[0], "refresh", "session-1")
        server.sessions["token-1"] = login
        DataModule.provideSharedPreferences(RuntimeEnvironment.getApplication()).accessToken = "token-1"
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        nav = host.navController
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(ApiSettings.BASE_URL_PROPERTY)
    }

    private fun txn(amount: Long, approved: Boolean = true, crn: String? = null, tid: String = "T0000001") =
        WebServerStandIn.Txn("t-$amount", TransactionType.PURCHASE, amount, "818", approved, "rrn$amount", crn, "session-1",
            tid, null, clock++).also { server.transactions += it }

    private fun batch(uuid: String, count: Int, total: String) = server.reconciliations.add(
        WebServerStandIn.Batch(Reconciliation(uuid, "T0000001", "2024-01-0${count}T10:00:00", count, total,
            listOf(Reconciliation.Scheme("VISA", count, total))), clock++))

    private fun open(destination: Int, args: Bundle? = null): Fragment {
        nav.navigate(destination, args)
        return shown()
    }

    private fun shown(): Fragment {
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** Runs the main looper until [done] holds, while the app's calls to the server finish on their threads. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun text(fragment: Fragment, id: Int) = fragment.requireView().requireViewById<TextView>(id).text.toString()

    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { position ->
        list.findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<TextView>(R.id.first_text_view).text.toString()
    }

    @Test
    fun transactionsListShowsTheFilteredTransactionsPageByPageAndOpensOne() {
        txn(100); txn(200, approved = false); txn(300); txn(400); txn(500, crn = "crn-9"); txn(600, tid = "T0000002")
        server.transactions.first { it.amount == 300L }.reconciliation = "r-0"
        val fragment = open(R.id.getTransactionsListFragment,
            bundleOf("data" to TransactionsList.Data(pageSize = 2, isReconciled = false, isApproved = true)))
        assertTrue(fragment is GetTransactionsListFragment)
        val list = fragment.requireView().requireViewById<RecyclerView>(R.id.titled_list_recycler_view)
        // Newest first; the declined and the reconciled ones are left out; three pages of two.
        until { list.adapter!!.itemCount == 4 }
        fragment.requireView().measure(0, 0)
        assertEquals("4 transactions", text(fragment, R.id.button_text))
        list.layout(0, 0, 1000, 4000)
        assertEquals(listOf("PURCHASE 600 818", "PURCHASE 500 818", "PURCHASE 400 818", "PURCHASE 100 818"), rows(list))

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shown()
        assertTrue(opened is GetTransactionByUuidFragment)
        until { text(opened, R.id.message_text).isNotEmpty() }
        assertTrue(text(opened, R.id.message_text), text(opened, R.id.message_text).contains("t-500"))
    }

    @Test
    fun transactionByUuidShowsItsReceiptLinesOrTheServersAnswer() {
        txn(700)
        val fragment = open(R.id.getTransactionByUuidFragment, bundleOf("data" to NavigationArgs.TransactionUuid("t-700")))
        until { text(fragment, R.id.message_text).isNotEmpty() }
        assertTrue(text(fragment, R.id.message_text).startsWith("PURCHASE 700 818: APPROVED"))

        val missing = open(R.id.getTransactionByUuidFragment, bundleOf("data" to NavigationArgs.TransactionUuid("t-0")))
        until { text(missing, R.id.message_text).contains("no transaction") }
        assertEquals(View.VISIBLE, missing.requireView().requireViewById<View>(R.id.retry_icon).visibility)
    }

    @Test
    fun reconcileShowsThePendingTotalThenClosesTheOpenTransactionsAndShowsTheReceipt() {
        txn(100); txn(250); txn(900, approved = false)
        val fragment = open(R.id.reconciliationFragment, bundleOf("data" to ReconciliationData("rec-1", null, true)))
        assertTrue(fragment is ReconciliationFragment)
        until { text(fragment, R.id.pending_text).isNotEmpty() }
        assertEquals("2 transactions to reconcile, total 350", text(fragment, R.id.pending_text))

        fragment.requireView().requireViewById<View>(R.id.reconcile_button).performClick()
        assertEquals("Reconciling…", text(fragment, R.id.message_text))
        until { nav.currentDestination?.id == R.id.reconciliationReceiptFragment }
        val receipt = shown() as ReconciliationReceiptFragment
        assertEquals("2 transactions", text(receipt, R.id.receipt_count_text))
        assertEquals("Total 350", text(receipt, R.id.receipt_total_text))
        assertEquals(listOf("rec-1"), server.reconciliations.map { it.reconciliation.uuid })
        assertTrue(server.transactions.filter { it.approved }.all { it.reconciliation == "rec-1" })
    }

    @Test
    fun reconcileErrorsReachTheirHandlers() {
        login.terminal = null
        val fragment = open(R.id.reconciliationFragment, bundleOf("data" to ReconciliationData("rec-2", null, isReceiptEnable = false)))
        fragment.requireView().requireViewById<View>(R.id.reconcile_button).performClick()
        until { text(fragment, R.id.message_text).contains("no terminal connected") }

        server.sessions.clear()
        fragment.requireView().requireViewById<View>(R.id.reconcile_button).performClick()
        until { text(fragment, R.id.message_text) == "Not signed in" }

        server.close()
        fragment.requireView().requireViewById<View>(R.id.reconcile_button).performClick()
        until { text(fragment, R.id.message_text) == "No connection to the server" }
    }

    @Test
    fun reconciliationPagesOpenAReconciliationAndItsReceipt() {
        batch("r-1", 1, "100"); batch("r-2", 2, "200"); batch("r-3", 3, "300")
        nav.navigate(R.id.getReconciliationPageFragment, bundleOf("page" to 1, "limit" to 2))
        val page = shown()
        assertTrue(page is GetReconciliationPageFragment)
        until { text(page, R.id.set_screen_timeout_fifth_text).startsWith("Page 1: 2 of 3") }
        page.requireView().requireViewById<View>(R.id.set_screen_timeout_fifth_text).performClick()
        until { text(page, R.id.set_screen_timeout_fifth_text) == "Page 2: 1 of 3 reconciliations" }
        val list = page.requireView().requireViewById<RecyclerView>(R.id.fragment_get_reconciliation_page_recycler_view)
        list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        until { nav.currentDestination?.id == R.id.reconciliationReceiptFragment }
        assertEquals(R.id.getReconciliationByUuidFragment, nav.previousBackStackEntry?.destination?.id)
        val receipt = shown()
        assertEquals("No. r-3", text(receipt, R.id.receipt_uuid_text))
        val schemes = receipt.requireView().requireViewById<RecyclerView>(R.id.schemes_recycler_view)
        until { schemes.adapter?.itemCount == 1 }
    }

    @Test
    fun reconciliationPageKeepsItsNumberWhenTheScreenTurns() {
        batch("r-1", 1, "100"); batch("r-2", 2, "200"); batch("r-3", 3, "300")
        val page = open(R.id.getReconciliationPageFragment, bundleOf("page" to 1, "limit" to 2))
        until { text(page, R.id.set_screen_timeout_fifth_text).startsWith("Page 1: 2 of 3") }
        page.requireView().requireViewById<View>(R.id.set_screen_timeout_fifth_text).performClick()
        until { text(page, R.id.set_screen_timeout_fifth_text) == "Page 2: 1 of 3 reconciliations" }
        controller.recreate()
        host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val turned = shown()
        until { text(turned, R.id.set_screen_timeout_fifth_text) == "Page 2: 1 of 3 reconciliations" }
    }
}
