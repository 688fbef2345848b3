/*
 * A saved hymn's number and title, both fixed at construction and shown as they are in
 * FavoritesAdapter's rows.
 */
package com.galsadex.cocenglishhymnay.data;

public class FavoriteHymn {
    private final String number, title;

    public FavoriteHymn(String number, String title) {
        this.number = number;
        this.title = title;
    }

    public String getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }
}
