/*
 * Loads every stored pension-backed loan item from the default Realm, newest date first, maps them
 * with the inherited applicationMapper and wraps them in one application bean, or returns
 * DefaultBean.NULL when none exist.
 */
package it.melvaro.product.repositories

import io.realm.Realm
import io.realm.Sort

import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.PensionBackeLoanApplicationBean
import it.melvaro.product.bean.application.PensionBackedLoanItemApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.db.PensionBackedLoanItemRealmBean
import it.melvaro.product.bean.mapper.ApplicationMapper

class BackeLoanRepository: BaseRepository() {

	fun getBackeLoanFromDb() : ApplicationBean{
		val realm = Realm.getDefaultInstance()
		val list = realm.where(PensionBackedLoanItemRealmBean::class.java).sort(PensionBackedLoanItemRealmBean.DATE, Sort.DESCENDING).findAll()
		val mappedList = ApplicationMapper.mapList(applicationMapper, list)
		// Mapping and the emptiness check both run before realm.close(), because live Realm
		// results can't be read once their Realm is closed.
		val noItems = list.isEmpty()
		realm.close()
		return if (noItems) DefaultBean.NULL else PensionBackeLoanApplicationBean(mappedList as List<PensionBackedLoanItemApplicationBean>)
	}
}
