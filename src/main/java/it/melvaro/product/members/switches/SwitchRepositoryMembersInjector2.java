package it.melvaro.product.members.switches;

import it.melvaro.product.repositories.SwitchRepository;

/**
 * This is a separate class from the SwitchViewModel injector because the target type differs.
 */
public final class SwitchRepositoryMembersInjector2 implements g.a<SwitchViewModel2> {
  public static void injectSwitchRepository(SwitchViewModel2 instance,
      SwitchRepository switchRepository) {
    instance.switchRepository = switchRepository;
  }
}
