/*
 * Converts server response beans and in-app application beans into Realm model objects ready to be
 * stored. Each public override builds one new target with its no-argument constructor and fills it
 * inside apply, so the unqualified names on the left are the new object's fields and the values
 * are read from bean. Nested beans and lists go to private map overloads, which Kotlin picks at
 * compile time from the argument's declared type, or to public item mappers that other overrides
 * reuse. Nothing is shared between calls and nothing is written to a Realm here; the caller
 * persists the returned graph. The network and application paths come in parallel pairs, and the
 * pairs differ in a few fields noted below.
 */
package it.melvaro.product.bean.mapper

import io.realm.RealmList
import it.melvaro.product.bean.application.ABBaseServiceDescriptorsMap as AABBaseServiceDescriptorsMap
import it.melvaro.product.bean.application.ABVoluntaryContribution as AABVoluntaryContribution
import it.melvaro.product.bean.application.AdvanceApplicationBean as AAdvanceApplicationBean
import it.melvaro.product.bean.application.AdvanceItem as AAdvanceItem
import it.melvaro.product.bean.application.AlertApplicationBean as AAlertApplicationBean
import it.melvaro.product.bean.application.AncillaryCoverageItem as AAncillaryCoverageItem
import it.melvaro.product.bean.application.AnomalyItem as AAnomalyItem
import it.melvaro.product.bean.application.AttachmentApplicationBean as AAttachmentApplicationBean
import it.melvaro.product.bean.application.BeneficiaryApplicationBean as ABeneficiaryApplicationBean
import it.melvaro.product.bean.application.BeneficiaryConfigurationApplicationBean as ABeneficiaryConfigurationApplicationBean
import it.melvaro.product.bean.application.CallCenter as ACallCenter
import it.melvaro.product.bean.application.Choice as AChoice
import it.melvaro.product.bean.application.CitiesApplicationBean as ACitiesApplicationBean
import it.melvaro.product.bean.application.CityItemApplicationBean as ACityItemApplicationBean
import it.melvaro.product.bean.application.ColorDivision as AColorDivision
import it.melvaro.product.bean.application.Communication as ACommunication
import it.melvaro.product.bean.application.ConfigurationApplicationBean as AConfigurationApplicationBean
import it.melvaro.product.bean.application.ContactApplicationBean as AContactApplicationBean
import it.melvaro.product.bean.application.ContributionApplicationBean as AContributionApplicationBean
import it.melvaro.product.bean.application.ContributionPercentage as AContributionPercentage
import it.melvaro.product.bean.application.Credential as ACredential
import it.melvaro.product.bean.application.DivisionList as ADivisionList
import it.melvaro.product.bean.application.DivisionsApplicationBean as ADivisionsApplicationBean
import it.melvaro.product.bean.application.DocumentItemApplicationBean as ADocumentItemApplicationBean
import it.melvaro.product.bean.application.FlagPrivacy as AFlagPrivacy
import it.melvaro.product.bean.application.HistoricalApplicationBean as AHistoricalApplicationBean
import it.melvaro.product.bean.application.HistoricalItem as AHistoricalItem
import it.melvaro.product.bean.application.Hour as AHour
import it.melvaro.product.bean.application.InvestmentProfile as AInvestmentProfile
import it.melvaro.product.bean.application.JobInfo as AJobInfo
import it.melvaro.product.bean.application.LastUpdateApplicationBean as ALastUpdateApplicationBean
import it.melvaro.product.bean.application.LegalPerson as ALegalPerson
import it.melvaro.product.bean.application.NationItemApplicationBean as ANationItemApplicationBean
import it.melvaro.product.bean.application.NationsApplicationBean as ANationsApplicationBean
import it.melvaro.product.bean.application.NaturalPerson as ANaturalPerson
import it.melvaro.product.bean.application.NotDeductedApplicationBean as ANotDeductedApplicationBean
import it.melvaro.product.bean.application.NotDeductedItem as ANotDeductedItem
import it.melvaro.product.bean.application.NotInvestedApplicationBean as ANotInvestedApplicationBean
import it.melvaro.product.bean.application.NotInvestedItemApplicationBean as ANotInvestedItemApplicationBean
import it.melvaro.product.bean.application.NotificationsApplicationBean as ANotificationsApplicationBean
import it.melvaro.product.bean.application.OmissionApplicationBean as AOmissionApplicationBean
import it.melvaro.product.bean.application.OmissionItemApplicationBean as AOmissionItemApplicationBean
import it.melvaro.product.bean.application.OperationItemApplicationBean as AOperationItemApplicationBean
import it.melvaro.product.bean.application.OperationsApplicationBean as AOperationsApplicationBean
import it.melvaro.product.bean.application.OperationsConfigurationApplicationBean as AOperationsConfigurationApplicationBean
import it.melvaro.product.bean.application.PensionBackedLoanItemApplicationBean as APensionBackedLoanItemApplicationBean
import it.melvaro.product.bean.application.PersonalInfo as APersonalInfo
import it.melvaro.product.bean.application.PositionApplicationBean as APositionApplicationBean
import it.melvaro.product.bean.application.PrivacyApplicationBean as APrivacyApplicationBean
import it.melvaro.product.bean.application.ProcedureItemApplicationBean as AProcedureItemApplicationBean
import it.melvaro.product.bean.application.ProductivityBonusApplicationBean as AProductivityBonusApplicationBean
import it.melvaro.product.bean.application.ProductivityBonusItem as AProductivityBonusItem
import it.melvaro.product.bean.application.ProfileApplicationBean as AProfileApplicationBean
import it.melvaro.product.bean.application.ProvinceItemApplicationbean as AProvinceItemApplicationbean
import it.melvaro.product.bean.application.ProvincesApplicationBean as AProvincesApplicationBean
import it.melvaro.product.bean.application.Referent as AReferent
import it.melvaro.product.bean.application.RegisteredOffice as ARegisteredOffice
import it.melvaro.product.bean.application.RegistrationConfigurationApplicationBean as ARegistrationConfigurationApplicationBean
import it.melvaro.product.bean.application.ServiceDescriptorsMapApplicationBean as AServiceDescriptorsMapApplicationBean
import it.melvaro.product.bean.application.SubscriptionInfo as ASubscriptionInfo
import it.melvaro.product.bean.application.SummaryApplicationBean as ASummaryApplicationBean
import it.melvaro.product.bean.application.SwitchApplicationBean as ASwitchApplicationBean
import it.melvaro.product.bean.application.UploadDocumentsConfigurationApplicationBean as AUploadDocumentsConfigurationApplicationBean
import it.melvaro.product.bean.application.basebean.AddressInfoBean as ABAddressInfoBean
import it.melvaro.product.bean.application.basebean.ContactInfo as ABContactInfo
import it.melvaro.product.bean.application.basebean.DivisionBean as ABDivisionBean
import it.melvaro.product.bean.application.basebean.DivisionPercentageBean as ABDivisionPercentageBean
import it.melvaro.product.bean.application.basebean.EnumAB as ABEnumAB
import it.melvaro.product.bean.application.basebean.EnumItemAB as ABEnumItemAB
import it.melvaro.product.bean.application.basebean.MovementBean as ABMovementBean
import it.melvaro.product.bean.application.basebean.TaxSavingBean as ABTaxSavingBean
import it.melvaro.product.bean.db.AdvanceItem as RAdvanceItem
import it.melvaro.product.bean.db.AdvanceRealmBean as RAdvanceRealmBean
import it.melvaro.product.bean.db.AlertRealmBean as RAlertRealmBean
import it.melvaro.product.bean.db.AncillaryCoverageItem as RAncillaryCoverageItem
import it.melvaro.product.bean.db.AnomalyItem as RAnomalyItem
import it.melvaro.product.bean.db.AttachmentRealmBean as RAttachmentRealmBean
import it.melvaro.product.bean.db.BaseServiceDescriptorsMapRealmBean as RBaseServiceDescriptorsMapRealmBean
import it.melvaro.product.bean.db.BeneficiaryConfigurationRealmBean as RBeneficiaryConfigurationRealmBean
import it.melvaro.product.bean.db.BeneficiaryRealmBean as RBeneficiaryRealmBean
import it.melvaro.product.bean.db.CallCenter as RCallCenter
import it.melvaro.product.bean.db.Choice as RChoice
import it.melvaro.product.bean.db.CitiesRealmBean as RCitiesRealmBean
import it.melvaro.product.bean.db.CityItemRealmBean as RCityItemRealmBean
import it.melvaro.product.bean.db.ColorDivision as RColorDivision
import it.melvaro.product.bean.db.Communication as RCommunication
import it.melvaro.product.bean.db.ConfigurationRealmBean as RConfigurationRealmBean
import it.melvaro.product.bean.db.ContactInfo as RContactInfo
import it.melvaro.product.bean.db.ContactRealmBean as RContactRealmBean
import it.melvaro.product.bean.db.ContributionPercentage as RContributionPercentage
import it.melvaro.product.bean.db.ContributionRealmBean as RContributionRealmBean
import it.melvaro.product.bean.db.Credential as RCredential
import it.melvaro.product.bean.db.DivisionList as RDivisionList
import it.melvaro.product.bean.db.DivisionsRealmBean as RDivisionsRealmBean
import it.melvaro.product.bean.db.DocumentItemRealmBean as RDocumentItemRealmBean
import it.melvaro.product.bean.db.FlagPrivacy as RFlagPrivacy
import it.melvaro.product.bean.db.HistoricalItem as RHistoricalItem
import it.melvaro.product.bean.db.HistoricalRealmBean as RHistoricalRealmBean
import it.melvaro.product.bean.db.Hour as RHour
import it.melvaro.product.bean.db.InvestmentProfileRealmBean as RInvestmentProfileRealmBean
import it.melvaro.product.bean.db.JobInfo as RJobInfo
import it.melvaro.product.bean.db.LastUpdateRealmBean as RLastUpdateRealmBean
import it.melvaro.product.bean.db.LegalPerson as RLegalPerson
import it.melvaro.product.bean.db.MapRealmBean as RMapRealmBean
import it.melvaro.product.bean.db.NationItemRealmBean as RNationItemRealmBean
import it.melvaro.product.bean.db.NationsRealmBean as RNationsRealmBean
import it.melvaro.product.bean.db.NaturalPerson as RNaturalPerson
import it.melvaro.product.bean.db.NotDeductedItem as RNotDeductedItem
import it.melvaro.product.bean.db.NotDeductedRealmBean as RNotDeductedRealmBean
import it.melvaro.product.bean.db.NotInvestedItem as RNotInvestedItem
import it.melvaro.product.bean.db.NotInvestedRealmBean as RNotInvestedRealmBean
import it.melvaro.product.bean.db.NotificationItem as RNotificationItem
import it.melvaro.product.bean.db.NotificationsRealmBean as RNotificationsRealmBean
import it.melvaro.product.bean.db.OmissionItemRealmBean as ROmissionItemRealmBean
import it.melvaro.product.bean.db.OmissionRealmBean as ROmissionRealmBean
import it.melvaro.product.bean.db.OperationItemRealmBean as ROperationItemRealmBean
import it.melvaro.product.bean.db.OperationsConfigurationRealmBean as ROperationsConfigurationRealmBean
import it.melvaro.product.bean.db.OperationsRealmBean as ROperationsRealmBean
import it.melvaro.product.bean.db.PensionBackedLoanItemRealmBean as RPensionBackedLoanItemRealmBean
import it.melvaro.product.bean.db.PersonalInfo as RPersonalInfo
import it.melvaro.product.bean.db.PositionRealmBean as RPositionRealmBean
import it.melvaro.product.bean.db.ProcedureItemRealmBean as RProcedureItemRealmBean
import it.melvaro.product.bean.db.ProductivityBonusItem as RProductivityBonusItem
import it.melvaro.product.bean.db.ProductivityBonusRealmBean as RProductivityBonusRealmBean
import it.melvaro.product.bean.db.ProfileRealmBean as RProfileRealmBean
import it.melvaro.product.bean.db.ProvinceItemRealmBean as RProvinceItemRealmBean
import it.melvaro.product.bean.db.ProvincesRealmBean as RProvincesRealmBean
import it.melvaro.product.bean.db.RBPrivacy as RRBPrivacy
import it.melvaro.product.bean.db.RBVoluntaryContribution as RRBVoluntaryContribution
import it.melvaro.product.bean.db.Referent as RReferent
import it.melvaro.product.bean.db.RegisteredOffice as RRegisteredOffice
import it.melvaro.product.bean.db.RegistrationConfigurationRealmBean as RRegistrationConfigurationRealmBean
import it.melvaro.product.bean.db.ServiceDescriptorsMapRealmBean as RServiceDescriptorsMapRealmBean
import it.melvaro.product.bean.db.SubscriptionInfo as RSubscriptionInfo
import it.melvaro.product.bean.db.SummaryRealmBean as RSummaryRealmBean
import it.melvaro.product.bean.db.SwitchRealmBean as RSwitchRealmBean
import it.melvaro.product.bean.db.UploadDocumentsConfigurationRealmBean as RUploadDocumentsConfigurationRealmBean
import it.melvaro.product.bean.db.basebean.AddressInfoBean as RBAddressInfoBean
import it.melvaro.product.bean.db.basebean.DivisionBean as RBDivisionBean
import it.melvaro.product.bean.db.basebean.DivisionPercentageBean as RBDivisionPercentageBean
import it.melvaro.product.bean.db.basebean.EnumItemRM as RBEnumItemRM
import it.melvaro.product.bean.db.basebean.EnumListRM as RBEnumListRM
import it.melvaro.product.bean.db.basebean.EnumRM as RBEnumRM
import it.melvaro.product.bean.db.basebean.MovementBean as RBMovementBean
import it.melvaro.product.bean.db.basebean.TaxSavingBean as RBTaxSavingBean
import it.melvaro.product.bean.network.basebean.AddressInfoBean as NBAddressInfoBean
import it.melvaro.product.bean.network.basebean.DivisionBean as NBDivisionBean
import it.melvaro.product.bean.network.basebean.DivisionPercentageBean as NBDivisionPercentageBean
import it.melvaro.product.bean.network.basebean.EnumItemResponse as NBEnumItemResponse
import it.melvaro.product.bean.network.basebean.MovementBean as NBMovementBean
import it.melvaro.product.bean.network.basebean.TaxSavingBean as NBTaxSavingBean
import it.melvaro.product.bean.network.responses.AdvanceItem as NAdvanceItem
import it.melvaro.product.bean.network.responses.AdvanceResponse as NAdvanceResponse
import it.melvaro.product.bean.network.responses.Alert as NAlert
import it.melvaro.product.bean.network.responses.AncillaryCoverageItem as NAncillaryCoverageItem
import it.melvaro.product.bean.network.responses.AnomalyItem as NAnomalyItem
import it.melvaro.product.bean.network.responses.Attachment as NAttachment
import it.melvaro.product.bean.network.responses.BaseServiceDescriptorsMap as NBaseServiceDescriptorsMap
import it.melvaro.product.bean.network.responses.BeneficiaryConfiguration as NBeneficiaryConfiguration
import it.melvaro.product.bean.network.responses.BeneficiaryResponse as NBeneficiaryResponse
import it.melvaro.product.bean.network.responses.CallCenter as NCallCenter
import it.melvaro.product.bean.network.responses.CitiesResponse as NCitiesResponse
import it.melvaro.product.bean.network.responses.CityItemResponse as NCityItemResponse
import it.melvaro.product.bean.network.responses.ColorDivision as NColorDivision
import it.melvaro.product.bean.network.responses.ConfigurationResponse as NConfigurationResponse
import it.melvaro.product.bean.network.responses.ContactInfo as NContactInfo
import it.melvaro.product.bean.network.responses.ContactResponse as NContactResponse
import it.melvaro.product.bean.network.responses.ContributionPercentage as NContributionPercentage
import it.melvaro.product.bean.network.responses.ContributionResponse as NContributionResponse
import it.melvaro.product.bean.network.responses.Credential as NCredential
import it.melvaro.product.bean.network.responses.DivisionsResponse as NDivisionsResponse
import it.melvaro.product.bean.network.responses.DocumentItemResponse as NDocumentItemResponse
import it.melvaro.product.bean.network.responses.Hour as NHour
import it.melvaro.product.bean.network.responses.IBeneficiary as NIBeneficiary
import it.melvaro.product.bean.network.responses.JobInfo as NJobInfo
import it.melvaro.product.bean.network.responses.LastUpdateResponse as NLastUpdateResponse
import it.melvaro.product.bean.network.responses.LegalPerson as NLegalPerson
import it.melvaro.product.bean.network.responses.NationItemResponse as NNationItemResponse
import it.melvaro.product.bean.network.responses.NationsResponse as NNationsResponse
import it.melvaro.product.bean.network.responses.NaturalPerson as NNaturalPerson
import it.melvaro.product.bean.network.responses.NotDeductedItem as NNotDeductedItem
import it.melvaro.product.bean.network.responses.NotDeductedResponse as NNotDeductedResponse
import it.melvaro.product.bean.network.responses.NotInvestedItem as NNotInvestedItem
import it.melvaro.product.bean.network.responses.NotInvestedResponse as NNotInvestedResponse
import it.melvaro.product.bean.network.responses.NotificationItem as NNotificationItem
import it.melvaro.product.bean.network.responses.NotificationsResponse as NNotificationsResponse
import it.melvaro.product.bean.network.responses.OperationItemResponse as NOperationItemResponse
import it.melvaro.product.bean.network.responses.OperationsConfiguration as NOperationsConfiguration
import it.melvaro.product.bean.network.responses.OperationsResponse as NOperationsResponse
import it.melvaro.product.bean.network.responses.PersonalInfo as NPersonalInfo
import it.melvaro.product.bean.network.responses.PositionResponse as NPositionResponse
import it.melvaro.product.bean.network.responses.ProcedureItemResponse as NProcedureItemResponse
import it.melvaro.product.bean.network.responses.ProductivityBonusItem as NProductivityBonusItem
import it.melvaro.product.bean.network.responses.ProductivityBonusResponse as NProductivityBonusResponse
import it.melvaro.product.bean.network.responses.ProfileResponse as NProfileResponse
import it.melvaro.product.bean.network.responses.ProvinceItemResponse as NProvinceItemResponse
import it.melvaro.product.bean.network.responses.ProvincesResponse as NProvincesResponse
import it.melvaro.product.bean.network.responses.Referent as NReferent
import it.melvaro.product.bean.network.responses.RegisteredOffice as NRegisteredOffice
import it.melvaro.product.bean.network.responses.RegistrationConfiguration as NRegistrationConfiguration
import it.melvaro.product.bean.network.responses.ServiceDescriptorsMap as NServiceDescriptorsMap
import it.melvaro.product.bean.network.responses.SubscriptionInfo as NSubscriptionInfo
import it.melvaro.product.bean.network.responses.UploadDocumentsConfiguration as NUploadDocumentsConfiguration

