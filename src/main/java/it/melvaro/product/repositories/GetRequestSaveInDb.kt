/*
 * Mapping function that saves an ApplicationBean through BaseRepository.saveInDbWithDeletion and
 * returns that call's result.
 */
package it.melvaro.product.repositories

import it.melvaro.product.bean.application.basebean.ApplicationBean

internal class GetRequestSaveInDb(private val repository: BaseRepository) : (ApplicationBean) -> ApplicationBean {

    override fun invoke(bean: ApplicationBean): ApplicationBean = repository.saveInDbWithDeletion(bean)
}
