/*
 * Function object that copies an extras bundle into an intent; the bundle must be non-null.
 */
package com.ly.tool.ext

import android.content.Intent
import android.os.Bundle

class AddExtras(private val extras: Bundle?) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtras(extras!!)
    }
}
