package it.melvaro.product.bean.network.requests

import com.google.gson.u.c

import it.melvaro.product.bean.network.basebean.NetworkBean
import it.melvaro.product.bean.network.responses.Communication

/**
 * privacyList may be null; each PrivacyItemRequest pairs an Int token with a Boolean value.
 */
data class PrivacyRequest(

    @c("listaPrivacy")
    var privacyList: List<PrivacyItemRequest>? = null,

    @c("comunicazioni")
    var communication: Communication? = null

): NetworkBean
