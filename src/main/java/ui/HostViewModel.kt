package ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.ClientPackageNameProvider
import core.HealthCheckError
import core.OperationResult
import core.ResultBundleMapper
import core.ResultMessage
import java.util.UUID

/**
 * The host activity's view model, shared by its screens: the outcome of the request, which the
 * activity hands back to the calling app when it finishes.
 */
class HostViewModel : ViewModel() {
    var outcome: Outcome? = null
        private set

    /** The cashier typed the admin PIN that the request came with. */
    var adminPinAccepted: Boolean = false

    fun updateOutCome(outcome: Outcome) {
        this.outcome = outcome
    }

    companion object {
        /** The result extras for an outcome, answering the request the activity was started with. */
        @JvmStatic
        fun resultBundle(outcome: Outcome, request: Intent): Bundle = ResultBundleMapper.toBundle(
            ResultMessage(Bundle(), outcome.toResult(), (ClientPackageNameProvider(request.extras)() as String?).orEmpty(), "", "",
                UUID.randomUUID().toString())
        )
    }
}

/** How a request ended, as the screens report it. */
sealed class Outcome {
    abstract fun toResult(): OperationResult

    /** An operation ended: isSucceed, or not signed in (notAuth). */
    data class Completed(val isSucceed: Boolean, val notAuth: Boolean, val serverMessage: String? = null) : Outcome() {
        override fun toResult(): OperationResult =
            OperationResult.TransactionResult(isSucceed, false, serverMessage, null, notAuth, false, null, null, null)
    }

    /** A sign-in ended. */
    data class LoginCompleted(
        val isLoginSucceed: Boolean,
        val serverMessage: String?,
        val healthCheckErrors: List<HealthCheckError>? = null
    ) : Outcome() {
        override fun toResult(): OperationResult =
            OperationResult.LoginResult(isLoginSucceed, healthCheckErrors, serverMessage, null)
    }

    /** A sign-out ended; notLoggedIn when there was nobody to sign out. */
    data class LogoutCompleted(val isLoggedOutSucceed: Boolean, val notLoggedIn: Boolean?) : Outcome() {
        override fun toResult(): OperationResult = OperationResult.LogoutResult(isLoggedOutSucceed, notLoggedIn)
    }

    /** The admin PIN was refused. */
    data class AdminPinRefused(val serverMessage: String?) : Outcome() {
        override fun toResult(): OperationResult =
            OperationResult.AdminPinResult(false, serverMessage, true, false, null, null)
    }
}
