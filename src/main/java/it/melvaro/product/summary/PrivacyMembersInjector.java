/*
 * Populates four fields of a SummaryViewModel, three repositories and a Google Play services
 * CredentialsClient, through separate static setters that each assign one field directly. No
 * setter reads another's result, so they can run in any order, and any field whose setter is never
 * called keeps its prior value.
 */
package it.melvaro.product.summary;

import com.google.android.gms.auth.api.credentials.CredentialsClient;

import it.melvaro.product.repositories.DocumentsRepository;
import it.melvaro.product.repositories.PrivacyRepository;
import it.melvaro.product.repositories.SummayRepository;

public final class PrivacyMembersInjector implements dagger.MembersInjector<SummaryViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(SummaryViewModel instance) {
    // Calling through the interface assigns none of the four fields.
    throw new UnsupportedOperationException("use the static inject methods");
  }

  public static void injectPrivacyRepository(SummaryViewModel instance,
      PrivacyRepository privacyRepository) {
    instance.privacyRepository = privacyRepository;
  }

  public static void injectSummayRepository(SummaryViewModel instance,
      SummayRepository summaryRepository) {
    instance.summayRepository = summaryRepository;
  }

  public static void injectCredentials(SummaryViewModel instance, CredentialsClient credentialsClient) {
    instance.credentialsClient = credentialsClient;
  }

  public static void injectDocumentsRepository(SummaryViewModel instance,
      DocumentsRepository documentsRepository) {
    instance.documentsRepository = documentsRepository;
  }
}
