package o

/**
 * What keeps the terminal from taking payments now, as the device status map (CoroutineJobs) keeps it: the
 * states the server reports and the device's own. Its writers name it DeviceStateKey, DeviceFlag and
 * SecurityFlag.
 */
enum class DeviceStatus {
    TerminalUpdating,
    TerminalReconciling,
    AppUpdateRequired,
    NfcDisable,
    LocationMissing,
    LocationPermissionMissing,
    NfcNotFound,
    NotSecure,
    DeveloperModeOn,
    NoConnectivity,
    VpnDetected,
    BaseLineFailed,
    PhoneStateDisabled,
    OtherRestriction
}
