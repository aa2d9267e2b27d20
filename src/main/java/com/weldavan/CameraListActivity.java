/*
 * Presents the camera presets parsed from the preset.json asset as an endlessly repeating gallery
 * with a row of page dots, and launches the preview screen for the chosen camera. The parsed
 * Presets object and the selected index are static fields, so CameraDescriptionActivity reads the
 * same data through getPresets and the intent extra. Tapping an item or pressing shoot saves the
 * choice as the last used camera and starts CameraPreviewActivity2. A long press or the info
 * button opens the description screen. Purchase callbacks from BillingActivity hide the ad banner
 * once ad removal, the camera pack or a camera preset's product has been bought.
 */
package com.weldavan;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.weldavan.lomotest.ui.InstaRetroPopUpActivity;
import com.smsbackupandroid.lib.ExceptionHandler;
import com.smsbackupandroid.lib.MarketingHelper;
import com.smsbackupandroid.lib.SettingsHelper;
import com.wisesharksoftware.billing.BillingActivity;
import com.wisesharksoftware.core.FilterFactory;
import com.wisesharksoftware.core.Preset;
import com.wisesharksoftware.core.PresetParser;
import com.wisesharksoftware.core.Presets;
import com.wisesharksoftware.core.Utils;

public class CameraListActivity extends BillingActivity {
	private static final String CAMERA_POSITION = "camera_position";
	private static final String PROCESSING_POSITION = "processing_position";
	
	private static final String LAST_USED_CAMERA = "last_used_camera";
	
	/**
	 * Index of the selected preset, kept in range by the adapter's modulo. Because it is static,
	 * it is what the description and preview intents carry.
	 */
	private static int selectedCameraIdx = 0;
	private ImageView[] dots;
	
	private static Presets presets;
	public static final String INTENT_PARAM_CAMERA_PRESET_ID = "cameraPresetID";
	public static final String INTENT_PARAM_URIS = "uris";

	public static final String PACK_CAMERAS_ID = "all_cameras";
	public static final String REMOVE_ADS_ID = "remove_ads";
    
    private boolean isFirstTime = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Parsing here replaces any presets already cached by getPresets, so each new list screen
		// rereads the asset.
		try {
			String json = Utils.getStringAsset(getApplicationContext(),"preset.json");
			PresetParser pr = new PresetParser(FilterFactory.getInstance());
			presets = pr.parse(json);
		} catch (Exception e) {
			e.printStackTrace();
			new ExceptionHandler(e, "PresetParsing");
		}
		Preset[] cameras = presets.getCameraPresets();
		
		Gallery galleryView = (Gallery)findViewById(R.id.camera_list);
		final CameraSwipeAdapter adapter = new CameraSwipeAdapter(getApplicationContext());
		galleryView.setAdapter(adapter);
		// The saved last-used camera is a preset index used directly as the gallery position.
		// Since the adapter maps every position back with modulo, that position shows the same
		// preset.
		galleryView.setSelection(getLastUsedCamera());
		
		LinearLayout cameraPaging = (LinearLayout)findViewById(R.id.camera_paging);

		// One dot per preset; the selection listener swaps the selected preset's dot to the active
		// drawable.
		int dotsCount = cameras.length;
		// A single LayoutParams object is shared by every dot, with 7 dp side margins and a 10 dp
		// bottom margin converted to pixels for the screen density.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int margin = Utils.dpToPix(7, this.getApplicationContext());
		int bottomMargin = Utils.dpToPix(10, this.getApplicationContext());
		params.setMargins(margin, 0, margin, bottomMargin);
		dots = new ImageView[dotsCount];
		for (int i=0; i<dotsCount; ++i) {			
			dots[i] = new ImageView(this.getApplicationContext());
			dots[i].setImageResource(R.drawable.dot);
			dots[i].setLayoutParams(params);
			cameraPaging.addView(dots[i]);
		}

