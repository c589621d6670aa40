/*
 * Routes an untyped bean to the matching conversion method of a mapper interface, choosing the
 * method by the bean's runtime class. Each dispatcher is an extension function on IRealmMapper,
 * INetworkMapper or IApplicationMapper, so the conversions themselves run in whatever implements
 * that interface, and this code only selects which one to call. Data can flow in several
 * directions: a network response can be stored as a Realm model or shown as an application bean, a
 * Realm model can be read back as an application bean, and an application bean can become a Realm
 * model or a request body. The code keeps no state and needs no call order. Because every input is
 * typed Any, a type with no branch compiles without complaint and fails only at run time with a
 * thrown Exception.
 */
package it.melvaro.product.extensions

import io.realm.RealmModel

import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.ABAuthorizeOperation
import it.melvaro.product.bean.application.ABRegDevice
import it.melvaro.product.bean.application.ABVoluntaryContribution
import it.melvaro.product.bean.application.AdvanceApplicationBean
import it.melvaro.product.bean.application.AttachmentApplicationBean
import it.melvaro.product.bean.application.BeneficiaryApplicationBean
import it.melvaro.product.bean.application.CitiesApplicationBean
import it.melvaro.product.bean.application.ConfigurationApplicationBean
import it.melvaro.product.bean.application.ContactApplicationBean
import it.melvaro.product.bean.application.ContributionApplicationBean
import it.melvaro.product.bean.application.DivisionsApplicationBean
import it.melvaro.product.bean.application.DocumentItemApplicationBean
import it.melvaro.product.bean.application.EditPasswordApplicationBean
import it.melvaro.product.bean.application.FlagPrivacy
import it.melvaro.product.bean.application.HistoricalApplicationBean
import it.melvaro.product.bean.application.LastUpdateApplicationBean
import it.melvaro.product.bean.application.LegalPerson
import it.melvaro.product.bean.application.LegalPersonObservable
import it.melvaro.product.bean.application.NationsApplicationBean
import it.melvaro.product.bean.application.NaturalPerson
import it.melvaro.product.bean.application.NaturalPersonObservable
import it.melvaro.product.bean.application.NotDeductedApplicationBean
import it.melvaro.product.bean.application.NotInvestedApplicationBean
import it.melvaro.product.bean.application.NotificationsApplicationBean
import it.melvaro.product.bean.application.OmissionApplicationBean
import it.melvaro.product.bean.application.OmissionItemApplicationBean
import it.melvaro.product.bean.application.OperationItemApplicationBean
import it.melvaro.product.bean.application.OperationsApplicationBean
import it.melvaro.product.bean.application.PasswordRecoveryFirstApplicationBean
import it.melvaro.product.bean.application.PensionBackedLoanItemApplicationBean
import it.melvaro.product.bean.application.PositionApplicationBean
import it.melvaro.product.bean.application.PrivacyApplicationBean
import it.melvaro.product.bean.application.PrivacyApplicationBeanObservable
import it.melvaro.product.bean.application.ProcedureItemApplicationBean
import it.melvaro.product.bean.application.ProductivityBonusApplicationBean
import it.melvaro.product.bean.application.ProfileApplicationBean
import it.melvaro.product.bean.application.ProvincesApplicationBean
import it.melvaro.product.bean.application.SummaryApplicationBean
import it.melvaro.product.bean.application.SwitchApplicationBean
import it.melvaro.product.bean.application.basebean.AddressInfoBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.basebean.ContactInfo
import it.melvaro.product.bean.application.basebean.EnumAB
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
import it.melvaro.product.bean.db.AdvanceRealmBean
import it.melvaro.product.bean.db.AlertRealmBean
import it.melvaro.product.bean.db.AttachmentRealmBean
import it.melvaro.product.bean.db.BeneficiaryRealmBean
import it.melvaro.product.bean.db.Choice
import it.melvaro.product.bean.db.CitiesRealmBean
import it.melvaro.product.bean.db.ColorDivision
import it.melvaro.product.bean.db.ConfigurationRealmBean
import it.melvaro.product.bean.db.ContactRealmBean
import it.melvaro.product.bean.db.ContributionRealmBean
import it.melvaro.product.bean.db.DivisionsRealmBean
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.bean.db.HistoricalItem
import it.melvaro.product.bean.db.HistoricalRealmBean
import it.melvaro.product.bean.db.InvestmentProfileRealmBean
import it.melvaro.product.bean.db.LastUpdateRealmBean
import it.melvaro.product.bean.db.NationsRealmBean
import it.melvaro.product.bean.db.NotDeductedRealmBean
import it.melvaro.product.bean.db.NotInvestedItem
import it.melvaro.product.bean.db.NotInvestedRealmBean
import it.melvaro.product.bean.db.NotificationsRealmBean
import it.melvaro.product.bean.db.OmissionItemRealmBean
import it.melvaro.product.bean.db.OmissionRealmBean
import it.melvaro.product.bean.db.OperationItemRealmBean
import it.melvaro.product.bean.db.OperationsRealmBean
import it.melvaro.product.bean.db.PensionBackedLoanItemRealmBean
import it.melvaro.product.bean.db.PositionRealmBean
import it.melvaro.product.bean.db.ProcedureItemRealmBean
import it.melvaro.product.bean.db.ProductivityBonusRealmBean
import it.melvaro.product.bean.db.ProfileRealmBean
import it.melvaro.product.bean.db.ProvincesRealmBean
import it.melvaro.product.bean.db.RBPrivacy
import it.melvaro.product.bean.db.RBVoluntaryContribution
import it.melvaro.product.bean.db.SummaryRealmBean
import it.melvaro.product.bean.db.SwitchRealmBean
import it.melvaro.product.bean.db.basebean.EnumListRM
import it.melvaro.product.bean.mapper.IApplicationMapper
import it.melvaro.product.bean.mapper.INetworkMapper
import it.melvaro.product.bean.mapper.IRealmMapper
import it.melvaro.product.bean.network.basebean.EnumResponse
import it.melvaro.product.bean.network.basebean.NetworkBean
import it.melvaro.product.bean.network.requests.EmptyRequest
import it.melvaro.product.bean.network.responses.AdvanceResponse
import it.melvaro.product.bean.network.responses.Attachment
import it.melvaro.product.bean.network.responses.AuthorizeOperationResponse
import it.melvaro.product.bean.network.responses.BeneficiaryResponse
import it.melvaro.product.bean.network.responses.CitiesResponse
import it.melvaro.product.bean.network.responses.ConfigurationResponse
import it.melvaro.product.bean.network.responses.ContactResponse
import it.melvaro.product.bean.network.responses.ContributionResponse
import it.melvaro.product.bean.network.responses.DivisionsResponse
import it.melvaro.product.bean.network.responses.DocumentItemResponse
import it.melvaro.product.bean.network.responses.DocumentsResponse
import it.melvaro.product.bean.network.responses.EditContactsResponse
import it.melvaro.product.bean.network.responses.EditPasswordResponse
import it.melvaro.product.bean.network.responses.EmptyResponse
import it.melvaro.product.bean.network.responses.FlagMailResponse
import it.melvaro.product.bean.network.responses.HistoricalResponse
import it.melvaro.product.bean.network.responses.LastUpdateResponse
import it.melvaro.product.bean.network.responses.LinkGameUrlResponse
import it.melvaro.product.bean.network.responses.NVoluntaryContribution
import it.melvaro.product.bean.network.responses.NationsResponse
import it.melvaro.product.bean.network.responses.NewsResponse
import it.melvaro.product.bean.network.responses.NotDeductedResponse
import it.melvaro.product.bean.network.responses.NotInvestedResponse
import it.melvaro.product.bean.network.responses.NotificationsResponse
import it.melvaro.product.bean.network.responses.OmissionItemResponse
import it.melvaro.product.bean.network.responses.OmissionResponse
import it.melvaro.product.bean.network.responses.OperationItemResponse
import it.melvaro.product.bean.network.responses.OperationsResponse
import it.melvaro.product.bean.network.responses.PasswordRecoveryFirstResponse
import it.melvaro.product.bean.network.responses.PositionResponse
import it.melvaro.product.bean.network.responses.PrivacyResponse
import it.melvaro.product.bean.network.responses.ProcedureItemResponse
import it.melvaro.product.bean.network.responses.ProceduresResponse
import it.melvaro.product.bean.network.responses.ProductivityBonusResponse
import it.melvaro.product.bean.network.responses.ProfileResponse
import it.melvaro.product.bean.network.responses.ProvincesResponse
import it.melvaro.product.bean.network.responses.QrCodeResponse
import it.melvaro.product.bean.network.responses.RegDeviceResponse
import it.melvaro.product.bean.network.responses.SigninResponse
import it.melvaro.product.bean.network.responses.SummaryResponse
import it.melvaro.product.bean.network.responses.SwitchResponse
import it.melvaro.product.bean.network.responses.TosResponse

