// Stand-in for the maker's base Fragment (obfuscated as i.a.a.h.d_2): the page's view from the
// hook a(...) under a top bar with a shadow line (id oms_mmc_top_shadowview), both of which
// subclasses may hide through the field b.
package i.a.a.h;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import oms.mmc.R;

public abstract class d_2 extends Fragment {
    public final TopBar b = new TopBar();

    /** Builds the page's own view. */
    public abstract View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.oms_mmc_base_fragment, container, false);
        b.root = root;
        b.g = root.findViewById(R.id.oms_mmc_top_bar);
        root.addView(a(inflater, root, savedInstanceState),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    public static final class TopBar {
        /** Whether the top bar is wanted. */
        public boolean k = true;
        /** The top bar. */
        public View g;
        View root;

        public View a(int id) {
            return root.findViewById(id);
        }

        public void a(View view, boolean visible) {
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
