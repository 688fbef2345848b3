package com.galsadex.cocenglishhymnay.data;

/** A hymn: its number, title and body (no body when built from a search). */
public class HymnItem {
    private final String number, title, body;

    public HymnItem(String number, String title, String body) {
        this.number = number;
        this.title = title;
        this.body = body;
    }

    public HymnItem(String number, String title) {
        this(number, title, null);
    }

    public String getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
