package it.melvaro.product.members.switches;

import it.melvaro.product.repositories.SwitchRepository;

public final class SwitchRepositoryMembersInjector implements dagger.MembersInjector<SwitchViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(SwitchViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  public static void injectSwitchRepository(SwitchViewModel instance,
      SwitchRepository switchRepository) {
    instance.switchRepository = switchRepository;
  }
}
