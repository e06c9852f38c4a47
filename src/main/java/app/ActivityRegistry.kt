package app

import java.util.concurrent.ConcurrentHashMap

/**
 * The map shared by ActivityTracker and its readers: which tracked activities are alive, by name.
 */
class ActivityRegistry private constructor() {
    companion object {
        private val registry: MutableMap<String, Any> = ConcurrentHashMap()

        /** Gives the shared map; the arguments carry no data. */
        @JvmStatic
        fun resolve(noise: Int, noise2: Int, key: Int, args: Array<Any?>, keyOffset: Int, noise3: Int, noise4: Int): Any =
            registry
    }
}
