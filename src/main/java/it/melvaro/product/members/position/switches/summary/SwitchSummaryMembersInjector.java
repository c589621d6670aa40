/*
 * Hands a DocumentsRepository and a SwitchRepository to the SwitchViewModel imported from
 * investment.summary, not the same-named classes elsewhere, with one static field-assigning setter
 * each.
 */
package it.melvaro.product.members.position.switches.summary;

import it.melvaro.product.investment.summary.SwitchViewModel;

import it.melvaro.product.repositories.DocumentsRepository;
import it.melvaro.product.repositories.SwitchRepository;

public final class SwitchSummaryMembersInjector implements dagger.MembersInjector<SwitchViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(SwitchViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * Because the target class is in another package, these writes compile only while its two fields
   * are public.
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
