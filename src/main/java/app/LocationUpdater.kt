package app

import io.weldaria.softpos.core.data.dto.Location

/**
 * Receives the device's location updates (through LocationUpdateCallback) and keeps the last one.
 */
class LocationUpdater {
    @Volatile
    var location: Location? = null
        private set

    fun updateLocation(location: Location) {
        this.location = location
    }
}
