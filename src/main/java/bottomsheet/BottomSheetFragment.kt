package bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * The sheet the bottom bar opens above itself: it keeps its content clear of the bar by the bar's
 * height (the "args_bottom_padding" argument) and tells [listener] when it goes away.
 */
class BottomSheetFragment : Fragment() {

    /** Told when the sheet is gone. */
    interface Listener {
        fun onDismiss()
    }

    var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            setPadding(0, 0, 0, requireArguments().getInt("args_bottom_padding"))
        }

    override fun onDestroy() {
        listener?.onDismiss()
        listener = null
        super.onDestroy()
    }
}
