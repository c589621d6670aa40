/*
 * Turns Realm beans into plain application beans by building each result with named constructor
 * arguments. Public overrides handle the top-level beans and call each other for shared parts,
 * such as attachments, document items, positions and choices. Nested children go to private
 * toApplication overloads, picked at compile time by the argument's declared type. The class has
 * no fields, so calls share no state and may come in any order. Reading a managed Realm bean needs
 * its Realm open on the calling thread, but the returned objects hold only copied values and plain
 * lists.
 */
package it.melvaro.product.bean.mapper

import java.math.BigDecimal

/**
 * The class Mappers.getMapper(ApplicationMapper::class.java) instantiates. The network part comes
 * from NetworkToApplicationMapper; here the stored (Realm) beans are read back field by field.
 * Amounts stored as strings come back as BigDecimal, a stored token (Long) as its string, params
 * as a map; what the application bean has no stored field for is left at its default.
 */
class ApplicationMapperImpl : NetworkToApplicationMapper(), ApplicationMapper {

    /**
     * Only date is carried over; the result takes no other value from the bean.
     */
    override fun lastUpdateRealmToApplication(bean: it.melvaro.product.bean.db.LastUpdateRealmBean): it.melvaro.product.bean.application.LastUpdateApplicationBean =
        it.melvaro.product.bean.application.LastUpdateApplicationBean(
            date = bean.date
        )

    /**
     * Every nullable child here uses ?.map or ?.let, so a null stored list stays null rather than
     * becoming empty. Callers can still tell "never stored" from "stored empty".
     */
    override fun alertRealmToApplication(bean: it.melvaro.product.bean.db.AlertRealmBean): it.melvaro.product.bean.application.AlertApplicationBean =
        it.melvaro.product.bean.application.AlertApplicationBean(
            id = bean.id,
            type = bean.type,
            openingCondition = bean.openingCondition,
            startDate = bean.startDate,
            endDate = bean.endDate,
            repeatedTime = bean.repeatedTime,
            title = bean.title,
            titleKey = bean.titleKey,
            description = bean.description,
            descriptionKey = bean.descriptionKey,
            buttonAction = bean.buttonAction,
            buttonTitle = bean.buttonTitle,
            buttonTitleKey = bean.buttonTitleKey,
            attachmentList = bean.attachmentList?.map { attachmentRealmToApplication(it) },
            openedTime = bean.openedTime,
            imageUrl = bean.imageUrl
        )

    /**
     * Each alert goes through alertRealmToApplication and each attachment through
     * attachmentRealmToApplication, so they are converted exactly as when mapped alone. params is
     * always built, even when bean.params is null. toMutableMap gives the result its own map.
     */
    override fun configurationRealmToApplication(bean: it.melvaro.product.bean.db.ConfigurationRealmBean): it.melvaro.product.bean.application.ConfigurationApplicationBean =
        it.melvaro.product.bean.application.ConfigurationApplicationBean(
            lastAppVersion = bean.lastAppVersion,
            forcedUpdate = bean.forcedUpdate,
            showNewVersionAvailable = bean.showNewVersionAvailable,
            newVersionAvailableDate = bean.newVersionAvailableDate,
            forceUpdateStartDate = bean.forceUpdateStartDate,
            storeUrl = bean.storeUrl,
            shareText = bean.shareText,
            summaryOperationsLimit = bean.summaryOperationsLimit,
            summaryDocumentsLimit = bean.summaryDocumentsLimit,
            refreshInterval = bean.refreshInterval,
            serviceDescriptorsMap = bean.serviceDescriptorsMap?.let { toApplication(it) },
            alertList = bean.alertList?.map { alertRealmToApplication(it) },
            colorList = bean.colorList?.map { colorDivisionRealmToApplication(it) },
            attachmentList = bean.attachmentList?.map { attachmentRealmToApplication(it) },
            lastUpdate = bean.lastUpdate,
            params = ApplicationMapperUtil.convertParams(bean.params).toMutableMap()
        )

    /**
     * Each office, the call center and the referent go through the private overload for their
     * declared type. A missing child gives a null field, not an empty object.
     */
    override fun contactRealmToApplication(bean: it.melvaro.product.bean.db.ContactRealmBean): it.melvaro.product.bean.application.ContactApplicationBean =
        it.melvaro.product.bean.application.ContactApplicationBean(
            businessName = bean.businessName,
            registrationNumber = bean.registrationNumber,
            foundtype = bean.foundtype,
            fiscalCode = bean.fiscalCode,
            vatNumber = bean.vatNumber,
            email = bean.email,
            fax = bean.fax,
            phone = bean.phone,
            onlineRegistrationLink = bean.onlineRegistrationLink,
            webSiteLink = bean.webSiteLink,
            emailFormLink = bean.emailFormLink,
            privacyLink = bean.privacyLink,
            privacyWebsiteLink = bean.privacyWebsiteLink,
            documentsLink = bean.documentsLink,
            linkFaq = bean.linkFaq,
            facebookLink = bean.facebookLink,
            twitterLink = bean.twitterLink,
            youtubeLink = bean.youtubeLink,
            linkedinLink = bean.linkedinLink,
            telegramLink = bean.telegramLink,
            instagramLink = bean.instagramLink,
            registeredOffice = bean.registeredOffice?.let { toApplication(it) },
            administrativeOffice = bean.administrativeOffice?.let { toApplication(it) },
            callCenter = bean.callCenter?.let { toApplication(it) },
            referent = bean.referent?.let { toApplication(it) }
        )

    /**
     * The three flags are copied as stored. The six nested info objects and the two value objects
     * go through their own overloads, and each stays null when not stored.
     */
    override fun profileRealmBeanToApplication(bean: it.melvaro.product.bean.db.ProfileRealmBean): it.melvaro.product.bean.application.ProfileApplicationBean =
        it.melvaro.product.bean.application.ProfileApplicationBean(
            personalInfo = bean.personalInfo?.let { toApplication(it) },
            subscriptionInfo = bean.subscriptionInfo?.let { toApplication(it) },
            addressInfo = bean.addressInfo?.let { toApplication(it) },
            mailingAddressInfo = bean.mailingAddressInfo?.let { toApplication(it) },
            contactInfo = bean.contactInfo?.let { toApplication(it) },
            jobInfo = bean.jobInfo?.let { toApplication(it) },
            flagMail = bean.flagMail,
            flagNewsletter = bean.flagNewsletter,
            flagPosition = bean.flagPosition,
            credential = bean.credential?.let { toApplication(it) },
            contributionPercentage = bean.contributionPercentage?.let { toApplication(it) }
        )

