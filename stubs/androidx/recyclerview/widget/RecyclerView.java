package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ScrollView;

/**
 * Stand-in for androidx RecyclerView: a scroll view that holds a view for every item of its
 * adapter, in the columns and order its layout manager gives, and builds them anew on notify.
 */
public class RecyclerView extends ScrollView {

    private final GridLayout grid;
    private LayoutManager layoutManager = new LayoutManager(1, false);
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new GridLayout(context);
        addView(grid);
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        refresh();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        refresh();
    }

    private void refresh() {
        grid.removeAllViews();
        grid.setColumnCount(layoutManager.spanCount);
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            // reverseLayout puts position 0 last.
            int position = layoutManager.reverseLayout ? count - 1 - i : i;
            // Each refresh makes a new holder with view type 0 for every item. RecyclerView
            // instead asks getItemViewType, creates holders only for visible items and recycles
            // them.
            ViewHolder holder = adapter.onCreateViewHolder(grid, 0);
            adapter.onBindViewHolder(holder, position);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            grid.addView(holder.itemView, params);
        }
    }

    public static class LayoutManager {
        final int spanCount;
        final boolean reverseLayout;

        LayoutManager(int spanCount, boolean reverseLayout) {
            this.spanCount = spanCount;
            this.reverseLayout = reverseLayout;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.refresh();
            }
        }

        /**
         * Here one changed item rebuilds every item view. RecyclerView rebinds only that position.
         */
        public final void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
