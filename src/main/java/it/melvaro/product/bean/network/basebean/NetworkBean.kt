package it.melvaro.product.bean.network.basebean

/**
 * Marker for the beans of the network layer: request bodies sent to the server and the responses
 * Gson reads back. Field names follow the app's Gson naming (lower case with underscores) unless a
 * field carries @SerializedName.
 */
interface NetworkBean
