/*
 * Groups productivity bonus items with an optional start and end year and a last-update value;
 * every field is nullable and defaults to null.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class ProductivityBonusApplicationBean(var lastUpdate: Long? = null,
                                            var startYear: Int? = null,
                                            var endYear: Int? = null,
                                            var list: List<ProductivityBonusItem>? = null) : ApplicationBean
