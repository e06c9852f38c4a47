/*
 * Supplies the fragment's arguments Bundle, failing fast instead of returning null.
 */
package o

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProducer(
    private val fragment: Fragment,
) : () -> Bundle {

    override fun invoke(): Bundle {
        // Throws when no arguments were set on the fragment.
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
