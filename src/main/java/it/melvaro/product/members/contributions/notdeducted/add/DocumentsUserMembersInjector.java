package it.melvaro.product.members.contributions.notdeducted.add;

import it.melvaro.product.repositories.DocumentsRepository;
import it.melvaro.product.repositories.UserRepository;

/**
 * The two setters write separate fields, so call order does not matter; each overwrites any
 * earlier value.
 */
public final class DocumentsUserMembersInjector implements g.a<AddNotDeductedViewModel> {
  public static void injectDocumentsRepository(AddNotDeductedViewModel instance,
      DocumentsRepository documentsRepository) {
    instance.documentsRepository = documentsRepository;
  }

  public static void injectUserRepository(AddNotDeductedViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
