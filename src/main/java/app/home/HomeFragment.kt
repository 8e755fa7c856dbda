/*
 * Home screen fragment that fills a banner carousel, a paged grid of class cards, a hot-product
 * list and a paged recommendation list. loadData sends two config requests ("homeBanner",
 * "homeProductClass"), a hot-list request and the first recommendation page. The loaded data
 * reaches the views through showBanners, showClassCards, onHotLoaded and onProductsLoaded. Banner
 * and card taps open an http(s) action in the in-app web browser, or read a JSON or "tag:" action
 * to open a native screen. pageNo and pageSize link requestProducts and onProductsLoaded, and
 * showClassCards ends by calling showGuideIfNeeded, which shows a one-time guide dialog.
 */
package app.home

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.adapter.HotProductAdapter
import app.adapter.RecommendAdapter
import app.base.App
import app.callback.ResponseHandler
import app.callback2.PayManager
import app.callback2.ProductListCallback
import app.callback2.XinLangCallback
import app.card.CardBinder
import app.card.helper.AutoScrollTask
import app.card.helper.CardPageChangeListener
import app.card.model.CardItem
import app.card.pager.RecyclerPagerAdapter
import app.config.ApiUrls
import app.config.AppConfig
import ui.base.fragment.BaseLayoutFragment
import app.util.ActivityNavigator
import app.util.EventStatistics
import app.util.ThreadPoolManager
import app.util.ToastUtils

import cn.lannoro.lib_code.activity.PsychologyClassifyActivity
import cn.lannoro.lib_code.activity.PsychologyDetailActivity
import cn.lannoro.lib_code.activity.QuestionActivity
import cn.lannoro.lib_code.bean.MainBannerBean
import cn.lannoro.lib_code.bean.MainDataBean
import cn.lannoro.lib_code.bean.XinLangBean
import cn.lannoro.lib_code.utils.BannerLoaderUtil
import cn.lannoro.lib_public.webview.XinliWebBrowerActivity

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.request.GetRequest
import com.velviria.lib_code.R
import com.velviria.guide.R as GuideR
import com.velviria.lib_public.R as PublicR
import com.velviria.pagerCard.view.PagerCardView
import com.youth.banner.Transformer

import ext.guide.core.dialog.GuideDialog
import ext.guide.core.listener.GuideCallback
import ext.guide.core.model.GuidePage

import app.util.LogUtil
import common.ui.DensityUtils

import g.p.b.p

import kotlinx.android.synthetic.main.home_fragment.*

import oms.mmc.web.WebIntentParams

import org.json.JSONObject

class HomeFragment : BaseLayoutFragment() {

    /**
     * Created in initViews with an empty list and filled by onHotLoaded through setData.
     */
    var hotAdapter: HotProductAdapter? = null
    /**
     * Filled by onProductsLoaded, which replaces the items on page 1 and appends them on later
     * pages.
     */
    var recommendAdapter: RecommendAdapter? = null
    /**
     * The last non-null list passed to showBanners; the banner click handler reads entry
     * bannerIndex from it, so its order must match the images given to the carousel.
     */
    var banners: List<MainBannerBean>? = null
    /**
     * Kept in step with the carousel by onPageSelected, so a click reads the banners entry
     * currently on screen.
     */
    var bannerIndex = 0

    /**
     * Set only at the end of showClassCards; showGuideIfNeeded returns early while it is false.
     */
    var hasPagerCards = false// 是否有PagerCards

    override fun getLayoutId(): Int = R.layout.home_fragment

    /**
     * Both lists use vertical LinearLayoutManagers and start empty, because data arrives later
     * from the requests started in loadData.
     */
    override fun initViews() {

        hfHotListRec.layoutManager = LinearLayoutManager(context)
        hotAdapter = HotProductAdapter(
            activity,
            mutableListOf<Any>()
        )
        hfHotListRec.adapter = hotAdapter

        recommendAdapter = RecommendAdapter()
        val linearLayoutManager = LinearLayoutManager(context)
        hfRecommendListRec.layoutManager = linearLayoutManager
        hfRecommendListRec.adapter = recommendAdapter
    }

