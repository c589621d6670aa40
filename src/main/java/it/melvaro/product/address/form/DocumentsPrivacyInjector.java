/*
 * Sets the privacy and documents repositories on a PrivacyViewModel, each through a static method
 * that writes one of its fields directly. The overridden interface method throws instead, so it
 * fills nothing.
 */
package it.melvaro.product.address.form;

import it.melvaro.product.repositories.DocumentsRepository;
import it.melvaro.product.repositories.PrivacyRepository;

public final class DocumentsPrivacyInjector implements dagger.MembersInjector<PrivacyViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(PrivacyViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * The argument is stored as given, with no null check, so passing null leaves the field null.
   */
  public static void injectPrivacyRepository(PrivacyViewModel instance,
      PrivacyRepository privacyRepository) {
    instance.privacyRepository = privacyRepository;
  }

  public static void injectDocumentsRepository(PrivacyViewModel instance,
      DocumentsRepository documentsRepository) {
    instance.documentsRepository = documentsRepository;
  }
}
