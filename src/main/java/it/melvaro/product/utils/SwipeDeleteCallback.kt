/*
 * Hooks an ItemTouchHelper to a BeanListAdapter so that a swiped row is handed to a SwipeListener.
 * By default that listener removes the bean and offers an undo snackbar. The drawing and selection
 * callbacks pass only the holder's container view to the default UI helper, so that view moves
 * with the finger. Holders that are not ItemViewHolder give the helper null.
 */
package it.melvaro.product.utils

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.ui.basecomponent.BeanListAdapter
import it.melvaro.product.R

class SwipeDeleteCallback<T : ApplicationBean>(
    private val adapter: BeanListAdapter<*, T>,
    dragDirs: Int,
    swipeDirs: Int,
    private val listener: SwipeListener<T> = UndoSwipeListener()
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    interface SwipeListener<T : ApplicationBean> {

        fun onItemSwiped(
            adapter: BeanListAdapter<*, T>,
            holder: RecyclerView.ViewHolder,
            direction: Int,
            position: Int
        )
    }

    /**
     * Default listener: removes the swiped bean and reinserts the same bean at its old position if
     * undo is tapped.
     */
    class UndoSwipeListener<T : ApplicationBean> : SwipeListener<T> {

        override fun onItemSwiped(
            adapter: BeanListAdapter<*, T>,
            holder: RecyclerView.ViewHolder,
            direction: Int,
            position: Int
        ) {
            // Get and remove item from adapter.
            val name = adapter.titleAt(position)
            val bean = adapter.items[position]
            // Read before removeItem so that undo reinserts the bean at the row it was swiped
            // from; for example, a bean swiped from row 3 goes back to row 3.
            val originalPosition = holder.adapterPosition
            adapter.removeItem(position, bean)

            // Display undo action snackbar.
            holder.itemView.makeTextActionSnackbar(
                    ProductAppApplication.instance.getString(R.string.placeholder_adapter_item_deleted, name),
                    R.string.undo,
                    View.OnClickListener { adapter.addItem(originalPosition, bean) }
            ).show()
        }
    }

    /**
     * Only a non-null holder is passed on; the helper calls this with null when the selection
     * ends, and clearView handles that case.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (viewHolder != null) {
            val itemHolder = viewHolder as? BeanListAdapter.ItemViewHolder
            val foregroundView = itemHolder?.containerView
            ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(foregroundView)
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // adapterPosition is the holder's current position in the adapter at the moment the swipe
        // completes.
        listener.onItemSwiped(adapter, viewHolder, direction, viewHolder.adapterPosition)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val itemHolder = viewHolder as? BeanListAdapter.ItemViewHolder
        val foregroundView = itemHolder?.containerView
        ItemTouchHelper.Callback.getDefaultUIUtil().clearView(foregroundView)
    }

    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemHolder = viewHolder as? BeanListAdapter.ItemViewHolder
        val foregroundView = itemHolder?.containerView
        ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(
            canvas, recyclerView, foregroundView,
            dX, dY, actionState, isCurrentlyActive
        )
    }

    override fun onChildDrawOver(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemHolder = viewHolder as? BeanListAdapter.ItemViewHolder
        val foregroundView = itemHolder?.containerView
        ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(
            canvas, recyclerView, foregroundView,
            dX, dY, actionState, isCurrentlyActive
        )
    }

    /**
     * Returns true without changing the adapter, so any drag is accepted but the list order stays
     * as it is.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = true
}
