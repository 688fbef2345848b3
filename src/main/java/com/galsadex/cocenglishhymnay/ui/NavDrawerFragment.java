/*
 * Holds the navigation drawer's content: a searchable list of all hymns from HymnalDb. onAttach
 * keeps the host activity as the selection listener, onCreateView inflates the list, search box
 * and logo, and onViewCreated loads the hymns and wires search. The host must then call
 * setupDrawer to attach the drawer layout and toolbar toggle. A tap on a hymn is forwarded to the
 * host with its number, and the drawer then closes.
 */
package com.galsadex.cocenglishhymnay.ui;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galsadex.cocenglishhymnay.data.DividerItemDecoration;
import com.galsadex.cocenglishhymnay.data.HymnItem;
import com.galsadex.cocenglishhymnay.data.HymnListAdapter;
import com.galsadex.cocenglishhymnay.data.HymnalDb;

import java.util.ArrayList;

import nimrod.com.bukuende.R;

public class NavDrawerFragment extends Fragment
        implements HymnListAdapter.OnHymnSelectedListener {

    public View navContainer;
    public SearchView searchView;
    public DrawerLayout drawerLayout;

    private NavDrawerFragment.OnHymnSelectedListener listener;
    private ActionBarDrawerToggle drawerToggle;
    private ArrayList<HymnItem> hymns;
    private RecyclerView hymnList;
    private HymnListAdapter adapter;
    private ImageView logo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_nav_drawer, container, false);
        hymnList = (RecyclerView) v.findViewById(R.id.hymnList);
        searchView = (SearchView) v.findViewById(R.id.hymnSearchView);
        hymnList.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        hymnList.setLayoutManager(new LinearLayoutManager(getActivity()));

        logo = (ImageView) v.findViewById(R.id.logo);
        Glide
                .with(getContext())
                .load(Integer.valueOf(R.drawable.music_logo_green_min))
                .into(logo);

        return v;
    }

    /**
     * Must be called before any hymn tap, since onHymnSelected uses the drawerLayout and
     * navContainer set here. id names the view holding this fragment, which closeDrawer needs.
     */
    public void setupDrawer(int id, DrawerLayout layout, Toolbar toolbar) {
        navContainer = getActivity().findViewById(id);
        drawerLayout = layout;
        drawerToggle = new ActionBarDrawerToggle(
                getActivity(), layout, toolbar, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        drawerLayout.setDrawerListener(drawerToggle);
        // syncState is posted so that it runs after the layout pass, letting the toggle icon match
        // the drawer's current open or closed state.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });
    }


    // <--------- LifeCycle Methods --------->
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host activity to implement OnHymnSelectedListener; otherwise
        // attaching throws ClassCastException.
        listener = (NavDrawerFragment.OnHymnSelectedListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Instantiate the database handler
        HymnalDb db = new HymnalDb(getContext());
        db.open();
        hymns = new ArrayList<HymnItem>();
        Cursor c = db.getAllHymns();
        if (c.moveToFirst()) {
            do {
                hymns.add(new HymnItem(c.getString(0), c.getString(1), c.getString(2)));
            } while (c.moveToNext());
        }
        // Close database
        db.close();
        // Close cursor
        c.close();
        // The full list stays in hymns so that search can filter from it and closing the search
        // can restore it.
        adapter = new HymnListAdapter(getActivity(), hymns);
        adapter.setOnHymnClickListener(this);
        adapter.setHymns(hymns);
        hymnList.setAdapter(adapter);


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                ArrayList<HymnItem> results = new ArrayList<HymnItem>();
                for (int i = 0; i < hymns.size(); i++) {
                    String number = hymns.get(i).getNumber();
                    String title = hymns.get(i).getTitle().toLowerCase();
                    String query = newText.toLowerCase();
                    if (number.contains(query) || title.contains(query)) {
                        results.add(new HymnItem(hymns.get(i).getNumber(), hymns.get(i).getTitle()));
                    }
                }
                adapter.setHymns(results);
                // Returning false leaves default handling to the SearchView.
                return false;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search view puts the full list back.
                adapter.setHymns(hymns);
                return false;
            }
        });
    }

    /**
     * Implemented by the host activity to receive the number of the hymn tapped in the list.
     */
    public interface OnHymnSelectedListener {
        void onHymnSelected(String hymnNumber);
    }


    @Override
    public void onHymnSelected(String hymnNumber) {
        // Forwards the number first, then closes the drawer container found in setupDrawer.
        listener.onHymnSelected(hymnNumber);
        // Close the drawer
        drawerLayout.closeDrawer(navContainer);
    }
}
