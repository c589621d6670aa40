/*
 * Inflates the data-binding layout named by layoutId for a regular fragment, detached from its
 * container, lets the subclass configure the binding in onBindingCreated, then executes pending
 * bindings so the returned root view is already populated.
 */
package it.melvaro.product.address.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BindingFragment<T : NavigationViewModel>: BaseFragment<T>() {
    lateinit var binding: ViewDataBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Not attached to the container here because the fragment manager adds the returned root
        // view itself.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)

        onBindingCreated(binding)
        binding.executePendingBindings()

        return binding.root
    }

    abstract fun onBindingCreated(binding: ViewDataBinding)
}
