/*
 * Backs the switch error screen. It keeps the current switch in the inherited
 * applicationBeanLiveData and fills the screen's title, icon and delete button from that bean. It
 * also starts the document download and the delete request. The repositories are injected in
 * initViewModel, so any method that uses them needs that call first. loadSwitch fills the live
 * data from the local database, and openDocument and deleteSwitch act only on a
 * SwitchApplicationBean found there, reporting progress through showLoading and hideLoading.
 */
package it.melvaro.product.members.switches.documents

import android.app.Application
import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.button.MaterialButton
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.DocumentDownloader
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.application.DocumentItemApplicationBean
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.ErrorBean.Companion.ERRORCODEMESSAGE.SWITCH_ALREADY_PRESENT
import it.melvaro.product.bean.application.ErrorBean.Companion.ERRORCODEMESSAGE.SWITCH_EMAIL_MISSING
import it.melvaro.product.bean.application.ErrorBean.Companion.ERRORCODEMESSAGE.SWITCH_IN_WORKING
import it.melvaro.product.bean.application.ErrorBean.Companion.ERRORCODEMESSAGE.SWITCH_MIN_MONTH
import it.melvaro.product.bean.application.ErrorBean.Companion.ERRORCODEMESSAGE.SWITCH_OP_USCITA_PRESENT
import it.melvaro.product.bean.application.ErrorBean.Companion.ERRORCODEMESSAGE.SWITCH_RITA_100
import it.melvaro.product.bean.application.SwitchApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.extensions.parseYear
import it.melvaro.product.repositories.DocumentsRepository
import it.melvaro.product.repositories.SwitchRepository
import it.melvaro.product.utils.DrawableUtils
import it.melvaro.product.R
import javax.inject.Inject
import org.jetbrains.anko.imageResource

