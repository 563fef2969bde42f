/*
 * Wires the about screen's list, back button and row actions once the view exists. The adapter's
 * two callbacks send a tapped row's action to open and a new rating into the view model's
 * ratingCount. aboutItems is observed with the view's lifecycle owner, so rows update only while
 * the view lives.
 */
package about

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.about.ui.AboutAdapter
import app.email.EmailRequest
import app.ui.binding.BaseFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenAboutBinding
import io.noone.androidwallet.ui.settings.about.AboutScreenViewModel
import messages.MainMessage
import navigation.NavigationMessageDispatcher

/**
 * About the app, on [AboutScreenViewModel]: its rows drawn by [AboutAdapter]; a link opens in the
 * browser, an e-mail row starts the mail app, a rating goes to the view model.
 */
class AboutFragment : BaseFragment<AboutScreenViewModel, ScreenAboutBinding>(AboutScreenViewModel::class) {

    override val layoutId: Int get() = R.layout.screen_about
    override val bindingFactory: (View) -> ScreenAboutBinding get() = ScreenAboutBinding::bind

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click callback ignores the position and section and uses only the tapped row's
        // action.
        val adapter = AboutAdapter({ _, _, item -> open(item.action) }, { rating -> viewModel.ratingCount.accept(rating) })
        binding.aboutList.layoutManager = LinearLayoutManager(requireContext())
        binding.aboutList.adapter = adapter
        binding.aboutBack.setOnClickListener { NavigationMessageDispatcher(this).dispatch(MainMessage.Back) }
        viewModel.aboutItems.observe(viewLifecycleOwner) { adapter.submit(it) }
    }

    private fun open(action: AboutAction) = when (action) {
        is AboutAction.UrlAction -> NavigationMessageDispatcher(this).dispatch(MainMessage.OpenUrl(action.url))
        is AboutAction.EmailAction -> {
            // A new mail intent is built on each tap from the row's e-mail type, through a
            // provider from the app component.
            val email = App.appComponent.emailProviderProvider.get().sendEmail(EmailRequest(action.emailTypeEntity))
            // A chooser with no title lets the user pick which app sends the mail.
            startActivity(Intent.createChooser(email, null))
        }
    }
}
