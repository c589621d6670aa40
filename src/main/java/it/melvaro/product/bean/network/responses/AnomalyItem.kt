/*
 * Holds one anomaly record parsed by Gson from a network response, with a document identifier in
 * documentId; each property stays null when its key is missing.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * Property names differ from the JSON keys, so only the SerializedName strings set the wire
 * format; startedDate and endedDate take JSON numbers as Long.
 */
data class AnomalyItem(
  @SerializedName("idAnomalia")
  var id: String? = null,
  @SerializedName("idDocumento")
  var documentId: String? = null,
  @SerializedName("codAnomalia")
  var code: String? = null,
  @SerializedName("denAnomalia")
  var description: String? = null,
  @SerializedName("codTipoAnomalia")
  var typeCode: String? = null,
  @SerializedName("dataRilevazione")
  var startedDate: Long? = null,
  @SerializedName("dataRisoluzione")
  var endedDate: Long? = null,
  @SerializedName("codStatoAnomalia")
  var stateCode: String? = null,
  @SerializedName("descNote")
  var noteDescription: String? = null,
  @SerializedName("codUtenteRisoluzione")
  var resolutionMemberCode: String? = null) : NetworkBean
