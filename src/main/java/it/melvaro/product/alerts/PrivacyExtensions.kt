/*
 * True when every flag with required set to true also has value true; null values count as
 * unchecked.
 */
package it.melvaro.product.alerts

import it.melvaro.product.bean.application.FlagPrivacyObservable

fun List<FlagPrivacyObservable>.isRequiredChecked(): Boolean {
    var isValid = true
    this.forEach { flag ->
        if (flag.required == true && flag.value != true) {
            isValid = false
        }
    }
    return isValid
}
