/*
 * Editable job-info section: build converts a JobInfo's worker and sector enum items and its
 * address into observable counterparts for data binding.
 */
package it.melvaro.product.bean.application.request

import androidx.databinding.BaseObservable
import it.melvaro.product.bean.application.JobInfo
import it.melvaro.product.bean.application.basebean.AddressInfoBeanObservable
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.basebean.EnumItemObservable

class EditUserJobInfoApplicationBean : BaseObservable(), ApplicationBean {

    /**
     * These properties raise no change events, so reassigning them after binding does not refresh
     * views.
     */
    var worker: EnumItemObservable? = null
    var sector: EnumItemObservable? = null
    var addressInfoBean: AddressInfoBeanObservable? = null

    companion object {
        fun build(jobInfo: JobInfo?) : EditUserJobInfoApplicationBean {
            val bean = EditUserJobInfoApplicationBean()
            // A null jobInfo returns a bean with all three fields null instead of failing.
            if(jobInfo != null) {
                bean.worker = EnumItemObservable.build(jobInfo.worker)
                bean.sector = EnumItemObservable.build(jobInfo.sector)
                bean.addressInfoBean = AddressInfoBeanObservable.build(jobInfo.addressInfoBean)
            }
            return bean
        }
    }

}
