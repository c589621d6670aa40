package it.melvaro.product.ui.basecomponent

import it.melvaro.product.address.form.BaseActivity

/**
 * Supplies the activity that components use as their data source.
 */
interface DataSourceProvider
{
    /**
     * returns the data source
     */
    val dataSource: BaseActivity<*>
}
