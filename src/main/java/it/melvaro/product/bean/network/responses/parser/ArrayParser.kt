/*
 * Turns a JSON array body into a list response. The array is read with org.json, an instance of
 * the association's response class is created by reflection, and each element is turned back into
 * a string and deserialized by Gson into the item class.
 */
package it.melvaro.product.bean.network.responses.parser

import com.google.gson.Gson
import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.bean.network.basebean.NetworkBean
import it.melvaro.product.bean.network.responses.GenericListResponse
import org.json.JSONArray
import org.json.JSONException
import kotlin.reflect.full.createInstance

class ArrayParser : IParser {
    @Throws(JSONException::class)
    override fun parse(
        gson: Gson,
        modelAssociation: ModelAssociation,
        response: String
    ): NetworkBean {
        val jsonArray = JSONArray(response)
        // createInstance throws unless the class has a constructor callable with no arguments.
        val responseObject = modelAssociation.networkBeanClass.createInstance()
        val genericListResponse = responseObject as GenericListResponse<*>
        // Setting an empty list first means a body of "[]" yields an empty list, not null.
        genericListResponse.list = ArrayList()
        for (i in 0 until jsonArray.length()) {
            (genericListResponse.list as MutableList<NetworkBean>).add(gson.fromJson(jsonArray.get(i).toString(), modelAssociation.networkBeanItemClass?.java))
        }
        return responseObject
    }
}
