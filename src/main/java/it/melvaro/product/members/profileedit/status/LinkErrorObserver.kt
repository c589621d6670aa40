/*
 * Reacts to the recovery fragment's errors only when the code list holds the invalid-link code. It
 * then posts a LinkErrorRunnable on the fragment view, and a null view or other codes do nothing
 * here.
 */
package it.melvaro.product.members.profileedit.status

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import it.melvaro.product.bean.application.ErrorBean

internal class LinkErrorObserver(
    val fragment: EditPasswordRecoveryFragment,
    private val view: View?,
    val container: ViewGroup?
) : Observer<ErrorBean> {

    override fun onChanged(bean: ErrorBean?) {
        if (bean != null && bean.messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.PASSWORD_RECOVERY_LINK_INVALID.code)) {
            view?.post(LinkErrorRunnable(this))
        }

    }
}
