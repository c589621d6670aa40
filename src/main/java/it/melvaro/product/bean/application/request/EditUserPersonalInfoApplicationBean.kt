/*
 * Editable personal-info section holding the qualification text. Build copies it from a
 * PersonalInfo, and the setter notifies bound views.
 */
package it.melvaro.product.bean.application.request

import androidx.databinding.BaseObservable
import it.melvaro.product.bean.application.PersonalInfo
import it.melvaro.product.bean.application.basebean.ApplicationBean

class EditUserPersonalInfoApplicationBean: BaseObservable(), ApplicationBean {

    var qualification: String? = null
        set(qualification) {
            field = qualification
            notifyPropertyChanged(23)
        }

    companion object {
        fun build(personalInfo: PersonalInfo?) : EditUserPersonalInfoApplicationBean {
            val bean =  EditUserPersonalInfoApplicationBean()
            // With a null personalInfo the bean comes back with qualification null and no
            // notification fired.
            if(personalInfo != null) {
                bean.qualification = personalInfo.qualification
            }
            return bean
        }

    }
}
