// Stand-in for Anko (org.jetbrains.anko, anko-sdk27 property extensions): write-only view properties.
@file:JvmName("Sdk27PropertiesKt")
package org.jetbrains.anko

import android.view.View
import android.widget.ImageView
import android.widget.TextView

var View.backgroundColor: Int
    @Deprecated(NO_GETTER, level = DeprecationLevel.ERROR) get() = noGetter()
    set(v) = setBackgroundColor(v)

var View.backgroundResource: Int
    @Deprecated(NO_GETTER, level = DeprecationLevel.ERROR) get() = noGetter()
    set(v) = setBackgroundResource(v)

var TextView.textResource: Int
    @Deprecated(NO_GETTER, level = DeprecationLevel.ERROR) get() = noGetter()
    set(v) = setText(v)

var ImageView.imageResource: Int
    @Deprecated(NO_GETTER, level = DeprecationLevel.ERROR) get() = noGetter()
    set(v) = setImageResource(v)
