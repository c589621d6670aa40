package it.melvaro.product.di.scope

import javax.inject.Scope

/**
 * Scope of the application-wide component: one instance per component for each binding marked with it.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope
