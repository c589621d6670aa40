/*
 * Produces application beans without touching storage, from server answers in network.responses
 * and from a few other application beans. Those bean-to-bean steps chain with the rest. A first
 * password-recovery answer becomes the second-step request. Edit-password and device-registration
 * results become the same SignInApplicationBean a sign-in answer gives. Observable person and
 * privacy forms become the plain beans INetworkMapper sends. Since IApplicationMapper extends this
 * interface, its Realm methods return many of the same types, for example ContactApplicationBean
 * from either a ContactResponse or a ContactRealmBean. All parameters and results are non-null.
 */
package it.melvaro.product.bean.mapper

/**
 * The part of IApplicationMapper that reads server answers (and a few application beans) into
 * application beans; it needs no stored (Realm) bean, so it is kept apart from the Realm part.
 */
interface INetworkToApplicationMapper {
    fun lastUpdateNetworkToApplication(bean: it.melvaro.product.bean.network.responses.LastUpdateResponse): it.melvaro.product.bean.application.LastUpdateApplicationBean
    fun configurationResponseToApplication(bean: it.melvaro.product.bean.network.responses.ConfigurationResponse): it.melvaro.product.bean.application.ConfigurationApplicationBean
    fun contactResponseToApplication(bean: it.melvaro.product.bean.network.responses.ContactResponse): it.melvaro.product.bean.application.ContactApplicationBean
    fun profileResponseToApplication(bean: it.melvaro.product.bean.network.responses.ProfileResponse): it.melvaro.product.bean.application.ProfileApplicationBean
    fun divisionsResponseToApplication(bean: it.melvaro.product.bean.network.responses.DivisionsResponse): it.melvaro.product.bean.application.DivisionsApplicationBean
    /**
     * Named contributionSource but typed on PositionResponse and PositionApplicationBean, like its
     * Realm twin.
     */
    fun contributionSourceResponseToApplication(bean: it.melvaro.product.bean.network.responses.PositionResponse): it.melvaro.product.bean.application.PositionApplicationBean
    fun contributionResponseToApplication(bean: it.melvaro.product.bean.network.responses.ContributionResponse): it.melvaro.product.bean.application.ContributionApplicationBean
    fun notDeductedResponseToApplication(bean: it.melvaro.product.bean.network.responses.NotDeductedResponse): it.melvaro.product.bean.application.NotDeductedApplicationBean
    /**
     * Typed on NotInvestedResponse and NotInvestedApplicationBean despite the notIntended name.
     */
    fun notIntendedResponseToApplication(bean: it.melvaro.product.bean.network.responses.NotInvestedResponse): it.melvaro.product.bean.application.NotInvestedApplicationBean
    fun advanceResponseToApplication(bean: it.melvaro.product.bean.network.responses.AdvanceResponse): it.melvaro.product.bean.application.AdvanceApplicationBean
    fun operationResponseToApplication(bean: it.melvaro.product.bean.network.responses.OperationsResponse): it.melvaro.product.bean.application.OperationsApplicationBean
    fun operationItemResponseToApplication(bean: it.melvaro.product.bean.network.responses.OperationItemResponse): it.melvaro.product.bean.application.OperationItemApplicationBean
    fun beneficiariesResponseToApplication(bean: it.melvaro.product.bean.network.responses.BeneficiaryResponse): it.melvaro.product.bean.application.BeneficiaryApplicationBean
    /**
     * Maps the whole documents answer; single entries use documentItemResponseToApplication, and
     * in IApplicationMapper only that item form has a Realm twin.
     */
    fun documentsResponseToApplication(bean: it.melvaro.product.bean.network.responses.DocumentsResponse): it.melvaro.product.bean.application.DocumentsApplicationBean
    fun documentItemResponseToApplication(bean: it.melvaro.product.bean.network.responses.DocumentItemResponse): it.melvaro.product.bean.application.DocumentItemApplicationBean
    fun notificationsResponseToApplication(bean: it.melvaro.product.bean.network.responses.NotificationsResponse): it.melvaro.product.bean.application.NotificationsApplicationBean
    fun summaryResponseToApplication(bean: it.melvaro.product.bean.network.responses.SummaryResponse): it.melvaro.product.bean.application.SummaryApplicationBean
    fun flagMailResponseToApplication(bean: it.melvaro.product.bean.network.responses.FlagMailResponse): it.melvaro.product.bean.application.FlagMailApplicationBean
    fun editPasswordResponseToApplication(bean: it.melvaro.product.bean.network.responses.EditPasswordResponse): it.melvaro.product.bean.application.EditPasswordApplicationBean
    /**
     * First step of password recovery; its result is the input of the next method.
     */
    fun passwordRecoveryFirstResponseToApplication(bean: it.melvaro.product.bean.network.responses.PasswordRecoveryFirstResponse): it.melvaro.product.bean.application.PasswordRecoveryFirstApplicationBean
    /**
     * Turns the first-step bean into the ABPasswordRecoverySecondRequest that
     * INetworkMapper.passwordRecoverySecondApplicationBeanToRequest sends. The first answer must
     * therefore have been mapped before this can run.
     */
    fun passwordRecoveryFirstResponseToSecondRequestApplication(bean: it.melvaro.product.bean.application.PasswordRecoveryFirstApplicationBean): it.melvaro.product.bean.application.request.ABPasswordRecoverySecondRequest
    fun nationsResponseToApplication(bean: it.melvaro.product.bean.network.responses.NationsResponse): it.melvaro.product.bean.application.NationsApplicationBean
    fun citiesResponseToApplication(bean: it.melvaro.product.bean.network.responses.CitiesResponse): it.melvaro.product.bean.application.CitiesApplicationBean
    fun provincesResponseToApplication(bean: it.melvaro.product.bean.network.responses.ProvincesResponse): it.melvaro.product.bean.application.ProvincesApplicationBean
    fun editContactsResponseToApplication(bean: it.melvaro.product.bean.network.responses.EditContactsResponse): it.melvaro.product.bean.application.EditContactsApplicationBean
    /**
     * The procedure list comes only from here; storage holds single items, read by
     * procedureItemRealmToApplication.
     */
    fun proceduresResponseToApplication(bean: it.melvaro.product.bean.network.responses.ProceduresResponse): it.melvaro.product.bean.application.ProceduresApplicationBean
    fun procedureItemResponseToApplication(bean: it.melvaro.product.bean.network.responses.ProcedureItemResponse): it.melvaro.product.bean.application.ProcedureItemApplicationBean
    fun tosResponseToApplication(bean: it.melvaro.product.bean.network.responses.TosResponse): it.melvaro.product.bean.application.TosApplicationBean
    /**
     * One of three routes to PrivacyApplicationBean, beside privacyoRealmToApplication and
     * privacyObservableToApplication.
     */
    fun privacyResponseToApplication(bean: it.melvaro.product.bean.network.responses.PrivacyResponse): it.melvaro.product.bean.application.PrivacyApplicationBean
    fun omissionResponseToApplication(bean: it.melvaro.product.bean.network.responses.OmissionResponse): it.melvaro.product.bean.application.OmissionApplicationBean
    fun omissionItemResponseToApplication(bean: it.melvaro.product.bean.network.responses.OmissionItemResponse): it.melvaro.product.bean.application.OmissionItemApplicationBean
    fun newsResponseToApplication(bean: it.melvaro.product.bean.network.responses.NewsResponse): it.melvaro.product.bean.application.NewsApplicationBean
    fun swichResponseToApplication(bean: it.melvaro.product.bean.network.responses.SwitchResponse): it.melvaro.product.bean.application.SwitchApplicationBean
    fun historicalResponseToApplication(bean: it.melvaro.product.bean.network.responses.HistoricalResponse): it.melvaro.product.bean.application.HistoricalApplicationBean
    fun attachmentResponseToApplication(bean: it.melvaro.product.bean.network.responses.Attachment): it.melvaro.product.bean.application.AttachmentApplicationBean
    fun bonusResponseToApplication(bean: it.melvaro.product.bean.network.responses.ProductivityBonusResponse): it.melvaro.product.bean.application.ProductivityBonusApplicationBean
    /**
     * Reads NVoluntaryContribution, the type abAddVoluntaryContributionToRequest produces, so one
     * class carries the contribution both out and in.
     */
    fun nVoluntaryContributionToApplication(bean: it.melvaro.product.bean.network.responses.NVoluntaryContribution): it.melvaro.product.bean.application.ABVoluntaryContribution
    fun enumResponseApplication(bean: it.melvaro.product.bean.network.basebean.EnumResponse): it.melvaro.product.bean.application.basebean.EnumAB
    /**
     * The ABRegDevice result is also the input of regDeviceToSignInApplication.
     */
    fun regDeviceResponseApplication(bean: it.melvaro.product.bean.network.responses.RegDeviceResponse): it.melvaro.product.bean.application.ABRegDevice
    fun qrCodeResponseToApplication(bean: it.melvaro.product.bean.network.responses.QrCodeResponse): it.melvaro.product.bean.application.ABQrCode
    /**
     * Reads AuthorizeOperationResponse into ABAuthorizeOperation;
     * authorizeOperazionApplicationToRealm in INetworkMapper converts back.
     */
    fun authorizeOperationResponseToApplication(bean: it.melvaro.product.bean.network.responses.AuthorizeOperationResponse): it.melvaro.product.bean.application.ABAuthorizeOperation
    fun linkGameResponseToApplication(bean: it.melvaro.product.bean.network.responses.LinkGameUrlResponse): it.melvaro.product.bean.application.LinkGameUrlBean
    /**
     * Three methods lead to SignInApplicationBean. This one starts from a SigninResponse; the two
     * below start from an edit-password bean or a device-registration bean. Code after any of them
     * takes one type.
     */
    fun signInResponseToApplication(bean: it.melvaro.product.bean.network.responses.SigninResponse): it.melvaro.product.bean.application.SignInApplicationBean
    /**
     * The input is the result of editPasswordResponseToApplication, so this runs after that
     * mapping.
     */
    fun editPasswordApplicationToSignInApplication(bean: it.melvaro.product.bean.application.EditPasswordApplicationBean): it.melvaro.product.bean.application.SignInApplicationBean
    /**
     * The input is the ABRegDevice from regDeviceResponseApplication.
     */
    fun regDeviceToSignInApplication(bean: it.melvaro.product.bean.application.ABRegDevice): it.melvaro.product.bean.application.SignInApplicationBean
    /**
     * Builds the request-side SwitchRequestApplicationBean from a SwitchApplicationBean, which
     * swichResponseToApplication or swichRealmToApplication can supply.
     */
    fun swichToApplicationRequest(bean: it.melvaro.product.bean.application.SwitchApplicationBean): it.melvaro.product.bean.application.request.SwitchRequestApplicationBean
    /**
     * Turns the observable form into the application LegalPerson that
     * INetworkMapper.legalPersonApplicationToRequest accepts.
     */
    fun legalPersonObservableToApplication(bean: it.melvaro.product.bean.application.LegalPersonObservable): it.melvaro.product.bean.application.LegalPerson
    /**
     * Turns the observable form into the application NaturalPerson that
     * INetworkMapper.naturalPersonApplicationToRequest accepts.
     */
    fun naturalPersonObservableToApplication(bean: it.melvaro.product.bean.application.NaturalPersonObservable): it.melvaro.product.bean.application.NaturalPerson
    /**
     * Yields the plain PrivacyApplicationBean. INetworkMapper.privacyApplicationBeanToRequest also
     * takes the observable form directly through its second overload.
     */
    fun privacyObservableToApplication(bean: it.melvaro.product.bean.application.PrivacyApplicationBeanObservable): it.melvaro.product.bean.application.PrivacyApplicationBean
}
