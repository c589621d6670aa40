/*
 * Adapter for the procedure list rows. Each row shows the start date, the state name (falling back
 * to the raw state code), a state-coloured circle, and, when a document is attached, its icon, its
 * type and an overflow menu to open or share the locally stored file. The adapter keeps the
 * mutable list it was given, and updateProcedures replaces that list's contents and redraws every
 * row. A row click and the menu's open item both call listener. A row click also rebinds that
 * position one second later, so any state change the listener makes shows up.
 */
package it.melvaro.product.procedures

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat.startActivity
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.alerts.getDocumentIcon
import it.melvaro.product.alerts.getDocumentTypeName
import it.melvaro.product.alerts.getStateColor
import it.melvaro.product.alerts.getStateName
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.ProcedureItemApplicationBean
import it.melvaro.product.event.ErrorEvent
import it.melvaro.product.extensions.formatDate
import it.melvaro.product.login.Endpoint
import it.melvaro.product.utils.FileUtils
import it.melvaro.product.utils.IntentFactory
import it.melvaro.product.utils.ResponseCode
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.R
import org.greenrobot.eventbus.EventBus

class ProcedureAdapter(
    private val activity: BaseActivity<*>,
    private val procedureList: MutableList<ProcedureItemApplicationBean>,
    private val listener: (ProcedureItemApplicationBean) -> Unit
) : RecyclerView.Adapter<ProcedureAdapter.ProcedureViewHolder>() {

    class ProcedureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The document views and the menu are only set when the bean has a document.
         */
        @SuppressLint("RestrictedApi")
        fun bind(
            activity: BaseActivity<*>,
            procedureItemApplicationBean: ProcedureItemApplicationBean,
            listener: (bean: ProcedureItemApplicationBean) -> Unit,
            notify: () -> Unit
        ) {
            itemView.findViewById<TextView>(ViewIds.procedure_item_date).text =
                procedureItemApplicationBean.startedDate?.formatDate()
            itemView.findViewById<TextView>(ViewIds.procedure_item_status).text =
                procedureItemApplicationBean.getStateName() ?: procedureItemApplicationBean.stateCode
            itemView.findViewById<ImageView>(ViewIds.procedure_item_circle)
                .setColorFilter(procedureItemApplicationBean.getStateColor())

            procedureItemApplicationBean.document?.let {
                itemView.findViewById<ImageView>(ViewIds.procedure_item_image)
                    .setImageResource(it.getDocumentIcon())
                itemView.findViewById<TextView>(ViewIds.procedure_item_type).text =
                    it.getDocumentTypeName()

                // The menu button is shown only if this local file exists when the row is bound.
                val localDocument =
                    FileUtils.getDocumentFile(it)

                itemView.findViewById<ImageButton>(ViewIds.procedure_item_menu).visibility =
                    if (localDocument?.exists() == true) View.VISIBLE else View.GONE

                itemView.findViewById<ImageButton>(ViewIds.procedure_item_menu)
                    .setOnClickListener { view ->
                        val menu = PopupMenu(itemView.context, view)
                        menu.setOnMenuItemClickListener {
                            when (it.itemId) {
                                R.id.procedure_item_menu_open -> {
                                    listener(procedureItemApplicationBean)
                                }
                                // The !! relies on the menu being reachable only when
                                // localDocument existed at bind time.
                                R.id.procedure_item_menu_share -> {
                                    val intent = IntentFactory.createShareFileIntent(
                                        activity,
                                        localDocument!!
                                    )

                                    // When no share intent can be built, a generic server error is
                                    // posted on the default EventBus instead of starting an
                                    // activity.
                                    if (intent != null) {
                                        startActivity(itemView.context, intent, null)
                                    } else {
                                        val bean = ErrorBean(
                                            Endpoint.NONE,
                                            code = ResponseCode.UNKNOW.code,
                                            message = null,
                                            messageResId = R.string.error_default_GENERIC_SERVER_ERROR,
                                            action = ErrorBean.Companion.ACTION.NONE
                                        )
                                        EventBus.getDefault().post(ErrorEvent(bean))
                                    }
                                }
                            }
                            // Returns true for every item, which marks any menu click as handled.
                            true
                        }
                        menu.inflate(R.menu.procedure_item_menu)
                        menu.show()
                    }
            }

            itemView.setOnClickListener {
                listener(procedureItemApplicationBean)
                // Waits 1000 ms before calling notify, giving the listener time to update the bean
                // before the row redraws.
                it.postDelayed({ notify() }, 1000)
            }
        }
    }

    override fun onBindViewHolder(holder: ProcedureViewHolder, position: Int) {
        // The notify lambda captures the position passed to this bind, so it refreshes that slot.
        holder.bind(activity, procedureList[position], listener) {
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProcedureViewHolder {
        return ProcedureViewHolder(
            parent.inflate(
                R.layout.procedure_item
            )
        )
    }

    /**
     * Clears and refills the owned list rather than swapping the reference, then redraws every row
     * because positions may all have changed.
     */
    fun updateProcedures(procedureList: List<ProcedureItemApplicationBean>) {
        this.procedureList.clear()
        this.procedureList.addAll(procedureList)

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return procedureList.size
    }
}
