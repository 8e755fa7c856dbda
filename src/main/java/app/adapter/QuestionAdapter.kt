/*
 * Shows a chat-style questionnaire in a RecyclerView. System rows carry question text, images, a
 * progress label and tappable option buttons, and user rows echo the chosen answer. Items enter
 * questionList through addQuestion or resetWith, and onCreateViewHolder caches the context that
 * every bind needs. Option taps go to QuestionActivity (answerQuestion, the gender branch, the
 * birthday picker, login), or to PayManager.submitAnswer when isAnswered is set. The finish option
 * posts all collected answers. The public fields are read on each bind, so a change shows only
 * after rows rebind.
 */
package app.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.App
import app.callback.ResponseHandler
import app.callback2.PayManager
import app.callback2.SubmitAnswerCallback
import app.config.ApiUrls
import app.listener.BirthdaySelectListener
import app.listener.LoginResultListener
import app.login.OneKeyLoginHelper
import app.util.DeviceUtils
import app.util.EventStatistics
import cn.lannoro.lib_code.activity.QuestionActivity
import cn.lannoro.lib_code.bean.QuestionAnswerBean
import cn.lannoro.lib_code.bean.ShowQuestionBean
import cn.lannoro.lib_public.view.ResizableImageView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.request.PostRequest
import com.velviria.lib_code.R
import app.util.LogUtil
import common.popup.DatePickerPopup
import lib.account.login.core.helper.LoginHelper
import com.velviria.linghit.login.base.LoginMsgHandler

/**
 * The activity is cast to QuestionActivity in every click path, so the adapter only works when
 * hosted by that activity.
 */
