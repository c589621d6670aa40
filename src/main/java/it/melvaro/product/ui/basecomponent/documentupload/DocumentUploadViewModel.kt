/*
 * Sends a set of documents either by POST through BeneficiariesRepository or as an email intent,
 * depending on whether the DocumentToUploadAB carries an endpoint or an emailComposer. The
 * repository is injected in initViewModel, which must run before uploadDocument or the lateinit
 * access throws. During a POST, loading is shown on start and hidden on completion. Failures are
 * posted to errorLiveData with a retry callback that repeats the same upload.
 */
package it.melvaro.product.ui.basecomponent.documentupload

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.request.DocumentItemPageToUploadAB
import it.melvaro.product.bean.application.request.DocumentToUploadAB
import it.melvaro.product.repositories.BeneficiariesRepository
import it.melvaro.product.utils.IntentFactory
import it.melvaro.product.R
import javax.inject.Inject

class DocumentUploadViewModel(application: Application = Application()) :
	NavigationViewModel(application) {

	@Inject
	lateinit var beneficiariesRepository: BeneficiariesRepository

	override fun computeTitle(): String {
		return title
	}

	private val title = ProductAppApplication.instance
		.getString(R.string.fragment_document_title)

	override fun initViewModel() {
		ProductAppApplication.instance.component.inject(this)
	}

	val documentLiveData = MutableLiveData<DocumentToUploadAB>()

	/** The bean sent along with the upload (DefaultBean.NULL when the caller has none). */
	val uploadConfigLiveData = MutableLiveData<ApplicationBean?>()

	fun hasNoFiles(ab: DocumentToUploadAB?): Boolean {
		// A null bean or a null documentList counts as having no files.
		val list = ab?.documentList ?: return true
		for (d in list) {
			val emptyList = (d.files ?: emptyList())
			// Returns false at the first document whose files are null or empty, or whose first
			// page has viewType ADD. For example, documents with files [page] and [ADD] give
			// false, while documents that all start with a non-ADD page give true.
			if (emptyList.isEmpty() || d.files?.get(0)?.viewType == DocumentItemPageToUploadAB.Companion.VIEWTYPE.ADD) {
				return false
			}
		}
		return true
	}

	fun uploadDocument(
		documentToUploadAB: DocumentToUploadAB,
		bean: ApplicationBean?,
		activity: AppCompatActivity,
		onStart: () -> Unit,
		onProgress: (Double) -> Unit,
		completion: (ApplicationBean) -> Unit,
		onError: (ErrorBean) -> Unit
	) {

		// An endpoint takes precedence over emailComposer. The endpoint must be a key of
		// modelAssociationMap, otherwise the !! throws NullPointerException. With neither set,
		// nothing happens.
		if (documentToUploadAB.endpoint != null) {
			// provo a risalire alla associazione e faccio la POST
			val model = ModelAssociation.modelAssociationMap[documentToUploadAB.endpoint!!]!!
			beneficiariesRepository
				.postUploadDocumentation(model,
					documentToUploadAB,
					bean,
					{
						onStart()
						showLoading()
					},
					onProgress,
					{
						hideLoading()
						// A result that is neither an ApplicationBean nor an ErrorBean is dropped
						// once loading is hidden.
						if (it is ApplicationBean)
							completion(it)
						else if (it is ErrorBean) {
							// gestisco il caso di errore
							it.retryCallback = {
								uploadDocument(
									documentToUploadAB,
									bean,
									activity,
									onStart,
									onProgress,
									completion,
									onError
								)
							}
							(errorLiveData as MutableLiveData<ErrorBean>).value = it
							// se l'errore è di autenticazione 2FA non viene passato a onError
							if (!it.messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.OTP_2FA_REQUIRED.code))
								// Every error reaches errorLiveData, but onError is skipped when
								// the codes include OTP_2FA_REQUIRED.
								onError(it)
						}

					}
				)

		} else if (documentToUploadAB.emailComposer != null) {
			// creo l'intent per la email
			IntentFactory.sendDocumentsByEmail(documentToUploadAB.emailComposer!!,
				documentToUploadAB.documentList,
				activity,
				beneficiariesRepository.analyticsManager)

		}
	}

}
