/*
 * Ties an endpoint to the classes used for it: an application bean, an optional Realm model, a
 * network bean, an optional second network bean and a parser class. Every argument goes unchanged
 * to IModelAssociation.
 */
package it.melvaro.product.bean

import io.realm.RealmModel
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.network.basebean.NetworkBean
import it.melvaro.product.bean.network.responses.parser.DefaultParser
import it.melvaro.product.bean.network.responses.parser.IParser
import it.melvaro.product.login.Endpoint
import kotlin.reflect.KClass

/**
 * Only realmModelClass, optionalNetworkBeanClass and parser have defaults: null, null and
 * DefaultParser::class.
 */
class ModelAssociation(
        endpoint: Endpoint,
        applicationBeanClass: KClass<out ApplicationBean>,
        realmModelClass: KClass<out RealmModel>? = null,
        networkBeanClass: KClass<out NetworkBean>,
        optionalNetworkBeanClass: KClass<out NetworkBean>? = null,
        parser: KClass<out IParser> = DefaultParser::class
) : IModelAssociation(endpoint, applicationBeanClass, realmModelClass, networkBeanClass, optionalNetworkBeanClass, parser) {

        // Lazily exposes the association map defined in IModelAssociation
		companion object {
				/**
				 * The first read caches what IModelAssociation.modelAssociationMap returns then,
				 * and later reads return that same reference.
				 */
				val modelAssociationMap by lazy { IModelAssociation.modelAssociationMap }
		}
}