class QuestionAdapter(var activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned in onCreateViewHolder from the parent's context; onBindViewHolder returns early
     * while it is still null.
     */
    private var context: Context? = null
    /**
     * Total number of questions, used as the denominator of the progress label after subtracting
     * beforeAndAfterSize; the gender branch resets it to the activity's question count.
     */
    @JvmField
    var totalCount = 0
    /**
     * Switches between two modes: false means a fresh questionnaire with numbered options and
     * local handling; true means reviewing an answered set, where taps submit through PayManager.
     */
    @JvmField
    var isAnswered = false
    /**
     * Subtracted from totalCount in the label, e.g. totalCount 12 and beforeAndAfterSize 3 give
     * "共9题".
     */
    @JvmField
    var beforeAndAfterSize = 0
    /**
     * Subtracted from the computed question number, so the label's numbering can start below the
     * raw row-derived value.
     */
    @JvmField
    var indexOffset = 0

    /**布局类型**/
    private val systemViewType = 0
    /**
     * Returned by getItemViewType for beans whose isUserAnswer is true; onCreateViewHolder treats
     * any value other than systemViewType as this one.
     */
    private val userViewType = 1

    /**
     * Backing list for every row, with one bean per row; getItemViewType dereferences it with !!
     * while other members tolerate null.
     */
    @JvmField
    var questionList: ArrayList<ShowQuestionBean>? = ArrayList()

    //添加布局
    fun addQuestion(showQuestionBean: ShowQuestionBean, position: Int = questionList?.size ?: 0) {
        // The bean is always appended to the end. The default position is the current size, which
        // is exactly the index the appended item gets.
        questionList?.add(showQuestionBean)
        notifyItemRangeInserted(position, 1)
    }

    /**
     * Leaves exactly one row and redraws everything, since the whole range changed at once.
     */
    fun resetWith(questionBean: ShowQuestionBean) {
        questionList?.clear()
        questionList?.add(questionBean)
        notifyDataSetChanged()
    }

    /**
     * 绑定布局数据
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding is skipped until onCreateViewHolder has stored the context.
        val context = context ?: return
        val questionBean = questionList?.get(position) ?: return
        // A var, because an embedded <img> tag is stripped from it below before display.
        var questionText = questionBean.question
        if (holder is SystemViewHolder) {
            // Holders are recycled, so images from an earlier bind are removed before new ones are
            // added.
            holder.questionImages.removeAllViews()
            if (holder.questionImages.childCount == 0) {
                // Only the first <img ... src='...'/> in the question text is extracted. For
                // "Hi<img src='a.png'/>", startIndex lands just past "src='", the end index is one
                // before "/>" (the closing quote), so resUrl is "a.png".
                if (questionText.contains("src='")) {
                    val startIndex = questionText.indexOf("src=") + 5
                    val resUrl = questionText.substring(startIndex, questionText.indexOf("/>") - 1)
                    val imgView = ResizableImageView(context)
                    // Full width and natural height, so ResizableImageView can size itself from
                    // the loaded drawable.
                    imgView.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    Glide.with(context).asDrawable().load(resUrl).into(imgView)
                    holder.questionImages.addView(imgView)

                    // Cuts from "<img" through "/>" inclusive (+2). In the example that is "<img
                    // src='a.png'/>", and removing it leaves "Hi" as the visible text.
                    val htmlStr =
                        questionText.substring(
                            questionText.indexOf("<img"),
                            questionText.indexOf("/>") + 2
                        )
                    LogUtil.log("日志", "网页两节：" + htmlStr)
                    questionText = questionText.replace(htmlStr, "")
                }
                // Extra images from the bean's own list are added under any inline image.
                questionBean.images?.forEach {
                    val imgView = ResizableImageView(context)
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Converts 4dp to pixels with rounding: at density 3 this is 12 + 0.5 =
                        // 12.5, truncated to 12px.
                        topMargin = (context.resources.displayMetrics.density * 4f + 0.5f).toInt()
                    }
                    imgView.layoutParams = layoutParams
                    Glide.with(context).load(it).into(imgView)
                    holder.questionImages.addView(imgView)
                }
            }
            // Set after image extraction so that no raw tag text appears.
            holder.questionText.text = questionText
            //移除子布局
            holder.questionGroup.removeAllViews()

            // Recycled rows may carry the bubble background and padding applied in answered mode,
            // so both are reset before the mode-specific styling.
            holder.questionText.setBackgroundResource(0)
            holder.questionText.setPadding(0, 0, 0, 0)
            if (!isAnswered) {
                // Only ordinary questions get a progress label. Phone, confirm, finish, gender and
                // birthday rows hide it.
                if (!(questionBean.typeStr == "phone" || questionBean.typeStr == "confirm" || questionBean.typeStr == "finish" || questionBean.typeStr == "gender" || questionBean.typeStr == "birthday")) {
                    LogUtil.log("日志", "beforeAndAfterSize:" + beforeAndAfterSize)
                    // Row 0 counts as question 1. Later rows use position/2+1, e.g. position 3
                    // gives 2 and position 4 gives 3, minus indexOffset.
                    if (position == 0) {
                        holder.questionIndex.text =
                            "第" + (position + 1 - indexOffset) + "题/共" + (totalCount - beforeAndAfterSize) + "题"
                    } else {
                        holder.questionIndex.text =
                            "第" + ((position / 2 + 1) - indexOffset) + "题/共" + (totalCount - beforeAndAfterSize) + "题"
                    }
                    holder.questionIndex.visibility = View.VISIBLE
                } else {
                    holder.questionIndex.visibility = View.GONE
                }
            } else {
                // In answered mode the question text itself becomes a padded chat bubble, but only
                // when the question has no options.
                val optionsList = questionBean.optionList
                if (optionsList == null || optionsList.isEmpty()) {
                    holder.questionText.setBackgroundResource(R.drawable.znqc_shape_chat)
                    // 20dp of padding on every side, rounded to pixels, e.g. density 2.75 gives
                    // 55.5, which truncates to 55px.
                    holder.questionText.setPadding(
                        (App.getInstance().resources.displayMetrics.density * 20f + 0.5f).toInt(),
                        (App.getInstance().resources.displayMetrics.density * 20f + 0.5f).toInt(),
                        (App.getInstance().resources.displayMetrics.density * 20f + 0.5f).toInt(),
                        (App.getInstance().resources.displayMetrics.density * 20f + 0.5f).toInt()
                    )
                }
            }
            // Option buttons are built in every case except an unanswered phone question.
            if (isAnswered || questionBean.typeStr != "phone") {
                //添加布局
                questionBean.optionList?.forEach { options ->
                    val questionOption =
                        LayoutInflater.from(context)
                            .inflate(
                                R.layout.question_item_btn,
                                holder.questionGroup,
                                false
                            ) as TextView
                    // Uses the same row-to-question mapping as the progress label (0 gives 1, else
                    // position/2+1) to find this question's stored answer, but without subtracting
                    // indexOffset.
                    val indexQuestion = if (position == 0) {
                        position + 1
                    } else {
                        position / 2 + 1
                    }
                    // The stored answer is looked up only when the host context is a
                    // QuestionActivity; otherwise it stays null and no option is highlighted.
                    val mapData =
                        (context as? QuestionActivity)?.userAnswers?.answerKey?.get(indexQuestion)

                    // Every option starts with the default colour and background, so a recycled
                    // button never keeps a selection style it no longer deserves.
                    questionOption.setTextColor(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) App.getInstance().resources.getColor(
                            R.color.colorContentGrayDeepText,
                            null
                        ) else App.getInstance().resources.getColor(
                            R.color.colorContentGrayDeepText
                        )
                    )
                    questionOption.setBackgroundResource(R.drawable.znqc_shape_chat)
                    LogUtil.debug("mapData:$mapData:${options.item}:${options.key}")
                    // Options are highlighted only when an answer is stored for this question
                    // number.
                    if (mapData != null) {
                        val typeStr = questionBean.typeStr
                        // For these types the stored value may carry more than the raw key, e.g.
                        // "notUse-male", so a substring match against item or key is used.
                        if (typeStr == "finish" || typeStr == "gender" || typeStr == "confirm" || typeStr == "birthday") {
                            if (mapData.contains(options.item) || mapData.contains(options.key)) {
                                questionOption.setBackgroundResource(R.drawable.znqc_shape_chat_sel)
                                questionOption.setTextColor(
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) App.getInstance().resources.getColor(
                                        R.color.colorNotChangeContentText,
                                        null
                                    ) else App.getInstance().resources.getColor(
                                        R.color.colorNotChangeContentText
                                    )
                                )
                            }
                        } else {
                            // Ordinary answers must equal the option's item or key exactly.
                            if (mapData == options.item || mapData == options.key) {
                                questionOption.setBackgroundResource(R.drawable.znqc_shape_chat_sel)
                                questionOption.setTextColor(
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) App.getInstance().resources.getColor(
                                        R.color.colorNotChangeContentText
                                    ) else App.getInstance().resources.getColor(
                                        R.color.colorNotChangeContentText,
                                        null
                                    )
                                )
                            }
                        }
                    }
                    val key = options.key
                    val item = options.item
                    // Answered mode, gender and birthday show only the item text. Other options
                    // show "key.item", e.g. key "A" and item "Yes" give "A.Yes".
                    questionOption.text =
                        if (isAnswered || questionBean.typeStr.equals("gender") || questionBean.typeStr.equals("birthday")) "$item" else "$key.$item"
                    questionOption.setOnClickListener {
                        /**对话回答**/
                        if (isAnswered) {
                            // Review mode: the tap is submitted through PayManager together with
                            // the productId from the activity bundle, the option's question index
                            // and its score as a string.
                            val questionActivity = activity as QuestionActivity
                            val score = "${options.xinLangScroll}"
                            val loadingDialog = questionActivity.loadingDialog
                            // The loading dialog is shown only when it exists and is not already
                            // added, so a second tap does not add the same fragment twice.
                            if (loadingDialog != null && !loadingDialog.isAdded) {
                                questionActivity.loadingDialog?.show(
                                    questionActivity.supportFragmentManager,
                                    ""
                                )
                            }
                            // Keeps the activity's adapter in answered mode while the submission
                            // is running.
                            questionActivity.adapter?.isAnswered = true
                            // Nothing is submitted when the activity has no response handler.
                            questionActivity.responseHandler?.let {
                                PayManager.submitAnswer(
                                    it,
                                    questionActivity.getBundle()!!.getString(
                                        "productId",
                                        ""
                                    ), options.xinLangQuestionIndex, score,
                                    options.showKey, options.item
                                )
                            }
                        } else {
                            when (questionBean.typeStr) {
                                "birthday" -> {
                                    // The picker opens only until a birthday has been stored. The
                                    // listener receives the bean and row position to continue the
                                    // flow after a date is chosen.
                                    val questionActivity = activity as QuestionActivity
                                    if (questionActivity.userAnswers.birthday == null) {
                                        /**显示日历**/
                                        DatePickerPopup(
                                            questionActivity,
                                            BirthdaySelectListener(questionActivity, questionBean, position)
                                        ).popupWindow.showAtLocation(
                                            questionActivity.window.decorView,
                                            Gravity.BOTTOM,
                                            0,
                                            0
                                        )
                                    }
                                }
                                "confirm" -> {
                                    /**专业标准统计**/
                                    EventStatistics.recordEvent("v100_faxian_xinli_dati_start")
                                    (activity as QuestionActivity).answerQuestion(
                                        questionBean,
                                        "notUse-$item", "notUse-$item", position
                                    )
                                }
                                "gender" -> {
                                    // Gender can be chosen once. Later taps return early because
                                    // gender is no longer null.
                                    val questionActivity = activity as QuestionActivity
                                    if (questionActivity.userAnswers.gender == null) {
                                        questionActivity.userAnswers.setGender(key)
                                        // Choosing male appends the male-specific questions to the
                                        // activity's question list, converting each into a
                                        // ShowQuestionBean.
                                        if (key == "male") {
                                            val questionListBean =
                                                questionActivity.questionListBean
                                            if (questionListBean != null) {
                                                val maleData = questionListBean.questionMale
                                                if (maleData != null) {
                                                    maleData.forEach { it ->
                                                        val questionBean = ShowQuestionBean()
                                                        questionBean.apply {
                                                            isUserAnswer = false
                                                            question = it.questions
                                                            images = it.images
                                                            // The question type comes from its first answer, so
                                                            // every entry in questionMale needs a non-empty
                                                            // answers list.
                                                            typeStr = it.answers[0].type
                                                        }
                                                        // Each answer becomes one option carrying item, key
                                                        // and show_key.
                                                        it.answers.forEach { answer ->
                                                            val options = ShowQuestionBean().Options().apply {
                                                                this.item = answer.item
                                                                this.key = answer.key
                                                                showKey = answer.show_key
                                                            }
                                                            questionBean.addOption(options)
                                                        }
                                                        questionActivity.questions!!.add(
                                                            questionBean
                                                        )
                                                    }
                                                    // Both branch lists are cleared after the merge, so
                                                    // neither can be appended again.
                                                    questionListBean.apply {
                                                        questionFemale.clear()
                                                        questionMale.clear()
                                                    }
                                                }
                                            }
                                            // Runs even when there was no question list bean.
                                            // totalCount is then synced to the possibly grown list
                                            // so the progress label's denominator includes the new
                                            // questions.
                                            questionActivity.loadQuestions()
                                            questionActivity.adapter!!.totalCount =
                                                questionActivity.questions!!.size
                                        } else if (key == "female") {
                                            // Same conversion as the male branch, applied to
                                            // questionFemale.
                                            val questionListBean =
                                                questionActivity.questionListBean
                                            if (questionListBean != null) {
                                                val femaleData = questionListBean.questionFemale
                                                if (femaleData != null) {
                                                    femaleData.forEach { it ->
                                                        val questionBean = ShowQuestionBean()
                                                        questionBean.apply {
                                                            isUserAnswer = false
                                                            question = it.questions
                                                            typeStr = it.answers[0].type
                                                            images = it.images
                                                        }
                                                        it.answers.forEach { answer ->
                                                            val options = ShowQuestionBean().Options().apply {
                                                                this.item = answer.item
                                                                this.key = answer.key
                                                                showKey = answer.show_key
                                                            }
                                                            questionBean.addOption(options)
                                                        }
                                                        questionActivity.questions!!.add(
                                                            questionBean
                                                        )
                                                    }
                                                    questionListBean.apply {
                                                        questionFemale.clear()
                                                        questionMale.clear()
                                                    }
                                                }
                                            }
                                            // Reloads the activity's questions and syncs
                                            // totalCount, matching the male branch.
                                            questionActivity.loadQuestions()
                                            questionActivity.adapter!!.totalCount =
                                                questionActivity.questions!!.size
                                        }
                                        (activity as QuestionActivity).answerQuestion(
                                            questionBean,
                                            "notUse-$item", "notUse-$item", position
                                        )
                                    } else {
                                        return@setOnClickListener
                                    }
                                }
                                "finish" -> {
                                    // The statistics event is recorded on every tap, before the
                                    // duplicate-submission guard below.
                                    EventStatistics.recordEvent("v100_faxian_xinli_dati_end")
                                    val questionActivity = activity as QuestionActivity
                                    /**防重点击再次请求**/
                                    if (questionActivity.userAnswers.isExistAnswer(-2)) {
                                        return@setOnClickListener
                                    }
                                    // Stores the finish answer in the activity, then records the
                                    // row through answerQuestion before building the request.
                                    questionActivity.userAnswers.addAnswer(QuestionAnswerBean.FINISH, "notUse-$key")
                                    questionActivity.answerQuestion(
                                        questionBean,
                                        "notUse-$key", "notUse-$item", position
                                    )
                                    // The response handler is built from the activity so that
                                    // SubmitAnswerCallback can report back to it.
                                    val responseHandler = ResponseHandler(questionActivity)
                                    val keyList: MutableList<Any> = mutableListOf()
                                    val gender = questionActivity.userAnswers.gender
                                    val birthday =
                                        questionActivity.userAnswers.birthday
                                    val isSolar =
                                        questionActivity.userAnswers.isSolar
                                    val clearHour =
                                        questionActivity.userAnswers.clearHour
                                    // Collects the real answers into a JSON array. Values
                                    // containing "notUse-" and keys that are zero or negative are
                                    // skipped, e.g. {1:"A", 2:"notUse-x", 3:"B"} gives ["A","B"]
                                    // in the map's key order.
                                    questionActivity.userAnswers.answerKey.keys.forEach {
                                        if (!questionActivity.userAnswers.answerKey.get(
                                                it
                                            )!!.contains("notUse-")
                                        ) {
                                            if (it > 0) {
                                                keyList.add(
                                                    questionActivity.userAnswers.answerKey.get(
                                                        it
                                                    )!!
                                                )
                                            }
                                        }
                                    }
                                    val jsonArray = Gson().toJson(keyList)
                                    val httpParams = HttpParams()
                                    // Gender and birthday are sent only when set. isSolar and
                                    // clearHour use -1 as "not set" and are omitted in that case.
                                    if (gender != null) {
                                        httpParams.put("gender", gender)
                                    }
                                    if (birthday != null) {
                                        httpParams.put("birthday", birthday)
                                    }
                                    if (isSolar != -1) {
                                        httpParams.put("is_solar", isSolar)
                                    }
                                    if (clearHour != -1) {
                                        httpParams.put("clear_hour", clearHour)
                                    }
                                    // getBundle() is dereferenced with !!, so the activity must
                                    // have a bundle; an absent orderId is sent as an empty string.
                                    httpParams.put(
                                        "order_id",
                                        questionActivity.getBundle()!!.getString("orderId", "")
                                    )
                                    httpParams.put("answers", jsonArray)
                                    val loginMsgHandler = LoginMsgHandler.getMsgHandler()
                                    // The login token is attached only when a user is logged in,
                                    // while the device id is always sent.
                                    if (loginMsgHandler.isLogin()) {
                                        httpParams.put("token", loginMsgHandler.getToken())
                                    }
                                    httpParams.put(
                                        "device",
                                        DeviceUtils.getDeviceId(App.getInstance())
                                    )

                                    // The POST carries the form parameters assembled above, and
                                    // its result is handled by SubmitAnswerCallback.
                                    PostRequest<String>(ApiUrls.questionUrl).params(
                                        httpParams
                                    )
                                        .execute(SubmitAnswerCallback(responseHandler))
                                }
                                else -> {
                                    (activity as QuestionActivity).answerQuestion(
                                        questionBean,
                                        key, item, position
                                    )
                                }
                            }
                        }
                    }
                    // Each option button is added under the question text in order.
                    holder.questionGroup.addView(questionOption)
                }
            }
        } else {
            // User rows show the answer the user gave; the cast holds because getItemViewType
            // returns userViewType for these beans.
            context.apply {
                holder as UserViewHolder
                // User-answer beans must carry a non-null userAnswer.
                val message = questionBean.userAnswer!!
                // Strips the "notUse-" marker for display by taking the second dash-separated
                // part, e.g. "notUse-Male" shows "Male" and "notUse-a-b" shows "a".
                holder.answerText.text =
                    if (message.contains("notUse-")) message.split("-")[1] else message
                // A phone answer bubble is tappable and starts login while the user is logged out.
                if (questionBean.typeStr == "phone") {
                    holder.answerText.setOnClickListener {
                        // Taps do nothing once a user is logged in.
                        val loginMsgHandler = LoginMsgHandler.getMsgHandler()
                        if (loginMsgHandler.isLogin()) {
                            return@setOnClickListener
                        }
                        (this@QuestionAdapter.activity as QuestionActivity).answerQuestion(
                            questionBean,
                            "notUse-${holder.answerText.text}", "notUse-${holder.answerText.text}", position
                        )
                        val progressDialog =
                            (this@QuestionAdapter.activity as QuestionActivity).progressDialog
                        progressDialog?.show(
                            (this@QuestionAdapter.activity as QuestionActivity).supportFragmentManager,
                            ""
                        )
                        OneKeyLoginHelper.showOneKeyLogin(
                            this@QuestionAdapter.activity as QuestionActivity,
                            LoginResultListener(this@QuestionAdapter.activity as QuestionActivity),
                            LoginHelper(),
                            progressDialog
                        )
                    }
                } else {
                    // Recycled holders may still carry the phone click handler, so it is cleared
                    // for every other type.
                    holder.answerText.setOnClickListener(null)
                }
            }
        }
    }

    /**
     * Stores the parent's context here, before any bind, because onBindViewHolder depends on it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        // Type 0 gets the system (question) layout and every other type gets the user (answer)
        // layout.
        return if (viewType == systemViewType) {
            SystemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.question_item_system, parent, false
                )
            )
        } else {
            UserViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.question_item_user,
                    parent,
                    false
                )
            )
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {

    }

    /**
     * Returns 0 when the list is null.
     */
    override fun getItemCount() = questionList?.size ?: 0

    /**
     * Chooses the view type from the bean's isUserAnswer flag, which pairs each row with the
     * holder class that onBindViewHolder checks for.
     */
    override fun getItemViewType(position: Int) =
        if (questionList!![position].isUserAnswer) userViewType else systemViewType

    /**
     * Holds the question row's views: the text, the container that onBindViewHolder refills with
     * option buttons, the progress label and the image container.
     */
    class SystemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val questionText: TextView = itemView.findViewById(R.id.questionTextTv)
        val questionGroup: LinearLayout = itemView.findViewById(R.id.questionGroupLL)
        val questionIndex: TextView = itemView.findViewById(R.id.questionIndexTv)
        var questionImages: LinearLayout = itemView.findViewById(R.id.questionImgLL)
    }

    /**
     * Holds the single text view that shows the user's answer bubble.
     */
    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val answerText: TextView = itemView.findViewById(R.id.answerTextCTv)
    }
}
