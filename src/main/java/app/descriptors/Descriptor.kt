package app.descriptors

/** How values of a model type are described; [DEFAULT] serves every type. */
class Descriptor private constructor() {

    companion object {
        @JvmField
        val DEFAULT = Descriptor()
    }
}
