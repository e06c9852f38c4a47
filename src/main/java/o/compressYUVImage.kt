package o

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import io.weldaria.softpos.ui.terminal.TerminalsFragment
import io.weldaria.weldaria.sandbox.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.UpdateStatus

/**
 * The PIN-data screen (destination compressYUVImage, on its Hilt base Hilt_compressYUVImage): the text typed goes to its view
 * model as it changes (PinDataTextChangedLambda) and when done (LaunchLambda); Save stores the PIN data and goes on
 * (SavePinDataLambda); Back leaves only when the view model's flag allows it (PinDataModelFlagLambda). Each of these names
 * its view-model method through the hidden table.
 */
class compressYUVImage : Hilt_compressYUVImage() {
    private val models by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this) }

    override fun getViewModel(): AndroidViewModel = models["screen", AndroidViewModel::class.java]

    override fun dataViewModel(): AndroidViewModel = models["data", AndroidViewModel::class.java]

    override fun activityResultLauncher(): AndroidViewModel = models["pin", AndroidViewModel::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = view.requireViewById<EditText>(R.id.pin_data_input)
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                @Suppress("UNCHECKED_CAST")
                val hand = PinDataTextChangedLambda(this@compressYUVImage, null) as suspend (String) -> Unit
                viewLifecycleOwner.lifecycleScope.launch { hand(s.toString()) }
            }
        })
        val launch = LaunchLambda(this)
        input.setOnEditorActionListener { field, action, _ ->
            (action == EditorInfo.IME_ACTION_DONE).also { if (it) launch.invoke(field.text.toString()) }
        }
        view.requireViewById<Button>(R.id.pin_data_save_button).setOnClickListener {
            @Suppress("UNCHECKED_CAST")
            viewLifecycleOwner.lifecycleScope.launch(block = SavePinDataLambda(this, input.text.toString(), null)
                as suspend CoroutineScope.() -> Unit)
        }
        val mayLeave = PinDataModelFlagLambda(this)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (mayLeave.invoke() == true) NavHostFragment.findNavController(this@compressYUVImage).popBackStack()
            }
        })
    }

    override fun showStatuses(statuses: List<UpdateStatus>) {
        view?.findViewById<TextView>(R.id.pin_data_message)?.text =
            statuses.joinToString("\n") { getString(TerminalsFragment.statusText(it)) }
    }
}
