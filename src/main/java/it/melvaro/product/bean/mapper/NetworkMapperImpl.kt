/*
 * Converts application beans into the bodies the server API takes; a few targets are response
 * classes reused as bodies. Each public override handles one request type and hands nested parts
 * to the private helpers at the bottom. Those helpers turn observable address, contact, privacy
 * flag, communication and enum beans into their network form. Investment choices go through
 * investmentProfile and divisionList, where a division's fraction becomes whole percent and is
 * spread over its sources. The class keeps no fields, so one instance can serve every call in any
 * order.
 */
package it.melvaro.product.bean.mapper

import it.melvaro.product.bean.application.ABAuthorizeOperation
import it.melvaro.product.bean.application.BeneficiaryApplicationBean
import it.melvaro.product.bean.application.Choice
import it.melvaro.product.bean.application.CommunicationObservable
import it.melvaro.product.bean.application.DivisionList
import it.melvaro.product.bean.application.FlagPrivacy
import it.melvaro.product.bean.application.FlagPrivacyObservable
import it.melvaro.product.bean.application.InvestmentProfile
import it.melvaro.product.bean.application.LegalPerson
import it.melvaro.product.bean.application.NaturalPerson
import it.melvaro.product.bean.application.PrivacyApplicationBean
import it.melvaro.product.bean.application.PrivacyApplicationBeanObservable
import it.melvaro.product.bean.application.basebean.AddressInfoBeanObservable
import it.melvaro.product.bean.application.basebean.ContactInfoObservable
import it.melvaro.product.bean.application.basebean.EnumItemObservable
import it.melvaro.product.bean.application.request.ABAddContributionVoluntary
import it.melvaro.product.bean.application.request.ABLinkFiscaRequest
import it.melvaro.product.bean.application.request.ABPasswordRecoverySecondRequest
import it.melvaro.product.bean.application.request.ABPasswordRestoreApplicationBean
import it.melvaro.product.bean.application.request.ABRegDeviceRequest
import it.melvaro.product.bean.application.request.AddNotDeductedApplicationBean
import it.melvaro.product.bean.application.request.AddProductivityBonusApplicationBean
import it.melvaro.product.bean.application.request.EditContactsRequestObservable
import it.melvaro.product.bean.application.request.EditUserApplicationBean
import it.melvaro.product.bean.application.request.EditUserJobInfoApplicationBean
import it.melvaro.product.bean.application.request.GameRequestBean
import it.melvaro.product.bean.application.request.OtpRegistrationRequestApplicationBean
import it.melvaro.product.bean.application.request.PasswordApplicationBean
import it.melvaro.product.bean.application.request.PasswordRecoveryFirstRequestApplicationBean
import it.melvaro.product.bean.network.basebean.AddressInfoBean
import it.melvaro.product.bean.network.basebean.EnumItemResponse
import it.melvaro.product.bean.network.requests.ChoiceRequest
import it.melvaro.product.bean.network.requests.ContactInfoRequest
import it.melvaro.product.bean.network.requests.DivisionListRequest
import it.melvaro.product.bean.network.requests.EditContactsRequest
import it.melvaro.product.bean.network.requests.EditUserRequest
import it.melvaro.product.bean.network.requests.GameRequest
import it.melvaro.product.bean.network.requests.InvestmentProfileRequest
import it.melvaro.product.bean.network.requests.LinkFiscaRequest
import it.melvaro.product.bean.network.requests.OtpRegistrationRequest
import it.melvaro.product.bean.network.requests.PasswordRecoveryFirstRequest
import it.melvaro.product.bean.network.requests.PasswordRecoverySecondRequest
import it.melvaro.product.bean.network.requests.PasswordRequest
import it.melvaro.product.bean.network.requests.PasswordRestoreRequest
import it.melvaro.product.bean.network.requests.PrivacyItemRequest
import it.melvaro.product.bean.network.requests.PrivacyRequest
import it.melvaro.product.bean.network.requests.RegDevice
import it.melvaro.product.bean.network.responses.AuthorizeOperationResponse
import it.melvaro.product.bean.network.responses.BeneficiaryResponse
import it.melvaro.product.bean.network.responses.Communication
import it.melvaro.product.bean.network.responses.JobInfo
import it.melvaro.product.bean.network.responses.NVoluntaryContribution
import it.melvaro.product.bean.network.responses.NotDeductedItem
import it.melvaro.product.bean.network.responses.PersonalInfo
import it.melvaro.product.bean.network.responses.ProductivityBonusItem
import java.math.BigDecimal
import java.math.RoundingMode
import it.melvaro.product.bean.application.basebean.AddressInfoBean as ABAddressInfoBean

