/*
 * Shows a list of test results, one card per TestResultBean with a title, a description and a
 * variable number of text rows built at bind time. onBindViewHolder clears the card's row
 * container and then inflates one row per entry of scoreResult, with a circle image span ahead of
 * the text. The context is captured in onCreateViewHolder for use while binding.
 */
package app.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.view.CircleImageSpan
import cn.lannoro.lib_code.bean.TestResultBean
import com.velviria.lib_code.R

class ResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Nothing is shown while this is null, since getItemCount then reports 0.
     */
    var results : List<TestResultBean>? = null
    var context: Context? = null

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val resultHolder = holder as ResultHolder

        // A recycled holder still has the rows from its previous result; without clearing, rows
        // would pile up on each rebind.
        resultHolder.textContainer.removeAllViews()


        for (item in results!![position].scoreResult){

            // Inflated without attaching so the container's layout params apply, then added
            // explicitly below; the row layout's root must be a TextView for the cast.
            val view = LayoutInflater.from(context).inflate(R.layout.result_view_text,resultHolder.textContainer,false)

            val imageString = ""
            val contentString = "$item"
            val span = SpannableString(imageString + contentString)
            // The CircleImageSpan covers the prefix range and draws the circle mipmap before the
            // entry text.
            span.setSpan(CircleImageSpan(context!!, R.mipmap.result_title_circle_img),0,imageString.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            (view as TextView).text  = span
            resultHolder.textContainer.addView(view)
        }

        resultHolder.title.text = results!![position].title
        resultHolder.subtitle.text = results!![position].desc

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        context = parent.context
        return ResultHolder(LayoutInflater.from(parent.context).inflate(R.layout.result_item, parent, false))
    }

    override fun getItemCount(): Int {
        return results?.size?:0
    }

    class ResultHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val textContainer: LinearLayout = itemView.findViewById(R.id.resultItemTextLl)
        val title : TextView = itemView.findViewById(R.id.resultItemTitle)
        val subtitle : TextView = itemView.findViewById(R.id.resultItemSubtitle)
    }
}
