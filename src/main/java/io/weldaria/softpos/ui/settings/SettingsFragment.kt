package io.weldaria.softpos.ui.settings

import io.weldaria.softpos.ui.find
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import app.ClickForwarder
import app.ClickItem
import app.ClickTarget
import app.SettingAppBinding
import io.weldaria.softpos.core.data.remote.ApiSettings
import io.weldaria.softpos.utils.HealthCheckTypes
import io.weldaria.weldaria.sandbox.R
import o.BaseInjectableFragment

/**
 * The settings: one row each for the app, the server it talks to, and the device settings a
 * payment terminal needs (NFC, location), whose rows open the system settings that change them.
 */
class SettingsFragment : BaseInjectableFragment(), ClickTarget {
    /** A row; action is the system settings screen its click opens, if any. */
    private data class Row(val title: Int, val value: String, val action: String?) : ClickItem

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val failing = HealthCheckTypes.failing(requireContext())
        val context = requireContext()
        @Suppress("DEPRECATION")
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: getString(R.string.none)
        val rows = listOf(
            Row(R.string.settings_app, getString(R.string.settings_app_value, getString(R.string.app_name), version), null),
            Row(R.string.settings_server, ApiSettings.baseUrl, null),
            Row(R.string.settings_nfc, onOff(HealthCheckTypes.NFC_DISABLED !in failing), Settings.ACTION_NFC_SETTINGS),
            Row(R.string.settings_location, onOff(HealthCheckTypes.LOCATION_DISABLED !in failing), Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        )
        val list = view.find<LinearLayout>(R.id.settings_rows)
        for (row in rows) {
            val item = SettingAppBinding.bind(layoutInflater.inflate(R.layout.setting_app, list, false))
            item.titleText.setText(row.title)
            item.subtitleText.text = row.value
            if (row.action != null) {
                item.actionText.setText(R.string.open_settings)
                item.actionText.setOnClickListener(ClickForwarder(this, row))
            }
            list.addView(item.root)
        }
    }

    private fun onOff(on: Boolean) = getString(if (on) R.string.settings_on else R.string.settings_off)

    override fun onTargetClick(action: Int) {
    }

    override fun onItemClick(item: ClickItem) {
        (item as Row).action?.let { startActivity(Intent(it)) }
    }
}
