/*
 * Fetches enum lists for the requested types through getRequestFromNetworkAndRealm, pairing a
 * network query with a local Realm lookup. The network side gets a single filter parameter built
 * from the types. The local side returns the first stored EnumRM for each type, wrapped in an
 * EnumListRM and mapped, or DefaultBean.NULL when none is found.
 */
package it.melvaro.product.repositories

import io.realm.Realm
import io.realm.RealmList
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.bean.db.basebean.EnumListRM
import it.melvaro.product.bean.db.basebean.EnumRM
import it.melvaro.product.bean.mapper.ApplicationMapper.Companion.map
import it.melvaro.product.login.Endpoint

class EnumRepository : BaseRepository() {

    fun getEnum(typeList: List<EnumRM.Companion.TYPE_ENUM>, onStart: () -> Unit= {}, completion: (returnType: Any) -> Unit) {
        val queryParameters = LinkedHashMap<String, String>().apply {
            // First type as it is, every further one prefixed by "&filter="
            var filterString = ""
            // For types whose type strings are A, B and C the value is A&filter=B&filter=C; an
            // empty typeList gives an empty string.
            typeList.forEachIndexed { index, typeEnum ->
                filterString += if (index == 0) typeEnum.type else "&filter=${typeEnum.type}"
            }
            put("filter" ,filterString)
        }
        getRequestFromNetworkAndRealm(
            ModelAssociation.modelAssociationMap[Endpoint.ENUM]!!,
            onStart,
            completion,
            queryParameters,
            dbQuery = {
                val realm = Realm.getDefaultInstance()
                val enums = RealmList<EnumRM>()
                for (type in typeList) {
                    // Types with no stored row are skipped, so the list can hold fewer entries
                    // than typeList.
                    val rm = realm.where(EnumRM::class.java).apply { equalTo(EnumRM.TYPE, type.type) }
                        .findFirst()
                    rm?.also {
                        enums.add(it)
                    }
                }
                (if (enums.isEmpty())
                    DefaultBean.NULL
                else {
                    val list = EnumListRM().apply {
                        list = enums
                    }
                    map(applicationMapper, list)
                }).also { realm.close() }
            },
            saveInDb = { it }
        )


    }
}
