/*
 * Sets a kotlinx JsonBuilder to ignore unknown keys and accept lenient input, and exposes this as
 * a one-argument function through one shared instance.
 */
package io.weldaria.softpos.intent_activity

import kotlin.jvm.internal.Lambda
import kotlinx.serialization.json.JsonBuilder

// Json builder configuration used by IntentActivity.
internal class IntentActivityJsonConfig : Lambda<Any?>(1),Function1<Any?,Any?>{

    override fun invoke(p1: Any?): Any {
        // The cast throws ClassCastException for any argument that is not a JsonBuilder, and the
        // value returned is Unit.
        return this.configure(p1 as JsonBuilder)
    }

    private fun configure(
        builder: JsonBuilder,
    ) {
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
    }
    companion object {
        val instance = IntentActivityJsonConfig()
    }

}
