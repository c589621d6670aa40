/*
 * Inflates the data-binding layout named by layoutId inside a sheet fragment without attaching it
 * to the container, passes the binding to onBindingCreated for setup, then flushes pending
 * bindings so the returned root shows bound values at once.
 */
package it.melvaro.product.address.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseBindingFragment<T : NavigationViewModel>: BaseSheetFragment<T>() {
    lateinit var binding: ViewDataBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The fragment manager attaches the returned root itself, which is why attachToParent is
        // false.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)

        onBindingCreated(binding)
        binding.executePendingBindings()

        return binding.root
    }

    abstract fun onBindingCreated(binding: ViewDataBinding)
}