    /**
     * Every element goes through its overload. For division beans that means parsing their amount
     * strings, so one bad number fails the whole list.
     */
    override fun divisionsRealmBeanToApplication(bean: it.melvaro.product.bean.db.DivisionsRealmBean): it.melvaro.product.bean.application.DivisionsApplicationBean =
        it.melvaro.product.bean.application.DivisionsApplicationBean(
            list = bean.list?.map { toApplication(it) }
        )

    /**
     * Each amount string is parsed with BigDecimal(String), which keeps the written scale.
     * "1500.00" becomes 1500.00 with scale 2, and equals() then differs from "1500" although
     * compareTo gives 0. A value such as "1.500,00" throws NumberFormatException and no bean is
     * returned.
     */
    override fun contributionSourceRealmBeanToApplication(bean: it.melvaro.product.bean.db.PositionRealmBean): it.melvaro.product.bean.application.PositionApplicationBean =
        it.melvaro.product.bean.application.PositionApplicationBean(
            memberAmount = bean.memberAmount?.let { BigDecimal(it) },
            memberNetAmount = bean.memberNetAmount?.let { BigDecimal(it) },
            companyAmount = bean.companyAmount?.let { BigDecimal(it) },
            companyNetAmount = bean.companyNetAmount?.let { BigDecimal(it) },
            tfrAmount = bean.tfrAmount?.let { BigDecimal(it) },
            tfrNetAmount = bean.tfrNetAmount?.let { BigDecimal(it) },
            surrenderAmount = bean.surrenderAmount?.let { BigDecimal(it) },
            indefAmount = bean.indefAmount?.let { BigDecimal(it) },
            profitAmount = bean.profitAmount?.let { BigDecimal(it) },
            profitNetAmount = bean.profitNetAmount?.let { BigDecimal(it) },
            anticipationAmount = bean.anticipationAmount?.let { BigDecimal(it) },
            transferAmount = bean.transferAmount?.let { BigDecimal(it) },
            depositAmount = bean.depositAmount?.let { BigDecimal(it) },
            depositNetAmount = bean.depositNetAmount?.let { BigDecimal(it) },
            ritaAmount = bean.ritaAmount?.let { BigDecimal(it) },
            positionAmount = bean.positionAmount?.let { BigDecimal(it) },
            equityValueDate = bean.equityValueDate,
            lastUpdate = bean.lastUpdate,
            debtSecurityPercentage = bean.debtSecurityPercentage?.let { BigDecimal(it) },
            equitySecurityPercentage = bean.equitySecurityPercentage?.let { BigDecimal(it) },
            realEstateSecurity = bean.realEstateSecurity?.let { BigDecimal(it) },
            list = bean.list?.map { toApplication(it) },
            codLifecycle = bean.codLifecycle,
            denLifecycle = bean.denLifecycle,
            listInvestment = bean.listInvestment?.map { toApplication(it) }
        )

    /**
     * Both nested objects are optional. lastUpdate is copied as is, so the contribution keeps the
     * stored refresh time.
     */
    override fun contributionRealmBeanToApplication(bean: it.melvaro.product.bean.db.ContributionRealmBean): it.melvaro.product.bean.application.ContributionApplicationBean =
        it.melvaro.product.bean.application.ContributionApplicationBean(
            contributionPercentage = bean.contributionPercentage?.let { toApplication(it) },
            taxSaving = bean.taxSaving?.let { toApplication(it) },
            lastUpdate = bean.lastUpdate
        )

    /**
     * The converted list is copied into a MutableList, so the result can be edited without
     * touching anything Realm-backed. It stays null when nothing is stored.
     */
    override fun notDeductedRealmBeanToApplication(bean: it.melvaro.product.bean.db.NotDeductedRealmBean): it.melvaro.product.bean.application.NotDeductedApplicationBean =
        it.melvaro.product.bean.application.NotDeductedApplicationBean(
            lastUpdate = bean.lastUpdate,
            startYear = bean.startYear,
            endYear = bean.endYear,
            list = bean.list?.map { toApplication(it) }?.toMutableList()
        )

    /**
     * The wrapper carries no field but list, and each item goes through
     * notIntendedItemRealmBeanToApplication.
     */
    override fun notIntendedRealmBeanToApplication(bean: it.melvaro.product.bean.db.NotInvestedRealmBean): it.melvaro.product.bean.application.NotInvestedApplicationBean =
        it.melvaro.product.bean.application.NotInvestedApplicationBean(
            list = bean.list?.map { notIntendedItemRealmBeanToApplication(it) }
        )

    /**
     * A null token stays null because of ?.; a stored 42 becomes "42". The amounts are parsed as
     * in contributionSourceRealmBeanToApplication.
     */
    override fun notIntendedItemRealmBeanToApplication(bean: it.melvaro.product.bean.db.NotInvestedItem): it.melvaro.product.bean.application.NotInvestedItemApplicationBean =
        it.melvaro.product.bean.application.NotInvestedItemApplicationBean(
            token = bean.token?.toString(),
            type = bean.type,
            subtype = bean.subtype,
            state = bean.state,
            date = bean.date,
            dateCompetence = bean.dateCompetence,
            dateCompetenceStart = bean.dateCompetenceStart,
            valueDate = bean.valueDate,
            transferAmount = bean.transferAmount?.let { BigDecimal(it) },
            outgoAmount = bean.outgoAmount?.let { BigDecimal(it) },
            netAmount = bean.netAmount?.let { BigDecimal(it) },
            amount = bean.amount?.let { BigDecimal(it) },
            memberAmount = bean.memberAmount?.let { BigDecimal(it) },
            companyAmount = bean.companyAmount?.let { BigDecimal(it) },
            tfrAmount = bean.tfrAmount?.let { BigDecimal(it) },
            indefAmount = bean.indefAmount?.let { BigDecimal(it) },
            memberNetAmount = bean.memberNetAmount?.let { BigDecimal(it) },
            companyNetAmount = bean.companyNetAmount?.let { BigDecimal(it) },
            tfrNetAmount = bean.tfrNetAmount?.let { BigDecimal(it) },
            indefNetAmount = bean.indefNetAmount?.let { BigDecimal(it) },
            movements = bean.movements?.map { toApplication(it) }?.toMutableList(),
            lastUpdate = bean.lastUpdate,
            currency = bean.currency,
            companyName = bean.companyName,
            quoteValue = bean.quoteValue?.let { BigDecimal(it) }
        )

