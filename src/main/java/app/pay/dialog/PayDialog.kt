/*
 * A payment dialog that shows a price and a twelve-hour countdown, and lists payment channels
 * fetched through ApiUtil. Choosing a channel turns its mark into a pay way, blocks repeat choices
 * with canPay, and posts the stored question as an order request. A reply carrying a third-party
 * order id goes to goGmPay; any other reply or an error goes to handlePayResult. Both paths reset
 * canPay, close the dialog and report to payCallback. The caller sets price before the dialog's
 * activity is created and question before a channel is chosen.
 */
package app.pay.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.PayChannelAdapter
import app.config.ApiUrls
import app.config.AppConfig
import app.http.callback.JsonCallback
import com.lzy.okgo.model.Response
import app.pay.cache.ApiUtil
import common.user.TokenUtils

import cn.lannoro.lib_code.activity.AskTeacherActivity
import cn.lannoro.lib_code.activity.PsychologyDetailActivity
import cn.lannoro.lib_code.bean.NormalQuestionServerModel
import cn.lannoro.lib_code.bean.OrderBean

import com.linghit.pay.singlepay.MMCV3Pay
import com.lzy.okgo.request.PostRequest
import com.velviria.lib_code.R
import com.velviria.textview.SuperTextView
import com.velviria.timer.CountDownView

import ui.base.dialog.BaseDialogFragment

/**
 * Acts as the listener for the channel adapter's selections, and as the click listener for the two
 * pay-method rows.
 */
class PayDialog : BaseDialogFragment(), View.OnClickListener, PayChannelAdapter.OnPayChannelSelectListener {


    /**
     * Receives the payment outcome. While it is null, the outcome is not reported to anyone.
     */
    var payCallback: PayCallback? = null
    var adapter: PayChannelAdapter? = null
    /**
     * Placed into both price fields with a string template, so a null price shows the text "null".
     */
    var price: String? = null
    /**
     * Provides every order field. While it is null, choosing a channel sends no request.
     */
    var question: NormalQuestionServerModel? = null
    /**
     * Set to false when a channel is chosen, and set back to true only by handlePayResult or by
     * goGmPay's completion branch.
     */
    var canPay = true