		galleryView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Maps the virtual gallery position to a preset index; with 5 presets, position 12
				// gives 12 % 5 = 2. The old dot is reset before the new one is lit, so only one
				// dot shows as active.
				int pos = adapter.getPosition(position);
				if(selectedCameraIdx >=0){
					dots[selectedCameraIdx].setImageResource(R.drawable.dot);
				}
				selectedCameraIdx = pos;
				dots[pos].setImageResource(R.drawable.dot_active);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
			
		});
		
		galleryView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The gallery reports the new selection only after it has moved, so the tapped
				// position is selected here first.
				parent.getOnItemSelectedListener().onItemSelected(parent, view, position, id);
				// Reads the index that the selection call above has just updated, so the reported
				// name and the launched camera match the tapped item.
				String camName = presets.getCameraPresets()[selectedCameraIdx].getName();
				
				Utils.reportFlurryEvent("CameraChoosed", camName);
				selectCamera();
			}
		});

		galleryView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				showCameraDescription();
				return true;
			}
		});
		
		View.OnClickListener infoButtonListener = new View.OnClickListener () {
			public void onClick(View v) {
				showCameraDescription();
			}
		};
		findViewById(R.id.btn_info).setOnClickListener(infoButtonListener);
		
		View.OnClickListener shootButtonListener = new View.OnClickListener () {
			public void onClick(View v) {
				selectCamera();
			}
		};
		findViewById(R.id.btn_shoot).setOnClickListener(shootButtonListener);
		
		// Only a received ad has an effect here, where it sets firstAdRecieved; the other
		// callbacks do nothing.
		getAdView().setAdListener(new AdListener() {
			public void onReceiveAd(Ad ad) {
				firstAdRecieved = true;
			}

			public void onPresentScreen(Ad ad) {
			}

			public void onLeaveApplication(Ad ad) {
			}

			public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
			}

			public void onDismissScreen(Ad ad) {
			}
			
		});
	}
	 
	private boolean firstAdRecieved = false;
	
	@Override
	public void onStart(){
		super.onStart();
		
		// Ads stay visible only when this is not the full version and nothing at all has been
		// bought; any purchase counted by getPurchasesCount hides them.
		if(!isFullVersion() && getPurchasesCount(this) <= 0){
			Utils.reportFlurryEvent("Ads", "show");
		} else {
			hideAds();
		}
		
		// showPromo runs on every start but acts only on the first one, because it clears
		// isFirstTime.
		showPromo();
	}

	@Override
	public void onDestroy(){
		// No reference to the ad view is kept, so it is looked up again here, and the null check
		// covers a layout without one.
		AdView adView = getAdView();
		if(adView != null){
			adView.destroy();
		}
		
		super.onDestroy();
	}
	
	public void onBackPressed(){
		super.onBackPressed();
		FlurryAgent.onEndSession(this);
		// After the normal back handling, the Flurry session is closed and the whole process ends,
		// so static state such as the cached presets and the selected index starts fresh on the
		// next launch.
		System.runFinalization();
		System.exit(0);
	}
	
	private AdView getAdView(){
		return (AdView)findViewById(R.id.adView);
	}
	
	private void showCameraDescription(){
		Intent cameraDescriptionIntent = new Intent(getApplicationContext(), CameraDescriptionActivity.class);
		cameraDescriptionIntent.putExtra(INTENT_PARAM_CAMERA_PRESET_ID, selectedCameraIdx ); 
		startActivity(cameraDescriptionIntent);
	}

	private void selectCamera(){
		// The preview intent carries only the selected index under CAMERA_POSITION, and the same
		// index is saved so the gallery reopens on it.
		Intent cameraPreviewIntent = new Intent(getApplicationContext(), CameraPreviewActivity2.class);
		setPosition(cameraPreviewIntent, selectedCameraIdx);
		setLastUsedCamera(selectedCameraIdx);
		startActivity(cameraPreviewIntent);
	}
	
    /**
     * Adapter that presents a repeating sequence of presets: every position is reduced modulo the
     * preset count, so after the last camera the gallery wraps back to the first.
     */
    private class CameraSwipeAdapter extends BaseAdapter {
    	private Context context;
    	
    	private final DataSetObservable dataSetObservable = new DataSetObservable();
    	
    	public CameraSwipeAdapter(Context c){
    		this.context = c;
    	}
    	
    	// Huge count so the gallery appears to wrap around endlessly
    	public int getCount(){
    		return Integer.MAX_VALUE;
    	}

    	public Object getItem(int position){
    		return getPosition(position);
    	}

    	public long getItemId(int position){
    		return getPosition(position);
    	}

    	public int getPosition(int position){
    		// With 4 presets, positions 0, 4 and 8 all map to preset 0. The length is read through
    		// getPresets on every call, which parses the asset if nothing is cached yet.
    		return position % getPresets(CameraListActivity.this).getCameraPresets().length;
    	}

    	public View getView(int position, View convertView, ViewGroup parent) {
    		int pos = getPosition(position);
    		View v = null;
    		// Recycled views are reused as they are and only their image is replaced, which works
    		// because every item uses the single camera_list_item layout.
    		if (convertView == null) {
    			v = getLayoutInflater().inflate(R.layout.camera_list_item, parent, false);
    		} else {
    			v = convertView;
    		}

    		ImageView cameraImgView = (ImageView)v.findViewById(R.id.camera_img); 
    		
    		Resources res = getResources();
    		String pn = getPackageName();
    		
    		cameraImgView.setImageResource(res.getIdentifier(getPresets(CameraListActivity.this).getCameraPresets()[pos].getImageResourceName(), "drawable", pn));
    		return v;
    	}

    	public boolean hasStableIds() {
    		throw new UnsupportedOperationException("hasStableIds(int) is not supported in the context of a CameraSwipeAdapter");
    	}

		/**
		 * Observers go to this adapter's own DataSetObservable, which the shown code never
		 * notifies because the preset list does not change.
		 */
		public void registerDataSetObserver(DataSetObserver observer) {
			dataSetObservable.registerObserver(observer);
		}

		public void unregisterDataSetObserver(DataSetObserver observer) {
			dataSetObservable.unregisterObserver(observer);
		}
    	
    	public final int getItemViewType(int position) {
    		throw new UnsupportedOperationException("getItemViewType(int) is not supported in the context of a CameraSwipeAdapter");
    	}
    	
    	public final int getViewTypeCount() {
    		throw new UnsupportedOperationException("getViewTypeCount() is not supported in the context of a CameraSwipeAdapter");
    	}

    	public final boolean isEmpty() {
    		throw new UnsupportedOperationException("isEmpty() is not supported in the context of a CameraSwipeAdapter");
    	}
    	
    }

    @Override
    protected int getRootLayout(){
    	return R.id.camera_list_root_view;
    }
    
    @Override
    protected int getPortraitLayout(){
    	// Both orientations return the landscape layout, so the screen looks the same whichever
    	// way the device is held.
    	return R.layout.camera_list_landscape;
    }
    
    @Override
    protected int getLandscapeLayout(){
    	return R.layout.camera_list_landscape;
    }
    
	/**
	 * Parses preset.json the first time it is needed and caches the result in the static field. On
	 * a parse failure the exception is reported and the field stays null, so the next call tries
	 * again.
	 */
	public static Presets getPresets(Context context) {
		if (presets == null) {
			try {
				String json = Utils.getStringAsset(context,"preset.json");
				PresetParser pr = new PresetParser(FilterFactory.getInstance());
				presets = pr.parse(json);
			} catch (Exception e) {
				e.printStackTrace();
				new ExceptionHandler(e, "PresetParsing");
			}
		}
		return presets;
	}
	
	@Override
	protected String getFlurryKey(){
		return getString(R.string.flurryApiKey);
	}
	
	public static void setPosition(Intent intent, int camPosition){
    	intent.putExtra(CAMERA_POSITION, camPosition);
    }

    public static int getPosition(Intent intent){
    	// Returns -1 when the intent has no camera position, which lets callers tell a missing
    	// extra apart from camera 0.
    	return intent.getIntExtra(CAMERA_POSITION, -1);
    }

	public static void setProcessingPosition(Intent intent, int processingPosition){
    	intent.putExtra(PROCESSING_POSITION, processingPosition);
    }

    public static int getProcessingPosition(Intent intent){
    	return intent.getIntExtra(PROCESSING_POSITION, -1);
    }
    
	@Override
	protected void onItemPurchased(String itemName, boolean ok) {
		// Buying ad removal or the camera pack hides ads at once. Any other item is matched
		// against each camera preset's product ID, and ads are hidden only after a successful
		// purchase of a match.
		if(itemName == null) return;
		if((REMOVE_ADS_ID.equals(itemName) || PACK_CAMERAS_ID.equals(itemName)) && ok){
			hideAds();
			return;
		}
		Preset[] pp = getPresets(this).getCameraPresets();
		for(Preset p : pp){
			// A preset without a product ID cannot match any purchased item name.
			if(p == null || p.getProductId() == null){
				continue;
			}
			if(!p.getProductId().equals(itemName)){
				continue;
			}
			if(ok){
				hideAds();
				break;
			}
		}
	}
	
	/**
	 * Hides the banner, removes the remove-ads button and turns that button off through the base
	 * class, then logs the change to Flurry.
	 */
	private void hideAds(){
		FlurryAgent.logEvent("Hide Ads");
		
		AdView adView = getAdView();
		if(adView != null){
			adView.setVisibility(View.GONE);
		}
		
		hideRemoveAdsButton();
		setShowRemoveAdsButton(false);
		
		Utils.reportFlurryEvent("Ads", "hide");
	}

	@Override
	protected String getRemoveAdsPurchaseId() {
		return REMOVE_ADS_ID;
	}

	@Override
	protected View getRemoveAdsButton() {
		return findViewById(R.id.remove_ads_button);
	}

	@Override
	protected String getItemPurchasedNotification(String item, boolean success) {
		return success ? getString(R.string.remove_ads_purchased_ok) : getString(R.string.remove_ads_purchased_error);
	}

	@Override
	protected String getBillingUnavailableNotification() {
		return getString(R.string.remove_ads_purchased_error);
	}

	@Override
	protected String getBString() {
		return null;
	}
	
	
	/**
	 * Counts purchases: one each for ad removal and the camera pack, plus one for every camera
	 * preset whose product was bought. For example, the pack plus two cameras gives 3, and onStart
	 * only compares the total against zero.
	 */
	public static int getPurchasesCount(Context context){
		int res = 0;
		if(isItemPurchased(context, REMOVE_ADS_ID)){
			++res;
		}
		if(isItemPurchased(context, PACK_CAMERAS_ID)){
			++res;
		}
		Presets presets = getPresets(context);
		Preset[] pp = presets.getCameraPresets();
		for(Preset p : pp){
			if(p == null ||p.getProductId() == null) continue;
			if(isItemPurchased(context, p.getProductId())){
				++res;
			}
		}
		return res;
	}
    
    private void showPromo(){
        // A promo whose clicked flag is stored in settings is not shown again.
        boolean instaPicassoPopupClicked = SettingsHelper.getBoolean(CameraListActivity.this, "POPUP_INSTA_PICASSO_CLICKED", false);
        boolean stereoPopupClicked = SettingsHelper.getBoolean(CameraListActivity.this, "POPUP_STEREO_CLICKED", false);

        // The number of promo displays decides which popup appears: count 4 opens promo 2, count 2
        // opens promo 4, and each opens only on the first start of this activity instance.
        int count = MarketingHelper.getPromoDisplaysNumber(CameraListActivity.this, isFirstTime);
        
        if(isFirstTime && count ==4 && !instaPicassoPopupClicked){
            Intent instaPopUpIntent = new Intent(this, InstaRetroPopUpActivity.class);
            instaPopUpIntent.putExtra("PROMO_ID", 2);
            startActivity(instaPopUpIntent);
            FlurryAgent.logEvent("PopUP: Insta Picasso Appears");
        }

        if(isFirstTime && count == 2 && !stereoPopupClicked){
            Intent instaPopUpIntent = new Intent(this, InstaRetroPopUpActivity.class);
            instaPopUpIntent.putExtra("PROMO_ID", 4);
            startActivity(instaPopUpIntent);
            FlurryAgent.logEvent("PopUP: Stereo Appears");
        }

        isFirstTime = false;
    }
    
	private int getLastUsedCamera(){
		// Defaults to camera 0 when nothing has been saved yet.
		return SettingsHelper.getInt(this, LAST_USED_CAMERA, 0);
	}
	
	private void setLastUsedCamera(int selectedCamera){
		SettingsHelper.setInt(this, LAST_USED_CAMERA, selectedCamera);
	}
}