    override fun bindListeners() {
        hfBanner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                bannerIndex = position
            }
        })

        // A banner action is either an http(s) URL, opened in the web browser, or a JSON object
        // with type, content and title fields. Any exception, such as malformed JSON or a
        // bannerIndex past the end of banners, falls through to the catch and shows a toast.
        hfBanner.setOnBannerListener {
            EventStatistics.instance.recordEvent(arrayOf())
            try {
                val httpsPrefix = "https://"
                val httpPrefix = "http://"
                if (banners != null) {
                    // Only the two literal prefixes count as links; any other string, including
                    // one with a different scheme, goes to the JSON branch.
                    if ((banners!![bannerIndex].action.startsWith(httpsPrefix) || banners!![bannerIndex].action.startsWith(
                            httpPrefix
                        ))
                    ) {
                        // The web screen gets the channel, gm flag and product id from AppConfig
                        // and always uses the app name as its title.
                        val webIntentParams =
                            WebIntentParams().apply {
                                this.mChannel = AppConfig.channel
                                this.isgm = AppConfig.gmFlag
                                this.mProductId = AppConfig.productId
                                this.mAppSpell = ""
                                this.mUrl = banners!![bannerIndex].action
                                this.mTitle = context?.getString(PublicR.string.app_name)
                            }
                        // When the fragment is detached, context is null and nothing opens.
                        context?.let { it1 -> XinliWebBrowerActivity.start(it1, webIntentParams) }
                    } else {
                        // 非链接的 action 是 JSON 格式的跳转配置
                        val jsonObject = JSONObject(banners!![bannerIndex].action)
                        // optString returns the default "" when the key is missing, so an action
                        // without a type reaches the toast and return below.
                        val type = jsonObject.optString("type", "")
                        if (type.isEmpty()) {
                            ToastUtils.show("功能尚未开放")
                            return@setOnBannerListener
                        }
                        val content = jsonObject.optString("content", "")
                        val title = jsonObject.optString("title", "")
                        LogUtil.d("", "" + content + "" + bannerIndex)
                        // For example, {"type":"product","content":"42","title":"Test"} opens
                        // PsychologyDetailActivity with productId "42" and intentTitle "Test".
                        when (type) {
                            "product" -> {
                                if (content.isEmpty()) {
                                    ToastUtils.show("此版本不支持该产品")
                                    return@setOnBannerListener
                                }
                                val productBundle = Bundle().apply {
                                    putString("productId", content)
                                    putString("intentTitle", title)
                                }
                                ActivityNavigator.startActivity(
                                    context,
                                    PsychologyDetailActivity::class.java,
                                    productBundle
                                )
                            }

                            "" -> {
                                val productId = jsonObject.optString("content", "")
                                val questionTitle = jsonObject.optString("title", "")
                                if (productId.isEmpty()) {
                                    ToastUtils.show("此版本不支持该产品")
                                    return@setOnBannerListener
                                }
                                // Unlike the product branch, this bundle also carries a boolean
                                // true under its key and opens QuestionActivity.
                                val productBundle = Bundle().apply {
                                    putString("productId", productId)
                                    putBoolean("", true)
                                    putString("intentTitle", questionTitle)
                                }
                                ActivityNavigator.startActivity(
                                    context,
                                    QuestionActivity::class.java,
                                    productBundle
                                )
                            }

                            "web" -> {
                                // A web action whose content is not an http(s) URL is ignored
                                // without a toast.
                                if (content.startsWith(httpsPrefix) || content.startsWith(httpPrefix)) {
                                    val webIntentParams =
                                        WebIntentParams().apply {
                                            this.mChannel = AppConfig.channel
                                            this.isgm = AppConfig.gmFlag
                                            this.mProductId = AppConfig.productId
                                            this.mAppSpell = ""
                                            this.mUrl = content
                                            this.mTitle = context?.getString(PublicR.string.app_name)
                                        }
                                    context?.let { it1 ->
                                        XinliWebBrowerActivity.start(
                                            it1,
                                            webIntentParams
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // JSONObject throws on an action that is not valid JSON, which lands here.
                ToastUtils.show("此版本不支持该功能")
            }
        }// 设置轮播图的监听

        // Load-more asks for the next recommendation page only, while refresh reruns loadData,
        // which reloads every section and resets paging to page 1.
        hfReload.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                requestProducts(true)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }
        })
    }

    /**
     * All four requests run at once and may complete in any order. The two config requests differ
     * only in their key.
     */
    override fun loadData() {
        PayManager.instance.requestConfig(
            ResponseHandler(this),
            "homeBanner",
            activity
        )

        PayManager.instance.requestConfig(
            ResponseHandler(this),
            "homeProductClass",
            activity
        )
        // The hot list is cached with CacheMode.VALID_FOR_TODAY, so a repeated request on the same
        // day can be served from cache.
        GetRequest<MainDataBean>(ApiUrls.tzxlUrl)
            .params("free_limit", 3)
            .cacheMode(CacheMode.VALID_FOR_TODAY)
            .cacheTime(2)
            .execute(ProductListCallback(ResponseHandler(this)))
        // Passing false resets pageNo to 1, so onProductsLoaded will replace the recommendation
        // list instead of appending to it.
        requestProducts(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // rootView is kept so the delayed guide task can tell whether the view still exists when
        // it runs.
        rootView = view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here so a guide task that is still waiting sees null and skips the dialog.
        rootView = null
    }

    @JvmField
    var rootView: View? = null

    /**
     * Returns null before the view is created or after it is destroyed, because it searches
     * through view.
     */
    fun getCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * Both are kept in fields so a repeated showClassCards can remove the old page listener and
     * cancel the old scroll task before adding new ones, leaving only one of each.
     */
    var cardPageListener: CardPageChangeListener? = null
    var autoScrollTask: AutoScrollTask? = null

    /**
     * Null input returns before hasPagerCards is set, so no guide is shown. An empty list
     * collapses the card view to height 0 and hides it, but still sets hasPagerCards and checks
     * the guide.
     */
    fun showClassCards(cardItems: List<CardItem>?) {
        if (cardItems == null) return
        hfClass.setPagerChangeListener(TabStyleListener())
        val view = hfClass
        val fragmentManager = childFragmentManager
        // Taps on positions 0 to 7 record a statistics event before the action is handled. Taps on
        // later positions skip the event but are still handled.
        val listener = object : PagerCardView.OnCardClickListener<CardItem> {
            override fun onCardClick(entity: CardItem?, position: Int, spanSize: Int) {
                when (position) {
                    0 -> EventStatistics.instance.recordEvent(arrayOf())
                    1 -> EventStatistics.instance.recordEvent(arrayOf())
                    2 -> EventStatistics.instance.recordEvent(arrayOf())
                    3 -> EventStatistics.instance.recordEvent(arrayOf())
                    4 -> EventStatistics.instance.recordEvent(arrayOf())
                    5 -> EventStatistics.instance.recordEvent(arrayOf())
                    6 -> EventStatistics.instance.recordEvent(arrayOf())
                    7 -> EventStatistics.instance.recordEvent(arrayOf())
                }
                if (entity == null) return
                // URL actions open the web browser. "tag:" actions open PsychologyClassifyActivity
                // with the text between the first and second colon, so "tag:abc" passes "abc" and
                // "tag:a:b" passes "a".
                if (entity.action.startsWith("https://") || entity.action.startsWith("http://")) {
                    if (context != null) {
                        val productBundle =
                            WebIntentParams().apply {
                                this.mUrl = entity.action
                                this.mProductId = AppConfig.productId
                                this.mChannel = AppConfig.channel
                                this.isgm = AppConfig.gmFlag
                                this.mAppSpell = ""
                                this.mTitle = context?.getString(PublicR.string.app_name)
                            }
                        context?.let { it1 ->
                            XinliWebBrowerActivity.start(
                                it1,
                                productBundle
                            )
                        }
                    }
                } else if (entity.action.startsWith("tag:")) {
                    val tagBody = entity.action.split(":")[1]
                    val bundle = Bundle()
                    bundle.putString("typeStr", tagBody)
                    ActivityNavigator.startActivity(
                        context,
                        PsychologyClassifyActivity::class.java,
                        bundle
                    )
                }
            }

            override fun onPageChanged(position: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        }
        if (cardItems.isEmpty()) {
            view.layoutParams.height = 0
            view.visibility = View.GONE
        } else {
            view.spanCount = 4
            view.cardClickListener = listener
            // The page list and indicators are rebuilt from scratch on every call, so showing new
            // data replaces the old pages.
            if (fragmentManager != null && cardItems.isNotEmpty()) {
                view.pageList = ArrayList()
                view.indicatorContainer.removeAllViews()
                view.indicatorList = ArrayList()
                // More than eight items are split into pages of eight (two rows of four). Eight or
                // fewer fit on one page.
                if (cardItems.size > 8) {
                    // 每页 2 行 4 列，共 8 个卡片
                    var pageCount = cardItems.size / 8
                    // For example, 19 items give 19 / 8 = 2 full pages plus a remainder of 3, so
                    // pageCount becomes 3. With 16 items the remainder is 0 and pageCount stays 2.
                    if (cardItems.size % (8 * 1.0f) > 0.0f) {
                        pageCount++
                    }
                    var page = 0
                    while (page < pageCount) {
                        if (view.showIndicator) {
                            view.indicatorList.add(view.createIndicator())
                        }
                        val pageItems = ArrayList<CardItem>()
                        // Page n covers indices n*8 up to (n+1)*8 - 1, clipped to the list size.
                        // With 19 items the last page holds indices 16 to 18.
                        var index = page * 2 * 4
                        val nextPage = page + 1
                        while (index < nextPage * 2 * 4 && index < cardItems.size) {
                            pageItems.add(cardItems[index])
                            index++
                        }
                        view.pageList.add(view.createPage(pageItems))
                        // In loop mode the first and last pages are each added twice, but only one
                        // indicator is added per page. For three pages the list becomes [p0, p0,
                        // p1, p2, p2].
                        if (view.isLoop && (page == 0 || page == pageCount - 1)) {
                            view.pageList.add(view.createPage(pageItems))
                        }
                        page = nextPage
                    }
                } else {
                    val pages = ArrayList<RecyclerView>()
                    view.pageList = pages
                    pages.add(view.createPage(cardItems))
                    if (view.showIndicator) {
                        view.indicatorList.add(view.createIndicator())
                    }
                }
                // The first indicator starts as the selected one and is coloured with
                // indicatorSelectColor.
                if (view.indicatorList.size != 0) {
                    view.currentIndicatorIndex = 0
                    view.indicatorList[0].setBackgroundResource(GuideR.drawable.indicator_bg)
                    (view.indicatorList[0].background as GradientDrawable).setColor(view.indicatorSelectColor)
                }
                // 循环模式下首尾两页互换
                if (view.isLoop && view.pageList.size > 1) {
                    val firstPage = view.pageList[0]
                    view.pageList[0] = view.pageList[view.pageList.size - 1]
                    view.pageList[view.pageList.size - 1] = firstPage
                }
                val pagerAdapter = RecyclerPagerAdapter(view.pageList)
                // Without this removal, each call would add another listener to the same
                // ViewPager.
                cardPageListener?.let { view.viewPager.removeOnPageChangeListener(it) }
                cardPageListener = CardPageChangeListener(view)
                view.viewPager.addOnPageChangeListener(cardPageListener!!)
                val pager = view.viewPager
                // Two rows by four columns matches the eight items placed on each page above.
                pager.rowCount = 2
                pager.columnCount = 4
                pager.autoHeight = false
                pager.pagerStyle = view.pagerStyle
                view.viewPager.adapter = pagerAdapter
                if (view.isLoop && view.pageList.size > 1) {
                    // Starts on the real first page rather than the wrap-around copy at index 0.
                    view.viewPager.setCurrentItem(1, false)
                }
                view.viewPager.pageMargin = DensityUtils.dp2px(view.context, 0.0f)
                // Auto-scroll runs only in loop mode with more than one page and an interval above
                // 500. The first tick comes after 1000 ms, then every autoScrollInterval.
                if (view.isLoop && view.pageList.size > 1 && view.autoScrollInterval > 500) {
                    autoScrollTask?.cancel()
                    autoScrollTask = AutoScrollTask(view)
                    view.timer.schedule(autoScrollTask, 1000L, view.autoScrollInterval)
                }
            }
        }
        // Set even when the card list was empty, as long as it was not null.
        hasPagerCards = true
        showGuideIfNeeded()
    }

    /**
     * The binder only resets the title typeface to the default for each bound card; the red point
     * and image views are left as they are.
     */
    class TabStyleListener : CardBinder {
        override fun bind(tvRedPoint: TextView, ivImg: ImageView, tvTitle: TextView, entity: CardItem) {
            tvTitle.typeface = Typeface.DEFAULT
        }
    }

    /**
     * Page numbers start at 1. Each request asks for pageSize items, and a shorter reply marks the
     * end of the list.
     */
    var pageNo = 1
    var pageSize = 20

    /**
     * load-more increases pageNo before sending the request, so onProductsLoaded must step it back
     * when the request returns no data.
     */
    fun requestProducts(loadMore: Boolean) {
        if (loadMore) {
            pageNo++
        } else {
            pageNo = 1
        }
        GetRequest<XinLangBean>(ApiUrls.sinaUrl)
            .params("page", pageNo)
            .params("per_page", pageSize)
            .cacheMode(CacheMode.VALID_FOR_TODAY)
            .cacheTime(2)
            .execute(XinLangCallback(ResponseHandler(this)))
    }

    /**
     * Page 1 replaces the list and later pages append to it. For example, 13 items with pageSize
     * 20 marks the end, so no further load-more is offered. When the data is null, pageNo steps
     * back, e.g. 3 becomes 2, and load-more finishes as failed.
     */
    fun onProductsLoaded(bean: XinLangBean?) {
        val list = bean?.data
        list?.apply {
            if (pageNo == 1) {
                recommendAdapter?.setItems(list)
            } else {
                recommendAdapter?.addItems(list)
            }
            if (list.size < pageSize) {
                hfReload.finishLoadMoreWithNoMoreData()
            } else {
                hfReload.finishLoadMore(true)
            }
        } ?: run {
            // A failed page 1 leaves pageNo at 0, so the next load-more asks for page 1 again.
            pageNo = if (pageNo > 1) pageNo - 1 else 0
            hfReload.finishLoadMore(false)
        }
    }

    /**
     * Ends the pull-to-refresh started by loadData; bean.hot may be null when bean is null.
     */
    fun onHotLoaded(bean: MainDataBean?) {
        hfReload.finishRefresh()
        hotAdapter?.setData(bean?.hot)
    }

    /**
     * Null input returns before banners is replaced, so clicks keep using the previous list. Image
     * URLs are collected in the same order as banners, so a page index matches a banners entry.
     */
    fun showBanners(banner: List<MainBannerBean>?) {
        val list = mutableListOf<String>()
        val titleList = mutableListOf<String>()
        if (banner == null) return
        for (bannerBean in banner) {
            list.add(bannerBean.imgUrl)
            titleList.add(bannerBean.title)
        }

        this.banners = banner

//        图片加载，自己定义的loader
        hfBanner.setImageLoader(BannerLoaderUtil())
        // Keeps twice the banner count of pages alive, e.g. 6 for three banners.
        hfBanner.setOffscreenPageLimit(banner.size * 2)
//        轮播切换动画
        hfBanner.setBannerAnimation(Transformer.DepthPage)
        hfBanner.setImages(list)
        hfBanner.start()
    }

    /**
     * The guide is shown only when the class cards have been shown, the value p.a returns for
     * "sp_is_show_home_guide" is false, and "privacyStatus" in the "spName" preferences is true.
     * Without an activity that last check defaults to true.
     */
    fun showGuideIfNeeded() {
        if (!hasPagerCards) return//如果没有PagerCards，return
        //当前是否是第一次显示引导页，如果为true，则引导页已经显示过
        val isShowGuide = p.a(App.getInstance(), "sp_is_show_home_guide", false) as Boolean
        if (isShowGuide) return//引导页已显示过，不再显示
        //用户是否同意了隐私协议
        var privacyStatus: Boolean = activity?.getSharedPreferences("spName", Context.MODE_PRIVATE)
            ?.getBoolean("privacyStatus", false) ?: true
        //用户没有同意隐私协议时不显示首页引导图
        if (!privacyStatus) return

        // The 500 ms wait runs on a pool thread so the UI thread is not blocked; the dialog is
        // then built back on the UI thread.
        ThreadPoolManager
            .getInstance()
            .cachedThreadPool
            .submit(Runnable {
                //切换线程
                SystemClock.sleep(500)
                ThreadPoolManager.runOnUiThread(context, Runnable {
                    //以防异常情况造成null
                    if (rootView == null) return@Runnable
                    //设置已经展示引导
                    p.c(App.getInstance(), "sp_is_show_home_guide", true)

                    val guides: MutableList<GuidePage> = ArrayList()
                    // The highlighted area spans the width of hfClass and runs from 210 dp to 410
                    // dp, converted to pixels with +0.5 rounding. At density 3 this gives 630 to
                    // 1230 px, and the 40 dp mask height becomes 120 px.
                    var mask = GuidePage(
                        R.mipmap.znqc_guide_home_1,
                        activity,
                        Rect(
                            0,
                            (App.getInstance().resources.displayMetrics.density * 210.0f + 0.5f).toInt(),
                            hfClass.measuredWidth,
                            (App.getInstance().resources.displayMetrics.density * 410.0f + 0.5f).toInt()
                        )
                    )
                    mask.height = (App.getInstance().resources.displayMetrics.density * 40.0f + 0.5f).toInt()
                    guides.add(mask)

                    // The dialog is anchored to rootView, which the check above has confirmed is
                    // not null.
                    val guideDialog = GuideDialog(rootView!!, guides)
                    guideDialog.callback = object : GuideCallback {
                        override fun onGuideItemShown(mask: GuidePage?, index: Int) {
                        }

                        override fun onGuideListShown(masks: List<GuidePage>?) {
                        }

                        // On dismiss, the page scrolls to 100 px above the recommendation section,
                        // then HomeGuideRunnable runs on the pool for the next step.
                        override fun onGuideDismissed() {
                            // 滚动到推荐列表附近后显示下一步引导
                            vNslParent.smoothScrollTo(0, vLlRecommend.top - 100)
                            val exec = ThreadPoolManager.getInstance().cachedThreadPool
                            exec.submit(HomeGuideRunnable(this@HomeFragment))
                        }
                    }
                    // With no fragment manager the dialog is not shown, although p.c has already
                    // been called for the key.
                    fragmentManager?.let { guideDialog.show(it, "") }
                })
            })
    }
}
