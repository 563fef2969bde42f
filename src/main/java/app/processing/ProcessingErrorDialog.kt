package app.processing

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import io.noone.androidwallet.R

/** Tells that an exchange could not be processed (the generic error), with a button that closes it. */
class ProcessingErrorDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_error_title)
            .setMessage(R.string.binding_global_unexpected_error)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
