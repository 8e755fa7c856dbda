/*
 * Takes the outcome of a network request, a success flag plus an OkGo response, and applies it to
 * the screen this handler was built for. Each handler casts the stored activity or fragment to the
 * concrete screen type it expects. It then writes parsed data into that screen's views, adapters
 * and fields, or shows a failure dialog or toast. The only shared state is the pair of activity
 * and fragment references fixed at construction, so callers must build the handler with the screen
 * that matches the handler they invoke. A few handlers also write a flag to SharedPreferences or
 * start a payment.
 */
package app.callback

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import cn.lannoro.lib_code.activity.MainActivity
import cn.lannoro.lib_code.activity.OrderListActivity
import cn.lannoro.lib_code.activity.PsychologyClassifyActivity
import cn.lannoro.lib_code.activity.PsychologyDetailActivity
import cn.lannoro.lib_code.activity.QuestionActivity
import cn.lannoro.lib_code.bean.AdDetailBean
import cn.lannoro.lib_code.bean.ClassfyBean
import cn.lannoro.lib_code.bean.MainBannerBean
import cn.lannoro.lib_code.bean.MainDataBean
import cn.lannoro.lib_code.bean.ProductDetailBean
import cn.lannoro.lib_code.bean.QuestionListBean
import cn.lannoro.lib_code.bean.RecommentBean
import cn.lannoro.lib_code.bean.ShowQuestionBean
import cn.lannoro.lib_code.bean.UserOrderBean
import cn.lannoro.lib_code.bean.XinLangBean
import cn.lannoro.lib_code.bean.XinLangQuestionBean
import cn.lannoro.lib_code.bean.XinLangResultBean
import app.callback2.ImageLoader2
import app.pay.dialog.PayDialogFragment
import app.home.HomeFragment
import app.home.OrderSyncRetryListener
import app.home.PersonalFragment
import app.home.PsychologyFragment
import cn.lannoro.lib_code.listener.OrderSyncListener
import cn.lannoro.lib_code.listener.PayCallback
import cn.lannoro.lib_code.listener.QuestionSyncListener
import cn.lannoro.lib_code.listener.ReloadListener
import cn.lannoro.lib_public.bean.AdBean
import app.config.AppConfig
import app.dialog.LoadFailedDialog
import app.util.EventStatistics
import app.util.ToastUtils
import com.flyco.tablayout.SlidingTabLayout
import com.google.gson.Gson
import com.linghit.pay.model.PayParams
import com.linghit.pay.singlepay.MMCV3Pay
import com.lzy.okgo.model.Response
import com.velviria.lib_code.R
import com.velviria.textview.SuperTextView
import com.opensource.svgaplayer.SVGAImageView
import com.pay.core.launch.helper.PayLauncher
import app.card.model.CardItem
import com.velviria.linghit.login.base.LoginMsgHandler
import app.util.LogUtil
import org.json.JSONObject

// 将网络请求的结果分发给发起请求的页面
class ResponseHandler {

    /**
     * Set directly by the activity constructor, or copied from the fragment at construction. Most
     * handlers cast it to one concrete activity type, and the cast throws if the type differs.
     */
    var activity: Activity? = null

    /**
     * Null when the handler was built from an activity. syncOrder and handlePay test this for null
     * to pick which branch handles the result.
     */
    var fragment: Fragment? = null

    /**
     * The fragment's activity is read only once, here. If the fragment is not attached yet,
     * activity stays null and does not follow a later attach.
     */
    constructor(fragment: Fragment) {
        this.fragment = fragment
        this.activity = fragment.activity
    }

    /**
     * Leaves fragment null, so fragment-based branches are skipped and handlePay treats the holder
     * as a detail activity when its type matches.
     */
    constructor(activity: Activity) {
        this.activity = activity
    }

