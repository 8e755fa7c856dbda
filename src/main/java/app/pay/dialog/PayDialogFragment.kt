/*
 * Shows a payment dialog for one product: it fills the title and prices from productDetail, loads
 * pay channels into a RecyclerView through ApiUtil, and runs a 12-hour countdown. A channel row,
 * or the Alipay or WeChat button, hands payPoint and a PayWay to PayManager together with a
 * ResponseHandler that wraps this fragment. handlePayResult and notifyPayFailure hide the host's
 * loading dialog, close this dialog and report to callback2. When AppConfig.gmFlag is set,
 * handlePayResult starts BillingPay with the result's order id instead. The Alipay button and
 * channel selection read payInProgress to refuse a second start, and only the BillingPay listener
 * sets it back.
 */
package app.pay.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PayChannelAdapter
import app.callback.ResponseHandler
import app.callback2.PayManager
import app.config.AppConfig
import app.pay.billing.PayListener
import app.pay.billing.impl.BillingPay
import app.pay.cache.ApiUtil
import app.util.EventStatistics
import cn.lannoro.lib_code.activity.PsychologyDetailActivity
import cn.lannoro.lib_code.bean.ProductDetailBean
import com.linghit.pay.model.PayParams
import com.linghit.pay.singlepay.MMCV3Pay
import com.velviria.lib_code.R
import com.velviria.textview.SuperTextView
import com.velviria.timer.CountDownView
import com.velviria.linghit.login.base.LoginMsgHandler
import app.util.LogUtil
import org.json.JSONObject
import ui.base.dialog.BaseDialogFragment

class PayDialogFragment : BaseDialogFragment(), View.OnClickListener, PayChannelAdapter.OnPayChannelSelectListener {
    /**
     * Reached through the listener that onActivityCreated sets on payAdapter. payInProgress is
     * cleared as soon as a selection is accepted, before payPoint is checked.
     */
    override fun onPayChannelSelected(mark: String, index: Int, name: String) {
        // Any mark other than the four listed keeps this Alipay default, so an unknown mark such
        // as "card" still pays with ALIPAY.
        var payWay = MMCV3Pay.PayWay.ALIPAY
        if (payInProgress) {
            payInProgress = false
            // 处理支付
            if (payPoint != null) {
                // 选择不同的支付方式
                when (mark) {
                    "alipay_wap", "alipay_app" -> {
                        // 支付宝
                        EventStatistics.recordEvent()
                        payWay = MMCV3Pay.PayWay.ALIPAY
                    }
                    "wechat_h5", "wechat_app" -> {
                        // 微信
                        EventStatistics.recordEvent()
                        payWay = MMCV3Pay.PayWay.WEIXIN
                    }
                }
                // The loading dialog appears only when the host is PsychologyDetailActivity;
                // handlePayResult and notifyPayFailure hide it again.
                try {
                    if (activity is PsychologyDetailActivity) {
                        (activity as PsychologyDetailActivity).showLoadingDialog() // 显示加载中
                    }
                } catch (e: Exception) {
                    LogUtil.logTagged("", e.localizedMessage)
                }
                PayManager.instance.pay(
                    ResponseHandler(this@PayDialogFragment),
                    payPoint!!,
                    payWay
                )
                // Returning here skips the toast below, which is shown only when payPoint is null.
                return
            }
            Toast.makeText(
                context,
                "",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                context,
                resources.getString(R.string.pay_dialog_wait),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    @JvmField
    var payPoint: String? = null
    @JvmField
    var callback2: PayResultCallback? = null
    @JvmField
    var productDetail: ProductDetailBean? = null
    var payAdapter: PayChannelAdapter? = null
    /**
     * Set back to true only by the BillingPay listener in handlePayResult.
     */
    var payInProgress = true // 为 true 时可以发起支付

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 初始化
        payAdapter = PayChannelAdapter()
        payAdapter?.listener = this
        val layout = LinearLayoutManager(context)
        // requireView works here because createView has already inflated the layout; it throws if
        // no view exists.
        requireView().findViewById<RecyclerView>(R.id.payDialogBtnGroup).layoutManager = layout
        requireView().findViewById<RecyclerView>(R.id.payDialogBtnGroup).adapter = payAdapter
        // Channels are requested for AppConfig.productId under this fragment's tag; activity!!
        // throws if the fragment is detached.
        ApiUtil.request(activity!!, tag, AppConfig.productId, PayChannelCallback(this))
        // 设置标题
        requireView().findViewById<TextView>(R.id.payDialogTitleTv).text = productDetail?.name
        // 设置价格
        requireView().findViewById<SuperTextView>(R.id.payDialogValueTv).setSuperText(
            "${productDetail?.amount}"
        )
        // If productDetail is null, the title is blank and both price templates print the text
        // "null".
        requireView().findViewById<SuperTextView>(R.id.payDialogOriginValueTv).setSuperText(
            "${productDetail?.origin_amount}"
        )
        // 设置事件
        requireView().findViewById<LinearLayout>(R.id.payDialogAliTv).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.payDialogWxTv).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.vIvClose).setOnClickListener(this)

        // 设置计时器
        requireView().findViewById<CountDownView>(R.id.payDialogCountDown).hour = 12
        // hour is set before start so the countdown begins at 12 hours.
        requireView().findViewById<CountDownView>(R.id.payDialogCountDown).start()
    }
    /**
     * Runs only when the dialog is cancelled, not when dismiss() is called.
     */
    override fun onCancel(dialog: DialogInterface) {
        val countDownView = requireView().findViewById<CountDownView>(R.id.payDialogCountDown)!!
        try {
            // The cancel call is wrapped so that a failure is only logged and super.onCancel still
            // runs.
            countDownView.timer?.cancel()
        } catch (e: Exception) {
            Log.e("", e.localizedMessage)
        }
        super.onCancel(dialog)
    }

