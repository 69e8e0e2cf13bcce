/*
 * Checks that StyleBuilder's resource-id setters look their values up through the Context the
 * builder was made with, while the plain colour setter keeps its value as given. The test runs
 * under Robolectric, so the app's string resource and the platform's colour resource both resolve.
 */
package com.ads;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import com.pelvitec.tools.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StyleBuilderTest {

    @Test
    public void resourceSettersResolveThroughTheContext() {
        Context context = RuntimeEnvironment.getApplication();
        StyleBuilder style = new StyleBuilder(context)
                .setMessageRes(R.string.app_name)
                .setBackgroundColorRes(android.R.color.black)
                .setTextColor(Color.RED);
        assertEquals(context.getString(R.string.app_name), style.getMessage());
        // The background must come back as a ColorDrawable, so the colour resource has to end up
        // as a flat colour drawable and not be kept as a resource id.
        assertEquals(Color.BLACK, ((ColorDrawable) style.getBackground()).getColor());
        assertEquals(Color.RED, style.getTextColors().getDefaultColor());
    }
}
