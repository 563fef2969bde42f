package app.mnemonic

/** Builds the well-done screen's injector, which gives the screen its presenter. */
class MnemonicWellDoneInjectorFactory : () -> MnemonicWellDoneInjectorFactory.Injector {

    override fun invoke(): Injector = Injector()

    class Injector {
        fun inject(fragment: MnemonicWellDoneFragment) {
            fragment.mnemonicWellDonePm = MnemonicWellDonePresenter()
        }
    }
}
