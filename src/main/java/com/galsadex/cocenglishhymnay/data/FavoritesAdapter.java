/*
 * Shows saved hymns in a RecyclerView, binding each FavoriteHymn to a Row inflated from
 * row_favorite. A tap on a row's remove button takes that hymn out of the adapter's list, deletes
 * it from FavoritesDb, animates the row away and then passes its number to the listener, if one is
 * set.
 */
package com.galsadex.cocenglishhymnay.data;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import nimrod.com.bukuende.R;

/** Rows of saved hymns, each with a remove button that deletes it and reports its number. */
public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.Row> {
    public interface OnFavoriteRemovedListener {
        void onFavoriteRemoved(String hymnNumber);
    }

    private final Context context;
    /**
     * Holds the caller's own list, not a copy, so each removal here also shrinks the caller's
     * list.
     */
    private final ArrayList<FavoriteHymn> favorites;
    private OnFavoriteRemovedListener listener;

    public FavoritesAdapter(Context context, ArrayList<FavoriteHymn> favorites) {
        this.context = context;
        this.favorites = favorites;
    }

    public void setOnRemovedListener(OnFavoriteRemovedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(context).inflate(R.layout.row_favorite, parent, false));
    }

    @Override
    public void onBindViewHolder(final Row row, int position) {
        FavoriteHymn favorite = favorites.get(position);
        row.number.setText(favorite.getNumber());
        row.title.setText(favorite.getTitle());
        row.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from the bind, because
                // removing an earlier row shifts later rows without rebinding them; e.g. once row
                // 0 goes, the row bound at 2 sits at 1.
                int position = row.getAdapterPosition();
                FavoriteHymn removed = favorites.remove(position);
                FavoritesDb db = new FavoritesDb(context);
                db.open();
                db.removeFavorite(removed.getNumber());
                db.close();
                // Called only after the list has shrunk, so the count RecyclerView reads back
                // matches the rows it animates.
                notifyItemRemoved(position);
                if (listener != null) listener.onFavoriteRemoved(removed.getNumber());
            }
        });
    }

    /**
     * Extends HymnListAdapter.Row, so row_favorite must hold tvHymnNumber and tvHymnTitle as well
     * as btnRemove.
     */
    static class Row extends HymnListAdapter.Row {
        final View remove;

        Row(View view) {
            super(view);
            remove = view.findViewById(R.id.btnRemove);
        }
    }
}
