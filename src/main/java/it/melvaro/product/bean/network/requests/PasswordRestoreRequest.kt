package it.melvaro.product.bean.network.requests

import com.google.gson.u.c

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * checkExpiredToken is a Boolean?, so null stays distinct from false; every field may be left
 * unset.
 */
data class PasswordRestoreRequest(

    @c("numIscrizione")
    var subscriptionNumber: String? = null,

    @c("password")
    var newPassword: String? = null,

    @c("token")
    var token: String? = null,

    @c("subject")
    var subject: String? = null,

    @c("checkExpiredToken")
    var checkExpiredToken: Boolean? = null

): NetworkBean
