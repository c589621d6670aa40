package it.melvaro.product.beneficiaries.edit2;

import it.melvaro.product.bean.application.IBeneficiaryObservable;
import it.melvaro.product.repositories.LocationRepository;

public final class LocationInjector<T extends IBeneficiaryObservable> implements dagger.MembersInjector<BeneficiaryEditViewModel<T>> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(BeneficiaryEditViewModel<T> instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * T only matches the view model's type parameter; the assignment is the same for every T.
   */
  public static <T extends IBeneficiaryObservable> void injectLocationRepository(
      BeneficiaryEditViewModel<T> instance, LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
