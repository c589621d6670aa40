package it.melvaro.product.jobs

import android.content.Context
import android.os.Environment
import it.melvaro.product.AppDriver.app
import it.melvaro.product.AppDriver.settle
import it.melvaro.product.AppDriver.signIn
import it.melvaro.product.HostRunner
import it.melvaro.product.bean.application.ContactApplicationBean
import it.melvaro.product.bean.application.DocumentsApplicationBean
import it.melvaro.product.bean.application.LinkGameUrlBean
import it.melvaro.product.bean.application.request.GameRequestBean
import it.melvaro.product.login.Endpoint
import it.melvaro.product.repositories.DocumentsRepository
import it.melvaro.product.repositories.GuestRepository
import it.melvaro.product.repositories.UserRepository
import it.melvaro.product.repositories.ConfigurationRepository
import it.melvaro.product.repositories.NotificationsRepository
import it.melvaro.product.bean.application.NotificationsApplicationBean
import it.melvaro.product.documentupload.UploadDocumentsViewModel
import it.melvaro.product.R
import it.melvaro.product.bean.db.DocumentItemRealmBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.io.File

/** Documents group (J37-J44) through the repositories the screens call, against the server stand-in. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DocumentsJobsTest {

    @Before
    fun startProviders() = HostRunner.startProviders()

    @Test
    fun j37_personalDocumentsAreListedAndAPdfIsDownloadedToTheDocumentsDir() {
        signIn()
        val repository = DocumentsRepository()
        var listed: Any? = null
        repository.getDocuments(Endpoint.DOCUMENTS, mapOf("type" to DocumentItemRealmBean.DOCSECTION.ME.type)) { listed = it }
        settle { (listed as? DocumentsApplicationBean)?.list?.isNotEmpty() == true }
        val documents = (listed as DocumentsApplicationBean).list!!
        assertTrue("listed: ${documents.map { it.barcode }}", documents.any { it.barcode == "BC5001" })

        var opened: Any? = null
        repository.getDocumentRequest(documents.first { it.barcode == "BC5001" }) { opened = it }
        settle { opened != null }
        val file = opened as File
        assertTrue(file.exists() && file.length() > 0)
        assertEquals(app.getDir(Environment.DIRECTORY_DOCUMENTS, Context.MODE_PRIVATE).absolutePath, file.parentFile!!.absolutePath)
        assertEquals("%PDF", file.readBytes().take(4).map { it.toInt().toChar() }.joinToString(""))
    }

    @Test
    fun j39_fundContactsAreFetched() {
        var contact: Any? = null
        GuestRepository().getContact { contact = it }
        settle { contact is ContactApplicationBean }
        val bean = contact as ContactApplicationBean
        assertEquals("0612345678", bean.phone)
        assertEquals("info@fondo.example", bean.email)
    }

    @Test
    fun j41_gameLinkPostReturnsTheUrlToOpen() {
        signIn()
        var answer: Any? = null
        UserRepository().postLinkGame(gameRequestBean = GameRequestBean().apply {
            nome = "Mario"; cognome = "Rossi"; email = "mario@example.com"; id = "1"
        }) { answer = it }
        settle { answer != null }
        assertEquals("https://fondo.example/gioco", (answer as LinkGameUrlBean).url)
    }

    @Test
    fun j38_uploadFormRejectsEmptyNameAndBadFiscalCodeAndAValidFormComposesTheEmail() {
        var config: Any? = null
        ConfigurationRepository().getConfiguration({ config = it }) { config = it }
        settle { config != null }
        val model = UploadDocumentsViewModel()
        val fields = model.validationMap!!
        fun submit(name: String, surname: String, fiscalCode: String): Int? {
            fields[R.id.upload_document_name_text]!!.inputObservable.set(name)
            fields[R.id.upload_document_surname_text]!!.inputObservable.set(surname)
            fields[R.id.upload_document_fiscalcode_text]!!.inputObservable.set(fiscalCode)
            var error: Int? = -1
            model.validateMap(onError = { error = it }) { error = null }
            return error
        }
        assertEquals(R.id.upload_document_name_text, submit("", "Rossi", "RSSMRA80A01H501U"))
        assertEquals(R.id.upload_document_fiscalcode_text, submit("Mario", "Rossi", "RSSMRA80"))
        assertEquals(null, submit("Mario", "Rossi", "RSSMRA80A01H501U"))

        val email = model.createUploadRequest().emailComposer!!
        assertEquals("documenti@fondo.example", email.emailAddress)
        assertEquals("Invio documenti", email.subject)
    }

    @Test
    fun j42_notificationsAreFetched() {
        var answer: Any? = null
        NotificationsRepository().getNotifications { answer = it }
        settle { answer is NotificationsApplicationBean }
        assertTrue("$answer", answer is NotificationsApplicationBean)
    }
}
