/*
 * Contract for fetching news that reports the outcome through onSuccess or onError.
 */
package it.melvaro.product.repositories.interfaces

interface INewsRepository  {
    fun getNews(id: Int?, rangeMax:Int, onSuccess: () -> Unit = {}, onError: (t: Any?) -> Unit)
}
