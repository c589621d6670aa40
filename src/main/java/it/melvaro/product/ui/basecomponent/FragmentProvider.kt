/*
 * Exposes a Fragment through a single getter for callers that need one.
 */
package it.melvaro.product.ui.basecomponent

import androidx.fragment.app.Fragment

interface FragmentProvider
{
    /**
     * returns the Fragment
     */
    fun getFragment(): Fragment
}
