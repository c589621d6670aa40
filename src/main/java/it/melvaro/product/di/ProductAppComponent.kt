/*
 * Declares the entry points of the application scope as an interface. It has one inject overload
 * with no return value per target class, mostly view models and repositories, along with a few
 * Android classes, an interceptor, a header builder and a contact provider. One further method
 * hands out the builder of the ProjectScope child component. Several targets share a simple name
 * across packages and are imported under aliases, but the overloads still differ by fully
 * qualified parameter type. Kotlin picks an overload from the argument's static type, so a target
 * reaches its own entry only when passed as its declared class.
 */
package it.melvaro.product.di

import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ProductViewModel
import it.melvaro.product.di.scope.ApplicationScope
import it.melvaro.product.advance.AdvanceFragment
import it.melvaro.product.address.form.AddressViewModel as AddressFormViewModel
import it.melvaro.product.backedloan.BackedLoanViewModel
import it.melvaro.product.beneficiaries.BeneficiariesListViewModel
import it.melvaro.product.ui.beneficiaries.detail.BeneficiaryDetailViewModel
import it.melvaro.product.beneficiaries.edit.BeneficiariesInfoViewModel
import it.melvaro.product.beneficiaries.edit.BeneficiariesViewModel
import it.melvaro.product.beneficiaries.edit2.LegalBeneficiaryEditViewModel
import it.melvaro.product.beneficiaries.edit2.NaturalBeneficiaryEditViewModel
import it.melvaro.product.beneficiaries.edit2.NaturalPersonViewModel
import it.melvaro.product.contact.ContactListProvider
import it.melvaro.product.contribution.viewmodel.ContributionViewModel
import it.melvaro.product.bonus.add.ProductivityBonusViewModel
import it.melvaro.product.members.user.NotDeductedViewModel
import it.melvaro.product.members.userdocs.AddNotDeductedViewModel
import it.melvaro.product.members.userlegacy.NotInvestedViewModel
import it.melvaro.product.notinvested.detail.NotInvestedDetailViewModel
import it.melvaro.product.voluntarycontribution.VoluntaryContributionViewModel
import it.melvaro.product.document.DocumentViewModel
import it.melvaro.product.documentupload.UploadDocumentsViewModel
import it.melvaro.product.address.form.DocumentsHeaderViewModel
import it.melvaro.product.address.form.BaseDocumentsViewModel
import it.melvaro.product.historical.HistoricalViewModel
import it.melvaro.product.images.ImagesViewModel
import it.melvaro.product.login2.LoginViewModel
import it.melvaro.product.landing.LandingViewModel
import it.melvaro.product.passwordrecovery.PasswordRecoverySecondViewModel
import it.melvaro.product.passwordrecovery.PasswordRecoveryViewModel
import it.melvaro.product.members.profileedit.status.PasswordRecoveryViewModel as LinkPasswordRecoveryViewModel
import it.melvaro.product.members.notifications.NotificationsViewModel
import it.melvaro.product.omission.members.OmissionsViewModel
import it.melvaro.product.omission.members.OmissionInfoViewModel
import it.melvaro.product.operations.OperationsViewModel
import it.melvaro.product.operation.division.OperationDetailViewModel
import it.melvaro.product.procedures.ProceduresViewModel
import it.melvaro.product.members.useraccess.PositionViewModel
import it.melvaro.product.summary.SummaryViewModel
import it.melvaro.product.members.switches.SwitchViewModel as SwitchesViewModel
import it.melvaro.product.members.switches.control.SwitchChoiceViewModel as SwitchControlViewModel
import it.melvaro.product.members.switches.documents.SwitchViewModel as DocumentsSwitchViewModel
import it.melvaro.product.investment.profile.choice.InvestmentProfileViewModel
import it.melvaro.product.investment.lifecycle.SwitchLifecycleFragment
import it.melvaro.product.investment.summary.SwitchViewModel as SummarySwitchViewModel
import it.melvaro.product.privacy.PrivacyDialogViewModel
import it.melvaro.product.members.profileedit.ProfileViewModel
import it.melvaro.product.editcontacts.EditContactsViewModel
import it.melvaro.product.members.profileedit.credentials.PasswordEditViewModel
import it.melvaro.product.linkfisca.LinkFiscaViewModel
import it.melvaro.product.editjob.EditJobViewModel
import it.melvaro.product.editjob2.EditUserViewModel
import it.melvaro.product.settings.SettingsViewModel
import it.melvaro.product.text.TextViewModel
import it.melvaro.product.share.ShareViewModel
import it.melvaro.product.feature.twofa.onboarding.TwofaOnboardingViewModel
import it.melvaro.product.twofa.operation.TwoFaOperationViewModel
import it.melvaro.product.otp.generator.OtpGeneratorViewModel
import it.melvaro.product.otpregistration.OtpRegistrationViewModel
import it.melvaro.product.pinregistration.PinRegistrationViewModel
import it.melvaro.product.qrscan.QrScanViewModel
import it.melvaro.product.video.VideoViewModel
import it.melvaro.product.login.HeaderBuilder
import it.melvaro.product.repositories.BaseRepository
import it.melvaro.product.repositories.BeneficiariesRepository
import it.melvaro.product.repositories.FCMRepository
import it.melvaro.product.repositories.LoginRepository
import it.melvaro.product.repositories.ProfileEditRepositiory
import it.melvaro.product.repositories.RealmRepository
import it.melvaro.product.repositories.SettingsRepository
import it.melvaro.product.repositories.TwoFARepository
import it.melvaro.product.retrofit.interceptor.AuthInterceptor
import it.melvaro.product.services.AppFirebaseMessagingService
import it.melvaro.product.ui.activities.firstLevel.FirstLevelViewModel
import it.melvaro.product.ui.activities.fullscreen.FullscreenViewModel
import it.melvaro.product.ui.activities.main.MainViewModel
import it.melvaro.product.ui.activities.onBoarding.OnBoardingActivity
import it.melvaro.product.ui.activities.splash.SplashViewModel
import it.melvaro.product.ui.basecomponent.documentupload.DocumentUploadViewModel