/**
 * Takes Any so that one entry point serves both network responses and application beans. The
 * result is typed only as RealmModel, so a caller that needs a specific Realm class has to cast
 * it. Supporting a new type takes a conversion method on IRealmMapper and a branch here; without
 * the branch the bean falls through to the exception at the end. A null passed from Java fails
 * Kotlin's non-null parameter check before the when runs.
 */
fun IRealmMapper.toRealmObject(bean: Any): RealmModel {
    // Kotlin tests the is branches from top to bottom and takes the first match, so if one listed
    // class extends another, the subclass has to sit above its parent or its branch is never
    // reached. Example: a PositionResponse stops at its own branch and is passed to
    // contributionResponseToRealm, the same method name that the ContributionResponse branch
    // calls. The call is resolved against the smart-cast type PositionResponse. By contrast, a
    // PositionApplicationBean goes to contributionSourceApplicationBeanToRealm, not to the method
    // used for ContributionApplicationBean.
    return when (bean) {
        //Network to Realm
        is LastUpdateResponse -> lastUpdateNetworkToRealm(bean)
        is ContactResponse -> contactResponseToRealm(bean)
        is AdvanceResponse -> advanceResponseToRealm(bean)
        is OperationsResponse -> operationResponseToRealm(bean)
        is OperationItemResponse -> operationItemResponseToRealm(bean)
        is ProfileResponse -> profileResponseBeanToRealm(bean)
        is DivisionsResponse -> divisionsResponseToRealm(bean)
        is PositionResponse -> contributionResponseToRealm(bean)
        is ContributionResponse -> contributionResponseToRealm(bean)
        is NotDeductedResponse -> notDeductedResponseToRealm(bean)
        is NotInvestedResponse -> notIntendedResponseToRealm(bean)
        is BeneficiaryResponse -> beneficiariesResponseToRealm(bean)
        is DocumentItemResponse -> documentItemResponseToRealm(bean)
        is NotificationsResponse -> notificationsResponseToRealm(bean)
        is NationsResponse-> nationsResponseToRealm(bean)
        is CitiesResponse -> citiesResponseToRealm(bean)
        is ProvincesResponse -> provincesResponseToRealm(bean)
        is ProcedureItemResponse -> procedureItemResponseToRealm(bean)
        is ConfigurationResponse -> configurationResponseToRealm(bean)
        is ProductivityBonusResponse -> bonusResponseToRealm(bean)

        //Application to Realm
        is LastUpdateApplicationBean -> lastUpdateToRealm(bean)
        is ConfigurationApplicationBean -> configurationApplicationToRealm(bean)
        is ContactApplicationBean -> contactApplicationBeanToRealm(bean)
        is DivisionsApplicationBean -> divisionsApplicationBeanToRealm(bean)
        is PositionApplicationBean -> contributionSourceApplicationBeanToRealm(bean)
        is ContributionApplicationBean -> contributionApplicationBeanToRealm(bean)
        is NotDeductedApplicationBean -> notDeductedApplicationBeanToRealm(bean)
        is ABVoluntaryContribution -> abVoluntaryContributionToRealm(bean)
        is NotInvestedApplicationBean -> notIntendedApplicationBeanToRealm(bean)
        is AdvanceApplicationBean -> advanceApplicationBeanToRealm(bean)
        is OperationsApplicationBean -> operationApplicationBeanToRealm(bean)
        is OperationItemApplicationBean -> operationItemApplicationBeanToRealm(bean)
        is DocumentItemApplicationBean -> documentItemApplicationBeanToRealm(bean)
        is NotificationsApplicationBean -> notificationsApplicationBeanToRealm(bean)
        is ProfileApplicationBean -> profileApplicationBeanToRealm(bean)
        is SummaryApplicationBean -> summaryApplicationToRealm(bean)
        is BeneficiaryApplicationBean -> beneficiariesApplicationBeanToRealm(bean)
        is NationsApplicationBean ->  nationsApplicationToRealm(bean)
        is ProvincesApplicationBean -> provincesApplicationToRealm(bean)
        is CitiesApplicationBean -> citiesApplicationToRealm(bean)
        is AddressInfoBean -> addressApplicationToRealm(bean)
        is ContactInfo -> contactApplicationToRealm(bean)
        is ProcedureItemApplicationBean -> proceduresItemApplicationToRealm(bean)
        is PensionBackedLoanItemApplicationBean -> backedApplicationToRealm(bean)
        is OmissionApplicationBean -> omissionsApplicationToRealm(bean)
        is OmissionItemApplicationBean -> omissionsItemApplicationToRealm(bean)
        is SwitchApplicationBean -> switchApplicationToRealm(bean)
        is HistoricalApplicationBean -> historicalApplicationToRealm(bean)
        is AttachmentApplicationBean -> attachmentApplicationToRealm(bean)
        is ProductivityBonusApplicationBean -> bonusApplicationBeanToRealm(bean)
        is PrivacyApplicationBean -> privacyApplicationToRealm(bean)
        is EnumAB -> enumApplicationToRealm(bean)

        else -> {
            // Reached by any bean whose class matches none of the branches above. A request bean
            // handled only by toNetworkBean is one example, unless its class extends a listed
            // type. The message names no class, so only the stack trace shows which call failed. A
            // plain Exception is thrown, so a caller that catches only a narrower exception type
            // will not stop it.
            throw Exception("Realm Cast Exception")
        }
    }
}

