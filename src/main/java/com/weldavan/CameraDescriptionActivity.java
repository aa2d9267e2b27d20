/*
 * Shows a full-screen description of one camera preset. The preset index arrives as an intent
 * extra and is looked up in the preset list shared through CameraListActivity. The preset's two
 * drawable names are resolved to resource IDs for the text and picture views, and tapping the
 * dialog area closes the screen.
 */
package com.weldavan;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.wisesharksoftware.core.Preset;
import com.wisesharksoftware.core.Presets;

public class CameraDescriptionActivity extends Activity {
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_description2);
        
        Intent intent = this.getIntent();
        Presets presets = CameraListActivity.getPresets(this);
        // Defaults to index 0 when the extra is absent, so a bare launch shows the first camera.
        int cameraPresetID = intent.getIntExtra(CameraListActivity.INTENT_PARAM_CAMERA_PRESET_ID, 0);
        Preset preset = presets.getCameraPresets()[cameraPresetID];
        
        ImageView cameraTextView = (ImageView)findViewById(R.id.camera_description_text); 
        ImageView cameraImgView = (ImageView)findViewById(R.id.camera_description_img);

        Resources res = getResources();
        String packageName = getPackageName();
        // getIdentifier turns the preset's drawable name into a resource ID at run time, and a
        // name with no matching drawable yields 0.
        cameraTextView.setImageResource(res.getIdentifier(preset.getDescriptionTextResourceName(), "drawable", packageName));
		cameraImgView.setImageResource(res.getIdentifier(preset.getDescriptionImgResourceName(), "drawable", packageName));

		findViewById(R.id.cameraDescriptionDialog).setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				finish();
			}
		});
    }
}
