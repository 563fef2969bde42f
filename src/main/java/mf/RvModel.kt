package mf

/**
 * One row of the wallet picker's list: [type] tells which kind of row it is, and
 * [areContentsTheSame] whether a new row of the same place shows the same content.
 */
abstract class RvModel {
    abstract val type: RvModelType

    abstract fun areContentsTheSame(newItem: RvModel): Boolean
}
