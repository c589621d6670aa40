/*
 * Offers a static helper that flattens a Realm list of key/value beans into a plain Map.
 */
package it.melvaro.product.bean.mapper

import io.realm.RealmList
import it.melvaro.product.bean.db.MapRealmBean

class ApplicationMapperUtil {

    companion object {
        // Entries with a null key or value are skipped
        @JvmStatic
        fun convertParams(list: RealmList<MapRealmBean>?):Map<String, String>{
            val map = mutableMapOf<String, String>()
            list?.forEach {
                val k = it.key
                if(k != null){
                    val v = it.value
                    if(v != null){
                        // A repeated key keeps the last value seen; a null list returns an empty
                        // map.
                        map[k] = v
                    }
                }
            }
            return map
        }
    }
}
