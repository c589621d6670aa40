package it.melvaro.product.repositories

import it.melvaro.product.bean.application.basebean.ApplicationBean

// postRequest save with deletion
private class postRequest_SaveWithDeletion(private val repository: BaseRepository) : (ApplicationBean) -> ApplicationBean {
    /**
     * Unlike the upload variant, every bean is saved, including DefaultBean.OK.
     */
    override fun invoke(bean: ApplicationBean): ApplicationBean =
        repository.saveInDbWithDeletion(bean)
}
