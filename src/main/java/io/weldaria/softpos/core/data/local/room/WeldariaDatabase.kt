/*
 * Abstract Room database base class that exposes two DAO accessors, each typed as nullable Any.
 */
package io.weldaria.softpos.core.data.local.room

import androidx.room.RoomDatabase

abstract class WeldariaDatabase : RoomDatabase() {
    abstract fun developmentSettingsDao(): Any?

    abstract fun deviceInfoItemsDao(): Any?

}
