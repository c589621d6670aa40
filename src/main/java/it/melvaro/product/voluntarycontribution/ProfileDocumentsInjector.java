/*
 * Gives a VoluntaryContributionViewModel its user and documents repositories, each through a
 * static method that assigns one field. Calling injectMembers instead throws
 * UnsupportedOperationException.
 */
package it.melvaro.product.voluntarycontribution;

import it.melvaro.product.repositories.DocumentsRepository;
import it.melvaro.product.repositories.UserRepository;

public final class ProfileDocumentsInjector implements dagger.MembersInjector<VoluntaryContributionViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(VoluntaryContributionViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  public static void injectUserRepository(VoluntaryContributionViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  /**
   * Each call overwrites the field with the given reference, so calling again replaces the earlier
   * repository, and null is stored unchecked.
   */
  public static void injectDocumentsRepository(VoluntaryContributionViewModel instance,
      DocumentsRepository documentsRepository) {
    instance.documentsRepository = documentsRepository;
  }
}
