/*
 * Loads and saves the beneficiary list. The model class for each request comes from the
 * ModelAssociation entry for an Endpoint, and the BaseRepository helpers do the actual work.
 * putBeneficiaries flattens the ordered map into one BeneficiaryApplicationBean, drops legitimate
 * heirs unless configuration allows them, sends it as a PUT and reports the result to analytics.
 */
package it.melvaro.product.repositories

import android.os.Bundle
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.alerts.BeneficiaryOrderKey
import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.bean.application.BeneficiaryApplicationBean
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.IBeneficiary
import it.melvaro.product.bean.application.LegalPerson
import it.melvaro.product.bean.application.NaturalPerson
import it.melvaro.product.core.AnalyticsEvent
import it.melvaro.product.core.ExtraKey
import it.melvaro.product.extensions.toNetworkBean
import it.melvaro.product.login.Endpoint
import it.melvaro.product.retrofit.ApiService
import java.util.TreeMap
import javax.inject.Inject

class BeneficiariesRepository : BaseRepository() {
    /**
     * putBeneficiaries reads configurationRepository, so this injection must have run first.
     */
    override fun inject() {
        ProductAppApplication.instance
            .component
            .inject(this)
    }

    // Dependency Injection
    @Inject
    lateinit var configurationRepository: ConfigurationRepository

    // CRUD
    fun getBeneficiaries(
        onStart: () -> Unit = {},
        onTerminate: () -> Unit = {},
        completion: (Any) -> Unit,
    ) {
        // Combines stored and fetched data. The !! throws if the endpoint has no model mapping.
        getRequestFromRealmAndNetwork(
            ModelAssociation.modelAssociationMap[Endpoint.BENEFICIARIES]!!,
            onStart,
            onTerminate,
            completion,
        )
    }

    fun getBeneficiariesFromDB(): BeneficiaryApplicationBean? {
        // Null when nothing is stored or the first record is of another type.
        return dbQueryFindFirst(ModelAssociation.modelAssociationMap[Endpoint.BENEFICIARIES]!!) as? BeneficiaryApplicationBean
    }

    fun putBeneficiaries(
        onStart: () -> Unit = {},
        completion: (Any) -> Unit,
        beneficiaryMap: TreeMap<BeneficiaryOrderKey, List<IBeneficiary>>,
    ) {
        // Both lists start as mutable ArrayLists because the safe casts below only add when the
        // list is a MutableList. Otherwise the add is silently skipped.
        val beneficiaries =
            BeneficiaryApplicationBean().apply {
                legalPersons = arrayListOf()
                naturalPersons = arrayListOf()
            }
        // Legitimate heirs are only sent when the configuration allows them
        beneficiaryMap.entries.forEach { entry ->
            entry.value.forEach { beneficiary ->
                if (beneficiary.isLegitimateHeir == true &&
                    (configurationRepository.isHeirBeneficiaryAllowed() || configurationRepository.isHeirPercentageBeneficiaryAllowed())
                ) {
                    // Example: a heir is kept when either heir setting is true. With both false it
                    // matches neither branch and is dropped.
                    if (beneficiary is NaturalPerson) {
                        (beneficiaries.naturalPersons as? MutableList<NaturalPerson>)?.add(beneficiary)
                    } else if (beneficiary is LegalPerson) {
                        (beneficiaries.legalPersons as? MutableList<LegalPerson>)?.add(beneficiary)
                    }
                } else if (beneficiary.isLegitimateHeir != true) {
                    // A false or null heir flag lands here. Beneficiaries that are neither
                    // NaturalPerson nor LegalPerson are skipped in both branches.
                    if (beneficiary is NaturalPerson) {
                        (beneficiaries.naturalPersons as? MutableList<NaturalPerson>)?.add(beneficiary)
                    } else if (beneficiary is LegalPerson) {
                        (beneficiaries.legalPersons as? MutableList<LegalPerson>)?.add(beneficiary)
                    }
                }
            }
        }

        // The caller's completion runs before any analytics event is logged.
        postRequest(
            ApiService.HttpMethod.PUT,
            ModelAssociation.modelAssociationMap[Endpoint.BENEFICIARIES_PUT]!!,
            networkMapper.toNetworkBean(beneficiaries),
            onStart = onStart,
            completion = {
                completion(it)

                if (it is BeneficiaryApplicationBean) {
                    analyticsManager.logEvent(AnalyticsEvent.APP_BENEFICIARIES_EDIT)
                } else if (it is ErrorBean) {
                    // A failed update logs the ErrorBean message under ExtraKey.ID.
                    analyticsManager.logEvent(
                        AnalyticsEvent.APP_BENEFICIARIES_EDIT_ERROR,
                        Bundle().apply { putString(ExtraKey.ID.value, it.message) },
                    )
                }
            },
        )
    }
}
