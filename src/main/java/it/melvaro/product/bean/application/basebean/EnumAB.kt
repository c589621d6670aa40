/*
 * Holds a nullable map from String keys to lists of EnumItemAB, plus a nullable Double lastUpdate.
 */
package it.melvaro.product.bean.application.basebean

data class EnumAB(
    var map: Map<String, List<EnumItemAB>>? = null,
    var lastUpdate: Double? = null
) : ApplicationBean
