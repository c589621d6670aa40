/*
 * Loads nations, provinces and cities through a LocationRepository and caches them in LiveData
 * supplied by the implementing class, so repeated requests skip the repository. Each load method
 * checks its cache first, otherwise calls the repository with the start and terminate hooks and
 * passes the result to handleResponse. Errors go to the caller's error LiveData with a retry that
 * reruns the same load. Successful beans reach completion.
 */
package it.melvaro.product.address.form

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.bean.application.CitiesApplicationBean
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.NationsApplicationBean
import it.melvaro.product.bean.application.ProvincesApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.repositories.LocationRepository

interface LocationLoader {
    val locationRepository: LocationRepository
    val nations2: MutableLiveData<NationsApplicationBean>
    val cities2: MutableLiveData<HashMap<Int, CitiesApplicationBean>>
    val provinces2: MutableLiveData<ProvincesApplicationBean>

    /**
     * Dispatches a repository result by type: an ErrorBean gets the retry lambda attached and is
     * posted to errorLiveData, an ApplicationBean goes to onApplicationBean, and any other value,
     * including null, is dropped without calling either.
     */
    fun handleResponse(data: LiveData<out Any>, errorLiveData: MutableLiveData<ErrorBean>,
                       bean: Any?, onApplicationBean: (ApplicationBean) -> Unit, retry: () -> Unit) {
        when (bean) {
            is ErrorBean -> {
                bean.retryCallback = retry
                errorLiveData.value = bean
            }
            is ApplicationBean -> onApplicationBean(bean)
        }
    }

    fun loadCities(key: Int, provinceCode: String,
                   errorLiveData: MutableLiveData<ErrorBean>, onCallStart: () -> Unit,
                   onCallTerminate: () -> Unit , completion: (ApplicationBean) -> Unit) {
        // For example, if key 1 holds cities of province "MI" and provinceCode is "TO", the check
        // below fails and the entry at key 1 is replaced after the fetch; a missing entry also
        // forces a fetch.
        var citiesBean = cities2.value?.get(key)

        // Cached cities are reused only when they belong to the requested province
        if (citiesBean?.provinceCode != provinceCode) {
            locationRepository.getCities(provinceCode, { onCallStart() }, {onCallTerminate()}) { bean ->
                handleResponse(cities2, errorLiveData, bean, {
                    if (it is CitiesApplicationBean) {
                        // The map is created on first success; later puts change it in place
                        // without calling setValue, so observers of cities2 get no new
                        // notification for them.
                        if (cities2.value == null) {
                            cities2.value = hashMapOf<Int, CitiesApplicationBean>()
                        }

                        cities2.value?.put(key, it)
                    }

                    // Completion also receives successful beans of other types, which are passed
                    // on but not cached.
                    completion(it)
                }, {
                    // Retry reruns the whole load, so it checks the cache again before fetching.
                    loadCities(key, provinceCode, errorLiveData, onCallStart, onCallTerminate, completion)
                })
            }
        } else {
            citiesBean?.let { completion (it) }
        }
    }

    fun loadNations(errorLiveData: MutableLiveData<ErrorBean>,
                    onCallStart: () -> Unit, onCallTerminate: () -> Unit , completion: (ApplicationBean) -> Unit) {

        val nationBean = nations2.value

        // Once a NationsApplicationBean has been stored, every later call returns it without
        // contacting the repository.
        if (nationBean == null) {
            locationRepository.getNations({ onCallStart() }, {onCallTerminate()}) { bean ->
                handleResponse(nations2, errorLiveData, bean,  {
                    if (it is NationsApplicationBean) {
                        nations2.value = it
                    }

                    completion(it)
                }, {
                    loadNations(errorLiveData, onCallStart, onCallTerminate,  completion)
                })
            }
        } else {
            completion(nationBean)
        }
    }

    fun loadProvinces(errorLiveData: MutableLiveData<ErrorBean>,
                      onCallStart: () -> Unit, onCallTerminate: () -> Unit, completion: (ApplicationBean) -> Unit) {

        val provincesBean = provinces2.value

        if (provincesBean == null) {
            locationRepository.getProvinces({ onCallStart() }, {onCallTerminate()}) { bean ->
                handleResponse(provinces2, errorLiveData, bean, {
                    if (it is ProvincesApplicationBean) {
                        provinces2.value = it
                    }

                    completion(it)
                }, {
                    loadProvinces(errorLiveData, onCallStart, onCallTerminate,  completion)
                })
            }
        } else {
            completion(provincesBean)
        }
    }
}
