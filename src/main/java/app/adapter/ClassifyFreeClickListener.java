/*
 * Opens the question screen for a tapped free item of a classification list, passing the item id
 * and a piece of its title in a Bundle through ActivityNavigator.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;

import app.util.ActivityNavigator;
import cn.lannoro.lib_code.activity.QuestionActivity;
import cn.lannoro.lib_code.bean.ClassfyBean;

import java.util.List;

import kotlin.text.StringsKt;

public final class ClassifyFreeClickListener implements View.OnClickListener {
    public final RecommendAdapter adapter;
    public final ClassfyBean.FreeBean item;

    public ClassifyFreeClickListener(ClassfyBean.FreeBean freeBean, RecommendAdapter recommendAdapter, RecommendAdapter.RecommendHolder recommendHolder) {
        this.item = freeBean;
        this.adapter = recommendAdapter;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.context != null) {
            Bundle bundle = new Bundle();
            // Appending the id to an empty string turns it into text, so an id of 42 is stored as
            // "42".
            bundle.putString("productId", "" + this.item.getId());
            bundle.putBoolean("", true);
            // The title must split into at least two parts, because parts.get(1) throws
            // IndexOutOfBoundsException on a shorter list; the second part becomes the screen
            // title.
            List<String> parts = StringsKt.split(this.item.getTitle(), new String[]{""}, false, 0);
            bundle.putString("intentTitle", parts.get(1));
            ActivityNavigator.startActivity(this.adapter.context, QuestionActivity.class, bundle);
        }
    }
}