/**
 * ApplicationScope marks this interface, while ProjectAppSubComponent, obtained from the builder
 * method declared here, carries ProjectScope.
 */
@ApplicationScope
interface ProductAppComponent {
    /**
     * The parameter keeps the spelling ProfileEditRepositiory. The entry resolves by that exact
     * class, so renaming the class alone breaks compilation here.
     */
    fun inject(target: ProfileEditRepositiory)
    fun inject(target: OtpRegistrationViewModel)
    /**
     * DocumentsSwitchViewModel, SummarySwitchViewModel and SwitchesViewModel are three different
     * classes, each declared as SwitchViewModel in its own package. Each alias selects its own
     * overload.
     */
    fun inject(target: DocumentsSwitchViewModel)
    fun inject(target: SettingsViewModel)
    fun inject(target: SettingsRepository)
    fun inject(target: DocumentsHeaderViewModel)
    /**
     * If DocumentsHeaderViewModel and BaseDocumentsViewModel are related by inheritance, a call
     * typed as the base class binds to this entry, not to the subclass entry.
     */
    fun inject(target: BaseDocumentsViewModel)
    fun inject(target: ProductViewModel)
    fun inject(target: TwoFARepository)
    /**
     * Any value whose static type is BaseRepository, such as this inside that class, resolves to
     * this overload, even when its runtime class has an entry of its own.
     */
    fun inject(target: BaseRepository)
    /**
     * AddressFormViewModel is only a local alias for address.form.AddressViewModel. Callers
     * elsewhere pass an AddressViewModel and still reach this entry, since an alias creates no new
     * type.
     */
    fun inject(target: AddressFormViewModel)
    fun inject(target: VideoViewModel)
    fun inject(target: NaturalPersonViewModel)
    fun inject(target: FirstLevelViewModel)
    fun inject(target: TwofaOnboardingViewModel)
    fun inject(target: FullscreenViewModel)
    fun inject(target: LinkFiscaViewModel)
    fun inject(target: DocumentViewModel)
    fun inject(target: AdvanceFragment)
    fun inject(target: BeneficiariesListViewModel)
    fun inject(target: BackedLoanViewModel)
    fun inject(target: TwoFaOperationViewModel)
    fun inject(target: NaturalBeneficiaryEditViewModel)
    fun inject(target: SummarySwitchViewModel)
    fun inject(target: FCMRepository)
    fun inject(target: BeneficiariesRepository)
    fun inject(target: AppFirebaseMessagingService)
    fun inject(target: OperationDetailViewModel)
    fun inject(target: ProfileViewModel)
    fun inject(target: InvestmentProfileViewModel)
    fun inject(target: SwitchLifecycleFragment)
    fun inject(target: OnBoardingActivity)
    /**
     * Each parameter is a concrete class, so passing a reference typed only as a supertype with no
     * entry here fails at compile time, not at run time.
     */
    fun inject(target: ProductAppApplication)
    fun inject(target: PositionViewModel)
    fun inject(target: SummaryViewModel)
    fun inject(target: LoginViewModel)
    fun inject(target: AddNotDeductedViewModel)
    /**
     * This entry takes passwordrecovery.PasswordRecoveryViewModel. The same-named class from
     * members.profileedit.status goes through its alias instead.
     */
    fun inject(target: PasswordRecoveryViewModel)
    /**
     * The password-reset-by-link view model, a different class with the same simple name.
     */
    fun inject(target: LinkPasswordRecoveryViewModel)
    fun inject(target: RealmRepository)
    fun inject(target: MainViewModel)
    fun inject(target: HistoricalViewModel)
    fun inject(target: LegalBeneficiaryEditViewModel)

