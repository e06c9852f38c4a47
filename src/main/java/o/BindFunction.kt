/*
 * Wraps FragmentReconciliationReceiptBinding.bind as a one-argument function object that turns a
 * View into the receipt screen's binding.
 */
package o

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl

object BindFunction : FunctionReferenceImpl(
    1,
    FragmentReconciliationReceiptBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lio/weldaria/softpos/databinding/FragmentReconciliationReceiptBinding;",
    0,
), Function1<Any?, Any?> {

    override fun invoke(view: Any?): FragmentReconciliationReceiptBinding {
        // The cast throws ClassCastException when the argument is not a View.
        return FragmentReconciliationReceiptBinding.bind(view as View)
    }
}
