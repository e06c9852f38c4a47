/*
 * Runtime-retained function annotation pairing an integer code, default 0, with a message string.
 */
package sdk

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class StatusCode(val code: Int = 0,
    val message: String = "")
