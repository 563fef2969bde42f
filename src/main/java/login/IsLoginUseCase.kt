package login

/** Whether someone has signed in, from [repository]. */
class IsLoginUseCase(val repository: LoginRepository)
