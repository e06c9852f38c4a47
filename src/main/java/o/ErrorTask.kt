package o

import io.sentry.Sentry

/**
 * Reports an error that ErrorReporter received to the app's error reporting (Sentry, which the
 * Application starts; without a DSN it sends nothing).
 */
internal class ErrorTask(private val error: RuntimeException, @Suppress("UNUSED_PARAMETER") host: HostContext) {
    fun run() {
        Sentry.captureException(error)
    }
}
