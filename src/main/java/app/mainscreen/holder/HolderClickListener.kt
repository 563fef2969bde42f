package app.mainscreen.holder

import android.view.View
import androidx.fragment.app.DialogFragment

/** Closes [dialog] when its button is clicked. */
class HolderClickListener(private val dialog: DialogFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
