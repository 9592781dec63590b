/*
 * Adapter stub that gives each header and each footer its own list item and view type, where the
 * library's 2.x adapter puts all headers in one LinearLayout row and all footers in another; it
 * has no empty view, load-more or item animations.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter: binds data rows through
 * {@link #convert}, shows header views above and footer views below the rows (each header and
 * footer has its own view type), and reports item clicks by data index (headers not counted).
 * Multi-type adapters override {@link #getDefItemViewType} (data index) and {@link #onCreateDefViewHolder}.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /** View types of the n-th header / footer (data rows' own types must stay below these). */
    private static final int HEADER_VIEW = 0x10000;
    private static final int FOOTER_VIEW = 0x20000;

    protected List<T> mData;
    protected int mLayoutResId;
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void addData(T item) {
        mData.add(item);
        notifyItemInserted(mHeaders.size() + mData.size() - 1);
    }

    /** Removes the row at data index position. */
    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(mHeaders.size() + position);
    }

    public void addHeaderView(View header) {
        mHeaders.add(header);
        notifyItemInserted(mHeaders.size() - 1);
    }

    public void addFooterView(View footer) {
        mFooters.add(footer);
        notifyItemInserted(getItemCount() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mData.size() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        int index = position - mHeaders.size();
        if (index < 0) {
            return HEADER_VIEW + position;
        }
        return index < mData.size() ? getDefItemViewType(index) : FOOTER_VIEW + index - mData.size();
    }

    /** View type of the data row at data index position. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View extra = viewType >= FOOTER_VIEW ? mFooters.get(viewType - FOOTER_VIEW)
                : viewType >= HEADER_VIEW ? mHeaders.get(viewType - HEADER_VIEW) : null;
        if (extra != null) {
            if (extra.getParent() instanceof ViewGroup) {
                ((ViewGroup) extra.getParent()).removeView(extra);
            }
            if (extra.getLayoutParams() == null) {
                extra.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            }
            return createBaseViewHolder(extra);
        }
        final K holder = onCreateDefViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition() - mHeaders.size();
            if (mOnItemClickListener != null && index >= 0 && index < mData.size()) {
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, index);
            }
        });
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /**
     * Always builds a plain BaseViewHolder and casts it to K, unlike the library, which creates
     * the K subclass by reflection.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int index = position - mHeaders.size();
        if (index >= 0 && index < mData.size()) {
            convert(holder, mData.get(index));
        }
    }
}
