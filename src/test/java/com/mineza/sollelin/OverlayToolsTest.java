/*
 * Runs the floating game tools under Robolectric. Before each test, overlay drawing is allowed and
 * AuxAccessibilityService is listed as an enabled accessibility service; after each test
 * AuxContext's static tools are cleared. Each test opens a tool's screen for game 1001 or the
 * crosshair screen and works the floating windows, found through the shadow WindowManager's list
 * of added views. It then builds the tool again from a fresh manager or a nulled AuxContext field
 * to check what was stored. Several tests log in and switch to landscape first.
 */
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
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.ui.activity.assist.AuxiliaryCrosshairActivity;
import com.mineza.sollelin.ui.activity.assist.ClicksActivity;
import com.mineza.sollelin.ui.activity.assist.CooldownActivity;
import com.mineza.sollelin.ui.activity.assist.GallaRexActivity;
import com.mineza.sollelin.ui.view.alter.ClicksDeleteDialog;
import com.mineza.sollelin.ui.view.alter.ClicksRenameDialog;
import com.sollelin.auxiliarytools.ui.clicks.view.ClickHandlerEditView;
import com.sollelin.auxiliarytools.databinding.ViewGallaRexLineBinding;
import com.sollelin.auxiliarytools.ui.gallaRex.view.GallaRexDelete;
import com.sollelin.auxiliarytools.databinding.ViewCooldownHandlerBinding;
import com.sollelin.auxiliarytools.ui.cooldown.item.CooldownTimeView;
import com.sollelin.auxiliarytools.databinding.ViewCrosshairHandlerBinding;
import com.sollelin.auxiliarytools.service.AuxAccessibilityService;
import com.sollelin.auxiliarytools.ui.FloatNormalView;
import com.sollelin.auxiliarytools.ui.crosshair.CrosshairManager;
import com.sollelin.auxiliarytools.ui.crosshair.CrosshairView;

import org.junit.After;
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

import java.time.Duration;
import java.util.List;

import app.aux.AuxContext;
import app.aux.script.ClicksGroupData;
import app.click.timer.ClickStore;
import app.click.timer.TimerOverlay;
import app.clicks.manager.ClicksManager;
import app.gallarex.GallaRexOverlay;

