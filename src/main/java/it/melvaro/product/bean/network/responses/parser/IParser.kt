/*
 * Common contract for turning a raw response string into a NetworkBean, given a Gson instance and
 * the ModelAssociation naming the target classes.
 */
package it.melvaro.product.bean.network.responses.parser

import com.google.gson.Gson
import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.bean.network.basebean.NetworkBean
import org.json.JSONException

interface IParser {
    @Throws(JSONException::class)
    fun parse(
        gson: Gson,
        modelAssociation: ModelAssociation,
        response: String
    ) : NetworkBean
}
