package it.melvaro.product.bean.application.basebean

/**
 * Marker for the beans of the application layer, the form the screens and view models work with.
 * Mappers turn network responses and stored Realm objects into it; callers cast to the concrete
 * bean before reading any field.
 */
interface ApplicationBean
