package tabs

/** A tab of the Home screen; its fragment is kept under [tag] in Home's child fragment manager. */
interface Tab {
    val tag: String
}
