/*
 * Holds four nullable strings, cognome, nome, email and id, in a mutable bean that extends
 * BaseObservable for data binding.
 */
package it.melvaro.product.bean.application.request

import androidx.databinding.BaseObservable
import it.melvaro.product.bean.application.basebean.ApplicationBean

class GameRequestBean : BaseObservable(), ApplicationBean {
    var cognome: String? = null
    var nome: String? = null
    var email: String? = null
    var id: String? = null
}
