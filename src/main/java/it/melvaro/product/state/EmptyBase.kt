/*
 * Open class with no members; subclasses add everything they need.
 */
package it.melvaro.product.state

open class EmptyBase
