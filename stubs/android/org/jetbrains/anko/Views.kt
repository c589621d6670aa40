// Stand-in for Anko (org.jetbrains.anko, anko-commons): find<T>(id) on views and activities.
@file:JvmName("AnkoViewsKt")
package org.jetbrains.anko

import android.app.Activity
import android.view.View

@Suppress("UNCHECKED_CAST")
inline fun <reified T : View> View.find(id: Int): T = findViewById<View>(id) as T

@Suppress("UNCHECKED_CAST")
inline fun <reified T : View> Activity.find(id: Int): T = findViewById<View>(id) as T
