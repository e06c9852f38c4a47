package io.weldaria.softpos.utils

import android.content.Context
import android.location.LocationManager
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Debug
import android.provider.Settings
import core.HealthCheckError
import java.io.File

/**
 * The device checks a payment terminal must pass, each with the error code it reports to the
 * calling app and, where the user can mend it, the system settings screen that does.
 */
enum class HealthCheckTypes(val error: HealthCheckError, val settingsAction: String?) {
    ROOTED_DEVICE(HealthCheckError.ROOTED_DEVICE, null),
    DEBUGGER_ATTACHED(HealthCheckError.DEBUGGER_ATTACHED, null),
    EMULATOR(HealthCheckError.EMULATOR, null),
    DEVELOPER_OPTIONS_ENABLED(HealthCheckError.DEVELOPER_OPTIONS_ENABLED, Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS),
    MOCK_LOCATION(HealthCheckError.MOCK_LOCATION, Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS),
    NFC_DISABLED(HealthCheckError.NFC_DISABLED, Settings.ACTION_NFC_SETTINGS),
    LOCATION_DISABLED(HealthCheckError.LOCATION_DISABLED, Settings.ACTION_LOCATION_SOURCE_SETTINGS),
    APP_UPDATE_REQUIRED(HealthCheckError.APP_UPDATE_REQUIRED, null);

    companion object {
        private val SU_PATHS = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk")

        /** The checks this device fails now (the app's version is the server's to judge). */
        @JvmStatic
        fun failing(context: Context): List<HealthCheckTypes> {
            val resolver = context.contentResolver
            val failed = ArrayList<HealthCheckTypes>()
            if (SU_PATHS.any { File(it).exists() }) failed += ROOTED_DEVICE
            if (Debug.isDebuggerConnected()) failed += DEBUGGER_ATTACHED
            if (Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu") failed += EMULATOR
            if (Settings.Global.getInt(resolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0) failed += DEVELOPER_OPTIONS_ENABLED
            @Suppress("DEPRECATION")
            if (Settings.Secure.getString(resolver, Settings.Secure.ALLOW_MOCK_LOCATION) == "1") failed += MOCK_LOCATION
            if (NfcAdapter.getDefaultAdapter(context)?.isEnabled != true) failed += NFC_DISABLED
            val location = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            if (location?.isLocationEnabled != true) failed += LOCATION_DISABLED
            return failed
        }
    }
}
