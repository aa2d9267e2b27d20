/*
 * Keeps two counters and one flag in the settings through SettingsHelper: starts counted for the
 * promo popups, uses counted toward the rate request, and whether the rate dialog was answered.
 * The caller counts a use with updateRateCondition and then calls showRate with its threshold.
 * showRate asks the activity to show dialog RATE_DIALOG, and the activity builds that dialog with
 * createRateDialog, whose buttons update the same counter and flag.
 */
package com.smsbackupandroid.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.weldavan.R;

/**
 * Counts the starts that the promo popups and the rate request wait for, and builds the rate
 * dialog.
 */
public class MarketingHelper {
    /**
     * Settings keys. They are shared with any other code that reads these preferences, so renaming
     * one starts its counter over.
     */
    private static final String PROMO_DISPLAYS = "promo_displays";
    private static final String RATE_COUNT = "rate_count";
    private static final String RATE_ANSWERED = "rate_answered";
    /** The id of the activity's rate dialog. */
    private static final int RATE_DIALOG = 1;

    private final Activity activity;
    private final Context context;

    public MarketingHelper(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Counts one more start when isFirstTime, and returns the starts counted so far.
     */
    public static int getPromoDisplaysNumber(Context context, boolean isFirstTime) {
        // With no saved value the count starts at 0, so the first counted start returns 1.
        int count = SettingsHelper.getInt(context, PROMO_DISPLAYS, 0);
        if (isFirstTime) {
            ++count;
            SettingsHelper.setInt(context, PROMO_DISPLAYS, count);
        }
        return count;
    }

    public void updateRateCondition() {
        // Adds one use per call. The count only returns to 0 when the user picks the later button.
        SettingsHelper.setInt(context, RATE_COUNT, SettingsHelper.getInt(context, RATE_COUNT, 0) + 1);
    }

    /**
     * Shows the rate dialog once that many uses are counted, unless it was answered before.
     */
    public void showRate(int uses) {
        // Both parts must hold. For example, with showRate(5) the dialog appears on the fifth
        // counted use and on every use after it, until one of the answering buttons sets the flag.
        if (!SettingsHelper.getBoolean(context, RATE_ANSWERED, false)
                && SettingsHelper.getInt(context, RATE_COUNT, 0) >= uses) {
            activity.showDialog(RATE_DIALOG);
        }
    }

    /**
     * The yes and no buttons both set the answered flag, which stops showRate for good. Yes also
     * opens the rate prefix string followed by packageName. Later only resets the use count, so
     * the dialog waits for another full threshold of uses.
     */
    public Dialog createRateDialog(String title, final String packageName) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(R.string.rateText)
                .setPositiveButton(R.string.rateYes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SettingsHelper.setBoolean(context, RATE_ANSWERED, true);
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(context.getString(R.string.rateUrlPrefix) + packageName)));
                    }
                })
                .setNegativeButton(R.string.rateNo, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SettingsHelper.setBoolean(context, RATE_ANSWERED, true);
                    }
                })
                .setNeutralButton(R.string.rateLater, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SettingsHelper.setInt(context, RATE_COUNT, 0);
                    }
                })
                .create();
    }
}
