/*
 * Assembles the application's object graph and pushes dependencies into objects that already
 * exist, by setting their fields. The nested Builder gathers module instances, requiring AppModule
 * and creating defaults for the rest, and the private constructor passes them to initialize. There
 * every module factory is wrapped in DoubleCheck, so each binding is built once, on first use, and
 * then shared by all targets of one component. Each public inject overload hands its argument to a
 * private inject method, which reads those providers and writes the results through static
 * injector helpers. The two preference wrappers differ: their create methods build a new object on
 * every call.
 */
package it.melvaro.product.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import it.melvaro.product.ProductAppApplication;
import it.melvaro.product.ProductViewModel;
import it.melvaro.product.RepositoryMembersInjector;
import it.melvaro.product.core.AnalyticsTracker;
import it.melvaro.product.core.FingerprintPreferences;
import it.melvaro.product.core.NotificationHelper;
import it.melvaro.product.core.PreferencesFactory;
import it.melvaro.product.core.PreferencesMembersInjector;
import it.melvaro.product.core.SecurePreferences;
import it.melvaro.product.crypto.LoginCryptor;
import it.melvaro.product.crypto2.Cryptor;
import it.melvaro.product.advance.AdvanceFragment;
import it.melvaro.product.advance.UserRepositoryInjector;
import it.melvaro.product.video.VideoViewModel;
import it.melvaro.product.di.module.AppModule;
import it.melvaro.product.di.module.AppModule_ProvideContextFactory;
import it.melvaro.product.di.module.FirebaseModule;
import it.melvaro.product.di.module.FirebaseModule_ProvideAnaliticsManagerFactory;
import it.melvaro.product.di.module.FirebaseModule_ProvideFirebaseAnaliticsFactory;
import it.melvaro.product.di.module.FirebaseModule_ProvideNotificationsManagerFactory;
import it.melvaro.product.di.module.KeyStoreModule;
import it.melvaro.product.di.module.KeyStoreModule_ProvideCipherFactory;
import it.melvaro.product.di.module.KeyStoreModule_ProvideCryptorAuthFactory;
import it.melvaro.product.di.module.KeyStoreModule_ProvideCryptorFactory;
import it.melvaro.product.di.module.KeyStoreModule_ProvideCryptorForLoginUtilsFactory;
import it.melvaro.product.di.module.KeyStoreModule_ProvideKeyStoreFactory;
import it.melvaro.product.di.module.PlayServicesModule;
import it.melvaro.product.di.module.PlayServicesModule_ProvideCredentialsClientFactory;
import it.melvaro.product.di.module.RepositoryModule;
import it.melvaro.product.di.module.RepositoryModule_ProvideBackedLoanRepositoryFactory;
import it.melvaro.product.di.module.RepositoryModule_ProvideBeneficiariesRepositoryFactory;
import it.melvaro.product.di.module.RepositoryModule_ProvideConfigurationRepositoryFactory;
import it.melvaro.product.di.module.RepositoryModule_ProvideDocumentsRepositoryFactory;
import it.melvaro.product.di.module.RepositoryModule_ProvideEditContactsRepositoryFactory;
import it.melvaro.product.di.module.RepositoryModule_ProvideEnumRepositoryFactory;
import it.melvaro.product.di.module.RepositoryModule_ProvideFCMRepositoryFactory;
import it.melvaro.product.di.module.RepositoryModule_ProvideGuestRepositoryFactory;
import it.melvaro.product.di.module.RepositoryModule_ProvideLocationRepositoryFactory;
import it.melvaro.product.di.module.RepositoryModule_ProvideLoginRepositoryFactory;
import it.melvaro.product.di.module.RepositoryModule_ProvideNotificationsRepositoryFactory;
import it.melvaro.product.di.module.RepositoryModule_ProvideOmissionRepositoryFactory;
import it.melvaro.product.di.module.RepositoryModule_ProvideOperationsRepositoryFactory;
import it.melvaro.product.di.module.RepositoryModule_ProvidePSwitchRepositoryFactory;
import it.melvaro.product.di.module.RepositoryModule_ProvidePrivacyRepositoryFactory;
import it.melvaro.product.di.module.RepositoryModule_ProvideProceduresRepositoryFactory;
import it.melvaro.product.di.module.RepositoryModule_ProvideProfileEditRepositoryFactory;
import it.melvaro.product.di.module.RepositoryModule_ProvideRealmRepositoryFactory;
import it.melvaro.product.di.module.RepositoryModule_ProvideSettingsRepositoryFactory;
import it.melvaro.product.di.module.RepositoryModule_ProvideSummaryRepositoryFactory;
import it.melvaro.product.di.module.RepositoryModule_ProvideTwoFARepositoryFactory;
import it.melvaro.product.di.module.RepositoryModule_ProvideUserRepositoryFactory;
import it.melvaro.product.di.module.RequestModule;
import it.melvaro.product.di.module.RequestModule_GetApiUserServiceFactory;
import it.melvaro.product.di.module.RequestModule_ProvideGsonFactory;
import it.melvaro.product.di.module.RequestModule_ProvideOkHttpClientFactory;
import it.melvaro.product.di.module.RequestModule_ProvideRetrofitForUserApiFactory;
import it.melvaro.product.di.module.ServiceModule;
import it.melvaro.product.di.module.ServiceModule_ProvideNetworkReachabilityServiceManagerFactory;
import it.melvaro.product.di.module.SharedPreferenceModule;
import it.melvaro.product.di.module.SharedPreferenceModule_ProvidesSharedPreferencesFactory;
import it.melvaro.product.di.module.SharedPreferenceModule_ProvidesSharedPreferencesSettingsFactory;
import it.melvaro.product.backedloan.BackeLoanRepositoryInjector;
import it.melvaro.product.backedloan.BackedLoanViewModel;
import it.melvaro.product.address.form.BaseDocumentsViewModel;
import it.melvaro.product.address.form.CredentialsInjector;
import it.melvaro.product.address.form.DocumentsHeaderViewModel;
import it.melvaro.product.address.form.DocumentsPrivacyInjector;
import it.melvaro.product.address.form.DocumentsRepositoryInjector;
import it.melvaro.product.address.form.MainRepositoriesInjector;
import it.melvaro.product.address.form.NotificationHelperInjector;
import it.melvaro.product.beneficiaries.BeneficiariesListViewModel;
import it.melvaro.product.beneficiaries.BeneficiaryRepositoriesInjector;
import it.melvaro.product.beneficiaries.edit.BeneficiariesViewModel;
import it.melvaro.product.ui.beneficiaries.detail.BeneficiaryDetailViewModel;
import it.melvaro.product.beneficiaries.edit.BeneficiaryDocumentsInjector;
import it.melvaro.product.beneficiaries.edit2.LegalBeneficiaryEditViewModel;
import it.melvaro.product.beneficiaries.edit2.LocationInjector;
import it.melvaro.product.beneficiaries.edit2.NaturalBeneficiaryEditViewModel;
import it.melvaro.product.beneficiaries.edit2.NaturalPersonViewModel;
import it.melvaro.product.beneficiaries.edit.BeneficiariesInfoViewModel;
import it.melvaro.product.document.DocumentViewModel;
import it.melvaro.product.contact.ContactListProvider;
import it.melvaro.product.contact.GuestRepositoryInjector;
import it.melvaro.product.images.ImagesViewModel;
import it.melvaro.product.members.user.NotDeductedViewModel;
import it.melvaro.product.members.contributions.notdeducted.UserRepositoryMembersInjector;
import it.melvaro.product.members.userlegacy.NotInvestedViewModel;
import it.melvaro.product.members.contributions.notinvested.NotInvestedMembersInjector;
import it.melvaro.product.members.switches.SwitchRepositoryMembersInjector;
import it.melvaro.product.members.switches.control.SwitchChoiceViewModel;
import it.melvaro.product.members.position.switches.control.SwitchControlMembersInjector;
import it.melvaro.product.members.position.switches.documents.DocumentsSwitchMembersInjector;
import it.melvaro.product.members.switches.documents.SwitchViewModel;
import it.melvaro.product.investment.lifecycle.SwitchLifecycleFragment;
import it.melvaro.product.investment.profile.choice.InvestmentProfileViewModel;
import it.melvaro.product.members.position.switches.summary.SwitchSummaryMembersInjector;
import it.melvaro.product.landing.LandingViewModel;
import it.melvaro.product.landing.UserMembersInjector;
import it.melvaro.product.linkfisca.LinkFiscaViewModel;
import it.melvaro.product.login2.GuestMembersInjector;
import it.melvaro.product.login2.LoginViewModel;
import it.melvaro.product.passwordrecovery.PasswordRecoverySecondViewModel;
import it.melvaro.product.passwordrecovery.PasswordRecoveryViewModel;
import it.melvaro.product.members.notifications.NotificationsMembersInjector;
import it.melvaro.product.members.notifications.NotificationsViewModel;
import it.melvaro.product.operations.OperationsMembersInjector;
import it.melvaro.product.operations.OperationsViewModel;
import it.melvaro.product.operation.division.OperationDetailViewModel;
import it.melvaro.product.members.useraccess.PositionViewModel;
import it.melvaro.product.members.position.PositionMembersInjector;
import it.melvaro.product.contribution.viewmodel.ContributionViewModel;
import it.melvaro.product.contribution.viewmodel.ProfileUserInjector;
import it.melvaro.product.bonus.add.ProductivityBonusViewModel;
import it.melvaro.product.members.contributions.bonus.add.ProductivityBonusMembersInjector;
import it.melvaro.product.historical.HistoricalViewModel;
import it.melvaro.product.members.position.historical.HistoricalMembersInjector;
import it.melvaro.product.notinvested.detail.NotInvestedDetailViewModel;
import it.melvaro.product.members.userdocs.AddNotDeductedViewModel;
import it.melvaro.product.members.contributions.notdeducted.add.DocumentsUserMembersInjector;
import it.melvaro.product.voluntarycontribution.VoluntaryContributionViewModel;
import it.melvaro.product.voluntarycontribution.ProfileDocumentsInjector;
import it.melvaro.product.procedures.DocumentsProceduresMembersInjector;
import it.melvaro.product.procedures.ProceduresViewModel;
import it.melvaro.product.members.profileedit.ProfileEditUserMembersInjector;
import it.melvaro.product.members.profileedit.ProfileViewModel;
import it.melvaro.product.editjob2.ProfileEditBankMembersInjector;
import it.melvaro.product.members.profileedit.status.ProfileEditStatusMembersInjector;
import it.melvaro.product.editcontacts.ContactsLocationMembersInjector;
import it.melvaro.product.editcontacts.EditContactsViewModel;
import it.melvaro.product.editjob.EditJobViewModel;
import it.melvaro.product.editjob.EnumLocationProfileMembersInjector;
import it.melvaro.product.members.profileedit.credentials.CredentialsProfileMembersInjector;
import it.melvaro.product.members.profileedit.credentials.PasswordEditViewModel;
import it.melvaro.product.editjob2.EditUserViewModel;
import it.melvaro.product.qrscan.QrScanViewModel;
import it.melvaro.product.settings.SettingsViewModel;
import it.melvaro.product.share.ShareViewModel;
import it.melvaro.product.summary.PrivacyMembersInjector;
import it.melvaro.product.summary.SummaryViewModel;
import it.melvaro.product.omission.members.OmissionInfoViewModel;
import it.melvaro.product.omission.members.OmissionMembersInjector;
import it.melvaro.product.omission.members.OmissionsViewModel;
import it.melvaro.product.privacy.PrivacyDialogViewModel;
import it.melvaro.product.text.TextViewModel;
import it.melvaro.product.pinregistration.PinRegistrationViewModel;
import it.melvaro.product.address.form.AddressViewModel;
import it.melvaro.product.otp.generator.OtpGeneratorViewModel;
import it.melvaro.product.feature.twofa.onboarding.TwofaOnboardingViewModel;
import it.melvaro.product.twofa.operation.TwoFaOperationViewModel;
import it.melvaro.product.otpregistration.OtpRegistrationViewModel;
import it.melvaro.product.documentupload.UploadDocumentsViewModel;
import it.melvaro.product.repositories.BackeLoanRepository;
import it.melvaro.product.repositories.BaseRepository;
import it.melvaro.product.repositories.BaseRepository_MembersInjector;
import it.melvaro.product.repositories.BeneficiariesRepository;
import it.melvaro.product.repositories.BeneficiariesRepository_MembersInjector;
import it.melvaro.product.repositories.ConfigurationRepository;
import it.melvaro.product.repositories.DocumentsRepository;
import it.melvaro.product.repositories.EditContactsRepository;
import it.melvaro.product.repositories.EnumRepository;
import it.melvaro.product.repositories.FCMRepository;
import it.melvaro.product.repositories.FCMRepository_MembersInjector;
import it.melvaro.product.repositories.GuestRepository;
import it.melvaro.product.repositories.LocationRepository;
import it.melvaro.product.repositories.LoginRepository;
import it.melvaro.product.repositories.LoginRepository_MembersInjector;
import it.melvaro.product.repositories.NotificationsRepository;
import it.melvaro.product.repositories.OmissionRepository;
import it.melvaro.product.repositories.OperationsRepository;
import it.melvaro.product.repositories.PrivacyRepository;
import it.melvaro.product.repositories.ProceduresRepository;
import it.melvaro.product.repositories.ProfileEditRepositiory;
import it.melvaro.product.repositories.ProfileEditRepositiory_MembersInjector;
import it.melvaro.product.repositories.RealmRepository;
import it.melvaro.product.repositories.RealmRepository_MembersInjector;
import it.melvaro.product.repositories.SettingsRepository;
import it.melvaro.product.repositories.SettingsRepository_MembersInjector;
import it.melvaro.product.repositories.SummayRepository;
import it.melvaro.product.repositories.SwitchRepository;
import it.melvaro.product.repositories.TwoFARepository;
import it.melvaro.product.repositories.TwoFARepository_MembersInjector;
import it.melvaro.product.repositories.UserRepository;
import it.melvaro.product.retrofit.ApiService;
import it.melvaro.product.retrofit.interceptor.AuthInterceptor;
import it.melvaro.product.retrofit.interceptor.AuthInterceptor_MembersInjector;
import it.melvaro.product.services.AppFirebaseMessagingService;
import it.melvaro.product.services.AppFirebaseMessagingService_MembersInjector;
import it.melvaro.product.services.reachability.ReachabilityService;
import it.melvaro.product.login.HeaderBuilder;
import it.melvaro.product.ui.activities.firstLevel.FirstLevelActivity_MembersInjector;
import it.melvaro.product.ui.activities.firstLevel.FirstLevelViewModel;
import it.melvaro.product.ui.activities.fullscreen.FullScreenActivity_MembersInjector;
import it.melvaro.product.ui.activities.fullscreen.FullscreenViewModel;
import it.melvaro.product.ui.activities.main.MainViewModel;
import it.melvaro.product.ui.activities.main.MainActivity_MembersInjector;
import it.melvaro.product.ui.activities.onBoarding.OnBoardingActivity;
import it.melvaro.product.ui.activities.onBoarding.OnBoardingActivity_MembersInjector;
import it.melvaro.product.ui.activities.splash.SplashViewModel;
import it.melvaro.product.ui.basecomponent.documentupload.DocumentUploadViewModel;

