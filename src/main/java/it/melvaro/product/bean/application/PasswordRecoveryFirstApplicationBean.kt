/*
 * Carries identification, contact and address data, the offered and chosen notification options,
 * edit flags and a recovery-type code, and makes them Parcelable. writeToParcel writes every field
 * in a fixed order and Creator.createFromParcel reads them back in exactly that order, so adding
 * or moving a field means changing both. The nullable address and Booleans are each preceded by an
 * int presence flag so that null survives the round trip.
 */
package it.melvaro.product.bean.application

import android.os.Parcel
import android.os.Parcelable

import it.melvaro.product.bean.application.basebean.AddressInfoBean
import it.melvaro.product.bean.application.basebean.ApplicationBean

data class PasswordRecoveryFirstApplicationBean(
    var fiscalCode: String? = null,
    var subscriptionNumber: String? = null,
    var subscriberId: String? = null,
    var email: String? = null,
    var sms: String? = null,
    var address: AddressInfoBean? = null,
    var notificationTypes: List<String>? = null,
    var notificationType: String? = null,
    var documentTypes: List<String>? = null,
    var emailEditable: Boolean? = null,
    var smsEditable: Boolean? = null,
    var recoveryType: String = RecoveryType.PASSWORD.type
) : ApplicationBean, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PasswordRecoveryFirstApplicationBean> = Creator()
    }

    class Creator : Parcelable.Creator<PasswordRecoveryFirstApplicationBean> {
        /**
         * Argument order matches the constructor and the write sequence in writeToParcel; one
         * mismatched read shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel) = PasswordRecoveryFirstApplicationBean(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (0 != parcel.readInt()) {
                // The address is read inline through its CREATOR, mirroring the direct
                // address.writeToParcel call below.
                AddressInfoBean.CREATOR.createFromParcel(parcel) as AddressInfoBean
            } else null,
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.createStringArrayList(),
            if (0 != parcel.readInt()) {
                // The second int is the value: a written 1,0 reads back false, while a lone 0
                // yields null.
                0 != parcel.readInt()
            } else null,
            if (0 != parcel.readInt()) {
                0 != parcel.readInt()
            } else null,
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<PasswordRecoveryFirstApplicationBean>(size)
    }

    /**
     * Zero means the parcel contains no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(fiscalCode)
            writeString(subscriptionNumber)
            writeString(subscriberId)
            writeString(email)
            writeString(sms)
            if (null != address) {
                writeInt(1)
                address?.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
            writeStringList(notificationTypes)
            writeString(notificationType)
            writeStringList(documentTypes)
            if (null != emailEditable) {
                writeInt(1)
                // For example, true writes 1 then 1, false writes 1 then 0, and null writes only
                // 0.
                writeInt(if (emailEditable!!) 1 else 0)
            } else {
                writeInt(0)
            }
            if (null != smsEditable) {
                writeInt(1)
                writeInt(if (smsEditable!!) 1 else 0)
            } else {
                writeInt(0)
            }
            writeString(recoveryType)
        }
    }

    /**
     * The short codes are what recoveryType stores; PASSWORD's code is the constructor default.
     */
    enum class RecoveryType(val type: String) {
        SUBSCRIPTION_NUMBER("SN"),
        PASSWORD("PSW")
    }


    enum class NotificationType(val type: String) {
        SMS("SM"), EMAIL("EM"), POSTA("PO")
    }
}
