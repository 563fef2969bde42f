/*
 * Handles a row click according to kind. Kind 0 sends the clicked LanguageItem's name into the
 * languagePresenter of the holder's LanguageViewModel, and any other kind passes an
 * IconRowWrapper's icon to the IconRowViewHolder's listener.
 */
package app.language

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.mainscreen.holder.IconRowViewHolder
import presentation.BindingHelper
import app.rows.IconRowWrapper

class LanguageClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val data: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // These casts throw ClassCastException when data or holder does not match the kind
                // given at construction.
                val text = data as LanguageAdapter.LanguageItem
                val viewModel = (holder as LanguageAdapter.LanguageHolder).viewModelHolder.presenter as LanguageViewModel
                BindingHelper.emit(viewModel.languagePresenter, text.name)
            }
            else -> {
                val item = data as IconRowWrapper
                (holder as IconRowViewHolder).listener.onItemClicked(item.icon)
            }
        }
    }
}
