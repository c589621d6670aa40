/*
 * Groups enumeration items by string key, alongside a lastUpdate value stored as a Double.
 */
package it.melvaro.product.bean.network.basebean

data class EnumResponse(
        var map: Map<String, List<EnumItemResponse>>? = null,
        var lastUpdate: Double? = null
) : NetworkBean
