package app.loading

/** How a loader covers the screen. */
enum class LoaderType { FULL_SCREEN_LOADER }
