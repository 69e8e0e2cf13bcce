/*
 * Inflates the splash layout in an AppCompatActivity. It checks that the container exists, that
 * the permission tips view starts as GONE, and that the app name string resolves to "Toolbox".
 */
package com.pelvitec.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {

    @Test
    public void splashLayoutInflatesWithTheAppTheme() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The activity is the inflation context so the layout's theme attributes resolve. A null
        // parent inflates the tree without attaching it anywhere.
        View root = LayoutInflater.from(activity).inflate(R.layout.activity_splash, null);
        assertNotNull(root.findViewById(R.id.fl_splash_container));
        assertEquals(View.GONE, root.findViewById(R.id.permission_tips).getVisibility());
        assertEquals("Toolbox", activity.getString(R.string.app_name));
    }
}
