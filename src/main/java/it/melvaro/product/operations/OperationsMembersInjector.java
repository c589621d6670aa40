package it.melvaro.product.operations;

import it.melvaro.product.repositories.OperationsRepository;

public final class OperationsMembersInjector implements g.a<OperationsViewModel> {
  /**
   * Overwrites whatever operationsRepository held before; calling it twice keeps the last value.
   */
  public static void injectOperationsRepository(OperationsViewModel instance,
      OperationsRepository operationsRepository) {
    instance.operationsRepository = operationsRepository;
  }
}
