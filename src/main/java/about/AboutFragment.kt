package about

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.about.ui.AboutAdapter
import base.PresenterFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenAboutBinding
import java.util.Calendar

/** About the app (see [AboutPm]), its rows drawn by [AboutAdapter]. */
class AboutFragment : PresenterFragment<AboutPm, ScreenAboutBinding>(R.layout.screen_about) {

    override val bindingFactory: (View) -> ScreenAboutBinding = ScreenAboutBinding::bind

    override fun providePresentationModel(): AboutPm {
        val context = requireContext()
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        val texts = AboutPm.Texts(
            appInfo = getString(R.string.settings_about_app_info, version),
            copyright = getString(R.string.settings_about_copyright, Calendar.getInstance().get(Calendar.YEAR)),
            links = listOf(
                getString(R.string.settings_about_website) to getString(R.string.settings_about_website_url),
                getString(R.string.settings_about_terms) to getString(R.string.settings_legal_terms_url),
                getString(R.string.settings_about_privacy) to getString(R.string.settings_legal_privacy_url)
            ),
            contactTitle = getString(R.string.settings_about_contact),
            feedbackTitle = getString(R.string.settings_about_feedback)
        )
        val component = App.appComponent
        return AboutPm(component.dataStoreGatewayProvider.get(), component.emailProviderProvider.get(), texts)
    }

    override fun onBindPresentationModel(pm: AboutPm) {
        val adapter = AboutAdapter(
            { _, _, item -> pm.itemClicked.accept(item) },
            { rating -> pm.ratingChanged.accept(rating) }
        )
        binding.aboutList.layoutManager = LinearLayoutManager(requireContext())
        binding.aboutList.adapter = adapter
        binding.aboutBack.setOnClickListener { pm.backAction.accept(Unit) }
        pm.untilUnbind(pm.items.subscribe { adapter.submit(it) })
        pm.untilUnbind(pm.startEmail.subscribe { startActivity(Intent.createChooser(it, null)) })
    }
}