/**
 * The implementation Mappers.getMapper(NetworkMapper::class.java) loads (MapStruct looks up the
 * interface name + "Impl"). Fields are copied by name, nested beans are mapped in turn, null maps
 * to null; what the target has no field for is left out.
 */
class NetworkMapperImpl : NetworkMapper {

    override fun passwordApplicationBeanToRequest(bean: PasswordApplicationBean): PasswordRequest =
        PasswordRequest(oldPassword = bean.oldPassword, newPassword = bean.newPassword)

    override fun passwordRecoveryFirstApplicationBeanToRequest(bean: PasswordRecoveryFirstRequestApplicationBean): PasswordRecoveryFirstRequest =
        PasswordRecoveryFirstRequest(fiscalCode = bean.fiscalCode, subscriptionNumber = bean.subscriptionNumber)

    /**
     * The address goes through the private address helper, so all eight address fields, cityCode
     * included, reach the request. The other fields, notificationType among them, are copied under
     * the same names.
     */
    override fun passwordRecoverySecondApplicationBeanToRequest(bean: ABPasswordRecoverySecondRequest): PasswordRecoverySecondRequest =
        PasswordRecoverySecondRequest(
            fiscalCode = bean.fiscalCode,
            subscriptionNumber = bean.subscriptionNumber,
            subscriberId = bean.subscriberId,
            email = bean.email,
            sms = bean.sms,
            address = bean.address?.let { address(it) },
            notificationType = bean.notificationType
        )

    /**
     * The three blocks are mapped independently, so a request may carry only a contact block with
     * both addresses null. Residence and mailing address share the same address helper.
     */
    override fun editContactsApplicationBeanToRequest(bean: EditContactsRequestObservable): EditContactsRequest =
        EditContactsRequest(
            addressInfo = bean.addressInfo?.let { address(it) },
            mailingAddressInfo = bean.mailingAddressInfo?.let { address(it) },
            contactInfo = bean.contactInfo?.let { contactInfo(it) }
        )

    /**
     * Only qualification is carried into the new PersonalInfo. No other personal data from the
     * bean is sent, and a null personalInfo gives a request whose personalInfo is null.
     */
    override fun editUserApplicationBeanToRequest(bean: EditUserApplicationBean): EditUserRequest =
        EditUserRequest(personalInfo = bean.personalInfo?.let { PersonalInfo(qualification = it.qualification) })

    override fun otpRegistrationApplicationBeanToRequest(bean: OtpRegistrationRequestApplicationBean): OtpRegistrationRequest =
        OtpRegistrationRequest(otpChannel = bean.otpChannel, email = bean.email, phone = bean.phone)

    /**
     * Overload for the plain PrivacyApplicationBean; the next one takes
     * PrivacyApplicationBeanObservable and builds the same request shape. Here each flag goes
     * through the public flagPrivacyApplicationBeanToRequest, and the communication block is built
     * inline.
     */
    override fun privacyApplicationBeanToRequest(bean: PrivacyApplicationBean): PrivacyRequest =
        PrivacyRequest(
            privacyList = bean.privacyList?.map { flagPrivacyApplicationBeanToRequest(it) },
            communication = bean.communication?.let {
                // Positional order is flagPeriodic, flagNewsletter, flagPosition, email, phone,
                // the same as in the communication helper. If the constructor's order changes,
                // both calls must change, and arguments of equal type would swap without a compile
                // error.
                Communication(it.flagPeriodic, it.flagNewsletter, it.flagPosition, it.email, it.phone)
            }
        )

    /**
     * The observable variant delegates each flag to flagPrivacy and the communication block to
     * communication. Its output matches the overload above for equal data.
     */
    override fun privacyApplicationBeanToRequest(bean: PrivacyApplicationBeanObservable): PrivacyRequest =
        PrivacyRequest(
            privacyList = bean.privacyList?.map { flagPrivacy(it) },
            communication = bean.communication?.let { communication(it) }
        )

    override fun flagPrivacyApplicationBeanToRequest(bean: FlagPrivacy): PrivacyItemRequest =
        PrivacyItemRequest(token = bean.token, value = bean.value)

    /**
     * The Choice id is passed first, positionally. Each investment profile is then rewritten by
     * investmentProfile, which converts its divisions to whole percent.
     */
    override fun choiceApplicationBeanToRequest(bean: Choice): ChoiceRequest =
        ChoiceRequest(bean.id, bean.investmentProfileList?.map { investmentProfile(it) })

    override fun noDeductedApplicationBeanToRequest(bean: AddNotDeductedApplicationBean): NotDeductedItem =
        NotDeductedItem(year = bean.year, contributionValue = bean.contributionValue)

