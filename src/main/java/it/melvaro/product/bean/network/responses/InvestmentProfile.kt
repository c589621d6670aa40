package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.NetworkBean
import java.math.BigDecimal

/**
 * One investment profile offered by a switch choice; increase, min and max bound the percentage
 * the member may give each division.
 */
data class InvestmentProfile(
    @SerializedName("idProfilo")
    var id: String? = null,
    @SerializedName("codLifeCycle")
    var lifecycleCode: String? = null,
    @SerializedName("tipo")
    var type: String? = null,
    @SerializedName("tipoCalcolo")
    var calculationType: String? = null,
    @SerializedName("tipoInterfaccia")
    var interfaceType: String? = null,
    @SerializedName("selezionabile")
    var selectable: Boolean? = null,
    @SerializedName("modificabile")
    var editable: Boolean? = null,
    @SerializedName("nome")
    var name: String? = null,
    @SerializedName("descrizione")
    var description: String? = null,
    @SerializedName("incremento")
    var increase: BigDecimal? = null,
    @SerializedName("min")
    var min: BigDecimal? = null,
    @SerializedName("max")
    var max: BigDecimal? = null,
    @SerializedName("maxCompartiSelezionabili")
    var maxDivisionSelectable: Int? = null,
    @SerializedName("comparti")
    var divisionList: List<DivisionList>? = null
) : NetworkBean
