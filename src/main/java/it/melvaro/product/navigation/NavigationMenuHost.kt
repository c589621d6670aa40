/*
 * Declares how a host selects a navigation item, with force off by default, and how it supplies
 * the header user name as LiveData, with a guest string as default.
 */
package it.melvaro.product.navigation

import androidx.lifecycle.LiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.R

interface NavigationMenuHost {

    fun setSelectedNavigationItem(itemId: Int, force: Boolean = false)

    fun getHeaderUserName(default: String = ProductAppApplication.instance.getString(R.string.navigation_header_guest)): LiveData<String>
}
