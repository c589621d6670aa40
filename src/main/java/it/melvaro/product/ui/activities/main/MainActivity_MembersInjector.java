/*
 * Supplies a MainViewModel with its API service, documents repository and user repository. The
 * three providers are held from construction, and injectMembers pulls one value from each and
 * assigns it through the matching static setter.
 */
package it.melvaro.product.ui.activities.main;

import dagger.MembersInjector;

import it.melvaro.product.repositories.DocumentsRepository;
import it.melvaro.product.repositories.UserRepository;
import it.melvaro.product.retrofit.ApiService;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DocumentsRepository> documentsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Each parameter has a distinct type, so a swapped argument fails to compile rather than mixing
   * up fields.
   */
  public MainActivity_MembersInjector(Provider<ApiService> apiServiceProvider,
      Provider<DocumentsRepository> documentsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.documentsRepositoryProvider = documentsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static void injectUserRepository(MainViewModel instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectApiService(MainViewModel instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectDocumentsRepository(MainViewModel instance,
      DocumentsRepository documentsRepository) {
    instance.documentsRepository = documentsRepository;
  }

  /**
   * Assignment order follows the provider fields, not the setter declarations; the fields do not
   * depend on each other, so the order carries no meaning.
   */
  @Override
  public void injectMembers(MainViewModel instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectDocumentsRepository(instance, documentsRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }
}