    /**
     * The clicked view is compared by identity against fresh lookups of the three ids; any other
     * view does nothing.
     */
    override fun onClick(view: View?) {
        when (view) {
            requireView().findViewById<LinearLayout>(R.id.payDialogAliTv) -> {
                // 处理支付
                if (payPoint != null && payInProgress) {
                    EventStatistics.recordEvent()
                    payInProgress = false
                    PayManager.instance.pay(
                        ResponseHandler(this@PayDialogFragment),
                        payPoint!!,
                        MMCV3Pay.PayWay.ALIPAY
                    )
                } else if (payPoint != null) {
                    Toast.makeText(
                        context,
                        resources.getString(R.string.pay_dialog_wait),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Unlike the Alipay branch, this one neither checks nor clears payInProgress and
            // records no event.
            requireView().findViewById<LinearLayout>(R.id.payDialogWxTv) -> {
                // 处理支付
                if (payPoint != null) {
                    PayManager.instance.pay(
                        ResponseHandler(this@PayDialogFragment),
                        payPoint!!,
                        MMCV3Pay.PayWay.WEIXIN
                    )
                }
            }
            requireView().findViewById<ImageView>(R.id.vIvClose) -> {
                // 关闭弹窗
                super.dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getContentWidth(): Int {
        // Converts 300 dp to pixels, rounding by adding 0.5 before truncation; at density 2.75,
        // 300 × 2.75 + 0.5 = 825.5 gives 825 px.
        return (300f * context!!.resources.displayMetrics.density + 0.5f).toInt()
    }

    override fun getContentHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.pay_dialog, container, false)
    }

    override fun releaseViews() {
    }

    /**
     * Failure path: hides the loading dialog, closes this dialog, then reports false with the
     * result text and PayWay through onPayResultWithWay.
     */
    fun notifyPayFailure(result: String, payType: MMCV3Pay.PayWay) {
        try {
            if (activity is PsychologyDetailActivity) {
                (activity as PsychologyDetailActivity).dismissLoadingDialog()
            }
        } catch (e: Exception) {
            LogUtil.logTagged("", e.localizedMessage)
        }
        super.dismiss()
        callback2?.onPayResultWithWay(false, result, payType)
    }

    fun handlePayResult(result: String, payType: MMCV3Pay.PayWay) {
        if (activity is PsychologyDetailActivity) {
            (activity as PsychologyDetailActivity).dismissLoadingDialog()
        }
        // With gmFlag, the result is treated as an order JSON and payment continues in BillingPay;
        // callback2 hears only from the listener below.
        if (AppConfig.gmFlag) {
            // Returning here leaves callback2 without any report, while the loading dialog is
            // already hidden.
            if (activity == null || payPoint == null) return
            // JSONObject throws JSONException when result is not a JSON object; a missing order_id
            // yields "".
            val orderJson = JSONObject(result)
            val gmOrderId = orderJson.optString("order_id", "")
            // Non-null copies are taken so the listener and the params below do not depend on
            // later changes to activity or payPoint.
            val payActivity = activity!!
            val sku = payPoint!!
            // Each outcome sets payInProgress back to true, closes the dialog and reports through
            // onPayResult. Success passes the billing result, error passes the reason, and cancel
            // passes "".
            class BillingPayListener : PayListener {
                override fun onSuccess(result: String?) {
                    payInProgress = true
                    dismiss()
                    callback2?.onPayResult(true, result!!)
                }
                override fun onError(reason: String?) {
                    (activity as PsychologyDetailActivity).dismissLoadingDialog()
                    payInProgress = true
                    dismiss()
                    callback2?.onPayResult(false, reason!!)
                }
                override fun onCancel() {
                    (activity as PsychologyDetailActivity).dismissLoadingDialog()
                    payInProgress = true
                    dismiss()
                    callback2?.onPayResult(false, "")
                }
            }
            // Billing starts only while the host activity is not finishing; otherwise nothing
            // further happens.
            if (!payActivity.isFinishing) {
                val appId = AppConfig.productId
                val selectProduct = PayParams.Products()
                selectProduct.id = sku
                val payParams = PayParams.genPayParams(appId, gmOrderId)
                // 设置 userId
                val userId = LoginMsgHandler.getMsgHandler().getUserId()
                // userId is set only when the logged-in id is non-empty; otherwise whatever
                // genPayParams put there is kept.
                if (!TextUtils.isEmpty(userId)) {
                    payParams.userId = userId
                }

                // orderId and appId are assigned again here on top of the values passed to
                // genPayParams.
                payParams.orderId = gmOrderId
                payParams.sku = sku
                payParams.product = selectProduct
                payParams.appId = appId
                BillingPay.instance.pay(
                    payActivity,
                    payParams, BillingPayListener()
                )
            }
        } else {
            // Without gmFlag the payment counts as done: the dialog closes and onPayResultWithWay
            // reports success with the raw result.
            try {
                if (activity is PsychologyDetailActivity) {
                    (activity as PsychologyDetailActivity).dismissLoadingDialog()
                }
            } catch (e: Exception) {
                LogUtil.log("")
            }
            super.dismiss()
            callback2?.onPayResultWithWay(true, result, payType)
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * onPayResult is used by the BillingPay path. onPayResultWithWay is used by notifyPayFailure
     * and the non-gmFlag path, and also carries the PayWay.
     */
    interface PayResultCallback {
        // 支付完成回调
        fun onPayResult(success: Boolean, orderId: String)
        fun onPayResultWithWay(success: Boolean, orderId: String?, payType: MMCV3Pay.PayWay)
    }
}
