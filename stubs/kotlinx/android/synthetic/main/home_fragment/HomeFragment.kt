// Stand-in for what the removed kotlin-android-extensions compiler plugin generated for
// `import kotlinx.android.synthetic.main.home_fragment.*`: the layout's views as properties of the
// Fragment showing it.
package kotlinx.android.synthetic.main.home_fragment

import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.velviria.lib_code.R
import com.velviria.pagerCard.view.PagerCardView
import com.youth.banner.Banner

/**
 * Searches anew on each access, and requireView() throws without a view, where the plugin cached
 * views and returned null.
 */
val Fragment.hfReload: SmartRefreshLayout get() = requireView().findViewById(R.id.hfReload)
val Fragment.vNslParent: NestedScrollView get() = requireView().findViewById(R.id.vNslParent)
val Fragment.hfBanner: Banner get() = requireView().findViewById(R.id.hfBanner)
val Fragment.hfClass: PagerCardView get() = requireView().findViewById(R.id.hfClass)
val Fragment.hfHotListRec: RecyclerView get() = requireView().findViewById(R.id.hfHotListRec)
val Fragment.vLlRecommend: LinearLayout get() = requireView().findViewById(R.id.vLlRecommend)
val Fragment.hfRecommendListRec: RecyclerView get() = requireView().findViewById(R.id.hfRecommendListRec)
