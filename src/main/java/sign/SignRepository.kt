package sign

/** The signing store, which MainActivity hands on through [SignUseCase]. Nothing reads from it yet, so it has no members. */
class SignRepository