    /**
     * This is the only member that returns a value. Callers take the
     * ProjectAppSubComponent.Builder and call build() on it to get the ProjectScope child.
     */
    fun projectAppSubComponentBuilder(): ProjectAppSubComponent.Builder

    fun inject(target: ShareViewModel)
    fun inject(target: PasswordEditViewModel)
    fun inject(target: ProceduresViewModel)
    fun inject(target: NotInvestedViewModel)
    fun inject(target: PrivacyDialogViewModel)
    fun inject(target: DocumentUploadViewModel)
    /**
     * BeneficiaryDetailViewModel is imported from ui.beneficiaries.detail, while the other
     * beneficiary view models come from the beneficiaries package. The import path, not the name,
     * decides which class this entry accepts.
     */
    fun inject(target: BeneficiaryDetailViewModel)
    fun inject(target: EditJobViewModel)
    fun inject(target: LoginRepository)
    fun inject(target: EditUserViewModel)
    fun inject(target: ContributionViewModel)
    /**
     * The aliased class is really named SwitchChoiceViewModel, and callers outside this file use
     * that name.
     */
    fun inject(target: SwitchControlViewModel)
    fun inject(target: VoluntaryContributionViewModel)
    fun inject(target: UploadDocumentsViewModel)
    fun inject(target: SwitchesViewModel)
    fun inject(target: BeneficiariesViewModel)
    /**
     * Non-UI targets such as AuthInterceptor, HeaderBuilder, ContactListProvider and the
     * repositories are declared on this application-scoped interface, not on the ProjectScope
     * child.
     */
    fun inject(target: AuthInterceptor)
    fun inject(target: BeneficiariesInfoViewModel)
    fun inject(target: HeaderBuilder)
    fun inject(target: TextViewModel)
    fun inject(target: PinRegistrationViewModel)
    fun inject(target: OperationsViewModel)
    fun inject(target: ContactListProvider)
    fun inject(target: QrScanViewModel)
    fun inject(target: LandingViewModel)
    fun inject(target: NotInvestedDetailViewModel)
    fun inject(target: NotificationsViewModel)
    fun inject(target: OtpGeneratorViewModel)
    fun inject(target: NotDeductedViewModel)
    fun inject(target: ProductivityBonusViewModel)
    fun inject(target: OmissionsViewModel)
    fun inject(target: EditContactsViewModel)
    fun inject(target: ImagesViewModel)
    fun inject(target: PasswordRecoverySecondViewModel)
    fun inject(target: OmissionInfoViewModel)
    /**
     * Entries follow no order. A new target is added as another inject overload, and two overloads
     * with the same parameter class make the interface fail to compile.
     */
    fun inject(target: SplashViewModel)
}
