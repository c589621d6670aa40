/*
 * Observable form holding a voluntary contribution's value and date, plus retirement details, for
 * data binding. Each setter stores the new value and then calls notifyPropertyChanged with that
 * property's own fixed id, so bound views refresh. A new property needs its own id.
 */
package it.melvaro.product.bean.application.request

import androidx.databinding.BaseObservable
import it.melvaro.product.bean.application.basebean.ApplicationBean
import java.math.BigDecimal

class ABAddContributionVoluntary: BaseObservable(), ApplicationBean {
    var contributionValue: BigDecimal? = null
        set(value) {
            field = value
            notifyPropertyChanged(17)
        }

    var date: Long? = null
        set(value) {
            field = value
            notifyPropertyChanged(20)
        }

    var retired: Boolean? = null
        set(value) {
            field = value
            notifyPropertyChanged(49)
        }

    var retirementDate: Long? = null
        set(value) {
            field = value
            notifyPropertyChanged(50)
        }
}
