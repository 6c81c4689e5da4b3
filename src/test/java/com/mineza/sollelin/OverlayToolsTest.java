package com.mineza.sollelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.accessibilityservice.GestureDescription;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.ui.activity.assist.ClicksActivity;
import com.sollelin.auxiliarytools.service.AuxAccessibilityService;
import com.sollelin.auxiliarytools.ui.FloatNormalView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * The floating game tools, each opened on its screen as its game row opens it, with the overlay and
 * accessibility permissions granted: the windows they add, what they keep, and the clicks that the
 * accessibility service performs.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayToolsTest extends LoggedInTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);

    @Before
    public void grantOverlayAndAccessibility() {
        ShadowSettings.setCanDrawOverlays(true);
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        info.setComponentName(new ComponentName(app, AuxAccessibilityService.class));
        shadowOf((AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE)).setEnabledAccessibilityServiceList(List.of(info));
    }

    /** The overlay window (not an activity's) whose texts hold the text, or null. */
    private View window(String text) {
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) if (v instanceof FloatNormalView && GameTabTest.shown(v).contains(text)) return v;
        return null;
    }

    @Test
    public void aRepositoryTemplateTapsAndSwipesThroughTheAccessibilityService() throws Exception {
        login("13800000071");
        AuxAccessibilityService service = Robolectric.setupService(AuxAccessibilityService.class);
        service.onServiceConnected();
        ClicksActivity clicks = Robolectric.buildActivity(ClicksActivity.class, new Intent(app, ClicksActivity.class).putExtra("gameID", 1001)).setup().get();
        RecyclerView list = clicks.binding.clicksList;
        assertTrue(idleUntil(() -> GameTabTest.texts(list).contains("星际连点"), 15000));
        list.getChildAt(0).findViewById(R.id.btn_load).performClick();
        View[] run = new View[1];
        assertTrue(idleUntil(() -> (run[0] = window("星际连点")) != null, 10000));

        run[0].findViewById(com.sollelin.auxiliarytools.R.id.clicks_img).performClick();
        ShadowAccessibilityService shadow = Shadow.extract(service);
        assertTrue(idleUntil(() -> shadow.getGesturesDispatched().size() == 1, 5000));
        shadow.getGesturesDispatched().get(0).callback().onCompleted(null);
        assertTrue(idleUntil(() -> shadow.getGesturesDispatched().size() == 2, 5000));
        shadow.getGesturesDispatched().get(1).callback().onCompleted(null);
        assertTrue(idleUntil(() -> !AuxAccessibilityService.isPerforming(1), 5000));
        assertEquals(2, shadow.getGesturesDispatched().size());

        DisplayMetrics m = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(m);
        GestureDescription.StrokeDescription tap = shadow.getGesturesDispatched().get(0).description().getStroke(0);
        GestureDescription.StrokeDescription swipe = shadow.getGesturesDispatched().get(1).description().getStroke(0);
        assertTrue(tap.getDuration() < swipe.getDuration());
        RectF at = new RectF();
        tap.getPath().computeBounds(at, true);
        assertEquals(new RectF(m.widthPixels * 0.5f, m.heightPixels * 0.5f, m.widthPixels * 0.5f, m.heightPixels * 0.5f), at);
        swipe.getPath().computeBounds(at, true);
        assertEquals(m.widthPixels * 0.2f, at.left, 1);
        assertEquals(m.widthPixels * 0.6f, at.right, 1);
        assertEquals(m.heightPixels * 0.3f, at.top, 1);
        assertEquals(m.heightPixels * 0.8f, at.bottom, 1);
    }
}
