package com.weldavan;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        public static final int background=0x7f01000a;
        public static final int foreground=0x7f010009;
        public static final int innerShadowColor=0x7f010000;
        public static final int innerShadowDx=0x7f010002;
        public static final int innerShadowDy=0x7f010003;
        public static final int innerShadowRadius=0x7f010001;
        public static final int outerShadowColor=0x7f010004;
        public static final int outerShadowDx=0x7f010006;
        public static final int outerShadowDy=0x7f010007;
        public static final int outerShadowRadius=0x7f010005;
        /** 
            <p>For gallery widget speed adjusting
     */
        public static final int speed_rate=0x7f01000f;
        /** 
            <p>Stroke (outline) color
     */
        public static final int strokeColor=0x7f01000d;
        /** 
            <p>Miter (corner) shape
     */
        public static final int strokeJoinStyle=0x7f01000e;
        /** 
            <p>Miter (corner) length
     */
        public static final int strokeMiter=0x7f01000c;
        /** 
            <p>Stroke (outline) width
     */
        public static final int strokeWidth=0x7f01000b;
        public static final int typeface=0x7f010008;
    }
    public static final class drawable {
        public static final int action_sampler=0x7f020000;
        public static final int actionsampler_img=0x7f020001;
        public static final int actionsampler_text=0x7f020002;
        public static final int arrow_back=0x7f020003;
        public static final int arrow_left=0x7f020004;
        public static final int arrow_right=0x7f020005;
        public static final int background=0x7f020006;
        public static final int btn_back=0x7f020007;
        public static final int btn_gallery=0x7f020008;
        public static final int btn_gallery2=0x7f020009;
        public static final int btn_gallery_off=0x7f02000a;
        public static final int btn_gallery_on=0x7f02000b;
        public static final int btn_info=0x7f02000c;
        public static final int btn_new=0x7f02000d;
        public static final int btn_save=0x7f02000e;
        public static final int btn_share=0x7f02000f;
        public static final int btn_shoot=0x7f020010;
        public static final int btn_shoot_off=0x7f020011;
        public static final int btn_shoot_on=0x7f020012;
        public static final int btn_shutter=0x7f020013;
        public static final int bw=0x7f020014;
        public static final int childhood=0x7f020015;
        public static final int cinema=0x7f020016;
        public static final int columnist=0x7f020017;
        public static final int cross=0x7f020018;
        public static final int custom_button=0x7f020019;
        public static final int diana=0x7f02001a;
        public static final int diana_img=0x7f02001b;
        public static final int diana_text=0x7f02001c;
        public static final int dot=0x7f02001d;
        public static final int dot_active=0x7f02001e;
        public static final int dreams=0x7f02001f;
        public static final int drop_down_back=0x7f020020;
        public static final int facebook_icon=0x7f020021;
        public static final int fellini=0x7f020022;
        public static final int film=0x7f020023;
        public static final int fisheye=0x7f020024;
        public static final int fisheye_img=0x7f020025;
        public static final int fisheye_text=0x7f020026;
        public static final int gallery2_off=0x7f020027;
        public static final int gallery2_on=0x7f020028;
        public static final int holga=0x7f020029;
        public static final int holga_img=0x7f02002a;
        public static final int holga_text=0x7f02002b;
        public static final int icon=0x7f02002c;
        public static final int icon_gallery=0x7f02002d;
        public static final int icon_new=0x7f02002e;
        public static final int icon_share=0x7f02002f;
        public static final int icon_trash=0x7f020030;
        public static final int info_off=0x7f020031;
        public static final int info_on=0x7f020032;
        public static final int insta_picasso_dialog=0x7f020033;
        public static final int insta_retro_dialog=0x7f020034;
        public static final int leftpanel_small=0x7f020035;
        public static final int lomo=0x7f020036;
        public static final int lomo_camera=0x7f020037;
        public static final int lomo_img=0x7f020038;
        public static final int lomo_text=0x7f020039;
        public static final int new_off=0x7f02003a;
        public static final int new_on=0x7f02003b;
        public static final int old=0x7f02003c;
        public static final int old_camera=0x7f02003d;
        public static final int old_camera_img=0x7f02003e;
        public static final int old_text=0x7f02003f;
        public static final int panel=0x7f020040;
        public static final int paper=0x7f020041;
        public static final int postcard=0x7f020042;
        public static final int push=0x7f020043;
        public static final int remove_ads=0x7f020044;
        public static final int rightpanel_small=0x7f020045;
        public static final int rusty=0x7f020046;
        public static final int save_off=0x7f020047;
        public static final int save_on=0x7f020048;
        public static final int sepia=0x7f020049;
        public static final int share_off=0x7f02004a;
        public static final int share_on=0x7f02004b;
        public static final int step1_back=0x7f02004c;
        public static final int step1_panel=0x7f02004d;
        public static final int step1_shoot=0x7f02004e;
        public static final int step1_shoot_on=0x7f02004f;
        public static final int step3_camera_rotate=0x7f020050;
        public static final int step3_flash_auto=0x7f020051;
        public static final int step3_flash_off=0x7f020052;
        public static final int step3_flash_on=0x7f020053;
        public static final int step3_flash_select=0x7f020054;
        public static final int step3_right_pane_bg=0x7f020055;
        public static final int step3_sound_off=0x7f020056;
        public static final int step3_sound_on=0x7f020057;
        public static final int step4_facebook=0x7f020058;
        public static final int stereo_promo=0x7f020059;
        public static final int supersampler=0x7f02005a;
        public static final int supersampler_img=0x7f02005b;
        public static final int supersampler_text=0x7f02005c;
        public static final int tilt=0x7f02005d;
        public static final int tilt_img=0x7f02005e;
        public static final int tilt_text=0x7f02005f;
        public static final int underwater=0x7f020060;
        public static final int underwater_img=0x7f020061;
        public static final int underwater_text=0x7f020062;
        public static final int vintage=0x7f020063;
    }
    public static final class style {
        public static final int Theme_Transparent=0x7f060000;
    }
    public static final class layout {
        public static final int apply_preset=0x7f030000;
        public static final int buy_cameras_popup=0x7f030001;
        public static final int camera_description2=0x7f030002;
        public static final int camera_list_item=0x7f030003;
        public static final int camera_list_landscape=0x7f030004;
        public static final int camera_preview2=0x7f030005;
        public static final int choose_processing=0x7f030006;
        public static final int images_gallery=0x7f030007;
        public static final int insta_lomo_popup=0x7f030008;
        public static final int insta_retro_popup=0x7f030009;
        public static final int layouts_fragment=0x7f03000a;
        public static final int lomo_photo_lab_popup=0x7f03000b;
        public static final int main=0x7f03000c;
        public static final int photos_dialog=0x7f03000d;
        public static final int pick_image=0x7f03000e;
        public static final int preview=0x7f03000f;
        public static final int proc_image_item=0x7f030010;
        public static final int proc_list_item=0x7f030011;
        public static final int processing_list=0x7f030012;
    }
    public static final class id {
        public static final int adView=0x7f050021;
        public static final int bevel=0x7f050001;
        public static final int btn_change_flash_settings=0x7f050029;
        public static final int btn_gallery=0x7f050033;
        public static final int btn_info=0x7f05001f;
        public static final int btn_new=0x7f050036;
        public static final int btn_photo=0x7f050032;
        public static final int btn_rotate_camera=0x7f050030;
        public static final int btn_save=0x7f050038;
        public static final int btn_share=0x7f050037;
        public static final int btn_shoot=0x7f05001e;
        public static final int btn_turn_flash_auto=0x7f05002b;
        public static final int btn_turn_flash_off=0x7f05002d;
        public static final int btn_turn_flash_on=0x7f05002c;
        public static final int btn_turn_off_sound=0x7f05002e;
        public static final int btn_turn_on_sound=0x7f05002f;
        public static final int button_wrapper=0x7f050031;
        public static final int buy_cameras_layout=0x7f050015;
        public static final int buy_cameras_promo=0x7f050016;
        public static final int cameraDescriptionDialog=0x7f050017;
        public static final int camera_description_img=0x7f050018;
        public static final int camera_description_text=0x7f050019;
        public static final int camera_img=0x7f05001b;
        public static final int camera_list=0x7f050020;
        public static final int camera_list_item=0x7f05001a;
        public static final int camera_list_root_view=0x7f05001c;
        public static final int camera_paging=0x7f050023;
        public static final int camera_paging_layout=0x7f05001d;
        public static final int camera_preview_layout=0x7f050024;
        public static final int close_button=0x7f050049;
        public static final int container=0x7f050014;
        public static final int controls_pane=0x7f050028;
        public static final int flash_select_pane=0x7f05002a;
        public static final int gallery=0x7f05003b;
        public static final int gridview=0x7f05004a;
        public static final int insta_lomo_promo=0x7f05003f;
        public static final int left_button=0x7f05003c;
        public static final int left_panel=0x7f050035;
        public static final int lomo_photo_lab_layout=0x7f05003e;
        public static final int lomo_photo_lab_promo=0x7f050047;
        public static final int lth01=0x7f050041;
        public static final int lth02=0x7f050042;
        public static final int lth03=0x7f050043;
        public static final int lth04=0x7f050044;
        public static final int lth05=0x7f050045;
        public static final int lth06=0x7f050046;
        public static final int miter=0x7f050000;
        public static final int modified=0x7f05004c;
        public static final int orig=0x7f05004b;
        public static final int preview_container=0x7f050025;
        public static final int proc_image_gallery=0x7f05003a;
        public static final int proc_image_item=0x7f05004e;
        public static final int proc_image_item_container=0x7f05004d;
        public static final int proc_item0=0x7f050003;
        public static final int proc_item1=0x7f050004;
        public static final int proc_item10=0x7f05000d;
        public static final int proc_item11=0x7f05000e;
        public static final int proc_item12=0x7f05000f;
        public static final int proc_item13=0x7f050010;
        public static final int proc_item14=0x7f050011;
        public static final int proc_item15=0x7f050012;
        public static final int proc_item16=0x7f050013;
        public static final int proc_item2=0x7f050005;
        public static final int proc_item3=0x7f050006;
        public static final int proc_item4=0x7f050007;
        public static final int proc_item5=0x7f050008;
        public static final int proc_item6=0x7f050009;
        public static final int proc_item7=0x7f05000a;
        public static final int proc_item8=0x7f05000b;
        public static final int proc_item9=0x7f05000c;
        public static final int proc_list=0x7f050039;
        public static final int proc_list_item=0x7f05004f;
        public static final int proc_pager=0x7f050050;
        public static final int proc_paging=0x7f050051;
        public static final int processing_root=0x7f050034;
        public static final int random_image=0x7f050048;
        public static final int remove_ads_button=0x7f050022;
        public static final int right_button=0x7f05003d;
        public static final int round=0x7f050002;
        public static final int tableView1=0x7f050040;
        public static final int top_controls_parent=0x7f050026;
        public static final int top_overlay_frame=0x7f050027;
    }
    public static final class string {
        public static final int adUnitId=0x7f04004d;
        public static final int app_name=0x7f040011;
        public static final int apply_params=0x7f04001d;
        public static final int back_button_description=0x7f040045;
        public static final int billingNotSupportMsg=0x7f040025;
        public static final int billingPackUnavailableMsg=0x7f040023;
        public static final int billingProductId=0x7f04001b;
        public static final int billingRemoveAdsUnavailableMsg=0x7f040024;
        public static final int billingUnavailableMsg=0x7f040026;
        public static final int btnPostToFacebook=0x7f040009;
        public static final int buy_full_app=0x7f04003a;
        public static final int choose_account_dialog_title=0x7f040036;
        public static final int choose_screen_name_dialog_title=0x7f040037;
        public static final int close_dialog=0x7f04002f;
        public static final int enter_image_title=0x7f04001e;
        public static final int facebookSharedFailed=0x7f040035;
        public static final int facebookSharedSuccess=0x7f040034;
        public static final int facebook_album_id=0x7f04002d;
        public static final int facebook_app_id=0x7f04002e;
        public static final int facebook_app_secret=0x7f04002c;
        public static final int flash_title=0x7f04001c;
        public static final int flurryApiKey=0x7f040019;
        public static final int full_app_link=0x7f04003b;
        public static final int gallery_button_description=0x7f040044;
        public static final int gallery_image_post_url=0x7f040031;
        public static final int hello=0x7f040010;
        public static final int help_button_ok=0x7f04000d;
        public static final int help_not_show_checkbox=0x7f04000f;
        public static final int help_title=0x7f04000e;
        public static final int insta_fish_app_link=0x7f040041;
        public static final int insta_lomo_app_link=0x7f04003d;
        public static final int insta_picasso_app_link=0x7f040040;
        public static final int insta_retro_app_link=0x7f04003e;
        public static final int lomo_photo_lab_app_link=0x7f04003c;
        public static final int noFreePhotosMsg=0x7f040033;
        public static final int noFreePhotosTitle=0x7f040032;
        public static final int one_man_appears_on=0x7f040042;
        public static final int photoFolder=0x7f040017;
        public static final int photo_gallery_description=0x7f04002b;
        public static final int photo_gallery_title=0x7f04002a;
        public static final int pleaseWait=0x7f040028;
        public static final int please_wait=0x7f040012;
        public static final int presetPath=0x7f040013;
        public static final int processingProgress=0x7f040018;
        public static final int purchaseDialogMsg=0x7f040022;
        public static final int purchaseDialogTitle=0x7f04001f;
        public static final int purchaseDialogTitlePack=0x7f040020;
        public static final int purchaseDialogTitleRemoveAds=0x7f040021;
        public static final int purchaseRestored=0x7f040027;
        public static final int rateLater=0x7f040003;
        public static final int rateNo=0x7f040002;
        public static final int rateText=0x7f040000;
        public static final int rateTitle=0x7f04001a;
        public static final int rateUrlPrefix=0x7f040004;
        public static final int rateYes=0x7f040001;
        public static final int remove_ads_purchased_error=0x7f04004b;
        public static final int remove_ads_purchased_ok=0x7f04004a;
        public static final int rotate_camera_description=0x7f040047;
        public static final int sampleImage=0x7f040014;
        public static final int sampleOut=0x7f040015;
        public static final int saved_notification=0x7f04004c;
        public static final int share_button_description=0x7f040046;
        public static final int shoot_button_description=0x7f040043;
        public static final int single_camera=0x7f040039;
        public static final int site_gallery_secret=0x7f040030;
        public static final int specify_title_dialog_title=0x7f040038;
        public static final int stereo_app_link=0x7f04003f;
        public static final int tmpPhoto=0x7f040016;
        public static final int trialNo=0x7f040008;
        public static final int trialText=0x7f040006;
        public static final int trialTitle=0x7f040005;
        public static final int trialYes=0x7f040007;
        public static final int try_new_cameras_title=0x7f040029;
        public static final int turn_off_sound_button_description=0x7f040048;
        public static final int turn_on_sound_button_description=0x7f040049;
        public static final int txtFailedPost=0x7f04000c;
        public static final int txtPostConfirmation=0x7f04000b;
        public static final int txtPromo=0x7f04000a;
    }
    public static final class styleable {
        /** Constant used to address a (Gallery_* attribute.
            <p>Includes the following attributes:</p>
            <table>
<tr><td><code>{@link #Gallery_speed_rate com.weldavan:speed_rate}</code></td><td></td></tr>
</table>
           @see #Gallery_speed_rate
         */
        public static final int[] Gallery = {
            0x7f01000f
        };
        /** <p>This symbol is the offset where the {@link com.weldavan.R.attr#speed_rate}
  attribute's value can be found in the <code>Gallery</code> array.
  @attr name com.weldavan:speed_rate */
        public static final int Gallery_speed_rate = 0;
        /** Constant used to address a (ShadowedTextView_* attribute.
            <p>Includes the following attributes:</p>
            <table>
<tr><td><code>{@link #ShadowedTextView_background com.weldavan:background}</code></td><td></td></tr>
<tr><td><code>{@link #ShadowedTextView_foreground com.weldavan:foreground}</code></td><td></td></tr>
<tr><td><code>{@link #ShadowedTextView_innerShadowColor com.weldavan:innerShadowColor}</code></td><td></td></tr>
<tr><td><code>{@link #ShadowedTextView_innerShadowDx com.weldavan:innerShadowDx}</code></td><td></td></tr>
<tr><td><code>{@link #ShadowedTextView_innerShadowDy com.weldavan:innerShadowDy}</code></td><td></td></tr>
<tr><td><code>{@link #ShadowedTextView_innerShadowRadius com.weldavan:innerShadowRadius}</code></td><td></td></tr>
<tr><td><code>{@link #ShadowedTextView_outerShadowColor com.weldavan:outerShadowColor}</code></td><td></td></tr>
<tr><td><code>{@link #ShadowedTextView_outerShadowDx com.weldavan:outerShadowDx}</code></td><td></td></tr>
<tr><td><code>{@link #ShadowedTextView_outerShadowDy com.weldavan:outerShadowDy}</code></td><td></td></tr>
<tr><td><code>{@link #ShadowedTextView_outerShadowRadius com.weldavan:outerShadowRadius}</code></td><td></td></tr>
<tr><td><code>{@link #ShadowedTextView_strokeColor com.weldavan:strokeColor}</code></td><td>Stroke (outline) color</td></tr>
<tr><td><code>{@link #ShadowedTextView_strokeJoinStyle com.weldavan:strokeJoinStyle}</code></td><td>Miter (corner) shape</td></tr>
<tr><td><code>{@link #ShadowedTextView_strokeMiter com.weldavan:strokeMiter}</code></td><td>Miter (corner) length</td></tr>
<tr><td><code>{@link #ShadowedTextView_strokeWidth com.weldavan:strokeWidth}</code></td><td>Stroke (outline) width</td></tr>
<tr><td><code>{@link #ShadowedTextView_typeface com.weldavan:typeface}</code></td><td></td></tr>
</table>
           @see #ShadowedTextView_background
           @see #ShadowedTextView_foreground
           @see #ShadowedTextView_innerShadowColor
           @see #ShadowedTextView_innerShadowDx
           @see #ShadowedTextView_innerShadowDy
           @see #ShadowedTextView_innerShadowRadius
           @see #ShadowedTextView_outerShadowColor
           @see #ShadowedTextView_outerShadowDx
           @see #ShadowedTextView_outerShadowDy
           @see #ShadowedTextView_outerShadowRadius
           @see #ShadowedTextView_strokeColor
           @see #ShadowedTextView_strokeJoinStyle
           @see #ShadowedTextView_strokeMiter
           @see #ShadowedTextView_strokeWidth
           @see #ShadowedTextView_typeface
         */
        public static final int[] ShadowedTextView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e
        };
        /** <p>This symbol is the offset where the {@link com.weldavan.R.attr#background}
  attribute's value can be found in the <code>ShadowedTextView</code> array.
  @attr name com.weldavan:background */
        public static final int ShadowedTextView_background = 10;
        /** <p>This symbol is the offset where the {@link com.weldavan.R.attr#foreground}
  attribute's value can be found in the <code>ShadowedTextView</code> array.
  @attr name com.weldavan:foreground */
        public static final int ShadowedTextView_foreground = 9;
        /** <p>This symbol is the offset where the {@link com.weldavan.R.attr#innerShadowColor}
  attribute's value can be found in the <code>ShadowedTextView</code> array.
  @attr name com.weldavan:innerShadowColor */
        public static final int ShadowedTextView_innerShadowColor = 0;
        /** <p>This symbol is the offset where the {@link com.weldavan.R.attr#innerShadowDx}
  attribute's value can be found in the <code>ShadowedTextView</code> array.
  @attr name com.weldavan:innerShadowDx */
        public static final int ShadowedTextView_innerShadowDx = 2;
        /** <p>This symbol is the offset where the {@link com.weldavan.R.attr#innerShadowDy}
  attribute's value can be found in the <code>ShadowedTextView</code> array.
  @attr name com.weldavan:innerShadowDy */
        public static final int ShadowedTextView_innerShadowDy = 3;
        /** <p>This symbol is the offset where the {@link com.weldavan.R.attr#innerShadowRadius}
  attribute's value can be found in the <code>ShadowedTextView</code> array.
  @attr name com.weldavan:innerShadowRadius */
        public static final int ShadowedTextView_innerShadowRadius = 1;
        /** <p>This symbol is the offset where the {@link com.weldavan.R.attr#outerShadowColor}
  attribute's value can be found in the <code>ShadowedTextView</code> array.
  @attr name com.weldavan:outerShadowColor */
        public static final int ShadowedTextView_outerShadowColor = 4;
        /** <p>This symbol is the offset where the {@link com.weldavan.R.attr#outerShadowDx}
  attribute's value can be found in the <code>ShadowedTextView</code> array.
  @attr name com.weldavan:outerShadowDx */
        public static final int ShadowedTextView_outerShadowDx = 6;
        /** <p>This symbol is the offset where the {@link com.weldavan.R.attr#outerShadowDy}
  attribute's value can be found in the <code>ShadowedTextView</code> array.
  @attr name com.weldavan:outerShadowDy */
        public static final int ShadowedTextView_outerShadowDy = 7;
        /** <p>This symbol is the offset where the {@link com.weldavan.R.attr#outerShadowRadius}
  attribute's value can be found in the <code>ShadowedTextView</code> array.
  @attr name com.weldavan:outerShadowRadius */
        public static final int ShadowedTextView_outerShadowRadius = 5;
        /** <p>This symbol is the offset where the {@link com.weldavan.R.attr#strokeColor}
  attribute's value can be found in the <code>ShadowedTextView</code> array.
          @attr description
Stroke (outline) color
          @attr name com.weldavan:strokeColor
         */
        public static final int ShadowedTextView_strokeColor = 13;
        /** <p>This symbol is the offset where the {@link com.weldavan.R.attr#strokeJoinStyle}
  attribute's value can be found in the <code>ShadowedTextView</code> array.

          @attr description
Miter (corner) shape
          @attr name com.weldavan:strokeJoinStyle
         */
        public static final int ShadowedTextView_strokeJoinStyle = 14;
        /** <p>This symbol is the offset where the {@link com.weldavan.R.attr#strokeMiter}
  attribute's value can be found in the <code>ShadowedTextView</code> array.
          @attr description
Miter (corner) length
          @attr name com.weldavan:strokeMiter
         */
        public static final int ShadowedTextView_strokeMiter = 12;
        /** <p>This symbol is the offset where the {@link com.weldavan.R.attr#strokeWidth}
  attribute's value can be found in the <code>ShadowedTextView</code> array.
          @attr description
Stroke (outline) width
          @attr name com.weldavan:strokeWidth
         */
        public static final int ShadowedTextView_strokeWidth = 11;
        /** <p>This symbol is the offset where the {@link com.weldavan.R.attr#typeface}
  attribute's value can be found in the <code>ShadowedTextView</code> array.
  @attr name com.weldavan:typeface */
        public static final int ShadowedTextView_typeface = 8;
    }
}
