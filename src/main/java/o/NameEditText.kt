/*
 * A TextInputEditText subclass whose three constructors forward to the matching super constructor,
 * each asserting a non-null Context, so a null Context throws NullPointerException.
 */
package o

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

class NameEditText : TextInputEditText {
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)
}
