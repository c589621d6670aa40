/*
 * Exposes a read-only LiveData of integer loading state to observers.
 */
package it.melvaro.product.address.form

import androidx.lifecycle.LiveData

interface LoadingStateProvider {
    val state: LiveData<Int>
}
