/*
 * Holds one coverage entry parsed by Gson; capital and reward take JSON numbers as nullable Floats
 * and stay null when absent.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

data class AncillaryCoverageItem(

  @SerializedName("tipo")
  var type: String? = null,
  @SerializedName("capitale")
  var capital: Float? = null,
  @SerializedName("premio")
  var reward: Float? = null) : NetworkBean
