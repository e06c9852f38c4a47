// Stands for the app's device-guard layer as CoroutineJobs' background jobs call it (capability guards, the trust
// watcher, platform checks, sensor and radio reports). The layer itself is not in the tree: its checks
// find nothing, its reports carry nothing and go nowhere.
package o

import android.os.Build

internal fun isLollipop(): Boolean = Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP ||
    Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1

internal object AppDispatchers {
    fun main(): AppDispatchers = this

    suspend fun executing(report: Any?, detail: Any?) {
    }
}

internal fun reportPseudoStatusB(): Any? = null
internal fun reportPseudoStatusC(): Any? = null
internal fun reportWlanMark(): Any? = null
internal fun reportWlanC(): Any? = null
internal fun reportDeviceLabelA(): Any? = null
internal fun reportDeviceLabelB(): Any? = null
internal fun reportEcoId(): Any? = null
internal fun reportShortCodeA(): Any? = null
internal fun reportAltCodeB(): Any? = null
internal fun reportAltCodeC(): Any? = null

internal object PlatformCaps {
    fun validate() {
    }

    fun system() {
    }

    fun multi() {
    }
}

internal object GuardCapabilityChecks {
    fun hasCapability(name: String): Boolean = false
}

internal object trustWatcher {
    fun validate() {
    }
}

internal object ProcessPrealloc {
    fun invoke(source: Any?) {
    }
}

internal fun keyStore(): Any? = null
internal fun sourceCode(store: Any?, pid: Int, handle: Int): Any? = null
internal val minProvisioningPid: Int = 0
internal fun maxProvisioningHandleInt(): Int = 0

internal fun thresholdPct(): Int = 0
internal fun highPressurePct(): Int = 0
internal fun downRamp() {
}

internal fun lastNavicPrn(): Int = 0
internal fun lastTotalPrn(): Int = 0
internal fun signalRamp() {
}

internal fun lastSvidPrn(): Int = 0
internal fun lastSvidM1(): Int = 0
internal fun emitBand(band: String) {
}
