/*
 * Collects a question for one teacher (name, question text, gender, birth date) and passes it to a
 * payment dialog. initData takes the teacher id from the "teacherId" intent extra and requests
 * teacher info through TeacherInfoCallback with the loading dialog shown. The buy button validates
 * the form, then goes through one-key login and a token check (ensureLogin) before submitQuestion
 * fills and shows PayDialog. A successful order result goes to PayManager.pay with this activity
 * as the PayResultCallback, and onPaySuccess opens PayMasterSuccessActivity and closes this
 * screen.
 */
package cn.lannoro.lib_code.activity

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Toast

import androidx.fragment.app.FragmentManager

import app.lib.code.callback.BirthdayPickListener
import app.lib.code.callback.TeacherInfoCallback
import app.pay.dialog.PayDialog
import app.callback2.PayManager
import app.config.ApiUrls
import app.login.callback.LoginCallback
import app.dialog.LoadingDialog
import app.login.LoginListener
import app.login.OneKeyLoginHelper
import app.util.ActivityNavigator
import app.util.ToastUtils

import common.user.TokenUtils

import cn.lannoro.lib_code.bean.Images
import cn.lannoro.lib_code.bean.NormalQuestionServerModel
import cn.lannoro.lib_public.base.activity.BaseActivity

import com.linghit.pay.singlepay.MMCV3Pay
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.request.GetRequest
import com.velviria.lib_code.R

import com.velviria.linghit.login.base.LoginMsgHandler
import lib.account.login.core.helper.LoginHelper
import sdk.pay.callback.PayResultCallback

import common.popup.DatePickerPopup

import java.util.Calendar

class AskTeacherActivity : BaseActivity(), PayResultCallback {

    /**
     * One dialog is reused for every attempt; submitQuestion overwrites its question and price
     * each time before showing it.
     */
    private val payDialog = PayDialog()
    /**
     * Shown by initData and submitQuestion, and dismissed only in payDialog's onLoginResult; the
     * not-logged-in branch of onClick uses its own local LoadingDialog instead.
     */
    val loadingDialog = LoadingDialog()

    /**
     * 1 matches the male radio button and 0 the female one, so it stays 1 if the group is never
     * touched.
     */
    private var gender = 1 //默认值为1
    /**
     * While null, the buy button stops with a load-error toast; once set, e.g. 9.9, the dialog
     * receives the string "9.9".
     */
    var price: Double? = null

    /**
     * Stays empty if the extra is missing; the info request then goes out with an empty uid, and
     * the buy button stops at the teacher check.
     */
    private var teacherId: String = ""

    /**
     * Empty until a date is picked (BirthdayPickListener). The buy button requires it.
     */
    var birthday: String = ""
    /**
     * This class never assigns these three; they reach the question model with whatever values
     * they hold.
     */
    var birthTime: Long = 0
    var birthPlace: String = ""
    var birthType: Int = 0


    override fun getLayoutId(): Int {
        return R.layout.znqc_activity_ask_teacher
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        setTitleText("提问老师")

        // getStringExtra gives null for a missing key, so let leaves teacherId unchanged in that
        // case.
        intent.run {
            getStringExtra("teacherId")?.let {
                teacherId = it
            }
        }

        loadingDialog.show(supportFragmentManager, "")
        GetRequest<String>(ApiUrls.teacherInfoUrl)
            .params(
                "uid", teacherId
            ).params(
                "platform", "193"
            )
            .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
            .cacheTime(2)
            .execute(TeacherInfoCallback(this))
    }

