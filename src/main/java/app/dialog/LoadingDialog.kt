/*
 * A loading indicator dialog: createView inflates the loading layout without attaching it,
 * releaseViews has nothing to free, and both content sizes are WRAP_CONTENT.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velviria.lib_public.R
import ui.base.dialog.BaseDialogFragment

/**
 * 加载中弹窗.
 */
class LoadingDialog : BaseDialogFragment() {

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.loading_dialog, parent, false)
    }

    override fun releaseViews() {
    }

    override fun getContentWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getContentHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
}
