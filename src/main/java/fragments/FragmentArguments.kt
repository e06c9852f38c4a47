/*
 * Yields the fragment's arguments Bundle on each call, never returning null.
 */
package fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

	class FragmentArguments(private val fragment: Fragment) : Function0<Bundle> {
	    override fun invoke(): Bundle {
	        val arguments = fragment.arguments
	        // Missing arguments throw IllegalStateException naming the fragment.
	        if (arguments == null) {
	            throw IllegalStateException("Fragment $fragment has null arguments")
	        }
	        return arguments
	    }
	}
