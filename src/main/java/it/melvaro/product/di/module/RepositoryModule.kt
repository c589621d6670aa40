/*
 * Registers one provider per repository type. Each provider builds its repository with a
 * no-argument constructor and takes no injected inputs. Every method carries ApplicationScope, so
 * the component creates each repository at most once, on first request, and gives that same
 * instance to every later consumer. The repositories therefore behave as app-wide singletons.
 * Dagger matches providers by return type rather than method name, so adding a repository means
 * adding a method that returns the new type. Two methods returning the same type in one component
 * would collide.
 */
package it.melvaro.product.di.module

import dagger.Module
import dagger.Provides

import it.melvaro.product.di.scope.ApplicationScope
import it.melvaro.product.repositories.BackeLoanRepository
import it.melvaro.product.repositories.BeneficiariesRepository
import it.melvaro.product.repositories.ConfigurationRepository
import it.melvaro.product.repositories.DocumentsRepository
import it.melvaro.product.repositories.EditContactsRepository
import it.melvaro.product.repositories.EnumRepository
import it.melvaro.product.repositories.FCMRepository
import it.melvaro.product.repositories.GuestRepository
import it.melvaro.product.repositories.LocationRepository
import it.melvaro.product.repositories.LoginRepository
import it.melvaro.product.repositories.NotificationsRepository
import it.melvaro.product.repositories.OmissionRepository
import it.melvaro.product.repositories.OperationsRepository
import it.melvaro.product.repositories.PrivacyRepository
import it.melvaro.product.repositories.ProceduresRepository
import it.melvaro.product.repositories.ProfileEditRepositiory
import it.melvaro.product.repositories.RealmRepository
import it.melvaro.product.repositories.SettingsRepository
import it.melvaro.product.repositories.SummayRepository
import it.melvaro.product.repositories.SwitchRepository
import it.melvaro.product.repositories.TwoFARepository
import it.melvaro.product.repositories.UserRepository

@Module
class RepositoryModule {

    /**
     * Providers here receive nothing from the graph, so changing a repository constructor to take
     * parameters means adding those parameters to its provider method as well.
     */
    @ApplicationScope
    @Provides
    fun provideBackeLoanRepository(): BackeLoanRepository = BackeLoanRepository()

    @ApplicationScope
    @Provides
    fun provideBeneficiariesRepository(): BeneficiariesRepository = BeneficiariesRepository()

    @ApplicationScope
    @Provides
    fun provideConfigurationRepository(): ConfigurationRepository = ConfigurationRepository()

    @ApplicationScope
    @Provides
    fun provideDocumentsRepository(): DocumentsRepository = DocumentsRepository()

    @ApplicationScope
    @Provides
    fun provideEditContactsRepository(): EditContactsRepository = EditContactsRepository()

    @ApplicationScope
    @Provides
    fun provideEnumRepository(): EnumRepository = EnumRepository()

    @ApplicationScope
    @Provides
    fun provideFCMRepository(): FCMRepository = FCMRepository()

    @ApplicationScope
    @Provides
    fun provideGuestRepository(): GuestRepository = GuestRepository()

    @ApplicationScope
    @Provides
    fun provideLocationRepository(): LocationRepository = LocationRepository()

    @ApplicationScope
    @Provides
    fun provideLoginRepository(): LoginRepository = LoginRepository()

    @ApplicationScope
    @Provides
    fun provideNotificationsRepository(): NotificationsRepository = NotificationsRepository()

    @ApplicationScope
    @Provides
    fun provideOmissionRepository(): OmissionRepository = OmissionRepository()

    @ApplicationScope
    @Provides
    fun provideOperationsRepository(): OperationsRepository = OperationsRepository()

    @ApplicationScope
    @Provides
    fun provideSwitchRepository(): SwitchRepository = SwitchRepository()

    @ApplicationScope
    @Provides
    fun providePrivacyRepository(): PrivacyRepository = PrivacyRepository()

    @ApplicationScope
    @Provides
    fun provideProceduresRepository(): ProceduresRepository = ProceduresRepository()

    /**
     * The type is used with its declared spelling, ProfileEditRepositiory. The differently spelled
     * method name has no effect on the binding.
     */
    @ApplicationScope
    @Provides
    fun provideProfileEditRepository(): ProfileEditRepositiory = ProfileEditRepositiory()

    @ApplicationScope
    @Provides
    fun provideRealmRepository(): RealmRepository = RealmRepository()

    @ApplicationScope
    @Provides
    fun provideSettingsRepository(): SettingsRepository = SettingsRepository()

    /**
     * The same holds here: the binding is SummayRepository as declared, whatever the method is
     * called.
     */
    @ApplicationScope
    @Provides
    fun provideSummaryRepository(): SummayRepository = SummayRepository()

    @ApplicationScope
    @Provides
    fun provideTwoFARepository(): TwoFARepository = TwoFARepository()

    /**
     * One UserRepository instance is shared by every consumer in the component, so any state it
     * holds is visible across all of them.
     */
    @ApplicationScope
    @Provides
    fun provideUserRepository(): UserRepository = UserRepository()
}
