package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

/**
 * Application form of NewsResponse; like the response it holds no field yet.
 */
class NewsApplicationBean : ApplicationBean
