/*
 * Base class for repositories that hold a Realm, a reachability service, Gson and MapStruct
 * mappers. Subclasses turn a ModelAssociation into a GET or POST call that emits one result as an
 * RxJava Single.
 */
package it.melvaro.product.repositories.interfaces

import com.google.gson.Gson

import io.realm.Realm

import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.mapper.ApplicationMapper
import it.melvaro.product.bean.mapper.RealmMapper
import it.melvaro.product.bean.network.basebean.NetworkBean
import it.melvaro.product.services.reachability.ReachabilityService

import io.reactivex.Single

import org.mapstruct.factory.Mappers

abstract class IRepository {
    /**
     * These must be assigned before they are read, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var realm: Realm
    lateinit var reachabilityService: ReachabilityService
    lateinit var gson: Gson
    /**
     * Both mappers are obtained from MapStruct when each repository is constructed.
     */
    val applicationMapper: ApplicationMapper = Mappers.getMapper(ApplicationMapper::class.java)
    val realmMapper: RealmMapper = Mappers.getMapper(RealmMapper::class.java)

    abstract fun getRequestFromNetwork(association: ModelAssociation): Single<out NetworkBean>
    abstract fun postRequestFromNetwork(association: ModelAssociation, bean: NetworkBean? = null) : Single<out ApplicationBean>
}
