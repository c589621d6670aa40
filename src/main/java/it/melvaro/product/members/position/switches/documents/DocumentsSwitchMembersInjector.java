/*
 * Hands a DocumentsRepository and a SwitchRepository to the SwitchViewModel of the
 * members.switches.documents package. Each goes through its own static setter that assigns one
 * field.
 */
package it.melvaro.product.members.position.switches.documents;

import it.melvaro.product.members.switches.documents.SwitchViewModel;

import it.melvaro.product.repositories.DocumentsRepository;
import it.melvaro.product.repositories.SwitchRepository;

public final class DocumentsSwitchMembersInjector implements dagger.MembersInjector<SwitchViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(SwitchViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * Cross-package field writes like this one require both fields to be public on the view model.
   */
  public static void injectDocumentsRepository(SwitchViewModel instance,
      DocumentsRepository documentsRepository) {
    instance.documentsRepository = documentsRepository;
  }

  public static void injectSwitchRepository(SwitchViewModel instance,
      SwitchRepository switchRepository) {
    instance.switchRepository = switchRepository;
  }
}
