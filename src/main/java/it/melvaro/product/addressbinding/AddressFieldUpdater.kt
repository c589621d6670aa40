/*
 * Extension functions copy a city, province or nation chosen from a list into the matching name
 * and code pair of an AddressInfoBeanObservable, and the object forwards to them for Java callers.
 * An empty name clears both fields. Any other value, including a null bean through the safe calls,
 * writes the name and code as given.
 */
package it.melvaro.product.addressbinding

import it.melvaro.product.bean.application.CityItemApplicationBean
import it.melvaro.product.bean.application.NationItemApplicationBean
import it.melvaro.product.bean.application.ProvinceItemApplicationbean
import it.melvaro.product.bean.application.basebean.AddressInfoBeanObservable

fun AddressInfoBeanObservable.updateAddressCity(bean: CityItemApplicationBean?) {

    // A null bean skips this branch because null == "" is false, but the else branch still sets
    // both fields to null.
    if (bean?.city == "") {

        city = null
        cityCode = null
    } else {

        city = bean?.city
        // The city code is taken from the bean's fiscalCode field.
        cityCode = bean?.fiscalCode
    }
}

fun AddressInfoBeanObservable.updateAddressFromNation(bean: NationItemApplicationBean?) {

    if (bean?.nation == "") {

        country = null
        countryCode = null
    } else {

        country = bean?.nation
        countryCode = bean?.nationCode
    }
}

fun AddressInfoBeanObservable.updateAddressProvince(applicationbean: ProvinceItemApplicationbean?) {

    if (applicationbean?.province == "") {

        province = null
        provinceCode = null
    } else {

        province = applicationbean?.province
        provinceCode = applicationbean?.provinceCode
    }
}

/**
 * The updaters of this file called Java-style as AddressFieldUpdater.x(observable, bean).
 */
object AddressFieldUpdater {
    fun updateAddressCity(observable: AddressInfoBeanObservable, bean: CityItemApplicationBean?) = observable.updateAddressCity(bean)
    fun updateAddressFromNation(observable: AddressInfoBeanObservable, bean: NationItemApplicationBean?) = observable.updateAddressFromNation(bean)
    fun updateAddressProvince(observable: AddressInfoBeanObservable, bean: ProvinceItemApplicationbean?) = observable.updateAddressProvince(bean)
}
