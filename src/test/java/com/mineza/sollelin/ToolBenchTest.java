/*
 * Two checks on tool screens that no normal navigation reaches. The first starts the main screen
 * and waits for its My tab. It clicks the tab's invisible entry and builds the tool bench from the
 * intent that click started. Then it checks the crosshair and shortcut overlays through AuxContext
 * as the bench's buttons show and hide them. The second fills in the rename generator, takes one
 * framed result, selects it, saves it and reads it back from the clipboard.
 */
package com.mineza.sollelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.mineza.sollelin.ui.activity.assist.RenameGeneratorActivity;
import com.mineza.sollelin.ui.activity.main.MainActivity;
import com.mineza.sollelin.ui.fragment.my.MyFragment;
import com.sollelin.auxiliarytools.AuxTestActivity;
import com.sollelin.auxiliarytools.databinding.ActivityAuxTestBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import app.aux.AuxContext;

/** The tool bench, behind a hidden entry of the My tab, with the overlay permission granted. */
@RunWith(RobolectricTestRunner.class)
public class ToolBenchTest extends AppTestBase {
    @Test
    public void theHiddenToolBenchOfTheMyTabShowsAndHidesTheTools() throws Exception {
        // Grants the draw-over-apps permission in the Settings shadow before anything starts, so
        // the tools may add overlay views.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = GameTabTest.startMain();
        MyFragment[] my = new MyFragment[1];
        // The fragment is looked up inside the wait condition and kept in a one-element array,
        // since a lambda can't assign a local variable. The wait passes only once the fragment
        // exists and its view is inflated.
        assertTrue(idleUntil(() -> (my[0] = (MyFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().orElse(null)) != null && my[0].getView() != null, 10000));
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // performClick runs the click listener whether or not the view is visible, so the test
        // reaches the entry a user can't tap.
        my[0].binding.view2.performClick(); // its entry is hidden (GONE)
        Intent next = shadowOf(main).getNextStartedActivity();
        // Building the bench with the started intent gives it whatever extras the entry put there.
        ActivityAuxTestBinding bench = Robolectric.buildActivity(AuxTestActivity.class, next).setup().get().binding;
        bench.addCrosshairButton.performClick();
        bench.cooldownButton.performClick();
        // The crosshair and shortcut view are read from AuxContext, so the buttons must act on
        // that shared state, not only on the bench screen.
        assertTrue(AuxContext.getCrosshairManager().isShowing() && AuxContext.getShortcutView().isShowing());
        bench.hideCrosshairButton.performClick();
        assertFalse(AuxContext.getCrosshairManager().isShowing());
    }

    /** The rename generator (no screen opens it): the name framed six ways, the tapped one copied on save. */
    @Test
    public void theRenameGeneratorFramesTheNameAndCopiesThePickedOne() {
        RenameGeneratorActivity screen = Robolectric.buildActivity(RenameGeneratorActivity.class).setup().get();
        // Frame3 is checked after this, so the generator must frame this input.
        screen.binding.nameInput.setText("星语");
        screen.binding.generateButton.performClick();
        TextView picked = screen.binding.Frame3.getRoot();
        String name = picked.getText().toString();
        // The framed name must keep the input and add something around it.
        assertTrue(name.contains("星语") && !name.equals("星语"));
        picked.performClick();
        screen.binding.saveButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The primary clip's first item must hold exactly the text shown before the tap.
        assertEquals(name, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