/**
 * The floating game tools, each opened on its screen as its game row opens it, with the overlay and
 * accessibility permissions granted: the windows they add, what they keep, and the clicks that the
 * accessibility service performs.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayToolsTest extends LoggedInTestBase {
    /**
     * The Application Robolectric makes for this test; its WindowManager is the one whose shadow
     * records every window the tools add.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);

    @Before
    public void grantOverlayAndAccessibility() {
        // Both grants are made for every test, so each tool's permission checks see overlay
        // drawing allowed and the accessibility service enabled.
        ShadowSettings.setCanDrawOverlays(true);
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        info.setComponentName(new ComponentName(app, AuxAccessibilityService.class));
        shadowOf((AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE)).setEnabledAccessibilityServiceList(List.of(info));
    }

    /** The next test's Application sets up the tools again, as a new process would. */
    @After
    public void forgetTheTools() {
        // Robolectric builds a new Application for each test, but these statics live on in the
        // same JVM. Without the reset, the next test would reuse tools tied to the old context.
        AuxContext.context = null;
        AuxContext.crosshairManager = null;
        AuxContext.clicksOverlay = null;
        AuxContext.gallaRexOverlay = null;
        AuxContext.timerOverlay = null;
    }

    /** The overlay window (not an activity's) whose texts hold the text, or null. */
    private View window(String text) {
        // Only FloatNormalView windows are searched, so activity windows in the same list are
        // skipped. The first window whose visible text contains the string wins.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) if (v instanceof FloatNormalView && GameTabTest.shown(v).contains(text)) return v;
        return null;
    }

    /** The last window added (a floating dialog). */
    private View topWindow() {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        // The newest window is taken to be the floating dialog just opened; an empty list throws.
        return views.get(views.size() - 1);
    }

    /** While the game is accelerated, turning the screen off also aborts a running template. */
    @Test
    public void aRepositoryTemplateTapsAndSwipesThroughTheAccessibilityServiceUntilTheScreenGoesOff() throws Exception {
        // Puts the game in the accelerated state first, which the screen-off abort described above
        // depends on.
        AccelerateTest.acceleratedInAsia(app);
        AuxAccessibilityService service = Robolectric.setupService(AuxAccessibilityService.class);
        // Called by hand because setupService only creates the service.
        service.onServiceConnected();
        ClicksActivity clicks = Robolectric.buildActivity(ClicksActivity.class, new Intent(app, ClicksActivity.class).putExtra("gameID", 1001)).setup().get();
        RecyclerView list = clicks.binding.clicksList;
        assertTrue(idleUntil(() -> GameTabTest.texts(list).contains("星际连点"), 30000));
        // Loading the first repository template opens a floating window titled with its name,
        // found by that name below.
        list.getChildAt(0).findViewById(R.id.btn_load).performClick();
        View[] run = new View[1];
        assertTrue(idleUntil(() -> (run[0] = window("星际连点")) != null, 10000));

        View runButton = run[0].findViewById(com.sollelin.auxiliarytools.R.id.clicks_img);
        // The service dispatches the next gesture only when the previous one's callback completes.
        // The tests complete each one by hand: completing the tap brings the swipe, and completing
        // the swipe ends the run with two gestures dispatched.
        runButton.performClick();
        ShadowAccessibilityService shadow = Shadow.extract(service);
        assertTrue(idleUntil(() -> shadow.getGesturesDispatched().size() == 1, 5000));
        shadow.getGesturesDispatched().get(0).callback().onCompleted(null);
        assertTrue(idleUntil(() -> shadow.getGesturesDispatched().size() == 2, 5000));
        shadow.getGesturesDispatched().get(1).callback().onCompleted(null);
        assertTrue(idleUntil(() -> !AuxAccessibilityService.isPerforming(1), 5000));
        assertEquals(2, shadow.getGesturesDispatched().size());
        // A fresh ClicksManager reads stored groups, so this shows the loaded template was written
        // to storage, not just held in memory.
        assertEquals("星际连点", new ClicksManager(app).getGroup(1).name); // kept for the next start

        // A second run dispatches its first gesture, and the button stays selected while the run
        // is in progress.
        runButton.performClick();
        assertTrue(idleUntil(() -> shadow.getGesturesDispatched().size() == 3, 5000));
        assertTrue(runButton.isSelected());
        // Screen off unselects the button. Completing the pending gesture afterwards dispatches
        // nothing more, so the count stays at 3 after a 500 ms idle.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertTrue(idleUntil(() -> !runButton.isSelected(), 5000));
        shadow.getGesturesDispatched().get(2).callback().onCompleted(null);
        idleUntil(() -> false, 500);
        assertEquals(3, shadow.getGesturesDispatched().size());

        // Positions are fractions of the real screen size. On a 1080 px wide screen the tap sits
        // at x 540, and the swipe spans x 216 to 648, each within 1 px.
        DisplayMetrics m = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(m);
        GestureDescription.StrokeDescription tap = shadow.getGesturesDispatched().get(0).description().getStroke(0);
        GestureDescription.StrokeDescription swipe = shadow.getGesturesDispatched().get(1).description().getStroke(0);
        assertTrue(tap.getDuration() < swipe.getDuration());
        RectF at = new RectF();
        tap.getPath().computeBounds(at, true);
        // The tap is a single point, so its path bounds form a zero-size rectangle at the centre.
        assertEquals(new RectF(m.widthPixels * 0.5f, m.heightPixels * 0.5f, m.widthPixels * 0.5f, m.heightPixels * 0.5f), at);
        swipe.getPath().computeBounds(at, true);
        assertEquals(m.widthPixels * 0.2f, at.left, 1);
        assertEquals(m.widthPixels * 0.6f, at.right, 1);
        assertEquals(m.heightPixels * 0.3f, at.top, 1);
        assertEquals(m.heightPixels * 0.8f, at.bottom, 1);
    }

    /** The user's own template: made from the screen's add cell, named and saved in the overlay's editor, renamed and deleted on its row. */
    @Test
    public void anOwnTemplateIsMadeNamedRenamedAndDeletedForTheNextStart() throws Exception {
        ClicksActivity clicks = Robolectric.buildActivity(ClicksActivity.class, new Intent(app, ClicksActivity.class).putExtra("gameID", 1001)).setup().get();
        // Switches the list to the user's own templates, where row 0 is the add cell.
        clicks.findViewById(R.id.rb_my_model).performClick();
        RecyclerView list = clicks.binding.clicksList;
        // Lays out the list so row 0 exists before it is clicked.
        GameTabTest.texts(list);
        list.getChildAt(0).performClick(); // the add cell opens the overlay's editor on a new template
        ClickHandlerEditView editor = AuxContext.getMainFloatView().editView;
        // Each action and name step opens its own floating dialog, and topWindow returns the
        // newest one. Here the time is set to 200 and a single tap is added, then tvTitle opens
        // the name dialog. Its tv_save keeps the name, and the editor's tvSave stores the
        // template.
        editor.binding.ivAdd.performClick();
        ((EditText) topWindow().findViewById(com.sollelin.auxiliarytools.R.id.et_time)).setText("200");
        topWindow().findViewById(com.sollelin.auxiliarytools.R.id.bt_single_click).performClick(); // a tap at the centre
        editor.binding.tvTitle.performClick();
        ((EditText) topWindow().findViewById(com.sollelin.auxiliarytools.R.id.et_name)).setText("我的连点");
        topWindow().findViewById(com.sollelin.auxiliarytools.R.id.tv_save).performClick();
        editor.binding.tvSave.performClick();
        // The "|" makes the name match a whole label rather than a prefix of a longer one.
        assertTrue(idleUntil(() -> GameTabTest.texts(list).contains("我的连点|"), 5000));
        assertTrue(idleUntil(() -> new ClicksManager(app).getGroups().size() == 1, 5000));
        ClicksGroupData kept = new ClicksManager(app).getGroups().get(0);
        assertEquals("我的连点", kept.name);
        assertEquals(200, kept.actions.get(0).time);
        // The id is kept so the renamed group can be looked up by it, since its name changes.
        int id = kept.id;

        // Row 1 is the saved template, because the add cell stays at row 0.
        list.getChildAt(1).findViewById(R.id.btn_rename).performClick();
        // The rename dialog is a fragment shown by a transaction, which commits only when the main
        // looper runs. Idling it first lets findFragmentByTag find the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ClicksRenameDialog rename = (ClicksRenameDialog) clicks.getSupportFragmentManager().findFragmentByTag("rename_dialog");
        assertEquals("我的连点", rename.binding.etName.getText().toString());
        rename.binding.etName.setText("压枪连点模板");
        rename.binding.btnConfirm.performClick();
        assertTrue(idleUntil(() -> GameTabTest.texts(list).contains("压枪连点模板|"), 5000));
        // A new ClicksManager is built on each poll, so the check passes only once the new name is
        // stored.
        assertTrue(idleUntil(() -> { ClicksGroupData g = new ClicksManager(app).getGroup(id); return g != null && "压枪连点模板".equals(g.name); }, 5000));

        list.getChildAt(1).findViewById(R.id.btn_delete).performClick();
        // Commits the delete dialog's transaction before it is looked up by tag and confirmed.
        shadowOf(Looper.getMainLooper()).idle();
        ((ClicksDeleteDialog) clicks.getSupportFragmentManager().findFragmentByTag("delete_dialog")).binding.ok.performClick();
        assertTrue(idleUntil(() -> !GameTabTest.texts(list).contains("压枪连点模板|"), 5000));
        assertTrue(idleUntil(() -> new ClicksManager(app).getGroups().isEmpty(), 5000));
    }

    @Test
    public void theCrosshairShowsAtTheCentreAndKeepsItsLookAcrossARestart() throws Exception {
        login("13800000072");
        // The "+land" qualifier applies to activities built afterwards, so the crosshair screen is
        // laid out in landscape.
        RuntimeEnvironment.setQualifiers("+land"); // as in a game
        AuxiliaryCrosshairActivity screen = Robolectric.buildActivity(AuxiliaryCrosshairActivity.class).setup().get();
        screen.binding.actionButton.performClick();
        CrosshairManager shown = AuxContext.getCrosshairManager();
        // Showing the crosshair adds two windows: the crosshair itself and its handler panel.
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().containsAll(List.of(shown.crosshairView, shown.handlerView)));
        assertEquals("关闭准星", screen.binding.actionButton.getText().toString());
        WindowManager.LayoutParams at = shown.crosshairView.params;
        // The crosshair is centred when x + width/2 is half the screen width within 1 px. For
        // example, a 2400 px wide screen and a 100 px wide view give x = 1150.
        assertEquals(shown.crosshairView.screenWidth / 2f, at.x + at.width / 2f, 1);
        assertEquals(shown.crosshairView.screenHeight / 2f, at.y + at.height / 2f, 1);

        ViewCrosshairHandlerBinding panel = shown.handlerView.binding;
        panel.openButton.performClick();
        assertEquals(View.VISIBLE, panel.handlerContent.getVisibility());
        panel.getRoot().findViewById(com.sollelin.auxiliarytools.R.id.iv_crosshair3).performClick();
        panel.getRoot().findViewById(com.sollelin.auxiliarytools.R.id.rb_green).performClick();
        // at is the crosshair view's own params object, so reading its width again after the seek
        // bar moves shows the new scale. Alpha 40 shows as 0.4 on the root view.
        int small = at.width;
        panel.scaleSeekBar.setProgress(50);
        panel.alphaSeekBar.setProgress(40);
        assertTrue(at.width > small && shown.crosshairView.binding.root.getAlpha() == 0.4f);
        panel.closeAndSaveButton.performClick();
        // Idles 200 ms so any work posted by close-and-save runs before the stored look is read.
        idleUntil(() -> false, 200);

        // A new manager built from the Application loads the stored look. The progress values 50
        // and 40 come back as levels of 0.5 and 0.4.
        CrosshairView kept = new CrosshairManager(app).crosshairView; // the next start reads what was kept
        assertEquals(com.sollelin.auxiliarytools.R.drawable.ic_crosshair3, kept.getCurrentStyle());
        assertEquals(com.sollelin.auxiliarytools.R.color.crosshair_color_green, kept.getCurrentColor());
        assertEquals(0.5f, kept.getScaleLevel(), 0.01);
        assertEquals(0.4f, kept.getAlphaLevel(), 0.01);
    }

    @Test
    public void theGamesCooldownSlotsCountDownAndAnAddedSlotIsKeptForTheGame() throws Exception {
        login("13800000073");
        // Landscape is set before the screen is built, as in the crosshair test.
        RuntimeEnvironment.setQualifiers("+land");
        Intent open = new Intent(app, CooldownActivity.class).putExtra("gameID", 1001);
        CooldownActivity screen = Robolectric.buildActivity(CooldownActivity.class, open).setup().get();
        screen.binding.button.performClick();
        // The button's text changes once the timer overlay is showing, which can take until the
        // game's slots arrive.
        assertTrue(idleUntil(() -> "关闭计时器".equals(screen.binding.button.getText().toString()), 15000));
        TimerOverlay timer = AuxContext.getShortcutView();
        timer.cooldownHandler.binding.showCooldownSwitch.performClick();
        // The slot window is found by one of the game's slot names, and both of the game's slots
        // must be in it.
        View slots = window("大招");
        assertTrue(GameTabTest.shown(slots).contains("大招|") && GameTabTest.shown(slots).contains("闪现|"));

        CooldownTimeView first = timer.cooldownView.timeViews.get(0);
        first.performClick();
        // idleFor moves the main looper's clock forward, so the countdown is checked at 1.5 s,
        // 25.5 s and 31.5 s after the tap without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("29", first.binding.countdownText.getText().toString());
        assertFalse(first.flashing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(24));
        assertEquals("5", first.binding.countdownText.getText().toString());
        assertTrue(first.flashing); // the last 5.5 s flash red
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, first.binding.idleView.getVisibility());

        ViewCooldownHandlerBinding panel = timer.cooldownHandler.binding;
        panel.btOpen.performClick();
        RecyclerView list = panel.cooldownList;
        GameTabTest.texts(list);
        // Lays out the handler list first so its last row, the add tile, exists when it is
        // clicked.
        list.getChildAt(list.getChildCount() - 1).performClick(); // the add tile
        panel.nameInput.setText("闪避");
        panel.saveButton.performClick();
        assertTrue(idleUntil(() -> GameTabTest.shown(timer.cooldownView).contains("闪避|"), 5000));

        // Closing hides the overlay. Nulling timerOverlay and clearing the static ClickStore.items
        // then makes the next open rebuild its slots from what was stored for game 1001.
        screen.binding.button.performClick();
        assertFalse(timer.isShowing());
        AuxContext.timerOverlay = null; // a new start of the app
        ClickStore.items.clear();
        CooldownActivity again = Robolectric.buildActivity(CooldownActivity.class, open).setup().get();
        again.binding.button.performClick();
        assertTrue(idleUntil(() -> AuxContext.getShortcutView().isShowing(), 15000));
        AuxContext.getShortcutView().cooldownHandler.binding.showCooldownSwitch.performClick();
        assertTrue(idleUntil(() -> GameTabTest.shown(AuxContext.getShortcutView().cooldownView).contains("闪避|"), 5000));
    }

    /** Taps the named hero's view in the open skill-range list. */
    private static void tapHero(GallaRexOverlay lines, String hero, int viewId) {
        // Lays out the handler first so the list has rows. It then clicks viewId in every row
        // whose text contains the hero, not only the first such row.
        RecyclerView list = lines.handlerView.listView.binding.recyclerView;
        GameTabTest.texts(lines.handlerView);
        for (int i = 0; i < list.getChildCount(); i++) if (GameTabTest.shown(list.getChildAt(i)).contains(hero)) list.getChildAt(i).findViewById(viewId).performClick();
    }

    @Test
    public void skillRangeOvalsComeFromTheGameAndADrawnHeroIsKeptUntilDeleted() throws Exception {
        login("13800000074");
        RuntimeEnvironment.setQualifiers("+land");
        Intent open = new Intent(app, GallaRexActivity.class).putExtra("gameID", 1001);
        GallaRexActivity screen = Robolectric.buildActivity(GallaRexActivity.class, open).setup().get();
        screen.binding.button9.performClick();
        // button9 both opens and closes the skill-range overlay, as the second press below shows.
        assertTrue(idleUntil(() -> AuxContext.getToolbarView().isShowing(), 15000));
        GallaRexOverlay lines = AuxContext.getToolbarView();
        // The overlay adds two windows: the handler panel and the view that draws the ovals.
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().containsAll(List.of(lines.handlerView, lines.rangeView)));
        lines.handlerView.binding.openButton.performClick();
        assertTrue(idleUntil(() -> GameTabTest.texts(lines.handlerView).contains("星语|"), 5000));
        tapHero(lines, "星语", com.sollelin.auxiliarytools.R.id.tv_name);
        // Tapping a hero's name draws its first oval, and 星语's width of 0.4 comes from the game's
        // data.
        assertTrue(idleUntil(() -> lines.rangeView.getOval(0) != null && lines.rangeView.getOval(0).getOvalWidth() == 0.4, 5000));

        // Row 0 of the hero list is the add tile, which opens the line tool for a new hero.
        lines.handlerView.listView.binding.recyclerView.getChildAt(0).performClick(); // the add tile
        ViewGallaRexLineBinding tool = lines.handlerView.lineTool.binding;
        tool.nameEditText.setText("新英雄");
        // The width seek bar is set to 70 after the default oval is drawn. The stored width then
        // comes back as 0.7, within 0.01, after the restart below.
        tool.confirmButton.performClick(); // draws the default oval on line 1
        tool.widthSeekBar.setProgress(70);
        tool.saveButton.performClick();
        tool.backIcon.performClick();
        assertTrue(idleUntil(() -> GameTabTest.texts(lines.handlerView).contains("新英雄|"), 5000));

        // Closes the overlay and drops the static one, so the next open builds a new overlay from
        // what was stored.
        screen.binding.button9.performClick();
        assertFalse(lines.isShowing());
        AuxContext.gallaRexOverlay = null; // a new start of the app
        Robolectric.buildActivity(GallaRexActivity.class, open).setup().get().binding.button9.performClick();
        assertTrue(idleUntil(() -> AuxContext.getToolbarView().isShowing(), 15000));
        GallaRexOverlay again = AuxContext.getToolbarView();
        again.handlerView.binding.openButton.performClick();
        assertTrue(idleUntil(() -> GameTabTest.texts(again.handlerView).contains("新英雄|"), 5000));
        tapHero(again, "新英雄", com.sollelin.auxiliarytools.R.id.tv_name);
        assertTrue(idleUntil(() -> again.rangeView.getOval(0) != null && Math.abs(again.rangeView.getOval(0).getOvalWidth() - 0.7) < 0.01, 5000));

        // The delete icon puts a GallaRexDelete view first in containerLayout. Confirming it
        // removes the drawn hero and clears its ovals, while the game's own 星语 stays listed.
        tapHero(again, "新英雄", com.sollelin.auxiliarytools.R.id.iv_delete);
        ((GallaRexDelete) again.handlerView.binding.containerLayout.getChildAt(0)).binding.confirmButton.performClick();
        assertTrue(idleUntil(() -> !GameTabTest.texts(again.handlerView).contains("新英雄|") && again.rangeView.ovalViews.isEmpty(), 5000));
        assertTrue(GameTabTest.texts(again.handlerView).contains("星语|"));
    }
}
