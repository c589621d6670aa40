/*
 * Sets the userRepository field of a LandingViewModel through a static helper that assigns the
 * given repository directly, with no provider and no null check.
 */
package it.melvaro.product.landing;

import dagger.MembersInjector;

import it.melvaro.product.repositories.UserRepository;

public final class UserMembersInjector implements MembersInjector<LandingViewModel> {

    public static void injectUserRepository(LandingViewModel instance, UserRepository repository) {
        instance.userRepository = repository;
    }

    @Override
    public void injectMembers(LandingViewModel instance) {
        throw new UnsupportedOperationException();
    }
}
