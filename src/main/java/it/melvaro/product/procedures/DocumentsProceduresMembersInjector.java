/*
 * Assigns a DocumentsRepository and a ProceduresRepository to a ProceduresViewModel in the same
 * package through two static setters, while the interface method refuses to inject.
 */
package it.melvaro.product.procedures;

import it.melvaro.product.repositories.DocumentsRepository;
import it.melvaro.product.repositories.ProceduresRepository;

public final class DocumentsProceduresMembersInjector implements dagger.MembersInjector<ProceduresViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(ProceduresViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * Each setter touches only its own field, so calling one never affects the other, and a repeated
   * call overwrites the earlier repository.
   */
  public static void injectDocumentsRepository(ProceduresViewModel instance,
      DocumentsRepository documentsRepository) {
    instance.documentsRepository = documentsRepository;
  }

  public static void injectProceduresRepository(ProceduresViewModel instance,
      ProceduresRepository proceduresRepository) {
    instance.proceduresRepository = proceduresRepository;
  }
}
