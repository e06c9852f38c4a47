package io.weldaria.softpos

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import io.weldaria.weldaria.sandbox.R
import kotlin.jvm.internal.Ref
import o.RedirectCancelClickListener
import o.RedirectClickListener
import o.RedirectLaunchRunnable

/**
 * Hands the user on to the screen in its extra `target` (an Intent): it shows the extra `message`
 * and opens the target after [DELAY_MS] (RedirectLaunchRunnable), at once on Open now
 * (RedirectClickListener), or not at all on Cancel (RedirectCancelClickListener). It finishes RESULT_OK
 * once it has opened the target, RESULT_CANCELED otherwise.
 */
class RedirectActivity : AppCompatActivity() {
    /** The launch waiting in the queue; null once it has run. */
    private val pending = Ref.ObjectRef<Runnable?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val target = intent.getParcelableExtra<Intent>(EXTRA_TARGET)
        if (target == null) {
            finish()
            return
        }
        setContentView(R.layout.activity_redirect)
        findViewById<TextView>(R.id.redirect_message)!!.text = intent.getStringExtra(EXTRA_MESSAGE) ?: getString(R.string.redirect_message)
        pending.element = RedirectLaunchRunnable(this, pending, target)
        window.decorView.postDelayed(pending.element, DELAY_MS)
        findViewById<View>(R.id.redirect_button)!!.setOnClickListener(RedirectClickListener(this, pending))
        findViewById<View>(R.id.redirect_cancel_button)!!.setOnClickListener(RedirectCancelClickListener(this))
    }

    override fun onDestroy() {
        pending.element?.let { window.decorView.removeCallbacks(it) }
        super.onDestroy()
    }

    companion object {
        const val EXTRA_TARGET = "target"
        const val EXTRA_MESSAGE = "message"
        const val DELAY_MS = 3000L

        /** RedirectCancelClickListener: Cancel, the target is not opened. */
        @JvmStatic
        fun onCancelClick(activity: RedirectActivity, view: View?) {
            activity.pending.element?.let { activity.window.decorView.removeCallbacks(it) }
            activity.pending.element = null
            activity.setResult(RESULT_CANCELED)
            activity.finish()
        }

        /** RedirectClickListener: Open now runs the waiting launch at once. */
        @JvmStatic
        fun onRedirectClick(activity: RedirectActivity, ref: Ref.ObjectRef<*>, view: View?) {
            val launch = ref.element as Runnable? ?: return
            activity.window.decorView.removeCallbacks(launch)
            launch.run()
        }

        /** RedirectLaunchRunnable: opens the target and finishes. */
        @JvmStatic
        fun runRedirect(activity: RedirectActivity, ref: Ref.ObjectRef<*>, intent: Intent) {
            @Suppress("UNCHECKED_CAST")
            (ref as Ref.ObjectRef<Any?>).element = null
            activity.startActivity(intent)
            activity.setResult(RESULT_OK)
            activity.finish()
        }
    }
}