    /**
     * Routes by adKey. "homeBanner" fills the home banner, and "homeProductClass" builds either
     * home cards or classification tabs, depending on the activity type. Any other key does
     * nothing. A failed request only logs and sends nothing to the UI.
     */
    fun handleAd(success: Boolean, httpResponse: Response<*>?, adKey: String) {
        if (success) { // 加载广告成功

            if (adKey == "homeBanner") {
                if (success) {
                    // Unchecked cast: the body is assumed to be an AdBean.
                    val ad = (httpResponse as Response<AdBean>).body()

                    val bannerList = mutableListOf<MainBannerBean>()
                    // Only the first entry of ad.list is read. A null or empty list leaves
                    // bannerList empty, and that empty list (not null) is still passed to
                    // showBanners.
                    if (ad.list != null && ad.list.size != 0) {
                        val listBean = ad.list[0]
                        val adItemBeans = listBean.material

                        for (adItemBean in adItemBeans) {
                            // Each item has its own try, so one bad item is dropped and the rest
                            // are still added.
                            try {
                                val bannerBean = MainBannerBean()

                                bannerBean.title = adItemBean.title
                                bannerBean.imgUrl = adItemBean.img_url
                                bannerBean.action = adItemBean.content
                                val extendInfo = adItemBean.extend_info
                                // Malformed or null extend_info throws here and skips the item.
                                // For {"data":"x"}, data becomes "x". A missing key gives ""
                                // through optString.
                                val `object` = JSONObject(extendInfo)
                                bannerBean.data = `object`.optString("data")

                                bannerList.add(bannerBean)
                            } catch (e: Exception) {
                                Log.e("", e.localizedMessage)
                            }

                        }
                    }

                    (fragment as HomeFragment).showBanners(bannerList)
                } else {
                    (fragment as HomeFragment).showBanners(null)

                    Log.e("", "requestResultList失败了")
                }
            } else if (adKey == "homeProductClass") {
                if (success) {
                    // From MainActivity the held fragment is expected to be a HomeFragment, and it
                    // receives one CardItem per material.
                    if (activity is MainActivity) {
                        val ad = (httpResponse as Response<AdBean>).body()

                        val cardList = mutableListOf<CardItem>()
                        if (ad.list != null && ad.list.size != 0) {
                            val listBean = ad.list[0]
                            val adItemBeans = listBean.material

                            if (ad.list != null && ad.list.size != 0) {
                                for (adItemBean in adItemBeans) {
                                    val imgUrl = adItemBean.img_url
                                    val cardItem = CardItem(imgUrl)
                                    cardItem.name = adItemBean.title

                                    cardItem.action = adItemBean.content
                                    adItemBean.content_type.equals("model")
                                    try {
                                        // Badge text comes from the "redPoint" key only when
                                        // extend_info is non-empty. A parse error is logged, and
                                        // the card is still added because the add comes after the
                                        // try.
                                        if (adItemBean.extend_info.length != 0) {
                                            val extendInfo = adItemBean.extend_info
                                            cardItem.badgeText = JSONObject(extendInfo).optString("redPoint")

                                            cardItem.showBadge = false
                                        }
                                    } catch (e: Exception) {
                                        Log.e("", "" + e.localizedMessage)
                                        Log.e("", e.localizedMessage)
                                    }

                                    // A card is added for each material, whether or not its badge
                                    // parse succeeded.
                                    cardList.add(cardItem)
                                }
                            }
                        }
                        (fragment as HomeFragment).showClassCards(cardList)
                    } else if (activity is PsychologyClassifyActivity) {
                        // From PsychologyClassifyActivity, each material is copied field by field
                        // into an AdDetailBean. Each bean then becomes one tab and one
                        // PsychologyFragment.
                        val ad = (httpResponse as Response<AdBean>).body()

                        val adDetailBeans = mutableListOf<AdDetailBean>()
                        if (ad.list != null && ad.list.size != 0) {
                            val listBean = ad.list[0]
                            val adItemBeans = listBean.material

                            if (ad.list != null && ad.list.size != 0) {
                                for (adItemBean in adItemBeans) {
                                    val adDetailBean = AdDetailBean()

                                    adDetailBean.child = adItemBean.child
                                    adDetailBean.content = adItemBean.content
                                    adDetailBean.end_time = adItemBean.end_time
                                    adDetailBean.start_time = adItemBean.start_time
                                    adDetailBean.extend_info = adItemBean.extend_info
                                    adDetailBean.content_type = adItemBean.content_type
                                    adDetailBean.img_url = adItemBean.img_url
                                    adDetailBean.title = adItemBean.title

                                    adDetailBeans.add(adDetailBean)
                                }
                            }
                        }

                        val classifyActivity = activity as PsychologyClassifyActivity

                        val tabTitles = mutableListOf<String>()

                        // Each entry's extend_info "type" value goes into the new fragment's
                        // arguments as "typeStr", and its title becomes the tab label. The JSON
                        // parse here has no try, so malformed extend_info throws out of handleAd.
                        // The fragment list on the activity must be non-null, and new fragments
                        // are appended to whatever it already holds.
                        for (i in adDetailBeans.indices) {
                            val adDetailBean = adDetailBeans[i]
                            val extendInfo = adDetailBean.extend_info
                            val type = JSONObject(extendInfo).optString("type")
                            tabTitles.add(adDetailBean.title)

                            val fragment = PsychologyFragment()
                            val bundle = Bundle()
                            bundle.putString("typeStr", type)
                            fragment.arguments = bundle
                            classifyActivity.fragments!!.add(fragment)
                        }
                        // With no tabs, the tab layout and pager are left unset.
                        if (tabTitles.size != 0) {
                            // 每个分类一个标签页，当前标签加粗放大
                            classifyActivity.findViewById<SlidingTabLayout>(R.id.psyClaTab).setViewPager(
                                classifyActivity.findViewById<ViewPager>(R.id.psyClaViewpager),
                                tabTitles.toTypedArray(),
                                classifyActivity,
                                classifyActivity.fragments
                            )
                            // currentTab is treated as 1-based. For example, currentTab 3 selects
                            // page index 2.
                            classifyActivity.findViewById<ViewPager>(R.id.psyClaViewpager).currentItem = classifyActivity.currentTab - 1
                            // The title index is read back from the pager so the bold, 18sp
                            // styling lands on the selected page's tab.
                            classifyActivity.findViewById<SlidingTabLayout>(R.id.psyClaTab)
                                .getTitleView(classifyActivity.findViewById<ViewPager>(R.id.psyClaViewpager).currentItem)
                                .typeface = Typeface.DEFAULT_BOLD
                            classifyActivity.findViewById<SlidingTabLayout>(R.id.psyClaTab)
                                .getTitleView(classifyActivity.findViewById<ViewPager>(R.id.psyClaViewpager).currentItem)
                                .textSize = 18f
                        }
                    }
                } else {
                    (fragment as HomeFragment).showClassCards(null)

                    Log.e("", "requestResultList失败了")
                }
            }
        } else {  //加载失败
            // Failure reaches no UI method, so neither the banner nor the cards receive a null.
            Log.e("", "requestResultList失败了")
        }

    }

