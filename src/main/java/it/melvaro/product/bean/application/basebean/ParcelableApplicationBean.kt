package it.melvaro.product.bean.application.basebean

import android.os.Parcelable

/**
 * An application bean that can be put into a Bundle or an Intent; implementers write their own
 * Parcelable methods and CREATOR.
 */
interface ParcelableApplicationBean : ApplicationBean, Parcelable
