/*
 * Shows a bottom-anchored menu with copy, reload and cancel entries for the in-app web browser.
 * The caller sets message and listener before showing it. Each tap reports an index and action
 * name to the listener, cast to the browser's MenuItemHandler, and then closes the dialog. Copy
 * also places message on the clipboard when it is not empty.
 */
package app.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import app.base.App
import cn.lannoro.lib_public.webview.XinliWebBrowerActivity
import com.velviria.lib_public.R
import ui.base.dialog.BaseDialogFragment

class MoreDialog : BaseDialogFragment(), View.OnClickListener {


    override fun createView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.more_dialog, viewGroup, false)
    }

    /**
     * Copy, reload and cancel map to indexes 0, 1 and 2; taps on any other view return without
     * dismissing.
     */
    override fun onClick(v: View) {
        if (v === requireView().findViewById<View>(R.id.moreDialogCopyTv)) {
            //复制
            if (!TextUtils.isEmpty(message)) {
                // An empty or null message skips the clipboard, but the listener is still
                // notified.
                val clipboard = App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("", message))
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show()
            }
            // The listener must also implement MenuItemHandler, or this cast throws.
            if (listener != null) {
                (listener as XinliWebBrowerActivity.MoreClickListener.MenuItemHandler).onMenuClick(0, "copy")
            }
        } else if (v === requireView().findViewById<View>(R.id.moreDialogReloadTv)) {
            //刷新
            if (listener != null) {
                (listener as XinliWebBrowerActivity.MoreClickListener.MenuItemHandler).onMenuClick(1, "reload")
            }
        } else if (v === requireView().findViewById<View>(R.id.moreDialogCancleTv)) {
            //取消
            if (listener != null) {
                (listener as XinliWebBrowerActivity.MoreClickListener.MenuItemHandler).onMenuClick(2, "cancel")
            }
        } else {
            return
        }
        dismiss()
    }

    override fun releaseViews() {
    }

    override fun getContentWidth(): Int {
        // Sized to its content horizontally and stretched vertically, with gravity set to the
        // bottom edge.
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getContentHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Typed as the empty MoreDialogListener interface, so the object is usable only if it also
     * implements MenuItemHandler.
     */
    var listener: MoreDialogListener? = null
    var message: String? = ""

    override fun applyWindowLayout() {
        super.applyWindowLayout()
        // The attributes are read, changed and written back so the window picks up the bottom
        // gravity after the base layout has been applied.
        val attributes = dialog?.window?.attributes
        attributes?.gravity = Gravity.BOTTOM
        val window = dialog?.window
        window?.attributes = attributes
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(R.id.moreDialogCopyTv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.moreDialogCancleTv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.moreDialogReloadTv).setOnClickListener(this)
    }

    interface MoreDialogListener
}