class SwitchViewModel(application: Application = Application()) :
    NavigationViewModel(application), HeaderUpdater, DocumentDownloader {

    /**
     * Filled by component.inject in initViewModel; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var switchRepository: SwitchRepository

    @Inject
    override lateinit var documentsRepository: DocumentsRepository

    private val headerTitle: String = ProductAppApplication.instance.getString(R.string.fragment_switch_investment_header_title)

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    /**
     * The same object as loadingLiveData, so the downloader's progress and the screen's loading
     * flag are one state.
     */
    override val downloading: MutableLiveData<Boolean> = loadingLiveData

    override fun computeTitle(): String = headerTitle

    fun openDocument(context: Context, onComplete: () -> Unit = {}) {
        // Only starts a download when no request is running
        if (loadingLiveData.value != false) return

        // Without a SwitchApplicationBean in the live data, nothing is downloaded.
        val application = applicationBeanLiveData.value as? SwitchApplicationBean ?: return

        // Describes the switch PDF by the bean's barcode and last switch date; the two callbacks
        // passed to getDocument show and hide loading around the download.
        val switchDocument = DocumentItemApplicationBean().apply {
            mimeType = DocumentItemRealmBean.MIMETYPE.PDF.type
            type = DocumentItemRealmBean.TYPE_SWITCH
            barcode = application.barcode
            date = application.lastSwitchDate
            docSection = DocumentItemRealmBean.DOCSECTION.ME.type
        }

        getDocument(switchDocument, context, { showLoading() }, { hideLoading() })
    }

    fun loadSwitch(): LiveData<ApplicationBean> {
        // Reads the database synchronously on every call and sets the value directly, so this must
        // run on the main thread; each new view re-reads the stored switch.
        applicationBeanLiveData.value = switchRepository.getSwitchFromDb()
        return applicationBeanLiveData
    }

    /**
     * Does nothing, and never calls onComplete, when the live data holds no SwitchApplicationBean.
     */
    fun deleteSwitch(onComplete: (SwitchApplicationBean) -> Unit) {
        (applicationBeanLiveData.value as? SwitchApplicationBean)?.let {
            switchRepository.deleteSwitch({ showLoading() }, it) {
                hideLoading()

                // Here it is the repository's result, not the bean sent. An ErrorBean is published
                // to errorLiveData, a SwitchApplicationBean goes to onComplete, and any other
                // result gets only hideLoading.
                if (it is ErrorBean) {
                    (errorLiveData as MutableLiveData<ErrorBean>).value = it
                } else if (it is SwitchApplicationBean) {
                    onComplete.invoke(it)
                }
            }
        }

    }


    /**
     * Data other than a SwitchApplicationBean leaves the view untouched.
     */
    override fun initView(view: View, data: Any?) {
        (data as? SwitchApplicationBean)?.let { switchApplicationBean ->

            if(switchApplicationBean.annullable != null && switchApplicationBean.annullable == true) {
                // The delete button shows only when annullable is true; null and false both hide
                // it.
                view.findViewById<MaterialButton>(ViewIds.switch_error_delete).visibility = View.VISIBLE
            } else {
                view.findViewById<MaterialButton>(ViewIds.switch_error_delete).visibility = View.GONE
            }


            // SWITCH_IN_WORKING and SWITCH_ALREADY_PRESENT get the ok icon and color; the other
            // four listed codes get the error icon and color. Any other code leaves the title and
            // icon as the layout or an earlier call set them.
            when (switchApplicationBean.disabledCode) {
                SWITCH_IN_WORKING.code -> {
                    view.findViewById<TextView>(ViewIds.switch_error_title).text = view.context.getString(R.string.switch_in_working_description)
                    view.findViewById<ImageView>(ViewIds.switch_error_icon)
                        .applyIconStyle(R.drawable.ic_ok_icon_accessible, R.color.ok_color)
                }
                SWITCH_ALREADY_PRESENT.code -> {
                    view.findViewById<TextView>(ViewIds.switch_error_title).text = view.context.getString(R.string.switch_already_present_description)
                    view.findViewById<ImageView>(ViewIds.switch_error_icon)
                        .applyIconStyle(R.drawable.ic_ok_icon_accessible, R.color.ok_color)
                }
                SWITCH_MIN_MONTH.code -> {
                    view.findViewById<TextView>(ViewIds.switch_error_title).text =
                        if (switchApplicationBean.lastSwitchDate != null) {
                            view.context.getString(
                                R.string.switch_min_month_with_date_description,
                                switchApplicationBean.lastSwitchDate?.parseYear() ?: ""
                            )
                        } else {
                            view.context.getString(R.string.switch_min_month_description)
                        }

                    view.findViewById<ImageView>(ViewIds.switch_error_icon)
                        .applyIconStyle(R.drawable.ic_error_accessible, R.color.error_color)
                }
                SWITCH_OP_USCITA_PRESENT.code -> {
                    view.findViewById<TextView>(ViewIds.switch_error_title).text =
                        view.context.getString(R.string.switch_op_uscita_present_description)
                    view.findViewById<ImageView>(ViewIds.switch_error_icon)
                        .applyIconStyle(R.drawable.ic_error_accessible, R.color.error_color)
                }
                SWITCH_EMAIL_MISSING.code -> {
                    view.findViewById<TextView>(ViewIds.switch_error_title).text =
                        view.context.getString(R.string.switch_email_missing_description)
                    view.findViewById<ImageView>(ViewIds.switch_error_icon)
                        .applyIconStyle(R.drawable.ic_error_accessible, R.color.error_color)
                }
                SWITCH_RITA_100.code -> {
                    view.findViewById<TextView>(ViewIds.switch_error_title).text =
                        view.context.getString(R.string.switch_rita_100_present_error_description)
                    view.findViewById<ImageView>(ViewIds.switch_error_icon)
                        .applyIconStyle(R.drawable.ic_error_accessible, R.color.error_color)
                }
            }

        }
    }

    /**
     * Tints the background with the same color used as the icon's color filter, then swaps the
     * image and replays the pop animation. Every initView call with a matching code therefore
     * animates the icon again.
     */
    private fun ImageView.applyIconStyle(@DrawableRes idDrawable: Int, @ColorRes idColor: Int) {
        this.background = DrawableUtils.tintDrawable(
            this.background,
            idColor,
            this.context
        )
        this.imageResource = idDrawable
        this.setColorFilter(ContextCompat.getColor(this.context, idColor))
        this.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.pop_animation))
    }
}
