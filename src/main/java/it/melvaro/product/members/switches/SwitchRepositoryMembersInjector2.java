package it.melvaro.product.members.switches;

import it.melvaro.product.repositories.SwitchRepository;

/**
 * Kept beside SwitchRepositoryMembersInjector; both now target the one SwitchViewModel.
 */
public final class SwitchRepositoryMembersInjector2 implements g.a<SwitchViewModel> {
  public static void injectSwitchRepository(SwitchViewModel instance,
      SwitchRepository switchRepository) {
    instance.switchRepository = switchRepository;
  }
}
