/*
 * Posted by LinkErrorObserver; shows the no-data state in the container with a LinkErrorAction,
 * and skips this when there is no container.
 */
package it.melvaro.product.members.profileedit.status

internal class LinkErrorRunnable(val observer: LinkErrorObserver) : Runnable {
    override fun run() {
        observer.container?.let {
            observer.fragment.viewModel.showNoData(it, LinkErrorAction(this))
        }
    }
}
