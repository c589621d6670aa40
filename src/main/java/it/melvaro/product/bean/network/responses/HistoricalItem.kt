package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.NetworkBean
import java.math.BigDecimal

/**
 * The position at the end of one year, split by source, with the year's yield and outflows.
 */
data class HistoricalItem(
    @SerializedName("impAderente") var memberAmount: BigDecimal? = null,
    @SerializedName("impAzienda") var companyAmount: BigDecimal? = null,
    @SerializedName("impTfr") var tfrAmount: BigDecimal? = null,
    @SerializedName("impRiscatto") var surrenderAmount: BigDecimal? = null,
    @SerializedName("impIndefinito") var indefAmount: BigDecimal? = null,
    @SerializedName("impRendimento") var profitAmount: BigDecimal? = null,
    @SerializedName("impAnticipato") var anticipationAmount: BigDecimal? = null,
    @SerializedName("impTrasferimento") var transferAmount: BigDecimal? = null,
    @SerializedName("impTotVersamenti") var depositAmount: BigDecimal? = null,
    @SerializedName("impTotVersamentiNetti") var depositNetAmount: BigDecimal? = null,
    @SerializedName("impRita") var ritaAmount: BigDecimal? = null,
    @SerializedName("impTotPosizione") var positionAmount: BigDecimal? = null,
    @SerializedName("dataUltimoAggiornamento") var lastUpdate: Long? = null,
    @SerializedName("anno") var year: Int? = null
) : NetworkBean
