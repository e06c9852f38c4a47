package io.weldaria.softpos.ui.terminal

import io.weldaria.softpos.core.data.dto.Terminal
import io.weldaria.softpos.core.data.remote.open
import javax.inject.Inject
import kotlinx.serialization.Serializable
import sdk.CashierApiService

/** A page of the cashier's terminals, as the server sends it (sealed). */
@Serializable
data class TerminalsPage(val total: Int, val items: List<Terminal>)

/** The terminals the signed-in cashier may use, filtered by name or terminal id; one terminal by its id. */
class GetTerminalsUseCase @Inject internal constructor(private val api: CashierApiService) {
    suspend operator fun invoke(filter: String?, page: Int = 1, limit: Int = PAGE_SIZE): TerminalsPage =
        api.getTerminals(page, limit, filter.orEmpty()).open(TerminalsPage.serializer())

    suspend fun byTid(tid: String): Terminal = api.getTerminal(tid).open(Terminal.serializer())

    companion object {
        const val PAGE_SIZE = 50
    }
}

/** Connects the signed-in cashier to a terminal; the server answers with the terminal. */
class PostConnectTerminalUseCase @Inject internal constructor(private val api: CashierApiService) {
    suspend operator fun invoke(terminalUuid: String): Terminal = api.connectTerminal(terminalUuid).open(Terminal.serializer())
}
