/*
 * Carries the data for the second step of password recovery as an observable, parcelable bean.
 * email and sms are bindable properties backed by the private constructor fields _email and _sms.
 * Setting either one notifies bound views and also updates the value that writeToParcel, equals
 * and copy use. writeToParcel and Creator.createFromParcel must handle the fields in the same
 * order. Nullable Booleans and the address are preceded by a presence flag.
 */
package it.melvaro.product.bean.application.request

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import it.melvaro.product.bean.application.PasswordRecoveryFirstApplicationBean
import it.melvaro.product.bean.application.basebean.AddressInfoBeanObservable
import it.melvaro.product.bean.application.basebean.ParcelableApplicationBean

/**
 * Application bean per il recupero/cambio della password
 */
@SuppressLint("ParcelCreator")
data class ABPasswordRecoverySecondRequest(
    var fiscalCode: String? = null,
    var subscriptionNumber: String? = null,
    var subscriberId: String? = null,
    var emailEditable: Boolean? = null,
    var smsEditable: Boolean? = null,
    var address: AddressInfoBeanObservable? = null,
    var notificationTypes: List<String>? = null,
    var notificationType: String? = null,
    var documentTypes: List<String>? = null,
    /**
     * Valori restituiti dalle proprietà bindable [email] e [sms]
     * */
    private var _email: String? = null,
    private var _sms: String? = null,
    var recoveryType: String = PasswordRecoveryFirstApplicationBean.RecoveryType.PASSWORD.type,
    var editdable: Boolean = false
) : BaseObservable(), ParcelableApplicationBean {

    /**
     * The getter reads _email, so _email is the single source of the value. The setter updates
     * both the backing field and _email.
     */
    @Bindable
    var email: String? = _email
        get() = _email
        set(value) {
            field = value
            // Keeping _email in step means the data-class equals, copy and parceling all see the
            // value set through binding.
            _email = value
            notifyPropertyChanged(22)
        }

    @Bindable
    var sms: String? = _sms
        get() = _sms
        set(value) {
            field = value
            _sms = value
            notifyPropertyChanged(54)
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fiscalCode)
        parcel.writeString(subscriptionNumber)
        parcel.writeString(subscriberId)
        // Null is written as 0. True is written as 1 then 1, and false as 1 then 0.
        // createFromParcel reads the second int only when the flag is nonzero.
        if (emailEditable != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (emailEditable == true) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (smsEditable != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (smsEditable == true) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // The local copy lets the var be smart-cast to non-null.
        val address = this.address
        if (address != null) {
            parcel.writeInt(1)
            // The nested address is written inline. It is read back at the same position through
            // AddressInfoBeanObservable.CREATOR.
            address.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // A null list is written so that createStringArrayList returns null on reading.
        parcel.writeStringList(notificationTypes)
        parcel.writeString(notificationType)
        parcel.writeStringList(documentTypes)
        // The private fields are written rather than email and sms, because they hold the same
        // value.
        parcel.writeString(_email)
        parcel.writeString(_sms)
        parcel.writeString(recoveryType)
        parcel.writeInt(if (editdable) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ABPasswordRecoverySecondRequest> {
        override fun createFromParcel(parcel: Parcel): ABPasswordRecoverySecondRequest {
            // The arguments are positional and follow both the constructor order and the write
            // order. Reordering either one shifts every later field.
            return ABPasswordRecoverySecondRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) AddressInfoBeanObservable.CREATOR.createFromParcel(parcel) as AddressInfoBeanObservable else null,
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ABPasswordRecoverySecondRequest?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * JvmField exposes CREATOR as a static field, which is where Android looks for a Parcelable's
     * creator.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ABPasswordRecoverySecondRequest> = Creator()
    }
}
