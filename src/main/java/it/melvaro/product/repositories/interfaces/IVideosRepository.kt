package it.melvaro.product.repositories.interfaces

interface IVideosRepository {
    /**
     * Same callback contract as getNews, but keyed by a String id.
     */
    fun getVideos(id: String, rangeMax: Int, onSuccess: () -> Unit = {}, onError: (t: Any?) -> Unit)
}
