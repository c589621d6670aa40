package it.melvaro.product.members.position.switches.summary;

import it.melvaro.product.repositories.DocumentsRepository;
import it.melvaro.product.repositories.SwitchRepository;

/**
 * Mutates the instance in place and returns nothing, so callers must pass an already constructed
 * view model.
 */
public final class SwitchSummaryMembersInjector implements g.a<SwitchSummaryViewModel> {
  public static void injectDocumentsRepository(SwitchSummaryViewModel instance,
      DocumentsRepository documentsRepository) {
    instance.documentsRepository = documentsRepository;
  }

  public static void injectSwitchRepository(SwitchSummaryViewModel instance,
      SwitchRepository switchRepository) {
    instance.switchRepository = switchRepository;
  }
}
