package it.melvaro.product.repositories

import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.basebean.ApplicationBean

// postUploadDocumentation save with deletion, skipped for DefaultBean.OK
internal class postUploadDocumentation_SaveWithDeletion(private val repository: BaseRepository) : (ApplicationBean) -> ApplicationBean {
    /**
     * DefaultBean.OK is matched by identity (!==), so it is returned as is and never written to
     * the database.
     */
    override fun invoke(bean: ApplicationBean): ApplicationBean =
        if (bean !== DefaultBean.OK) {
            repository.saveInDbWithDeletion(bean)
        } else {
            bean
        }
}
