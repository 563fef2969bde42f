package intro

import android.view.View
import base.PresenterFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenIntroBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/** The intro once a wallet is set up or restored: a word on keeping the phrase, then on to Home. */
class IntroFragment : PresenterFragment<IntroPresenter, ScreenIntroBinding>(R.layout.screen_intro) {

    override fun createPresenter(): IntroPresenter = IntroPresenter(App.component().credentialStoreProvider)

    override fun bindingFactory(): (View) -> ScreenIntroBinding = ScreenIntroBinding::bind

    override fun onBindPresentationModel(pm: IntroPresenter) {
        val binding = binding
        binding.titleText.setText(R.string.intro_title)
        binding.messageText.setText(R.string.intro_message)
        binding.continueButton.setText(R.string.intro_continue)
        binding.continueButton.setOnClickListener { pm.proceed() }
        pm.untilUnbind(pm.inProgress.observeOn(AndroidSchedulers.mainThread()).subscribe {
            binding.continueButton.isEnabled = !it
        })
    }
}
