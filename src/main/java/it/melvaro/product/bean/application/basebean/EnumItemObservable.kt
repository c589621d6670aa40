/*
 * Data-binding form of an EnumItemAB: build copies code and description from an item, and each
 * setter stores the value and then notifies bound views by property id.
 */
package it.melvaro.product.bean.application.basebean

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class EnumItemObservable : BaseObservable(), ApplicationBean {
    @get:Bindable
    var code: String? = null
        set(value) {
            field = value
            // Only views bound to the id passed here refresh, so each setter must pass its own
            // property's id.
            notifyPropertyChanged(14)
        }
    @get:Bindable
    var description: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(21)
        }

    companion object {
        fun build(workerType: EnumItemAB?): EnumItemObservable {
            val bean = EnumItemObservable()
            // A null item still yields a new observable, with code and description left null.
            workerType?.let {
                bean.code = workerType.code
                bean.description = workerType.description
            }
            return bean
        }
    }
}
