package app.send2

import android.os.Parcel
import android.os.Parcelable

data class SendArgs(val address: String?, val walletId: String?, val amount: String? = null) : Parcelable {

    override fun toString(): String = "Args(address=$address, walletId=$walletId)"

    override fun describeContents(): Int = 0

    /**
     * Fields are written address first, then walletId, then amount, and createFromParcel must read them back in
     * that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(walletId)
        parcel.writeString(amount)
    }

    companion object CREATOR : Parcelable.Creator<SendArgs> {
        override fun createFromParcel(parcel: Parcel): SendArgs =
            SendArgs(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<SendArgs?> = arrayOfNulls(size)
    }
}