    /**
     * Only positionAmount is parsed. The four motivations go through the AdvanceItem-style
     * overload, which parses its own min and max amounts.
     */
    override fun advanceRealmBeanToApplication(bean: it.melvaro.product.bean.db.AdvanceRealmBean): it.melvaro.product.bean.application.AdvanceApplicationBean =
        it.melvaro.product.bean.application.AdvanceApplicationBean(
            positionAmount = bean.positionAmount?.let { BigDecimal(it) },
            subscriptionDate = bean.subscriptionDate,
            firstSubscriptionDate = bean.firstSubscriptionDate,
            numAdvanceIncomplete = bean.numAdvanceIncomplete,
            homeMotivation = bean.homeMotivation?.let { toApplication(it) },
            renovationMotivation = bean.renovationMotivation?.let { toApplication(it) },
            medicalMotivation = bean.medicalMotivation?.let { toApplication(it) },
            otherMotivation = bean.otherMotivation?.let { toApplication(it) },
            lastUpdate = bean.lastUpdate
        )

    /**
     * Each operation goes through operationItemRealmBeanToApplication, so single-item and list
     * conversions give the same values.
     */
    override fun operationRealmBeanToApplication(bean: it.melvaro.product.bean.db.OperationsRealmBean): it.melvaro.product.bean.application.OperationsApplicationBean =
        it.melvaro.product.bean.application.OperationsApplicationBean(
            list = bean.list?.map { operationItemRealmBeanToApplication(it) }
        )

    /**
     * Same mapping as notIntendedItemRealmBeanToApplication plus orderDate. A null token stays
     * null, and a stored 7 becomes "7".
     */
    override fun operationItemRealmBeanToApplication(bean: it.melvaro.product.bean.db.OperationItemRealmBean): it.melvaro.product.bean.application.OperationItemApplicationBean =
        it.melvaro.product.bean.application.OperationItemApplicationBean(
            token = bean.token?.toString(),
            type = bean.type,
            subtype = bean.subtype,
            state = bean.state,
            date = bean.date,
            dateCompetence = bean.dateCompetence,
            dateCompetenceStart = bean.dateCompetenceStart,
            valueDate = bean.valueDate,
            orderDate = bean.orderDate,
            transferAmount = bean.transferAmount?.let { BigDecimal(it) },
            outgoAmount = bean.outgoAmount?.let { BigDecimal(it) },
            netAmount = bean.netAmount?.let { BigDecimal(it) },
            amount = bean.amount?.let { BigDecimal(it) },
            memberAmount = bean.memberAmount?.let { BigDecimal(it) },
            companyAmount = bean.companyAmount?.let { BigDecimal(it) },
            tfrAmount = bean.tfrAmount?.let { BigDecimal(it) },
            indefAmount = bean.indefAmount?.let { BigDecimal(it) },
            memberNetAmount = bean.memberNetAmount?.let { BigDecimal(it) },
            companyNetAmount = bean.companyNetAmount?.let { BigDecimal(it) },
            tfrNetAmount = bean.tfrNetAmount?.let { BigDecimal(it) },
            indefNetAmount = bean.indefNetAmount?.let { BigDecimal(it) },
            movements = bean.movements?.map { toApplication(it) },
            lastUpdate = bean.lastUpdate,
            currency = bean.currency,
            companyName = bean.companyName,
            quoteValue = bean.quoteValue?.let { BigDecimal(it) }
        )

    /**
     * Natural and legal persons go through separate overloads that also carry uuid, token and the
     * deleted flag.
     */
    override fun beneficiariesRealmBeanToApplication(bean: it.melvaro.product.bean.db.BeneficiaryRealmBean): it.melvaro.product.bean.application.BeneficiaryApplicationBean =
        it.melvaro.product.bean.application.BeneficiaryApplicationBean(
            naturalPersons = bean.naturalPersons?.map { toApplication(it) },
            legalPersons = bean.legalPersons?.map { toApplication(it) },
            barcode = bean.barcode
        )

    /**
     * Each nation is reduced to its code and name through the item overload.
     */
    override fun nationsRealmToApplication(bean: it.melvaro.product.bean.db.NationsRealmBean): it.melvaro.product.bean.application.NationsApplicationBean =
        it.melvaro.product.bean.application.NationsApplicationBean(
            list = bean.list?.map { toApplication(it) }
        )

    /**
     * Each province keeps code, ISTAT code and name.
     */
    override fun provincesRealmToApplication(bean: it.melvaro.product.bean.db.ProvincesRealmBean): it.melvaro.product.bean.application.ProvincesApplicationBean =
        it.melvaro.product.bean.application.ProvincesApplicationBean(
            list = bean.list?.map { toApplication(it) }
        )

    /**
     * provinceCode is copied beside the list, so the result still records which province code the
     * stored cities were saved with.
     */
    override fun citiesRealmToApplication(bean: it.melvaro.product.bean.db.CitiesRealmBean): it.melvaro.product.bean.application.CitiesApplicationBean =
        it.melvaro.product.bean.application.CitiesApplicationBean(
            list = bean.list?.map { toApplication(it) },
            provinceCode = bean.provinceCode
        )

    /**
     * The single document goes through the public documentItemRealmBeanToApplication, and
     * anomalies through the private AnomalyItem overload.
     */
    override fun procedureItemRealmToApplication(bean: it.melvaro.product.bean.db.ProcedureItemRealmBean): it.melvaro.product.bean.application.ProcedureItemApplicationBean =
        it.melvaro.product.bean.application.ProcedureItemApplicationBean(
            id = bean.id,
            stateCode = bean.stateCode,
            percentage = bean.percentage,
            startedDate = bean.startedDate,
            validationDate = bean.validationDate,
            paymentDate = bean.paymentDate,
            expectedPaymentDate = bean.expectedPaymentDate,
            endedDate = bean.endedDate,
            expectedEndedDate = bean.expectedEndedDate,
            document = bean.document?.let { documentItemRealmBeanToApplication(it) },
            lastUpdate = bean.lastUpdate,
            anomalyList = bean.anomalyList?.map { toApplication(it) }
        )