/**
 * The implementation Mappers.getMapper(RealmMapper::class.java) loads (MapStruct looks up the
 * interface name + "Impl"). Fields are copied by name into new Realm objects (their primary keys
 * keep the model defaults unless the source has the field), nested beans and lists are mapped in
 * turn into the matching Realm models and RealmLists; amounts are stored as their decimal text.
 * Target fields with no source counterpart keep their defaults.
 */
class RealmMapperImpl : RealmMapper {

    /**
     * Only the date is carried over. lastUpdateToRealm does the same from an application bean, so
     * both sources give an equal RLastUpdateRealmBean.
     */
    override fun lastUpdateNetworkToRealm(bean: NLastUpdateResponse): RLastUpdateRealmBean = RLastUpdateRealmBean().apply {
        date = bean.date
    }

    /**
     * Identity and link fields are copied as they are, with no trimming or validation. The
     * offices, call center and referent go through the private overloads for network types.
     * contactApplicationBeanToRealm keeps the same field list for application beans, so a field
     * added to one path is not stored by the other until it is added there too.
     */
    override fun contactResponseToRealm(bean: NContactResponse): RContactRealmBean = RContactRealmBean().apply {
        businessName = bean.businessName
        registrationNumber = bean.registrationNumber
        foundtype = bean.foundtype
        fiscalCode = bean.fiscalCode
        vatNumber = bean.vatNumber
        email = bean.email
        fax = bean.fax
        phone = bean.phone
        onlineRegistrationLink = bean.onlineRegistrationLink
        webSiteLink = bean.webSiteLink
        emailFormLink = bean.emailFormLink
        privacyLink = bean.privacyLink
        privacyWebsiteLink = bean.privacyWebsiteLink
        documentsLink = bean.documentsLink
        linkFaq = bean.linkFaq
        facebookLink = bean.facebookLink
        twitterLink = bean.twitterLink
        youtubeLink = bean.youtubeLink
        linkedinLink = bean.linkedinLink
        telegramLink = bean.telegramLink
        instagramLink = bean.instagramLink
        // With ?.let the assignment runs even when the source is null. A missing office therefore
        // writes null into the target instead of leaving whatever default the Realm model gives
        // that field. The same holds for every ?.let and ?.mapTo assignment in this class.
        registeredOffice = bean.registeredOffice?.let { map(it) }
        administrativeOffice = bean.administrativeOffice?.let { map(it) }
        callCenter = bean.callCenter?.let { map(it) }
        referent = bean.referent?.let { map(it) }
    }

    /**
     * The position amount becomes text, while the dates and the incomplete-advance count are
     * copied unchanged. Each of the four motivations is converted on its own through the network
     * advance-item overload. A response with only a home motivation stores that one and writes
     * null into the other three.
     */
    override fun advanceResponseToRealm(bean: NAdvanceResponse): RAdvanceRealmBean = RAdvanceRealmBean().apply {
        positionAmount = bean.positionAmount?.toString()
        subscriptionDate = bean.subscriptionDate
        firstSubscriptionDate = bean.firstSubscriptionDate
        numAdvanceIncomplete = bean.numAdvanceIncomplete
        homeMotivation = bean.homeMotivation?.let { map(it) }
        renovationMotivation = bean.renovationMotivation?.let { map(it) }
        medicalMotivation = bean.medicalMotivation?.let { map(it) }
        otherMotivation = bean.otherMotivation?.let { map(it) }
        lastUpdate = bean.lastUpdate
    }

    /**
     * Each item goes through operationItemResponseToRealm, so list entries follow exactly the
     * rules of a single-item call. mapTo appends into a new RealmList in source order. A null list
     * stores null, an empty one stores an empty RealmList, and duplicates are kept as separate
     * entries.
     */
    override fun operationResponseToRealm(bean: NOperationsResponse): ROperationsRealmBean = ROperationsRealmBean().apply {
        list = bean.list?.mapTo(RealmList()) { operationItemResponseToRealm(it) }
    }

    override fun operationItemResponseToRealm(bean: NOperationItemResponse): ROperationItemRealmBean = ROperationItemRealmBean().apply {
        // toLongOrNull turns the text token into a number without throwing. "42" becomes 42L,
        // while "", "4a" or a value past Long.MAX_VALUE such as "9223372036854775808" becomes
        // null. A malformed token is therefore stored as a missing one instead of failing the
        // whole mapping.
        token = bean.token?.toLongOrNull()
        type = bean.type
        subtype = bean.subtype
        state = bean.state
        date = bean.date
        valueDate = bean.valueDate
        orderDate = bean.orderDate
        dateCompetence = bean.dateCompetence
        dateCompetenceStart = bean.dateCompetenceStart
        // The safe call keeps a null amount null; calling toString on a null value would store the
        // four-letter text "null" instead.
        amount = bean.amount?.toString()
        netAmount = bean.netAmount?.toString()
        currency = bean.currency
        companyName = bean.companyName
        memberAmount = bean.memberAmount?.toString()
        memberNetAmount = bean.memberNetAmount?.toString()
        companyAmount = bean.companyAmount?.toString()
        companyNetAmount = bean.companyNetAmount?.toString()
        tfrAmount = bean.tfrAmount?.toString()
        tfrNetAmount = bean.tfrNetAmount?.toString()
        indefAmount = bean.indefAmount?.toString()
        indefNetAmount = bean.indefNetAmount?.toString()
        transferAmount = bean.transferAmount?.toString()
        outgoAmount = bean.outgoAmount?.toString()
        quoteValue = bean.quoteValue?.toString()
        lastUpdate = bean.lastUpdate
        // Movements use the network movement overload, which also turns their equity and
        // investment values into text.
        movements = bean.movements?.mapTo(RealmList()) { map(it) }
    }

