// Stand-in for the fortune-test (CeSuan) SDK's list adapter (obfuscated e.a.a.a.c.a_2): one row per entry of
// r, its title (when i) over its materials' tiles; a tile click goes to the click listener, and l keeps the
// position of the row last clicked (-1: none).
package e.a.a.a.c;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cesuan.linghit.com.lib.model.CeSuanEntity;

import com.velviria.lib_code.R;

import java.util.List;

public class a_2 extends RecyclerView.Adapter<a_2.Holder> {
    private final FragmentActivity activity;
    private final e.a.a.a.d.a_2 clickListener;
    /** Show each entry's title. */
    public boolean i;
    public List<CeSuanEntity> r;
    public int l = -1;

    public a_2(FragmentActivity activity, List<CeSuanEntity> list, e.a.a.a.d.a_2 clickListener) {
        this.activity = activity;
        this.r = list;
        this.clickListener = clickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cesuan_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        CeSuanEntity entity = r.get(position);
        holder.title.setText(entity.getTitle());
        holder.title.setVisibility(i ? View.VISIBLE : View.GONE);
        holder.materials.removeAllViews();
        if (entity.getMaterial() == null) {
            return;
        }
        for (final CeSuanEntity.MaterialBean material : entity.getMaterial()) {
            TextView tile = (TextView) LayoutInflater.from(activity).inflate(R.layout.cesuan_item_material, holder.materials, false);
            tile.setText(material.getTitle());
            tile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    l = holder.getAdapterPosition();
                    if (clickListener != null) {
                        clickListener.a(activity, material);
                    }
                }
            });
            holder.materials.addView(tile);
        }
    }

    @Override
    public int getItemCount() {
        return r == null ? 0 : r.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final LinearLayout materials;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.cesuanItemTitleTv);
            materials = itemView.findViewById(R.id.cesuanItemMaterialLl);
        }
    }
}