    /**
     * The application's retired flag is sent as isRetired; date, contributionValue and
     * retirementDate keep their names.
     */
    override fun abAddVoluntaryContributionToRequest(bean: ABAddContributionVoluntary): NVoluntaryContribution =
        NVoluntaryContribution(
            date = bean.date,
            contributionValue = bean.contributionValue,
            isRetired = bean.retired,
            retirementDate = bean.retirementDate
        )

    override fun bonusApplicationBeanToRequest(bean: AddProductivityBonusApplicationBean): ProductivityBonusItem =
        ProductivityBonusItem(year = bean.year, bonusValue = bean.bonusValue)

    /**
     * The body is the BeneficiaryResponse class itself. Natural and legal persons are flattened by
     * the two mappers below, keeping list order, and the barcode travels with them.
     */
    override fun beneficiariesApplicationToRequest(bean: BeneficiaryApplicationBean): BeneficiaryResponse =
        BeneficiaryResponse(
            naturalPersons = bean.naturalPersons?.map { naturalPersonApplicationToRequest(it) },
            legalPersons = bean.legalPersons?.map { legalPersonApplicationToRequest(it) },
            barcode = bean.barcode
        )

    /**
     * Flattens the nested address and contacts into the flat fields the server expects. A null
     * address or null contacts leaves all of its fields null, and the address's cityCode is not
     * sent. Contacts' phone, mobilePhone and fax become phoneNumber, mobilePhoneNumber and
     * faxNumber. NetworkToApplicationMapper rebuilds the nesting on the way back.
     */
    override fun legalPersonApplicationToRequest(bean: LegalPerson): it.melvaro.product.bean.network.responses.LegalPerson =
        it.melvaro.product.bean.network.responses.LegalPerson(
            token = bean.token,
            businessName = bean.businessName,
            order = bean.order,
            percentage = bean.percentage,
            fiscalCode = bean.fiscalCode,
            address = bean.address?.address,
            city = bean.address?.city,
            provinceCode = bean.address?.provinceCode,
            province = bean.address?.province,
            zipCode = bean.address?.zipCode,
            countryCode = bean.address?.countryCode,
            country = bean.address?.country,
            phoneNumber = bean.contacts?.phone,
            mobilePhoneNumber = bean.contacts?.mobilePhone,
            faxNumber = bean.contacts?.fax,
            email = bean.contacts?.email,
            isLegitimateHeir = bean.isLegitimateHeir,
            vatNumber = bean.vatNumber,
            subtype = bean.subtype,
            lastUpdate = bean.lastUpdate
        )

    /**
     * Same flattening as for legal persons, plus a birth address. Its city, zip, province and
     * country fields become the birth-prefixed fields, while its street line and cityCode are not
     * sent.
     */
    override fun naturalPersonApplicationToRequest(bean: NaturalPerson): it.melvaro.product.bean.network.responses.NaturalPerson =
        it.melvaro.product.bean.network.responses.NaturalPerson(
            token = bean.token,
            order = bean.order,
            percentage = bean.percentage,
            relationship = bean.relationship,
            name = bean.name,
            surname = bean.surname,
            fiscalCode = bean.fiscalCode,
            sex = bean.sex,
            birthDate = bean.birthDate,
            birthCity = bean.birthAddress?.city,
            birthZipCode = bean.birthAddress?.zipCode,
            birthProvinceCode = bean.birthAddress?.provinceCode,
            birthProvince = bean.birthAddress?.province,
            birthCountryCode = bean.birthAddress?.countryCode,
            birthCountry = bean.birthAddress?.country,
            address = bean.address?.address,
            city = bean.address?.city,
            provinceCode = bean.address?.provinceCode,
            province = bean.address?.province,
            zipCode = bean.address?.zipCode,
            countryCode = bean.address?.countryCode,
            country = bean.address?.country,
            mobilePhoneNumber = bean.contacts?.mobilePhone,
            phoneNumber = bean.contacts?.phone,
            faxNumber = bean.contacts?.fax,
            email = bean.contacts?.email,
            isLegitimateHeir = bean.isLegitimateHeir,
            subtype = bean.subtype,
            lastUpdate = bean.lastUpdate
        )

    /**
     * Worker and sector become code/description pairs through enumItem, and the workplace address
     * goes through the address helper. Each of the three may be null on its own.
     */
    override fun editJobApplicationToRequest(bean: EditUserJobInfoApplicationBean): JobInfo =
        JobInfo(
            worker = bean.worker?.let { enumItem(it) },
            sector = bean.sector?.let { enumItem(it) },
            addressInfoBean = bean.addressInfoBean?.let { address(it) }
        )

