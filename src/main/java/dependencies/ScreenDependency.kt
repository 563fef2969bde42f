package dependencies

/** What a screen's dependency set receives from the screen that opens it. */
interface ScreenDependency
