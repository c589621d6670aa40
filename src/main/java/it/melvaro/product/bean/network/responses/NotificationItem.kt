package it.melvaro.product.bean.network.responses

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * One notification of the NOTIFICATIONS list. No caller reads a field of it yet, so it holds none;
 * Gson skips the keys it does not know.
 */
class NotificationItem : NetworkBean
