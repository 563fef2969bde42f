package app.bottomnav

/** A feature module handed the user back with [result]: the presenter shows the wallet tab and syncs. */
fun MainFragment.handleModuleResult(result: Any) = bottomNavPm.moduleResultAction.accept(result)

/** A feature module handed the user back with [error]: the presenter shows it. */
fun MainFragment.handleModuleError(error: Throwable) = bottomNavPm.moduleErrorAction.accept(error)
