package it.melvaro.product.repositories

import com.google.gson.reflect.TypeToken

import it.melvaro.product.bean.network.basebean.ErrorItem

// Gson type token for deserializing a list of ErrorItem
class ErrorItemListType : TypeToken<List<ErrorItem>>()