    /**
     * Addresses, contacts and job info go through the private network overloads. Two differences
     * from profileApplicationBeanToRealm matter when comparing stored profiles. First, the network
     * contact overload copies no fax. Second, contributionPercentage is not set here, so it keeps
     * the model default.
     */
    override fun profileResponseBeanToRealm(bean: NProfileResponse): RProfileRealmBean = RProfileRealmBean().apply {
        personalInfo = bean.personalInfo?.let { map(it) }
        subscriptionInfo = bean.subscriptionInfo?.let { map(it) }
        addressInfo = bean.addressInfo?.let { map(it) }
        mailingAddressInfo = bean.mailingAddressInfo?.let { map(it) }
        contactInfo = bean.contactInfo?.let { map(it) }
        jobInfo = bean.jobInfo?.let { map(it) }
        flagMail = bean.flagMail
        flagNewsletter = bean.flagNewsletter
        flagPosition = bean.flagPosition
        credential = bean.credential?.let { map(it) }
    }

    /**
     * Each division entry goes through the network division overload, which stores every amount
     * and percentage as text and renames realEstateSecurity.
     */
    override fun divisionsResponseToRealm(bean: NDivisionsResponse): RDivisionsRealmBean = RDivisionsRealmBean().apply {
        list = bean.list?.mapTo(RealmList()) { map(it) }
    }

    /**
     * This is one of two contributionResponseToRealm overloads. Kotlin picks this one for a
     * position response and the other for a contribution response, so the same name yields
     * different Realm types. All sixteen amounts and the three security percentages become text,
     * and the lifecycle code and description pass through unchanged.
     */
    override fun contributionResponseToRealm(bean: NPositionResponse): RPositionRealmBean = RPositionRealmBean().apply {
        memberAmount = bean.memberAmount?.toString()
        memberNetAmount = bean.memberNetAmount?.toString()
        companyAmount = bean.companyAmount?.toString()
        companyNetAmount = bean.companyNetAmount?.toString()
        tfrAmount = bean.tfrAmount?.toString()
        tfrNetAmount = bean.tfrNetAmount?.toString()
        surrenderAmount = bean.surrenderAmount?.toString()
        indefAmount = bean.indefAmount?.toString()
        profitAmount = bean.profitAmount?.toString()
        profitNetAmount = bean.profitNetAmount?.toString()
        anticipationAmount = bean.anticipationAmount?.toString()
        transferAmount = bean.transferAmount?.toString()
        depositAmount = bean.depositAmount?.toString()
        depositNetAmount = bean.depositNetAmount?.toString()
        ritaAmount = bean.ritaAmount?.toString()
        positionAmount = bean.positionAmount?.toString()
        equityValueDate = bean.equityValueDate
        lastUpdate = bean.lastUpdate
        debtSecurityPercentage = bean.debtSecurityPercentage?.toString()
        equitySecurityPercentage = bean.equitySecurityPercentage?.toString()
        // Here source and target share the name realEstateSecurity, whereas the division beans
        // store their value under realEstateSecurityPercentage.
        realEstateSecurity = bean.realEstateSecurity?.toString()
        // list and listInvestment are converted element by element through the network overloads
        // for their element types. Each goes into its own new RealmList, in source order.
        list = bean.list?.mapTo(RealmList()) { map(it) }
        codLifecycle = bean.codLifecycle
        denLifecycle = bean.denLifecycle
        listInvestment = bean.listInvestment?.mapTo(RealmList()) { map(it) }
    }

    /**
     * Only the two nested blocks and the timestamp are stored; a block the response lacks is null
     * in the result.
     */
    override fun contributionResponseToRealm(bean: NContributionResponse): RContributionRealmBean = RContributionRealmBean().apply {
        contributionPercentage = bean.contributionPercentage?.let { map(it) }
        taxSaving = bean.taxSaving?.let { map(it) }
        lastUpdate = bean.lastUpdate
    }

    /**
     * The year range is copied unchanged and is not checked against the items. Each item keeps its
     * own year and stores its contribution value as text.
     */
    override fun notDeductedResponseToRealm(bean: NNotDeductedResponse): RNotDeductedRealmBean = RNotDeductedRealmBean().apply {
        lastUpdate = bean.lastUpdate
        startYear = bean.startYear
        endYear = bean.endYear
        list = bean.list?.mapTo(RealmList()) { map(it) }
    }

    /**
     * Items go through the network not-invested overload, which copies the token as received.
     * notIntendedApplicationBeanToRealm, by contrast, parses its text token into a Long.
     */
    override fun notIntendedResponseToRealm(bean: NNotInvestedResponse): RNotInvestedRealmBean = RNotInvestedRealmBean().apply {
        list = bean.list?.mapTo(RealmList()) { map(it) }
    }

    /**
     * Natural and legal persons are converted through their own overloads into two separate
     * RealmLists. Each person gains address and contact objects assembled from flat fields by the
     * helpers at the end of the class.
     */
    override fun beneficiariesResponseToRealm(bean: NBeneficiaryResponse): RBeneficiaryRealmBean = RBeneficiaryRealmBean().apply {
        naturalPersons = bean.naturalPersons?.mapTo(RealmList()) { map(it) }
        legalPersons = bean.legalPersons?.mapTo(RealmList()) { map(it) }
        barcode = bean.barcode
    }

    /**
     * Eleven fields are copied. orderDate, docSection, filePath and encrypted are not set on this
     * path, so they keep the RDocumentItemRealmBean defaults; documentItemApplicationBeanToRealm
     * is the path that fills them.
     */
    override fun documentItemResponseToRealm(bean: NDocumentItemResponse): RDocumentItemRealmBean = RDocumentItemRealmBean().apply {
        type = bean.type
        token = bean.token
        barcode = bean.barcode
        description = bean.description
        size = bean.size
        pages = bean.pages
        date = bean.date
        receiptDate = bean.receiptDate
        lastUpdate = bean.lastUpdate
        state = bean.state
        mimeType = bean.mimeType
    }

    /**
     * One stored item is produced per received notification, in the received order.
     */
    override fun notificationsResponseToRealm(bean: NNotificationsResponse): RNotificationsRealmBean = RNotificationsRealmBean().apply {
        list = bean.list?.mapTo(RealmList()) { map(it) }
    }

    /**
     * Nation entries are copied pairwise as code and name; a null list stores null.
     */
    override fun nationsResponseToRealm(bean: NNationsResponse): RNationsRealmBean = RNationsRealmBean().apply {
        list = bean.list?.mapTo(RealmList()) { map(it) }
    }

    /**
     * Unlike citiesApplicationToRealm, this path sets no provinceCode, so the stored container
     * keeps the model default for it.
     */
    override fun citiesResponseToRealm(bean: NCitiesResponse): RCitiesRealmBean = RCitiesRealmBean().apply {
        list = bean.list?.mapTo(RealmList()) { map(it) }
    }

    /**
     * Each province entry carries both of its province codes across unchanged.
     */
    override fun provincesResponseToRealm(bean: NProvincesResponse): RProvincesRealmBean = RProvincesRealmBean().apply {
        list = bean.list?.mapTo(RealmList()) { map(it) }
    }

    /**
     * The attached document reuses documentItemResponseToRealm, so it gets the same eleven fields
     * as a standalone document. Anomalies are converted one per entry through the network anomaly
     * overload. percentage is copied as is and is not turned into text.
     */
    override fun procedureItemResponseToRealm(bean: NProcedureItemResponse): RProcedureItemRealmBean = RProcedureItemRealmBean().apply {
        id = bean.id
        stateCode = bean.stateCode
        percentage = bean.percentage
        startedDate = bean.startedDate
        validationDate = bean.validationDate
        paymentDate = bean.paymentDate
        expectedPaymentDate = bean.expectedPaymentDate
        endedDate = bean.endedDate
        expectedEndedDate = bean.expectedEndedDate
        document = bean.document?.let { documentItemResponseToRealm(it) }
        lastUpdate = bean.lastUpdate
        anomalyList = bean.anomalyList?.mapTo(RealmList()) { map(it) }
    }

    /**
     * Scalar settings such as version flags, limits and the refresh interval are copied untouched.
     * Alerts, colors and attachments each go through network overloads. Attachments here use
     * map(NAttachment), which leaves showedInText at its default, unlike the application path. The
     * service descriptor map is converted in one nested step.
     */
    override fun configurationResponseToRealm(bean: NConfigurationResponse): RConfigurationRealmBean = RConfigurationRealmBean().apply {
        lastAppVersion = bean.lastAppVersion
        forcedUpdate = bean.forcedUpdate
        showNewVersionAvailable = bean.showNewVersionAvailable
        newVersionAvailableDate = bean.newVersionAvailableDate
        forceUpdateStartDate = bean.forceUpdateStartDate
        storeUrl = bean.storeUrl
        shareText = bean.shareText
        summaryOperationsLimit = bean.summaryOperationsLimit
        summaryDocumentsLimit = bean.summaryDocumentsLimit
        refreshInterval = bean.refreshInterval
        serviceDescriptorsMap = bean.serviceDescriptorsMap?.let { map(it) }
        alertList = bean.alertList?.mapTo(RealmList()) { map(it) }
        colorList = bean.colorList?.mapTo(RealmList()) { map(it) }
        attachmentList = bean.attachmentList?.mapTo(RealmList()) { map(it) }
        lastUpdate = bean.lastUpdate
        // params is a map, so mapTo walks its entries in the map's own iteration order, and the
        // destructuring reads each entry's key and value. Inside the inner apply, key and value
        // are the new RMapRealmBean's fields. A two-entry map becomes a two-element RealmList, and
        // an empty map gives an empty list. Map keys cannot repeat, so stored keys cannot either.
        params = bean.params?.mapTo(RealmList()) { (k, v) -> RMapRealmBean().apply { key = k; value = v } }
    }

    override fun bonusResponseToRealm(bean: NProductivityBonusResponse): RProductivityBonusRealmBean = RProductivityBonusRealmBean().apply {
        lastUpdate = bean.lastUpdate
        startYear = bean.startYear
        endYear = bean.endYear
        list = bean.list?.mapTo(RealmList()) { map(it) }
    }

    /**
     * Mirrors lastUpdateNetworkToRealm for application beans.
     */
    override fun lastUpdateToRealm(bean: ALastUpdateApplicationBean): RLastUpdateRealmBean = RLastUpdateRealmBean().apply {
        date = bean.date
    }

    /**
     * Same field list as configurationResponseToRealm, with two differences reached through the
     * nested calls. Attachments use attachmentApplicationToRealm, which also copies showedInText.
     * Alerts use the application alert overload, which also copies openedTime. A configuration
     * field added to one path is not stored by the other until it is added there too.
     */
    override fun configurationApplicationToRealm(bean: AConfigurationApplicationBean): RConfigurationRealmBean = RConfigurationRealmBean().apply {
        lastAppVersion = bean.lastAppVersion
        forcedUpdate = bean.forcedUpdate
        showNewVersionAvailable = bean.showNewVersionAvailable
        newVersionAvailableDate = bean.newVersionAvailableDate
        forceUpdateStartDate = bean.forceUpdateStartDate
        storeUrl = bean.storeUrl
        shareText = bean.shareText
        summaryOperationsLimit = bean.summaryOperationsLimit
        summaryDocumentsLimit = bean.summaryDocumentsLimit
        refreshInterval = bean.refreshInterval
        serviceDescriptorsMap = bean.serviceDescriptorsMap?.let { map(it) }
        alertList = bean.alertList?.mapTo(RealmList()) { map(it) }
        colorList = bean.colorList?.mapTo(RealmList()) { map(it) }
        attachmentList = bean.attachmentList?.mapTo(RealmList()) { attachmentApplicationToRealm(it) }
        lastUpdate = bean.lastUpdate
        params = bean.params?.mapTo(RealmList()) { (k, v) -> RMapRealmBean().apply { key = k; value = v } }
    }

