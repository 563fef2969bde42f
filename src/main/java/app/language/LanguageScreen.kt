/*
 * Fragment whose LanguageViewModel presenter and LanguageAdapter back a vertical RecyclerView of
 * language rows. onBindView feeds back-button clicks into the view model, sets a fixed toolbar
 * title and attaches the adapter. It then submits freshly generated rows, so each bind replaces
 * the list with new names.
 */
package app.language

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.base.BaseFragment2
import app.databinding.ScreenSelectLanguageBinding
import presentation.BindingHelper
import presentation.Presenter
import com.jakewharton.rxbinding4.view.clicks
import java.util.Random

open class LanguageScreen : BaseFragment2(R.layout.screen_select_language) {

    /**
     * Built with the fragment as its argument and kept for the fragment's life. Each onBindView
     * attaches this same instance to rvLanguages again.
     */
    val adapter: LanguageAdapter = LanguageAdapter(this)

    override fun bindingInflater(): (View) -> ScreenSelectLanguageBinding = ScreenSelectLanguageBinding::bind

    override fun createPresenter(): Presenter = LanguageViewModel()

    override fun onBindView(presenter: Presenter) {
        val viewModel = presenter as LanguageViewModel
        // Back-button click events go into the view model's toolbarTitle binding rather than being
        // handled in the fragment.
        BindingHelper.bind((binding as ScreenSelectLanguageBinding).toolbar.btnBack.clicks(), viewModel.toolbarTitle)
        (binding as ScreenSelectLanguageBinding).toolbar.tvTitle.text = "Language"
        (binding as ScreenSelectLanguageBinding).rvLanguages.layoutManager = LinearLayoutManager(requireContext())
        (binding as ScreenSelectLanguageBinding).rvLanguages.adapter = adapter

        // Unseeded Random, so names differ on every bind. nextInt can be negative: for example,
        // -42 yields the name "-42sdfgawef".
        val random = Random()
        // Eleven items are submitted. Only the first gets Position.TOP and only the last gets
        // Position.BOTTOM, and the middle nine keep the constructor's default position.
        adapter.submitList(
            listOf(
                LanguageAdapter.LanguageItem(random.nextInt().toString() + "sdfgawef", LanguageAdapter.LanguageItem.Position.TOP),
                LanguageAdapter.LanguageItem(random.nextInt().toString() + "sdfgawef"),
                LanguageAdapter.LanguageItem(random.nextInt().toString() + "sdfgawef"),
                LanguageAdapter.LanguageItem(random.nextInt().toString() + "sdfgawef"),
                LanguageAdapter.LanguageItem(random.nextInt().toString() + "sdfgawef"),
                LanguageAdapter.LanguageItem(random.nextInt().toString() + "sdfgawef"),
                LanguageAdapter.LanguageItem(random.nextInt().toString() + "sdfgawef"),
                LanguageAdapter.LanguageItem(random.nextInt().toString() + "sdfgawef"),
                LanguageAdapter.LanguageItem(random.nextInt().toString() + "sdfgawef"),
                LanguageAdapter.LanguageItem(random.nextInt().toString() + "sdfgawef"),
                LanguageAdapter.LanguageItem(random.nextInt().toString() + "sdfgawef", LanguageAdapter.LanguageItem.Position.BOTTOM)
            )
        )
    }
}
