/*
 * Builds a progress dialog whose view is made in code: a vertical layout with a spinner and, when
 * the arguments carry a message, a text below it. The create factory puts the loader type's
 * ordinal and the message into the arguments, which the fragment keeps when it is recreated.
 */
package app.loader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.loading.LoaderType

/** A dialog with a spinner (and a message when given) over the screen while it is busy. */
class FullScreenLoader : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(requireContext())
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(ProgressBar(requireContext()))
        val message = arguments?.getString(ARG_MESSAGE)
        if (message != null) layout.addView(TextView(requireContext()).apply { text = message })
        return layout
    }

    companion object {
        private const val ARG_TYPE = "loader_type"
        private const val ARG_MESSAGE = "loader_message"

        @JvmStatic
        fun create(type: LoaderType, message: String?): FullScreenLoader = FullScreenLoader().apply {
            arguments = Bundle().apply {
                putInt(ARG_TYPE, type.ordinal)
                putString(ARG_MESSAGE, message)
            }
            // A full-screen loader cannot be dismissed with the back button or an outside tap,
            // while any other type can.
            isCancelable = type != LoaderType.FULL_SCREEN_LOADER
        }
    }
}
