/*
 * Wires a DocumentsRepository and a UserRepository into a ProductivityBonusViewModel by assigning
 * its fields from two independent static setters.
 */
package it.melvaro.product.members.contributions.bonus.add;

import it.melvaro.product.bonus.add.ProductivityBonusViewModel;

import it.melvaro.product.repositories.DocumentsRepository;
import it.melvaro.product.repositories.UserRepository;

public final class ProductivityBonusMembersInjector implements dagger.MembersInjector<ProductivityBonusViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(ProductivityBonusViewModel instance) {
    // The interface method assigns neither field.
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * The view model lives in a different package, so these assignments compile only while
   * documentsRepository and userRepository stay public fields there.
   */
  public static void injectDocumentsRepository(ProductivityBonusViewModel instance,
      DocumentsRepository documentsRepository) {
    instance.documentsRepository = documentsRepository;
  }

  public static void injectUserRepository(ProductivityBonusViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
