/*
 * Builds navigation directions that carry a fixed action id and no arguments, advancing a
 * companion counter on each call.
 */
package o

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class ApplicationStroageSpace {

    companion object {
        // Opaque branch state
        private var initShadowCounter = 0
        private var initCounter = 1
        private var counter = 1
        private var shadowCounter = 0

        internal fun createAction(): NavDirections {
            val zero = 2 % 2
            val directions: NavDirections = ActionOnlyNavDirections(2131296399)
            val current = shadowCounter
            // Equals shadowCounter + 0x5f. shadowCounter is never written, so next is 95 and
            // counter becomes 95.
            val next = ((current or 0x5f) shl 1) - (current xor 0x5f)
            counter = next % 128
            val parity = next % 2
            return directions
        }

        init {
            val current = initShadowCounter
            // Works out to initShadowCounter + 0x77, so initCounter starts at 119.
            val next = (current xor 0x77) - ((current and 0x77) shl 1).inv() - 1
            initCounter = next % 128
            val parity = next % 2
        }
    }
}
