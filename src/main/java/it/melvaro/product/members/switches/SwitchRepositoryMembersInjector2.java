package it.melvaro.product.members.switches;

import it.melvaro.product.repositories.SwitchRepository;

/**
 * This is a separate class from the SwitchViewModel injector because the target type differs.
 */
public final class SwitchRepositoryMembersInjector2 implements dagger.MembersInjector<SwitchViewModel2> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(SwitchViewModel2 instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  public static void injectSwitchRepository(SwitchViewModel2 instance,
      SwitchRepository switchRepository) {
    instance.switchRepository = switchRepository;
  }
}