    /**
     * Application counterpart of contactResponseToRealm, with the same field list. Offices, call
     * center and referent go through the application overloads.
     */
    override fun contactApplicationBeanToRealm(bean: AContactApplicationBean): RContactRealmBean = RContactRealmBean().apply {
        businessName = bean.businessName
        registrationNumber = bean.registrationNumber
        foundtype = bean.foundtype
        fiscalCode = bean.fiscalCode
        vatNumber = bean.vatNumber
        email = bean.email
        fax = bean.fax
        phone = bean.phone
        onlineRegistrationLink = bean.onlineRegistrationLink
        webSiteLink = bean.webSiteLink
        emailFormLink = bean.emailFormLink
        privacyLink = bean.privacyLink
        privacyWebsiteLink = bean.privacyWebsiteLink
        documentsLink = bean.documentsLink
        linkFaq = bean.linkFaq
        facebookLink = bean.facebookLink
        twitterLink = bean.twitterLink
        youtubeLink = bean.youtubeLink
        linkedinLink = bean.linkedinLink
        telegramLink = bean.telegramLink
        instagramLink = bean.instagramLink
        registeredOffice = bean.registeredOffice?.let { map(it) }
        administrativeOffice = bean.administrativeOffice?.let { map(it) }
        callCenter = bean.callCenter?.let { map(it) }
        referent = bean.referent?.let { map(it) }
    }

    /**
     * Division entries go through the application division overload, whose source already names
     * the field realEstateSecurityPercentage.
     */
    override fun divisionsApplicationBeanToRealm(bean: ADivisionsApplicationBean): RDivisionsRealmBean = RDivisionsRealmBean().apply {
        list = bean.list?.mapTo(RealmList()) { map(it) }
    }

    /**
     * Besides its direct callers, this mapper also converts the position nested in a switch bean
     * for switchApplicationToRealm. Any change here therefore changes how that position is stored
     * too.
     */
    override fun contributionSourceApplicationBeanToRealm(bean: APositionApplicationBean): RPositionRealmBean = RPositionRealmBean().apply {
        memberAmount = bean.memberAmount?.toString()
        memberNetAmount = bean.memberNetAmount?.toString()
        companyAmount = bean.companyAmount?.toString()
        companyNetAmount = bean.companyNetAmount?.toString()
        tfrAmount = bean.tfrAmount?.toString()
        tfrNetAmount = bean.tfrNetAmount?.toString()
        surrenderAmount = bean.surrenderAmount?.toString()
        indefAmount = bean.indefAmount?.toString()
        profitAmount = bean.profitAmount?.toString()
        profitNetAmount = bean.profitNetAmount?.toString()
        anticipationAmount = bean.anticipationAmount?.toString()
        transferAmount = bean.transferAmount?.toString()
        depositAmount = bean.depositAmount?.toString()
        depositNetAmount = bean.depositNetAmount?.toString()
        ritaAmount = bean.ritaAmount?.toString()
        positionAmount = bean.positionAmount?.toString()
        equityValueDate = bean.equityValueDate
        lastUpdate = bean.lastUpdate
        debtSecurityPercentage = bean.debtSecurityPercentage?.toString()
        equitySecurityPercentage = bean.equitySecurityPercentage?.toString()
        // Stored under the same name as the source, as in the network position mapper.
        realEstateSecurity = bean.realEstateSecurity?.toString()
        list = bean.list?.mapTo(RealmList()) { map(it) }
        codLifecycle = bean.codLifecycle
        denLifecycle = bean.denLifecycle
        listInvestment = bean.listInvestment?.mapTo(RealmList()) { map(it) }
    }

    /**
     * Stores the two nested blocks and the timestamp; a missing block becomes null.
     */
    override fun contributionApplicationBeanToRealm(bean: AContributionApplicationBean): RContributionRealmBean = RContributionRealmBean().apply {
        contributionPercentage = bean.contributionPercentage?.let { map(it) }
        taxSaving = bean.taxSaving?.let { map(it) }
        lastUpdate = bean.lastUpdate
    }

    /**
     * Application counterpart of notDeductedResponseToRealm: the years are copied and each item's
     * value is stored as text.
     */
    override fun notDeductedApplicationBeanToRealm(bean: ANotDeductedApplicationBean): RNotDeductedRealmBean = RNotDeductedRealmBean().apply {
        lastUpdate = bean.lastUpdate
        startYear = bean.startYear
        endYear = bean.endYear
        list = bean.list?.mapTo(RealmList()) { map(it) }
    }

    /**
     * contributionValue, minAmount and maxAmount are stored as text, while dates, flags and the
     * description are copied unchanged. Attachments reuse attachmentApplicationToRealm, so they
     * keep showedInText.
     */
    override fun abVoluntaryContributionToRealm(bean: AABVoluntaryContribution): RRBVoluntaryContribution = RRBVoluntaryContribution().apply {
        barcode = bean.barcode
        contributionValue = bean.contributionValue?.toString()
        date = bean.date
        dateStart = bean.dateStart
        dateEnd = bean.dateEnd
        description = bean.description
        isRetired = bean.isRetired
        minAmount = bean.minAmount?.toString()
        maxAmount = bean.maxAmount?.toString()
        retirementDateStart = bean.retirementDateStart
        retirementDateEnd = bean.retirementDateEnd
        attachmentList = bean.attachmentList?.mapTo(RealmList()) { attachmentApplicationToRealm(it) }
    }

    /**
     * Items go through the application not-invested overload, which parses the token text with
     * toLongOrNull.
     */
    override fun notIntendedApplicationBeanToRealm(bean: ANotInvestedApplicationBean): RNotInvestedRealmBean = RNotInvestedRealmBean().apply {
        list = bean.list?.mapTo(RealmList()) { map(it) }
    }

    /**
     * Application counterpart of advanceResponseToRealm. The motivations use the application
     * advance-item overload, which copies anticipationAmount as received instead of converting it
     * to Float.
     */
    override fun advanceApplicationBeanToRealm(bean: AAdvanceApplicationBean): RAdvanceRealmBean = RAdvanceRealmBean().apply {
        positionAmount = bean.positionAmount?.toString()
        subscriptionDate = bean.subscriptionDate
        firstSubscriptionDate = bean.firstSubscriptionDate
        numAdvanceIncomplete = bean.numAdvanceIncomplete
        homeMotivation = bean.homeMotivation?.let { map(it) }
        renovationMotivation = bean.renovationMotivation?.let { map(it) }
        medicalMotivation = bean.medicalMotivation?.let { map(it) }
        otherMotivation = bean.otherMotivation?.let { map(it) }
        lastUpdate = bean.lastUpdate
    }

    /**
     * Items reuse operationItemApplicationBeanToRealm, so list entries and single items follow the
     * same rules.
     */
    override fun operationApplicationBeanToRealm(bean: AOperationsApplicationBean): ROperationsRealmBean = ROperationsRealmBean().apply {
        list = bean.list?.mapTo(RealmList()) { operationItemApplicationBeanToRealm(it) }
    }

    /**
     * Same token rule as the network item: "42" becomes 42L, and non-numeric or overflowing text
     * becomes null.
     */
    override fun operationItemApplicationBeanToRealm(bean: AOperationItemApplicationBean): ROperationItemRealmBean = ROperationItemRealmBean().apply {
        token = bean.token?.toLongOrNull()
        type = bean.type
        subtype = bean.subtype
        state = bean.state
        date = bean.date
        valueDate = bean.valueDate
        orderDate = bean.orderDate
        dateCompetence = bean.dateCompetence
        dateCompetenceStart = bean.dateCompetenceStart
        amount = bean.amount?.toString()
        netAmount = bean.netAmount?.toString()
        currency = bean.currency
        companyName = bean.companyName
        memberAmount = bean.memberAmount?.toString()
        memberNetAmount = bean.memberNetAmount?.toString()
        companyAmount = bean.companyAmount?.toString()
        companyNetAmount = bean.companyNetAmount?.toString()
        tfrAmount = bean.tfrAmount?.toString()
        tfrNetAmount = bean.tfrNetAmount?.toString()
        indefAmount = bean.indefAmount?.toString()
        indefNetAmount = bean.indefNetAmount?.toString()
        transferAmount = bean.transferAmount?.toString()
        outgoAmount = bean.outgoAmount?.toString()
        quoteValue = bean.quoteValue?.toString()
        lastUpdate = bean.lastUpdate
        movements = bean.movements?.mapTo(RealmList()) { map(it) }
    }

    /**
     * Besides the eleven shared fields, this path fills the four that the network document path
     * leaves at their defaults: orderDate, docSection, filePath and encrypted.
     */
    override fun documentItemApplicationBeanToRealm(bean: ADocumentItemApplicationBean): RDocumentItemRealmBean = RDocumentItemRealmBean().apply {
        type = bean.type
        token = bean.token
        barcode = bean.barcode
        description = bean.description
        size = bean.size
        pages = bean.pages
        date = bean.date
        receiptDate = bean.receiptDate
        lastUpdate = bean.lastUpdate
        state = bean.state
        mimeType = bean.mimeType
        orderDate = bean.orderDate
        docSection = bean.docSection
        filePath = bean.filePath
        // A null flag is stored as false, so this field always receives a definite value: true
        // stays true, and both false and null become false.
        encrypted = bean.encrypted ?: false
    }

    override fun notificationsApplicationBeanToRealm(bean: ANotificationsApplicationBean): RNotificationsRealmBean = RNotificationsRealmBean().apply {

    }

    /**
     * Addresses and contacts go through the public addressApplicationToRealm and
     * contactApplicationToRealm, so fax is kept here. contributionPercentage is mapped on this
     * path, while profileResponseBeanToRealm leaves it at the model default.
     */
    override fun profileApplicationBeanToRealm(bean: AProfileApplicationBean): RProfileRealmBean = RProfileRealmBean().apply {
        personalInfo = bean.personalInfo?.let { map(it) }
        subscriptionInfo = bean.subscriptionInfo?.let { map(it) }
        addressInfo = bean.addressInfo?.let { addressApplicationToRealm(it) }
        mailingAddressInfo = bean.mailingAddressInfo?.let { addressApplicationToRealm(it) }
        contactInfo = bean.contactInfo?.let { contactApplicationToRealm(it) }
        jobInfo = bean.jobInfo?.let { map(it) }
        flagMail = bean.flagMail
        flagNewsletter = bean.flagNewsletter
        flagPosition = bean.flagPosition
        credential = bean.credential?.let { map(it) }
        contributionPercentage = bean.contributionPercentage?.let { map(it) }
    }

    /**
     * Copies the badge, the omission flag and the timestamp unchanged.
     */
    override fun summaryApplicationToRealm(bean: ASummaryApplicationBean): RSummaryRealmBean = RSummaryRealmBean().apply {
        badge = bean.badge
        omissionContributory = bean.omissionContributory
        lastUpdate = bean.lastUpdate
    }

    /**
     * Persons go through the application overloads. These also carry uuid and deleted, and they
     * leave address and contacts null when the source has none, unlike the network path, which
     * builds them from flat fields.
     */
    override fun beneficiariesApplicationBeanToRealm(bean: ABeneficiaryApplicationBean): RBeneficiaryRealmBean = RBeneficiaryRealmBean().apply {
        naturalPersons = bean.naturalPersons?.mapTo(RealmList()) { map(it) }
        legalPersons = bean.legalPersons?.mapTo(RealmList()) { map(it) }
        barcode = bean.barcode
    }

