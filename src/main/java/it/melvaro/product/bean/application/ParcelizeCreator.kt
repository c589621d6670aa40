package it.melvaro.product.bean.application

import android.os.Parcelable

/**
 * The CREATOR that @Parcelize writes into a class is a plain Java static field, which Kotlin code
 * cannot name as T.CREATOR; this reads that field, for beans that read a @Parcelize bean inline.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : Parcelable> parcelizeCreator(): Parcelable.Creator<T> =
    T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<T>