    /**
     * Passes the parsed MainDataBean to the home fragment, or null on failure. The fragment must
     * be a HomeFragment.
     */
    fun handleMainData(success: Boolean, httpResponse: Response<*>?) {
        if (success) {
            val mainDataBean = (httpResponse as Response<MainDataBean>).body()
            (fragment as HomeFragment).onHotLoaded(mainDataBean)
        } else {
            (fragment as HomeFragment).onHotLoaded(null)
        }
    }

    /**
     * The fragment check comes first, so a handler built from a fragment never reaches the
     * activity branches. On success, "syncSuccess" is set to true in the "spName" preferences.
     */
    fun syncOrder(success: Boolean) {
        if (success) {
            // Uses the activity captured at construction. When it is null, nothing is written.
            activity?.getSharedPreferences("spName", Context.MODE_PRIVATE)?.edit()?.putBoolean("syncSuccess", true)?.apply()
            if (fragment != null) {
                if (fragment is PersonalFragment) {
                    if ("订单同步成功".length != 0) {
                        activity?.let { Toast.makeText(it, "订单同步成功", Toast.LENGTH_SHORT).show() }
                    }
                }
            } else if (activity != null && activity is MainActivity) {

            } else if (activity != null && activity is QuestionActivity) {

            } else if (activity is OrderListActivity) {
                // OrderListActivity hides its sync button once the sync succeeds.
                activity?.findViewById<View>(R.id.orderSyncBtn)?.visibility = View.GONE
            }
        } else {
            // On failure, PersonalFragment, MainActivity and QuestionActivity each get a
            // LoadFailedDialog with a listener tied to that screen, and "syncSuccess" is set to
            // false. An OrderListActivity gets nothing on failure.
            if (fragment != null) {
                if (fragment is PersonalFragment) {
                    val personalFragment = fragment as PersonalFragment
                    if ("订单同步失败".length != 0) {
                        activity?.let { Toast.makeText(it, "订单同步失败", Toast.LENGTH_SHORT).show() }
                    }

                    // The dialog and the flag write use the fragment's current activity, not the
                    // captured one, and run only while it is not finishing.
                    if (personalFragment.activity != null) {
                        if (!personalFragment.activity!!.isFinishing) {
                            val syncDialog = LoadFailedDialog()
                            syncDialog.message = ""
                            // The listener is given the fragment, so the dialog's action is routed
                            // back to this PersonalFragment.
                            syncDialog.listener = OrderSyncRetryListener(personalFragment)
                            syncDialog.show(personalFragment.childFragmentManager, "")

                            // The false flag is written only when the dialog is actually shown.
                            val sp = personalFragment.activity?.getSharedPreferences("spName", Context.MODE_PRIVATE)
                            val edit = sp?.edit()
                            edit?.putBoolean("syncSuccess", false)
                            edit?.apply()
                        }
                    }
                }
            } else if (activity != null && activity is MainActivity) {
                // The dialog goes on the activity's own fragment manager, with OrderSyncListener
                // bound to it.
                val mainActivity = activity as MainActivity
                if (!mainActivity.isFinishing) {
                    val syncDialog = LoadFailedDialog()
                    syncDialog.message = ""
                    syncDialog.listener = OrderSyncListener(mainActivity)
                    syncDialog.show(mainActivity.supportFragmentManager, "")

                    val sp = mainActivity.getSharedPreferences("spName", Context.MODE_PRIVATE)
                    val edit = sp?.edit()
                    edit?.putBoolean("syncSuccess", false)
                    edit?.apply()
                }
            } else if (activity != null && activity is QuestionActivity) {
                // Same as the MainActivity branch, with QuestionSyncListener bound to the question
                // screen.
                val questionActivity = activity as QuestionActivity
                if (!questionActivity.isFinishing) {
                    val syncDialog = LoadFailedDialog()
                    syncDialog.message = ""
                    syncDialog.listener = QuestionSyncListener(questionActivity)
                    syncDialog.show(questionActivity.supportFragmentManager, "")

                    val sp = questionActivity.getSharedPreferences("spName", Context.MODE_PRIVATE)
                    val edit = sp?.edit()
                    edit?.putBoolean("syncSuccess", false)
                    edit?.apply()
                }
            }
        }
    }

