package reconciliation

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.weldaria.softpos.core.data.DataModule
import io.weldaria.softpos.core.data.dto.TransactionBanner
import io.weldaria.softpos.core.data.remote.ApiSettings
import io.weldaria.softpos.core.utils.enums.TransactionType
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import navargs.TransactionsList
import o.GetTransactionsListUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.WebServerStandIn

/** The transactions list's paging and filter rules, through the app's use case and client against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class TransactionsPagingTest {
    private lateinit var server: WebServerStandIn
    private lateinit var useCase: GetTransactionsListUseCase
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @Before
    fun setUp() {
        server = WebServerStandIn()
        System.setProperty(ApiSettings.BASE_URL_PROPERTY, server.baseUrl)
        val prefs = DataModule.provideSharedPreferences(RuntimeEnvironment.getApplication())
        server.sessions["token-1"] = WebServerStandIn.Login(server.cashiers[0], server.terminals[0], "refresh", "session-1")
        prefs.accessToken = "token-1"
        useCase = GetTransactionsListUseCase(DataModule.provideTransactionApi(DataModule.provideRetrofit(DataModule.provideOkHttpClient(prefs))))
        for (i in 1..5) {
            server.transactions += WebServerStandIn.Txn("t-$i", TransactionType.PURCHASE, i * 100L, "818", true, "rrn$i",
                if (i == 4) "crn-4" else null, "session-1", "T0000001", null, 1_700_000_000_000L + i)
        }
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.close()
        System.clearProperty(ApiSettings.BASE_URL_PROPERTY)
    }

    private class Rows : PagingDataAdapter<TransactionBanner, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<TransactionBanner>() {
        override fun areItemsTheSame(oldItem: TransactionBanner, newItem: TransactionBanner) = oldItem.uuid == newItem.uuid
        override fun areContentsTheSame(oldItem: TransactionBanner, newItem: TransactionBanner) = oldItem == newItem
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        fun bind(position: Int) = getItem(position)
        fun uuids() = snapshot().map { it.uuid }
    }

    /** Runs the main looper (where the client hands back its answers) until [done] holds. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Collects [filters]' list into [rows] off the main thread; the job ends once the last page is in. */
    private fun submit(rows: Rows, filters: TransactionsList.Data, onTotal: (Int) -> Unit = {}) =
        scope.async { rows.submitData(useCase(filters, onTotal).first()) }

    private fun <T> Deferred<T>.result(): T {
        until { isCompleted }
        return runBlocking { await() }
    }

    @Test
    fun pagesLoadFromTheRequestedPageOneAtATimeAsTheListNearsItsEnd() {
        val rows = Rows()
        var total = -1
        val done = submit(rows, TransactionsList.Data(page = 1, pageSize = 2)) { total = it }
        until { rows.itemCount == 2 }
        rows.bind(0)
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(listOf("t-5", "t-4"), rows.uuids())
        assertEquals(5, total)
        rows.bind(1)
        until { rows.itemCount == 4 }
        rows.bind(3)
        done.result()
        assertEquals(listOf("t-5", "t-4", "t-3", "t-2", "t-1"), rows.uuids())

        val fromPage2 = Rows()
        val rest = submit(fromPage2, TransactionsList.Data(page = 2, pageSize = 2))
        until { fromPage2.itemCount == 2 }
        fromPage2.bind(1)
        rest.result()
        assertEquals(listOf("t-3", "t-2", "t-1"), fromPage2.uuids())
    }

    @Test
    fun filtersNarrowTheListAndAFailedPageEndsItWithTheServersAnswer() {
        val byCrn = Rows()
        submit(byCrn, TransactionsList.Data(customerReferenceNumber = "crn-4")).result()
        assertEquals(listOf("t-4"), byCrn.uuids())

        val between = Rows()
        submit(between, TransactionsList.Data(startDate = "1700000000002", endDate = "1700000000003")).result()
        assertEquals(listOf("t-3", "t-2"), between.uuids())

        server.sessions.clear()
        val failed = submit(Rows(), TransactionsList.Data())
        val error = assertThrows(ApiError::class.java) { failed.result() }
        assertEquals(401, error.code)
    }
}