    /**
     * Same pairwise copy of code and name as the network nation mapper.
     */
    override fun nationsApplicationToRealm(bean: ANationsApplicationBean): RNationsRealmBean = RNationsRealmBean().apply {
        list = bean.list?.mapTo(RealmList()) { map(it) }
    }

    /**
     * Each province keeps both codes unchanged.
     */
    override fun provincesApplicationToRealm(bean: AProvincesApplicationBean): RProvincesRealmBean = RProvincesRealmBean().apply {
        list = bean.list?.mapTo(RealmList()) { map(it) }
    }

    /**
     * This is the one list container here that also copies provinceCode alongside its entries.
     */
    override fun citiesApplicationToRealm(bean: ACitiesApplicationBean): RCitiesRealmBean = RCitiesRealmBean().apply {
        provinceCode = bean.provinceCode
        list = bean.list?.mapTo(RealmList()) { map(it) }
    }

    /**
     * Public, and reused by profileApplicationBeanToRealm, the application job-info overload and
     * both application person overloads. All eight address fields are copied, including cityCode,
     * which the flat-field beneficiary helper does not set.
     */
    override fun addressApplicationToRealm(bean: ABAddressInfoBean): RBAddressInfoBean = RBAddressInfoBean().apply {
        address = bean.address
        city = bean.city
        cityCode = bean.cityCode
        provinceCode = bean.provinceCode
        province = bean.province
        zipCode = bean.zipCode
        country = bean.country
        countryCode = bean.countryCode
    }

    /**
     * Reused by the application profile and person mappers. It copies fax, which the network
     * contact overload leaves at its default, so the same contact stored from the two sources can
     * differ in that field.
     */
    override fun contactApplicationToRealm(bean: ABContactInfo): RContactInfo = RContactInfo().apply {
        email = bean.email
        otpChannel = bean.otpChannel
        mobilePhone = bean.mobilePhone
        phone = bean.phone
        fax = bean.fax
    }

    /**
     * The document reuses documentItemApplicationBeanToRealm, so an embedded document with a null
     * encrypted flag is stored as false, just like a standalone one.
     */
    override fun proceduresItemApplicationToRealm(bean: AProcedureItemApplicationBean): RProcedureItemRealmBean = RProcedureItemRealmBean().apply {
        id = bean.id
        stateCode = bean.stateCode
        percentage = bean.percentage
        startedDate = bean.startedDate
        validationDate = bean.validationDate
        paymentDate = bean.paymentDate
        expectedPaymentDate = bean.expectedPaymentDate
        endedDate = bean.endedDate
        expectedEndedDate = bean.expectedEndedDate
        document = bean.document?.let { documentItemApplicationBeanToRealm(it) }
        lastUpdate = bean.lastUpdate
        anomalyList = bean.anomalyList?.mapTo(RealmList()) { map(it) }
    }

    /**
     * Copies the date, the company description and the timestamp unchanged.
     */
    override fun backedApplicationToRealm(bean: APensionBackedLoanItemApplicationBean): RPensionBackedLoanItemRealmBean = RPensionBackedLoanItemRealmBean().apply {
        date = bean.date
        holdingCompanyDesc = bean.holdingCompanyDesc
        lastUpdate = bean.lastUpdate
    }

    /**
     * Items go through omissionsItemApplicationToRealm in source order. The single attachment is
     * converted with attachmentApplicationToRealm, and a missing one becomes null.
     */
    override fun omissionsApplicationToRealm(bean: AOmissionApplicationBean): ROmissionRealmBean = ROmissionRealmBean().apply {
        omissionList = bean.omissionList?.mapTo(RealmList()) { omissionsItemApplicationToRealm(it) }
        attachment = bean.attachment?.let { attachmentApplicationToRealm(it) }
    }

    /**
     * All five fields pass through unchanged, with no conversion of the dates or flags.
     */
    override fun omissionsItemApplicationToRealm(bean: AOmissionItemApplicationBean): ROmissionItemRealmBean = ROmissionItemRealmBean().apply {
        businessName = bean.businessName
        startedDate = bean.startedDate
        endedDate = bean.endedDate
        isDeposit = bean.isDeposit
        onHold = bean.onHold
    }

    /**
     * Builds the deepest graph in the class. The position reuses the position mapper, each choice
     * expands to investment profiles, and each profile expands to its division list, giving up to
     * three levels of nested RealmLists. Flags, codes and links are copied unchanged.
     */
    override fun switchApplicationToRealm(bean: ASwitchApplicationBean): RSwitchRealmBean = RSwitchRealmBean().apply {
        enabled = bean.enabled
        disabledCode = bean.disabledCode
        privacy = bean.privacy
        // The field name is spelled the same way on both sides, so the copy is by that exact name.
        attachementList = bean.attachementList?.mapTo(RealmList()) { attachmentApplicationToRealm(it) }
        lastSwitchDate = bean.lastSwitchDate
        privacyAccepted = bean.privacyAccepted
        messageSwitchOutLifeCycle = bean.messageSwitchOutLifeCycle
        barcode = bean.barcode
        lifecycleLink = bean.lifecycleLink
        divisionLink = bean.divisionLink
        annullable = bean.annullable
        position = bean.position?.let { contributionSourceApplicationBeanToRealm(it) }
        // Choices go through the application choice overload, which maps its investment profiles,
        // which in turn map their division lists.
        choiceList = bean.choiceList?.mapTo(RealmList()) { map(it) }
    }

    /**
     * Historical items are converted one entry at a time, and each stores its amounts as text.
     */
    override fun historicalApplicationToRealm(bean: AHistoricalApplicationBean): RHistoricalRealmBean = RHistoricalRealmBean().apply {
        list = bean.list?.mapTo(RealmList()) { map(it) }
    }

    /**
     * Public, and reused wherever application attachments occur: configuration, alerts, voluntary
     * contributions, omissions, switch and privacy. It copies showedInText, which map(NAttachment)
     * does not, so a change here reaches all of those stored graphs.
     */
    override fun attachmentApplicationToRealm(bean: AAttachmentApplicationBean): RAttachmentRealmBean = RAttachmentRealmBean().apply {
        group = bean.group
        barcode = bean.barcode
        mimeType = bean.mimeType
        linkText = bean.linkText
        url = bean.url
        showedInText = bean.showedInText
    }

    /**
     * Application counterpart of bonusResponseToRealm; each bonus item's value is stored as text.
     */
    override fun bonusApplicationBeanToRealm(bean: AProductivityBonusApplicationBean): RProductivityBonusRealmBean = RProductivityBonusRealmBean().apply {
        lastUpdate = bean.lastUpdate
        startYear = bean.startYear
        endYear = bean.endYear
        list = bean.list?.mapTo(RealmList()) { map(it) }
    }

    /**
     * flagPrivacy is copied as a plain value. privacyList entries go through the flag-privacy
     * overload, communication goes through the communication overload, and attachments reuse
     * attachmentApplicationToRealm.
     */
    override fun privacyApplicationToRealm(bean: APrivacyApplicationBean): RRBPrivacy = RRBPrivacy().apply {
        flagPrivacy = bean.flagPrivacy
        required = bean.required
        text = bean.text
        attachmentList = bean.attachmentList?.mapTo(RealmList()) { attachmentApplicationToRealm(it) }
        privacyList = bean.privacyList?.mapTo(RealmList()) { map(it) }
        communication = bean.communication?.let { map(it) }
    }

    /**
     * Turns a keyed map of enum item lists into a list of typed groups. Each map entry becomes one
     * RBEnumRM whose type is the key and whose list holds the converted items. For example, a map
     * with keys A and B holding two and three items yields two groups, with two and three items.
     */
    override fun enumApplicationToRealm(bean: ABEnumAB): RBEnumListRM = RBEnumListRM().apply {
        // In the inner apply the nearest receiver is the new RBEnumRM, so list there is the
        // group's list, not the outer container's. A null map leaves the outer list null, and an
        // empty map gives an empty list.
        list = bean.map?.entries?.mapTo(RealmList()) { (key, items) -> RBEnumRM().apply { type = key; list = items.mapTo(RealmList()) { map(it) } } }
        lastUpdate = bean.lastUpdate
    }

    /**
     * Opening hours are kept twice: as free text in openinghoursString, and as structured day
     * entries converted through the network hour overload.
     */
    private fun map(bean: NRegisteredOffice): RRegisteredOffice = RRegisteredOffice().apply {
        address = bean.address
        direction = bean.direction
        city = bean.city
        provinceCode = bean.provinceCode
        zipCode = bean.zipCode
        country = bean.country
        email = bean.email
        phoneNumber = bean.phoneNumber
        faxNumber = bean.faxNumber
        openinghoursString = bean.openinghoursString
        openinghours = bean.openinghours?.mapTo(RealmList()) { map(it) }
    }

    /**
     * Same hour handling as the office overload; costs is copied unchanged.
     */
    private fun map(bean: NCallCenter): RCallCenter = RCallCenter().apply {
        phoneNumber = bean.phoneNumber
        faxNumber = bean.faxNumber
        openinghoursString = bean.openinghoursString
        openinghours = bean.openinghours?.mapTo(RealmList()) { map(it) }
        costs = bean.costs
    }

    /**
     * Name and qualification pass through unchanged.
     */
    private fun map(bean: NReferent): RReferent = RReferent().apply {
        name = bean.name
        qualification = bean.qualification
    }

    /**
     * Unlike the application advance-item overload, the anticipation amount is converted to Float
     * instead of copied, and the four limits are turned into text.
     */
    private fun map(bean: NAdvanceItem): RAdvanceItem = RAdvanceItem().apply {
        // toFloat is applied only when the amount is present; a missing amount stays null.
        anticipationAmount = bean.anticipationAmount?.toFloat()
        requiredYear = bean.requiredYear
        maxPercentage = bean.maxPercentage
        maxAmount = bean.maxAmount.toString()
        minAmount = bean.minAmount.toString()
        maxForkAmount = bean.maxForkAmount.toString()
        minForkAmount = bean.minForkAmount.toString()
        timeBetween = bean.timeBetween
        canAnticipate = bean.canAnticipate
    }

    /**
     * equity, equityValue and investmentValue become text. Identifiers, type, division names, date
     * and sign are copied unchanged.
     */
    private fun map(bean: NBMovementBean): RBMovementBean = RBMovementBean().apply {
        equity = bean.equity?.toString()
        equityValue = bean.equityValue?.toString()
        idMoviments = bean.idMoviments
        movimentsType = bean.movimentsType
        divisionName = bean.divisionName
        divisionCode = bean.divisionCode
        investmentValue = bean.investmentValue?.toString()
        equityValueDate = bean.equityValueDate
        sign = bean.sign
    }

    /**
     * The ten identity fields are copied unchanged; no formatting or validation of the fiscal code
     * happens here.
     */
    private fun map(bean: NPersonalInfo): RPersonalInfo = RPersonalInfo().apply {
        name = bean.name
        surname = bean.surname
        fiscalCode = bean.fiscalCode
        sex = bean.sex
        birthDate = bean.birthDate
        birthCity = bean.birthCity
        birthProvinceCode = bean.birthProvinceCode
        qualification = bean.qualification
        company = bean.company
        codCompany = bean.codCompany
    }

    /**
     * Status codes, dates and flags pass through. Ancillary coverages go through the network
     * coverage overload into a RealmList, in source order.
     */
    private fun map(bean: NSubscriptionInfo): RSubscriptionInfo = RSubscriptionInfo().apply {
        subscriptionNumber = bean.subscriptionNumber
        subscriptionType = bean.subscriptionType
        joinType = bean.joinType
        employmentType = bean.employmentType
        subscriptionState = bean.subscriptionState
        contributionState = bean.contributionState
        subscriptionDate = bean.subscriptionDate
        firstSubscriptionDate = bean.firstSubscriptionDate
        lastSubscription = bean.lastSubscription
        tosAccepted = bean.tosAccepted
        tosRequired = bean.tosRequired
        isDead = bean.isDead
        ancillaryCoverages = bean.ancillaryCoverages?.mapTo(RealmList()) { map(it) }
        incorporatedFund = bean.incorporatedFund
    }

