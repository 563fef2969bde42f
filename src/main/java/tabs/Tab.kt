package tabs

/** A tab of the bottom navigation; its fragment is kept under [tag] in the navigation's child fragment manager. */
interface Tab {
    val tag: String
}
