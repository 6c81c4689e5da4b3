/*
 * Checks the feedback form's validation and submission. An early submit must give the
 * at-least-10-characters toast and leave the server with no record. Then a PNG written to the
 * cache is served through the Gallery provider under the "media" authority, and the add-picture
 * button's pick request is answered with a content URI. The form is filled and a type is chosen;
 * the server's record of the multipart request is checked field by field, and the success screen
 * is built from the intent that was started.
 */
package com.mineza.sollelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mineza.sollelin.ui.activity.my.qa.FeedbackActivity;
import com.mineza.sollelin.ui.activity.my.qa.FeedbackSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Feedback: too short a text is refused on the spot; a text with a picture reaches the server as a multipart request. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends AppTestBase {

    /** The gallery: answers a picked picture's file path, as the media store does. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the test can set it before the provider is created; every query answers with
         * it.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        /**
         * Whatever the URI, projection or selection, the cursor has one row holding the path in
         * the "_data" column.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            c.addRow(new Object[]{path});
            return c;
        }
        /**
         * Reports every URI as a PNG.
         */
        @Override public String getType(Uri u) { return "image/png"; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aFeedbackWithAPictureReachesTheServer() throws Exception {
        MessagesTest.login("13800000104");
        // With both permissions granted, the add-picture button goes on to the pick request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        feedback.findViewById(R.id.feedback_submit_btn).performClick();
        assertEquals("请输入至少10个字", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.records("feedback").size());

        File picture = new File(feedback.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = picture.getPath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        feedback.findViewById(R.id.feedback_submit_add_pic_btn).performClick();
        // The pick request can go out after other steps have run, so it is polled for.
        assertTrue(idleUntil(() -> shadowOf(feedback).peekNextStartedActivityForResult() != null, 15000));
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the pick as the gallery would; Gallery ignores the URI's path and returns the
        // file written above.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        ((EditText) feedback.findViewById(R.id.feedback_text)).append("加速后游戏还是很卡，请帮忙看看");
        ((EditText) feedback.findViewById(R.id.search_id)).append("王者荣耀");
        // The first type option; the record's type is expected to be "1".
        feedback.findViewById(R.id.select1Text).performClick();
        Thread.sleep(600);
        feedback.findViewById(R.id.feedback_submit_btn).performClick();
        // The server records each feedback request; polled because the request runs off the main
        // thread.
        assertTrue(idleUntil(() -> server.records("feedback").size() == 1, 20000));
        JsonObject sent = server.records("feedback").get(0).getAsJsonObject();
        assertEquals("加速后游戏还是很卡，请帮忙看看", sent.get("content").getAsString());
        assertEquals("王者荣耀", sent.get("about").getAsString());
        assertEquals("1", sent.get("type").getAsString());
        // One file in the request: the picked picture.
        assertEquals(1, sent.get("files").getAsInt());
        assertTrue(idleUntil(() -> shadowOf(feedback).peekNextStartedActivity() != null, 15000));
        Intent done = shadowOf(feedback).getNextStartedActivity();
        assertEquals(FeedbackSuccessActivity.class.getName(), done.getComponent().getClassName());
        // Building the success screen checks that it sets up from that intent.
        Robolectric.buildActivity(FeedbackSuccessActivity.class, done).setup();
    }
}
