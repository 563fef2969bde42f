package app.language

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemLanguageBinding
import app.ui.effects.ViewUtils
import display.DisplayMode
import presentation.Presenter

/**
 * The rows of the language list: each shows a language's name, a check when it is the selected
 * one, and the rounding of its place in the list card. A tap sends the name to the screen's
 * [LanguageViewModel] (see [LanguageClickListener]).
 */
class LanguageAdapter(screen: LanguageScreen) : ListAdapter<LanguageAdapter.LanguageItem, LanguageAdapter.LanguageHolder>(LanguageDiffCallback()) {

    private val viewModelHolder = ViewModelHolder(screen)

    data class LanguageItem(
        val name: String,
        val position: Position = Position.MIDDLE,
        val selected: Boolean = false
    ) {
        /** The item's place in the list card. */
        enum class Position { TOP, MIDDLE, BOTTOM }
    }

    /** Gives the screen's presenter at the time of a tap (the screen makes it in onCreate). */
    class ViewModelHolder(private val screen: LanguageScreen) {
        val presenter: Presenter
            get() = screen.currentPresenter()
    }

    class LanguageHolder(
        val binding: ItemLanguageBinding,
        val viewModelHolder: ViewModelHolder
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: LanguageItem) {
            binding.tvLanguage.text = item.name
            binding.ivSelected.isVisible = item.selected
            ViewUtils.applyOrientation(
                binding.root,
                when (item.position) {
                    LanguageItem.Position.TOP -> DisplayMode.TOP
                    LanguageItem.Position.MIDDLE -> DisplayMode.MIDDLE
                    LanguageItem.Position.BOTTOM -> DisplayMode.BOTTOM
                }
            )
            binding.root.setOnClickListener(LanguageClickListener(this, item, 0))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageHolder =
        LanguageHolder(ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false), viewModelHolder)

    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
