package it.melvaro.product.bean.network.requests

import com.google.gson.u.c

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * Both fields default to null; deviceId is paired with "nomeDispositivo", commandId with
 * "idDisposizione".
 */
data class RegDevice(
    @c("idDisposizione")
    var commandId: String? = null,

    @c("nomeDispositivo")
    var deviceId: String? = null

) : NetworkBean
