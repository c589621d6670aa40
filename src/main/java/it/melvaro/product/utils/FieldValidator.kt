package it.melvaro.product.utils

/**
 * The validator a form field is checked with, as the view models keep them by field id.
 */
typealias FieldValidator = InputTextValidation
