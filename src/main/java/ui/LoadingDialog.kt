/*
 * Owns at most one Dialog at a time. show replaces any open dialog with a new layout, built in
 * code, of a spinner and a text; dismiss closes the dialog and forgets it.
 */
package ui

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A spinner with an optional message, shown while the app waits for the remote database.
 */
class LoadingDialog(private val context: Context) {
    private var dialog: Dialog? = null

    /**
     * type 1, the only one the app asks for, cannot be cancelled by the user.
     */
    fun show(type: Int, message: String?) {
        // Closing the previous dialog first stops two spinners from stacking when show is called
        // twice.
        dismiss()
        val layout = LinearLayout(context)
        // These paddings are raw pixels, not dp.
        layout.setPadding(48, 48, 48, 48)
        layout.addView(ProgressBar(context))
        val text = TextView(context)
        text.text = message ?: ""
        layout.addView(text)
        dialog = Dialog(context).apply {
            setContentView(layout)
            setCancelable(type != 1)
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
