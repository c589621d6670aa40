/*
 * Holds the header state that DocumentsHeaderFragment observes: the title, the left and right
 * texts, and the class of the child fragment to show. computeTitle returns the private
 * headerTitle, which starts empty.
 */
package it.melvaro.product.address.form

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.ProductAppApplication
import kotlin.reflect.KClass

open class DocumentsHeaderViewModel(application: Application = Application()) : NavigationViewModel(application) {
    private var headerTitle : String = ""
    val titleData = MutableLiveData<String>()
    val leftDataData = MutableLiveData<String>()
    val rightDataData = MutableLiveData<String>()
    /**
     * Lets the header fragment rebuild its child by reflection when it has no instance.
     */
    val fragmentClassData = MutableLiveData<KClass<out Fragment>>()

    override fun initViewModel() {
        ProductAppApplication.getInstance().component.inject(this)
    }

    override fun computeTitle(): String {
        return headerTitle
    }
}
