package app.mainscreen.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.LockedBalanceBinding
import loginscreen.LoginButtonListener

/** The locked-balance row; a tap on it tells [listener]. */
class LockedBalanceViewHolder(
    val binding: LockedBalanceBinding,
    val listener: Listener
) : RecyclerView.ViewHolder(binding.root) {

    fun interface Listener {
        fun onLockedBalanceClick()
    }

    init {
        // Variant 1 of LoginButtonListener is this row's click.
        binding.root.setOnClickListener(LoginButtonListener(this, 1))
    }
}
