/*
 * Assigns repository fields of an OmissionsViewModel through two static helpers, each writing one
 * field directly from its argument.
 */
package it.melvaro.product.omission.members;

import dagger.MembersInjector;

import it.melvaro.product.repositories.DocumentsRepository;
import it.melvaro.product.repositories.OmissionRepository;

public final class OmissionMembersInjector implements MembersInjector<OmissionsViewModel> {

    /**
     * Passing null leaves documentsRepository null, since no check is made, and each call
     * overwrites the value stored before.
     */
    public static void injectDocumentsRepository(OmissionsViewModel instance, DocumentsRepository repository) {
        instance.documentsRepository = repository;
    }

    public static void injectOmissionRepository(OmissionsViewModel instance, OmissionRepository repository) {
        instance.omissionRepository = repository;
    }

    @Override
    public void injectMembers(OmissionsViewModel instance) {
        throw new UnsupportedOperationException();
    }
}
