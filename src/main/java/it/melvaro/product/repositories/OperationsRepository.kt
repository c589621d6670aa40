/*
 * Reads and stores a list of operation items in the default Realm and turns it into filter choices
 * and filtered lists. getOperations with callbacks hands over two lambdas: one builds the result
 * from Realm, the other replaces the stored operations with a received bean and then re-reads
 * them. getOperationsType and getYearList build the type and year choices from the stored items.
 * The filtering getOperations takes a year and type strings in the same "type" or "type.subtype"
 * form. Each method opens its own Realm instance and closes it before returning.
 */
package it.melvaro.product.repositories

import io.realm.Realm
import io.realm.Sort
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.bean.application.OperationItemApplicationBean
import it.melvaro.product.bean.application.OperationsApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.db.OperationItemRealmBean
import it.melvaro.product.bean.db.OperationsRealmBean
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import it.melvaro.product.bean.mapper.ApplicationMapper
import it.melvaro.product.extensions.endOfYearMillis
import it.melvaro.product.extensions.parseYear
import it.melvaro.product.extensions.startOfYearMillis
import it.melvaro.product.extensions.toRealmObject
import it.melvaro.product.login.Endpoint
import java.util.Collections

class OperationsRepository: BaseRepository() {

    lateinit var configurationRepository: ConfigurationRepository

    /**
     * The first lambda reads cached items with no year or type filter; the second receives an
     * application bean, persists it and returns the re-read result.
     */
    fun getOperations(hasSubType: Boolean, onStart: () -> Unit = {}, onTerminate: () -> Unit = {}, completion: (Any) -> Unit) {
        ModelAssociation.modelAssociationMap[Endpoint.OPERATIONS]!!.run {
            getRequestFromRealmAndNetwork(this, onStart, onTerminate, completion, { getOperations(hasSubType = hasSubType) }, { operationsApplicationBean ->
                val operationsRealmBean = realmMapper.toRealmObject(operationsApplicationBean)

                val realm = Realm.getDefaultInstance()
                // The old operations and their items are cascade-deleted in the same transaction
                // before the new bean is copied in, so items absent from the new data do not
                // survive.
                realm.executeTransaction { realmTransaction ->

                    realmTransaction.where(OperationsRealmBean::class.java).findAll().forEach {
                        (it as? DeleteCascadeRealmModel)?.deleteCascade()
                    }

                    realmTransaction.where(OperationItemRealmBean::class.java).findAll().forEach {
                        (it as? DeleteCascadeRealmModel)?.deleteCascade()
                    }

                    realmTransaction.copyToRealmOrUpdate(operationsRealmBean)

                }
                realm.close()

                // The stored data is read back and returned, so the result always goes through the
                // Realm query and sorting rather than the raw received bean.
                getOperations(hasSubType = hasSubType)
            })
        }
    }

    /**
     * Rows come from a distinct query on type and subtype. For rows (A,x), (A,y) and (B,null),
     * hasSubType gives ["A.x","A.y","B"] and otherwise ["A","A","B"]. Rows with a null type are
     * skipped, and the list is sorted alphabetically.
     */
    fun getOperationsType(hasSubType: Boolean): List<String> {
        var operationsType: List<String> = listOf()

        val realm = Realm.getDefaultInstance()
        val results = realm.where(OperationItemRealmBean::class.java)
                .distinct(OperationItemRealmBean.TYPE, OperationItemRealmBean.SUBTYPE)
                .findAll()

        operationsType = results.run {
            val types = mutableListOf<String>()

            this.forEach {
                val type = if (hasSubType && it.subtype != null ) "${it.type}.${it.subtype}" else it.type
                type?.run { types.add(this) }
            }

            types
        }
        realm.close()

        Collections.sort(operationsType)
        return operationsType.toList()
    }

    /**
     * With item dates in 2019 to 2021, the years 2021, 2020 and 2019 are added newest first, then
     * 2020 again, which the set ignores. If every item is in 2021, the result is [2021, 2020].
     * With no items, the result is empty.
     */
    fun getYearList(): List<Int> {
        val yearList = mutableSetOf<Int>()

        val realm = Realm.getDefaultInstance()
        val realmResults = realm.where(OperationItemRealmBean::class.java).findAll()

        val yearFrom = realmResults.max(OperationItemRealmBean.DATE)?.toLong()
        val yearTo = realmResults.min(OperationItemRealmBean.DATE)?.toLong()

        yearFrom?.let {
            yearTo?.let { self ->
                (it.parseYear() downTo self.parseYear())
                        .forEach { yearList.add(it) }
            }
        }

        realm.close()

        yearFrom?.let {
            yearList.add(it.parseYear() - 1)
        }

        return yearList.toList()
    }

    /**
     * Returns DefaultBean.NULL when no year is given and no items exist, or when the given year is
     * zero or less.
     */
    fun getOperations(year: Int? = null, operationsType: List<String>? = null, hasSubType: Boolean): ApplicationBean {

        var operationsApplicationBean: ApplicationBean? = null

        val realm = Realm.getDefaultInstance()
        // Year of the earliest item, or 0 when there are no items.
        val floorYear = realm.where(OperationItemRealmBean::class.java).min(OperationItemRealmBean.DATE)?.toLong()?.parseYear() ?: 0
        val currentYear = year ?: floorYear

        if (currentYear <= 0) {
            realm.close()
            return DefaultBean.NULL
        }

        val realmQuery = realm.where(OperationItemRealmBean::class.java)

        // A year after the earliest item's year limits the query to that year. The earliest year
        // (the year filter's wildcard slot, and the default) returns items of every year.
        if (currentYear > floorYear) {
            realmQuery
                    .between(OperationItemRealmBean.DATE, currentYear.startOfYearMillis(), currentYear.endOfYearMillis())
        }

        // Newest date first, and the token breaks ties between items with the same date.
        realmQuery.sort(arrayOf(OperationItemRealmBean.DATE, OperationItemRealmBean.TOKEN), arrayOf(Sort.DESCENDING, Sort.DESCENDING))

        operationsType?.run {
            if(this.isEmpty()) {
                // Empty filters
            } else {
                if (!hasSubType) {
                    realmQuery.`in`(OperationItemRealmBean.TYPE, this.toTypedArray())
                } else {
                    // Each filter is split on dots and only the first two parts are used. For
                    // ["A.x","B"], the group becomes (type = A and subtype = x) or (type = B and
                    // subtype is null).
                    realmQuery.beginGroup()
                    operationsType.forEachIndexed { index, filter ->
                        filter.split(".").run {
                            realmQuery.equalTo(OperationItemRealmBean.TYPE, this[0])

                            when {
                                this.size > 1 -> realmQuery.and().equalTo(OperationItemRealmBean.SUBTYPE, this[1])
                                else -> realmQuery.and().isNull(OperationItemRealmBean.SUBTYPE)
                            }
                        }

                        if(index != operationsType.size - 1) {
                            realmQuery.or()
                        }
                    }
                    realmQuery.endGroup()
                }
            }
        }

        if (currentYear > 0) {
            operationsApplicationBean = OperationsApplicationBean(list = ApplicationMapper.mapList(applicationMapper, realmQuery.findAll()) as List<OperationItemApplicationBean>)
        }

        realm.close()
        return operationsApplicationBean ?: DefaultBean.NULL
    }
}
