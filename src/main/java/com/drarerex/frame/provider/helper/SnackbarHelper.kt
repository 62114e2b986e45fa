/*
 * Shows a snackbar message on whichever activity is in front after a delay. Every overload ends in
 * showSnackbarDelayed(String, Long): resource IDs are resolved to text at call time, and the
 * default delay is used when none is given. The posted Runnable looks up the current activity only
 * when it runs, so the message lands on the activity in front at that moment, or is dropped.
 */
package com.drarerex.frame.provider.helper

import android.os.Handler
import android.support.annotation.StringRes
import android.support.v7.app.AppCompatActivity

import com.drarerex.frame.core.FrameApp
import com.drarerex.frame.view.activity.BaseActivity

class SnackbarHelper private constructor() {

    companion object {
        private const val STAG = "SnackbarHelper"
        /**
         * Milliseconds, as postDelayed expects.
         */
        private const val DELAY: Long = 1000

        fun showSnackbarDelayed(@StringRes messageResId: Int) {
            showSnackbarDelayed(messageResId, DELAY)
        }

        fun showSnackbarDelayed(@StringRes messageResId: Int, delay: Long) {
            val message = ResourceHelper.getStringById(messageResId)
            showSnackbarDelayed(message, delay)
        }

        fun showSnackbarDelayed(message: String) {
            showSnackbarDelayed(message, DELAY)
        }

        fun showSnackbarDelayed(message: String, delay: Long) {
            try {
                // A Handler built with no looper binds to the calling thread's looper, so this
                // must be called from a thread that has one; otherwise the constructor throws, and
                // the outer catch logs it.
                @Suppress("DEPRECATION")
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        try {
                            val frameApp = FrameApp.getInstance()
                            val activityManager = frameApp.getActivityManager()
                            var activity: AppCompatActivity? = activityManager.getCurrentActivity()

                            // Any other activity type, a finishing activity, or a null current
                            // activity drops the message silently.
                            if (activity is BaseActivity<*, *> && !activity.isFinishing) {
                                activity.showSnackbar(message)
                            }
                        } catch (e: Exception) {
                            Logger.e(STAG, "showSnackbarDelayed: inside runnable", e)
                        }
                    }
                }, delay)
            } catch (e: Exception) {
                Logger.e(STAG, "showSnackbarDelayed: ", e)
            }
        }
    }
}