    /**
     * All eight address fields are copied, the same set as in addressApplicationToRealm.
     */
    private fun map(bean: NBAddressInfoBean): RBAddressInfoBean = RBAddressInfoBean().apply {
        address = bean.address
        city = bean.city
        cityCode = bean.cityCode
        provinceCode = bean.provinceCode
        province = bean.province
        zipCode = bean.zipCode
        country = bean.country
        countryCode = bean.countryCode
    }

    /**
     * Copies email, OTP channel and both phone numbers. fax is not set, so on this path it keeps
     * the RContactInfo default.
     */
    private fun map(bean: NContactInfo): RContactInfo = RContactInfo().apply {
        email = bean.email
        otpChannel = bean.otpChannel
        mobilePhone = bean.mobilePhone
        phone = bean.phone
    }

    /**
     * worker and sector go through the overloads for their own types, and the job address reuses
     * the network address overload.
     */
    private fun map(bean: NJobInfo): RJobInfo = RJobInfo().apply {
        worker = bean.worker?.let { map(it) }
        sector = bean.sector?.let { map(it) }
        addressInfoBean = bean.addressInfoBean?.let { map(it) }
    }

    /**
     * Keeps the username and the password expiry date; no password field is set.
     */
    private fun map(bean: NCredential): RCredential = RCredential().apply {
        username = bean.username
        passwordExpiredDate = bean.passwordExpiredDate
    }

    /**
     * Amounts, percentages, quote value and number of shares become text, while codes, names,
     * quote date and position type pass through.
     */
    private fun map(bean: NBDivisionBean): RBDivisionBean = RBDivisionBean().apply {
        division = bean.division
        divisionTypeCode = bean.divisionTypeCode
        divisionCode = bean.divisionCode
        positionAmount = bean.positionAmount?.toString()
        guaranteedAmount = bean.guaranteedAmount?.toString()
        consolidatedAmount = bean.consolidatedAmount?.toString()
        divisionPercentage = bean.divisionPercentage?.toString()
        debtSecurityPercentage = bean.debtSecurityPercentage?.toString()
        equitySecurityPercentage = bean.equitySecurityPercentage?.toString()
        // The source field realEstateSecurity is stored under the target name
        // realEstateSecurityPercentage, so renaming either field means changing this line.
        realEstateSecurityPercentage = bean.realEstateSecurity?.toString()
        quoteValue = bean.quoteValue?.toString()
        quoteValueDate = bean.quoteValueDate
        numberOfShares = bean.numberOfShares?.toString()
        positionType = bean.positionType
        percentageOfShares = bean.percentageOfShares?.toString()
    }

    /**
     * Copies the code, the percentage as text and the name. color is not set on this path, unlike
     * the application overload.
     */
    private fun map(bean: NBDivisionPercentageBean): RBDivisionPercentageBean = RBDivisionPercentageBean().apply {
        divisionCode = bean.divisionCode
        divisionPercentage = bean.divisionPercentage?.toString()
        division = bean.division
        // The source strings are copied into a new RealmList in their order, duplicates included.
        // An empty source gives an empty list, and a null one leaves the field null.
        sourceList = bean.sourceList?.let { RealmList<String>().apply { addAll(it) } }
    }

    /**
     * The six percentages are copied with their types unchanged, not turned into text as division
     * percentages are.
     */
    private fun map(bean: NContributionPercentage): RContributionPercentage = RContributionPercentage().apply {
        memberPercentage = bean.memberPercentage
        companyPercentage = bean.companyPercentage
        tfrPercentage = bean.tfrPercentage
        maxMemberPercentage = bean.maxMemberPercentage
        maxCompanyPercentage = bean.maxCompanyPercentage
        maxTfrPercentage = bean.maxTfrPercentage
    }

    /**
     * Both values are stored as text, and a missing one stays null.
     */
    private fun map(bean: NBTaxSavingBean): RBTaxSavingBean = RBTaxSavingBean().apply {
        maxValue = bean.maxValue?.toString()
        saved = bean.saved?.toString()
    }

    /**
     * Year and barcode pass through, and the contribution value becomes text.
     */
    private fun map(bean: NNotDeductedItem): RNotDeductedItem = RNotDeductedItem().apply {
        lastUpdate = bean.lastUpdate
        year = bean.year
        contributionValue = bean.contributionValue?.toString()
        barcode = bean.barcode
    }

    /**
     * Mirrors the operation item fields, except orderDate, which this item does not set. token is
     * assigned as received, without the toLongOrNull parsing of the application overload.
     */
    private fun map(bean: NNotInvestedItem): RNotInvestedItem = RNotInvestedItem().apply {
        token = bean.token
        type = bean.type
        subtype = bean.subtype
        state = bean.state
        date = bean.date
        valueDate = bean.valueDate
        dateCompetence = bean.dateCompetence
        dateCompetenceStart = bean.dateCompetenceStart
        amount = bean.amount?.toString()
        netAmount = bean.netAmount?.toString()
        currency = bean.currency
        companyName = bean.companyName
        memberAmount = bean.memberAmount?.toString()
        memberNetAmount = bean.memberNetAmount?.toString()
        companyAmount = bean.companyAmount?.toString()
        companyNetAmount = bean.companyNetAmount?.toString()
        tfrAmount = bean.tfrAmount?.toString()
        tfrNetAmount = bean.tfrNetAmount?.toString()
        indefAmount = bean.indefAmount?.toString()
        indefNetAmount = bean.indefNetAmount?.toString()
        transferAmount = bean.transferAmount?.toString()
        outgoAmount = bean.outgoAmount?.toString()
        quoteValue = bean.quoteValue?.toString()
        lastUpdate = bean.lastUpdate
        movements = bean.movements?.mapTo(RealmList()) { map(it) }
    }

    /**
     * Builds a stored person from a flat response. The birth place comes from six flat birth
     * fields, and address and contacts come from the shared helpers. All three nested objects are
     * therefore created even when every source field is null. uuid and deleted are not set on this
     * path.
     */
    private fun map(bean: NNaturalPerson): RNaturalPerson = RNaturalPerson().apply {
        token = bean.token
        order = bean.order
        percentage = bean.percentage?.toString()
        relationship = bean.relationship
        name = bean.name
        surname = bean.surname
        fiscalCode = bean.fiscalCode
        sex = bean.sex
        birthDate = bean.birthDate
        // No birth street is among the source fields, so birthAddress keeps the defaults for
        // address and cityCode. For example, a person with only birthCity set is stored with a
        // birthAddress whose city is filled and whose other copied fields are null.
        birthAddress = RBAddressInfoBean().apply {
            city = bean.birthCity; provinceCode = bean.birthProvinceCode; province = bean.birthProvince
            zipCode = bean.birthZipCode; country = bean.birthCountry; countryCode = bean.birthCountryCode
        }
        // The helpers accept NIBeneficiary, so natural and legal persons share one conversion of
        // the flat fields.
        address = beneficiaryAddress(bean)
        contacts = beneficiaryContacts(bean)
        isLegitimateHeir = bean.isLegitimateHeir
        subtype = bean.subtype
        lastUpdate = bean.lastUpdate
    }

    /**
     * Same flat-field handling as the natural person, without birth data. vatNumber is copied and
     * percentage becomes text.
     */
    private fun map(bean: NLegalPerson): RLegalPerson = RLegalPerson().apply {
        token = bean.token
        businessName = bean.businessName
        order = bean.order
        percentage = bean.percentage?.toString()
        fiscalCode = bean.fiscalCode
        address = beneficiaryAddress(bean)
        contacts = beneficiaryContacts(bean)
        isLegitimateHeir = bean.isLegitimateHeir
        subtype = bean.subtype
        lastUpdate = bean.lastUpdate
        vatNumber = bean.vatNumber
    }

    private fun map(bean: NNotificationItem): RNotificationItem = RNotificationItem().apply {

    }

    /**
     * Code and name pass through.
     */
    private fun map(bean: NNationItemResponse): RNationItemRealmBean = RNationItemRealmBean().apply {
        nationCode = bean.nationCode
        nation = bean.nation
    }

    /**
     * Fiscal code and city name pass through.
     */
    private fun map(bean: NCityItemResponse): RCityItemRealmBean = RCityItemRealmBean().apply {
        fiscalCode = bean.fiscalCode
        city = bean.city
    }

    /**
     * Both province codes are kept side by side.
     */
    private fun map(bean: NProvinceItemResponse): RProvinceItemRealmBean = RProvinceItemRealmBean().apply {
        provinceCode = bean.provinceCode
        provinceCodeIstat = bean.provinceCodeIstat
        province = bean.province
    }

    /**
     * The ten fields are copied unchanged; ids and state codes are not converted.
     */
    private fun map(bean: NAnomalyItem): RAnomalyItem = RAnomalyItem().apply {
        id = bean.id
        documentId = bean.documentId
        code = bean.code
        description = bean.description
        typeCode = bean.typeCode
        startedDate = bean.startedDate
        endedDate = bean.endedDate
        stateCode = bean.stateCode
        noteDescription = bean.noteDescription
        resolutionMemberCode = bean.resolutionMemberCode
    }

    /**
     * Each service descriptor is converted through the overload for its declared type and stored
     * in the matching field. A descriptor missing from the response is stored as null, not as an
     * object with its flags unset.
     */
    private fun map(bean: NServiceDescriptorsMap): RServiceDescriptorsMapRealmBean = RServiceDescriptorsMapRealmBean().apply {
        voluntaryContribution = bean.voluntaryContribution?.let { map(it) }
        procedures = bean.procedures?.let { map(it) }
        beneficiary = bean.beneficiary?.let { map(it) }
        registration = bean.registration?.let { map(it) }
        operations = bean.operations?.let { map(it) }
        switchConf = bean.switchConf?.let { map(it) }
        userInfo = bean.userInfo?.let { map(it) }
        jobInfo = bean.jobInfo?.let { map(it) }
        ancillaryCoverages = bean.ancillaryCoverages?.let { map(it) }
        uploadDocuments = bean.uploadDocuments?.let { map(it) }
        gameVisible = bean.gameVisible?.let { map(it) }
    }

    /**
     * Title, description and button texts are copied alongside their keys. openedTime is not set
     * on this path, unlike the application alert overload.
     */
    private fun map(bean: NAlert): RAlertRealmBean = RAlertRealmBean().apply {
        id = bean.id
        type = bean.type
        openingCondition = bean.openingCondition
        startDate = bean.startDate
        endDate = bean.endDate
        repeatedTime = bean.repeatedTime
        title = bean.title
        titleKey = bean.titleKey
        description = bean.description
        descriptionKey = bean.descriptionKey
        buttonAction = bean.buttonAction
        buttonTitle = bean.buttonTitle
        buttonTitleKey = bean.buttonTitleKey
        // Attachments use map(NAttachment), so showedInText keeps its default.
        attachmentList = bean.attachmentList?.mapTo(RealmList()) { map(it) }
        imageUrl = bean.imageUrl
    }

    /**
     * Division name and color pass through.
     */
    private fun map(bean: NColorDivision): RColorDivision = RColorDivision().apply {
        division = bean.division
        color = bean.color
    }

    /**
     * Five fields are copied. showedInText is not, so it keeps the RAttachmentRealmBean default.
     */
    private fun map(bean: NAttachment): RAttachmentRealmBean = RAttachmentRealmBean().apply {
        group = bean.group
        barcode = bean.barcode
        mimeType = bean.mimeType
        linkText = bean.linkText
        url = bean.url
    }

