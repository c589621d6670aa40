package it.melvaro.product.operations;

import it.melvaro.product.repositories.OperationsRepository;

public final class OperationsMembersInjector implements dagger.MembersInjector<OperationsViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(OperationsViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * Overwrites whatever operationsRepository held before; calling it twice keeps the last value.
   */
  public static void injectOperationsRepository(OperationsViewModel instance,
      OperationsRepository operationsRepository) {
    instance.operationsRepository = operationsRepository;
  }
}
