package com.ly.tool.ext

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Opens activity T; from a non-Activity context the new-task flag is added.
 */
inline fun <reified T : Activity> Context.startActivity() {
    // Starting an activity from a non-Activity context without the new-task flag throws.
    startActivity(Intent(this, T::class.java).applyIf(this !is Activity, AddNewTaskFlag))
}
