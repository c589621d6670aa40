/*
 * An observable bean holding a year and a bonus amount. Each setter stores the value and then
 * notifies bound views, so form edits refresh the UI.
 */
package it.melvaro.product.bean.application.request

import android.annotation.SuppressLint
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import it.melvaro.product.bean.application.basebean.ApplicationBean
import java.math.BigDecimal

@SuppressLint("ParcelCreator")
class AddProductivityBonusApplicationBean : BaseObservable(), ApplicationBean {
    @get:Bindable
    var year: Int? = null
        set(year) {
            field = year;notifyPropertyChanged(62);
        }

    @get:Bindable
    var bonusValue: BigDecimal? = null
        set(bonusPro) {
            // BigDecimal keeps the bonus free of floating-point rounding.
            field = bonusPro;notifyPropertyChanged(59);
        }
}
