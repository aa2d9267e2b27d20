package com.weldavan.lomotest.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.smsbackupandroid.lib.SettingsHelper;
import com.weldavan.R;

/**
 * Shows the promo of another app that the PROMO_ID extra names: 2 is Insta Picasso, 4 is Stereo.
 * A tap on it is recorded, so the camera list shows it no more, and opens its link.
 */
public class InstaRetroPopUpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insta_retro_popup);

        final boolean stereo = getIntent().getIntExtra("PROMO_ID", 0) == 4;
        ImageView promo = (ImageView) findViewById(R.id.random_image);
        promo.setImageResource(stereo ? R.drawable.stereo_promo : R.drawable.insta_picasso_dialog);
        promo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SettingsHelper.setBoolean(InstaRetroPopUpActivity.this,
                        stereo ? "POPUP_STEREO_CLICKED" : "POPUP_INSTA_PICASSO_CLICKED", true);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(
                        stereo ? R.string.stereo_app_link : R.string.insta_picasso_app_link))));
                finish();
            }
        });

        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
}
