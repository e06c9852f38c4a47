package o

import android.content.Context

/**
 * The host that ContextProvider, ErrorReporter, RestoredDataProvider and SecurityViolationLauncher are built with:
 * its application context, its app data store (RestoredDataProvider calls its restoreAppData, which the
 * hidden-name table resolves) and its event reporter (SecurityViolationReport calls its reporting method the
 * same way). An Application that implements it already has applicationContext.
 */
interface HostContext {
    val applicationContext: Context

    fun getAppDataStore(): Any?

    fun getEventReporter(): Any?
}
