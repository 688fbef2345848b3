/*
 * Binds each HymnItem's number and title into a row_hymn row of a RecyclerView and reports the
 * number of a tapped row to the listener; with no listener set, a tap does nothing. setHymns
 * replaces the whole list and redraws every row.
 */
package com.galsadex.cocenglishhymnay.data;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import nimrod.com.bukuende.R;

/** Rows of hymn number and title; tapping one reports its number. */
public class HymnListAdapter extends RecyclerView.Adapter<HymnListAdapter.Row> {
    public interface OnHymnSelectedListener {
        void onHymnSelected(String hymnNumber);
    }

    private final Context context;
    private ArrayList<HymnItem> hymns;
    private OnHymnSelectedListener listener;

    public HymnListAdapter(Context context, ArrayList<HymnItem> hymns) {
        this.context = context;
        this.hymns = hymns;
    }

    public void setHymns(ArrayList<HymnItem> hymns) {
        this.hymns = hymns;
        // Needed because the new list may differ in size and order from the old one; without it
        // the rows keep showing stale items.
        notifyDataSetChanged();
    }

    public void setOnHymnClickListener(OnHymnSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return hymns.size();
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(context).inflate(R.layout.row_hymn, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        // Final so the click listener captures the hymn bound now; when a row is rebound it gets a
        // new listener.
        final HymnItem hymn = hymns.get(position);
        row.number.setText(hymn.getNumber());
        row.title.setText(hymn.getTitle());
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onHymnSelected(hymn.getNumber());
            }
        });
    }

    /**
     * FavoritesAdapter.Row reuses this lookup, so these ids must exist in every layout that a
     * subclass inflates.
     */
    static class Row extends RecyclerView.ViewHolder {
        final TextView number, title;

        Row(View view) {
            super(view);
            number = (TextView) view.findViewById(R.id.tvHymnNumber);
            title = (TextView) view.findViewById(R.id.tvHymnTitle);
        }
    }
}
