/*
 * Stateless singleton function that marks an intent to launch in a new task.
 */
package com.ly.tool.ext

import android.content.Intent

object AddNewTaskFlag : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