    /**
     * Three plain fields are copied; none is parsed.
     */
    override fun backedLoanRealmToApplication(bean: it.melvaro.product.bean.db.PensionBackedLoanItemRealmBean): it.melvaro.product.bean.application.PensionBackedLoanItemApplicationBean =
        it.melvaro.product.bean.application.PensionBackedLoanItemApplicationBean(
            date = bean.date,
            holdingCompanyDesc = bean.holdingCompanyDesc,
            lastUpdate = bean.lastUpdate
        )

    /**
     * token is copied with its stored type here, with no toString as in the operation mappings.
     * filePath and encrypted pass through untouched.
     */
    override fun documentItemRealmBeanToApplication(bean: it.melvaro.product.bean.db.DocumentItemRealmBean): it.melvaro.product.bean.application.DocumentItemApplicationBean =
        it.melvaro.product.bean.application.DocumentItemApplicationBean(
            type = bean.type,
            token = bean.token,
            barcode = bean.barcode,
            description = bean.description,
            size = bean.size,
            pages = bean.pages,
            date = bean.date,
            receiptDate = bean.receiptDate,
            orderDate = bean.orderDate,
            state = bean.state,
            filePath = bean.filePath,
            lastUpdate = bean.lastUpdate,
            docSection = bean.docSection,
            mimeType = bean.mimeType,
            encrypted = bean.encrypted
        )

    /**
     * No field of bean is read, so every call returns a freshly built NotificationsApplicationBean
     * holding only constructor defaults.
     */
    override fun notificationsRealmBeanToApplication(bean: it.melvaro.product.bean.db.NotificationsRealmBean): it.melvaro.product.bean.application.NotificationsApplicationBean =
        it.melvaro.product.bean.application.NotificationsApplicationBean()

    /**
     * badge, omissionContributory and lastUpdate are copied unchanged.
     */
    override fun summaryRealmToApplication(bean: it.melvaro.product.bean.db.SummaryRealmBean): it.melvaro.product.bean.application.SummaryApplicationBean =
        it.melvaro.product.bean.application.SummaryApplicationBean(
            badge = bean.badge,
            omissionContributory = bean.omissionContributory,
            lastUpdate = bean.lastUpdate
        )

    /**
     * The list and the single attachment each stay null when not stored. The attachment uses the
     * shared attachmentRealmToApplication.
     */
    override fun omissionRealmToApplication(bean: it.melvaro.product.bean.db.OmissionRealmBean): it.melvaro.product.bean.application.OmissionApplicationBean =
        it.melvaro.product.bean.application.OmissionApplicationBean(
            omissionList = bean.omissionList?.map { omissionItemRealmToApplication(it) },
            attachment = bean.attachment?.let { attachmentRealmToApplication(it) }
        )

    /**
     * Five plain fields are copied, including the onHold and isDeposit flags.
     */
    override fun omissionItemRealmToApplication(bean: it.melvaro.product.bean.db.OmissionItemRealmBean): it.melvaro.product.bean.application.OmissionItemApplicationBean =
        it.melvaro.product.bean.application.OmissionItemApplicationBean(
            startedDate = bean.startedDate,
            endedDate = bean.endedDate,
            businessName = bean.businessName,
            onHold = bean.onHold,
            isDeposit = bean.isDeposit
        )

    /**
     * position is built by contributionSourceRealmBeanToApplication. Choices go three levels deep,
     * through choiceRealmToApplication, then investmentProfileRealmToApplication, then the
     * DivisionList overload, and a bad number at any level fails the whole switch bean.
     */
    override fun swichRealmToApplication(bean: it.melvaro.product.bean.db.SwitchRealmBean): it.melvaro.product.bean.application.SwitchApplicationBean =
        it.melvaro.product.bean.application.SwitchApplicationBean(
            enabled = bean.enabled,
            disabledCode = bean.disabledCode,
            privacy = bean.privacy,
            attachementList = bean.attachementList?.map { attachmentRealmToApplication(it) },
            lastSwitchDate = bean.lastSwitchDate,
            privacyAccepted = bean.privacyAccepted,
            messageSwitchOutLifeCycle = bean.messageSwitchOutLifeCycle,
            barcode = bean.barcode,
            lifecycleLink = bean.lifecycleLink,
            divisionLink = bean.divisionLink,
            annullable = bean.annullable,
            position = bean.position?.let { contributionSourceRealmBeanToApplication(it) },
            choiceList = bean.choiceList?.map { choiceRealmToApplication(it) }
        )

    /**
     * Plain fields are copied. The profiles go through investmentProfileRealmToApplication.
     */
    override fun choiceRealmToApplication(bean: it.melvaro.product.bean.db.Choice): it.melvaro.product.bean.application.Choice =
        it.melvaro.product.bean.application.Choice(
            id = bean.id,
            title = bean.title,
            name = bean.name,
            description = bean.description,
            editable = bean.editable,
            isLifecycle = bean.isLifecycle,
            maxDivision = bean.maxDivision,
            investmentProfileList = bean.investmentProfileList?.map { investmentProfileRealmToApplication(it) }
        )

    /**
     * increase, min and max are parsed as BigDecimal. Stored as "5", "0" and "100", they come back
     * as 5, 0 and 100, each with scale 0. Divisions go through the DivisionList overload.
     */
    override fun investmentProfileRealmToApplication(bean: it.melvaro.product.bean.db.InvestmentProfileRealmBean): it.melvaro.product.bean.application.InvestmentProfile =
        it.melvaro.product.bean.application.InvestmentProfile(
            id = bean.id,
            lifecycleCode = bean.lifecycleCode,
            type = bean.type,
            calculationType = bean.calculationType,
            interfaceType = bean.interfaceType,
            selectable = bean.selectable,
            editable = bean.editable,
            name = bean.name,
            description = bean.description,
            increase = bean.increase?.let { BigDecimal(it) },
            min = bean.min?.let { BigDecimal(it) },
            max = bean.max?.let { BigDecimal(it) },
            maxDivisionSelectable = bean.maxDivisionSelectable,
            divisionList = bean.divisionList?.map { toApplication(it) },
            selected = bean.selected
        )

