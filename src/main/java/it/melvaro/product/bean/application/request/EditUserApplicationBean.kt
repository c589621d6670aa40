/*
 * Edit-user form bean built from a profile. It carries only the personal-info section, converted
 * into its editable observable form.
 */
package it.melvaro.product.bean.application.request

import androidx.databinding.BaseObservable
import it.melvaro.product.bean.application.ProfileApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean

class EditUserApplicationBean : BaseObservable(), ApplicationBean{

    var personalInfo: EditUserPersonalInfoApplicationBean? = null


    companion object {
        /**
         * A null personalInfo on the profile still yields a non-null, empty personal-info bean.
         */
        fun build(profileApplicationBean: ProfileApplicationBean) : EditUserApplicationBean {
            val editUserApplicationBean = EditUserApplicationBean()
            editUserApplicationBean.personalInfo = EditUserPersonalInfoApplicationBean.build(profileApplicationBean.personalInfo)
            return editUserApplicationBean
        }
    }
}
