/*
 * Binds a mixed list of recommendation beans into one card layout for a RecyclerView.
 * onBindViewHolder picks a branch by each item's runtime type. The paid-style beans (the two
 * PayBean types and RecommentBean) fill the price fields and the check-now label. The free-style
 * beans (the two FreeBean types and XinLangBean.DataBean) clear those fields and show the free
 * tag. Each branch builds its own click listener from the bean, this adapter and the holder, and
 * that listener is attached to the whole card at the end. The context used for images and strings
 * is captured in onCreateViewHolder, before any binding happens.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback2.ImageLoader2
import app.config.AppConfig
import cn.lannoro.lib_code.bean.ClassfyBean
import cn.lannoro.lib_code.bean.MainDataBean
import cn.lannoro.lib_code.bean.RecommentBean
import cn.lannoro.lib_code.bean.XinLangBean
import com.velviria.lib_code.R
import com.velviria.textview.SuperTextView
import com.opensource.svgaplayer.SVGAImageView

class RecommendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> (){

    /**
     * Backing list for getItemCount and binding; it holds beans of any type, and items that match
     * no branch in onBindViewHolder still count as rows but are not filled in.
     */
    var items = ArrayList<Any>()
    @JvmField
    var context: Context? = null



    /**
     * Looks up the card's subviews once per inflated view so that binding does not repeat
     * findViewById; all ids come from the home_item_recommend layout.
     */
    class RecommendHolder(itemview: View) : RecyclerView.ViewHolder(itemview){

        val image: SVGAImageView = itemview.findViewById(R.id.hfRecommendItemImg)
        val title: TextView = itemview.findViewById(R.id.hfRecommendItemTitleTv)
        val subtitle: TextView = itemview.findViewById(R.id.hfRecommendItemSubtitleTv)
        val originValue : SuperTextView = itemview.findViewById(R.id.hfOriginValueTv)
        val button: TextView = itemview.findViewById(R.id.hfRecommendItemBtn)
        val joinPeople: TextView = itemview.findViewById(R.id.hfJoinPeople)
        val discountValue : SuperTextView = itemview.findViewById(R.id.hfDiscountValueTv)
        val freeTag :TextView = itemview.findViewById(R.id.hfRecommendFreeTagTv)

    }

    /**
     * Appends to the current list and refreshes every row; a null list is ignored.
     */
    fun addItems(list: List<Any>?){
        if (list!=null){
            items.addAll(list)
            notifyDataSetChanged()
        }

    }

    /**
     * Replaces the backing list with the caller's own list object rather than a copy, so later
     * changes the caller makes to it appear here without a notify call; null is ignored.
     */
    fun setItems(list: List<Any>?){
        if (list!=null){
            items = list as ArrayList<Any>
            notifyDataSetChanged()
        }

    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only returns RecommendHolder.
        val recommendHolder = holder as RecommendHolder

        // Declared without a value; every matching branch assigns it, and the else branch returns
        // before it is read, which satisfies definite assignment.
        var clickListener : View.OnClickListener
        // Reset on each bind because a recycled holder may still be INVISIBLE from an earlier bind
        // made while gmFlag was set.
        recommendHolder.joinPeople.visibility = View.VISIBLE

        items[position].let {

        // An item matching none of these types returns early, so the holder keeps the texts, image
        // and click listener from whatever it showed before.
        when(it){

            is MainDataBean.RecommendBean.PayBean -> {

                recommendHolder.image.scaleType = ImageView.ScaleType.CENTER_INSIDE

                val bean : MainDataBean.RecommendBean.PayBean = it

                ImageLoader2.instance.load(bean.icon_img,recommendHolder.image,context)

                recommendHolder.joinPeople.text = "${bean.people}"

                recommendHolder.originValue.setSuperText("${bean.origin_amount}")
                // The strike-through marks the original price, which is shown beside the
                // discounted amount set below.
                recommendHolder.originValue.applyStrikeThrough()


                recommendHolder.title.text = bean.name
                recommendHolder.subtitle.text = bean.desc

                recommendHolder.button.text = context?.resources?.getString(R.string.home_fragment_check_now)

                // Hidden explicitly because a recycled holder may last have shown a free item with
                // the tag visible.
                recommendHolder.freeTag.visibility = View.GONE

                recommendHolder.discountValue.setSuperText("${bean.amount}")
                // With gmFlag set, the price display is swapped out. The discount is cleared, the
                // original-price slot shows the people count, and joinPeople becomes INVISIBLE so
                // the row keeps its layout space. For example, people 120 shows "120" only in
                // originValue.
                if (AppConfig.gmFlag){
                    recommendHolder.discountValue.text = ""
                    recommendHolder.originValue.text = "${bean.people}"
                    recommendHolder.joinPeople.visibility = View.INVISIBLE
                }
                clickListener = PayItemClickListener(bean,this,recommendHolder)

            }

            is MainDataBean.RecommendBean.FreeBean ->{

                recommendHolder.image.scaleType = ImageView.ScaleType.CENTER_INSIDE

                val bean : MainDataBean.RecommendBean.FreeBean = it

                ImageLoader2.instance.load(bean.pic,recommendHolder.image,context)

                // free items show a participant count derived from the id
                recommendHolder.joinPeople.text = "${bean.id * 4233}"

                // Free items carry no prices, so the price texts and button label are cleared to
                // remove values left behind by a recycled paid card.
                recommendHolder.originValue.text = ""

                recommendHolder.button.text = ""

                recommendHolder.title.text = bean.title.split("")[1]
                recommendHolder.subtitle.text = bean.title.split("")[0]
                recommendHolder.discountValue.text = ""


                // Every free-style branch shows this tag and every paid-style branch hides it, so
                // each bind sets it one way or the other.
                recommendHolder.freeTag.visibility = View.VISIBLE

                clickListener = FreeQuestionClickListener(bean,this,recommendHolder)

            }

            is RecommentBean -> {

                // Filled the same way as MainDataBean's PayBean, from fields with the same names,
                // but with its own click listener type.
                recommendHolder.image.scaleType = ImageView.ScaleType.CENTER_INSIDE

                val bean : RecommentBean = it

                ImageLoader2.instance.load(bean.icon_img,recommendHolder.image,context)

                recommendHolder.joinPeople.text = "${bean.people}"

                recommendHolder.originValue.setSuperText("${bean.origin_amount}")
                recommendHolder.originValue.applyStrikeThrough()

                recommendHolder.title.text = bean.name
                recommendHolder.subtitle.text = bean.desc

                recommendHolder.button.text = context?.resources?.getString(R.string.home_fragment_check_now)
                recommendHolder.freeTag.visibility = View.GONE

                recommendHolder.discountValue.setSuperText("${bean.amount}")
                if (AppConfig.gmFlag){
                    recommendHolder.discountValue.text = ""
                    recommendHolder.originValue.text = "${bean.people}"
                    recommendHolder.joinPeople.visibility = View.INVISIBLE
                }

                // Each paid-style branch hands the bean, this adapter and the holder to its own
                // listener class.
                clickListener = RecommendScrollClickListener(bean,this,recommendHolder)
            }


            is ClassfyBean.PayBean -> {

                // Same field mapping as the other paid types; only the listener class differs.
                recommendHolder.image.scaleType = ImageView.ScaleType.CENTER_INSIDE

                val bean : ClassfyBean.PayBean = it

                ImageLoader2.instance.load(bean.icon_img,recommendHolder.image,context)

                recommendHolder.joinPeople.text = "${bean.people}"

                recommendHolder.originValue.setSuperText("${bean.origin_amount}")
                recommendHolder.originValue.applyStrikeThrough()

                recommendHolder.title.text = bean.name
                recommendHolder.subtitle.text = bean.desc

                recommendHolder.button.text = context?.resources?.getString(R.string.home_fragment_check_now)
                recommendHolder.freeTag.visibility = View.GONE

                recommendHolder.discountValue.setSuperText("${bean.amount}")
                if (AppConfig.gmFlag){
                    recommendHolder.discountValue.text = ""
                    recommendHolder.originValue.text = "${bean.people}"
                    recommendHolder.joinPeople.visibility = View.INVISIBLE
                }
                clickListener = ClassifyPayClickListener(bean,this,recommendHolder)

            }

            is ClassfyBean.FreeBean -> {

                // Bound like MainDataBean's FreeBean from pic, id and title, with
                // ClassifyFreeClickListener for clicks.
                val bean : ClassfyBean.FreeBean = it

                recommendHolder.image.scaleType = ImageView.ScaleType.CENTER_INSIDE

                ImageLoader2.instance.load(bean.pic,recommendHolder.image,context)

                // Same derivation as the other free types: an id of 3 shows 12699.
                recommendHolder.joinPeople.text = "${bean.id * 4233}"

                recommendHolder.originValue.text = ""

                recommendHolder.button.text = ""

                recommendHolder.title.text = bean.title.split("")[1]
                recommendHolder.subtitle.text = bean.title.split("")[0]
                recommendHolder.discountValue.text = ""

                recommendHolder.freeTag.visibility = View.VISIBLE

                clickListener = ClassifyFreeClickListener(bean,this,recommendHolder)

            }

            is XinLangBean.DataBean ->{

                // Bound from pic, id and title like the other free types, with
                // XinLangFreeClickListener for clicks.
                val bean : XinLangBean.DataBean = it

                recommendHolder.image.scaleType = ImageView.ScaleType.CENTER_INSIDE

                ImageLoader2.instance.load(bean.pic,recommendHolder.image,context)

                recommendHolder.joinPeople.text = "${bean.id * 4233}"

                recommendHolder.originValue.text = ""

                recommendHolder.button.text = ""

                recommendHolder.title.text = bean.title.split("")[1]
                recommendHolder.subtitle.text = bean.title.split("")[0]
                recommendHolder.discountValue.text = ""

                recommendHolder.freeTag.visibility = View.VISIBLE

                clickListener = XinLangFreeClickListener(bean,this,recommendHolder)

            }


            else -> return
        }
        }

        // Set on the whole card rather than on the button, so a tap anywhere on the item reaches
        // the branch's listener.
        recommendHolder.itemView.setOnClickListener(clickListener)


    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // Overwritten with the parent's context on each call so that onBindViewHolder can load
        // images and look up strings.
        context = parent.context

        // attachToRoot is false because RecyclerView adds the returned view itself.
        return RecommendHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_item_recommend,parent,false))
    }

    override fun getItemCount(): Int {

        return items.size
    }
}
