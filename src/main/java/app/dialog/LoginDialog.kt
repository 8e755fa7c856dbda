/*
 * Shows a full-screen dialog that cannot be cancelled by tapping outside or pressing Back, used
 * for phone-number sign-in with a one-time code. onActivityCreated wires up the buttons and loads
 * the country code table. onClick then handles each tap: the send-code button requests a code, and
 * SendCodeCallback starts a 60-second countdown on a pooled thread that posts each tick back to
 * the UI thread. The login button validates the number and code and hands them to LoginRequest.
 * The country picker popup sets countryCode and selectedIndex, which both click paths read to
 * decide whether the typed number gets a country code prefix.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import app.base.App
import app.config.AppConfig
import app.login.CheckCodeCallback
import app.login.LoginDialogListener
import app.login.LoginListener
import app.login.TokenRequestCallback
import app.util.ThreadPoolManager
import app.util.ToastUtils
import cn.lannoro.lib_public.webview.XinliWebBrowerActivity
import com.velviria.lib_public.R
import lib.account.helper.util.ToastUtil
import lib.account.login.core.helper.LoginHelper
import com.base.support.res.ResUtil
import app.dialog.LoadingDialog
import lib.login.sdk.core.request.LoginRequest
import lib.login.sdk.core.widget.CountryPicker
import oms.mmc.web.WebIntentParams
import org.json.JSONObject
import app.config.ConfigReader
import app.util.LogUtil
import ui.base.dialog.BaseDialogFragment
import java.util.concurrent.Executors

class LoginDialog : BaseDialogFragment(), View.OnClickListener {

    @SuppressLint("")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Neither an outside tap nor Back closes the dialog; only ivClose, or onRetry from the
        // login callback, dismisses it.
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false
        dialog?.window?.setBackgroundDrawableResource(R.color.colorTranslate)
        // Codes are looked up by the picker's row position, so this array must stay in the same
        // order as the country name array used when the picker is built.
        countryCodes = resources.getIntArray(com.velviria.linghit.login.R.array.linghit_login_country_num_array)
        val tvPrivateAgreement = requireView().findViewById<TextView>(R.id.tvPrivateAgreement)
        tvPrivateAgreement.setText("" + getString(R.string.loginDialogPrivacy) + "")
        val tvServiceAgreement = requireView().findViewById<TextView>(R.id.tvServiceAgreement)
        tvServiceAgreement.setText("" + getString(R.string.loginDialogServiceContent) + "")

        requireView().findViewById<Button>(R.id.loginDialogBtn).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvSendCode).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvPrivateAgreement).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvServiceAgreement).setOnClickListener(this)

        // The country picker stays clickable unless the booleanConfig JSON sets openCountryCode to
        // false; an empty or malformed value leaves it enabled, because the parse error is
        // swallowed and the default of true remains.
        val booleanConfig = ConfigReader.getInstance().getString(App.getInstance(), "booleanConfig", "")
        var openCountryCode = true
        if (booleanConfig.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(booleanConfig)
                openCountryCode = jsonObject.optBoolean("openCountryCode", true)
            } catch (e: Exception) {
            }
        }
        if (openCountryCode) {
            requireView().findViewById<TextView>(R.id.countryCodeTv).setOnClickListener(this)
        }
    }

    @SuppressLint("")
    override fun onClick(v: View) {
        // Each branch compares the tapped view by identity against a fresh lookup, so it is
        // reached only by the exact view registered for it.
        if (v === requireView().findViewById<View>(R.id.loginDialogBtn)) {
            val cbAgreement = requireView().findViewById<CheckBox>(R.id.cbAgreement)
            // The agreement box is checked before any input; an unchecked box ends the click, with
            // a toast only if the message string is non-empty.
            if (!cbAgreement.isChecked) {
                val message = getString(R.string.xl_login_choose_agreement)
                if (message.isNotEmpty()) {
                    ToastUtils.show(message)
                }
                return
            }
            val context = activity
            // selectedIndex 0 is the default country, and its number is used as typed; any other
            // pick prefixes countryCode, so code 852 and input 91234567 give 85291234567.
            val isTel = selectedIndex == 0
            // the number the code was sent to: outside the default country it carries its country code
            val tel = requireView().findViewById<EditText>(R.id.etPhone).text.toString().trim().let { if (!isTel) "" + countryCode.toString() + it else it }
            val code = requireView().findViewById<EditText>(R.id.etCode).text.toString().trim()

            val loginHelper = LoginHelper()
            // showError forwards to listener and also toasts any non-empty message; onRetry
            // forwards first and then dismisses the dialog.
            val linghitLoginCallback: LoginListener = object : LoginListener {
                override fun showError(message: String?) {
                    listener?.showError(message)
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.show(message)
                    }
                }
                override fun onRetry() {
                    listener?.onRetry()
                    dismiss()
                }
            }
            var msgId: Int
            // Checks run in order: at least 11 characters, then a non-empty code, then ToastUtil's
            // phone and code checks. The first two failures fall through to the shared error
            // below, while a failed phone check reports its own error and returns.
            if (!TextUtils.isEmpty(tel) && tel.length >= 11) {
                if (TextUtils.isEmpty(code)) {
                    msgId = R.string.xl_login_check_code_error
                } else {
                    if (context != null) {
                        if (!ToastUtil.checkPhone(context, isTel, tel)) {
                            linghitLoginCallback.showError(App.getInstance().resources.getString(R.string.xl_login_phone_error))
                            return
                        }
                        // A failed code check or a finishing activity ends the click silently.
                        // Otherwise the progress helper is shown, with any failure only printed,
                        // and the same helper goes into TokenRequestCallback along with the
                        // callback.
                        if (ToastUtil.checkCode(context, true, code) && !context.isFinishing) {
                            try {
                                loginHelper.show(context)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            ToastUtil.setLoginType("phone")
                            // The boolean argument is false only for numbers beginning with 00.
                            LoginRequest.loginByPhone(
                                context,
                                !tel.startsWith("00"),
                                tel,
                                code,
                                TokenRequestCallback(
                                    context,
                                    linghitLoginCallback,
                                    loginHelper
                                )
                            )
                        }
                    }
                    // Every path that reached the code check returns here, so the shared error
                    // below appears only for a missing code or a number that is too short.
                    return
                }
            } else {
                msgId = R.string.xl_login_phone_error
            }
            val message = App.getInstance().resources.getString(msgId)
            linghitLoginCallback.showError(message)

        } else if (v === requireView().findViewById<TextView>(R.id.tvServiceAgreement)) {
            // Starts the activity by class name; FLAG_ACTIVITY_SINGLE_TOP avoids stacking a second
            // copy if it is already on top.
            val className = "cn.lannoro.lib_code.activity.ServiceContractActivity"
            if (className.isNotEmpty()) {
                val context = activity
                if (context != null) {
                    val intent = Intent()
                    intent.setClassName(context, className)
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    context.startActivity(intent)
                }
            }
        } else if (v === requireView().findViewById<TextView>(R.id.tvPrivateAgreement)) {
            var title = getString(R.string.app_name)
            val context = context
            if (context != null) {
                // Falls back to the context's app_name if the fragment's lookup came back empty.
                if (TextUtils.isEmpty(title)) {
                    title = context.getString(R.string.app_name)
                }
                // Opens the privacy page in the in-app web activity, passing channel, gm flag and
                // product id from AppConfig.
                val mWebIntentParams: WebIntentParams
                mWebIntentParams = WebIntentParams()
                mWebIntentParams.mAppSpell = ""
                mWebIntentParams.mChannel = AppConfig.channel
                mWebIntentParams.isgm = AppConfig.gmFlag
                mWebIntentParams.mTitle = title
                mWebIntentParams.mUrl = "http://protocol.example/app/privacy.html"
                mWebIntentParams.mProductId = AppConfig.productId
                XinliWebBrowerActivity.start(context, mWebIntentParams)
            }

        } else if (v === requireView().findViewById<TextView>(R.id.tvSendCode)) {
            val isTel = selectedIndex == 0
            val phone = requireView().findViewById<EditText>(R.id.etPhone).text.toString()
            var tel = phone.trim { it <= ' ' }
            // numbers outside the default country carry their country code
            tel = if (!isTel) "" + countryCode.toString() + tel else tel

            // A number that fails ToastUtil.checkPhone ends the click here; only a number that
            // passes but is shorter than 11 characters reaches the onFail toast below.
            if (ToastUtil.checkPhone(activity, isTel, tel)) {
                LogUtil.log("", "" + tel)
                val context = activity
                val callback = SendCodeCallback()
                val loginHelper = LoginHelper()
                if (tel.isNotEmpty() && tel.length >= 11) {
                    if (context != null) {
                        // SendCodeCallback travels inside CheckCodeCallback; its onCancel starts
                        // the countdown and its onFail shows the error.
                        loginHelper.requestCheckCode(context, null, null, tel, !tel.startsWith("00"), CheckCodeCallback(tel, loginHelper, callback))
                    }
                } else {
                    val message = App.getInstance().resources.getString(R.string.xl_login_phone_error)
                    callback.onFail(message)
                }
            }

        } else if (v === requireView().findViewById<ImageView>(R.id.ivClose)) {
            dismiss()
        } else if (v === requireView().findViewById<TextView>(R.id.countryCodeTv)) {
            val context = activity
            if (context != null) {
                val point = Point()
                context.windowManager.defaultDisplay.getSize(point)
                countryPopup.width = ViewGroup.LayoutParams.MATCH_PARENT
                // The popup spans the full width and half the screen height, so a 1920 px tall
                // display gives a 960 px popup. Focusable plus outside-touchable lets taps outside
                // close it.
                countryPopup.height = (point.y * 0.5f).toInt()
                countryPopup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                countryPopup.isFocusable = true
                countryPopup.isOutsideTouchable = true

                // A new picker is built on every open; the listener also receives the name array
                // so it can label the selected country.
                val countryPicker = CountryPicker(context)
                val countryArr = resources.getStringArray(com.velviria.linghit.login.R.array.linghit_login_country_array)
                countryPicker.setItems(countryArr)
                countryPicker.setItemClick(CountryPickerListener(countryArr, this))
                countryPopup.contentView = countryPicker

                // Anchors the popup to the bottom of the dialog's root view.
                countryPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }
        }
    }

    /**
     * Reacts to the code request: onCancel locks the send button into a countdown, and onFail
     * toasts a non-empty message.
     */
    inner class SendCodeCallback : LoginDialogListener {
        override fun onCancel() {
            // The button shows 60 at once, then CountdownTask counts it down. The shared cached
            // pool is recreated and stored back if it is missing or shut down.
            var index = 60
            setCountdownText(this@LoginDialog, index)
            val manager = ThreadPoolManager.getInstance()
            var pool = manager.cachedThreadPool
            if (pool == null || pool.isShutdown) {
                pool = Executors.newCachedThreadPool()
                manager.cachedThreadPool = pool
            }
            pool.execute(CountdownTask(index))
        }

        override fun onFail(msg: String?) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.show(msg)
            }
        }

        /**
         * The range 0 until index is fixed when the loop starts, so all 60 one-second iterations
         * run even though each UiTickTask decrements index. The last tick sets 0, which restores
         * the button. Ticks are skipped while the activity is gone or finishing, but the sleeps
         * continue.
         */
        inner class CountdownTask(private var index: Int) : Runnable {
            override fun run() {
                for (i in 0 until index) {
                    SystemClock.sleep(1000)
                    val activity = activity
                    activity?.let {
                        if (!it.isFinishing) {
                            it.runOnUiThread(UiTickTask())
                        }
                    }
                }
            }

            /**
             * Runs on the UI thread and decrements the shared index before displaying it, so the
             * first tick shows 59.
             */
            inner class UiTickTask : Runnable {
                override fun run() {
                    setCountdownText(this@LoginDialog, --index)
                }
            }
        }
    }

    override fun releaseViews() {
    }

    /**
     * Fills the screen in both directions; the window background is set to the transparent color
     * in onActivityCreated.
     */
    override fun getContentWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getContentHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun createView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.login_dialog, viewGroup, false)
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window layout is applied before createView inflates the dialog layout.
        applyWindowLayout()
        return createView(inflater, viewGroup, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @JvmField
    var listener: LoginListener? = null

    /**
     * position indexes both the code array and the name array. The label shows the text after the
     * first plus sign, so an entry like Name+852 shows 852; an entry without a plus sign throws.
     * countryCodes must already be loaded by onActivityCreated.
     */
    private class CountryPickerListener(private val countryArr: Array<String>, private val dialog: LoginDialog) : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            dialog.countryCode = dialog.countryCodes!![position]
            dialog.selectedIndex = position
            dialog.requireView().findViewById<TextView>(R.id.countryCodeTv).setText("" + countryArr[position].split("+")[1])
            dialog.countryPopup.dismiss()
        }
    }

    /**
     * Start on the default country, index 0 and code 86, until the picker changes them.
     */
    private var selectedIndex = 0
    private var countryCodes: IntArray? = null
    private var countryCode = 86
    /**
     * One popup instance is reused across opens; each open replaces its content view.
     */
    var countryPopup = PopupWindow()

    companion object {
        // For a positive second, it shows the number in grey and disables the button; for zero or
        // less, it restores the get-code label and white text and enables the button again. The
        // SDK check only selects which ResUtil overload resolves the color.
        private fun setCountdownText(dialog: LoginDialog, second: Int) {
            if (second > 0) {
                dialog.view?.findViewById<TextView>(R.id.tvSendCode)?.setText(second.toString())
                dialog.view?.findViewById<TextView>(R.id.tvSendCode)?.setBackgroundResource(R.drawable.xl_shape_login_et)
                dialog.view?.findViewById<TextView>(R.id.tvSendCode)?.setTextColor(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ResUtil.getColor(App.getInstance().resources, R.color.color999EB1) else ResUtil.getColor(R.color.color999EB1))
                dialog.view?.findViewById<TextView>(R.id.tvSendCode)?.isEnabled = false
            } else {
                dialog.view?.findViewById<TextView>(R.id.tvSendCode)?.setText(dialog.getString(R.string.xl_login_get_check_code))
                dialog.view?.findViewById<TextView>(R.id.tvSendCode)?.setBackgroundResource(R.drawable.xl_shape_login_btn)
                dialog.view?.findViewById<TextView>(R.id.tvSendCode)?.setTextColor(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ResUtil.getColor(App.getInstance().resources, R.color.colorWhite) else ResUtil.getColor(R.color.colorWhite))
                dialog.view?.findViewById<TextView>(R.id.tvSendCode)?.isEnabled = true
            }
        }
    }

}
