/*
 * Turns parsed server responses into the application beans the rest of the app works with, and
 * converts a few application beans into other application beans. Each public override maps one
 * top-level response and calls private toApplication overloads for its nested parts. Kotlin picks
 * an overload from each field's declared type, so a new nested type needs a new overload. Public
 * mappers also call one another; the summary, for instance, reuses the profile, position,
 * procedure, operation and document mappers. Because the class is open and overrides stay open,
 * those inner calls reach a subclass's override where one exists. The instance holds no state.
 */
package it.melvaro.product.bean.mapper

/**
 * Implementation of INetworkToApplicationMapper, as MapStruct would write it: fields are copied by
 * name, nested beans are mapped in turn, null maps to null, and what the target has no field for
 * is left at its default. ApplicationMapperImpl extends it with the Realm part.
 */
open class NetworkToApplicationMapper : INetworkToApplicationMapper {

    /**
     * Only date is read from the response.
     */
    override fun lastUpdateNetworkToApplication(bean: it.melvaro.product.bean.network.responses.LastUpdateResponse): it.melvaro.product.bean.application.LastUpdateApplicationBean =
        it.melvaro.product.bean.application.LastUpdateApplicationBean(
            date = bean.date
        )

    /**
     * Nested configuration parts are converted one by one: the service descriptors map field by
     * field, and alerts, colours and attachments element by element. params is copied with
     * toMutableMap into a new map, so edits to the bean's params leave the response's map
     * untouched. A null params stays null.
     */
    override fun configurationResponseToApplication(bean: it.melvaro.product.bean.network.responses.ConfigurationResponse): it.melvaro.product.bean.application.ConfigurationApplicationBean =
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
            alertList = bean.alertList?.map { toApplication(it) },
            colorList = bean.colorList?.map { toApplication(it) },
            attachmentList = bean.attachmentList?.map { attachmentResponseToApplication(it) },
            lastUpdate = bean.lastUpdate,
            params = bean.params?.toMutableMap()
        )

    /**
     * Scalars and links are copied as they are. The registered office, administrative office, call
     * center and referent go through toApplication overloads, and each may be null independently.
     */
    override fun contactResponseToApplication(bean: it.melvaro.product.bean.network.responses.ContactResponse): it.melvaro.product.bean.application.ContactApplicationBean =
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
     * Builds the profile from its nested blocks plus the three mail flags.
     * summaryResponseToApplication calls this for the me field, so a change here also changes the
     * summary's profile.
     */
    override fun profileResponseToApplication(bean: it.melvaro.product.bean.network.responses.ProfileResponse): it.melvaro.product.bean.application.ProfileApplicationBean =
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
            credential = bean.credential?.let { toApplication(it) }
        )

    override fun divisionsResponseToApplication(bean: it.melvaro.product.bean.network.responses.DivisionsResponse): it.melvaro.product.bean.application.DivisionsApplicationBean =
        it.melvaro.product.bean.application.DivisionsApplicationBean(
            list = bean.list?.map { toApplication(it) }
        )

    /**
     * Amounts and percentages are copied with no rounding or scaling, and list and listInvestment
     * go through their toApplication overloads. This method also serves the summary's
     * positionSummary and the switch's position, so a field added here reaches both.
     */
    override fun contributionSourceResponseToApplication(bean: it.melvaro.product.bean.network.responses.PositionResponse): it.melvaro.product.bean.application.PositionApplicationBean =
        it.melvaro.product.bean.application.PositionApplicationBean(
            memberAmount = bean.memberAmount,
            memberNetAmount = bean.memberNetAmount,
            companyAmount = bean.companyAmount,
            companyNetAmount = bean.companyNetAmount,
            tfrAmount = bean.tfrAmount,
            tfrNetAmount = bean.tfrNetAmount,
            surrenderAmount = bean.surrenderAmount,
            indefAmount = bean.indefAmount,
            profitAmount = bean.profitAmount,
            profitNetAmount = bean.profitNetAmount,
            anticipationAmount = bean.anticipationAmount,
            transferAmount = bean.transferAmount,
            depositAmount = bean.depositAmount,
            depositNetAmount = bean.depositNetAmount,
            ritaAmount = bean.ritaAmount,
            positionAmount = bean.positionAmount,
            equityValueDate = bean.equityValueDate,
            lastUpdate = bean.lastUpdate,
            debtSecurityPercentage = bean.debtSecurityPercentage,
            equitySecurityPercentage = bean.equitySecurityPercentage,
            realEstateSecurity = bean.realEstateSecurity,
            list = bean.list?.map { toApplication(it) },
            codLifecycle = bean.codLifecycle,
            denLifecycle = bean.denLifecycle,
            listInvestment = bean.listInvestment?.map { toApplication(it) }
        )

    /**
     * contributionPercentage and taxSaving are separate nested blocks, each null when absent. Only
     * maxValue and saved survive from taxSaving.
     */
    override fun contributionResponseToApplication(bean: it.melvaro.product.bean.network.responses.ContributionResponse): it.melvaro.product.bean.application.ContributionApplicationBean =
        it.melvaro.product.bean.application.ContributionApplicationBean(
            contributionPercentage = bean.contributionPercentage?.let { toApplication(it) },
            taxSaving = bean.taxSaving?.let { toApplication(it) },
            lastUpdate = bean.lastUpdate
        )

    /**
     * toMutableList gives the bean a new list it can change without touching the response's. A
     * null list stays null and an empty list stays empty.
     */
    override fun notDeductedResponseToApplication(bean: it.melvaro.product.bean.network.responses.NotDeductedResponse): it.melvaro.product.bean.application.NotDeductedApplicationBean =
        it.melvaro.product.bean.application.NotDeductedApplicationBean(
            lastUpdate = bean.lastUpdate,
            startYear = bean.startYear,
            endYear = bean.endYear,
            list = bean.list?.map { toApplication(it) }?.toMutableList()
        )

    /**
     * Each not-invested item goes through its overload, which turns the token into text and copies
     * movements into a mutable list.
     */
    override fun notIntendedResponseToApplication(bean: it.melvaro.product.bean.network.responses.NotInvestedResponse): it.melvaro.product.bean.application.NotInvestedApplicationBean =
        it.melvaro.product.bean.application.NotInvestedApplicationBean(
            list = bean.list?.map { toApplication(it) }
        )

    /**
     * The four motivation blocks (home, renovation, medical, other) are converted independently,
     * and each may be null. Position amount, dates, the incomplete-advance count and lastUpdate
     * are copied unchanged.
     */
    override fun advanceResponseToApplication(bean: it.melvaro.product.bean.network.responses.AdvanceResponse): it.melvaro.product.bean.application.AdvanceApplicationBean =
        it.melvaro.product.bean.application.AdvanceApplicationBean(
            positionAmount = bean.positionAmount,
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
     * Items go through the public operationItemResponseToApplication rather than a private helper.
     * A subclass override of that method therefore also changes this list and the summary's
     * operations.
     */
    override fun operationResponseToApplication(bean: it.melvaro.product.bean.network.responses.OperationsResponse): it.melvaro.product.bean.application.OperationsApplicationBean =
        it.melvaro.product.bean.application.OperationsApplicationBean(
            list = bean.list?.map { operationItemResponseToApplication(it) }
        )

    /**
     * Every amount is copied unchanged. Movements are converted element by element and kept as the
     * list map returns, whereas not-invested items get a mutable copy.
     */
    override fun operationItemResponseToApplication(bean: it.melvaro.product.bean.network.responses.OperationItemResponse): it.melvaro.product.bean.application.OperationItemApplicationBean =
        it.melvaro.product.bean.application.OperationItemApplicationBean(
            token = bean.token,
            type = bean.type,
            subtype = bean.subtype,
            state = bean.state,
            date = bean.date,
            dateCompetence = bean.dateCompetence,
            dateCompetenceStart = bean.dateCompetenceStart,
            valueDate = bean.valueDate,
            orderDate = bean.orderDate,
            transferAmount = bean.transferAmount,
            outgoAmount = bean.outgoAmount,
            netAmount = bean.netAmount,
            amount = bean.amount,
            memberAmount = bean.memberAmount,
            companyAmount = bean.companyAmount,
            tfrAmount = bean.tfrAmount,
            indefAmount = bean.indefAmount,
            memberNetAmount = bean.memberNetAmount,
            companyNetAmount = bean.companyNetAmount,
            tfrNetAmount = bean.tfrNetAmount,
            indefNetAmount = bean.indefNetAmount,
            movements = bean.movements?.map { toApplication(it) },
            lastUpdate = bean.lastUpdate,
            currency = bean.currency,
            companyName = bean.companyName,
            quoteValue = bean.quoteValue
        )

    /**
     * Natural and legal persons go through their overloads, which nest each beneficiary's flat
     * address and contact fields. The reverse flattening is beneficiariesApplicationToRequest in
     * NetworkMapperImpl.
     */
    override fun beneficiariesResponseToApplication(bean: it.melvaro.product.bean.network.responses.BeneficiaryResponse): it.melvaro.product.bean.application.BeneficiaryApplicationBean =
        it.melvaro.product.bean.application.BeneficiaryApplicationBean(
            naturalPersons = bean.naturalPersons?.map { toApplication(it) },
            legalPersons = bean.legalPersons?.map { toApplication(it) },
            barcode = bean.barcode
        )

    /**
     * Each document goes through documentItemResponseToApplication, and the results are copied
     * into a MutableList; a null list stays null.
     */
    override fun documentsResponseToApplication(bean: it.melvaro.product.bean.network.responses.DocumentsResponse): it.melvaro.product.bean.application.DocumentsApplicationBean =
        it.melvaro.product.bean.application.DocumentsApplicationBean(
            list = bean.list?.map { documentItemResponseToApplication(it) }?.toMutableList()
        )

    /**
     * orderDate, filePath and encrypted are never read from the response. Every mapped document
     * starts with them null, including those reached through summaries and procedures.
     */
    override fun documentItemResponseToApplication(bean: it.melvaro.product.bean.network.responses.DocumentItemResponse): it.melvaro.product.bean.application.DocumentItemApplicationBean =
        it.melvaro.product.bean.application.DocumentItemApplicationBean(
            type = bean.type,
            token = bean.token,
            barcode = bean.barcode,
            description = bean.description,
            size = bean.size,
            pages = bean.pages,
            date = bean.date,
            receiptDate = bean.receiptDate,
            state = bean.state,
            lastUpdate = bean.lastUpdate,
            mimeType = bean.mimeType,
            orderDate = null,
            filePath = null,
            encrypted = null
        )

    override fun notificationsResponseToApplication(bean: it.melvaro.product.bean.network.responses.NotificationsResponse): it.melvaro.product.bean.application.NotificationsApplicationBean =
        it.melvaro.product.bean.application.NotificationsApplicationBean()

    /**
     * Reuses the public mappers for me, positionSummary, procedures, operations and documents, so
     * the summary's items match what those dedicated mappers give. Only pension-backed loans use a
     * private overload.
     */
    override fun summaryResponseToApplication(bean: it.melvaro.product.bean.network.responses.SummaryResponse): it.melvaro.product.bean.application.SummaryApplicationBean =
        it.melvaro.product.bean.application.SummaryApplicationBean(
            me = bean.me?.let { profileResponseToApplication(it) },
            positionSummary = bean.positionSummary?.let { contributionSourceResponseToApplication(it) },
            procedures = bean.procedures?.map { procedureItemResponseToApplication(it) },
            operations = bean.operations?.map { operationItemResponseToApplication(it) },
            documents = bean.documents?.map { documentItemResponseToApplication(it) },
            pensionBackedLoans = bean.pensionBackedLoans?.map { toApplication(it) },
            badge = bean.badge,
            omissionContributory = bean.omissionContributory,
            lastUpdate = bean.lastUpdate
        )

    /**
     * flagMail arrives as text and is parsed with toBoolean, where only "true" in any case gives
     * true. So "TRUE" becomes true, "1" and "yes" become false, and null stays null.
     */
    override fun flagMailResponseToApplication(bean: it.melvaro.product.bean.network.responses.FlagMailResponse): it.melvaro.product.bean.application.FlagMailApplicationBean =
        it.melvaro.product.bean.application.FlagMailApplicationBean(
            flagMail = bean.flagMail?.toBoolean(),
            lastUpdate = bean.lastUpdate,
            barcode = bean.barcode
        )

    /**
     * Carries the session data returned after a password change.
     * editPasswordApplicationToSignInApplication later keeps token, refreshToken and expiresIn
     * from it.
     */
    override fun editPasswordResponseToApplication(bean: it.melvaro.product.bean.network.responses.EditPasswordResponse): it.melvaro.product.bean.application.EditPasswordApplicationBean =
        it.melvaro.product.bean.application.EditPasswordApplicationBean(
            token = bean.token,
            expiredDate = bean.expiredDate,
            refreshToken = bean.refreshToken,
            expiresIn = bean.expiresIn
        )

    /**
     * The address goes through the address overload. The notification and document type lists, and
     * the two editable flags, are copied as they are.
     */
    override fun passwordRecoveryFirstResponseToApplication(bean: it.melvaro.product.bean.network.responses.PasswordRecoveryFirstResponse): it.melvaro.product.bean.application.PasswordRecoveryFirstApplicationBean =
        it.melvaro.product.bean.application.PasswordRecoveryFirstApplicationBean(
            fiscalCode = bean.fiscalCode,
            subscriptionNumber = bean.subscriptionNumber,
            subscriberId = bean.subscriberId,
            email = bean.email,
            sms = bean.sms,
            address = bean.address?.let { toApplication(it) },
            notificationTypes = bean.notificationTypes,
            documentTypes = bean.documentTypes,
            emailEditable = bean.emailEditable,
            smsEditable = bean.smsEditable
        )

    /**
     * Builds the second recovery step from the first step's answer. The lambda names its parameter
     * address because an implicit it would shadow the it.melvaro package prefix, and the fully
     * qualified call would not compile.
     */
    override fun passwordRecoveryFirstResponseToSecondRequestApplication(bean: it.melvaro.product.bean.application.PasswordRecoveryFirstApplicationBean): it.melvaro.product.bean.application.request.ABPasswordRecoverySecondRequest =
        it.melvaro.product.bean.application.request.ABPasswordRecoverySecondRequest(
            address = bean.address?.let { address -> it.melvaro.product.bean.application.basebean.AddressInfoBeanObservable.build(address) },
            _email = bean.email,
            _sms = bean.sms,
            fiscalCode = bean.fiscalCode,
            subscriptionNumber = bean.subscriptionNumber,
            subscriberId = bean.subscriberId,
            emailEditable = bean.emailEditable,
            smsEditable = bean.smsEditable,
            notificationTypes = bean.notificationTypes,
            notificationType = bean.notificationType,
            documentTypes = bean.documentTypes,
            recoveryType = bean.recoveryType
        ).apply {
            // email and sms are given twice: as the _email and _sms constructor arguments, and
            // here through the property setters after construction. The setters run only in this
            // block, so removing either step can change what the request holds.
            email = bean.email
            sms = bean.sms
        }

    /**
     * The nations, cities and provinces mappers each turn a list of small code/name items through
     * its overload. Order is kept and a null list stays null.
     */
    override fun nationsResponseToApplication(bean: it.melvaro.product.bean.network.responses.NationsResponse): it.melvaro.product.bean.application.NationsApplicationBean =
        it.melvaro.product.bean.application.NationsApplicationBean(
            list = bean.list?.map { toApplication(it) }
        )

    override fun citiesResponseToApplication(bean: it.melvaro.product.bean.network.responses.CitiesResponse): it.melvaro.product.bean.application.CitiesApplicationBean =
        it.melvaro.product.bean.application.CitiesApplicationBean(
            list = bean.list?.map { toApplication(it) }
        )

    override fun provincesResponseToApplication(bean: it.melvaro.product.bean.network.responses.ProvincesResponse): it.melvaro.product.bean.application.ProvincesApplicationBean =
        it.melvaro.product.bean.application.ProvincesApplicationBean(
            list = bean.list?.map { toApplication(it) }
        )

    /**
     * The two barcodes returned after a contact edit are copied beside the updated address,
     * mailing address and contact blocks. The contact block loses fax, which is always null after
     * conversion.
     */
    override fun editContactsResponseToApplication(bean: it.melvaro.product.bean.network.responses.EditContactsResponse): it.melvaro.product.bean.application.EditContactsApplicationBean =
        it.melvaro.product.bean.application.EditContactsApplicationBean(
            barcodeAddressInfoChange = bean.barcodeAddressInfoChange,
            barcodeMailingAddressChange = bean.barcodeMailingAddressChange,
            addressInfo = bean.addressInfo?.let { toApplication(it) },
            mailingAddressInfo = bean.mailingAddressInfo?.let { toApplication(it) },
            contactInfo = bean.contactInfo?.let { toApplication(it) },
            flagMail = bean.flagMail,
            flagNewsletter = bean.flagNewsletter,
            flagPosition = bean.flagPosition
        )

    /**
     * Items go through the public procedureItemResponseToApplication, the same one the summary
     * uses.
     */
    override fun proceduresResponseToApplication(bean: it.melvaro.product.bean.network.responses.ProceduresResponse): it.melvaro.product.bean.application.ProceduresApplicationBean =
        it.melvaro.product.bean.application.ProceduresApplicationBean(
            list = bean.list?.map { procedureItemResponseToApplication(it) }
        )

    /**
     * The procedure's document goes through documentItemResponseToApplication, so it too has null
     * orderDate, filePath and encrypted. Anomalies are converted element by element.
     */
    override fun procedureItemResponseToApplication(bean: it.melvaro.product.bean.network.responses.ProcedureItemResponse): it.melvaro.product.bean.application.ProcedureItemApplicationBean =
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
            document = bean.document?.let { documentItemResponseToApplication(it) },
            lastUpdate = bean.lastUpdate,
            anomalyList = bean.anomalyList?.map { toApplication(it) }
        )

    override fun tosResponseToApplication(bean: it.melvaro.product.bean.network.responses.TosResponse): it.melvaro.product.bean.application.TosApplicationBean =
        it.melvaro.product.bean.application.TosApplicationBean(
            required = bean.required,
            accepted = bean.accepted,
            text = bean.text
        )

    /**
     * Each privacy flag goes through the FlagPrivacy overload, which turns a null value into
     * false. Attachments use attachmentResponseToApplication, so showedInText is not set here.
     */
    override fun privacyResponseToApplication(bean: it.melvaro.product.bean.network.responses.PrivacyResponse): it.melvaro.product.bean.application.PrivacyApplicationBean =
        it.melvaro.product.bean.application.PrivacyApplicationBean(
            flagPrivacy = bean.flagPrivacy,
            required = bean.required,
            text = bean.text,
            attachmentList = bean.attachmentList?.map { attachmentResponseToApplication(it) },
            privacyList = bean.privacyList?.map { toApplication(it) },
            communication = bean.communication?.let { toApplication(it) }
        )

    /**
     * Each omission goes through the public omissionItemResponseToApplication, keeping list order.
     */
    override fun omissionResponseToApplication(bean: it.melvaro.product.bean.network.responses.OmissionResponse): it.melvaro.product.bean.application.OmissionApplicationBean =
        it.melvaro.product.bean.application.OmissionApplicationBean(
            omissionList = bean.omissionList?.map { omissionItemResponseToApplication(it) }
        )

    override fun omissionItemResponseToApplication(bean: it.melvaro.product.bean.network.responses.OmissionItemResponse): it.melvaro.product.bean.application.OmissionItemApplicationBean =
        it.melvaro.product.bean.application.OmissionItemApplicationBean(
            startedDate = bean.startedDate,
            endedDate = bean.endedDate,
            businessName = bean.businessName,
            onHold = bean.onHold,
            isDeposit = bean.isDeposit
        )

    override fun newsResponseToApplication(bean: it.melvaro.product.bean.network.responses.NewsResponse): it.melvaro.product.bean.application.NewsApplicationBean =
        it.melvaro.product.bean.application.NewsApplicationBean()

    /**
     * The position reuses contributionSourceResponseToApplication. Each choice goes through the
     * Choice overload, which also converts the choice's investment profiles and their division
     * lists. attachementList is the field's name on both sides.
     */
    override fun swichResponseToApplication(bean: it.melvaro.product.bean.network.responses.SwitchResponse): it.melvaro.product.bean.application.SwitchApplicationBean =
        it.melvaro.product.bean.application.SwitchApplicationBean(
            enabled = bean.enabled,
            disabledCode = bean.disabledCode,
            privacy = bean.privacy,
            attachementList = bean.attachementList?.map { attachmentResponseToApplication(it) },
            lastSwitchDate = bean.lastSwitchDate,
            privacyAccepted = bean.privacyAccepted,
            messageSwitchOutLifeCycle = bean.messageSwitchOutLifeCycle,
            barcode = bean.barcode,
            lifecycleLink = bean.lifecycleLink,
            divisionLink = bean.divisionLink,
            annullable = bean.annullable,
            position = bean.position?.let { contributionSourceResponseToApplication(it) },
            choiceList = bean.choiceList?.map { toApplication(it) }
        )

    override fun historicalResponseToApplication(bean: it.melvaro.product.bean.network.responses.HistoricalResponse): it.melvaro.product.bean.application.HistoricalApplicationBean =
        it.melvaro.product.bean.application.HistoricalApplicationBean(
            list = bean.list?.map { toApplication(it) }
        )

    /**
     * Copies group, barcode, mimeType, linkText and url. showedInText, which
     * privacyObservableToApplication does set, is left at its default.
     */
    override fun attachmentResponseToApplication(bean: it.melvaro.product.bean.network.responses.Attachment): it.melvaro.product.bean.application.AttachmentApplicationBean =
        it.melvaro.product.bean.application.AttachmentApplicationBean(
            group = bean.group,
            barcode = bean.barcode,
            mimeType = bean.mimeType,
            linkText = bean.linkText,
            url = bean.url
        )

    /**
     * Bonus items keep year, bonusValue, lastUpdate and barcode; the start and end year bound the
     * list.
     */
    override fun bonusResponseToApplication(bean: it.melvaro.product.bean.network.responses.ProductivityBonusResponse): it.melvaro.product.bean.application.ProductivityBonusApplicationBean =
        it.melvaro.product.bean.application.ProductivityBonusApplicationBean(
            lastUpdate = bean.lastUpdate,
            startYear = bean.startYear,
            endYear = bean.endYear,
            list = bean.list?.map { toApplication(it) }
        )

    /**
     * Besides the date, value and retired flag that the request direction sends, the answer
     * carries limits, validity dates, retirement date bounds and attachments, all copied here.
     */
    override fun nVoluntaryContributionToApplication(bean: it.melvaro.product.bean.network.responses.NVoluntaryContribution): it.melvaro.product.bean.application.ABVoluntaryContribution =
        it.melvaro.product.bean.application.ABVoluntaryContribution(
            date = bean.date,
            contributionValue = bean.contributionValue,
            barcode = bean.barcode,
            dateStart = bean.dateStart,
            dateEnd = bean.dateEnd,
            description = bean.description,
            minAmount = bean.minAmount,
            maxAmount = bean.maxAmount,
            attachmentList = bean.attachmentList?.map { attachmentResponseToApplication(it) },
            isRetired = bean.isRetired,
            retirementDateStart = bean.retirementDateStart,
            retirementDateEnd = bean.retirementDateEnd
        )

    /**
     * Each map value is a list converted item by item into EnumItemAB. Keys are kept and mapValues
     * builds a new map, so a null map stays null and an empty map stays empty.
     */
    override fun enumResponseApplication(bean: it.melvaro.product.bean.network.basebean.EnumResponse): it.melvaro.product.bean.application.basebean.EnumAB =
        it.melvaro.product.bean.application.basebean.EnumAB(
            map = bean.map?.mapValues { entry -> entry.value.map { toApplication(it) } },
            lastUpdate = bean.lastUpdate
        )

    override fun regDeviceResponseApplication(bean: it.melvaro.product.bean.network.responses.RegDeviceResponse): it.melvaro.product.bean.application.ABRegDevice =
        it.melvaro.product.bean.application.ABRegDevice(
            deviceId = bean.deviceId,
            token = bean.token,
            refreshToken = bean.refreshToken,
            isPasswordExpired = bean.isPasswordExpired,
            isFirstAccess = bean.isFirstAccess,
            expiresIn = bean.expiresIn
        )

    override fun qrCodeResponseToApplication(bean: it.melvaro.product.bean.network.responses.QrCodeResponse): it.melvaro.product.bean.application.ABQrCode =
        it.melvaro.product.bean.application.ABQrCode(
            qrcode = bean.qrcode
        )

    override fun authorizeOperationResponseToApplication(bean: it.melvaro.product.bean.network.responses.AuthorizeOperationResponse): it.melvaro.product.bean.application.ABAuthorizeOperation =
        it.melvaro.product.bean.application.ABAuthorizeOperation(
            commandId = bean.commandId,
            requestBy = bean.requestBy
        )

    override fun linkGameResponseToApplication(bean: it.melvaro.product.bean.network.responses.LinkGameUrlResponse): it.melvaro.product.bean.application.LinkGameUrlBean =
        it.melvaro.product.bean.application.LinkGameUrlBean(
            url = bean.url
        )

    /**
     * Copies all seven sign-in fields; the two conversions below fill the same bean from other
     * sources with fewer fields.
     */
    override fun signInResponseToApplication(bean: it.melvaro.product.bean.network.responses.SigninResponse): it.melvaro.product.bean.application.SignInApplicationBean =
        it.melvaro.product.bean.application.SignInApplicationBean(
            token = bean.token,
            username = bean.username,
            refreshToken = bean.refreshToken,
            isPasswordExpired = bean.isPasswordExpired,
            isRegistrationRequired = bean.isRegistrationRequired,
            isFirstAccess = bean.isFirstAccess,
            expiresIn = bean.expiresIn
        )

    /**
     * Only token, refreshToken and expiresIn survive. username, isPasswordExpired,
     * isRegistrationRequired and isFirstAccess stay at their defaults, and expiredDate is dropped.
     */
    override fun editPasswordApplicationToSignInApplication(bean: it.melvaro.product.bean.application.EditPasswordApplicationBean): it.melvaro.product.bean.application.SignInApplicationBean =
        it.melvaro.product.bean.application.SignInApplicationBean(
            token = bean.token,
            refreshToken = bean.refreshToken,
            expiresIn = bean.expiresIn
        )

    /**
     * Same reduction for a device registration. deviceId is dropped, while username and
     * isRegistrationRequired stay at their defaults.
     */
    override fun regDeviceToSignInApplication(bean: it.melvaro.product.bean.application.ABRegDevice): it.melvaro.product.bean.application.SignInApplicationBean =
        it.melvaro.product.bean.application.SignInApplicationBean(
            token = bean.token,
            refreshToken = bean.refreshToken,
            isPasswordExpired = bean.isPasswordExpired,
            isFirstAccess = bean.isFirstAccess,
            expiresIn = bean.expiresIn
        )

    /**
     * Only choiceList goes into the switch request; every other field of the switch bean is left
     * out.
     */
    override fun swichToApplicationRequest(bean: it.melvaro.product.bean.application.SwitchApplicationBean): it.melvaro.product.bean.application.request.SwitchRequestApplicationBean =
        it.melvaro.product.bean.application.request.SwitchRequestApplicationBean(
            choiceList = bean.choiceList
        )

    /**
     * A missing uuid is replaced by a fresh random UUID, so two calls on the same bean without one
     * give different identifiers. lastUpdate is text here and is parsed with toLongOrNull: "12345"
     * gives 12345, while "12a" gives null.
     */
    override fun legalPersonObservableToApplication(bean: it.melvaro.product.bean.application.LegalPersonObservable): it.melvaro.product.bean.application.LegalPerson =
        it.melvaro.product.bean.application.LegalPerson(
            uuid = bean.uuid ?: java.util.UUID.randomUUID().toString(),
            token = bean.token,
            businessName = bean.businessName,
            order = bean.order,
            percentage = bean.percentage,
            fiscalCode = bean.fiscalCode,
            address = bean.address?.let { addressInfo(it) },
            contacts = bean.contacts?.let { contactInfo(it) },
            isLegitimateHeir = bean.isLegitimateHeir,
            subtype = bean.subtype,
            lastUpdate = bean.lastUpdate?.toLongOrNull(),
            vatNumber = bean.vatNumber
        )

    /**
     * Same conversion for natural persons. birthAddress and address both go through addressInfo,
     * and contacts through contactInfo, which sets fax to null.
     */
    override fun naturalPersonObservableToApplication(bean: it.melvaro.product.bean.application.NaturalPersonObservable): it.melvaro.product.bean.application.NaturalPerson =
        it.melvaro.product.bean.application.NaturalPerson(
            uuid = bean.uuid ?: java.util.UUID.randomUUID().toString(),
            token = bean.token,
            order = bean.order,
            percentage = bean.percentage,
            relationship = bean.relationship,
            name = bean.name,
            surname = bean.surname,
            fiscalCode = bean.fiscalCode,
            sex = bean.sex,
            birthDate = bean.birthDate,
            birthAddress = bean.birthAddress?.let { addressInfo(it) },
            address = bean.address?.let { addressInfo(it) },
            contacts = bean.contacts?.let { contactInfo(it) },
            isLegitimateHeir = bean.isLegitimateHeir,
            subtype = bean.subtype,
            lastUpdate = bean.lastUpdate?.toLongOrNull()
        )

    /**
     * Builds application beans inline from observable ones. The lambdas name their parameters a, p
     * and c because the implicit it would shadow the it.melvaro prefix. Attachments get
     * showedInText but no group, and flag values are copied without the null-to-false default that
     * the response overload applies.
     */
    override fun privacyObservableToApplication(bean: it.melvaro.product.bean.application.PrivacyApplicationBeanObservable): it.melvaro.product.bean.application.PrivacyApplicationBean =
        it.melvaro.product.bean.application.PrivacyApplicationBean(
            flagPrivacy = bean.flagPrivacy,
            required = bean.required,
            text = bean.text,
            attachmentList = bean.attachmentList?.map { a ->
                it.melvaro.product.bean.application.AttachmentApplicationBean(barcode = a.barcode, mimeType = a.mimeType, linkText = a.linkText, url = a.url, showedInText = a.showedInText)
            },
            privacyList = bean.privacyList?.map { p -> it.melvaro.product.bean.application.FlagPrivacy(token = p.token, required = p.required, text = p.text, value = p.value) },
            communication = bean.communication?.let { c -> it.melvaro.product.bean.application.Communication(c.flagPeriodic, c.flagNewsletter, c.flagPosition, c.email, c.phone) }
        )

    /**
     * Positional order must match the constructor exactly, with country before countryCode as the
     * named network overload below shows. Arguments of equal type swapped by mistake would still
     * compile.
     */
    private fun addressInfo(bean: it.melvaro.product.bean.application.basebean.AddressInfoBeanObservable): it.melvaro.product.bean.application.basebean.AddressInfoBean =
        it.melvaro.product.bean.application.basebean.AddressInfoBean(bean.address, bean.city, bean.cityCode, bean.provinceCode, bean.province, bean.zipCode, bean.country, bean.countryCode)

    /**
     * Positional order is email, otpChannel, mobilePhone, phone, fax; fax is always null here.
     */
    private fun contactInfo(bean: it.melvaro.product.bean.application.basebean.ContactInfoObservable): it.melvaro.product.bean.application.basebean.ContactInfo =
        it.melvaro.product.bean.application.basebean.ContactInfo(bean.email, bean.otpChannel, bean.mobilePhone, bean.phone, null)

    /**
     * Copies all eight fields by name, so unlike the beneficiary helpers it keeps cityCode.
     */
    private fun toApplication(bean: it.melvaro.product.bean.network.basebean.AddressInfoBean): it.melvaro.product.bean.application.basebean.AddressInfoBean =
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
     * All fourteen division figures are copied unchanged; no percentage is rescaled.
     */
    private fun toApplication(bean: it.melvaro.product.bean.network.basebean.DivisionBean): it.melvaro.product.bean.application.basebean.DivisionBean =
        it.melvaro.product.bean.application.basebean.DivisionBean(
            division = bean.division,
            divisionTypeCode = bean.divisionTypeCode,
            divisionCode = bean.divisionCode,
            positionAmount = bean.positionAmount,
            guaranteedAmount = bean.guaranteedAmount,
            consolidatedAmount = bean.consolidatedAmount,
            divisionPercentage = bean.divisionPercentage,
            debtSecurityPercentage = bean.debtSecurityPercentage,
            equitySecurityPercentage = bean.equitySecurityPercentage,
            quoteValue = bean.quoteValue,
            quoteValueDate = bean.quoteValueDate,
            numberOfShares = bean.numberOfShares,
            positionType = bean.positionType,
            percentageOfShares = bean.percentageOfShares
        )

    private fun toApplication(bean: it.melvaro.product.bean.network.basebean.DivisionPercentageBean): it.melvaro.product.bean.application.basebean.DivisionPercentageBean =
        it.melvaro.product.bean.application.basebean.DivisionPercentageBean(
            divisionCode = bean.divisionCode,
            divisionPercentage = bean.divisionPercentage,
            division = bean.division,
            sourceList = bean.sourceList
        )

    private fun toApplication(bean: it.melvaro.product.bean.network.basebean.MovementBean): it.melvaro.product.bean.application.basebean.MovementBean =
        it.melvaro.product.bean.application.basebean.MovementBean(
            idMoviments = bean.idMoviments,
            divisionCode = bean.divisionCode,
            equityValue = bean.equityValue,
            equity = bean.equity,
            equityValueDate = bean.equityValueDate,
            investmentValue = bean.investmentValue,
            sign = bean.sign,
            movimentsType = bean.movimentsType,
            divisionName = bean.divisionName
        )

    private fun toApplication(bean: it.melvaro.product.bean.network.basebean.TaxSavingBean): it.melvaro.product.bean.application.basebean.TaxSavingBean =
        it.melvaro.product.bean.application.basebean.TaxSavingBean(
            maxValue = bean.maxValue,
            saved = bean.saved
        )

    /**
     * anticipationAmount becomes a Float, which holds about seven significant digits, so
     * 12345678.9 is stored as 12345679.0. Every other advance limit is copied unchanged.
     */
    private fun toApplication(bean: it.melvaro.product.bean.network.responses.AdvanceItem): it.melvaro.product.bean.application.AdvanceItem =
        it.melvaro.product.bean.application.AdvanceItem(
            requiredYear = bean.requiredYear,
            maxPercentage = bean.maxPercentage,
            maxAmount = bean.maxAmount,
            minAmount = bean.minAmount,
            maxForkAmount = bean.maxForkAmount,
            minForkAmount = bean.minForkAmount,
            timeBetween = bean.timeBetween,
            canAnticipate = bean.canAnticipate,
            anticipationAmount = bean.anticipationAmount?.toFloat()
        )

    /**
     * Titles, descriptions and button titles arrive both as text and as keys, and both are copied.
     * Attachments use attachmentResponseToApplication.
     */
    private fun toApplication(bean: it.melvaro.product.bean.network.responses.Alert): it.melvaro.product.bean.application.AlertApplicationBean =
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
            attachmentList = bean.attachmentList?.map { attachmentResponseToApplication(it) },
            imageUrl = bean.imageUrl
        )

    private fun toApplication(bean: it.melvaro.product.bean.network.responses.AnomalyItem): it.melvaro.product.bean.application.AnomalyItem =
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
     * Opening hours go through the Hour overload, one Hour per element, and openinghoursString
     * keeps the text form alongside them.
     */
    private fun toApplication(bean: it.melvaro.product.bean.network.responses.CallCenter): it.melvaro.product.bean.application.CallCenter =
        it.melvaro.product.bean.application.CallCenter(
            phoneNumber = bean.phoneNumber,
            faxNumber = bean.faxNumber,
            openinghoursString = bean.openinghoursString,
            openinghours = bean.openinghours?.map { toApplication(it) },
            costs = bean.costs
        )

    /**
     * Investment profiles are converted with their division lists, which keep each percentage as
     * sent. choiceApplicationBeanToRequest in NetworkMapperImpl turns those percentages into whole
     * percent when a choice goes back.
     */
    private fun toApplication(bean: it.melvaro.product.bean.network.responses.Choice): it.melvaro.product.bean.application.Choice =
        it.melvaro.product.bean.application.Choice(
            id = bean.id,
            title = bean.title,
            name = bean.name,
            description = bean.description,
            editable = bean.editable,
            isLifecycle = bean.isLifecycle,
            maxDivision = bean.maxDivision,
            investmentProfileList = bean.investmentProfileList?.map { toApplication(it) }
        )

    private fun toApplication(bean: it.melvaro.product.bean.network.responses.CityItemResponse): it.melvaro.product.bean.application.CityItemApplicationBean =
        it.melvaro.product.bean.application.CityItemApplicationBean(
            fiscalCode = bean.fiscalCode,
            city = bean.city
        )

    private fun toApplication(bean: it.melvaro.product.bean.network.responses.ColorDivision): it.melvaro.product.bean.application.ColorDivision =
        it.melvaro.product.bean.application.ColorDivision(
            division = bean.division,
            color = bean.color
        )

    /**
     * The response field is FlagPosition with a capital F; it feeds flagPosition here.
     */
    private fun toApplication(bean: it.melvaro.product.bean.network.responses.Communication): it.melvaro.product.bean.application.Communication =
        it.melvaro.product.bean.application.Communication(
            flagPeriodic = bean.flagPeriodic,
            flagNewsletter = bean.flagNewsletter,
            flagPosition = bean.FlagPosition,
            email = bean.email,
            phone = bean.phone
        )

    /**
     * fax is always null in this conversion, while email, otpChannel, mobilePhone and phone are
     * copied.
     */
    private fun toApplication(bean: it.melvaro.product.bean.network.responses.ContactInfo): it.melvaro.product.bean.application.basebean.ContactInfo =
        it.melvaro.product.bean.application.basebean.ContactInfo(
            email = bean.email,
            otpChannel = bean.otpChannel,
            mobilePhone = bean.mobilePhone,
            phone = bean.phone,
            fax = null
        )

    private fun toApplication(bean: it.melvaro.product.bean.network.responses.ContributionPercentage): it.melvaro.product.bean.application.ContributionPercentage =
        it.melvaro.product.bean.application.ContributionPercentage(
            memberPercentage = bean.memberPercentage,
            companyPercentage = bean.companyPercentage,
            tfrPercentage = bean.tfrPercentage,
            maxMemberPercentage = bean.maxMemberPercentage,
            maxCompanyPercentage = bean.maxCompanyPercentage,
            maxTfrPercentage = bean.maxTfrPercentage
        )

    private fun toApplication(bean: it.melvaro.product.bean.network.responses.Credential): it.melvaro.product.bean.application.Credential =
        it.melvaro.product.bean.application.Credential(
            username = bean.username,
            passwordExpiredDate = bean.passwordExpiredDate
        )

    /**
     * A null value becomes false, so from here on a flag the server leaves unset is held as false.
     */
    private fun toApplication(bean: it.melvaro.product.bean.network.responses.FlagPrivacy): it.melvaro.product.bean.application.FlagPrivacy =
        it.melvaro.product.bean.application.FlagPrivacy(
            token = bean.token,
            required = bean.required,
            text = bean.text,
            value = bean.value ?: false
        )

    private fun toApplication(bean: it.melvaro.product.bean.network.responses.HistoricalItem): it.melvaro.product.bean.application.HistoricalItem =
        it.melvaro.product.bean.application.HistoricalItem(
            memberAmount = bean.memberAmount,
            companyAmount = bean.companyAmount,
            tfrAmount = bean.tfrAmount,
            surrenderAmount = bean.surrenderAmount,
            indefAmount = bean.indefAmount,
            profitAmount = bean.profitAmount,
            anticipationAmount = bean.anticipationAmount,
            transferAmount = bean.transferAmount,
            depositAmount = bean.depositAmount,
            depositNetAmount = bean.depositNetAmount,
            ritaAmount = bean.ritaAmount,
            positionAmount = bean.positionAmount,
            lastUpdate = bean.lastUpdate,
            year = bean.year
        )

    /**
     * Worker and sector become EnumItemAB code/description pairs through the EnumItemResponse
     * overload, and the workplace address goes through the address overload.
     */
    private fun toApplication(bean: it.melvaro.product.bean.network.responses.JobInfo): it.melvaro.product.bean.application.JobInfo =
        it.melvaro.product.bean.application.JobInfo(
            worker = bean.worker?.let { toApplication(it) },
            sector = bean.sector?.let { toApplication(it) },
            addressInfoBean = bean.addressInfoBean?.let { toApplication(it) }
        )

    /**
     * address and contacts are built by beneficiaryAddress and beneficiaryContacts from the flat
     * fields. They are never null, even when every flat field is, so a check for a null address
     * never detects a missing one.
     */
    private fun toApplication(bean: it.melvaro.product.bean.network.responses.LegalPerson): it.melvaro.product.bean.application.LegalPerson =
        it.melvaro.product.bean.application.LegalPerson(
            token = bean.token,
            businessName = bean.businessName,
            order = bean.order,
            percentage = bean.percentage,
            fiscalCode = bean.fiscalCode,
            address = beneficiaryAddress(bean),
            contacts = beneficiaryContacts(bean),
            isLegitimateHeir = bean.isLegitimateHeir,
            subtype = bean.subtype,
            lastUpdate = bean.lastUpdate,
            vatNumber = bean.vatNumber
        )

    private fun toApplication(bean: it.melvaro.product.bean.network.responses.NationItemResponse): it.melvaro.product.bean.application.NationItemApplicationBean =
        it.melvaro.product.bean.application.NationItemApplicationBean(
            nationCode = bean.nationCode,
            nation = bean.nation
        )

    /**
     * birthAddress is rebuilt from the birth-prefixed fields with no street line and no cityCode.
     * Like address and contacts it is always non-null, since it is constructed unconditionally.
     */
    private fun toApplication(bean: it.melvaro.product.bean.network.responses.NaturalPerson): it.melvaro.product.bean.application.NaturalPerson =
        it.melvaro.product.bean.application.NaturalPerson(
            token = bean.token,
            order = bean.order,
            percentage = bean.percentage,
            relationship = bean.relationship,
            name = bean.name,
            surname = bean.surname,
            fiscalCode = bean.fiscalCode,
            sex = bean.sex,
            birthDate = bean.birthDate,
            birthAddress = it.melvaro.product.bean.application.basebean.AddressInfoBean(null, bean.birthCity, null, bean.birthProvinceCode, bean.birthProvince,
                bean.birthZipCode, bean.birthCountry, bean.birthCountryCode),
            address = beneficiaryAddress(bean),
            contacts = beneficiaryContacts(bean),
            isLegitimateHeir = bean.isLegitimateHeir,
            subtype = bean.subtype,
            lastUpdate = bean.lastUpdate
        )

    /**
     * The server sends a beneficiary's address and contacts flat; the application nests them.
     */
    private fun beneficiaryAddress(bean: it.melvaro.product.bean.network.responses.IBeneficiary): it.melvaro.product.bean.application.basebean.AddressInfoBean =
        it.melvaro.product.bean.application.basebean.AddressInfoBean(bean.address, bean.city, null, bean.provinceCode, bean.province, bean.zipCode, bean.country, bean.countryCode)

    /**
     * otpChannel is always null and fax comes from faxNumber. Positional order is email,
     * otpChannel, mobilePhone, phone, fax.
     */
    private fun beneficiaryContacts(bean: it.melvaro.product.bean.network.responses.IBeneficiary): it.melvaro.product.bean.application.basebean.ContactInfo =
        it.melvaro.product.bean.application.basebean.ContactInfo(bean.email, null, bean.mobilePhoneNumber, bean.phoneNumber, bean.faxNumber)

    private fun toApplication(bean: it.melvaro.product.bean.network.responses.NotDeductedItem): it.melvaro.product.bean.application.NotDeductedItem =
        it.melvaro.product.bean.application.NotDeductedItem(
            lastUpdate = bean.lastUpdate,
            year = bean.year,
            contributionValue = bean.contributionValue,
            barcode = bean.barcode
        )

    /**
     * token goes through toString, so a non-text token becomes its string form and null stays
     * null. Movements become a new mutable list, where operation items keep the plain mapped list.
     */
    private fun toApplication(bean: it.melvaro.product.bean.network.responses.NotInvestedItem): it.melvaro.product.bean.application.NotInvestedItemApplicationBean =
        it.melvaro.product.bean.application.NotInvestedItemApplicationBean(
            token = bean.token?.toString(),
            type = bean.type,
            subtype = bean.subtype,
            state = bean.state,
            date = bean.date,
            dateCompetence = bean.dateCompetence,
            dateCompetenceStart = bean.dateCompetenceStart,
            valueDate = bean.valueDate,
            transferAmount = bean.transferAmount,
            outgoAmount = bean.outgoAmount,
            netAmount = bean.netAmount,
            amount = bean.amount,
            memberAmount = bean.memberAmount,
            companyAmount = bean.companyAmount,
            tfrAmount = bean.tfrAmount,
            indefAmount = bean.indefAmount,
            memberNetAmount = bean.memberNetAmount,
            companyNetAmount = bean.companyNetAmount,
            tfrNetAmount = bean.tfrNetAmount,
            indefNetAmount = bean.indefNetAmount,
            movements = bean.movements?.map { toApplication(it) }?.toMutableList(),
            lastUpdate = bean.lastUpdate,
            currency = bean.currency,
            companyName = bean.companyName,
            quoteValue = bean.quoteValue
        )

    private fun toApplication(bean: it.melvaro.product.bean.network.responses.PensionBackedLoanItem): it.melvaro.product.bean.application.PensionBackedLoanItemApplicationBean =
        it.melvaro.product.bean.application.PensionBackedLoanItemApplicationBean(
            date = bean.date,
            holdingCompanyDesc = bean.holdingCompanyDesc,
            lastUpdate = bean.lastUpdate
        )

    /**
     * Personal data is copied field by field. Of these fields, qualification is the only one
     * editUserApplicationBeanToRequest sends back.
     */
    private fun toApplication(bean: it.melvaro.product.bean.network.responses.PersonalInfo): it.melvaro.product.bean.application.PersonalInfo =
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

    private fun toApplication(bean: it.melvaro.product.bean.network.responses.ProductivityBonusItem): it.melvaro.product.bean.application.ProductivityBonusItem =
        it.melvaro.product.bean.application.ProductivityBonusItem(
            year = bean.year,
            bonusValue = bean.bonusValue,
            lastUpdate = bean.lastUpdate,
            barcode = bean.barcode
        )

    /**
     * Both provinceCode and provinceCodeIstat are kept next to the province name.
     */
    private fun toApplication(bean: it.melvaro.product.bean.network.responses.ProvinceItemResponse): it.melvaro.product.bean.application.ProvinceItemApplicationbean =
        it.melvaro.product.bean.application.ProvinceItemApplicationbean(
            provinceCode = bean.provinceCode,
            provinceCodeIstat = bean.provinceCodeIstat,
            province = bean.province
        )

    private fun toApplication(bean: it.melvaro.product.bean.network.responses.Referent): it.melvaro.product.bean.application.Referent =
        it.melvaro.product.bean.application.Referent(
            name = bean.name,
            qualification = bean.qualification
        )

    /**
     * Office address, contact numbers and opening hours; hours use the same Hour overload as the
     * call center.
     */
    private fun toApplication(bean: it.melvaro.product.bean.network.responses.RegisteredOffice): it.melvaro.product.bean.application.RegisteredOffice =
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
     * Each descriptor is converted by the overload chosen from its declared type. One whose
     * declared type is BaseServiceDescriptorsMap goes through the overload that keeps only
     * enabled. A null descriptor stays null.
     */
    private fun toApplication(bean: it.melvaro.product.bean.network.responses.ServiceDescriptorsMap): it.melvaro.product.bean.application.ServiceDescriptorsMapApplicationBean =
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
     * Subscription state, dates and the tos flags are copied unchanged. Ancillary coverages are
     * converted one by one with type, capital and reward.
     */
    private fun toApplication(bean: it.melvaro.product.bean.network.responses.SubscriptionInfo): it.melvaro.product.bean.application.SubscriptionInfo =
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

    private fun toApplication(bean: it.melvaro.product.bean.network.basebean.EnumItemResponse): it.melvaro.product.bean.application.basebean.EnumItemAB =
        it.melvaro.product.bean.application.basebean.EnumItemAB(
            code = bean.code,
            description = bean.description
        )

    private fun toApplication(bean: it.melvaro.product.bean.network.responses.AncillaryCoverageItem): it.melvaro.product.bean.application.AncillaryCoverageItem =
        it.melvaro.product.bean.application.AncillaryCoverageItem(
            type = bean.type,
            capital = bean.capital,
            reward = bean.reward
        )

    /**
     * The target is built with its no-argument constructor, and enabled is set afterwards; that
     * flag is all this overload carries.
     */
    private fun toApplication(bean: it.melvaro.product.bean.network.responses.BaseServiceDescriptorsMap): it.melvaro.product.bean.application.ABBaseServiceDescriptorsMap =
        it.melvaro.product.bean.application.ABBaseServiceDescriptorsMap().apply {
            enabled = bean.enabled
        }

    /**
     * enabled is not among the constructor arguments passed here, so apply assigns it after
     * construction. Without that step the bean keeps the class's default.
     */
    private fun toApplication(bean: it.melvaro.product.bean.network.responses.BeneficiaryConfiguration): it.melvaro.product.bean.application.BeneficiaryConfigurationApplicationBean =
        it.melvaro.product.bean.application.BeneficiaryConfigurationApplicationBean(
            isIntPercentage = bean.isIntPercentage,
            uploadEnabled = bean.uploadEnabled,
            beneficiaryTypes = bean.beneficiaryTypes,
            uploadTypes = bean.uploadTypes,
            maxBeneficiaries = bean.maxBeneficiaries,
            maxOrder = bean.maxOrder,
            emptyListMode = bean.emptyListMode,
            isResidenceMandatory = bean.isResidenceMandatory
        ).apply { enabled = bean.enabled }

    private fun toApplication(bean: it.melvaro.product.bean.network.responses.Hour): it.melvaro.product.bean.application.Hour =
        it.melvaro.product.bean.application.Hour(
            day = bean.day,
            morning = bean.morning,
            lunchBreak = bean.lunchBreak,
            afternoon = bean.afternoon,
            evening = bean.evening
        )

    /**
     * min, max, increase and maxDivisionSelectable are copied as sent. Divisions go through the
     * DivisionList overload, which keeps each percentage unscaled; the request direction instead
     * multiplies by 100.
     */
    private fun toApplication(bean: it.melvaro.product.bean.network.responses.InvestmentProfile): it.melvaro.product.bean.application.InvestmentProfile =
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
            increase = bean.increase,
            min = bean.min,
            max = bean.max,
            maxDivisionSelectable = bean.maxDivisionSelectable,
            divisionList = bean.divisionList?.map { toApplication(it) }
        )

    private fun toApplication(bean: it.melvaro.product.bean.network.responses.OperationsConfiguration): it.melvaro.product.bean.application.OperationsConfigurationApplicationBean =
        it.melvaro.product.bean.application.OperationsConfigurationApplicationBean(
            hasSubType = bean.hasSubType
        )

    private fun toApplication(bean: it.melvaro.product.bean.network.responses.RegistrationConfiguration): it.melvaro.product.bean.application.RegistrationConfigurationApplicationBean =
        it.melvaro.product.bean.application.RegistrationConfigurationApplicationBean(
            otp = bean.otp,
            twoFa = bean.twoFa
        )

    /**
     * As for the beneficiary configuration, enabled is assigned in apply after construction.
     */
    private fun toApplication(bean: it.melvaro.product.bean.network.responses.UploadDocumentsConfiguration): it.melvaro.product.bean.application.UploadDocumentsConfigurationApplicationBean =
        it.melvaro.product.bean.application.UploadDocumentsConfigurationApplicationBean(
            isLoggedEnabled = bean.isLoggedEnabled,
            docTypes = bean.docTypes,
            email = bean.email,
            subject = bean.subject,
            message = bean.message
        ).apply { enabled = bean.enabled }

    /**
     * divisionName is kept here. The request helper in NetworkMapperImpl sends only code,
     * description, percentage and source.
     */
    private fun toApplication(bean: it.melvaro.product.bean.network.responses.DivisionList): it.melvaro.product.bean.application.DivisionList =
        it.melvaro.product.bean.application.DivisionList(
            divisionCode = bean.divisionCode,
            divisionName = bean.divisionName,
            divisionDesc = bean.divisionDesc,
            divisionPercentage = bean.divisionPercentage,
            sourceList = bean.sourceList
        )

}