    /**
     * The wrapper maps each year's item through historicalItemRealmToApplication.
     */
    override fun historicalRealmToApplication(bean: it.melvaro.product.bean.db.HistoricalRealmBean): it.melvaro.product.bean.application.HistoricalApplicationBean =
        it.melvaro.product.bean.application.HistoricalApplicationBean(
            list = bean.list?.map { historicalItemRealmToApplication(it) }
        )

    /**
     * The twelve amount strings are parsed one by one. year and lastUpdate are copied without
     * parsing.
     */
    override fun historicalItemRealmToApplication(bean: it.melvaro.product.bean.db.HistoricalItem): it.melvaro.product.bean.application.HistoricalItem =
        it.melvaro.product.bean.application.HistoricalItem(
            memberAmount = bean.memberAmount?.let { BigDecimal(it) },
            companyAmount = bean.companyAmount?.let { BigDecimal(it) },
            tfrAmount = bean.tfrAmount?.let { BigDecimal(it) },
            surrenderAmount = bean.surrenderAmount?.let { BigDecimal(it) },
            indefAmount = bean.indefAmount?.let { BigDecimal(it) },
            profitAmount = bean.profitAmount?.let { BigDecimal(it) },
            anticipationAmount = bean.anticipationAmount?.let { BigDecimal(it) },
            transferAmount = bean.transferAmount?.let { BigDecimal(it) },
            depositAmount = bean.depositAmount?.let { BigDecimal(it) },
            depositNetAmount = bean.depositNetAmount?.let { BigDecimal(it) },
            ritaAmount = bean.ritaAmount?.let { BigDecimal(it) },
            positionAmount = bean.positionAmount?.let { BigDecimal(it) },
            lastUpdate = bean.lastUpdate,
            year = bean.year
        )

    /**
     * division and color are copied as stored.
     */
    override fun colorDivisionRealmToApplication(bean: it.melvaro.product.bean.db.ColorDivision): it.melvaro.product.bean.application.ColorDivision =
        it.melvaro.product.bean.application.ColorDivision(
            division = bean.division,
            color = bean.color
        )

    /**
     * Shared by the alert, configuration, omission, switch, voluntary contribution and privacy
     * mappings, so a change here reaches all of them.
     */
    override fun attachmentRealmToApplication(bean: it.melvaro.product.bean.db.AttachmentRealmBean): it.melvaro.product.bean.application.AttachmentApplicationBean =
        it.melvaro.product.bean.application.AttachmentApplicationBean(
            group = bean.group,
            barcode = bean.barcode,
            mimeType = bean.mimeType,
            linkText = bean.linkText,
            url = bean.url,
            showedInText = bean.showedInText
        )

    /**
     * Same shape as notDeductedRealmBeanToApplication, but the mapped list is not made mutable.
     */
    override fun bonusRealmBeanToApplication(bean: it.melvaro.product.bean.db.ProductivityBonusRealmBean): it.melvaro.product.bean.application.ProductivityBonusApplicationBean =
        it.melvaro.product.bean.application.ProductivityBonusApplicationBean(
            lastUpdate = bean.lastUpdate,
            startYear = bean.startYear,
            endYear = bean.endYear,
            list = bean.list?.map { toApplication(it) }
        )

    /**
     * contributionValue, minAmount and maxAmount are parsed. The dates and isRetired are copied
     * unchanged.
     */
    override fun rbVoluntaryContributionToApplication(bean: it.melvaro.product.bean.db.RBVoluntaryContribution): it.melvaro.product.bean.application.ABVoluntaryContribution =
        it.melvaro.product.bean.application.ABVoluntaryContribution(
            date = bean.date,
            contributionValue = bean.contributionValue?.let { BigDecimal(it) },
            barcode = bean.barcode,
            dateStart = bean.dateStart,
            dateEnd = bean.dateEnd,
            description = bean.description,
            minAmount = bean.minAmount?.let { BigDecimal(it) },
            maxAmount = bean.maxAmount?.let { BigDecimal(it) },
            attachmentList = bean.attachmentList?.map { attachmentRealmToApplication(it) },
            isRetired = bean.isRetired,
            retirementDateStart = bean.retirementDateStart,
            retirementDateEnd = bean.retirementDateEnd
        )

    /**
     * Attachments use the shared mapper. privacyList and communication go through their private
     * overloads, where a null stored flag value becomes false.
     */
    override fun privacyoRealmToApplication(bean: it.melvaro.product.bean.db.RBPrivacy): it.melvaro.product.bean.application.PrivacyApplicationBean =
        it.melvaro.product.bean.application.PrivacyApplicationBean(
            flagPrivacy = bean.flagPrivacy,
            required = bean.required,
            text = bean.text,
            attachmentList = bean.attachmentList?.map { attachmentRealmToApplication(it) },
            privacyList = bean.privacyList?.map { toApplication(it) },
            communication = bean.communication?.let { toApplication(it) }
        )

    /**
     * Items with a null type are dropped, and the rest are grouped by type. An item whose list is
     * null maps to an empty list. With [(A,[x]), (null,[y]), (A,[z])], associate keeps the last
     * pair for a repeated key and gives {A:[z]}. A null stored list makes map null.
     */
    override fun enumRealmToApplication(bean: it.melvaro.product.bean.db.basebean.EnumListRM): it.melvaro.product.bean.application.basebean.EnumAB =
        it.melvaro.product.bean.application.basebean.EnumAB(
            map = bean.list?.filter { it.type != null }?.associate { e -> e.type!! to (e.list?.map { toApplication(it) } ?: emptyList()) },
            lastUpdate = bean.lastUpdate
        )

