// Stand-in for Anko (org.jetbrains.anko, anko-commons CustomViewProperties.kt): write-only view properties.
@file:JvmName("CustomViewPropertiesKt")
package org.jetbrains.anko

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

internal const val NO_GETTER = "Property does not have a getter"

internal fun noGetter(): Nothing = throw AnkoException(NO_GETTER)

class AnkoException(message: String = "") : RuntimeException(message)

var View.backgroundDrawable: Drawable?
    get() = background
    set(value) = setBackground(value)

var View.backgroundColorResource: Int
    @Deprecated(NO_GETTER, level = DeprecationLevel.ERROR) get() = noGetter()
    set(colorId) = setBackgroundColor(ContextCompat.getColor(context, colorId))

var TextView.textColorResource: Int
    @Deprecated(NO_GETTER, level = DeprecationLevel.ERROR) get() = noGetter()
    set(colorId) = setTextColor(ContextCompat.getColor(context, colorId))

var View.bottomPadding: Int
    get() = paddingBottom
    set(value) = setPadding(paddingLeft, paddingTop, paddingRight, value)
