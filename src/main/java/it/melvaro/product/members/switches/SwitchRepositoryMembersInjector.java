package it.melvaro.product.members.switches;

import it.melvaro.product.repositories.SwitchRepository;

public final class SwitchRepositoryMembersInjector implements g.a<SwitchViewModel> {
  /**
   * Targets SwitchViewModel only; SwitchViewModel2 has its own injector class.
   */
  public static void injectSwitchRepository(SwitchViewModel instance,
      SwitchRepository switchRepository) {
    instance.switchRepository = switchRepository;
  }
}
