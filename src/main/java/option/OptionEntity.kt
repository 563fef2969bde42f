/*
 * Wraps one OptionDetailsEntity and parcels it by handing both writing and reading to that entity,
 * adding nothing of its own.
 */
package option

import android.os.Parcel
import android.os.Parcelable

data class OptionEntity (
  val details: OptionDetailsEntity
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // No header is written, so reading depends on OptionDetailsEntity.CREATOR consuming exactly
    // these fields.
    details.writeToParcel(dest, flags)
  }

  override fun describeContents(): Int = 0

  class OptionEntityCreator : Parcelable.Creator<OptionEntity> {
    override fun createFromParcel(source: Parcel): OptionEntity =
      OptionEntity(
        details = OptionDetailsEntity.CREATOR.createFromParcel(source)
      )

    override fun newArray(size: Int): Array<OptionEntity?> =
      arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<OptionEntity> = OptionEntityCreator()
  }
}
