/*
 * Holds one alert as Gson reads it from a network response, each property filled from the JSON key
 * named in its annotation; a key missing from the JSON leaves its property null.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * The JSON key attachments fills attachmentList with Attachment objects. Renaming a property keeps
 * parsing intact, but changing a SerializedName string changes which key is read.
 */
data class Alert(
  @SerializedName("id")
  var id: String? = null,
  @SerializedName("type")
  var type: String? = null,
  @SerializedName("openingCondition")
  var openingCondition: String? = null,
  @SerializedName("startDate")
  var startDate: Long? = null,
  @SerializedName("endDate")
  var endDate: Long? = null,
  @SerializedName("repeatedTime")
  var repeatedTime: Long? = null,
  @SerializedName("title")
  var title: String? = null,
  @SerializedName("titleKey")
  var titleKey: String? = null,
  @SerializedName("description")
  var description: String? = null,
  @SerializedName("descriptionKey")
  var descriptionKey: String? = null,
  @SerializedName("buttonAction")
  var buttonAction: String? = null,
  @SerializedName("buttonTitle")
  var buttonTitle: String? = null,
  @SerializedName("buttonTitleKey")
  var buttonTitleKey: String? = null,
  @SerializedName("attachments")
  var attachmentList: List<Attachment>? = null,
  @SerializedName("imageUrl")
  var imageUrl: String? = null
) : NetworkBean