    override fun regDeviceABToRequest(bean: ABRegDeviceRequest): RegDevice =
        RegDevice(commandId = bean.commandId)

    /**
     * Builds an AuthorizeOperationResponse, not a request class, from the application bean,
     * carrying commandId and requestBy unchanged.
     */
    override fun authorizeOperazionApplicationToRealm(bean: ABAuthorizeOperation): AuthorizeOperationResponse =
        AuthorizeOperationResponse(commandId = bean.commandId, requestBy = bean.requestBy)

    override fun linkFiscaToRequest(bean: ABLinkFiscaRequest): LinkFiscaRequest =
        LinkFiscaRequest(fisca = bean.fisca)

    /**
     * Produces the PasswordRestoreRequest body. All five fields, checkExpiredToken included, are
     * copied under the same names.
     */
    override fun passwordRecoveryApplicationToRealm(bean: ABPasswordRestoreApplicationBean): PasswordRestoreRequest =
        PasswordRestoreRequest(
            subscriptionNumber = bean.subscriptionNumber,
            newPassword = bean.newPassword,
            token = bean.token,
            subject = bean.subject,
            checkExpiredToken = bean.checkExpiredToken
        )

    override fun linkGameToRequest(bean: GameRequestBean): GameRequest =
        GameRequest(nome = bean.nome, cognome = bean.cognome, email = bean.email, id = bean.id)

    /**
     * Shared by the password recovery, contact edit and job edit requests, so a change here alters
     * all three bodies. Every field, cityCode included, is copied by name.
     */
    private fun address(bean: AddressInfoBeanObservable): AddressInfoBean =
        AddressInfoBean(
            address = bean.address,
            city = bean.city,
            cityCode = bean.cityCode,
            provinceCode = bean.provinceCode,
            province = bean.province,
            zipCode = bean.zipCode,
            countryCode = bean.countryCode,
            country = bean.country
        )

    /**
     * Only mobilePhone, phone and email reach the request; the observable's otpChannel is not
     * sent.
     */
    private fun contactInfo(bean: ContactInfoObservable): ContactInfoRequest =
        ContactInfoRequest(mobilePhone = bean.mobilePhone, phone = bean.phone, email = bean.email)

    /**
     * Gives the same output as flagPrivacyApplicationBeanToRequest, but for the observable flag
     * type: only token and value are sent, while required and text stay behind.
     */
    private fun flagPrivacy(bean: FlagPrivacyObservable): PrivacyItemRequest =
        PrivacyItemRequest(token = bean.token, value = bean.value)

    /**
     * Positional order flagPeriodic, flagNewsletter, flagPosition, email, phone must stay in step
     * with the inline call in the plain privacy overload.
     */
    private fun communication(bean: CommunicationObservable): Communication =
        Communication(bean.flagPeriodic, bean.flagNewsletter, bean.flagPosition, bean.email, bean.phone)

    private fun enumItem(bean: EnumItemObservable): EnumItemResponse =
        EnumItemResponse(code = bean.code, description = bean.description)

    /**
     * Divisions are flattened with flatMap. A profile whose two divisions have two sources and one
     * source gives three DivisionListRequest entries, and a null divisionList stays null.
     */
    private fun investmentProfile(bean: InvestmentProfile): InvestmentProfileRequest =
        InvestmentProfileRequest(
            id = bean.id,
            lifecycleCode = bean.lifecycleCode,
            divisionList = bean.divisionList?.flatMap { divisionList(it) }
        )

    /**
     * The application keeps a division's share as a fraction (0.375); the request wants whole
     * percent (38). A division fed by several sources gives one entry per source.
     */
    private fun divisionList(bean: DivisionList): List<DivisionListRequest> {
        // Example: 0.375 times 100 is 37.500, which rounds half up to 38. A value of 0.3749 gives
        // 37.49 and then 37, and a null percentage stays null. setScale runs before toInt, which
        // on its own would cut the fraction off.
        val percentage = bean.divisionPercentage?.multiply(BigDecimal(100))?.setScale(0, RoundingMode.HALF_UP)?.toInt()
        // A null or empty source list becomes one null source, so every division still yields
        // exactly one entry.
        val sources = bean.sourceList?.takeIf { it.isNotEmpty() } ?: listOf<String?>(null)
        // Entries repeat the code, description and rounded percentage and differ only in source.
        // Sources [A, B] at 0.375, for instance, give two entries that both carry 38.
        return sources.map { DivisionListRequest(bean.divisionCode, bean.divisionDesc, percentage, it) }
    }
}
