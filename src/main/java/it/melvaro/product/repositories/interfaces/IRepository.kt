package it.melvaro.product.repositories.interfaces

import com.google.gson.Gson

import io.realm.Realm

import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.mapper.ApplicationMapper
import it.melvaro.product.bean.mapper.RealmMapper
import it.melvaro.product.bean.network.basebean.NetworkBean
import it.melvaro.product.services.reachability.ReachabilityService

import j.b.y

import n.a.a.a

abstract class IRepository {
    /**
     * These must be assigned before first use, otherwise access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var realm: Realm
    lateinit var reachabilityService: ReachabilityService
    lateinit var gson: Gson
    /**
     * Both mappers are obtained once, when the repository is constructed.
     */
    val applicationMapper: ApplicationMapper = a.c(ApplicationMapper::class.java)
    val realmMapper: RealmMapper = a.c(RealmMapper::class.java)

    abstract fun getRequestFromNetwork(association: ModelAssociation): y<out NetworkBean>
    abstract fun postRequestFromNetwork(association: ModelAssociation, bean: NetworkBean? = null) : y<out ApplicationBean>
}
