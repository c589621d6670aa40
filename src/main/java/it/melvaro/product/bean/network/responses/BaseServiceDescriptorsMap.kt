/*
 * Open base bean that lets subclasses inherit a nullable enabled flag parsed from JSON.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

open class BaseServiceDescriptorsMap : NetworkBean {

    @SerializedName("enabled")
    var enabled: Boolean? = null
}
