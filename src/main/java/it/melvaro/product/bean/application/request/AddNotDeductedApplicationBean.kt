/*
 * An observable bean holding a year and a contribution amount. Each setter stores the value and
 * then notifies bound views, so form edits refresh the UI.
 */
package it.melvaro.product.bean.application.request

import android.annotation.SuppressLint
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import it.melvaro.product.bean.application.basebean.ApplicationBean
import java.math.BigDecimal

@SuppressLint("ParcelCreator")
class AddNotDeductedApplicationBean : BaseObservable(), ApplicationBean {
    @get:Bindable
    var year: Int? = null
        set(year) {
            field = year;notifyPropertyChanged(62);
        }

    @get:Bindable
    var contributionValue: BigDecimal? = null
        set(contributionValue) {
            // BigDecimal keeps the amount free of floating-point rounding.
            field = contributionValue;notifyPropertyChanged(59);
        }
}
