package it.melvaro.product.addressbinding

import it.melvaro.product.bean.application.CityItemApplicationBean
import it.melvaro.product.bean.application.NationItemApplicationBean
import it.melvaro.product.bean.application.ProvinceItemApplicationbean
import it.melvaro.product.bean.application.basebean.AddressInfoBeanObservable

/**
 * A null bean also clears both fields, because the safe calls in the else branch yield null.
 */
fun AddressInfoBeanObservable.updateAddressCity(bean: CityItemApplicationBean?) {

    // An empty city name is stored as null rather than as an empty string, together with its code.
    if (bean?.city == "") {

        city = null
        cityCode = null
    } else {

        city = bean?.city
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
