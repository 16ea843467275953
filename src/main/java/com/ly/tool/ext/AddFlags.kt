/*
 * Function object that adds a flag mask to an intent; the mask must be non-null.
 */
package com.ly.tool.ext

import android.content.Intent

class AddFlags(private val flags: Int?) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.addFlags(flags!!)
    }

}