import java.security.KeyStore;

import javax.crypto.Cipher;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Its only state is the provider fields, which initialize assigns exactly once and nothing
 * reassigns afterwards, so every inject call on one instance reads the same cached objects. A
 * second component gets its own DoubleCheck providers and therefore its own cached results, even
 * when its modules are the same objects.
 */
public final class DaggerProductAppComponent implements ProductAppComponent {
    /**
     * Root binding: eight later factories in initialize take this provider, so every Context-based
     * object in the graph receives the single instance cached here.
     */
    private Provider<Context> provideContextProvider;

    /**
     * Tracker built by FirebaseModule on top of the FirebaseAnalytics provider. The same cached
     * instance goes into repositories as their analytics manager and into view models as their app
     * events member.
     */
    private Provider<AnalyticsTracker> provideAnaliticsManagerProvider;

    /**
     * Primary preferences store. It feeds the Cipher, both Cryptor providers, SecurePreferences
     * and PreferencesFactory, so all of those work against one SharedPreferences object.
     */
    private Provider<SharedPreferences> providesSharedPreferencesProvider;

    /**
     * Built from the module alone. The auth Cryptor, plain Cryptor and LoginCryptor factories all
     * receive it, so the three share one KeyStore object.
     */
    private Provider<KeyStore> provideKeyStoreProvider;

    /**
     * Built from the primary SharedPreferences and passed to all three cryptor factories, which
     * therefore share one Cipher instance.
     */
    private Provider<Cipher> provideCipherProvider;

    /**
     * Cryptor read only by createFingerprintPreferences. It takes the same four inputs as
     * provideCryptorProvider but comes from a different factory with its own DoubleCheck, so it is
     * a separate instance.
     */
    private Provider<Cryptor> provideCryptorAuthProvider;

    /**
     * Second SharedPreferences binding, separate from providesSharedPreferencesProvider. Only
     * SettingsRepository and the member that injectSharedPreferences sets on
     * FingerprintPreferences read it.
     */
    private Provider<SharedPreferences> providesSharedPreferencesSettingsProvider;

    /**
     * First link of the network chain; only the Retrofit provider consumes it.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * Shared by the Retrofit provider and also injected directly into repositories and
     * AuthInterceptor, so JSON handled outside Retrofit goes through the same Gson object.
     */
    private Provider<Gson> provideGsonProvider;

    /**
     * Assigned inside the argument list of the analytics tracker assignment. No inject method
     * reads this field; only the tracker factory receives it.
     */
    private Provider<FirebaseAnalytics> provideFirebaseAnaliticsProvider;

    /**
     * Built from the OkHttpClient and Gson providers and consumed only by the ApiService provider.
     */
    private Provider<Retrofit> provideRetrofitForUserApiProvider;

    /**
     * Service interface given to all eight repository inject methods. Among the view models, only
     * MainViewModel receives it directly.
     */
    private Provider<ApiService> getApiUserServiceProvider;

    /**
     * Built from Context and written only into repositories, as one of their four base members.
     */
    private Provider<ReachabilityService> provideNetworkReachabilityServiceManagerProvider;

    /**
     * Cryptor read only by createSecurePreferences, so every SecurePreferences object built here
     * wraps this one cached instance.
     */
    private Provider<Cryptor> provideCryptorProvider;

    /**
     * Built without SharedPreferences. The FCM, two-factor, login and profile-edit repositories
     * receive it, and so does AuthInterceptor.
     */
    private Provider<LoginCryptor> provideCryptorForLoginUtilsProvider;

    /**
     * Read by thirteen inject methods, each through a screen-specific injector class such as
     * PositionMembersInjector or ProfileUserInjector.
     */
    private Provider<UserRepository> provideUserRepositoryProvider;

    /**
     * Read by sixteen inject methods. Because it is cached, a document list loaded by one screen's
     * view model lives in the same repository object that the others use.
     */
    private Provider<DocumentsRepository> provideDocumentsRepositoryProvider;

    /**
     * Read by PrivacyDialogViewModel, SummaryViewModel and ProfileViewModel only.
     */
    private Provider<PrivacyRepository> providePrivacyRepositoryProvider;

    /**
     * Read only by SummaryViewModel.
     */
    private Provider<SummayRepository> provideSummaryRepositoryProvider;

    /**
     * Read by ProfileViewModel, EditJobViewModel, PasswordEditViewModel, EditUserViewModel and the
     * status-package PasswordRecoveryViewModel, each through a different injector class.
     */
    private Provider<ProfileEditRepositiory> provideProfileEditRepositoryProvider;

    /**
     * Read by BeneficiariesViewModel and BeneficiariesListViewModel through injector classes, and
     * by DocumentUploadViewModel through direct field assignment.
     */
    private Provider<BeneficiariesRepository> provideBeneficiariesRepositoryProvider;

    /**
     * Read only by OperationsViewModel.
     */
    private Provider<OperationsRepository> provideOperationsRepositoryProvider;

    /**
     * The only Play Services binding, built from Context. The Summary, Login, PinRegistration and
     * PasswordEdit view models all receive this same client.
     */
    private Provider<CredentialsClient> provideCredentialsClientProvider;

    /**
     * Read only by NotificationsViewModel.
     */
    private Provider<NotificationsRepository> provideNotificationsRepositoryProvider;

    /**
     * Read only by EditContactsViewModel.
     */
    private Provider<EditContactsRepository> provideEditContactsRepositoryProvider;

    /**
     * Read only by ProceduresViewModel.
     */
    private Provider<ProceduresRepository> provideProceduresRepositoryProvider;

    /**
     * Read only by BackedLoanViewModel.
     */
    private Provider<BackeLoanRepository> provideBackedLoanRepositoryProvider;

    /**
     * Read only by OmissionsViewModel; OmissionInfoViewModel does not receive it.
     */
    private Provider<OmissionRepository> provideOmissionRepositoryProvider;

    /**
     * Read by six inject methods: InvestmentProfileViewModel, the three SwitchViewModel types,
     * SwitchChoiceViewModel and SwitchLifecycleFragment.
     */
    private Provider<SwitchRepository> providePSwitchRepositoryProvider;

    /**
     * Read only by ProductViewModel.
     */
    private Provider<RealmRepository> provideRealmRepositoryProvider;

    /**
     * Read by the legal and natural beneficiary edit view models, NaturalPersonViewModel,
     * EditContactsViewModel and EditJobViewModel.
     */
    private Provider<LocationRepository> provideLocationRepositoryProvider;

    /**
     * Read only by EditJobViewModel.
     */
    private Provider<EnumRepository> provideEnumRepositoryProvider;

    /**
     * Part of the shared member set that most view model inject methods write, and also given to
     * HeaderBuilder and ProductViewModel.
     */
    private Provider<LoginRepository> provideLoginRepositoryProvider;

    /**
     * Built by FirebaseModule without Context. The messaging service, DocumentViewModel and
     * ImagesViewModel receive it.
     */
    private Provider<NotificationHelper> provideNotificationsManagerProvider;

    /**
     * Read by the shared view model set, ProductViewModel, OnBoardingActivity,
     * BeneficiariesRepository and TwoFARepository.
     */
    private Provider<ConfigurationRepository> provideConfigurationRepositoryProvider;

    /**
     * Shared-set member that HeaderBuilder and ProductViewModel also receive.
     */
    private Provider<TwoFARepository> provideTwoFARepositoryProvider;

    /**
     * Shared-set member; OnBoardingActivity and ProductViewModel also receive it.
     */
    private Provider<SettingsRepository> provideSettingsRepositoryProvider;

    /**
     * Shared-set member that the messaging service and ProductViewModel also receive.
     */
    private Provider<FCMRepository> provideFCMRepositoryProvider;

    /**
     * Read only by LoginViewModel and ContactListProvider.
     */
    private Provider<GuestRepository> provideGuestRepositoryProvider;

    /**
     * Private, so Builder.build is the only caller. build makes every argument non-null by
     * defaulting all modules except AppModule, which it checks instead.
     */
    private DaggerProductAppComponent(RequestModule requestModuleParam,
                                      AppModule appModuleParam,
                                      KeyStoreModule keyStoreModuleParam,
                                      RepositoryModule repositoryModuleParam,
                                      ServiceModule serviceModuleParam,
                                      SharedPreferenceModule sharedPreferenceModuleParam,
                                      FirebaseModule firebaseModuleParam,
                                      PlayServicesModule playServicesModuleParam) {

        // Every provider field is assigned before the constructor returns, so no caller can reach
        // an inject method while a provider is still null.
        initialize(requestModuleParam, appModuleParam, keyStoreModuleParam,
                repositoryModuleParam, serviceModuleParam, sharedPreferenceModuleParam,
                firebaseModuleParam, playServicesModuleParam);
    }

