package com.galsadex.cocenglishhymnay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.victor.loading.book.BookLoading;

import nimrod.com.bukuende.R;

public class Splash extends AppCompatActivity {
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        BookLoading bl = (BookLoading) findViewById(R.id.bookloading);
        bl.start();

        ImageView logo = (ImageView) findViewById(R.id.slash_logo);
        Glide
                .with(this).load(Integer.valueOf(R.drawable.music_logo_green_min)).into(logo);

        // Waits 4000 ms off the UI thread, then opens MainActivity unless Home or Back has already
        // finished the splash. The finally block means an interrupted sleep still opens it.
        Thread t = new Thread() {

            @Override

            public void run() {
                try {
                    sleep(4000);
                } catch (InterruptedException e) {
                    e.printStackTrace();

                } finally {
                    if (!isFinishing()) {
                        startActivity(new Intent(Splash.this, MainActivity.class));
                    }
                }

            }

        };

        t.start();

    }


    @Override
    protected void onPause() {
        // Finishing on pause keeps the splash out of the back stack, so Back from MainActivity
        // does not come back here.
        super.onPause();
        finish();
    }
}
