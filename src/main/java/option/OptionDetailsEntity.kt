/*
 * Holds the details of an option and writes them into an Android Parcel field by field. The nested
 * creator reads them back in exactly the same order, so writeToParcel and createFromParcel must
 * always be changed together.
 */
package option

import android.os.Parcel
import android.os.Parcelable
import app.swap.model.RateType as GetAllTxUseCase
import java.math.BigDecimal

data class OptionDetailsEntity(
  val id: Int,
  val provider: GetAllTxUseCase,
  val status: OptionStatus,
  val amountFrom: BigDecimal,
  val amountTo: BigDecimal,
  val amountMin: BigDecimal?,
  val amountMax: BigDecimal?,
  val networkFee: BigDecimal,
  val createdAt: Long,
  val expiredAt: Long,
) : Parcelable {
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(id)
    // Enums are stored by name and restored with valueOf, which throws IllegalArgumentException
    // for a name the enum lacks.
    dest.writeString(provider.name)
    dest.writeString(status.name)
    dest.writeSerializable(amountFrom)
    dest.writeSerializable(amountTo)
    // writeSerializable accepts null, so the optional bounds round-trip through the nullable casts
    // in createFromParcel.
    dest.writeSerializable(amountMin)
    dest.writeSerializable(amountMax)
    dest.writeSerializable(networkFee)
    dest.writeLong(createdAt)
    dest.writeLong(expiredAt)
  }

  override fun describeContents(): Int = 0

  class OptionDetailsCreator : Parcelable.Creator<OptionDetailsEntity> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): OptionDetailsEntity =
      OptionDetailsEntity(
        id = source.readInt(),
        provider = GetAllTxUseCase.valueOf(source.readString()!!),
        status = OptionStatus.valueOf(source.readString()!!),
        amountFrom = source.readSerializable() as BigDecimal,
        amountTo = source.readSerializable() as BigDecimal,
        amountMin = source.readSerializable() as BigDecimal?,
        amountMax = source.readSerializable() as BigDecimal?,
        networkFee = source.readSerializable() as BigDecimal,
        createdAt = source.readLong(),
        expiredAt = source.readLong()
      )

    override fun newArray(size: Int): Array<OptionDetailsEntity?> =
      arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<OptionDetailsEntity> = OptionDetailsCreator()
  }
}