    /**
     * Each create call receives the provider fields as they stand at that moment, so a provider
     * must be assigned before any line that passes it along. Moving the Cipher line above the
     * primary SharedPreferences line, for example, would hand the Cipher factory a null provider.
     * DoubleCheck delays each factory's work until the first get on the wrapper, so this method
     * builds none of the bound objects.
     */
    private void initialize(final RequestModule requestModuleParam,
                            final AppModule appModuleParam,
                            final KeyStoreModule keyStoreModuleParam,
                            final RepositoryModule repositoryModuleParam,
                            final ServiceModule serviceModuleParam,
                            final SharedPreferenceModule sharedPreferenceModuleParam,
                            final FirebaseModule firebaseModuleParam,
                            final PlayServicesModule playServicesModuleParam) {

        // Assigned first because eight later factories take it as an argument.
        this.provideContextProvider = dagger.internal.DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));
        // The FirebaseAnalytics provider is created and stored in its field inside this argument
        // list, so it is set and passed to the tracker factory in a single step. The tracker
        // therefore sees the same cached FirebaseAnalytics that the field holds.
        this.provideAnaliticsManagerProvider = dagger.internal.DoubleCheck.provider(FirebaseModule_ProvideAnaliticsManagerFactory.create(firebaseModuleParam,
                this.provideFirebaseAnaliticsProvider = dagger.internal.DoubleCheck.provider(FirebaseModule_ProvideFirebaseAnaliticsFactory.create(firebaseModuleParam, this.provideContextProvider))));
        // Must stay above the Cipher and both Cryptor assignments, which take it as input.
        this.providesSharedPreferencesProvider = dagger.internal.DoubleCheck.provider(SharedPreferenceModule_ProvidesSharedPreferencesFactory.create(sharedPreferenceModuleParam, this.provideContextProvider));
        // Has no provider inputs, so only its position before the three cryptor assignments
        // matters.
        this.provideKeyStoreProvider = dagger.internal.DoubleCheck.provider(KeyStoreModule_ProvideKeyStoreFactory.create(keyStoreModuleParam));
        // Depends on the primary preferences assigned just above. The Cipher provider made here
        // goes into all three cryptor factories.
        this.provideCipherProvider = dagger.internal.DoubleCheck.provider(KeyStoreModule_ProvideCipherFactory.create(keyStoreModuleParam, this.providesSharedPreferencesProvider));
        // Needs Context, KeyStore, the primary preferences and Cipher, all of which are assigned
        // above this line.
        this.provideCryptorAuthProvider = dagger.internal.DoubleCheck.provider(KeyStoreModule_ProvideCryptorAuthFactory.create(keyStoreModuleParam, this.provideContextProvider, this.provideKeyStoreProvider, this.providesSharedPreferencesProvider, this.provideCipherProvider));
        // Uses the same module and Context as the primary preferences but a different factory and
        // its own DoubleCheck, so the two bindings are cached separately.
        this.providesSharedPreferencesSettingsProvider = dagger.internal.DoubleCheck.provider(SharedPreferenceModule_ProvidesSharedPreferencesSettingsFactory.create(sharedPreferenceModuleParam, this.provideContextProvider));
        // These four repository factories receive nothing but the module, so their place among the
        // assignments is free.
        this.provideLoginRepositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryModule_ProvideLoginRepositoryFactory.create(repositoryModuleParam));
        this.provideTwoFARepositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryModule_ProvideTwoFARepositoryFactory.create(repositoryModuleParam));
        this.provideSettingsRepositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryModule_ProvideSettingsRepositoryFactory.create(repositoryModuleParam));
        this.provideConfigurationRepositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryModule_ProvideConfigurationRepositoryFactory.create(repositoryModuleParam));
        // OkHttpClient and Gson have no provider inputs but must come before Retrofit, which takes
        // both.
        this.provideOkHttpClientProvider = dagger.internal.DoubleCheck.provider(RequestModule_ProvideOkHttpClientFactory.create(requestModuleParam));
        this.provideGsonProvider = dagger.internal.DoubleCheck.provider(RequestModule_ProvideGsonFactory.create(requestModuleParam));

        // Joins the client and Gson. A first get on the ApiService provider works back through
        // Retrofit to OkHttpClient and Gson, and each of them is then created once and cached.
        this.provideRetrofitForUserApiProvider = dagger.internal.DoubleCheck.provider(RequestModule_ProvideRetrofitForUserApiFactory.create(
                requestModuleParam, this.provideOkHttpClientProvider, this.provideGsonProvider));

        // Built from the cached Retrofit, so all repositories and MainViewModel share one service
        // object.
        this.getApiUserServiceProvider = dagger.internal.DoubleCheck.provider(RequestModule_GetApiUserServiceFactory.create(
                requestModuleParam, this.provideRetrofitForUserApiProvider));

        // Built from Context; needs only the Context assignment above it.
        this.provideNetworkReachabilityServiceManagerProvider = dagger.internal.DoubleCheck.provider(ServiceModule_ProvideNetworkReachabilityServiceManagerFactory.create(
                serviceModuleParam, this.provideContextProvider));

        // Same four inputs as the auth Cryptor, yet a separate factory and DoubleCheck, so the
        // graph holds two Cryptor objects. This one backs SecurePreferences; the other backs
        // FingerprintPreferences.
        this.provideCryptorProvider = dagger.internal.DoubleCheck.provider(KeyStoreModule_ProvideCryptorFactory.create(
                keyStoreModuleParam, this.provideContextProvider, this.provideKeyStoreProvider, this.providesSharedPreferencesProvider, this.provideCipherProvider));

        // Takes Context, KeyStore and Cipher but, unlike both Cryptor factories, no
        // SharedPreferences.
        this.provideCryptorForLoginUtilsProvider = dagger.internal.DoubleCheck.provider(KeyStoreModule_ProvideCryptorForLoginUtilsFactory.create(
                keyStoreModuleParam, this.provideContextProvider, this.provideKeyStoreProvider, this.provideCipherProvider));

        // Like the earlier repository group these take only the module, so their relative order
        // does not matter.
        this.provideUserRepositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryModule_ProvideUserRepositoryFactory.create(repositoryModuleParam));
        this.provideDocumentsRepositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryModule_ProvideDocumentsRepositoryFactory.create(repositoryModuleParam));
        this.providePrivacyRepositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryModule_ProvidePrivacyRepositoryFactory.create(repositoryModuleParam));
        this.provideSummaryRepositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryModule_ProvideSummaryRepositoryFactory.create(repositoryModuleParam));
        this.provideProfileEditRepositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryModule_ProvideProfileEditRepositoryFactory.create(repositoryModuleParam));
        this.provideBeneficiariesRepositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryModule_ProvideBeneficiariesRepositoryFactory.create(repositoryModuleParam));
        this.provideOperationsRepositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryModule_ProvideOperationsRepositoryFactory.create(repositoryModuleParam));
        // Needs Context, so it must stay after the Context assignment.
        this.provideCredentialsClientProvider = dagger.internal.DoubleCheck.provider(PlayServicesModule_ProvideCredentialsClientFactory.create(
                playServicesModuleParam, this.provideContextProvider));
        this.provideNotificationsRepositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryModule_ProvideNotificationsRepositoryFactory.create(repositoryModuleParam));
        this.provideEditContactsRepositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryModule_ProvideEditContactsRepositoryFactory.create(repositoryModuleParam));
        this.provideProceduresRepositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryModule_ProvideProceduresRepositoryFactory.create(repositoryModuleParam));
        this.provideBackedLoanRepositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryModule_ProvideBackedLoanRepositoryFactory.create(repositoryModuleParam));
        this.provideOmissionRepositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryModule_ProvideOmissionRepositoryFactory.create(repositoryModuleParam));
        this.providePSwitchRepositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryModule_ProvidePSwitchRepositoryFactory.create(repositoryModuleParam));
        this.provideRealmRepositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryModule_ProvideRealmRepositoryFactory.create(repositoryModuleParam));
        this.provideLocationRepositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryModule_ProvideLocationRepositoryFactory.create(repositoryModuleParam));
        this.provideEnumRepositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryModule_ProvideEnumRepositoryFactory.create(repositoryModuleParam));
        // FirebaseModule supplies this helper from the module alone, with no Context argument.
        this.provideNotificationsManagerProvider = dagger.internal.DoubleCheck.provider(FirebaseModule_ProvideNotificationsManagerFactory.create(firebaseModuleParam));
        // The FCM and Guest repositories take only the module, like the other repositories.
        this.provideFCMRepositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryModule_ProvideFCMRepositoryFactory.create(repositoryModuleParam));
        this.provideGuestRepositoryProvider = dagger.internal.DoubleCheck.provider(RepositoryModule_ProvideGuestRepositoryFactory.create(repositoryModuleParam));
    }

    /**
     * Reads no provider, so calling it creates nothing in the graph.
     */
    @Override
    public void inject(final ProductAppApplication productApp) {
        // No action required for injection into the application.
    }

    /**
     * Uses RepositoryMembersInjector rather than the shared view model injector; see
     * injectProductViewModel for the resulting member set.
     */
    @Override
    public void inject(final ProductViewModel productViewModel) {
        injectProductViewModel(productViewModel);
    }

    /**
     * Fills the four base repository members plus the FCM-specific ones. The other repository
     * overloads below follow the same pattern, each with its own extras.
     */
    @Override
    public void inject(final FCMRepository fcmRepository) {
        injectFCMRepository(fcmRepository);
    }

    @Override
    public void inject(final FirstLevelViewModel firstLevelViewModel) {
        injectFirstLevelViewModel(firstLevelViewModel);
    }

    /**
     * Gives BeneficiariesRepository the configuration repository on top of the base members.
     */
    @Override
    public void inject(final BeneficiariesRepository beneficiaryRepository) {
        injectBeneficiariesRepository(beneficiaryRepository);
    }

    @Override
    public void inject(final TextViewModel textViewModel) {
        injectTextViewModel(textViewModel);
    }

    @Override
    public void inject(final MainViewModel mainViewModel) {
        injectMainViewModel(mainViewModel);
    }

    @Override
    public void inject(final PrivacyDialogViewModel viewModel) {
        injectPrivacyDialogViewModel(viewModel);
    }

    @Override
    public void inject(final AddNotDeductedViewModel addNotDeductedViewModel) {
        injectAddNotDeductedViewModel(addNotDeductedViewModel);
    }

    @Override
    public void inject(final UploadDocumentsViewModel uploadDocumentsViewModel) {
        injectUploadDocumentsViewModel(uploadDocumentsViewModel);
    }

    @Override
    public void inject(final FullscreenViewModel fullscreenViewModel) {
        injectFullscreenViewModel(fullscreenViewModel);
    }

    @Override
    public void inject(final SummaryViewModel summaryViewModel) {
        injectSummaryViewModel(summaryViewModel);
    }

    @Override
    public void inject(final ProfileViewModel profileViewModel) {
        injectProfileViewModel(profileViewModel);
    }

    @Override
    public void inject(final NotificationsViewModel notificationsViewModel) {
        injectNotificationsViewModel(notificationsViewModel);
    }

    @Override
    public void inject(final OperationsViewModel operationsViewModel) {
        injectOperationsViewModel(operationsViewModel);
    }

    @Override
    public void inject(final OperationDetailViewModel viewModel) {
        injectOperationDetailViewModel(viewModel);
    }

    @Override
    public void inject(final BackedLoanViewModel viewModel) {
        injectBackedLoanViewModel(viewModel);
    }

    @Override
    public void inject(final OmissionsViewModel viewModel) {
        injectOmissionsViewModel(viewModel);
    }

    @Override
    public void inject(final OmissionInfoViewModel viewModel) {
        injectOmissionInfoViewModel(viewModel);
    }

    @Override
    public void inject(final ProceduresViewModel viewModel) {
        injectProceduresViewModel(viewModel);
    }

    /**
     * RealmRepository gets the base members plus a SecurePreferences wrapper.
     */
    @Override
    public void inject(final RealmRepository realmRepository) {
        injectRealmRepository(realmRepository);
    }

    @Override
    public void inject(final NotInvestedViewModel viewModel) {
        injectNotInvestedViewModel(viewModel);
    }

    @Override
    public void inject(HistoricalViewModel historicalViewModel) {
        injectHistoricalViewModel(historicalViewModel);
    }

    /**
     * The NotInvestedDetailViewModel overload delegates to injectHistoricalDetailViewModel; when
     * tracing, follow the method that is called, not the parameter name.
     */
    @Override
    public void inject(NotInvestedDetailViewModel historicalDetailViewModel) {
        injectHistoricalDetailViewModel(historicalDetailViewModel);
    }

    @Override
    public void inject(final AppFirebaseMessagingService appFirebaseMessagingService) {
        // The messaging service does not receive the shared view model members; see
        // injectAppFirebaseMessagingService.
        injectAppFirebaseMessagingService(appFirebaseMessagingService);
    }

    @Override
    public void inject(LoginViewModel loginViewModel) {
        // LoginViewModel receives, on top of the shared set, three members that none of the other
        // view models get together: credentials, guest repository and SecurePreferences.
        injectLoginViewModel(loginViewModel);
    }


    @Override
    public void inject(QrScanViewModel qrScanViewModel) {
        injectQrScanViewModel(qrScanViewModel);
    }

    @Override
    public void inject(OtpRegistrationViewModel viewModel) {
        injectOtpRegistrationViewModel(viewModel);
    }

    @Override
    public void inject(OtpGeneratorViewModel otpGeneratorViewModel) {
        injectOtpGeneratorViewModel(otpGeneratorViewModel);
    }

    /**
     * PinRegistrationViewModel is handled by injectTwoFaActivationViewModel, which adds the Play
     * Services credentials client to the shared members.
     */
    @Override
    public void inject(PinRegistrationViewModel twoFaActivationViewModel) {
        injectTwoFaActivationViewModel(twoFaActivationViewModel);
    }

    /**
     * AddressViewModel is handled by injectTwoFaConfirmationViewModel, which writes only the seven
     * shared members.
     */
    @Override
    public void inject(AddressViewModel twoFaConfirmationViewModel) {
        injectTwoFaConfirmationViewModel(twoFaConfirmationViewModel);
    }

    @Override
    public void inject(final SettingsViewModel settingsViewModel) {
        injectSettingsViewModel(settingsViewModel);
    }

    @Override
    public void inject(final ShareViewModel securityViewModel) {
        // ShareViewModel goes to injectSecurityViewModel, which writes only the shared members.
        injectSecurityViewModel(securityViewModel);
    }

    @Override
    public void inject(final DocumentViewModel documentViewModel) {
        injectDocumentViewModel(documentViewModel);
    }

    @Override
    public void inject(final PasswordRecoveryViewModel passwordRecoveryViewModel) {
        injectPasswordRecoveryViewModel(passwordRecoveryViewModel);
    }

    @Override
    public void inject(final PasswordRecoverySecondViewModel viewModel) {
        injectPasswordRecoverySecondViewModel(viewModel);
    }

    @Override
    public void inject(final LandingViewModel landingViewModel) {
        injectLandingViewModel(landingViewModel);
    }

    @Override
    public void inject(final ContactListProvider guestViewModel) {
        // ContactListProvider goes to injectGuestViewModel, which adds the guest repository.
        injectGuestViewModel(guestViewModel);
    }

    @Override
    public void inject(final TwofaOnboardingViewModel viewModel) {
        injectTwofaOnboardingViewModel(viewModel);
    }

    @Override
    public void inject(TwoFaOperationViewModel twoFaOperationViewModel) {
        injectTwoFaOperationViewModel(twoFaOperationViewModel);
    }

    @Override
    public void inject(final BeneficiariesInfoViewModel beneficiariesViewModel) {
        injectBeneficiariesInfoViewModel(beneficiariesViewModel);
    }

    @Override
    public void inject(final BeneficiariesViewModel beneficiariesViewModel) {
        injectBeneficiariesViewModel(beneficiariesViewModel);
    }

    @Override
    public void inject(final BeneficiariesListViewModel beneficiariesListViewModel) {
        injectBeneficiariesListViewModel(beneficiariesListViewModel);
    }

    @Override
    public void inject(final BeneficiaryDetailViewModel beneficiaryDetailViewModel) {
        injectBeneficiaryDetailViewModel(beneficiaryDetailViewModel);
    }

    @Override
    public void inject(final NaturalPersonViewModel naturalPersonViewModel) {
        injectNaturalPersonViewModel(naturalPersonViewModel);
    }

    @Override
    public void inject(final LegalBeneficiaryEditViewModel legalBeneficiaryEditViewModel) {
        injectLegalBeneficiaryEditViewModel(legalBeneficiaryEditViewModel);
    }

    @Override
    public void inject(final NaturalBeneficiaryEditViewModel naturalBeneficiaryEditViewModel) {
        injectNaturalBeneficiaryEditViewModel(naturalBeneficiaryEditViewModel);
    }

    @Override
    public void inject(ImagesViewModel imagesViewModel) {
        injectImagesViewModel(imagesViewModel);
    }

    @Override
    public void inject(final PasswordEditViewModel passwordEditViewModel) {
        injectPasswordEditViewModel(passwordEditViewModel);
    }

    @Override
    public void inject(final ProfileEditRepositiory profileEditRepositiory) {
        injectProfileEditRepositiory(profileEditRepositiory);
    }

    @Override
    public void inject(PositionViewModel positionViewModel) {
        injectPositionViewModel(positionViewModel);
    }

    @Override
    public void inject(EditContactsViewModel editContactsViewModel) {
        injectEditContactsViewModel(editContactsViewModel);
    }

    @Override
    public void inject(final ContributionViewModel contributionViewModel) {
        injectContributionViewModel(contributionViewModel);
    }

    @Override
    public void inject(final NotDeductedViewModel investmentViewModel) {
        // NotDeductedViewModel goes to injectInvestmentViewModel, which adds the user repository.
        injectInvestmentViewModel(investmentViewModel);
    }

    /**
     * The imported SwitchViewModel is the members.switches.documents one. The investment.summary
     * and members.switches types of the same simple name have their own overloads, and Java picks
     * among them by the static type of the argument.
     */
    @Override
    public void inject(final SwitchViewModel switchViewModel) {
        injectSwitchViewModel(switchViewModel);
    }

    /**
     * SwitchChoiceViewModel goes to injectSwitchControlViewModel.
     */
    @Override
    public void inject(final SwitchChoiceViewModel switchControlViewModel) {
        injectSwitchControlViewModel(switchControlViewModel);
    }

    @Override
    public void inject(InvestmentProfileViewModel investmentProfileViewModel) {
        injectInvestmentProfileViewModel(investmentProfileViewModel);
    }

    /**
     * A fragment rather than a view model, yet it receives the same shared members plus the switch
     * repository.
     */
    @Override
    public void inject(SwitchLifecycleFragment switchLifecycleFragment) {
        injectSwitchLifecycleFragment(switchLifecycleFragment);
    }

    /**
     * Written fully qualified because its simple name clashes with the imported SwitchViewModel;
     * it leads to injectSwitchViewModelSummary.
     */
    @Override
    public void inject(it.melvaro.product.investment.summary.SwitchViewModel switchViewModel) {
        injectSwitchViewModelSummary(switchViewModel);
    }

    @Override
    public void inject(EditJobViewModel editJobViewModel) {
        injectEditJobViewModel(editJobViewModel);
    }

    @Override
    public void inject(EditUserViewModel editUserViewModel) {
        injectEditUserViewModel(editUserViewModel);
    }

    /**
     * The status-package PasswordRecoveryViewModel, a type distinct from
     * passwordrecovery.PasswordRecoveryViewModel, goes to injectEditBankViewModel and gets the
     * profile-edit repository.
     */
    @Override
    public void inject(it.melvaro.product.members.profileedit.status.PasswordRecoveryViewModel editBankViewModel) {
        injectEditBankViewModel(editBankViewModel);
    }

    @Override
    public void inject(BaseDocumentsViewModel baseDocumentsViewModel) {
        injectBaseDocumentsViewModel(baseDocumentsViewModel);
    }

    @Override
    public void inject(DocumentUploadViewModel documentUploadViewModel) {
        injectDocumentUploadViewModel(documentUploadViewModel);
    }

    /**
     * TwoFARepository is the only repository here given both preference wrappers.
     */
    @Override
    public void inject(final TwoFARepository twoFARepository) {
        injectTwoFARepository(twoFARepository);
    }

    @Override
    public void inject(final LoginRepository loginRepository) {
        injectLoginRepository(loginRepository);
    }

    @Override
    public void inject(final SettingsRepository settingsRepository) {
        injectSettingsRepository(settingsRepository);
    }

    @Override
    public void inject(final ProductivityBonusViewModel productivityBonusViewModel) {
        injectProductivityBonusViewModel(productivityBonusViewModel);
    }

    @Override
    public void inject(final VoluntaryContributionViewModel voluntaryContributionViewModel) {
        injectVoluntaryContributionViewModel(voluntaryContributionViewModel);
    }

    @Override
    public void inject(final LinkFiscaViewModel linkViewModel) {
        injectLinkViewModel(linkViewModel);
    }

    @Override
    public void inject(final DocumentsHeaderViewModel documentsHeaderViewModel) {
        injectDocumentsHeaderViewModel(documentsHeaderViewModel);
    }

    @Override
    public void inject(final SplashViewModel splashViewModel) {
        injectSplashViewModel(splashViewModel);
    }

    @Override
    public void inject(final OnBoardingActivity onBoardingActivity) {
        // OnBoardingActivity receives only the configuration and settings repositories, not the
        // shared set.
        injectOnBoardingActivity(onBoardingActivity);
    }

    @Override
    public void inject(final HeaderBuilder sessionManager) {
        // HeaderBuilder goes to injectSessionManager.
        injectSessionManager(sessionManager);
    }

    /**
     * An argument whose static type is a repository subclass with its own overload, such as
     * LoginRepository, binds to that more specific overload and receives the extra members. One
     * typed only as BaseRepository receives just the four base members.
     */
    @Override
    public void inject(final BaseRepository baseRepository) {
        injectBaseRepository(baseRepository);
    }

    /**
     * AuthInterceptor receives none of the base repository members; see injectAuthInterceptor.
     */
    @Override
    public void inject(final AuthInterceptor authInterceptor) {
        injectAuthInterceptor(authInterceptor);
    }

    /**
     * Returns a new builder per call. Its build yields a subcomponent with no members, so nothing
     * is shared with this component through it.
     */
    @Override
    public ProjectAppSubComponent.Builder projectAppSubComponentBuilder() {
        return new ProjectAppSubComponentBuilder();
    }

    /**
     * Writes six repositories through RepositoryMembersInjector and, unlike the shared view model
     * set, no analytics tracker or preferences store. The first get on each provider creates and
     * caches that repository for the whole component.
     */
    private ProductViewModel injectProductViewModel(final ProductViewModel productViewModel) {
        RepositoryMembersInjector.setConfigurationRepository(productViewModel, provideConfigurationRepositoryProvider.get());
        RepositoryMembersInjector.setLoginRepository(productViewModel, provideLoginRepositoryProvider.get());
        RepositoryMembersInjector.setRealmRepository(productViewModel, provideRealmRepositoryProvider.get());
        RepositoryMembersInjector.setSettingsRepository(productViewModel, provideSettingsRepositoryProvider.get());
        RepositoryMembersInjector.setTwoFARepository(productViewModel, provideTwoFARepositoryProvider.get());
        RepositoryMembersInjector.setFCMRepository(productViewModel, provideFCMRepositoryProvider.get());
        return productViewModel;
    }

    /**
     * Writes the four base members shared by all repository inject methods, then the LoginCryptor
     * and a fresh SecurePreferences.
     */
    private FCMRepository injectFCMRepository(final FCMRepository fcmRepository) {
        BaseRepository_MembersInjector.injectBaseApiService(fcmRepository, getApiUserServiceProvider.get());
        BaseRepository_MembersInjector.injectReachabilityService(fcmRepository, provideNetworkReachabilityServiceManagerProvider.get());
        BaseRepository_MembersInjector.injectGson(fcmRepository, provideGsonProvider.get());
        BaseRepository_MembersInjector.injectAnalyticsManager(fcmRepository, provideAnaliticsManagerProvider.get());
        FCMRepository_MembersInjector.injectCryptor(fcmRepository, provideCryptorForLoginUtilsProvider.get());
        // createSecurePreferences builds a new wrapper on each call, so FCMRepository and
        // LoginRepository hold different SecurePreferences objects over the same SharedPreferences
        // and Cryptor.
        FCMRepository_MembersInjector.injectSharedPreferenceManager(fcmRepository, createSecurePreferences());
        return fcmRepository;
    }

    /**
     * Base members, then the cached configuration repository.
     */
    private BeneficiariesRepository injectBeneficiariesRepository(final BeneficiariesRepository beneficiariesRepository) {
        BaseRepository_MembersInjector.injectBaseApiService(beneficiariesRepository, getApiUserServiceProvider.get());
        BaseRepository_MembersInjector.injectReachabilityService(beneficiariesRepository, provideNetworkReachabilityServiceManagerProvider.get());
        BaseRepository_MembersInjector.injectGson(beneficiariesRepository, provideGsonProvider.get());
        BaseRepository_MembersInjector.injectAnalyticsManager(beneficiariesRepository, provideAnaliticsManagerProvider.get());
        // Gives this repository the same ConfigurationRepository object that the view models
        // receive.
        BeneficiariesRepository_MembersInjector.injectConfigurationRepository(beneficiariesRepository, provideConfigurationRepositoryProvider.get());
        return beneficiariesRepository;
    }

    /**
     * Seven shared members, then the location repository; injectNaturalBeneficiaryEditViewModel
     * writes exactly the same set.
     */
    private LegalBeneficiaryEditViewModel injectLegalBeneficiaryEditViewModel(final LegalBeneficiaryEditViewModel legalBeneficiaryEditViewModel) {
        // Start of the seven-call shared block: login, two-factor, settings and configuration
        // repositories, analytics tracker, preferences store and FCM repository. Six come from
        // cached providers; only the preferences store is a new object per call.
        MainRepositoriesInjector.injectLoginRepository(legalBeneficiaryEditViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(legalBeneficiaryEditViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(legalBeneficiaryEditViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(legalBeneficiaryEditViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(legalBeneficiaryEditViewModel, provideAnaliticsManagerProvider.get());
        // createFingerprintPreferences runs once per inject call, so each view model holds its own
        // FingerprintPreferences object. All of those objects wrap the same cached
        // SharedPreferences and auth Cryptor.
        MainRepositoriesInjector.injectPreferencesStore(legalBeneficiaryEditViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(legalBeneficiaryEditViewModel, provideFCMRepositoryProvider.get());

        // Location repository written after the shared block through LocationInjector.
        LocationInjector.injectLocationRepository(
                legalBeneficiaryEditViewModel, provideLocationRepositoryProvider.get());

        return legalBeneficiaryEditViewModel;
    }

    /**
     * Same member set as the legal edit view model: the shared seven plus location.
     */
    private NaturalBeneficiaryEditViewModel injectNaturalBeneficiaryEditViewModel(final NaturalBeneficiaryEditViewModel naturalBeneficiaryEditViewModel) {
        MainRepositoriesInjector.injectLoginRepository(naturalBeneficiaryEditViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(naturalBeneficiaryEditViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(naturalBeneficiaryEditViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(naturalBeneficiaryEditViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(naturalBeneficiaryEditViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(naturalBeneficiaryEditViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(naturalBeneficiaryEditViewModel, provideFCMRepositoryProvider.get());

        LocationInjector.injectLocationRepository(
                naturalBeneficiaryEditViewModel, provideLocationRepositoryProvider.get());

        return naturalBeneficiaryEditViewModel;
    }

    /**
     * Base members, then the configuration repository, both preference wrappers and the
     * LoginCryptor.
     */
    private TwoFARepository injectTwoFARepository(final TwoFARepository twoFARepository) {
        BaseRepository_MembersInjector.injectBaseApiService(twoFARepository, getApiUserServiceProvider.get());
        BaseRepository_MembersInjector.injectReachabilityService(twoFARepository, provideNetworkReachabilityServiceManagerProvider.get());
        BaseRepository_MembersInjector.injectGson(twoFARepository, provideGsonProvider.get());
        BaseRepository_MembersInjector.injectAnalyticsManager(twoFARepository, provideAnaliticsManagerProvider.get());

        TwoFARepository_MembersInjector.injectConfigurationRepository(twoFARepository, provideConfigurationRepositoryProvider.get());
        // Built through PreferencesFactory with the auth Cryptor, then given the settings
        // preferences.
        TwoFARepository_MembersInjector.injectSharedPreferenceAuthManager(twoFARepository, createFingerprintPreferences());
        // Built with the plain Cryptor, so this wrapper and the one above use two different
        // Cryptor instances.
        TwoFARepository_MembersInjector.injectSharedPreferenceManager(twoFARepository, createSecurePreferences());
        TwoFARepository_MembersInjector.injectCryptor(twoFARepository, provideCryptorForLoginUtilsProvider.get());

        return twoFARepository;
    }

    /**
     * Base members, then SecurePreferences and the LoginCryptor.
     */
    private LoginRepository injectLoginRepository(final LoginRepository loginRepository) {
        BaseRepository_MembersInjector.injectBaseApiService(loginRepository, getApiUserServiceProvider.get());
        BaseRepository_MembersInjector.injectReachabilityService(loginRepository, provideNetworkReachabilityServiceManagerProvider.get());
        BaseRepository_MembersInjector.injectGson(loginRepository, provideGsonProvider.get());
        BaseRepository_MembersInjector.injectAnalyticsManager(loginRepository, provideAnaliticsManagerProvider.get());

        LoginRepository_MembersInjector.injectSharedPreferenceManager(loginRepository, createSecurePreferences());
        LoginRepository_MembersInjector.injectCryptor(loginRepository, provideCryptorForLoginUtilsProvider.get());

        return loginRepository;
    }

    /**
     * Base members plus a SecurePreferences wrapper; no cryptor is written into this repository
     * directly.
     */
    private RealmRepository injectRealmRepository(final RealmRepository realmRepository) {
        BaseRepository_MembersInjector.injectBaseApiService(realmRepository, getApiUserServiceProvider.get());
        BaseRepository_MembersInjector.injectReachabilityService(realmRepository, provideNetworkReachabilityServiceManagerProvider.get());
        BaseRepository_MembersInjector.injectGson(realmRepository, provideGsonProvider.get());
        BaseRepository_MembersInjector.injectAnalyticsManager(realmRepository, provideAnaliticsManagerProvider.get());

        RealmRepository_MembersInjector.injectSharedPreferenceManager(realmRepository, createSecurePreferences());

        return realmRepository;
    }

    /**
     * Base members, then the settings SharedPreferences itself, unwrapped.
     */
    private SettingsRepository injectSettingsRepository(final SettingsRepository settingsRepository) {
        BaseRepository_MembersInjector.injectBaseApiService(settingsRepository, getApiUserServiceProvider.get());
        BaseRepository_MembersInjector.injectReachabilityService(settingsRepository, provideNetworkReachabilityServiceManagerProvider.get());
        BaseRepository_MembersInjector.injectGson(settingsRepository, provideGsonProvider.get());
        BaseRepository_MembersInjector.injectAnalyticsManager(settingsRepository, provideAnaliticsManagerProvider.get());

        // Reads the settings binding, not the primary one that the secure and fingerprint wrappers
        // use.
        SettingsRepository_MembersInjector.injectSharedPreferences(settingsRepository, providesSharedPreferencesSettingsProvider.get());

        return settingsRepository;
    }

    /**
     * Writes only the four base members. The seven other repository methods repeat these four
     * calls rather than calling this one, so changing the base set means editing all eight
     * methods.
     */
    private BaseRepository injectBaseRepository(final BaseRepository baseRepository) {
        BaseRepository_MembersInjector.injectBaseApiService(baseRepository, this.getApiUserServiceProvider.get());
        BaseRepository_MembersInjector.injectReachabilityService(baseRepository, this.provideNetworkReachabilityServiceManagerProvider.get());
        BaseRepository_MembersInjector.injectGson(baseRepository, this.provideGsonProvider.get());
        BaseRepository_MembersInjector.injectAnalyticsManager(baseRepository, provideAnaliticsManagerProvider.get());

        return baseRepository;
    }

    /**
     * Base members plus the LoginCryptor.
     */
    private ProfileEditRepositiory injectProfileEditRepositiory(final ProfileEditRepositiory profileEditRepositiory) {
        BaseRepository_MembersInjector.injectBaseApiService(profileEditRepositiory, getApiUserServiceProvider.get());
        BaseRepository_MembersInjector.injectReachabilityService(profileEditRepositiory, provideNetworkReachabilityServiceManagerProvider.get());
        BaseRepository_MembersInjector.injectGson(profileEditRepositiory, provideGsonProvider.get());
        BaseRepository_MembersInjector.injectAnalyticsManager(profileEditRepositiory, provideAnaliticsManagerProvider.get());

        ProfileEditRepositiory_MembersInjector.injectCryptor(profileEditRepositiory, provideCryptorForLoginUtilsProvider.get());

        return profileEditRepositiory;
    }

    /**
     * Three members: SecurePreferences, the LoginCryptor and Gson.
     */
    private AuthInterceptor injectAuthInterceptor(final AuthInterceptor authInterceptor) {
        // The interceptor gets its own SecurePreferences object, separate from those of the
        // repositories.
        AuthInterceptor_MembersInjector.injectSharedPreferenceManager(authInterceptor, createSecurePreferences());
        AuthInterceptor_MembersInjector.injectCryptor(authInterceptor, this.provideCryptorForLoginUtilsProvider.get());
        AuthInterceptor_MembersInjector.injectGson(authInterceptor, this.provideGsonProvider.get());

        return authInterceptor;
    }

    /**
     * HeaderBuilder receives only the login and two-factor repositories, with none of the shared
     * view-model members.
     */
    private HeaderBuilder injectSessionManager(final HeaderBuilder sessionManager) {
        // This RepositoryMembersInjector lives in the login package and is written fully
        // qualified, because the simple name already refers to the imported it.melvaro.product
        // class.
        it.melvaro.product.login.RepositoryMembersInjector.injectLoginRepository(sessionManager, provideLoginRepositoryProvider.get());
        it.melvaro.product.login.RepositoryMembersInjector.injectTwoFARepository(sessionManager, provideTwoFARepositoryProvider.get());

        return sessionManager;
    }

    /**
     * Writes the configuration and settings repositories only.
     */
    private OnBoardingActivity injectOnBoardingActivity(final OnBoardingActivity onBoardingActivity) {
        OnBoardingActivity_MembersInjector.injectConfigurationRepository(onBoardingActivity, provideConfigurationRepositoryProvider.get());
        OnBoardingActivity_MembersInjector.injectSettingsRepository(onBoardingActivity, provideSettingsRepositoryProvider.get());

        return onBoardingActivity;
    }

    /**
     * Only the shared block; TextViewModel has no screen-specific dependency.
     */
    private TextViewModel injectTextViewModel(final TextViewModel viewModel) {
        MainRepositoriesInjector.injectLoginRepository(viewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(viewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(viewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(viewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(viewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(viewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(viewModel, provideFCMRepositoryProvider.get());

        return viewModel;
    }

    /**
     * Shared block plus three members through MainActivity_MembersInjector: documents repository,
     * user repository and ApiService.
     */
    private MainViewModel injectMainViewModel(final MainViewModel viewModel) {
        MainRepositoriesInjector.injectLoginRepository(viewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(viewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(viewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(viewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(viewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(viewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(viewModel, provideFCMRepositoryProvider.get());

        MainActivity_MembersInjector.injectDocumentsRepository(viewModel, this.provideDocumentsRepositoryProvider.get());
        MainActivity_MembersInjector.injectUserRepository(viewModel, provideUserRepositoryProvider.get());
        // The only view model member in this file that receives the ApiService directly rather
        // than going through a repository.
        MainActivity_MembersInjector.injectApiService(viewModel, this.getApiUserServiceProvider.get());

        return viewModel;
    }

    /**
     * Shared block plus the documents and privacy repositories; ProfileViewModel receives the same
     * pair through the same injector.
     */
    private PrivacyDialogViewModel injectPrivacyDialogViewModel(final PrivacyDialogViewModel viewModel) {
        MainRepositoriesInjector.injectLoginRepository(viewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(viewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(viewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(viewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(viewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(viewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(viewModel, provideFCMRepositoryProvider.get());

        DocumentsPrivacyInjector.injectDocumentsRepository(viewModel, provideDocumentsRepositoryProvider.get());
        DocumentsPrivacyInjector.injectPrivacyRepository(viewModel, providePrivacyRepositoryProvider.get());

        return viewModel;
    }

    /**
     * Shared block plus the user and documents repositories, written through
     * DocumentsUserMembersInjector.
     */
    private AddNotDeductedViewModel injectAddNotDeductedViewModel(final AddNotDeductedViewModel addNotDeductedViewModel) {
        MainRepositoriesInjector.injectLoginRepository(addNotDeductedViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(addNotDeductedViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(addNotDeductedViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(addNotDeductedViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(addNotDeductedViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(addNotDeductedViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(addNotDeductedViewModel, provideFCMRepositoryProvider.get());

        DocumentsUserMembersInjector.injectUserRepository(addNotDeductedViewModel, provideUserRepositoryProvider.get());
        DocumentsUserMembersInjector.injectDocumentsRepository(addNotDeductedViewModel, provideDocumentsRepositoryProvider.get());

        return addNotDeductedViewModel;
    }

    /**
     * Only the shared block, with no upload-specific repository written here.
     */
    private UploadDocumentsViewModel injectUploadDocumentsViewModel(final UploadDocumentsViewModel uploadDocumentsViewModel) {
        MainRepositoriesInjector.injectLoginRepository(uploadDocumentsViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(uploadDocumentsViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(uploadDocumentsViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(uploadDocumentsViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(uploadDocumentsViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(uploadDocumentsViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(uploadDocumentsViewModel, provideFCMRepositoryProvider.get());

        return uploadDocumentsViewModel;
    }

    /**
     * Shared block plus the documents repository through FullScreenActivity_MembersInjector;
     * injectVideoViewModel repeats the same calls.
     */
    private FullscreenViewModel injectFullscreenViewModel(final FullscreenViewModel fullscreenViewModel) {
        MainRepositoriesInjector.injectLoginRepository(fullscreenViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(fullscreenViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(fullscreenViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(fullscreenViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(fullscreenViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(fullscreenViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(fullscreenViewModel, provideFCMRepositoryProvider.get());

        FullScreenActivity_MembersInjector.injectDocumentsRepository(fullscreenViewModel, provideDocumentsRepositoryProvider.get());

        return fullscreenViewModel;
    }

    /**
     * Shared block plus summary, privacy and documents repositories and the credentials client,
     * eleven members in total, as many as ProfileViewModel.
     */
    private SummaryViewModel injectSummaryViewModel(final SummaryViewModel summaryViewModel) {
        MainRepositoriesInjector.injectLoginRepository(summaryViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(summaryViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(summaryViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(summaryViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(summaryViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(summaryViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(summaryViewModel, provideFCMRepositoryProvider.get());

        PrivacyMembersInjector.injectSummayRepository(summaryViewModel, provideSummaryRepositoryProvider.get());
        PrivacyMembersInjector.injectPrivacyRepository(summaryViewModel, providePrivacyRepositoryProvider.get());
        PrivacyMembersInjector.injectDocumentsRepository(
                summaryViewModel, provideDocumentsRepositoryProvider.get());
        // The same cached CredentialsClient that LoginViewModel, PinRegistrationViewModel and
        // PasswordEditViewModel receive.
        PrivacyMembersInjector.injectCredentials(summaryViewModel, provideCredentialsClientProvider.get());

        return summaryViewModel;
    }

    /**
     * Shared block, then two injector classes: DocumentsPrivacyInjector for documents and privacy,
     * and ProfileEditUserMembersInjector for the user and profile-edit repositories.
     */
    private ProfileViewModel injectProfileViewModel(final ProfileViewModel profileViewModel) {
        MainRepositoriesInjector.injectLoginRepository(profileViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(profileViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(profileViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(profileViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(profileViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(profileViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(profileViewModel, provideFCMRepositoryProvider.get());

        DocumentsPrivacyInjector.injectDocumentsRepository(profileViewModel, provideDocumentsRepositoryProvider.get());
        DocumentsPrivacyInjector.injectPrivacyRepository(profileViewModel, providePrivacyRepositoryProvider.get());

        ProfileEditUserMembersInjector.injectUserRepository(profileViewModel, provideUserRepositoryProvider.get());
        ProfileEditUserMembersInjector.injectProfileEditRepositiory(profileViewModel, provideProfileEditRepositoryProvider.get());

        return profileViewModel;
    }

    /**
     * Shared block plus the operations repository, the only read of that provider.
     */
    private OperationsViewModel injectOperationsViewModel(final OperationsViewModel operationsViewModel) {
        MainRepositoriesInjector.injectLoginRepository(operationsViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(operationsViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(operationsViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(operationsViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(operationsViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(operationsViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(operationsViewModel, provideFCMRepositoryProvider.get());

        OperationsMembersInjector.injectOperationsRepository(
                operationsViewModel, provideOperationsRepositoryProvider.get());

        return operationsViewModel;
    }

    /**
     * Shared block plus the notifications repository.
     */
    private NotificationsViewModel injectNotificationsViewModel(final NotificationsViewModel notificationsViewModel) {
        MainRepositoriesInjector.injectLoginRepository(notificationsViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(notificationsViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(notificationsViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(notificationsViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(notificationsViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(notificationsViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(notificationsViewModel, provideFCMRepositoryProvider.get());

        NotificationsMembersInjector.injectNotificationsRepository(
                notificationsViewModel, provideNotificationsRepositoryProvider.get());

        return notificationsViewModel;
    }

    /**
     * Only the shared block; unlike OperationsViewModel, it is not given the operations
     * repository.
     */
    private OperationDetailViewModel injectOperationDetailViewModel(final OperationDetailViewModel viewModel) {
        MainRepositoriesInjector.injectLoginRepository(viewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(viewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(viewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(viewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(viewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(viewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(viewModel, provideFCMRepositoryProvider.get());

        return viewModel;
    }

    /**
     * Shared block plus the backed-loan repository.
     */
    private BackedLoanViewModel injectBackedLoanViewModel(final BackedLoanViewModel viewModel) {
        MainRepositoriesInjector.injectLoginRepository(viewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(viewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(viewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(viewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(viewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(viewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(viewModel, provideFCMRepositoryProvider.get());

        BackeLoanRepositoryInjector.injectBackeLoanRepository(viewModel, provideBackedLoanRepositoryProvider.get());

        return viewModel;
    }

    /**
     * Shared block plus the omission and documents repositories.
     */
    private OmissionsViewModel injectOmissionsViewModel(final OmissionsViewModel viewModel) {
        MainRepositoriesInjector.injectLoginRepository(viewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(viewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(viewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(viewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(viewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(viewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(viewModel, provideFCMRepositoryProvider.get());

        OmissionMembersInjector.injectOmissionRepository(viewModel, provideOmissionRepositoryProvider.get());
        OmissionMembersInjector.injectDocumentsRepository(viewModel, provideDocumentsRepositoryProvider.get());

        return viewModel;
    }

    /**
     * Only the shared block; the omission repository is not written here, unlike in
     * OmissionsViewModel.
     */
    private OmissionInfoViewModel injectOmissionInfoViewModel(final OmissionInfoViewModel viewModel) {
        MainRepositoriesInjector.injectLoginRepository(viewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(viewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(viewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(viewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(viewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(viewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(viewModel, provideFCMRepositoryProvider.get());

        return viewModel;
    }

    /**
     * Shared block plus the documents and procedures repositories.
     */
    private ProceduresViewModel injectProceduresViewModel(final ProceduresViewModel viewModel) {
        MainRepositoriesInjector.injectLoginRepository(viewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(viewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(viewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(viewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(viewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(viewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(viewModel, provideFCMRepositoryProvider.get());

        DocumentsProceduresMembersInjector.injectDocumentsRepository(viewModel, provideDocumentsRepositoryProvider.get());
        DocumentsProceduresMembersInjector.injectProceduresRepository(viewModel, provideProceduresRepositoryProvider.get());

        return viewModel;
    }

    /**
     * Shared block plus the user repository through NotInvestedMembersInjector.
     */
    private NotInvestedViewModel injectNotInvestedViewModel(final NotInvestedViewModel notInvestedViewModel) {
        MainRepositoriesInjector.injectLoginRepository(notInvestedViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(notInvestedViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(notInvestedViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(notInvestedViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(notInvestedViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(notInvestedViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(notInvestedViewModel, provideFCMRepositoryProvider.get());

        NotInvestedMembersInjector.injectUserRepository(notInvestedViewModel, provideUserRepositoryProvider.get());

        return notInvestedViewModel;
    }

    /**
     * Shared block plus the user repository through UserRepositoryMembersInjector.
     */
    private NotDeductedViewModel injectInvestmentViewModel(final NotDeductedViewModel investmentViewModel) {
        MainRepositoriesInjector.injectLoginRepository(investmentViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(investmentViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(investmentViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(investmentViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(investmentViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(investmentViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(investmentViewModel, provideFCMRepositoryProvider.get());

        UserRepositoryMembersInjector.injectUserRepository(investmentViewModel, provideUserRepositoryProvider.get());

        return investmentViewModel;
    }

    /**
     * Only the shared block.
     */
    private DocumentsHeaderViewModel injectDocumentsHeaderViewModel(final DocumentsHeaderViewModel documentsHeaderViewModel) {
        MainRepositoriesInjector.injectLoginRepository(documentsHeaderViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(documentsHeaderViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(documentsHeaderViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(documentsHeaderViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(documentsHeaderViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(documentsHeaderViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(documentsHeaderViewModel, provideFCMRepositoryProvider.get());

        return documentsHeaderViewModel;
    }

    /**
     * Shared block plus the user repository through HistoricalMembersInjector.
     */
    private HistoricalViewModel injectHistoricalViewModel(final HistoricalViewModel historicalViewModel) {
        MainRepositoriesInjector.injectLoginRepository(historicalViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(historicalViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(historicalViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(historicalViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(historicalViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(historicalViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(historicalViewModel, provideFCMRepositoryProvider.get());

        HistoricalMembersInjector.injectUserRepository(historicalViewModel, provideUserRepositoryProvider.get());

        return historicalViewModel;
    }

    /**
     * Only the shared block; unlike HistoricalViewModel, it gets no user repository.
     */
    private NotInvestedDetailViewModel injectHistoricalDetailViewModel(final NotInvestedDetailViewModel historicalDetailViewModel) {
        MainRepositoriesInjector.injectLoginRepository(historicalDetailViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(historicalDetailViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(historicalDetailViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(historicalDetailViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(historicalDetailViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(historicalDetailViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(historicalDetailViewModel, provideFCMRepositoryProvider.get());

        return historicalDetailViewModel;
    }

    /**
     * Two members and no shared block: the notification helper, written through injectAppLogger,
     * and the FCM repository.
     */
    private AppFirebaseMessagingService injectAppFirebaseMessagingService(final AppFirebaseMessagingService appFirebaseMessagingService) {
        AppFirebaseMessagingService_MembersInjector.injectAppLogger(
                appFirebaseMessagingService, provideNotificationsManagerProvider.get());
        AppFirebaseMessagingService_MembersInjector.injectFcmRepository(appFirebaseMessagingService, provideFCMRepositoryProvider.get());

        return appFirebaseMessagingService;
    }

    /**
     * Shared block, then the credentials client, the guest repository and a SecurePreferences
     * wrapper.
     */
    private LoginViewModel injectLoginViewModel(final LoginViewModel viewModel) {
        MainRepositoriesInjector.injectLoginRepository(viewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(viewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(viewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(viewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(viewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(viewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(viewModel, provideFCMRepositoryProvider.get());

        CredentialsInjector.injectCredentials(viewModel, provideCredentialsClientProvider.get());

        GuestMembersInjector.injectGuestRepository(viewModel, provideGuestRepositoryProvider.get());
        // A new SecurePreferences object, separate from the FingerprintPreferences written in the
        // shared block, so this view model ends up with both wrappers.
        GuestMembersInjector.injectUserPreferences(viewModel, createSecurePreferences());

        return viewModel;
    }


    /**
     * Only the shared block.
     */
    private QrScanViewModel injectQrScanViewModel(final QrScanViewModel viewModel) {
        MainRepositoriesInjector.injectLoginRepository(viewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(viewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(viewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(viewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(viewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(viewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(viewModel, provideFCMRepositoryProvider.get());

        return viewModel;
    }

    /**
     * Only the shared block.
     */
    private OtpRegistrationViewModel injectOtpRegistrationViewModel(final OtpRegistrationViewModel viewModel) {
        MainRepositoriesInjector.injectLoginRepository(viewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(viewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(viewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(viewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(viewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(viewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(viewModel, provideFCMRepositoryProvider.get());

        return viewModel;
    }

    /**
     * Only the shared block.
     */
    private OtpGeneratorViewModel injectOtpGeneratorViewModel(final OtpGeneratorViewModel viewModel) {
        MainRepositoriesInjector.injectLoginRepository(viewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(viewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(viewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(viewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(viewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(viewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(viewModel, provideFCMRepositoryProvider.get());

        return viewModel;
    }

    /**
     * Shared block plus the cached credentials client.
     */
    private PinRegistrationViewModel injectTwoFaActivationViewModel(final PinRegistrationViewModel viewModel) {
        MainRepositoriesInjector.injectLoginRepository(viewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(viewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(viewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(viewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(viewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(viewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(viewModel, provideFCMRepositoryProvider.get());

        CredentialsInjector.injectCredentials(viewModel, provideCredentialsClientProvider.get());

        return viewModel;
    }

    /**
     * Only the shared block.
     */
    private AddressViewModel injectTwoFaConfirmationViewModel(final AddressViewModel viewModel) {
        MainRepositoriesInjector.injectLoginRepository(viewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(viewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(viewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(viewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(viewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(viewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(viewModel, provideFCMRepositoryProvider.get());

        return viewModel;
    }

    /**
     * Shared block plus the documents repository through FirstLevelActivity_MembersInjector.
     */
    private FirstLevelViewModel injectFirstLevelViewModel(final FirstLevelViewModel firstLevelViewModel) {
        MainRepositoriesInjector.injectLoginRepository(firstLevelViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(firstLevelViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(firstLevelViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(firstLevelViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(firstLevelViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(firstLevelViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(firstLevelViewModel, provideFCMRepositoryProvider.get());

        FirstLevelActivity_MembersInjector.injectDocumentsRepository(firstLevelViewModel, provideDocumentsRepositoryProvider.get());

        return firstLevelViewModel;
    }

    /**
     * Only the shared block; this view model reaches settings through the settings repository, not
     * through the settings SharedPreferences.
     */
    private SettingsViewModel injectSettingsViewModel(final SettingsViewModel settingsViewModel) {
        MainRepositoriesInjector.injectLoginRepository(settingsViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(settingsViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(settingsViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(settingsViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(settingsViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(settingsViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(settingsViewModel, provideFCMRepositoryProvider.get());

        return settingsViewModel;
    }

    /**
     * Only the shared block.
     */
    private ShareViewModel injectSecurityViewModel(final ShareViewModel securityViewModel) {
        MainRepositoriesInjector.injectLoginRepository(securityViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(securityViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(securityViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(securityViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(securityViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(securityViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(securityViewModel, provideFCMRepositoryProvider.get());

        return securityViewModel;
    }

    /**
     * Shared block plus the notification helper, written through injectSessionState.
     */
    private DocumentViewModel injectDocumentViewModel(final DocumentViewModel documentViewModel) {
        MainRepositoriesInjector.injectLoginRepository(documentViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(documentViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(documentViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(documentViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(documentViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(documentViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(documentViewModel, provideFCMRepositoryProvider.get());
        // The same cached NotificationHelper that the messaging service and ImagesViewModel
        // receive.
        NotificationHelperInjector.injectSessionState(documentViewModel, provideNotificationsManagerProvider.get());

        return documentViewModel;
    }

    /**
     * Only the shared block.
     */
    private PasswordRecoveryViewModel injectPasswordRecoveryViewModel(final PasswordRecoveryViewModel passwordRecoveryViewModel) {
        MainRepositoriesInjector.injectLoginRepository(passwordRecoveryViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(passwordRecoveryViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(passwordRecoveryViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(passwordRecoveryViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(passwordRecoveryViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(passwordRecoveryViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(passwordRecoveryViewModel, provideFCMRepositoryProvider.get());

        return passwordRecoveryViewModel;
    }

    /**
     * Only the shared block.
     */
    private PasswordRecoverySecondViewModel injectPasswordRecoverySecondViewModel(final PasswordRecoverySecondViewModel viewModel) {
        MainRepositoriesInjector.injectLoginRepository(viewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(viewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(viewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(viewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(viewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(viewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(viewModel, provideFCMRepositoryProvider.get());

        return viewModel;
    }

    /**
     * Shared block plus the user repository through UserMembersInjector.
     */
    private LandingViewModel injectLandingViewModel(final LandingViewModel landingViewModel) {
        MainRepositoriesInjector.injectLoginRepository(landingViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(landingViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(landingViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(landingViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(landingViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(landingViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(landingViewModel, provideFCMRepositoryProvider.get());

        UserMembersInjector.injectUserRepository(landingViewModel, provideUserRepositoryProvider.get());

        return landingViewModel;
    }

    /**
     * Shared block plus the guest repository, the same cached object that LoginViewModel receives.
     */
    private ContactListProvider injectGuestViewModel(final ContactListProvider guestViewModel) {
        MainRepositoriesInjector.injectLoginRepository(guestViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(guestViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(guestViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(guestViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(guestViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(guestViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(guestViewModel, provideFCMRepositoryProvider.get());

        GuestRepositoryInjector.injectGuestRepository(guestViewModel, provideGuestRepositoryProvider.get());

        return guestViewModel;
    }

    /**
     * Only the shared block.
     */
    private TwofaOnboardingViewModel injectTwofaOnboardingViewModel(final TwofaOnboardingViewModel twofaOnboardingViewModel) {
        MainRepositoriesInjector.injectLoginRepository(twofaOnboardingViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(twofaOnboardingViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(twofaOnboardingViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(twofaOnboardingViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(twofaOnboardingViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(twofaOnboardingViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(twofaOnboardingViewModel, provideFCMRepositoryProvider.get());

        return twofaOnboardingViewModel;
    }

    /**
     * Only the shared block.
     */
    private TwoFaOperationViewModel injectTwoFaOperationViewModel(final TwoFaOperationViewModel twoFaOperationViewModel) {
        MainRepositoriesInjector.injectLoginRepository(twoFaOperationViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(twoFaOperationViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(twoFaOperationViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(twoFaOperationViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(twoFaOperationViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(twoFaOperationViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(twoFaOperationViewModel, provideFCMRepositoryProvider.get());

        return twoFaOperationViewModel;
    }

    /**
     * Shared block plus the edit-contacts and location repositories.
     */
    private EditContactsViewModel injectEditContactsViewModel(final EditContactsViewModel editContactsViewModel) {
        MainRepositoriesInjector.injectLoginRepository(editContactsViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(editContactsViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(editContactsViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(editContactsViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(editContactsViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(editContactsViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(editContactsViewModel, provideFCMRepositoryProvider.get());

        ContactsLocationMembersInjector.injectEditContactsRepository(editContactsViewModel, provideEditContactsRepositoryProvider.get());
        ContactsLocationMembersInjector.injectLocationRepository(editContactsViewModel, provideLocationRepositoryProvider.get());

        return editContactsViewModel;
    }

    /**
     * Only the shared block, unlike BeneficiariesViewModel, which also gets beneficiaries and
     * documents.
     */
    private BeneficiariesInfoViewModel injectBeneficiariesInfoViewModel(final BeneficiariesInfoViewModel beneficiariesViewModel) {
        MainRepositoriesInjector.injectLoginRepository(beneficiariesViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(beneficiariesViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(beneficiariesViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(beneficiariesViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(beneficiariesViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(beneficiariesViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(beneficiariesViewModel, provideFCMRepositoryProvider.get());

        return beneficiariesViewModel;
    }

    /**
     * Shared block plus the beneficiaries and documents repositories.
     */
    private BeneficiariesViewModel injectBeneficiariesViewModel(final BeneficiariesViewModel beneficiariesViewModel) {
        MainRepositoriesInjector.injectLoginRepository(beneficiariesViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(beneficiariesViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(beneficiariesViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(beneficiariesViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(beneficiariesViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(beneficiariesViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(beneficiariesViewModel, provideFCMRepositoryProvider.get());

        BeneficiaryDocumentsInjector.injectBeneficiariesRepository(beneficiariesViewModel, provideBeneficiariesRepositoryProvider.get());
        BeneficiaryDocumentsInjector.injectDocumentsRepository(beneficiariesViewModel, provideDocumentsRepositoryProvider.get());

        return beneficiariesViewModel;
    }

    /**
     * Shared block plus the beneficiaries and user repositories.
     */
    private BeneficiariesListViewModel injectBeneficiariesListViewModel(final BeneficiariesListViewModel beneficiariesListViewModel) {
        MainRepositoriesInjector.injectLoginRepository(beneficiariesListViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(beneficiariesListViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(beneficiariesListViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(beneficiariesListViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(beneficiariesListViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(beneficiariesListViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(beneficiariesListViewModel, provideFCMRepositoryProvider.get());

        BeneficiaryRepositoriesInjector.injectBeneficiariesRepository(beneficiariesListViewModel, provideBeneficiariesRepositoryProvider.get());
        BeneficiaryRepositoriesInjector.injectUserRepository(beneficiariesListViewModel, provideUserRepositoryProvider.get());

        return beneficiariesListViewModel;
    }

    /**
     * Only the shared block.
     */
    private BeneficiaryDetailViewModel injectBeneficiaryDetailViewModel(final BeneficiaryDetailViewModel viewModel) {
        MainRepositoriesInjector.injectLoginRepository(viewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(viewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(viewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(viewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(viewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(viewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(viewModel, provideFCMRepositoryProvider.get());

        return viewModel;
    }

    /**
     * Shared block plus the location repository.
     */
    private NaturalPersonViewModel injectNaturalPersonViewModel(final NaturalPersonViewModel viewModel) {
        MainRepositoriesInjector.injectLoginRepository(viewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(viewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(viewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(viewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(viewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(viewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(viewModel, provideFCMRepositoryProvider.get());

        LocationInjector.injectLocationRepository(viewModel, provideLocationRepositoryProvider.get());

        return viewModel;
    }

    /**
     * Shared block plus three repositories: profile-edit, enum and location.
     */
    private EditJobViewModel injectEditJobViewModel(final EditJobViewModel editJobViewModel) {
        MainRepositoriesInjector.injectLoginRepository(editJobViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(editJobViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(editJobViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(editJobViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(editJobViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(editJobViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(editJobViewModel, provideFCMRepositoryProvider.get());

        EnumLocationProfileMembersInjector.injectProfileEditRepositiory(editJobViewModel, provideProfileEditRepositoryProvider.get());
        // The only read of the enum repository provider.
        EnumLocationProfileMembersInjector.injectEnumRepository(editJobViewModel, provideEnumRepositoryProvider.get());
        EnumLocationProfileMembersInjector.injectLocationRepository(editJobViewModel, provideLocationRepositoryProvider.get());

        return editJobViewModel;
    }

    /**
     * Shared block plus the profile-edit repository and the credentials client.
     */
    private PasswordEditViewModel injectPasswordEditViewModel(final PasswordEditViewModel passwordEditViewModel) {
        MainRepositoriesInjector.injectLoginRepository(passwordEditViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(passwordEditViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(passwordEditViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(passwordEditViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(passwordEditViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(passwordEditViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(passwordEditViewModel, provideFCMRepositoryProvider.get());

        CredentialsProfileMembersInjector.injectProfileEditRepositiory(
                passwordEditViewModel, provideProfileEditRepositoryProvider.get());
        CredentialsProfileMembersInjector.injectCredentials(
                passwordEditViewModel, provideCredentialsClientProvider.get());

        return passwordEditViewModel;
    }

    /**
     * Shared block plus the user repository.
     */
    private PositionViewModel injectPositionViewModel(final PositionViewModel positionViewModel) {
        MainRepositoriesInjector.injectLoginRepository(positionViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(positionViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(positionViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(positionViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(positionViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(positionViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(positionViewModel, provideFCMRepositoryProvider.get());

        PositionMembersInjector.injectUserRepository(positionViewModel, this.provideUserRepositoryProvider.get());

        return positionViewModel;
    }

    /**
     * Shared block plus the user repository through ProfileUserInjector.
     */
    private ContributionViewModel injectContributionViewModel(final ContributionViewModel contributionViewModel) {
        MainRepositoriesInjector.injectLoginRepository(contributionViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(contributionViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(contributionViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(contributionViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(contributionViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(contributionViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(contributionViewModel, provideFCMRepositoryProvider.get());

        ProfileUserInjector.injectUserRepository(contributionViewModel, this.provideUserRepositoryProvider.get());

        return contributionViewModel;
    }

    /**
     * Shared block plus the switch repository.
     */
    private InvestmentProfileViewModel injectInvestmentProfileViewModel(final InvestmentProfileViewModel investmentProfileViewModel) {
        MainRepositoriesInjector.injectLoginRepository(investmentProfileViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(investmentProfileViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(investmentProfileViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(investmentProfileViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(investmentProfileViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(investmentProfileViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(investmentProfileViewModel, provideFCMRepositoryProvider.get());

        SwitchRepositoryMembersInjector.injectSwitchRepository(investmentProfileViewModel, providePSwitchRepositoryProvider.get());

        return investmentProfileViewModel;
    }

    /**
     * Shared block plus the switch and documents repositories, for the documents-package
     * SwitchViewModel.
     */
    private SwitchViewModel injectSwitchViewModel(final SwitchViewModel switchViewModel) {
        MainRepositoriesInjector.injectLoginRepository(switchViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(switchViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(switchViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(switchViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(switchViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(switchViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(switchViewModel, provideFCMRepositoryProvider.get());

        DocumentsSwitchMembersInjector.injectSwitchRepository(
                switchViewModel, providePSwitchRepositoryProvider.get());
        DocumentsSwitchMembersInjector.injectDocumentsRepository(
                switchViewModel, provideDocumentsRepositoryProvider.get());

        return switchViewModel;
    }

    /**
     * Shared block plus the switch repository through SwitchControlMembersInjector.
     */
    private SwitchChoiceViewModel injectSwitchControlViewModel(final SwitchChoiceViewModel switchControlViewModel) {
        MainRepositoriesInjector.injectLoginRepository(switchControlViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(switchControlViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(switchControlViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(switchControlViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(switchControlViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(switchControlViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(switchControlViewModel, provideFCMRepositoryProvider.get());

        SwitchControlMembersInjector.injectSwitchRepository(
                switchControlViewModel, providePSwitchRepositoryProvider.get());

        return switchControlViewModel;
    }

    /**
     * Shared block plus the switch and documents repositories through
     * SwitchSummaryMembersInjector.
     */
    private it.melvaro.product.investment.summary.SwitchViewModel injectSwitchViewModelSummary(final it.melvaro.product.investment.summary.SwitchViewModel switchViewModel) {
        MainRepositoriesInjector.injectLoginRepository(switchViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(switchViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(switchViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(switchViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(switchViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(switchViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(switchViewModel, provideFCMRepositoryProvider.get());

        SwitchSummaryMembersInjector.injectSwitchRepository(
                switchViewModel, providePSwitchRepositoryProvider.get());
        SwitchSummaryMembersInjector.injectDocumentsRepository(
                switchViewModel, provideDocumentsRepositoryProvider.get());

        return switchViewModel;
    }

    /**
     * Same shared block and switch repository as InvestmentProfileViewModel, even though the
     * target is a fragment.
     */
    private SwitchLifecycleFragment injectSwitchLifecycleFragment(final SwitchLifecycleFragment switchLifecycleFragment) {
        MainRepositoriesInjector.injectLoginRepository(switchLifecycleFragment, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(switchLifecycleFragment, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(switchLifecycleFragment, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(switchLifecycleFragment, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(switchLifecycleFragment, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(switchLifecycleFragment, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(switchLifecycleFragment, provideFCMRepositoryProvider.get());

        SwitchRepositoryMembersInjector.injectSwitchRepository(switchLifecycleFragment, providePSwitchRepositoryProvider.get());

        return switchLifecycleFragment;
    }

    /**
     * Shared block plus the user and documents repositories through ProfileDocumentsInjector.
     */
    private VoluntaryContributionViewModel injectVoluntaryContributionViewModel(final VoluntaryContributionViewModel voluntaryContributionViewModel) {
        MainRepositoriesInjector.injectLoginRepository(voluntaryContributionViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(voluntaryContributionViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(voluntaryContributionViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(voluntaryContributionViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(voluntaryContributionViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(voluntaryContributionViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(voluntaryContributionViewModel, provideFCMRepositoryProvider.get());

        ProfileDocumentsInjector.injectUserRepository(voluntaryContributionViewModel, provideUserRepositoryProvider.get());
        ProfileDocumentsInjector.injectDocumentsRepository(voluntaryContributionViewModel, provideDocumentsRepositoryProvider.get());

        return voluntaryContributionViewModel;
    }

    /**
     * Only the shared block.
     */
    private LinkFiscaViewModel injectLinkViewModel(final LinkFiscaViewModel linkViewModel) {
        MainRepositoriesInjector.injectLoginRepository(linkViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(linkViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(linkViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(linkViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(linkViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(linkViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(linkViewModel, provideFCMRepositoryProvider.get());

        return linkViewModel;
    }

    /**
     * Shared block plus the user and documents repositories.
     */
    private ProductivityBonusViewModel injectProductivityBonusViewModel(final ProductivityBonusViewModel productivityBonusViewModel) {
        MainRepositoriesInjector.injectLoginRepository(productivityBonusViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(productivityBonusViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(productivityBonusViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(productivityBonusViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(productivityBonusViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(productivityBonusViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(productivityBonusViewModel, provideFCMRepositoryProvider.get());

        ProductivityBonusMembersInjector.injectUserRepository(productivityBonusViewModel, this.provideUserRepositoryProvider.get());
        ProductivityBonusMembersInjector.injectDocumentsRepository(productivityBonusViewModel, this.provideDocumentsRepositoryProvider.get());

        return productivityBonusViewModel;
    }

    /**
     * Shared block plus the profile-edit repository through ProfileEditBankMembersInjector.
     */
    private EditUserViewModel injectEditUserViewModel(final EditUserViewModel editUserViewModel) {
        MainRepositoriesInjector.injectLoginRepository(editUserViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(editUserViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(editUserViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(editUserViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(editUserViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(editUserViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(editUserViewModel, provideFCMRepositoryProvider.get());

        ProfileEditBankMembersInjector.injectProfileEditRepositiory(editUserViewModel, provideProfileEditRepositoryProvider.get());

        return editUserViewModel;
    }

    /**
     * Shared block plus the profile-edit repository through ProfileEditStatusMembersInjector.
     */
    private it.melvaro.product.members.profileedit.status.PasswordRecoveryViewModel injectEditBankViewModel(final it.melvaro.product.members.profileedit.status.PasswordRecoveryViewModel editBankViewModel) {
        MainRepositoriesInjector.injectLoginRepository(editBankViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(editBankViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(editBankViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(editBankViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(editBankViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(editBankViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(editBankViewModel, provideFCMRepositoryProvider.get());

        ProfileEditStatusMembersInjector.injectProfileEditRepositiory(editBankViewModel, provideProfileEditRepositoryProvider.get());

        return editBankViewModel;
    }

    /**
     * Shared block plus the documents repository through DocumentsRepositoryInjector.
     */
    private BaseDocumentsViewModel injectBaseDocumentsViewModel(final BaseDocumentsViewModel baseDocumentsViewModel) {
        MainRepositoriesInjector.injectLoginRepository(baseDocumentsViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(baseDocumentsViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(baseDocumentsViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(baseDocumentsViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(baseDocumentsViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(baseDocumentsViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(baseDocumentsViewModel, provideFCMRepositoryProvider.get());

        DocumentsRepositoryInjector.injectDocumentsRepository(
                baseDocumentsViewModel, provideDocumentsRepositoryProvider.get());

        return baseDocumentsViewModel;
    }

    /**
     * Shared block, then the beneficiaries repository through a plain field write, so this method
     * depends on that field staying reachable from this package.
     */
    private DocumentUploadViewModel injectDocumentUploadViewModel(final DocumentUploadViewModel documentUploadViewModel) {
        MainRepositoriesInjector.injectLoginRepository(documentUploadViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(documentUploadViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(documentUploadViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(documentUploadViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(documentUploadViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(documentUploadViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(documentUploadViewModel, provideFCMRepositoryProvider.get());

        // No injector class exists for this view model; its one injected field is set directly.
        documentUploadViewModel.beneficiariesRepository = provideBeneficiariesRepositoryProvider.get();

        return documentUploadViewModel;
    }


    /**
     * Shared block plus the notification helper through injectSessionState.
     */
    private ImagesViewModel injectImagesViewModel(final ImagesViewModel imagesViewModel) {
        MainRepositoriesInjector.injectLoginRepository(imagesViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(imagesViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(imagesViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(imagesViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(imagesViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(imagesViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(imagesViewModel, provideFCMRepositoryProvider.get());
        NotificationHelperInjector.injectSessionState(imagesViewModel, provideNotificationsManagerProvider.get());

        return imagesViewModel;
    }

    /**
     * Only the shared block.
     */
    private SplashViewModel injectSplashViewModel(final SplashViewModel splashViewModel) {
        MainRepositoriesInjector.injectLoginRepository(splashViewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(splashViewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(splashViewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(splashViewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(splashViewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(splashViewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(splashViewModel, provideFCMRepositoryProvider.get());

        return splashViewModel;
    }

    /**
     * Routes to injectAdvanceFragment. The position of these three overloads after the private
     * methods has no effect on which overload a call selects.
     */
    @Override
    public void inject(final AdvanceFragment advanceViewModel) {
        injectAdvanceFragment(advanceViewModel);
    }

    @Override
    public void inject(final VideoViewModel videoViewModel) {
        injectVideoViewModel(videoViewModel);
    }

    /**
     * The members.switches SwitchViewModel, the third type of that simple name, goes to
     * injectSwitchesViewModel.
     */
    @Override
    public void inject(final it.melvaro.product.members.switches.SwitchViewModel switchViewModel) {
        injectSwitchesViewModel(switchViewModel);
    }

    /**
     * Shared block plus the user repository through the advance package's UserRepositoryInjector.
     */
    private AdvanceFragment injectAdvanceFragment(final AdvanceFragment viewModel) {
        MainRepositoriesInjector.injectLoginRepository(viewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(viewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(viewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(viewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(viewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(viewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(viewModel, provideFCMRepositoryProvider.get());

        UserRepositoryInjector.injectUserRepository(viewModel, provideUserRepositoryProvider.get());

        return viewModel;
    }

    /**
     * Same members as FullscreenViewModel, its superclass.
     */
    private VideoViewModel injectVideoViewModel(final VideoViewModel viewModel) {
        // This method repeats the calls rather than calling injectFullscreenViewModel, so any
        // change there must be copied here.
        MainRepositoriesInjector.injectLoginRepository(viewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(viewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(viewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(viewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(viewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(viewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(viewModel, provideFCMRepositoryProvider.get());

        FullScreenActivity_MembersInjector.injectDocumentsRepository(viewModel, provideDocumentsRepositoryProvider.get());

        return viewModel;
    }

    /**
     * Shared block plus the switch repository.
     */
    private it.melvaro.product.members.switches.SwitchViewModel injectSwitchesViewModel(final it.melvaro.product.members.switches.SwitchViewModel viewModel) {
        MainRepositoriesInjector.injectLoginRepository(viewModel, provideLoginRepositoryProvider.get());
        MainRepositoriesInjector.injectTwoFaRepository(viewModel, provideTwoFARepositoryProvider.get());
        MainRepositoriesInjector.injectSettingsRepository(viewModel, provideSettingsRepositoryProvider.get());
        MainRepositoriesInjector.injectConfigurationRepository(viewModel, provideConfigurationRepositoryProvider.get());
        MainRepositoriesInjector.injectAppEvents(viewModel, provideAnaliticsManagerProvider.get());
        MainRepositoriesInjector.injectPreferencesStore(viewModel, createFingerprintPreferences());
        MainRepositoriesInjector.injectFcmRepository(viewModel, provideFCMRepositoryProvider.get());

        SwitchRepositoryMembersInjector.injectSwitchRepository(viewModel, providePSwitchRepositoryProvider.get());

        return viewModel;
    }

    /**
     * Called only from createFingerprintPreferences. It sets the settings SharedPreferences on an
     * object that PreferencesFactory built with the primary one.
     */
    private FingerprintPreferences injectSharedPreferences(final FingerprintPreferences preferencesStore) {

        PreferencesMembersInjector.injectSharedPreferences(preferencesStore, providesSharedPreferencesSettingsProvider.get());

        return preferencesStore;
    }

    /**
     * Builds a new wrapper on every call, at six call sites. Each wrapper shares the cached
     * primary SharedPreferences and the plain Cryptor.
     */
    private SecurePreferences createSecurePreferences() {
        return new SecurePreferences(this.providesSharedPreferencesProvider.get(), this.provideCryptorProvider.get());
    }

    /**
     * Each call runs PreferencesFactory.create, with the primary preferences and the auth Cryptor,
     * then injectSharedPreferences, so each result carries both SharedPreferences bindings.
     * Nothing here caches the result.
     */
    private FingerprintPreferences createFingerprintPreferences() {
        return injectSharedPreferences(
                PreferencesFactory.create(this.providesSharedPreferencesProvider.get(), this.provideCryptorAuthProvider.get()));
    }

    /**
     * The only public way to obtain a component, since the constructor is private.
     */
    public static Builder builder() {return new Builder();}

    /**
     * Has no members, so a built subcomponent holds no state.
     */
    private final class ProjectAppSubComponentImpl implements ProjectAppSubComponent {}

    /**
     * Its build ignores any prior configuration and returns a new empty implementation on each
     * call.
     */
    private final class ProjectAppSubComponentBuilder implements ProjectAppSubComponent.Builder {
        @Override
        public ProjectAppSubComponent build() {
            return new ProjectAppSubComponentImpl();
        }
    }

    /**
     * appModule is the only setter, so the other seven module fields stay null until build fills
     * them with default instances.
     */
    public static final class Builder {
        private RequestModule requestModule;

        private AppModule appModule;

        private KeyStoreModule keyStoreModule;

        private RepositoryModule repositoryModule;

        private ServiceModule serviceModule;

        private SharedPreferenceModule sharedPreferenceModule;

        private FirebaseModule firebaseModule;

        private PlayServicesModule playServicesModule;

        /**
         * A null argument is rejected at once with NullPointerException by checkNotNull. A second
         * call overwrites the first module.
         */
        public Builder appModule(final AppModule appModule) {
            dagger.internal.Preconditions.checkNotNull(appModule);
            this.appModule = appModule;
            return this;
        }

        /**
         * Defaults are stored back into the fields, so calling build twice on one builder passes
         * the same module objects to both components, which still get separate DoubleCheck
         * providers and separate cached instances.
         */
        public ProductAppComponent build() {
            if (this.requestModule == null) {
                this.requestModule = new RequestModule();
            }
            // Throws IllegalStateException when appModule was never set, because AppModule alone
            // has no default.
            dagger.internal.Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            if (this.keyStoreModule == null) {
                this.keyStoreModule = new KeyStoreModule();
            }
            if (this.repositoryModule == null) {
                this.repositoryModule = new RepositoryModule();
            }
            if (this.serviceModule == null) {
                this.serviceModule = new ServiceModule();
            }
            if (this.sharedPreferenceModule == null) {
                this.sharedPreferenceModule = new SharedPreferenceModule();
            }
            if (this.firebaseModule == null) {
                this.firebaseModule = new FirebaseModule();
            }
            if (this.playServicesModule == null) {
                this.playServicesModule = new PlayServicesModule();
            }
            // Arguments follow the constructor's parameter order, not the order in which the
            // fields are declared.
            return new DaggerProductAppComponent(requestModule, appModule, keyStoreModule,
                    repositoryModule, serviceModule, sharedPreferenceModule, firebaseModule, playServicesModule);
        }

        /**
         * Private, so only builder() creates instances.
         */
        private Builder() {
        }
    }
}
