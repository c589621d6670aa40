/*
 * Inflates the data-binding layout named by layoutId for a lazily loaded tab, lets subclasses
 * configure the binding in onBindingCreated, and flushes pending bindings before returning the
 * root; loading itself still waits for LazyFragment's visibility logic.
 */
package it.melvaro.product.address.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class LazyBindingFragment<T : NavigationViewModel>: LazyFragment<T>() {
    lateinit var binding: ViewDataBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)

        onBindingCreated(binding)
        binding.executePendingBindings()

        return binding.root
    }

    abstract fun onBindingCreated(binding: ViewDataBinding)
}
