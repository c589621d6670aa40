/*
 * Shared base: subclasses such as CitiesResponse only fix the element type T.
 */
package it.melvaro.product.bean.network.responses

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * A response whose body is a top-level JSON array; ArrayParser fills list with one item per element.
 */
open class GenericListResponse<T : NetworkBean> : NetworkBean {
    /**
     * Null by default, so readers must handle null as well as an empty list.
     */
    var list: List<T>? = null
}
