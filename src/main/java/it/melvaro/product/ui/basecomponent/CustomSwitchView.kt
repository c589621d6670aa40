/*
 * Shows a yes/no choice as two check boxes that act as one boolean, with a title, an optional
 * tooltip, an optional attachment list and a divider, all set from XML attributes at construction.
 * Clicks on either box go through the stateChecked setter, which reports real changes to
 * onValueChanged and always re-syncs both boxes. The attachment adapter is created in init, and
 * the attachmentList setter later fills it. Callbacks can only be assigned after construction, so
 * the initial state from XML never reaches a caller's onValueChanged.
 */
package it.melvaro.product.ui.basecomponent

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import it.melvaro.product.StyleableIds
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.AttachmentObservable
import it.melvaro.product.summary.AttachmentAdapter
import it.melvaro.product.utils.showTooltip
import it.melvaro.product.R
import kotlinx.android.synthetic.main.custom_switch_view.view.*

class CustomSwitchView@JvmOverloads constructor(context: Context, attrs : AttributeSet? = null,
                                          defStyleAttr : Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    // The adapter's click lambda reads this property at click time, so a handler assigned after
    // construction is still used.
    var onAttachmentClicked: (attachment: AttachmentObservable) -> Unit = {}

    // Keeps exactly one box checked, matching stateChecked.
    private fun updateCheckBoxes() {
        if (stateChecked) {
            check_yes.isChecked = true
            check_no.isChecked = false
        } else {
            check_no.isChecked = true
            check_yes.isChecked = false
        }
    }

    var attachmentList : List<AttachmentObservable>? = null
        // A null assignment is ignored and the previous list stays, so the list can't be cleared
        // this way.
        set (attachmentList) {
            when (attachmentList) {
                null -> return
                else -> {
                    field = attachmentList
                    (attachment_recycler?.adapter as? AttachmentAdapter)?.updateAttachments(attachmentList)
                }
            }
        }

    // Clicks on the box that is already checked leave the value unchanged, but updateCheckBoxes
    // still runs and restores the boxes.
    var stateChecked = false
        set(value) {
            // The callback fires only on a real change: false to true fires once, and a second
            // true does not.
            if (value != field) {
                field = value
                onValueChanged.invoke(value)
            }
            updateCheckBoxes()
        }

    var onValueChanged: (Boolean) -> Unit = {}

    init {
        inflate(context, R.layout.custom_switch_view, this)

        // Defaults when an attribute is absent: empty title, no tooltip, the yes/no strings as
        // labels, unchecked, and divider shown.
        val ta = context.obtainStyledAttributes(attrs, StyleableIds.CustomSwitchView, defStyleAttr, 0)
        val title = ta.getString(StyleableIds.CustomSwitchView_text) ?: ""
        val tooltip = ta.getString(StyleableIds.CustomSwitchView_switch_tooltip)
        val checkboxYes = ta.getString(StyleableIds.CustomSwitchView_switch_checkboxYes)
                ?: context.getString(R.string.yes)
        val checkboxNo = ta.getString(StyleableIds.CustomSwitchView_switch_checkboxNo)
                ?: context.getString(R.string.no)
        val state = ta.getBoolean(StyleableIds.CustomSwitchView_stateChecked, false)
        val isLast = ta.getBoolean(StyleableIds.CustomSwitchView_isLast, true)
        // Every value is read before this recycle, so the array is never touched afterwards.
        ta.recycle()

        this.switch_text.text = title
        if (tooltip != null) {
            findViewById<View>(ViewIds.tooltip).setOnClickListener {
                context.showTooltip(tooltip, findViewById<View>(ViewIds.tooltip))
            }
        } else {
            findViewById<View>(ViewIds.tooltip).visibility = View.GONE
        }

        this.check_yes.text = checkboxYes
        this.check_no.text = checkboxNo
        // onValueChanged is still the empty default here, so an XML state of true goes through the
        // setter without notifying anyone.
        this.stateChecked = state
        this.check_yes.setOnClickListener { this.stateChecked = true }
        this.check_no.setOnClickListener { this.stateChecked = false }

        // The recycler is optional in the layout, so setup is skipped when it is absent.
        when(attachment_recycler) {
            null -> Unit
            else ->{
                with(attachment_recycler) {
                    layoutManager = LinearLayoutManager(attachment_recycler?.context, LinearLayoutManager.VERTICAL, false)
                    adapter = AttachmentAdapter(ArrayList()) { onAttachmentClicked(it) }
                }
            }
        }

        // Turning off nested scrolling lets the list scroll with its parent.
        this.attachment_recycler?.isNestedScrollingEnabled = false;
        if(isLast) {
            divider.visibility = View.VISIBLE

        }else{
            divider.visibility = View.GONE
        }
    }

  }
