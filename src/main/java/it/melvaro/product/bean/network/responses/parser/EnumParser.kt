/*
 * Reads a JSON object of named lists into an EnumResponse. Gson parses the body without a target
 * type, each array field becomes an ordered list of code/description items under the field's name,
 * and a numeric field sets lastUpdate.
 */
package it.melvaro.product.bean.network.responses.parser

import com.google.gson.Gson
import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.bean.network.basebean.EnumItemResponse
import it.melvaro.product.bean.network.basebean.EnumResponse
import it.melvaro.product.bean.network.basebean.NetworkBean

class EnumParser : IParser {
    override fun parse(
        gson: Gson,
        modelAssociation: ModelAssociation,
        response: String
    ): NetworkBean {
        val map = gson.fromJson(response, Map::class.java)
        val responseObject = EnumResponse()
        val outMap = LinkedHashMap<String, List<EnumItemResponse>>()
        responseObject.map = outMap
        for (obj in map.entries) {
            // Untyped Gson returns arrays as ArrayList and numbers as Double. Strings, booleans
            // and nested objects match neither branch and are dropped; with several numeric
            // fields, the last one read wins.
            if (obj.value is ArrayList<*>) {
                val arrayList = (obj.value as ArrayList<*>).map { (it as Map<*, *>).entries }
                val pair = Pair(obj.key as String, ArrayList<EnumItemResponse>())
                for (list in arrayList) {
                    val networkResponse = EnumItemResponse()
                    for (item in list) {
                        // Every field other than the one named by EnumItemResponse.CODE goes to
                        // description, so with several such fields the last one wins. A non-string
                        // value, or an array element that is not an object, throws
                        // ClassCastException.
                        if (item.key as String == EnumItemResponse.CODE) {
                            networkResponse.code = item.value as String
                        } else {
                            networkResponse.description = item.value as String
                        }
                    }
                    pair.second.add(networkResponse)
                }
                outMap[pair.first] = pair.second
            } else if (obj.value is Double) {
                (obj.value as? Double)?.let {
                    responseObject.lastUpdate = it
                }
            }
        }
        return responseObject
    }
}
