/*
 * Declares how each stored (Realm) bean in bean.db becomes its application bean, on top of the
 * network-to-application methods it inherits. Because it extends INetworkToApplicationMapper, one
 * implementation must supply both sets, and it can be passed wherever only the network part is
 * wanted. For most entities both sides end in the same application type:
 * LastUpdateApplicationBean, for example, comes from either a LastUpdateRealmBean or a
 * LastUpdateResponse. Code above the mapper therefore sees one shape wherever the data came from.
 * Every parameter and result is non-null, so a null stored bean must be filtered out before the
 * call.
 */
package it.melvaro.product.bean.mapper

/**
 * Everything toApplicationBean (extensions/BeanMapper.kt) dispatches to: the network part from
 * INetworkToApplicationMapper plus the stored (Realm) beans read back into application beans.
 */
interface IApplicationMapper : INetworkToApplicationMapper {
    /**
     * Yields the same type as lastUpdateNetworkToApplication, so stored and fetched values can be
     * compared or swapped directly.
     */
    fun lastUpdateRealmToApplication(bean: it.melvaro.product.bean.db.LastUpdateRealmBean): it.melvaro.product.bean.application.LastUpdateApplicationBean
    /**
     * No method of INetworkToApplicationMapper yields AlertApplicationBean, so within these
     * interfaces storage is the one route to it.
     */
    fun alertRealmToApplication(bean: it.melvaro.product.bean.db.AlertRealmBean): it.melvaro.product.bean.application.AlertApplicationBean
    fun configurationRealmToApplication(bean: it.melvaro.product.bean.db.ConfigurationRealmBean): it.melvaro.product.bean.application.ConfigurationApplicationBean
    fun contactRealmToApplication(bean: it.melvaro.product.bean.db.ContactRealmBean): it.melvaro.product.bean.application.ContactApplicationBean
    fun profileRealmBeanToApplication(bean: it.melvaro.product.bean.db.ProfileRealmBean): it.melvaro.product.bean.application.ProfileApplicationBean
    fun divisionsRealmBeanToApplication(bean: it.melvaro.product.bean.db.DivisionsRealmBean): it.melvaro.product.bean.application.DivisionsApplicationBean
    /**
     * Despite the contribution-source name, this takes a PositionRealmBean and returns a
     * PositionApplicationBean, matching contributionSourceResponseToApplication on the network
     * side.
     */
    fun contributionSourceRealmBeanToApplication(bean: it.melvaro.product.bean.db.PositionRealmBean): it.melvaro.product.bean.application.PositionApplicationBean
    fun contributionRealmBeanToApplication(bean: it.melvaro.product.bean.db.ContributionRealmBean): it.melvaro.product.bean.application.ContributionApplicationBean
    fun notDeductedRealmBeanToApplication(bean: it.melvaro.product.bean.db.NotDeductedRealmBean): it.melvaro.product.bean.application.NotDeductedApplicationBean
    /**
     * Named notIntended but typed on NotInvestedRealmBean and NotInvestedApplicationBean. Its item
     * type NotInvestedItem has its own mapper below, with no network twin.
     */
    fun notIntendedRealmBeanToApplication(bean: it.melvaro.product.bean.db.NotInvestedRealmBean): it.melvaro.product.bean.application.NotInvestedApplicationBean
    fun notIntendedItemRealmBeanToApplication(bean: it.melvaro.product.bean.db.NotInvestedItem): it.melvaro.product.bean.application.NotInvestedItemApplicationBean
    fun advanceRealmBeanToApplication(bean: it.melvaro.product.bean.db.AdvanceRealmBean): it.melvaro.product.bean.application.AdvanceApplicationBean
    fun operationRealmBeanToApplication(bean: it.melvaro.product.bean.db.OperationsRealmBean): it.melvaro.product.bean.application.OperationsApplicationBean
    fun operationItemRealmBeanToApplication(bean: it.melvaro.product.bean.db.OperationItemRealmBean): it.melvaro.product.bean.application.OperationItemApplicationBean
    fun beneficiariesRealmBeanToApplication(bean: it.melvaro.product.bean.db.BeneficiaryRealmBean): it.melvaro.product.bean.application.BeneficiaryApplicationBean
    fun nationsRealmToApplication(bean: it.melvaro.product.bean.db.NationsRealmBean): it.melvaro.product.bean.application.NationsApplicationBean
    fun provincesRealmToApplication(bean: it.melvaro.product.bean.db.ProvincesRealmBean): it.melvaro.product.bean.application.ProvincesApplicationBean
    fun citiesRealmToApplication(bean: it.melvaro.product.bean.db.CitiesRealmBean): it.melvaro.product.bean.application.CitiesApplicationBean
    /**
     * Storage is read back one procedure item at a time here; a whole ProceduresApplicationBean
     * comes from proceduresResponseToApplication alone.
     */
    fun procedureItemRealmToApplication(bean: it.melvaro.product.bean.db.ProcedureItemRealmBean): it.melvaro.product.bean.application.ProcedureItemApplicationBean
    fun backedLoanRealmToApplication(bean: it.melvaro.product.bean.db.PensionBackedLoanItemRealmBean): it.melvaro.product.bean.application.PensionBackedLoanItemApplicationBean
    fun documentItemRealmBeanToApplication(bean: it.melvaro.product.bean.db.DocumentItemRealmBean): it.melvaro.product.bean.application.DocumentItemApplicationBean
    fun notificationsRealmBeanToApplication(bean: it.melvaro.product.bean.db.NotificationsRealmBean): it.melvaro.product.bean.application.NotificationsApplicationBean
    fun summaryRealmToApplication(bean: it.melvaro.product.bean.db.SummaryRealmBean): it.melvaro.product.bean.application.SummaryApplicationBean
    fun omissionRealmToApplication(bean: it.melvaro.product.bean.db.OmissionRealmBean): it.melvaro.product.bean.application.OmissionApplicationBean
    fun omissionItemRealmToApplication(bean: it.melvaro.product.bean.db.OmissionItemRealmBean): it.melvaro.product.bean.application.OmissionItemApplicationBean
    /**
     * Its SwitchApplicationBean can go into swichToApplicationRequest, just like one from
     * swichResponseToApplication.
     */
    fun swichRealmToApplication(bean: it.melvaro.product.bean.db.SwitchRealmBean): it.melvaro.product.bean.application.SwitchApplicationBean
    /**
     * Choice exists in both bean.db and bean.application, so full names keep the two apart. The
     * result is the input of INetworkMapper.choiceApplicationBeanToRequest.
     */
    fun choiceRealmToApplication(bean: it.melvaro.product.bean.db.Choice): it.melvaro.product.bean.application.Choice
    fun investmentProfileRealmToApplication(bean: it.melvaro.product.bean.db.InvestmentProfileRealmBean): it.melvaro.product.bean.application.InvestmentProfile
    fun historicalRealmToApplication(bean: it.melvaro.product.bean.db.HistoricalRealmBean): it.melvaro.product.bean.application.HistoricalApplicationBean
    fun historicalItemRealmToApplication(bean: it.melvaro.product.bean.db.HistoricalItem): it.melvaro.product.bean.application.HistoricalItem
    fun colorDivisionRealmToApplication(bean: it.melvaro.product.bean.db.ColorDivision): it.melvaro.product.bean.application.ColorDivision
    fun attachmentRealmToApplication(bean: it.melvaro.product.bean.db.AttachmentRealmBean): it.melvaro.product.bean.application.AttachmentApplicationBean
    fun bonusRealmBeanToApplication(bean: it.melvaro.product.bean.db.ProductivityBonusRealmBean): it.melvaro.product.bean.application.ProductivityBonusApplicationBean
    fun rbVoluntaryContributionToApplication(bean: it.melvaro.product.bean.db.RBVoluntaryContribution): it.melvaro.product.bean.application.ABVoluntaryContribution
    /**
     * Gives the same PrivacyApplicationBean as privacyResponseToApplication, which INetworkMapper
     * can turn into a PrivacyRequest.
     */
    fun privacyoRealmToApplication(bean: it.melvaro.product.bean.db.RBPrivacy): it.melvaro.product.bean.application.PrivacyApplicationBean
    /**
     * Maps EnumListRM from db.basebean to EnumAB, the type enumResponseApplication gives for an
     * EnumResponse.
     */
    fun enumRealmToApplication(bean: it.melvaro.product.bean.db.basebean.EnumListRM): it.melvaro.product.bean.application.basebean.EnumAB
}