    /**
     * The bonus value becomes text, while year, timestamp and barcode pass through.
     */
    private fun map(bean: NProductivityBonusItem): RProductivityBonusItem = RProductivityBonusItem().apply {
        year = bean.year
        bonusValue = bean.bonusValue?.toString()
        lastUpdate = bean.lastUpdate
        barcode = bean.barcode
    }

    /**
     * Application counterpart of the network descriptor overload; each descriptor uses the
     * application overload for its type.
     */
    private fun map(bean: AServiceDescriptorsMapApplicationBean): RServiceDescriptorsMapRealmBean = RServiceDescriptorsMapRealmBean().apply {
        voluntaryContribution = bean.voluntaryContribution?.let { map(it) }
        procedures = bean.procedures?.let { map(it) }
        beneficiary = bean.beneficiary?.let { map(it) }
        registration = bean.registration?.let { map(it) }
        operations = bean.operations?.let { map(it) }
        switchConf = bean.switchConf?.let { map(it) }
        userInfo = bean.userInfo?.let { map(it) }
        jobInfo = bean.jobInfo?.let { map(it) }
        ancillaryCoverages = bean.ancillaryCoverages?.let { map(it) }
        uploadDocuments = bean.uploadDocuments?.let { map(it) }
        gameVisible = bean.gameVisible?.let { map(it) }
    }

    /**
     * Carries openedTime as well as the network alert fields, and converts attachments with
     * attachmentApplicationToRealm.
     */
    private fun map(bean: AAlertApplicationBean): RAlertRealmBean = RAlertRealmBean().apply {
        id = bean.id
        type = bean.type
        openingCondition = bean.openingCondition
        startDate = bean.startDate
        endDate = bean.endDate
        repeatedTime = bean.repeatedTime
        title = bean.title
        titleKey = bean.titleKey
        description = bean.description
        descriptionKey = bean.descriptionKey
        buttonAction = bean.buttonAction
        buttonTitle = bean.buttonTitle
        buttonTitleKey = bean.buttonTitleKey
        attachmentList = bean.attachmentList?.mapTo(RealmList()) { attachmentApplicationToRealm(it) }
        openedTime = bean.openedTime
        imageUrl = bean.imageUrl
    }

    /**
     * Same two fields as the network color overload.
     */
    private fun map(bean: AColorDivision): RColorDivision = RColorDivision().apply {
        division = bean.division
        color = bean.color
    }

    /**
     * Application counterpart of the network office overload; hours go through the application
     * hour overload.
     */
    private fun map(bean: ARegisteredOffice): RRegisteredOffice = RRegisteredOffice().apply {
        address = bean.address
        direction = bean.direction
        city = bean.city
        provinceCode = bean.provinceCode
        zipCode = bean.zipCode
        country = bean.country
        email = bean.email
        phoneNumber = bean.phoneNumber
        faxNumber = bean.faxNumber
        openinghoursString = bean.openinghoursString
        openinghours = bean.openinghours?.mapTo(RealmList()) { map(it) }
    }

    /**
     * Same fields as the network call center overload.
     */
    private fun map(bean: ACallCenter): RCallCenter = RCallCenter().apply {
        phoneNumber = bean.phoneNumber
        faxNumber = bean.faxNumber
        openinghoursString = bean.openinghoursString
        openinghours = bean.openinghours?.mapTo(RealmList()) { map(it) }
        costs = bean.costs
    }

    /**
     * Same two fields as the network referent overload.
     */
    private fun map(bean: AReferent): RReferent = RReferent().apply {
        name = bean.name
        qualification = bean.qualification
    }

    /**
     * Same conversions as the network division overload, except that the source field is already
     * named realEstateSecurityPercentage.
     */
    private fun map(bean: ABDivisionBean): RBDivisionBean = RBDivisionBean().apply {
        division = bean.division
        divisionTypeCode = bean.divisionTypeCode
        divisionCode = bean.divisionCode
        positionAmount = bean.positionAmount?.toString()
        guaranteedAmount = bean.guaranteedAmount?.toString()
        consolidatedAmount = bean.consolidatedAmount?.toString()
        divisionPercentage = bean.divisionPercentage?.toString()
        debtSecurityPercentage = bean.debtSecurityPercentage?.toString()
        equitySecurityPercentage = bean.equitySecurityPercentage?.toString()
        realEstateSecurityPercentage = bean.realEstateSecurityPercentage?.toString()
        quoteValue = bean.quoteValue?.toString()
        quoteValueDate = bean.quoteValueDate
        numberOfShares = bean.numberOfShares?.toString()
        positionType = bean.positionType
        percentageOfShares = bean.percentageOfShares?.toString()
    }

    /**
     * Also copies color, which the network division-percentage overload does not set.
     */
    private fun map(bean: ABDivisionPercentageBean): RBDivisionPercentageBean = RBDivisionPercentageBean().apply {
        divisionCode = bean.divisionCode
        divisionPercentage = bean.divisionPercentage?.toString()
        division = bean.division
        sourceList = bean.sourceList?.let { RealmList<String>().apply { addAll(it) } }
        color = bean.color
    }

    /**
     * The same six percentages as the network overload, copied without conversion.
     */
    private fun map(bean: AContributionPercentage): RContributionPercentage = RContributionPercentage().apply {
        memberPercentage = bean.memberPercentage
        companyPercentage = bean.companyPercentage
        tfrPercentage = bean.tfrPercentage
        maxMemberPercentage = bean.maxMemberPercentage
        maxCompanyPercentage = bean.maxCompanyPercentage
        maxTfrPercentage = bean.maxTfrPercentage
    }

    /**
     * Both values are stored as text.
     */
    private fun map(bean: ABTaxSavingBean): RBTaxSavingBean = RBTaxSavingBean().apply {
        maxValue = bean.maxValue?.toString()
        saved = bean.saved?.toString()
    }

    /**
     * Same handling as the network not-deducted item: the value becomes text and the rest passes
     * through.
     */
    private fun map(bean: ANotDeductedItem): RNotDeductedItem = RNotDeductedItem().apply {
        lastUpdate = bean.lastUpdate
        year = bean.year
        contributionValue = bean.contributionValue?.toString()
        barcode = bean.barcode
    }

    /**
     * Parses the token with toLongOrNull, so "7" becomes 7L and "x7" becomes null. The remaining
     * fields follow the network not-invested overload.
     */
    private fun map(bean: ANotInvestedItemApplicationBean): RNotInvestedItem = RNotInvestedItem().apply {
        token = bean.token?.toLongOrNull()
        type = bean.type
        subtype = bean.subtype
        state = bean.state
        date = bean.date
        valueDate = bean.valueDate
        dateCompetence = bean.dateCompetence
        dateCompetenceStart = bean.dateCompetenceStart
        amount = bean.amount?.toString()
        netAmount = bean.netAmount?.toString()
        currency = bean.currency
        companyName = bean.companyName
        memberAmount = bean.memberAmount?.toString()
        memberNetAmount = bean.memberNetAmount?.toString()
        companyAmount = bean.companyAmount?.toString()
        companyNetAmount = bean.companyNetAmount?.toString()
        tfrAmount = bean.tfrAmount?.toString()
        tfrNetAmount = bean.tfrNetAmount?.toString()
        indefAmount = bean.indefAmount?.toString()
        indefNetAmount = bean.indefNetAmount?.toString()
        transferAmount = bean.transferAmount?.toString()
        outgoAmount = bean.outgoAmount?.toString()
        quoteValue = bean.quoteValue?.toString()
        lastUpdate = bean.lastUpdate
        movements = bean.movements?.mapTo(RealmList()) { map(it) }
    }

    /**
     * anticipationAmount is assigned directly, while the four limits become text and a missing
     * limit stays null.
     */
    private fun map(bean: AAdvanceItem): RAdvanceItem = RAdvanceItem().apply {
        anticipationAmount = bean.anticipationAmount
        requiredYear = bean.requiredYear
        maxPercentage = bean.maxPercentage
        maxAmount = bean.maxAmount?.toString()
        minAmount = bean.minAmount?.toString()
        maxForkAmount = bean.maxForkAmount?.toString()
        minForkAmount = bean.minForkAmount?.toString()
        timeBetween = bean.timeBetween
        canAnticipate = bean.canAnticipate
    }

    /**
     * Same field handling as the network movement overload.
     */
    private fun map(bean: ABMovementBean): RBMovementBean = RBMovementBean().apply {
        equity = bean.equity?.toString()
        equityValue = bean.equityValue?.toString()
        idMoviments = bean.idMoviments
        movimentsType = bean.movimentsType
        divisionName = bean.divisionName
        divisionCode = bean.divisionCode
        investmentValue = bean.investmentValue?.toString()
        equityValueDate = bean.equityValueDate
        sign = bean.sign
    }

    /**
     * The ten identity fields are copied unchanged.
     */
    private fun map(bean: APersonalInfo): RPersonalInfo = RPersonalInfo().apply {
        name = bean.name
        surname = bean.surname
        fiscalCode = bean.fiscalCode
        sex = bean.sex
        birthDate = bean.birthDate
        birthCity = bean.birthCity
        birthProvinceCode = bean.birthProvinceCode
        qualification = bean.qualification
        company = bean.company
        codCompany = bean.codCompany
    }

    /**
     * Same field handling as the network subscription overload; coverages go through the
     * application coverage overload.
     */
    private fun map(bean: ASubscriptionInfo): RSubscriptionInfo = RSubscriptionInfo().apply {
        subscriptionNumber = bean.subscriptionNumber
        subscriptionType = bean.subscriptionType
        joinType = bean.joinType
        employmentType = bean.employmentType
        subscriptionState = bean.subscriptionState
        contributionState = bean.contributionState
        subscriptionDate = bean.subscriptionDate
        firstSubscriptionDate = bean.firstSubscriptionDate
        lastSubscription = bean.lastSubscription
        tosAccepted = bean.tosAccepted
        tosRequired = bean.tosRequired
        isDead = bean.isDead
        ancillaryCoverages = bean.ancillaryCoverages?.mapTo(RealmList()) { map(it) }
        incorporatedFund = bean.incorporatedFund
    }

    /**
     * The job address goes through addressApplicationToRealm, so it shares its rules with profile
     * and person addresses.
     */
    private fun map(bean: AJobInfo): RJobInfo = RJobInfo().apply {
        worker = bean.worker?.let { map(it) }
        sector = bean.sector?.let { map(it) }
        addressInfoBean = bean.addressInfoBean?.let { addressApplicationToRealm(it) }
    }

    /**
     * Keeps the username and the expiry date.
     */
    private fun map(bean: ACredential): RCredential = RCredential().apply {
        username = bean.username
        passwordExpiredDate = bean.passwordExpiredDate
    }

    /**
     * Copies uuid and deleted, which the network overload does not, so the stored person carries
     * the bean's values for both. Nested address and contact objects are mapped only when present;
     * otherwise they are stored as null.
     */
    private fun map(bean: ANaturalPerson): RNaturalPerson = RNaturalPerson().apply {
        uuid = bean.uuid
        token = bean.token
        order = bean.order
        percentage = bean.percentage?.toString()
        relationship = bean.relationship
        name = bean.name
        surname = bean.surname
        fiscalCode = bean.fiscalCode
        sex = bean.sex
        birthDate = bean.birthDate
        birthAddress = bean.birthAddress?.let { addressApplicationToRealm(it) }
        address = bean.address?.let { addressApplicationToRealm(it) }
        contacts = bean.contacts?.let { contactApplicationToRealm(it) }
        isLegitimateHeir = bean.isLegitimateHeir
        subtype = bean.subtype
        lastUpdate = bean.lastUpdate
        deleted = bean.deleted
    }

    /**
     * Same uuid and deleted handling as the natural person; legal persons have no birth address.
     */
    private fun map(bean: ALegalPerson): RLegalPerson = RLegalPerson().apply {
        uuid = bean.uuid
        token = bean.token
        businessName = bean.businessName
        order = bean.order
        percentage = bean.percentage?.toString()
        fiscalCode = bean.fiscalCode
        address = bean.address?.let { addressApplicationToRealm(it) }
        contacts = bean.contacts?.let { contactApplicationToRealm(it) }
        isLegitimateHeir = bean.isLegitimateHeir
        subtype = bean.subtype
        lastUpdate = bean.lastUpdate
        vatNumber = bean.vatNumber
        deleted = bean.deleted
    }

