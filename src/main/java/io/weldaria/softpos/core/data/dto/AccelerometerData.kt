/*
 * Carries one x, y, z float reading for kotlinx serialization.
 */
package io.weldaria.softpos.core.data.dto

import kotlinx.serialization.Serializable

/**
 * Each axis defaults to zero, so decoding succeeds when a field is missing.
 */
@Serializable
data class AccelerometerData(
    val x: Float = 0f,
    val y: Float = 0f,
    val z: Float = 0f,
)
