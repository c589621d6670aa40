package it.melvaro.product.di.scope

import javax.inject.Scope

/**
 * Scope of the child component ProjectAppSubComponent.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ProjectScope
