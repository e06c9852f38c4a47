package io.weldaria.softpos

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import appupdate.AppUpdateStore
import core.OperationResult
import core.ResultMessage
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The update screen's view model: the reply it gives the request it was opened for, the app's
 * shared preferences, and whether the screen stays open.
 */
class ResetDesfireViewModel @Inject constructor(
    savedState: SavedStateHandle,
    private val preferences: SharedPreferences
) : ViewModel() {
    /**
     * The reply to the calling app's request that the screen was opened for (extras `msgUuid`,
     * `clientPackageName`, `status`), or null when it was opened without one.
     */
    val currentWorkingMessage: ResultMessage? = savedState.get<String>(EXTRA_MSG_UUID)?.let { uuid ->
        ResultMessage(
            Bundle(), OperationResult.StatusResult(savedState.get<String>(EXTRA_STATUS), null, null, null, null),
            savedState.get<String>(EXTRA_CLIENT_PACKAGE).orEmpty(), "", "", uuid
        )
    }

    private val _open = MutableStateFlow(true)

    /** False once the check has found no update: the screen closes. */
    val open: StateFlow<Boolean> = _open.asStateFlow()

    fun getSharedPreferences(): SharedPreferences = preferences

    fun onNoUpdate() {
        _open.value = false
    }

    companion object {
        const val EXTRA_MSG_UUID = "msgUuid"
        const val EXTRA_CLIENT_PACKAGE = "clientPackageName"
        const val EXTRA_STATUS = "status"
    }
}

/** Asks the app store whether it publishes a newer version of the app than the one installed. */
class CheckAppUpdateUseCase @Inject constructor(@ApplicationContext private val context: Context) {
    operator fun invoke(): AppUpdateStore.Update? {
        val installed = context.packageManager.getPackageInfo(context.packageName, 0)
        return AppUpdateStore.checkForUpdate(context.packageName, PackageInfoCompat.getLongVersionCode(installed))
    }
}
