package app

import android.content.Context
import android.os.Build
import android.provider.Settings
import dagger.hilt.android.qualifiers.ApplicationContext
import io.weldaria.softpos.core.data.dto.BaselineData
import io.weldaria.softpos.core.data.dto.BaselineResponseData
import javax.inject.Inject
import sdk.CashierApiService
import sdk.Response
import sdk.answer

/**
 * Posts the device's baseline to the server: its id (ANDROID_ID), the system build's fields and
 * the app's version code.
 */
class SendBaseLineUseCase @Inject internal constructor(
    @ApplicationContext private val context: Context,
    private val api: CashierApiService,
) {
    suspend operator fun invoke(): Response<BaselineResponseData> = answer { api.postBaseline(baseline()) }

    private fun baseline(): BaselineData {
        @Suppress("DEPRECATION")
        val versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        return BaselineData(
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty(),
            Build.VERSION.SDK_INT.toString(), Build.VERSION.BASE_OS.orEmpty(), Build.HOST, Build.TYPE, Build.USER,
            Build.BOARD, Build.MODEL, Build.HARDWARE, Build.FINGERPRINT, Build.VERSION.INCREMENTAL,
            versionCode.toString(), Build.BRAND
        )
    }
}
