package it.melvaro.product.voluntarycontribution;

import it.melvaro.product.repositories.DocumentsRepository;
import it.melvaro.product.repositories.UserRepository;

public final class ProfileDocumentsInjector implements g.a<VoluntaryContributionViewModel> {
  /**
   * The two setters are independent and may run in any order.
   */
  public static void injectUserRepository(VoluntaryContributionViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  /**
   * Stores the argument unchecked; null leaves documentsRepository null.
   */
  public static void injectDocumentsRepository(VoluntaryContributionViewModel instance,
      DocumentsRepository documentsRepository) {
    instance.documentsRepository = documentsRepository;
  }
}
