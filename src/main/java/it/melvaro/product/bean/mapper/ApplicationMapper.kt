/*
 * Adds static helpers that route arbitrary beans through the toApplicationBean extension.
 */
package it.melvaro.product.bean.mapper

import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.extensions.toApplicationBean

interface ApplicationMapper : IApplicationMapper {

    companion object {
        fun map(applicationMapper: ApplicationMapper, bean: Any): ApplicationBean {
            return applicationMapper.toApplicationBean(bean)
        }

        fun mapList(applicationMapper: ApplicationMapper, beanList: List<Any>): List<ApplicationBean> {
            // Sized to the input; three inputs give three mapped beans in the same order, and an
            // empty input gives an empty list.
            val list: ArrayList<ApplicationBean> = ArrayList(beanList.size)
            for (item in beanList) {
                list.add(map(applicationMapper, item))
            }
            return list
        }
    }
}