    /**
     * The activity must be a PsychologyDetailActivity. On success, the product is stored and its
     * text, prices, banner, intro images and recommendation list are shown.
     */
    fun handleProductDetail(success: Boolean, httpResponse: Response<*>?) {
        if (success) {
            val detailBean: ProductDetailBean = (httpResponse as Response<ProductDetailBean>).body()

            (activity as PsychologyDetailActivity).loadingDialog?.dismiss()

            // The loading dialog is dismissed before this check, so it closes even when the
            // activity is finishing. The view updates after it are skipped.
            if ((activity as PsychologyDetailActivity).isFinishing) return

            (activity as PsychologyDetailActivity).productDetail = detailBean

            (activity as PsychologyDetailActivity).findViewById<TextView>(R.id.psyDescTitle).text = detailBean.name
            (activity as PsychologyDetailActivity).findViewById<TextView>(R.id.psyDescSubtitle).text = detailBean.desc
            (activity as PsychologyDetailActivity).findViewById<SuperTextView>(R.id.psyOriginValue).setSuperText(detailBean.origin_amount.toString() + "")
            (activity as PsychologyDetailActivity).findViewById<SuperTextView>(R.id.psyValue).setSuperText(detailBean.amount.toString() + "")
            (activity as PsychologyDetailActivity).findViewById<TextView>(R.id.psyDescPeopleTv).text = detailBean.question_nums.toString() + "" + detailBean.people
            // Needs a non-null activity, because it is passed with !!.
            ImageLoader2.instance.load(detailBean.banner_img, (activity as PsychologyDetailActivity).findViewById<View>(R.id.psyDescBannerImg) as SVGAImageView, activity!!)
            // Only the intro image list is guarded. An error is logged, and the recommendation
            // list below is still made visible.
            try {
                (activity as PsychologyDetailActivity).findViewById<View>(R.id.psyDescImgList).visibility = View.VISIBLE
                val imageAdapter = (activity as PsychologyDetailActivity).imageAdapter
                if (imageAdapter != null) {
                    imageAdapter.urls = detailBean.detail_img.prod_intro_list
                    imageAdapter.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                LogUtil.log("", e.localizedMessage)
            }

            (activity as PsychologyDetailActivity).findViewById<View>(R.id.psyDescRecommendList).visibility = View.VISIBLE
        } else {
            // On failure, the finishing check runs before the dismiss. A live activity then gets a
            // LoadFailedDialog whose ReloadListener is bound to it.
            val detailActivity = activity as PsychologyDetailActivity
            if (detailActivity.isFinishing) return

            detailActivity.loadingDialog?.dismiss()

            val loadFailureDialog = LoadFailedDialog()
            loadFailureDialog.message = ""
            loadFailureDialog.listener = ReloadListener(detailActivity)
            loadFailureDialog.show(detailActivity.supportFragmentManager, "")
        }
    }

    /**
     * Rebuilds the question screen's list. Guide questions go in first, then regular ones, so
     * indexOffset and the starting questionCount equal the guide count. Failure shows the exit
     * dialog.
     */
    fun handleQuestionList(success: Boolean, httpResponse: Response<*>?) {
        if (success) {
            val questionListBean: QuestionListBean = (httpResponse as Response<QuestionListBean>).body()
            (activity as QuestionActivity).loadingDialog?.dismiss()

            val questionAdapter = (activity as QuestionActivity).adapter
            if (questionAdapter != null) {
                // Clears the adapter's old questions before the new list is built.
                questionAdapter.questionList?.clear()
                questionAdapter.notifyDataSetChanged()
            }

            (activity as QuestionActivity).questionListBean = questionListBean
            (activity as QuestionActivity).questions = ArrayList()

            val userMsgHandler = LoginMsgHandler.getMsgHandler()
            // Logged-in users skip the first guide question. The bean was already stored on the
            // activity, so the stored copy loses it too. For example, 3 guide items become 2, and
            // the offset is 2.
            if (userMsgHandler.isLogin && (questionListBean.beforeGuide != null && questionListBean.beforeGuide.size != 0)) {
                questionListBean.beforeGuide.removeAt(0)
            }


            for (beforeGuideBean in questionListBean.beforeGuide.orEmpty()) {
                val showQuestionBean = ShowQuestionBean()
                showQuestionBean.isUserAnswer = false
                showQuestionBean.question = beforeGuideBean.questions
                // typeStr comes from the first answer, so every guide question needs at least one
                // answer.
                showQuestionBean.typeStr = beforeGuideBean.answers!![0].type

                for (answersBean in beforeGuideBean.answers) {
                    // Options is an inner class, so a fresh ShowQuestionBean provides the outer
                    // instance. The option is then added to showQuestionBean.
                    val options = ShowQuestionBean().Options()
                    options.item = answersBean.item
                    options.key = answersBean.key
                    options.showKey = answersBean.show_key

                    showQuestionBean.addOption(options)
                }

                (activity as QuestionActivity).questions!!.add(showQuestionBean)
            }

            LogUtil.log("", "" + (questionListBean.beforeGuide?.size ?: 0))

            (activity as QuestionActivity).adapter?.indexOffset = questionListBean.beforeGuide?.size ?: 0

            (activity as QuestionActivity).questionCount = questionListBean.beforeGuide?.size ?: 0


            // Regular questions are appended after the guide ones. Only these carry images.
            for (questionsBean in questionListBean.questions) {
                val showQuestionBean = ShowQuestionBean()
                showQuestionBean.isUserAnswer = false
                showQuestionBean.question = questionsBean.questions
                showQuestionBean.typeStr = questionsBean.answers!![0].type
                showQuestionBean.images = questionsBean.images

                for (answersBean in questionsBean.answers) {
                    val options = ShowQuestionBean().Options()
                    options.item = answersBean.item
                    options.key = answersBean.key
                    options.showKey = answersBean.show_key

                    showQuestionBean.addOption(options)
                }

                (activity as QuestionActivity).questions!!.add(showQuestionBean)
            }

            // When either gender list is null or empty, loadQuestions runs and totalCount is set
            // to the current list size.
            if (questionListBean.questionFemale == null || questionListBean.questionMale == null || questionListBean.questionMale.size == 0 || questionListBean.questionFemale.size == 0) {

                (activity as QuestionActivity).loadQuestions()

                (activity as QuestionActivity).adapter!!.totalCount = (activity as QuestionActivity).questions!!.size

            }
            (activity as QuestionActivity).adapter?.resetWith((activity as QuestionActivity).questions!!.get(0))

            // Users who are not logged in have the first question answered at once, with empty
            // strings and 0, whenever beforeGuide is non-null, even if it is empty. The call just
            // above and this branch both read questions[0], so the combined list must not be
            // empty. totalCount is then set to the full list size in every case.
            if ((activity as QuestionActivity).questionListBean!!.beforeGuide != null) {
                val userMsgHandler = LoginMsgHandler.getMsgHandler()
                if (!userMsgHandler.isLogin) {
                    (activity as QuestionActivity).answerQuestion((activity as QuestionActivity).questions!!.get(0), "", "", 0)
                }
            }

            (activity as QuestionActivity).adapter!!.totalCount = (activity as QuestionActivity).questions!!.size
        } else {
            (activity as QuestionActivity).showExitDialog()
        }
    }

    /**
     * Runs only on success with a response and a PsychologyDetailActivity. Any other case does
     * nothing.
     */
    fun handleRecommendList(success: Boolean, httpResponse: Response<*>?) {
        if (success && httpResponse != null) {
            val currentActivity = activity as? PsychologyDetailActivity
            if (currentActivity != null) {
                // Unchecked cast: the body is assumed to be a list of RecommentBean.
                val contents = httpResponse.body() as List<RecommentBean>
                currentActivity.recommendAdapter?.setItems(contents)
            }
        }
    }

    /**
     * The activity must be an OrderListActivity. Both outcomes stop the pull-to-refresh spinner.
     */
    fun handleOrderList(success: Boolean, httpResponse: Response<*>?) {
        var currentActivity = activity
        if (success) {
            val currentActivity = activity as OrderListActivity
            val orderBeans: ArrayList<UserOrderBean> = (httpResponse as Response<ArrayList<UserOrderBean>>).body()

            // The success path checks that the refresh view exists. The failure path below casts
            // it directly.
            if (currentActivity.findViewById<View>(R.id.orderRefresh) != null) {
                if ((currentActivity.findViewById<View>(R.id.orderRefresh) as SwipeRefreshLayout).isRefreshing) {
                    (currentActivity.findViewById<View>(R.id.orderRefresh) as SwipeRefreshLayout).isRefreshing = false
                }
            }
            // The title shows the order count. For example, 5 orders give "5".
            currentActivity.findViewById<TextView>(R.id.orderTitleTv).text = orderBeans.size.toString() + ""
            if (currentActivity.recyclerAdapter != null) {
                currentActivity.recyclerAdapter!!.orderList = orderBeans
                currentActivity.recyclerAdapter!!.notifyDataSetChanged()
            }
        } else {
            currentActivity = activity as OrderListActivity
            if ((currentActivity.findViewById<View>(R.id.orderRefresh) as SwipeRefreshLayout).isRefreshing) {
                (currentActivity.findViewById<View>(R.id.orderRefresh) as SwipeRefreshLayout).isRefreshing = false
            }
            // On failure, a toast shows the order-list error string only when it is non-empty.
            val errorMsg = currentActivity.getString(R.string.orderlist_activity_error)
            if (errorMsg != null && errorMsg.isNotEmpty()) {
                Toast.makeText(currentActivity, errorMsg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A HomeFragment gets the body as XinLangBean. The safe cast yields null if the body has
     * another type, and failure also yields null. A PsychologyFragment gets nothing on failure, so
     * its refresh spinner is left as is.
     */
    fun handleXinLang(success: Boolean, httpResponse: Response<*>?) {
        if (success) {
            if (fragment is HomeFragment) {
                (fragment as HomeFragment).onProductsLoaded(httpResponse?.body() as? XinLangBean)
            } else if (fragment is PsychologyFragment) {
                // A plain cast: for a PsychologyFragment the body must be a XinLangBean.
                val xinlangData = httpResponse?.body() as XinLangBean

                // reloadPending marks a refresh. The adapter is emptied first and then refilled,
                // while without the flag new items are appended after existing ones.
                if ((fragment as PsychologyFragment).reloadPending) {
                    val adapter = (fragment as PsychologyFragment).adapter
                    if (adapter != null) {
                        adapter.items.clear()
                        adapter.notifyDataSetChanged()
                    }
                    (fragment as PsychologyFragment).reloadPending = false
                }

                (fragment as PsychologyFragment).hideRefresh()
                (fragment as PsychologyFragment).adapter?.addItems(xinlangData.data)

            }

        } else {
            // Only the home fragment is told about the failure.
            if (fragment is HomeFragment) {
                (fragment as HomeFragment).onProductsLoaded(null)
            }

        }
    }

    /**
     * The body is a JSON string. A "type" of "question" adds the next question. Any other value is
     * treated as a final result and appended as text.
     */
    fun handleQuestionAnswer(success: Boolean, httpResponse: Response<*>?) {
        if (success) {
            val responseStr = httpResponse?.body() as String
            (activity as QuestionActivity).loadingDialog?.dismiss()

            val showQuestionBean = ShowQuestionBean()
            // The default is "", so a missing "type" goes to the result branch.
            if (JSONObject(responseStr).optString("type", "") == "question") {
                val xinLangQuestionBean = Gson().fromJson(responseStr, XinLangQuestionBean::class.java)

                showQuestionBean.question = xinLangQuestionBean.question_title
                showQuestionBean.isUserAnswer = false

                // Option keys are 1-based positions: 3 answers give keys "1", "2" and "3". Each
                // option also carries the question's current number and score.
                for (i in xinLangQuestionBean.answers!!.indices) {
                    val xinLangAnswersBean = xinLangQuestionBean.answers!![i]
                    val options = ShowQuestionBean().Options()
                    options.item = xinLangAnswersBean.value
                    options.xinLangQuestionIndex = "" + xinLangQuestionBean.current_num
                    options.xinLangScroll = xinLangQuestionBean.current_score
                    options.key = (i + 1).toString()
                    options.showKey = "" + xinLangAnswersBean.answer_no

                    showQuestionBean.addOption(options)
                }
                // current_num also becomes the question's currentIndex, and question_num sets the
                // adapter's total.
                showQuestionBean.currentIndex = xinLangQuestionBean.current_num

                (activity as QuestionActivity).adapter?.totalCount = xinLangQuestionBean.question_num
                (activity as QuestionActivity).adapter?.addQuestion(showQuestionBean)
            } else {
                // Each title line is followed by a blank line. Content parts are joined by blank
                // lines with none after the last. For example, title ["A"] and content ["B","C"]
                // give "A\n\nB\n\nC".
                try {
                    val resultBean = Gson().fromJson(responseStr, XinLangResultBean::class.java)

                    val stringBuffer = StringBuffer()
                    // A null title or content list throws, and the catch shows a toast.
                    for (s in resultBean.result.title!!) {
                        stringBuffer.append(s + "\n\n")
                    }

                    // 最后一段内容后不再追加空行
                    resultBean.result.content!!.forEachIndexed { index, s ->
                        stringBuffer.append(if (index == resultBean.result.content!!.size - 1) s else s + "\n\n")
                    }

                    showQuestionBean.question = stringBuffer.toString()
                    (activity as QuestionActivity).adapter?.addQuestion(showQuestionBean)
                } catch (e: Exception) {
                    Toast.makeText(activity, "", Toast.LENGTH_SHORT).show()
                }

                // Recorded after every result response, whether or not parsing succeeded, but
                // never for a question response.
                EventStatistics.recordEvent()
            }
        } else {
            (activity as QuestionActivity).showExitDialog()
        }
    }

    /**
     * Forwards the outcome to openResult. The activity must be a QuestionActivity.
     */
    fun updateQuestionState(success: Boolean) {
        var currentActivity = activity
        if (success) {
            (currentActivity as QuestionActivity).openResult(true)
        } else {
            (currentActivity as QuestionActivity).openResult(false)
        }
    }

    /**
     * Free items replace the adapter's list and paid items are appended, so free items come first.
     * Both outcomes hide the refresh spinner.
     */
    fun handleClassify(success: Boolean, httpResponse: Response<*>?) {
        if (success) {
            // Needs a non-null response whose body is a ClassfyBean.
            val classfyBean = httpResponse!!.body() as ClassfyBean
            (fragment as PsychologyFragment).hideRefresh()
            (fragment as PsychologyFragment).adapter?.setItems(classfyBean.free)
            (fragment as PsychologyFragment).adapter?.addItems(classfyBean.pay)
        } else {
            (fragment as PsychologyFragment).hideRefresh()
            ToastUtils.show("")
        }
    }


    fun onPsychologyDetailState(success: Boolean) {
        var currentActivity = activity
        if (success) {
            currentActivity as PsychologyDetailActivity
        } else {
            currentActivity as PsychologyDetailActivity
        }
    }

    /**
     * A detail activity with no fragment handles the result itself. Otherwise the fragment must be
     * a PayDialogFragment. On success, the detail screen creates the order and starts the payment.
     */
    fun handlePay(success: Boolean, httpResponse: Response<*>?, payWay: MMCV3Pay.PayWay) {
        if (success) {
            if (activity is PsychologyDetailActivity && fragment == null) {
                val detailActivity = activity as PsychologyDetailActivity

                val responseStr = httpResponse?.body() as String

                detailActivity.payDialog?.dismiss()

                // A missing order_id gives "". The id is stored on the activity and used as both
                // openId and orderId.
                val jsonObject = JSONObject(responseStr)
                val orderId = jsonObject.optString("order_id", "")
                detailActivity.orderId = orderId

                val productId = detailActivity.productId!!
                val payCallback = PayCallback(detailActivity)
                // Checked after the pay dialog is dismissed and the order id is stored, but before
                // payment launches.
                if (detailActivity.isFinishing) return

                val products = PayParams.Products()
                products.id = productId

                // The app id comes from AppConfig.productId, while the sku and product id use the
                // detail screen's productId.
                val appId = AppConfig.productId
                val openId = orderId

                val payParams = PayParams.genPayParams(appId, openId)

                val userMsgHandler = LoginMsgHandler.getMsgHandler()
                val userId = userMsgHandler.userId
                // userId is set only when the logged-in user's id is non-empty.
                if (userId != null && !TextUtils.isEmpty(userId)) {
                    payParams.userId = userId
                }
                payParams.orderId = orderId
                payParams.sku = productId
                payParams.product = products
                payParams.appId = appId

                PayLauncher.launch(detailActivity, payParams, payCallback)
            } else {
                (fragment as PayDialogFragment).handlePayResult(httpResponse?.body() as String, payWay)
            }
        } else {
            // A failure body is forwarded as a string: to the detail activity's handlePayResult,
            // or to the fragment's notifyPayFailure. With no body, "" is passed instead.
            if (httpResponse?.body() != null) {
                if (activity is PsychologyDetailActivity && fragment == null) {
                    (activity as PsychologyDetailActivity).handlePayResult(httpResponse.body() as String, payWay)
                } else {
                    (fragment as PayDialogFragment).notifyPayFailure(httpResponse.body() as String, payWay)
                }
            } else {
                if (activity is PsychologyDetailActivity && fragment == null) {
                    (activity as PsychologyDetailActivity).handlePayResult("", payWay)
                } else {
                    (fragment as PayDialogFragment).notifyPayFailure("", payWay)
                }
            }
        }
    }
}
