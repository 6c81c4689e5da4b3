package com.mineza.sollelin;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The numbers that the code writes literally name the same resources at run time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FixedIdsTest {
    @Test
    public void literalIdsResolveToTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("app_name", res.getResourceEntryName(0x7f110020));
        assertEquals(res.getString(R.string.app_name), res.getString(0x7f110020));
        assertEquals("abc_fade_in", res.getResourceEntryName(0x7f010000));
        assertEquals("action_bar_root", res.getResourceEntryName(2131361853));
        // numbers the code writes literally: a binding's layout, a tab icon, a status-bar colour
        assertEquals("layout/activity_splash", res.getResourceTypeName(2131558462) + "/" + res.getResourceEntryName(2131558462));
        assertEquals("mipmap/accelerate", res.getResourceTypeName(2131623939) + "/" + res.getResourceEntryName(2131623939));
        assertEquals("color", res.getResourceTypeName(2131100028));
        assertEquals(0x7f110020, R.string.app_name);
        assertEquals(2131361853, R.id.action_bar_root);
    }
}
