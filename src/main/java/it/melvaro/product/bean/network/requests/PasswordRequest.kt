package it.melvaro.product.bean.network.requests

import com.google.gson.u.c

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * All three fields may stay null; the class itself enforces no presence or format.
 */
data class PasswordRequest(

    @c("vecchiaPassword")
    var oldPassword: String? = null,

    @c("nuovaPassword")
    var newPassword: String? = null,

    @c("numeroIscrizione")
    var subscriptionNumber: String? = null

): NetworkBean
