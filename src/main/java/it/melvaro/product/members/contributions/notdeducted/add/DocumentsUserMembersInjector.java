/*
 * Wires document and user repositories into an AddNotDeductedViewModel through two static setters.
 * The setters assign its fields directly and do not depend on each other's order.
 */
package it.melvaro.product.members.contributions.notdeducted.add;

import it.melvaro.product.members.userdocs.AddNotDeductedViewModel;

import it.melvaro.product.repositories.DocumentsRepository;
import it.melvaro.product.repositories.UserRepository;

public final class DocumentsUserMembersInjector implements dagger.MembersInjector<AddNotDeductedViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(AddNotDeductedViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * AddNotDeductedViewModel sits in another package, so both target fields must remain public for
   * these assignments to compile.
   */
  public static void injectDocumentsRepository(AddNotDeductedViewModel instance,
      DocumentsRepository documentsRepository) {
    instance.documentsRepository = documentsRepository;
  }

  public static void injectUserRepository(AddNotDeductedViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
