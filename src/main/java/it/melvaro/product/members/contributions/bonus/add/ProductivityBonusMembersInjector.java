package it.melvaro.product.members.contributions.bonus.add;

import it.melvaro.product.repositories.DocumentsRepository;
import it.melvaro.product.repositories.UserRepository;

/**
 * The setters touch separate fields, so their order is free. The target fields must stay visible
 * to this class.
 */
public final class ProductivityBonusMembersInjector implements g.a<ProductivityBonusViewModel> {
  public static void injectDocumentsRepository(ProductivityBonusViewModel instance,
      DocumentsRepository documentsRepository) {
    instance.documentsRepository = documentsRepository;
  }

  public static void injectUserRepository(ProductivityBonusViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
