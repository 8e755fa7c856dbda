// Stand-in for the recycler base-adapter library: a RecyclerView adapter over a list whose subclasses
// name each row's layout and bind it in convert(); it hands row clicks and clicks on the registered
// child ids to their listeners.
package com.baseadapter.recycler.core;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baseadapter.recycler.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    public Activity activity;
    public Context context;
    protected List<T> data;
    /** Row clicks. */
    public OnItemClickListener onItemClickListener;
    /** Ids of the row views whose clicks go to onItemChildClickListener. */
    public int[] childClickIds;
    public OnItemClickListener onItemChildClickListener;

    public BaseRecyclerAdapter(Activity activity, List<T> data) {
        this.activity = activity;
        this.context = activity;
        this.data = data != null ? data : new ArrayList<T>();
    }

    /** The layout of the row at this position. */
    public abstract int getLayoutId(int position);

    public abstract void convert(RecyclerViewHolder holder, T item, int position);

    /** Shows this list (null shows none). The list is kept, not copied. */
    public void setData(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getLayoutId(position);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new ClickForwarder(holder, false));
        }
        if (childClickIds != null && onItemChildClickListener != null) {
            for (int id : childClickIds) {
                View child = holder.getView(id);
                if (child != null) {
                    child.setOnClickListener(new ClickForwarder(holder, true));
                }
            }
        }
        convert(holder, data.get(position), position);
    }

    private final class ClickForwarder implements View.OnClickListener {
        private final RecyclerViewHolder holder;
        private final boolean child;

        ClickForwarder(RecyclerViewHolder holder, boolean child) {
            this.holder = holder;
            this.child = child;
        }

        @Override
        public void onClick(View view) {
            int position = holder.getAdapterPosition();
            OnItemClickListener listener = child ? onItemChildClickListener : onItemClickListener;
            if (position != RecyclerView.NO_POSITION && listener != null) {
                listener.onItemClick(view, position);
            }
        }
    }
}