//Beans for Network
fun INetworkMapper.toNetworkBean(bean: Any): NetworkBean {
    // The same first-match rule applies here. PrivacyApplicationBean and
    // PrivacyApplicationBeanObservable both call privacyApplicationBeanToRequest, so either form
    // of the privacy bean can be sent. The application Choice is written with its full package
    // because the short name Choice in this file means the imported db class, and writing is
    // Choice here would test for the Realm type instead. Since the when is the return value, every
    // branch has to yield a NetworkBean.
    return when (bean) {
        is PasswordApplicationBean ->  passwordApplicationBeanToRequest(bean)
        is PasswordRecoveryFirstRequestApplicationBean -> passwordRecoveryFirstApplicationBeanToRequest(bean)
        is ABPasswordRecoverySecondRequest -> passwordRecoverySecondApplicationBeanToRequest(bean)
        is EditContactsRequestObservable-> editContactsApplicationBeanToRequest(bean)
        is EditUserApplicationBean -> editUserApplicationBeanToRequest(bean)
        is OtpRegistrationRequestApplicationBean -> otpRegistrationApplicationBeanToRequest(bean)
        is PrivacyApplicationBean -> privacyApplicationBeanToRequest(bean)
        is PrivacyApplicationBeanObservable -> privacyApplicationBeanToRequest(bean)
        is FlagPrivacy -> flagPrivacyApplicationBeanToRequest(bean)
        is it.melvaro.product.bean.application.Choice -> choiceApplicationBeanToRequest(bean)
        is AddNotDeductedApplicationBean -> noDeductedApplicationBeanToRequest(bean)
        is ABAddContributionVoluntary -> abAddVoluntaryContributionToRequest(bean)
        is AddProductivityBonusApplicationBean -> bonusApplicationBeanToRequest(bean)
        is BeneficiaryApplicationBean -> beneficiariesApplicationToRequest(bean)
        is LegalPerson -> legalPersonApplicationToRequest(bean)
        is NaturalPerson -> naturalPersonApplicationToRequest(bean)
        is EditUserJobInfoApplicationBean -> editJobApplicationToRequest(bean)
        is ABRegDeviceRequest -> regDeviceABToRequest(bean)
        is ABAuthorizeOperation -> authorizeOperazionApplicationToRealm(bean)
        is ABLinkFiscaRequest -> linkFiscaToRequest(bean)
        is ABPasswordRestoreApplicationBean -> passwordRecoveryApplicationToRealm(bean)
        is GameRequestBean -> linkGameToRequest(bean)
        // No bean to send (DefaultBean.NULL, as an upload without one passes it): an empty body.
        is DefaultBean -> EmptyRequest()
        else -> {
            // Fires for any bean with no branch above, for instance a Realm object or a network
            // response, unless its class extends a listed type. The DefaultBean branch sits just
            // before this one, so the case of sending no bean never lands here; only unlisted
            // types do. The message carries no class name.
            throw Exception("Network Cast Exception")
        }
    }
}