    /**
     * Each of the eleven sub-configurations goes through the overload for its declared type, and
     * each stays null when not stored.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.ServiceDescriptorsMapRealmBean): it.melvaro.product.bean.application.ServiceDescriptorsMapApplicationBean =
        it.melvaro.product.bean.application.ServiceDescriptorsMapApplicationBean(
            voluntaryContribution = bean.voluntaryContribution?.let { toApplication(it) },
            procedures = bean.procedures?.let { toApplication(it) },
            beneficiary = bean.beneficiary?.let { toApplication(it) },
            registration = bean.registration?.let { toApplication(it) },
            operations = bean.operations?.let { toApplication(it) },
            switchConf = bean.switchConf?.let { toApplication(it) },
            userInfo = bean.userInfo?.let { toApplication(it) },
            jobInfo = bean.jobInfo?.let { toApplication(it) },
            ancillaryCoverages = bean.ancillaryCoverages?.let { toApplication(it) },
            uploadDocuments = bean.uploadDocuments?.let { toApplication(it) },
            gameVisible = bean.gameVisible?.let { toApplication(it) }
        )

    /**
     * openinghours are mapped entry by entry through the Hour overload. openinghoursString is
     * copied as the stored text.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.RegisteredOffice): it.melvaro.product.bean.application.RegisteredOffice =
        it.melvaro.product.bean.application.RegisteredOffice(
            address = bean.address,
            direction = bean.direction,
            city = bean.city,
            provinceCode = bean.provinceCode,
            zipCode = bean.zipCode,
            country = bean.country,
            email = bean.email,
            phoneNumber = bean.phoneNumber,
            faxNumber = bean.faxNumber,
            openinghoursString = bean.openinghoursString,
            openinghours = bean.openinghours?.map { toApplication(it) }
        )

    /**
     * Opening hours are handled as for RegisteredOffice. costs is copied unchanged.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.CallCenter): it.melvaro.product.bean.application.CallCenter =
        it.melvaro.product.bean.application.CallCenter(
            phoneNumber = bean.phoneNumber,
            faxNumber = bean.faxNumber,
            openinghoursString = bean.openinghoursString,
            openinghours = bean.openinghours?.map { toApplication(it) },
            costs = bean.costs
        )

    /**
     * name and qualification are copied as stored.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.Referent): it.melvaro.product.bean.application.Referent =
        it.melvaro.product.bean.application.Referent(
            name = bean.name,
            qualification = bean.qualification
        )

    /**
     * Ten plain fields are copied; birthDate is not parsed.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.PersonalInfo): it.melvaro.product.bean.application.PersonalInfo =
        it.melvaro.product.bean.application.PersonalInfo(
            surname = bean.surname,
            name = bean.name,
            fiscalCode = bean.fiscalCode,
            sex = bean.sex,
            birthDate = bean.birthDate,
            birthCity = bean.birthCity,
            birthProvinceCode = bean.birthProvinceCode,
            company = bean.company,
            codCompany = bean.codCompany,
            qualification = bean.qualification
        )

    /**
     * Only ancillaryCoverages is nested. Each coverage keeps type, capital and reward as stored.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.SubscriptionInfo): it.melvaro.product.bean.application.SubscriptionInfo =
        it.melvaro.product.bean.application.SubscriptionInfo(
            subscriptionNumber = bean.subscriptionNumber,
            subscriptionType = bean.subscriptionType,
            joinType = bean.joinType,
            employmentType = bean.employmentType,
            subscriptionState = bean.subscriptionState,
            contributionState = bean.contributionState,
            subscriptionDate = bean.subscriptionDate,
            firstSubscriptionDate = bean.firstSubscriptionDate,
            lastSubscription = bean.lastSubscription,
            tosAccepted = bean.tosAccepted,
            tosRequired = bean.tosRequired,
            isDead = bean.isDead,
            ancillaryCoverages = bean.ancillaryCoverages?.map { toApplication(it) },
            incorporatedFund = bean.incorporatedFund
        )

    /**
     * uuid is not copied, so the application address has no link back to its Realm row.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.basebean.AddressInfoBean): it.melvaro.product.bean.application.basebean.AddressInfoBean =
        it.melvaro.product.bean.application.basebean.AddressInfoBean(
            address = bean.address,
            city = bean.city,
            cityCode = bean.cityCode,
            provinceCode = bean.provinceCode,
            province = bean.province,
            zipCode = bean.zipCode,
            country = bean.country,
            countryCode = bean.countryCode
        )

    /**
     * otpChannel and the phone numbers are copied unchanged.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.ContactInfo): it.melvaro.product.bean.application.basebean.ContactInfo =
        it.melvaro.product.bean.application.basebean.ContactInfo(
            email = bean.email,
            otpChannel = bean.otpChannel,
            mobilePhone = bean.mobilePhone,
            phone = bean.phone,
            fax = bean.fax
        )

    /**
     * worker and sector go through their overloads, and addressInfoBean through the one for its
     * declared type.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.JobInfo): it.melvaro.product.bean.application.JobInfo =
        it.melvaro.product.bean.application.JobInfo(
            worker = bean.worker?.let { toApplication(it) },
            sector = bean.sector?.let { toApplication(it) },
            addressInfoBean = bean.addressInfoBean?.let { toApplication(it) }
        )

    /**
     * Only username and passwordExpiredDate are copied.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.Credential): it.melvaro.product.bean.application.Credential =
        it.melvaro.product.bean.application.Credential(
            username = bean.username,
            passwordExpiredDate = bean.passwordExpiredDate
        )

    /**
     * The percentages are passed through with no BigDecimal parsing, unlike the division
     * percentages.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.ContributionPercentage): it.melvaro.product.bean.application.ContributionPercentage =
        it.melvaro.product.bean.application.ContributionPercentage(
            memberPercentage = bean.memberPercentage,
            companyPercentage = bean.companyPercentage,
            tfrPercentage = bean.tfrPercentage,
            maxMemberPercentage = bean.maxMemberPercentage,
            maxCompanyPercentage = bean.maxCompanyPercentage,
            maxTfrPercentage = bean.maxTfrPercentage
        )

    /**
     * Every numeric string is parsed. division, the codes and positionType stay text, and
     * quoteValueDate stays a Long.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.basebean.DivisionBean): it.melvaro.product.bean.application.basebean.DivisionBean =
        it.melvaro.product.bean.application.basebean.DivisionBean(
            division = bean.division,
            divisionTypeCode = bean.divisionTypeCode,
            divisionCode = bean.divisionCode,
            positionAmount = bean.positionAmount?.let { BigDecimal(it) },
            guaranteedAmount = bean.guaranteedAmount?.let { BigDecimal(it) },
            consolidatedAmount = bean.consolidatedAmount?.let { BigDecimal(it) },
            divisionPercentage = bean.divisionPercentage?.let { BigDecimal(it) },
            debtSecurityPercentage = bean.debtSecurityPercentage?.let { BigDecimal(it) },
            equitySecurityPercentage = bean.equitySecurityPercentage?.let { BigDecimal(it) },
            realEstateSecurityPercentage = bean.realEstateSecurityPercentage?.let { BigDecimal(it) },
            quoteValue = bean.quoteValue?.let { BigDecimal(it) },
            quoteValueDate = bean.quoteValueDate,
            numberOfShares = bean.numberOfShares?.let { BigDecimal(it) },
            positionType = bean.positionType,
            percentageOfShares = bean.percentageOfShares?.let { BigDecimal(it) }
        )

    /**
     * sourceList?.toList() copies the RealmList into a new plain List, so the result does not read
     * Realm after the mapping.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.basebean.DivisionPercentageBean): it.melvaro.product.bean.application.basebean.DivisionPercentageBean =
        it.melvaro.product.bean.application.basebean.DivisionPercentageBean(
            divisionCode = bean.divisionCode,
            divisionPercentage = bean.divisionPercentage?.let { BigDecimal(it) },
            division = bean.division,
            sourceList = bean.sourceList?.toList(),
            color = bean.color
        )

    /**
     * maxValue and saved are both parsed, and each stays null when not stored.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.basebean.TaxSavingBean): it.melvaro.product.bean.application.basebean.TaxSavingBean =
        it.melvaro.product.bean.application.basebean.TaxSavingBean(
            maxValue = bean.maxValue?.let { BigDecimal(it) },
            saved = bean.saved?.let { BigDecimal(it) }
        )

    /**
     * Only contributionValue is parsed; year, barcode and lastUpdate pass through.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.NotDeductedItem): it.melvaro.product.bean.application.NotDeductedItem =
        it.melvaro.product.bean.application.NotDeductedItem(
            lastUpdate = bean.lastUpdate,
            year = bean.year,
            contributionValue = bean.contributionValue?.let { BigDecimal(it) },
            barcode = bean.barcode
        )

    /**
     * equityValue, equity and investmentValue are parsed. sign and movimentsType are copied as
     * stored.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.basebean.MovementBean): it.melvaro.product.bean.application.basebean.MovementBean =
        it.melvaro.product.bean.application.basebean.MovementBean(
            idMoviments = bean.idMoviments,
            divisionCode = bean.divisionCode,
            equityValue = bean.equityValue?.let { BigDecimal(it) },
            equity = bean.equity?.let { BigDecimal(it) },
            equityValueDate = bean.equityValueDate,
            investmentValue = bean.investmentValue?.let { BigDecimal(it) },
            sign = bean.sign,
            movimentsType = bean.movimentsType,
            divisionName = bean.divisionName
        )

    /**
     * anticipationAmount is copied unchanged, while the four min and max amounts are parsed as
     * BigDecimal.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.AdvanceItem): it.melvaro.product.bean.application.AdvanceItem =
        it.melvaro.product.bean.application.AdvanceItem(
            anticipationAmount = bean.anticipationAmount,
            requiredYear = bean.requiredYear,
            maxPercentage = bean.maxPercentage,
            maxAmount = bean.maxAmount?.let { BigDecimal(it) },
            minAmount = bean.minAmount?.let { BigDecimal(it) },
            maxForkAmount = bean.maxForkAmount?.let { BigDecimal(it) },
            minForkAmount = bean.minForkAmount?.let { BigDecimal(it) },
            timeBetween = bean.timeBetween,
            canAnticipate = bean.canAnticipate
        )

    /**
     * uuid and token are carried over, so the application person keeps the stored identity.
     * percentage is parsed, and both addresses and contacts go through their overloads.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.NaturalPerson): it.melvaro.product.bean.application.NaturalPerson =
        it.melvaro.product.bean.application.NaturalPerson(
            uuid = bean.uuid,
            token = bean.token,
            order = bean.order,
            percentage = bean.percentage?.let { BigDecimal(it) },
            relationship = bean.relationship,
            name = bean.name,
            surname = bean.surname,
            fiscalCode = bean.fiscalCode,
            sex = bean.sex,
            birthDate = bean.birthDate,
            birthAddress = bean.birthAddress?.let { toApplication(it) },
            address = bean.address?.let { toApplication(it) },
            contacts = bean.contacts?.let { toApplication(it) },
            isLegitimateHeir = bean.isLegitimateHeir,
            subtype = bean.subtype,
            lastUpdate = bean.lastUpdate,
            deleted = bean.deleted
        )

    /**
     * Same as the natural-person mapping, without birth data and with businessName and vatNumber.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.LegalPerson): it.melvaro.product.bean.application.LegalPerson =
        it.melvaro.product.bean.application.LegalPerson(
            uuid = bean.uuid,
            token = bean.token,
            businessName = bean.businessName,
            order = bean.order,
            percentage = bean.percentage?.let { BigDecimal(it) },
            fiscalCode = bean.fiscalCode,
            address = bean.address?.let { toApplication(it) },
            contacts = bean.contacts?.let { toApplication(it) },
            isLegitimateHeir = bean.isLegitimateHeir,
            subtype = bean.subtype,
            lastUpdate = bean.lastUpdate,
            vatNumber = bean.vatNumber,
            deleted = bean.deleted
        )

    /**
     * nationCode and nation are copied as stored.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.NationItemRealmBean): it.melvaro.product.bean.application.NationItemApplicationBean =
        it.melvaro.product.bean.application.NationItemApplicationBean(
            nationCode = bean.nationCode,
            nation = bean.nation
        )

    /**
     * All three province fields are copied unchanged.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.ProvinceItemRealmBean): it.melvaro.product.bean.application.ProvinceItemApplicationbean =
        it.melvaro.product.bean.application.ProvinceItemApplicationbean(
            provinceCode = bean.provinceCode,
            provinceCodeIstat = bean.provinceCodeIstat,
            province = bean.province
        )

    /**
     * Only fiscalCode and city are copied.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.CityItemRealmBean): it.melvaro.product.bean.application.CityItemApplicationBean =
        it.melvaro.product.bean.application.CityItemApplicationBean(
            fiscalCode = bean.fiscalCode,
            city = bean.city
        )

    /**
     * Ten plain fields are copied; none is parsed.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.AnomalyItem): it.melvaro.product.bean.application.AnomalyItem =
        it.melvaro.product.bean.application.AnomalyItem(
            id = bean.id,
            documentId = bean.documentId,
            code = bean.code,
            description = bean.description,
            typeCode = bean.typeCode,
            startedDate = bean.startedDate,
            endedDate = bean.endedDate,
            stateCode = bean.stateCode,
            noteDescription = bean.noteDescription,
            resolutionMemberCode = bean.resolutionMemberCode
        )

    /**
     * Values passed to the constructor are always set, and divisionPercentage is parsed. The three
     * bounds are handled after construction.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.DivisionList): it.melvaro.product.bean.application.DivisionList =
        it.melvaro.product.bean.application.DivisionList(
            divisionCode = bean.divisionCode,
            divisionName = bean.divisionName,
            divisionDesc = bean.divisionDesc,
            divisionPercentage = bean.divisionPercentage?.let { BigDecimal(it) },
            sourceList = bean.sourceList?.toList(),
            color = bean.color,
        ).apply {
            // Each bound is assigned only when stored, so a null leaves the constructed value in
            // place instead of writing null. With minValue "0" and step null, minValue becomes 0
            // and step is unchanged.
            bean.minValue?.let { minValue = BigDecimal(it) }
            bean.maxValue?.let { maxValue = BigDecimal(it) }
            bean.step?.let { step = BigDecimal(it) }
        }

    /**
     * Only bonusValue is parsed.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.ProductivityBonusItem): it.melvaro.product.bean.application.ProductivityBonusItem =
        it.melvaro.product.bean.application.ProductivityBonusItem(
            year = bean.year,
            bonusValue = bean.bonusValue?.let { BigDecimal(it) },
            lastUpdate = bean.lastUpdate,
            barcode = bean.barcode
        )

    /**
     * A missing stored value becomes false, so the result's value is never null.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.FlagPrivacy): it.melvaro.product.bean.application.FlagPrivacy =
        it.melvaro.product.bean.application.FlagPrivacy(
            token = bean.token,
            required = bean.required,
            text = bean.text,
            value = bean.value ?: false
        )

    /**
     * The three flags and two contact fields are copied unchanged.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.Communication): it.melvaro.product.bean.application.Communication =
        it.melvaro.product.bean.application.Communication(
            flagPeriodic = bean.flagPeriodic,
            flagNewsletter = bean.flagNewsletter,
            flagPosition = bean.flagPosition,
            email = bean.email,
            phone = bean.phone
        )

    /**
     * Only enabled is read from the stored bean; it is set on a default-built object.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.BaseServiceDescriptorsMapRealmBean): it.melvaro.product.bean.application.ABBaseServiceDescriptorsMap =
        it.melvaro.product.bean.application.ABBaseServiceDescriptorsMap().apply {
            this.enabled = bean.enabled
        }

    /**
     * Both type lists are copied into new plain Lists. enabled is assigned on the built object, as
     * in the other configuration overloads.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.BeneficiaryConfigurationRealmBean): it.melvaro.product.bean.application.BeneficiaryConfigurationApplicationBean =
        it.melvaro.product.bean.application.BeneficiaryConfigurationApplicationBean(
            isIntPercentage = bean.isIntPercentage,
            uploadEnabled = bean.uploadEnabled,
            beneficiaryTypes = bean.beneficiaryTypes?.toList(),
            uploadTypes = bean.uploadTypes?.toList(),
            maxBeneficiaries = bean.maxBeneficiaries,
            maxOrder = bean.maxOrder,
            emptyListMode = bean.emptyListMode,
            isResidenceMandatory = bean.isResidenceMandatory
        ).apply { enabled = bean.enabled }

    /**
     * otp and twoFa go to the constructor, and enabled is set afterwards.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.RegistrationConfigurationRealmBean): it.melvaro.product.bean.application.RegistrationConfigurationApplicationBean =
        it.melvaro.product.bean.application.RegistrationConfigurationApplicationBean(
            otp = bean.otp,
            twoFa = bean.twoFa
        ).apply { enabled = bean.enabled }

    /**
     * Only hasSubType is copied into the result.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.OperationsConfigurationRealmBean): it.melvaro.product.bean.application.OperationsConfigurationApplicationBean =
        it.melvaro.product.bean.application.OperationsConfigurationApplicationBean(
            hasSubType = bean.hasSubType
        )

    /**
     * docTypes is copied out of its RealmList into a new List, and enabled is set after
     * construction.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.UploadDocumentsConfigurationRealmBean): it.melvaro.product.bean.application.UploadDocumentsConfigurationApplicationBean =
        it.melvaro.product.bean.application.UploadDocumentsConfigurationApplicationBean(
            isLoggedEnabled = bean.isLoggedEnabled,
            docTypes = bean.docTypes?.toList(),
            email = bean.email,
            subject = bean.subject,
            message = bean.message
        ).apply { enabled = bean.enabled }

    /**
     * day and the four time ranges are copied as stored.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.Hour): it.melvaro.product.bean.application.Hour =
        it.melvaro.product.bean.application.Hour(
            day = bean.day,
            morning = bean.morning,
            lunchBreak = bean.lunchBreak,
            afternoon = bean.afternoon,
            evening = bean.evening
        )

    /**
     * capital and reward are copied without parsing.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.AncillaryCoverageItem): it.melvaro.product.bean.application.AncillaryCoverageItem =
        it.melvaro.product.bean.application.AncillaryCoverageItem(
            type = bean.type,
            capital = bean.capital,
            reward = bean.reward
        )

    /**
     * The item's uuid is not copied; only code and description reach EnumItemAB.
     */
    private fun toApplication(bean: it.melvaro.product.bean.db.basebean.EnumItemRM): it.melvaro.product.bean.application.basebean.EnumItemAB =
        it.melvaro.product.bean.application.basebean.EnumItemAB(
            code = bean.code,
            description = bean.description
        )

}
