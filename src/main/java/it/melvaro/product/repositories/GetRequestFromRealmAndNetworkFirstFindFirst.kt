/*
 * Lookup function that returns BaseRepository.dbQueryFindFirst for a ModelAssociation, so the
 * result may be null.
 */
package it.melvaro.product.repositories

import it.melvaro.product.bean.ModelAssociation

internal class GetRequestFromRealmAndNetworkFirstFindFirst(private val repository: BaseRepository) : (ModelAssociation) -> Any? {

    override fun invoke(modelAssociation: ModelAssociation): Any? = repository.dbQueryFindFirst(modelAssociation)
}
