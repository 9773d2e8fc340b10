/*
 * Starts the app with no account signed in and checks that MainActivity sends the user straight on
 * to SignInActivity. It then builds the sign-in screen from that forwarded intent and prints each
 * visible text view to standard output, walking the view tree depth first.
 */
package org.branerix.leamonax;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.branerix.leamonax.ui.MainActivity;
import org.branerix.leamonax.ui.SignInActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherWithoutAccountOpensSignIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This is the intent MainActivity fired during setup; with no saved account it must target
        // SignInActivity.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        // Building the sign-in screen from next gives it exactly the extras MainActivity sent.
        Activity signIn = Robolectric.buildActivity(SignInActivity.class, next).setup().get();
        System.out.println("Screen: " + signIn.getClass().getSimpleName());
        print(signIn.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Only views that are actually shown are printed; an empty text view prints its hint in
        // square brackets instead of nothing.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            System.out.println("  " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        // The instanceof check sits in the loop condition, so leaf views skip the loop; children
        // are visited in index order, which prints the screen top to bottom.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
