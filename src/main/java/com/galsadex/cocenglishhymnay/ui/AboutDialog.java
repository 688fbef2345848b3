/*
 * Builds a cancelable about dialog from the fragment_about layout and turns its email, phone and
 * site text views into tappable links. It also gives the dialog window a custom animation style
 * once the host activity exists.
 */
package com.galsadex.cocenglishhymnay.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import nimrod.com.bukuende.R;

@SuppressWarnings("deprecation")
public class AboutDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The inflater gets a null parent because the AlertDialog supplies the container through
        // setView.
        View layout = inflater.inflate(R.layout.fragment_about,
                null);


        dialogBuilder.setCancelable(true);
        dialogBuilder.setView(layout);

        // Turn contact details into clickable links
        Linkify.addLinks((TextView) layout.findViewById(R.id.email), Linkify.EMAIL_ADDRESSES);
        Linkify.addLinks((TextView) layout.findViewById(R.id.phone), Linkify.PHONE_NUMBERS);
        Linkify.addLinks((TextView) layout.findViewById(R.id.phone2), Linkify.PHONE_NUMBERS);
        Linkify.addLinks((TextView) layout.findViewById(R.id.site), Linkify.WEB_URLS);

        return dialogBuilder.create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is set here rather than in onCreateDialog because by onActivityCreated the dialog
        // built above exists. getDialog() can then return it, and its window attributes can be
        // changed before the dialog is shown.
        this.getDialog().getWindow().getAttributes().windowAnimations = R.style.MyAnimation;
    }
}
