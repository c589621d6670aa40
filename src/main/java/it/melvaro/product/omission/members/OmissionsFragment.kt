/*
 * Lists a member's omissions and offers a link that opens the omissions attachment. In onCreate it
 * subscribes, with the fragment as lifecycle owner, to the view model's omission data and to a
 * height value. Because that happens before a view exists, each callback reaches the view
 * null-safely and defers the actual rendering to the view model. onViewCreated then builds the
 * recycler, starting with an empty adapter, and wires the attachment click. The header values and
 * the bottom-sheet class, OmissionsInfoFragment, are exposed to the surrounding navigation.
 */
package it.melvaro.product.omission.members

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.OmissionApplicationBean
import it.melvaro.product.bean.application.OmissionItemApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.extensions.TextHelper
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.AttachmentClickListener
import it.melvaro.product.address.form.LazyFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.R

class OmissionsFragment : LazyFragment<OmissionsViewModel>(), HeaderSyncTarget, AttachmentClickListener {

    override val layoutId: Int =
        R.layout.fragment_omissions

    private val detailFragmentClass: Class<out Fragment> = OmissionsInfoFragment::class.java
    /**
     * These back headerSubtitle and headerDescription; both start null, and nothing in this class
     * assigns them.
     */
    private var sectionTitle: String? = null
    private var subtitle: String? = null
    override val headerSubtitle: String?

        get() = sectionTitle

    override val headerDescription: String? get() {
       return subtitle
    }

    /**
     * The cast throws if the host activity is missing or is not an AppCompatActivity.
     */
    override fun createViewModel(): OmissionsViewModel = NavigationViewModel.getViewModel(this.activity as AppCompatActivity, OmissionsViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadOmissions().observe(this, object : Observer<ApplicationBean> {
            override fun onChanged(bean: ApplicationBean) {
                // Updates that arrive while the fragment is detached are dropped.
                if (!isAdded)
                    return
                when {
                    // DefaultBean.NULL is matched by identity and hides the content; bean types
                    // other than OmissionApplicationBean are ignored.
                    bean === DefaultBean.NULL -> view?.let { viewModel.hideContent(it) }
                    bean is OmissionApplicationBean -> view?.let { viewModel.showOmissions(it, bean) }
                }
            }
        })
        viewModel.itemCount.observe(this, object : Observer<Int?> {
            override fun onChanged(integer: Int?) {
                // The value is used as a pixel height. The card gets that height minus four card
                // margins minus the document container's height. For example, 1200 − 4×16 − 300
                // gives 836. A container that has not been laid out counts as 0.
                integer?.let {
                    val viewHeight = view?.findViewById<MaterialCardView>(R.id.fragment_omissions_doc_container)?.height ?: 0
                    val linearLayout = view?.findViewById<MaterialCardView>(R.id.fragment_omissions_card)
                    val params = linearLayout?.layoutParams
                    params?.height = (it - (resources.getDimensionPixelSize(R.dimen.cardView_margin)*4) - viewHeight)
                    // This step needs the view to exist, because requireView throws when it does
                    // not.
                    requireView().findViewById<MaterialCardView>(R.id.fragment_omissions_card).layoutParams = params
                }
            }
        })

    }
    /**
     * Resolved once, on first access, which requires the fragment to be attached.
     */
    override val headerTitle: String by lazy { getString(R.string.contribution_omissions_header_title) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val omissionRecyclerView = requireView().findViewById<RecyclerView>(R.id.fragment_omissions_recycler)
        val items = mutableListOf<OmissionItemApplicationBean>()
        // The adapter starts empty; the list passed in is the one replaceItems later refills.
        omissionRecyclerView.adapter = OmissionsAdapter(items)
        requireView().findViewById<RecyclerView>(R.id.fragment_omissions_recycler).apply {
            layoutManager = LinearLayoutManager(this@OmissionsFragment.context, RecyclerView.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(this@OmissionsFragment.context, RecyclerView.VERTICAL))
        }
        val attachment = requireView().findViewById<TextView>(R.id.attachment_text)
        attachment.text = TextHelper.underlineLink(getString(R.string.fragment_omission_attachemnt_text), false)
        // The whole container is clickable. When the view model returns an attachment, it is
        // opened with the omissions document type and section.
        requireView().findViewById<ConstraintLayout>(R.id.attachment_container).setOnClickListener {
            viewModel.fetchAttachment { attachmentBean ->
                openAttachment(context, attachmentBean, DocumentItemRealmBean.TYPE_OMISSIONS, DocumentItemRealmBean.DOCSECTION.OMISSIONS.type)
            }
        }
    }


    override val bottomSheetFragment: Class<out Fragment> get() = detailFragmentClass
}
