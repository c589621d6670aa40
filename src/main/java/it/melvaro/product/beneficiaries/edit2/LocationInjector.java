package it.melvaro.product.beneficiaries.edit2;

import it.melvaro.product.bean.application.IBeneficiaryObservable;
import it.melvaro.product.repositories.LocationRepository;

public final class LocationInjector<T extends IBeneficiaryObservable> implements g.a<BeneficiaryEditViewModel<T>> {
  /**
   * T only matches the view model's type parameter; the assignment is the same for every T.
   */
  public static <T extends IBeneficiaryObservable> void injectLocationRepository(
      BeneficiaryEditViewModel<T> instance, LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