    override fun initListener() {
        // Both buttons share this activity's onClick, which tells them apart by view.
        findViewById<Button>(R.id.masterBuyBtn).setOnClickListener(this)
        findViewById<Button>(R.id.inputBirthdayBtn).setOnClickListener(this)
        findViewById<RadioGroup>(R.id.inputSexGroupRg)
            .setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                    // Any other checked id leaves gender as it was.
                    when (checkedId) {
                        R.id.inputMaleRb -> {
                            gender = 1
                        }
                        R.id.inputFemaleRb -> {
                            gender = 0
                        }
                    }
                }
            })
        payDialog.payCallback = object : PayDialog.PayCallback {
            override fun onPayComplete(
                isSuccess: Boolean,
                result: String,
                payType: MMCV3Pay.PayWay
            ) {
                // Without an order result, PayManager is never called and only a toast is shown.
                if (isSuccess) {
                    PayManager.pay(
                        this@AskTeacherActivity, result, this@AskTeacherActivity, payType
                    )
                } else {
                    ToastUtils.show("订单获取失败")
                }
            }

        }
        payDialog.callback = object : LoginCallback {
            override fun onLoginResult(
                manager: FragmentManager,
                result: String?,
                success: Boolean,
                e: Exception?
            ) {
                // Only the login result closes the loading dialog; the check and error callbacks
                // leave it as it is.
                loadingDialog.dismiss()
            }

            override fun onCheckResult(success: Boolean, e: Exception?) {
            }

            override fun onError(success: Boolean, e: Exception?) {
            }

        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == (findViewById<Button>(R.id.masterBuyBtn))) {
            // Checks run in this order and the first failure shows a toast and returns, e.g. with
            // both name and question empty only the name message appears.
            if (price == null) {
                val errorMsg = getString(R.string.bz_data_load_error)
                // If the resource text is empty, no toast is shown.
                if (!errorMsg.isNullOrEmpty()) {
                    ToastUtils.show(errorMsg)
                }
                return
            }
            val name = findViewById<EditText>(R.id.inputNameEt).text.toString()
            val desc = findViewById<EditText>(R.id.inputDescEdt).text.toString()
            if (name.isEmpty()) {
                ToastUtils.show("请输入姓名")
                return
            }

            if (desc.isEmpty()) {
                ToastUtils.show("请输入您的问题")
                return
            }

            if (birthday.isEmpty()) {
                ToastUtils.show("请输入您的出生日期")
                return
            }

            if (teacherId.isEmpty()) {
                ToastUtils.show("不存在该老师")
                return
            }

            if (!LoginMsgHandler.getMsgHandler().isLogin()) {
                // This local dialog goes to the one-key login; showError dismisses it, while
                // onRetry moves on to ensureLogin.
                val loadingDialog = LoadingDialog()
                loadingDialog.show(supportFragmentManager, "")
                OneKeyLoginHelper.showOneKeyLogin(this, object : LoginListener {

                    override fun onRetry() {
                        ensureLogin()
                    }

                    override fun showError(msg: String?) {
                        loadingDialog.dismiss()
                    }

                }, LoginHelper(), loadingDialog)
                return
            }
            ensureLogin()
        } else if (v == findViewById<Button>(R.id.inputBirthdayBtn)) {
            val imm: InputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
//            隐藏键盘
            imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)


            val startDatePicker = DatePickerPopup(this, BirthdayPickListener(this))
            startDatePicker.picker.setAccurateHour(false)
            val cal = Calendar.getInstance()
            val yearNow = cal[Calendar.YEAR]
            // Calendar.MONTH counts from zero, so March is 2 + 1 = 3.
            val monthNow = cal[Calendar.MONTH] + 1
            val dayNow = cal[Calendar.DAY_OF_MONTH]
            // The picker opens at today's date.
            startDatePicker.picker.setDate(
                0, yearNow, monthNow, dayNow, 24
            )
            startDatePicker.popupWindow.showAtLocation(
                window.decorView, Gravity.BOTTOM, 0, 0
            )
        }
    }

    /**
     * With an empty token, token login runs and its onRetry submits; with a token present,
     * submission happens at once.
     */
    private fun ensureLogin() {
        if (TokenUtils.getToken().isEmpty()) {
            OneKeyLoginHelper.startTokenLogin(supportFragmentManager, this,
                object : LoginListener {
                    override fun onRetry() {
                        submitQuestion()
                    }

                    override fun showError(msg: String?) {
                        if (!msg.isNullOrEmpty()) ToastUtils.show(msg)
                    }

                })
        } else {
            submitQuestion()
        }
    }

    /**
     * Re-reads name and question from the fields and builds the model with empty position and
     * serial number, isPublic 0 and no images, then shows the pay dialog. The validation is not
     * repeated here.
     */
    fun submitQuestion() {
        val name = findViewById<EditText>(R.id.inputNameEt).text.toString()
        val desc = findViewById<EditText>(R.id.inputDescEdt).text.toString()
        loadingDialog.show(supportFragmentManager, "")

        val position = ""
        val serialNumber = ""
        val isPublic = 0
        val images = ArrayList<Images>()

        val masterQuestionModel: NormalQuestionServerModel =
            NormalQuestionServerModel(
                teacherId,
                isPublic,
                desc,
                images,
                0,
                name,
                gender,
                birthday,
                birthTime,
                birthPlace,
                birthType,
                serialNumber,
                position
            )
        payDialog.question = masterQuestionModel
        // Reached only after onClick has checked that price is non-null.
        payDialog.price = price.toString()
        payDialog.show(supportFragmentManager, "")
    }

    /**
     * Cancelling does nothing, so the form stays as filled.
     */
    override fun onPayCancel() {
    }

    override fun onPaySuccess() {
        ToastUtils.show("支付成功")
        ActivityNavigator.startActivity(this, PayMasterSuccessActivity::class.java)
        // Finishing removes the form from the back stack after the success screen opens.
        finish()
    }

    override fun onPayFail() {
        // Only a toast; the form stays open so the user can try again.
        ToastUtils.show("支付失败")
    }

    override fun onResume() {
        super.onResume()
        MMCV3Pay.b_2.a.a()
    }

}
