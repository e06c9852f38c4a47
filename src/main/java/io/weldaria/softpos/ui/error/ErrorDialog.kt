package io.weldaria.softpos.ui.error

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import io.weldaria.weldaria.sandbox.R
import ui.ErrorDialogBinding

/** The error dialog: what went wrong, as the server or the app put it, and an OK to close it. */
class ErrorDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.error_dialog, null)
        val binding = ErrorDialogBinding.create(view)
        binding.titleView.setText(R.string.error_title)
        binding.messageView.text = requireArguments().getString(MESSAGE)
        binding.positiveButton.setOnClickListener { dismiss() }
        return AlertDialog.Builder(requireContext()).setView(view).create()
    }

    companion object {
        const val TAG = "error_dialog"
        private const val MESSAGE = "message"

        fun show(fragmentManager: FragmentManager, message: String) {
            ErrorDialog().apply { arguments = Bundle().apply { putString(MESSAGE, message) } }.show(fragmentManager, TAG)
        }
    }
}
