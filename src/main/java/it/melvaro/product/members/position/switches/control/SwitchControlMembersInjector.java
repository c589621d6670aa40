package it.melvaro.product.members.position.switches.control;

import it.melvaro.product.repositories.SwitchRepository;

public final class SwitchControlMembersInjector implements g.a<SwitchControlViewModel> {
  /**
   * Until this runs, switchRepository keeps whatever value it held before.
   */
  public static void injectSwitchRepository(SwitchControlViewModel instance,
      SwitchRepository switchRepository) {
    instance.switchRepository = switchRepository;
  }
}
