package core

/**
 * A device check that failed before an operation; results carry the list and the reply bundle its
 * codes ("healthCheckErrors").
 */
enum class HealthCheckError(private val code: Int) {
    ROOTED_DEVICE(1),
    DEBUGGER_ATTACHED(2),
    EMULATOR(3),
    DEVELOPER_OPTIONS_ENABLED(4),
    MOCK_LOCATION(5),
    NFC_DISABLED(6),
    LOCATION_DISABLED(7),
    APP_UPDATE_REQUIRED(8);

    fun code(): Int = code
}
