/*
 * Turns the application beans that a screen fills in into the typed bodies of server calls. Most
 * results live in network.requests. Several come from network.responses instead (NotDeductedItem,
 * NVoluntaryContribution, ProductivityBonusItem, BeneficiaryResponse, JobInfo,
 * AuthorizeOperationResponse), so one class serves as both the sent body and the received answer.
 * Some inputs are produced by INetworkToApplicationMapper, so a flow can read an answer, change it
 * and send it back through here.
 */
package it.melvaro.product.bean.mapper

import it.melvaro.product.bean.application.ABAuthorizeOperation
import it.melvaro.product.bean.application.BeneficiaryApplicationBean
import it.melvaro.product.bean.application.Choice
import it.melvaro.product.bean.application.FlagPrivacy
import it.melvaro.product.bean.application.LegalPerson
import it.melvaro.product.bean.application.NaturalPerson
import it.melvaro.product.bean.application.PrivacyApplicationBean
import it.melvaro.product.bean.application.PrivacyApplicationBeanObservable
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
import it.melvaro.product.bean.network.requests.ChoiceRequest
import it.melvaro.product.bean.network.requests.EditContactsRequest
import it.melvaro.product.bean.network.requests.EditUserRequest
import it.melvaro.product.bean.network.requests.GameRequest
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
import it.melvaro.product.bean.network.responses.JobInfo
import it.melvaro.product.bean.network.responses.NVoluntaryContribution
import it.melvaro.product.bean.network.responses.NotDeductedItem
import it.melvaro.product.bean.network.responses.ProductivityBonusItem

/**
 * Application beans to the bodies sent to the server; extensions/BeanMapper.kt (toNetworkBean)
 * picks the method by the bean's type.
 */
interface INetworkMapper {
    fun passwordApplicationBeanToRequest(bean: PasswordApplicationBean): PasswordRequest
    fun passwordRecoveryFirstApplicationBeanToRequest(bean: PasswordRecoveryFirstRequestApplicationBean): PasswordRecoveryFirstRequest
    /**
     * Its input is what passwordRecoveryFirstResponseToSecondRequestApplication builds from the
     * first recovery answer, so this step can only run after the first answer has been mapped.
     */
    fun passwordRecoverySecondApplicationBeanToRequest(bean: ABPasswordRecoverySecondRequest): PasswordRecoverySecondRequest
    fun editContactsApplicationBeanToRequest(bean: EditContactsRequestObservable): EditContactsRequest
    fun editUserApplicationBeanToRequest(bean: EditUserApplicationBean): EditUserRequest
    fun otpRegistrationApplicationBeanToRequest(bean: OtpRegistrationRequestApplicationBean): OtpRegistrationRequest
    fun privacyApplicationBeanToRequest(bean: PrivacyApplicationBean): PrivacyRequest
    /**
     * Second overload of the same name; both yield a PrivacyRequest. Kotlin picks between them at
     * compile time from the argument's declared type, not its run-time type.
     */
    fun privacyApplicationBeanToRequest(bean: PrivacyApplicationBeanObservable): PrivacyRequest
    /**
     * Builds one PrivacyItemRequest from a single FlagPrivacy rather than a whole PrivacyRequest.
     */
    fun flagPrivacyApplicationBeanToRequest(bean: FlagPrivacy): PrivacyItemRequest
    fun choiceApplicationBeanToRequest(bean: Choice): ChoiceRequest
    fun noDeductedApplicationBeanToRequest(bean: AddNotDeductedApplicationBean): NotDeductedItem
    fun abAddVoluntaryContributionToRequest(bean: ABAddContributionVoluntary): NVoluntaryContribution
    fun bonusApplicationBeanToRequest(bean: AddProductivityBonusApplicationBean): ProductivityBonusItem
    /**
     * Returns a BeneficiaryResponse, the very type beneficiariesResponseToApplication reads, so a
     * beneficiary leaves and comes back in one shape.
     */
    fun beneficiariesApplicationToRequest(bean: BeneficiaryApplicationBean): BeneficiaryResponse
    /**
     * The result is network.responses.LegalPerson, written in full because application.LegalPerson
     * is the imported one. The input can come from legalPersonObservableToApplication.
     */
    fun legalPersonApplicationToRequest(bean: LegalPerson): it.melvaro.product.bean.network.responses.LegalPerson
    /**
     * Same split as for LegalPerson; the input can come from naturalPersonObservableToApplication.
     */
    fun naturalPersonApplicationToRequest(bean: NaturalPerson): it.melvaro.product.bean.network.responses.NaturalPerson
    fun editJobApplicationToRequest(bean: EditUserJobInfoApplicationBean): JobInfo
    fun regDeviceABToRequest(bean: ABRegDeviceRequest): RegDevice
    /**
     * Despite Realm in its name, this yields the network AuthorizeOperationResponse. Together with
     * authorizeOperationResponseToApplication, it converts the same operation both ways.
     */
    fun authorizeOperazionApplicationToRealm(bean: ABAuthorizeOperation): AuthorizeOperationResponse
    fun linkFiscaToRequest(bean: ABLinkFiscaRequest): LinkFiscaRequest
    /**
     * Also returns a network body, PasswordRestoreRequest, not a stored bean.
     */
    fun passwordRecoveryApplicationToRealm(bean: ABPasswordRestoreApplicationBean): PasswordRestoreRequest
    fun linkGameToRequest(bean: GameRequestBean): GameRequest
}
