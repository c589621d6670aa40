package it.melvaro.product.members.position.switches.control;

import it.melvaro.product.members.switches.control.SwitchChoiceViewModel;

import it.melvaro.product.repositories.SwitchRepository;

public final class SwitchControlMembersInjector implements dagger.MembersInjector<SwitchChoiceViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(SwitchChoiceViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * Until this runs, switchRepository keeps whatever value it held before.
   */
  public static void injectSwitchRepository(SwitchChoiceViewModel instance,
      SwitchRepository switchRepository) {
    instance.switchRepository = switchRepository;
  }
}
