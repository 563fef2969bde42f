package sign

/** Signing, over [repository]; MainActivity hands it to the main screen's flows. */
class SignUseCase(val repository: SignRepository)