/**
 * Accepts the widest mix of inputs of the three dispatchers. Apart from the last group described
 * below, some application-package types sit among the Realm branches: LegalPersonObservable,
 * NaturalPersonObservable and PrivacyApplicationBeanObservable.
 * PasswordRecoveryFirstApplicationBean sits among the network branches and is handed to
 * passwordRecoveryFirstResponseToSecondRequestApplication. SigninResponse is placed after the
 * Realm group, so a branch's position does not tell you what kind of input it handles. Supporting
 * a new input takes a method on IApplicationMapper and a branch here.
 */
fun IApplicationMapper.toApplicationBean(bean: Any): ApplicationBean {
    // Order matters as in toRealmObject: the first matching "is" branch wins. EmptyResponse never
    // reaches a mapper method and always yields the same DefaultBean.OK value, whatever the
    // response holds. Choice here is the imported db type;
    // it.melvaro.product.bean.application.Choice has no branch in this function and ends in
    // the exception below. The last group maps application beans such as SwitchApplicationBean and
    // EditPasswordApplicationBean into other application beans, so the input type does not have to
    // be a response or a db bean.
    return when (bean) {
        //Network to Application
        is LastUpdateResponse -> lastUpdateNetworkToApplication(bean)
        is ConfigurationResponse -> configurationResponseToApplication(bean)
        is ContactResponse -> contactResponseToApplication(bean)
        is ProfileResponse -> profileResponseToApplication(bean)
        is DivisionsResponse -> divisionsResponseToApplication(bean)
        is PositionResponse -> contributionSourceResponseToApplication(bean)
        is ContributionResponse -> contributionResponseToApplication(bean)
        is NotDeductedResponse -> notDeductedResponseToApplication(bean)
        is NotInvestedResponse -> notIntendedResponseToApplication(bean)
        is AdvanceResponse -> advanceResponseToApplication(bean)
        is OperationsResponse -> operationResponseToApplication(bean)
        is OperationItemResponse -> operationItemResponseToApplication(bean)
        is BeneficiaryResponse -> beneficiariesResponseToApplication(bean)
        is DocumentsResponse -> documentsResponseToApplication(bean)
        is DocumentItemResponse -> documentItemResponseToApplication(bean)
        is NotificationsResponse -> notificationsResponseToApplication(bean)
        is SummaryResponse -> summaryResponseToApplication(bean)
        is FlagMailResponse -> flagMailResponseToApplication(bean)
        is EditPasswordResponse -> editPasswordResponseToApplication(bean)
        is PasswordRecoveryFirstResponse -> passwordRecoveryFirstResponseToApplication(bean)
        is PasswordRecoveryFirstApplicationBean -> passwordRecoveryFirstResponseToSecondRequestApplication(bean)
        is NationsResponse -> nationsResponseToApplication(bean)
        is CitiesResponse -> citiesResponseToApplication(bean)
        is ProvincesResponse -> provincesResponseToApplication(bean)
        is EditContactsResponse -> editContactsResponseToApplication(bean)
        is ProceduresResponse -> proceduresResponseToApplication(bean)
        is ProcedureItemResponse -> procedureItemResponseToApplication(bean)
        is TosResponse -> tosResponseToApplication(bean)
        is PrivacyResponse -> privacyResponseToApplication(bean)
        is OmissionResponse -> omissionResponseToApplication(bean)
        is OmissionItemResponse -> omissionItemResponseToApplication(bean)
        is NewsResponse -> newsResponseToApplication(bean)
        is SwitchResponse -> swichResponseToApplication(bean)
        is HistoricalResponse -> historicalResponseToApplication(bean)
        is Attachment -> attachmentResponseToApplication(bean)
        is ProductivityBonusResponse -> bonusResponseToApplication(bean)
        is NVoluntaryContribution -> nVoluntaryContributionToApplication(bean)
        is EnumResponse -> enumResponseApplication(bean)
        is RegDeviceResponse -> regDeviceResponseApplication(bean)
        is QrCodeResponse -> qrCodeResponseToApplication(bean)
        is AuthorizeOperationResponse -> authorizeOperationResponseToApplication(bean)
        is EmptyResponse -> DefaultBean.OK
        is LinkGameUrlResponse -> linkGameResponseToApplication(bean)

        //Realm to Application
        is LastUpdateRealmBean -> lastUpdateRealmToApplication(bean)
        is AlertRealmBean -> alertRealmToApplication(bean)
        is ConfigurationRealmBean -> configurationRealmToApplication(bean)
        is ContactRealmBean -> contactRealmToApplication(bean)
        is ProfileRealmBean -> profileRealmBeanToApplication(bean)
        is DivisionsRealmBean -> divisionsRealmBeanToApplication(bean)
        is PositionRealmBean -> contributionSourceRealmBeanToApplication(bean)
        is ContributionRealmBean -> contributionRealmBeanToApplication(bean)
        is NotDeductedRealmBean -> notDeductedRealmBeanToApplication(bean)
        is NotInvestedRealmBean -> notIntendedRealmBeanToApplication(bean)
        is NotInvestedItem -> notIntendedItemRealmBeanToApplication(bean)
        is AdvanceRealmBean -> advanceRealmBeanToApplication(bean)
        is OperationsRealmBean -> operationRealmBeanToApplication(bean)
        is OperationItemRealmBean -> operationItemRealmBeanToApplication(bean)
        is BeneficiaryRealmBean -> beneficiariesRealmBeanToApplication(bean)
        is LegalPersonObservable -> legalPersonObservableToApplication(bean)
        is NaturalPersonObservable -> naturalPersonObservableToApplication(bean)
        is NationsRealmBean -> nationsRealmToApplication(bean)
        is ProvincesRealmBean -> provincesRealmToApplication(bean)
        is CitiesRealmBean -> citiesRealmToApplication(bean)
        is ProcedureItemRealmBean -> procedureItemRealmToApplication(bean)
        is PrivacyApplicationBeanObservable -> privacyObservableToApplication(bean)
        is PensionBackedLoanItemRealmBean -> backedLoanRealmToApplication(bean)
        is DocumentItemRealmBean -> documentItemRealmBeanToApplication(bean)
        is NotificationsRealmBean -> notificationsRealmBeanToApplication(bean)
        is SummaryRealmBean -> summaryRealmToApplication(bean)
        is OmissionRealmBean -> omissionRealmToApplication(bean)
        is OmissionItemRealmBean -> omissionItemRealmToApplication(bean)
        is SwitchRealmBean -> swichRealmToApplication(bean)
        is Choice -> choiceRealmToApplication(bean)
        is InvestmentProfileRealmBean -> investmentProfileRealmToApplication(bean)
        is HistoricalRealmBean -> historicalRealmToApplication(bean)
        is HistoricalItem -> historicalItemRealmToApplication(bean)
        is ColorDivision -> colorDivisionRealmToApplication(bean)
        is AttachmentRealmBean -> attachmentRealmToApplication(bean)
        is ProductivityBonusRealmBean -> bonusRealmBeanToApplication(bean)
        is RBVoluntaryContribution -> rbVoluntaryContributionToApplication(bean)
        is RBPrivacy -> privacyoRealmToApplication(bean)
        is EnumListRM -> enumRealmToApplication(bean)

        is SigninResponse -> signInResponseToApplication(bean)
        is EditPasswordApplicationBean -> editPasswordApplicationToSignInApplication(bean)
        is ABRegDevice -> regDeviceToSignInApplication(bean)
        is SwitchApplicationBean -> swichToApplicationRequest(bean)

        else -> {
            // Request-side application beans such as PasswordApplicationBean end here unless their
            // class extends a listed type. A when over Any can never be exhaustive, so this else
            // is what lets the when compile as an expression. Removing a branch above does not
            // cause a compile error; it moves that type to this exception at run time.
            throw Exception("App Cast Exception")
        }
    }
}

/**
 * Converts each element through toApplicationBean in order, so the result has the same size and
 * order as the input, and an empty list gives an empty list. Elements may be of mixed kinds
 * because each one is dispatched on its own runtime class. There is no per-element recovery. For
 * example, with [LastUpdateResponse, ContactRealmBean, String] the first two elements convert, the
 * String throws "App Cast Exception", and the caller gets no list at all.
 */
fun IApplicationMapper.toApplicationBeanList(beanList: List<Any>) = beanList.map { toApplicationBean(it) }
/**
 * Works the same way through toRealmObject and returns a List of RealmModel in input order. If one
 * element is unsupported, "Realm Cast Exception" is thrown and the elements already converted are
 * discarded, so a caller that would write the result to Realm has nothing to write. Network
 * responses and application beans can be mixed in one list.
 */
fun IRealmMapper.toRealmObjectList(beanList: List<Any>) = beanList.map { toRealmObject(it) }
