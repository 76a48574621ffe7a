/*
 * Resolves the app's launch intent and starts that activity. It waits for the next activity the
 * first one starts and starts that too, then waits until the daily-verses list is visible. Finally
 * it prints every non-empty visible text in the window's view tree, depth first.
 */
package com.brametra.biblecommentary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric as a phone's launcher would, lets the splash pass and prints what
 * the home screen shows. Not part of the test run: README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(launch);
        System.out.println("Started " + splash.getClass().getSimpleName());
        // await keeps running the main looper until the splash has started something, so delayed
        // or background work leading to the home screen gets to finish.
        Intent next = TestSupport.await(() -> shadowOf(splash).getNextStartedActivity());
        Activity home = start(next);
        View list = home.findViewById(R.id.rv_daily_verses);
        TestSupport.await(() -> list.getVisibility() == View.VISIBLE);
        System.out.println("Then " + home.getClass().getSimpleName() + " shows:");
        print(home.getWindow().getDecorView());
    }

    /**
     * Builds the activity named by the intent's component and runs setup, which takes it through
     * create, start and resume; an intent without a component throws on getComponent.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> clazz = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    /**
     * A hidden view is skipped together with all its children; a visible ViewGroup is walked child
     * by child, so texts print in layout order.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
