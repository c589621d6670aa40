/*
 * Data-binding form of FlagPrivacy: each setter stores its value and then calls
 * notifyPropertyChanged so that bound views refresh. The companion build functions copy
 * FlagPrivacy values into new observables, one per item.
 */
package it.melvaro.product.bean.application

import androidx.databinding.BaseObservable

import it.melvaro.product.bean.application.basebean.ApplicationBean

// Property change ids are the generated data-binding ids
class FlagPrivacyObservable : BaseObservable(), ApplicationBean {

    var token: Int? = null
        set(value) {
            field = value
            notifyPropertyChanged(57)
        }

    var required: Boolean? = null
        set(value) {
            field = value
            notifyPropertyChanged(48)
        }

    var text: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(56)
        }

    var value: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(59)
        }

    companion object {
        /**
         * A null list gives an empty list, never null, and the output keeps the input order.
         */
        fun build(flagsPrivacy: List<FlagPrivacy>?): List<FlagPrivacyObservable> {
            val resultList = mutableListOf<FlagPrivacyObservable>()
            flagsPrivacy?.forEach { flagPrivacy ->
                resultList.add(build(flagPrivacy))
            }
            return resultList
        }

        /**
         * A null input still returns a new observable, with token, required and text null and
         * value false.
         */
        fun build(flagPrivacy: FlagPrivacy?): FlagPrivacyObservable {
            val flagPrivacyObs = FlagPrivacyObservable()
            // Each assignment goes through a setter, so a change notification fires for every
            // copied field.
            flagPrivacy?.let {
                flagPrivacyObs.token = flagPrivacy.token
                flagPrivacyObs.required = flagPrivacy.required
                flagPrivacyObs.text = flagPrivacy.text
                flagPrivacyObs.value = flagPrivacy.value
            }
            return flagPrivacyObs
        }
    }
}
