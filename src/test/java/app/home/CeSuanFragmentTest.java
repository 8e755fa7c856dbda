package app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannoro.lib_public.webview.XinliWebBrowerActivity;

import com.velviria.lib_code.R;

import localapi.LocalApi;
import localapi.Net;

import oms.mmc.web.WebIntentParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CeSuanFragmentTest {
    private LocalApi api;

    @Before
    public void setUp() {
        api = LocalApi.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void listsTheSignedOperatingEntriesAndATileOpensItsPage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CeSuanFragment()).commitNow();
        Net.settle();

        RecyclerView list = activity.findViewById(R.id.vRvCe);
        assertEquals(2, list.getAdapter().getItemCount());
        LinearLayout tiles = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cesuanItemMaterialLl);
        assertEquals("Love reading 2021", ((TextView) tiles.getChildAt(0)).getText().toString());

        tiles.getChildAt(0).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(XinliWebBrowerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://fortune-pages.example/love", ((WebIntentParams) page.getSerializableExtra("webIntentParams")).mUrl);
    }
}
