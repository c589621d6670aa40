/*
 * Declares how each parsed server response, and each application bean, becomes the Realm bean that
 * is stored. The methods from lastUpdateNetworkToRealm to bonusResponseToRealm take network
 * response types; those from lastUpdateToRealm onward take application beans. Several Realm types
 * can therefore be reached from either side: ContactRealmBean, for example, comes from
 * ContactResponse or from ContactApplicationBean. Every method takes one non-null bean and returns
 * one non-null Realm bean. The interface holds no state and asks for no call order. Where names
 * repeat, Kotlin picks the method from the argument's declared type.
 */
package it.melvaro.product.bean.mapper

/**
 * Everything toRealmObject (extensions/BeanMapper.kt) dispatches to: server answers and
 * application beans turned into the Realm objects the repositories store.
 */
interface IRealmMapper {
    /**
     * Pairs with lastUpdateToRealm below. Both yield LastUpdateRealmBean, one from the server's
     * LastUpdateResponse and the other from LastUpdateApplicationBean, so a change to that Realm
     * type touches both implementations.
     */
    fun lastUpdateNetworkToRealm(bean: it.melvaro.product.bean.network.responses.LastUpdateResponse): it.melvaro.product.bean.db.LastUpdateRealmBean
    fun contactResponseToRealm(bean: it.melvaro.product.bean.network.responses.ContactResponse): it.melvaro.product.bean.db.ContactRealmBean
    fun advanceResponseToRealm(bean: it.melvaro.product.bean.network.responses.AdvanceResponse): it.melvaro.product.bean.db.AdvanceRealmBean
    fun operationResponseToRealm(bean: it.melvaro.product.bean.network.responses.OperationsResponse): it.melvaro.product.bean.db.OperationsRealmBean
    fun operationItemResponseToRealm(bean: it.melvaro.product.bean.network.responses.OperationItemResponse): it.melvaro.product.bean.db.OperationItemRealmBean
    fun profileResponseBeanToRealm(bean: it.melvaro.product.bean.network.responses.ProfileResponse): it.melvaro.product.bean.db.ProfileRealmBean
    fun divisionsResponseToRealm(bean: it.melvaro.product.bean.network.responses.DivisionsResponse): it.melvaro.product.bean.db.DivisionsRealmBean
    /**
     * This method and the next share the name contributionResponseToRealm, and the argument's
     * declared type selects one. PositionResponse gives PositionRealmBean and ContributionResponse
     * gives ContributionRealmBean. A value whose declared type is neither class matches no
     * overload and does not compile.
     */
    fun contributionResponseToRealm(bean: it.melvaro.product.bean.network.responses.PositionResponse): it.melvaro.product.bean.db.PositionRealmBean
    fun contributionResponseToRealm(bean: it.melvaro.product.bean.network.responses.ContributionResponse): it.melvaro.product.bean.db.ContributionRealmBean
    fun notDeductedResponseToRealm(bean: it.melvaro.product.bean.network.responses.NotDeductedResponse): it.melvaro.product.bean.db.NotDeductedRealmBean
    /**
     * Takes NotInvestedResponse and returns NotInvestedRealmBean. Its application-side
     * counterpart, notIntendedApplicationBeanToRealm, produces the same Realm type from
     * NotInvestedApplicationBean.
     */
    fun notIntendedResponseToRealm(bean: it.melvaro.product.bean.network.responses.NotInvestedResponse): it.melvaro.product.bean.db.NotInvestedRealmBean
    fun beneficiariesResponseToRealm(bean: it.melvaro.product.bean.network.responses.BeneficiaryResponse): it.melvaro.product.bean.db.BeneficiaryRealmBean
    fun documentItemResponseToRealm(bean: it.melvaro.product.bean.network.responses.DocumentItemResponse): it.melvaro.product.bean.db.DocumentItemRealmBean
    fun notificationsResponseToRealm(bean: it.melvaro.product.bean.network.responses.NotificationsResponse): it.melvaro.product.bean.db.NotificationsRealmBean
    fun nationsResponseToRealm(bean: it.melvaro.product.bean.network.responses.NationsResponse): it.melvaro.product.bean.db.NationsRealmBean
    fun citiesResponseToRealm(bean: it.melvaro.product.bean.network.responses.CitiesResponse): it.melvaro.product.bean.db.CitiesRealmBean
    fun provincesResponseToRealm(bean: it.melvaro.product.bean.network.responses.ProvincesResponse): it.melvaro.product.bean.db.ProvincesRealmBean
    fun procedureItemResponseToRealm(bean: it.melvaro.product.bean.network.responses.ProcedureItemResponse): it.melvaro.product.bean.db.ProcedureItemRealmBean
    fun configurationResponseToRealm(bean: it.melvaro.product.bean.network.responses.ConfigurationResponse): it.melvaro.product.bean.db.ConfigurationRealmBean
    fun bonusResponseToRealm(bean: it.melvaro.product.bean.network.responses.ProductivityBonusResponse): it.melvaro.product.bean.db.ProductivityBonusRealmBean
    /**
     * From here every method starts from an application bean rather than a server answer. This is
     * the path for data the app has already converted or edited before it is stored.
     */
    fun lastUpdateToRealm(bean: it.melvaro.product.bean.application.LastUpdateApplicationBean): it.melvaro.product.bean.db.LastUpdateRealmBean
    fun configurationApplicationToRealm(bean: it.melvaro.product.bean.application.ConfigurationApplicationBean): it.melvaro.product.bean.db.ConfigurationRealmBean
    fun contactApplicationBeanToRealm(bean: it.melvaro.product.bean.application.ContactApplicationBean): it.melvaro.product.bean.db.ContactRealmBean
    fun divisionsApplicationBeanToRealm(bean: it.melvaro.product.bean.application.DivisionsApplicationBean): it.melvaro.product.bean.db.DivisionsRealmBean
    /**
     * Counterpart of the PositionResponse overload above: it reaches PositionRealmBean from
     * PositionApplicationBean instead.
     */
    fun contributionSourceApplicationBeanToRealm(bean: it.melvaro.product.bean.application.PositionApplicationBean): it.melvaro.product.bean.db.PositionRealmBean
    fun contributionApplicationBeanToRealm(bean: it.melvaro.product.bean.application.ContributionApplicationBean): it.melvaro.product.bean.db.ContributionRealmBean
    fun notDeductedApplicationBeanToRealm(bean: it.melvaro.product.bean.application.NotDeductedApplicationBean): it.melvaro.product.bean.db.NotDeductedRealmBean
    /**
     * Voluntary contributions reach Realm only from the application bean ABVoluntaryContribution;
     * this interface has no network-side method that yields RBVoluntaryContribution.
     */
    fun abVoluntaryContributionToRealm(bean: it.melvaro.product.bean.application.ABVoluntaryContribution): it.melvaro.product.bean.db.RBVoluntaryContribution
    fun notIntendedApplicationBeanToRealm(bean: it.melvaro.product.bean.application.NotInvestedApplicationBean): it.melvaro.product.bean.db.NotInvestedRealmBean
    fun advanceApplicationBeanToRealm(bean: it.melvaro.product.bean.application.AdvanceApplicationBean): it.melvaro.product.bean.db.AdvanceRealmBean
    fun operationApplicationBeanToRealm(bean: it.melvaro.product.bean.application.OperationsApplicationBean): it.melvaro.product.bean.db.OperationsRealmBean
    fun operationItemApplicationBeanToRealm(bean: it.melvaro.product.bean.application.OperationItemApplicationBean): it.melvaro.product.bean.db.OperationItemRealmBean
    fun documentItemApplicationBeanToRealm(bean: it.melvaro.product.bean.application.DocumentItemApplicationBean): it.melvaro.product.bean.db.DocumentItemRealmBean
    fun notificationsApplicationBeanToRealm(bean: it.melvaro.product.bean.application.NotificationsApplicationBean): it.melvaro.product.bean.db.NotificationsRealmBean
    fun profileApplicationBeanToRealm(bean: it.melvaro.product.bean.application.ProfileApplicationBean): it.melvaro.product.bean.db.ProfileRealmBean
    /**
     * SummaryRealmBean is produced only from SummaryApplicationBean; no response-side method here
     * returns it.
     */
    fun summaryApplicationToRealm(bean: it.melvaro.product.bean.application.SummaryApplicationBean): it.melvaro.product.bean.db.SummaryRealmBean
    fun beneficiariesApplicationBeanToRealm(bean: it.melvaro.product.bean.application.BeneficiaryApplicationBean): it.melvaro.product.bean.db.BeneficiaryRealmBean
    fun nationsApplicationToRealm(bean: it.melvaro.product.bean.application.NationsApplicationBean): it.melvaro.product.bean.db.NationsRealmBean
    fun provincesApplicationToRealm(bean: it.melvaro.product.bean.application.ProvincesApplicationBean): it.melvaro.product.bean.db.ProvincesRealmBean
    fun citiesApplicationToRealm(bean: it.melvaro.product.bean.application.CitiesApplicationBean): it.melvaro.product.bean.db.CitiesRealmBean
    /**
     * Returns a nested db.basebean.AddressInfoBean rather than a top-level Realm bean. The
     * application and db AddressInfoBean classes share a simple name, so both are written fully
     * qualified.
     */
    fun addressApplicationToRealm(bean: it.melvaro.product.bean.application.basebean.AddressInfoBean): it.melvaro.product.bean.db.basebean.AddressInfoBean
    /**
     * Like the address method, this yields a nested db.ContactInfo, the contact block held inside
     * other Realm beans.
     */
    fun contactApplicationToRealm(bean: it.melvaro.product.bean.application.basebean.ContactInfo): it.melvaro.product.bean.db.ContactInfo
    fun proceduresItemApplicationToRealm(bean: it.melvaro.product.bean.application.ProcedureItemApplicationBean): it.melvaro.product.bean.db.ProcedureItemRealmBean
    fun backedApplicationToRealm(bean: it.melvaro.product.bean.application.PensionBackedLoanItemApplicationBean): it.melvaro.product.bean.db.PensionBackedLoanItemRealmBean
    fun omissionsApplicationToRealm(bean: it.melvaro.product.bean.application.OmissionApplicationBean): it.melvaro.product.bean.db.OmissionRealmBean
    fun omissionsItemApplicationToRealm(bean: it.melvaro.product.bean.application.OmissionItemApplicationBean): it.melvaro.product.bean.db.OmissionItemRealmBean
    fun switchApplicationToRealm(bean: it.melvaro.product.bean.application.SwitchApplicationBean): it.melvaro.product.bean.db.SwitchRealmBean
    fun historicalApplicationToRealm(bean: it.melvaro.product.bean.application.HistoricalApplicationBean): it.melvaro.product.bean.db.HistoricalRealmBean
    fun attachmentApplicationToRealm(bean: it.melvaro.product.bean.application.AttachmentApplicationBean): it.melvaro.product.bean.db.AttachmentRealmBean
    fun bonusApplicationBeanToRealm(bean: it.melvaro.product.bean.application.ProductivityBonusApplicationBean): it.melvaro.product.bean.db.ProductivityBonusRealmBean
    fun privacyApplicationToRealm(bean: it.melvaro.product.bean.application.PrivacyApplicationBean): it.melvaro.product.bean.db.RBPrivacy
    /**
     * Turns the application's EnumAB into EnumListRM, the only Realm type with the RM suffix in
     * this interface.
     */
    fun enumApplicationToRealm(bean: it.melvaro.product.bean.application.basebean.EnumAB): it.melvaro.product.bean.db.basebean.EnumListRM
}