    /**
     * Code and name pass through.
     */
    private fun map(bean: ANationItemApplicationBean): RNationItemRealmBean = RNationItemRealmBean().apply {
        nationCode = bean.nationCode
        nation = bean.nation
    }

    /**
     * Both province codes pass through.
     */
    private fun map(bean: AProvinceItemApplicationbean): RProvinceItemRealmBean = RProvinceItemRealmBean().apply {
        provinceCode = bean.provinceCode
        provinceCodeIstat = bean.provinceCodeIstat
        province = bean.province
    }

    /**
     * Fiscal code and city pass through.
     */
    private fun map(bean: ACityItemApplicationBean): RCityItemRealmBean = RCityItemRealmBean().apply {
        fiscalCode = bean.fiscalCode
        city = bean.city
    }

    /**
     * Same ten fields as the network anomaly overload.
     */
    private fun map(bean: AAnomalyItem): RAnomalyItem = RAnomalyItem().apply {
        id = bean.id
        documentId = bean.documentId
        code = bean.code
        description = bean.description
        typeCode = bean.typeCode
        startedDate = bean.startedDate
        endedDate = bean.endedDate
        stateCode = bean.stateCode
        noteDescription = bean.noteDescription
        resolutionMemberCode = bean.resolutionMemberCode
    }

    /**
     * Scalars are copied, and investment profiles go through the investment-profile overload, each
     * of which maps its own division list.
     */
    private fun map(bean: AChoice): RChoice = RChoice().apply {
        id = bean.id
        title = bean.title
        name = bean.name
        description = bean.description
        editable = bean.editable
        isLifecycle = bean.isLifecycle
        maxDivision = bean.maxDivision
        investmentProfileList = bean.investmentProfileList?.mapTo(RealmList()) { map(it) }
    }

    /**
     * The twelve amounts become text, while year and timestamp pass through.
     */
    private fun map(bean: AHistoricalItem): RHistoricalItem = RHistoricalItem().apply {
        year = bean.year
        positionAmount = bean.positionAmount?.toString()
        transferAmount = bean.transferAmount?.toString()
        surrenderAmount = bean.surrenderAmount?.toString()
        anticipationAmount = bean.anticipationAmount?.toString()
        ritaAmount = bean.ritaAmount?.toString()
        tfrAmount = bean.tfrAmount?.toString()
        memberAmount = bean.memberAmount?.toString()
        companyAmount = bean.companyAmount?.toString()
        depositAmount = bean.depositAmount?.toString()
        depositNetAmount = bean.depositNetAmount?.toString()
        profitAmount = bean.profitAmount?.toString()
        indefAmount = bean.indefAmount?.toString()
        lastUpdate = bean.lastUpdate
    }

    /**
     * The bonus value becomes text; the other fields pass through.
     */
    private fun map(bean: AProductivityBonusItem): RProductivityBonusItem = RProductivityBonusItem().apply {
        year = bean.year
        bonusValue = bean.bonusValue?.toString()
        lastUpdate = bean.lastUpdate
        barcode = bean.barcode
    }

    /**
     * required, text, token and value pass through unchanged.
     */
    private fun map(bean: AFlagPrivacy): RFlagPrivacy = RFlagPrivacy().apply {
        required = bean.required
        text = bean.text
        token = bean.token
        value = bean.value
    }

    /**
     * The three flags and the two contact values pass through.
     */
    private fun map(bean: ACommunication): RCommunication = RCommunication().apply {
        flagPeriodic = bean.flagPeriodic
        flagNewsletter = bean.flagNewsletter
        flagPosition = bean.flagPosition
        email = bean.email
        phone = bean.phone
    }

    /**
     * The day and its four time bands pass through as given.
     */
    private fun map(bean: NHour): RHour = RHour().apply {
        day = bean.day
        morning = bean.morning
        lunchBreak = bean.lunchBreak
        afternoon = bean.afternoon
        evening = bean.evening
    }

    /**
     * Type, capital and reward are copied without conversion to text.
     */
    private fun map(bean: NAncillaryCoverageItem): RAncillaryCoverageItem = RAncillaryCoverageItem().apply {
        type = bean.type
        capital = bean.capital
        reward = bean.reward
    }

    /**
     * Code and description pass through.
     */
    private fun map(bean: NBEnumItemResponse): RBEnumItemRM = RBEnumItemRM().apply {
        code = bean.code
        description = bean.description
    }

    /**
     * Only the enabled flag is kept.
     */
    private fun map(bean: NBaseServiceDescriptorsMap): RBaseServiceDescriptorsMapRealmBean = RBaseServiceDescriptorsMapRealmBean().apply {
        enabled = bean.enabled
    }

    /**
     * Flags and limits are copied. The two string lists are copied into new RealmLists in order,
     * and a missing list becomes null.
     */
    private fun map(bean: NBeneficiaryConfiguration): RBeneficiaryConfigurationRealmBean = RBeneficiaryConfigurationRealmBean().apply {
        isIntPercentage = bean.isIntPercentage
        uploadEnabled = bean.uploadEnabled
        beneficiaryTypes = bean.beneficiaryTypes?.let { RealmList<String>().apply { addAll(it) } }
        uploadTypes = bean.uploadTypes?.let { RealmList<String>().apply { addAll(it) } }
        maxBeneficiaries = bean.maxBeneficiaries
        maxOrder = bean.maxOrder
        emptyListMode = bean.emptyListMode
        isResidenceMandatory = bean.isResidenceMandatory
        enabled = bean.enabled
    }

    /**
     * Both flags are copied.
     */
    private fun map(bean: NRegistrationConfiguration): RRegistrationConfigurationRealmBean = RRegistrationConfigurationRealmBean().apply {
        otp = bean.otp
        twoFa = bean.twoFa
    }

    /**
     * The single flag is copied.
     */
    private fun map(bean: NOperationsConfiguration): ROperationsConfigurationRealmBean = ROperationsConfigurationRealmBean().apply {
        hasSubType = bean.hasSubType
    }

    /**
     * docTypes is copied into a new RealmList in order; the mail fields and flags pass through.
     */
    private fun map(bean: NUploadDocumentsConfiguration): RUploadDocumentsConfigurationRealmBean = RUploadDocumentsConfigurationRealmBean().apply {
        isLoggedEnabled = bean.isLoggedEnabled
        docTypes = bean.docTypes?.let { RealmList<String>().apply { addAll(it) } }
        email = bean.email
        subject = bean.subject
        message = bean.message
        enabled = bean.enabled
    }

    /**
     * Only the enabled flag is kept, as in the network overload.
     */
    private fun map(bean: AABBaseServiceDescriptorsMap): RBaseServiceDescriptorsMapRealmBean = RBaseServiceDescriptorsMapRealmBean().apply {
        enabled = bean.enabled
    }

    /**
     * Same handling as the network beneficiary configuration overload.
     */
    private fun map(bean: ABeneficiaryConfigurationApplicationBean): RBeneficiaryConfigurationRealmBean = RBeneficiaryConfigurationRealmBean().apply {
        isIntPercentage = bean.isIntPercentage
        uploadEnabled = bean.uploadEnabled
        beneficiaryTypes = bean.beneficiaryTypes?.let { RealmList<String>().apply { addAll(it) } }
        uploadTypes = bean.uploadTypes?.let { RealmList<String>().apply { addAll(it) } }
        maxBeneficiaries = bean.maxBeneficiaries
        maxOrder = bean.maxOrder
        emptyListMode = bean.emptyListMode
        isResidenceMandatory = bean.isResidenceMandatory
        enabled = bean.enabled
    }

    /**
     * Both flags are copied.
     */
    private fun map(bean: ARegistrationConfigurationApplicationBean): RRegistrationConfigurationRealmBean = RRegistrationConfigurationRealmBean().apply {
        otp = bean.otp
        twoFa = bean.twoFa
    }

    /**
     * The single flag is copied.
     */
    private fun map(bean: AOperationsConfigurationApplicationBean): ROperationsConfigurationRealmBean = ROperationsConfigurationRealmBean().apply {
        hasSubType = bean.hasSubType
    }

    /**
     * Same handling as the network upload configuration overload.
     */
    private fun map(bean: AUploadDocumentsConfigurationApplicationBean): RUploadDocumentsConfigurationRealmBean = RUploadDocumentsConfigurationRealmBean().apply {
        isLoggedEnabled = bean.isLoggedEnabled
        docTypes = bean.docTypes?.let { RealmList<String>().apply { addAll(it) } }
        email = bean.email
        subject = bean.subject
        message = bean.message
        enabled = bean.enabled
    }

    /**
     * The day and its time bands pass through.
     */
    private fun map(bean: AHour): RHour = RHour().apply {
        day = bean.day
        morning = bean.morning
        lunchBreak = bean.lunchBreak
        afternoon = bean.afternoon
        evening = bean.evening
    }

    /**
     * Type, capital and reward are copied unchanged.
     */
    private fun map(bean: AAncillaryCoverageItem): RAncillaryCoverageItem = RAncillaryCoverageItem().apply {
        type = bean.type
        capital = bean.capital
        reward = bean.reward
    }

    /**
     * Code and description pass through.
     */
    private fun map(bean: ABEnumItemAB): RBEnumItemRM = RBEnumItemRM().apply {
        code = bean.code
        description = bean.description
    }

    /**
     * increase, min and max become text, and divisionList entries go through the division-list
     * overload. Flags, codes and names pass through.
     */
    private fun map(bean: AInvestmentProfile): RInvestmentProfileRealmBean = RInvestmentProfileRealmBean().apply {
        id = bean.id
        lifecycleCode = bean.lifecycleCode
        type = bean.type
        calculationType = bean.calculationType
        interfaceType = bean.interfaceType
        selectable = bean.selectable
        editable = bean.editable
        name = bean.name
        description = bean.description
        increase = bean.increase?.toString()
        min = bean.min?.toString()
        max = bean.max?.toString()
        maxDivisionSelectable = bean.maxDivisionSelectable
        divisionList = bean.divisionList?.mapTo(RealmList()) { map(it) }
        selected = bean.selected
    }

    /**
     * Percentage, min, max and step become text, sourceList is copied into a new RealmList, and
     * color is kept.
     */
    private fun map(bean: ADivisionList): RDivisionList = RDivisionList().apply {
        divisionCode = bean.divisionCode
        divisionName = bean.divisionName
        divisionDesc = bean.divisionDesc
        divisionPercentage = bean.divisionPercentage?.toString()
        sourceList = bean.sourceList?.let { RealmList<String>().apply { addAll(it) } }
        color = bean.color
        minValue = bean.minValue.toString()
        maxValue = bean.maxValue.toString()
        step = bean.step.toString()
    }

    // The server sends a beneficiary's address and contacts as flat fields; the stored person keeps them as objects.
    private fun beneficiaryAddress(bean: NIBeneficiary): RBAddressInfoBean = RBAddressInfoBean().apply {
        // Seven fields come from flat beneficiary values. cityCode has no flat counterpart, so it
        // keeps the RBAddressInfoBean default.
        address = bean.address
        city = bean.city
        provinceCode = bean.provinceCode
        province = bean.province
        zipCode = bean.zipCode
        country = bean.country
        countryCode = bean.countryCode
    }

    /**
     * Renamed flat fields are mapped across: mobilePhoneNumber to mobilePhone, phoneNumber to
     * phone, and faxNumber to fax. otpChannel is not set.
     */
    private fun beneficiaryContacts(bean: NIBeneficiary): RContactInfo = RContactInfo().apply {
        email = bean.email
        mobilePhone = bean.mobilePhoneNumber
        phone = bean.phoneNumber
        fax = bean.faxNumber
    }
}
