/*
 * Starts the launcher activity of the app under test in Robolectric and prints what is shown. It
 * builds a MAIN/LAUNCHER intent for the app's own package and resolves it to an activity class. It
 * then drives that activity through setup and makes it visible. Finally it walks the view tree
 * from the window's decor view, printing the resource names of the shown views.
 */
package com.weldavan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric, its host here, as a launcher would, and prints the started
 * activity and the ids of its visible views. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The package is set, so only this app's launcher activity can match.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity returns null when the app declares no launcher activity, and the next
        // line would then fail.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0);
        Class<? extends Activity> activityClass =
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup runs create, start and resume. visible attaches the window, so isShown can return
        // true.
        Activity activity = Robolectric.buildActivity(activityClass, launch).setup().visible().get();
        System.out.println("Started " + activity.getClass().getName());
        printVisibleIds(activity.getWindow().getDecorView());
    }

    private static void printVisibleIds(View view) {
        // A hidden view hides its whole subtree, so the walk stops here.
        if (!view.isShown()) {
            return;
        }
        // Package id 0x7f marks ids from the app's own resources. Framework ids and views without
        // an id are skipped.
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) == 0x7f) {
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); ++i) {
                printVisibleIds(group.getChildAt(i));
            }
        }
    }
}