    /**
     * success is true only when called from goGmPay. On failure, orderId receives
     * handlePayResult's result, which is "" from both callers shown.
     */
    interface PayCallback {
        fun onPayComplete(success: Boolean, orderId: String, payWay: MMCV3Pay.PayWay)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.pay_dialog, container, false)
    }

    override fun releaseViews() {

    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, at density 2.75 the
     * value is 825.5, which gives 825.
     */
    override fun getContentWidth(): Int {
        // 300dp converted to pixels
        return (300f * context!!.resources.displayMetrics.density + 0.5f).toInt()
    }

    override fun getContentHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * The adapter's listener is set before the adapter is attached, so the first selection already
     * reaches onPayChannelSelected.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        adapter = PayChannelAdapter()
        adapter!!.listener = this

        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.payDialogBtnGroup).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.payDialogBtnGroup).adapter = adapter
        requireView().findViewById<TextView>(R.id.payDialogSubtitleTv).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.payDialogHead).visibility = View.GONE
        // Fetches the channels for AppConfig.productId. The reply goes to PayChannelCallback,
        // which is given this dialog.
        ApiUtil.request(activity!!, tag, AppConfig.productId, PayChannelCallback(this))
        requireView().findViewById<SuperTextView>(R.id.payDialogValueTv).superText = "$price"
        requireView().findViewById<SuperTextView>(R.id.payDialogOriginValueTv).superText = "$price"
        requireView().findViewById<LinearLayout>(R.id.payDialogAliTv).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.payDialogWxTv).setOnClickListener(this)
        // The hour is set before start(), so the countdown begins at twelve hours.
        requireView().findViewById<CountDownView>(R.id.payDialogCountDown).hour = 12
        requireView().findViewById<CountDownView>(R.id.payDialogCountDown).start()
    }

    /**
     * Stops the countdown timer when the user cancels. Any exception is logged rather than thrown,
     * so super.onCancel still runs.
     */
    override fun onCancel(dialog: DialogInterface) {
        val countDownView = requireView().findViewById<CountDownView>(R.id.payDialogCountDown)
        try {
            countDownView.timer?.cancel()
        } catch (e: Exception) {
            Log.e("", e.localizedMessage)
        }

        super.onCancel(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {}

    /**
     * The failure path. It closes whichever host activity's loading dialog applies, lets a new
     * channel be chosen, closes this dialog and reports false.
     */
    fun handlePayResult(result: String, payType: MMCV3Pay.PayWay) {
        try {
            if (activity is PsychologyDetailActivity) {
                (activity as PsychologyDetailActivity).dismissLoadingDialog()
            }
        } catch (e: Exception) {
        }

        if (activity is AskTeacherActivity) {
            (activity as AskTeacherActivity).loadingDialog.dismiss()
        }

        canPay = true
        dismiss()
        if (payCallback != null) {
            payCallback!!.onPayComplete(false, result, payType)
        }
    }

    /**
     * Only mark is read. For example, "wechat_h5" maps to WEIXIN, while an unrecognised mark keeps
     * the ALIPAY default.
     */
    override fun onPayChannelSelected(mark: String, position: Int, name: String) {
        var payWay = MMCV3Pay.PayWay.ALIPAY
        // A second choice made while an order is still pending only shows a wait message.
        if (!canPay) {
            Toast.makeText(context, resources.getString(R.string.pay_dialog_wait), Toast.LENGTH_SHORT).show()
            return
        }
        canPay = false
        if ("alipay_wap" == mark || "alipay_app" == mark) {
            payWay = MMCV3Pay.PayWay.ALIPAY
        } else if ("wechat_h5" == mark || "wechat_app" == mark) {
            payWay = MMCV3Pay.PayWay.WEIXIN
        }

        try {
            if (activity is PsychologyDetailActivity) {
                (activity as PsychologyDetailActivity).showLoadingDialog()
            }
        } catch (e: Exception) {
        }

        // A fixed copy of the pay way, captured by the request callback below.
        val finalPayWay = payWay


        if (question == null) {
            return
        }
        val map = LinkedHashMap<String, Any?>()
        map["uid"] = question!!.teacherUid
        map["is_public"] = question!!.isPublic
        map[""] = question!!.ask
        map["images"] = question!!.images
        map["user_name"] = question!!.userName
        map["gender"] = question!!.gender
        map["birthday"] = question!!.birthday
        map["hours"] = question!!.hours
        map["bir_timestamp"] = question!!.birTimeStamp
        map["is_calendar"] = question!!.isCalendar
        map["province"] = question!!.province
        map["city"] = question!!.city
        if (question!!.messId != 0) {
            map["mess_id"] = question!!.messId
        }
        // Sends the order with the saved token in the Authorization header. bir_timestamp uses
        // integer division by 1000, so 1234567 becomes 1234.
        PostRequest<OrderBean>(ApiUrls.orderAskUrl)
                .headers("Authorization", TokenUtils.getToken())
                .headers("platform", "193")

                .params("is_public", 0)
                .params("uid", question!!.teacherUid)
                .params("is_public", question!!.isPublic)
                .params("", question!!.ask)
                .params("user_name", question!!.userName)
                .params("gender", question!!.gender)
                .params("birthday", question!!.birthday)
                .params("", "")
                .params("hours", question!!.hours)
                .params("bir_timestamp", (question!!.birTimeStamp / 1000))
                .params("is_calendar", question!!.isCalendar)
                .params("province", question!!.province)
                .params("city", question!!.city)
                .params("channel", "")
                .params("platform", "193")
                .execute(object : JsonCallback<OrderBean>() {
                    override fun onSuccess(response: Response<OrderBean>?) {
                        val orderBean = response?.body
                        // Only code 1 together with a non-null third_order_id counts as success. A
                        // null body or any other code goes to the failure path.
                        if (orderBean != null && orderBean.code == 1 && orderBean.data?.third_order_id != null) {
                            this@PayDialog.goGmPay(orderBean.data.third_order_id!!, finalPayWay)
                        } else {
                            this@PayDialog.handlePayResult("", finalPayWay)
                        }
                    }

                    // The base handler runs first, and then the dialog takes the failure path.
                    override fun onError(response: Response<OrderBean>?) {
                        super.onError(response)
                        this@PayDialog.handlePayResult("", finalPayWay)
                    }
                })


    }

    /**
     * Closes AskTeacherActivity's loading dialog. Only when AppConfig.gmFlag is false does it
     * unlock, close and report success with the order id.
     */
    private fun goGmPay(orderId: String, payWay: MMCV3Pay.PayWay) {
        if (activity is AskTeacherActivity) {
            (activity as AskTeacherActivity).loadingDialog.dismiss()
        }

        if (!AppConfig.gmFlag) {
            try {
                if (activity is AskTeacherActivity) {
                    (activity as AskTeacherActivity).loadingDialog.dismiss()
                }
            } catch (e: java.lang.Exception) {
            }
            canPay = true
            dismiss()
            payCallback?.onPayComplete(true, orderId, payWay)
        }
    }


    /**
     * Every close, including those made by handlePayResult and goGmPay, also calls
     * callback?.onError(true, null). This happens in addition to any payCallback report.
     */
    override fun dismiss() {
        super.dismiss()
        callback?.onError(true, null)
    }
}
