package com.melmelin.jaljeevanmission.Activity.User;

import static com.melmelin.jaljeevanmission.Activity.User.ScreenTests.chooseFromGallery;
import static com.melmelin.jaljeevanmission.Activity.User.ScreenTests.mediaFile;
import static com.melmelin.jaljeevanmission.Activity.User.ScreenTests.open;
import static com.melmelin.jaljeevanmission.Activity.User.ScreenTests.position;
import static com.melmelin.jaljeevanmission.Activity.User.ScreenTests.selectMedia;
import static com.melmelin.jaljeevanmission.Activity.User.ScreenTests.startServer;
import static com.melmelin.jaljeevanmission.Activity.User.ScreenTests.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.melmelin.jaljeevanmission.Activity.User.ScreenTests.MediaStoreProvider;
import com.melmelin.jaljeevanmission.R;
import com.melmelin.jaljeevanmission.Session.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class Activity_SthalPahaniTest {
    /**
     * 1024 * 1024 = 1,048,576 bytes, multiplied as int and widened to long. 5 * MIB = 5,242,880 is
     * the largest video the save accepts; 6 * MIB = 6,291,456 is refused.
     */
    private static final long MIB = 1024 * 1024;
    /**
     * The same directory in every test of the run, since startServer creates it only once.
     */
    private Path store;

    @Before
    public void setUp() throws Exception {
        store = startServer();
        // Registering runs the provider's onCreate, which clears its file list. Media numbering
        // therefore starts again at 1 in each test, which is why the expected names like
        // "1-site.jpg" and "2-site.jpg" are fixed.
        MediaStoreProvider.register();
    }

    @After
    public void tearDown() {
        ScreenTests.closeAll();
    }

    /** The ids of the sections (lyt_*) that are shown. */
    private static List<String> shownSections(Activity_SthalPahani activity) {
        List<String> shown = new ArrayList<>();
        ViewGroup sections = (ViewGroup) activity.findViewById(R.id.lyt_udbhav).getParent();
        for (int i = 0; i < sections.getChildCount(); i++) {
            View child = sections.getChildAt(i);
            // getResourceEntryName cannot resolve NO_ID, so a child without an id gets "" and is
            // filtered out by the prefix check.
            String name = child.getId() == View.NO_ID ? "" : activity.getResources().getResourceEntryName(child.getId());
            if (name.startsWith("lyt_") && child.getVisibility() == View.VISIBLE) {
                shown.add(name);
            }
        }
        return shown;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events, so no text watcher sees keystrokes.
     */
    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Opens a work loaded from the server for a logged-in user at a known position. */
    private static Activity_SthalPahani openForSaving(int workId) throws Exception {
        new SessionManager(RuntimeEnvironment.getApplication()).createSessionforUser_Details("7", "3", "", "", "", "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .simulateLocation(position(18.5204, 73.8567));
        Activity_SthalPahani activity = open(workId, "नळ पाणी पुरवठा योजना").get();
        // The wait covers both the work's load and the position. The validation test shows that
        // without a position the save stops with the GPS toast.
        waitFor(() -> !activity.progressDialog.isShowing() && activity.u_lat != null);
        return activity;
    }

    /** Everything that the save asks for but the section's site fields and the video. */
    private static void fillCommonFields(Activity_SthalPahani activity) throws Exception {
        type(activity, R.id.edttxt_tapshil, "काम पूर्ण");
        type(activity, R.id.edttxt_bhautikpragati, "80");
        type(activity, R.id.edttxt_shera, "समाधानकारक");
        chooseFromGallery(activity, R.id.btn_photo, mediaFile("site.jpg", 2048));
    }

    /**
     * Each entry is one saved visit's directory. The try-with-resources closes the directory
     * stream that Files.list keeps open.
     */
    private static List<Path> visits(Path store) throws Exception {
        try (Stream<Path> dirs = Files.list(store)) {
            return dirs.toList();
        }
    }

    @Test
    public void opensWithItsTitleAndWorkName_andAnUnknownWorkShowsNoSection() throws Exception {
        Activity_SthalPahani activity = open(999, "नळ पाणी पुरवठा योजना, शिरूर").get();

        assertEquals(activity.getString(R.string.txt_title), text(activity, R.id.toolbar_title));
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals("कामाचे नाव : नळ पाणी पुरवठा योजना, शिरूर", text(activity, R.id.txtview_kamachenav));
        assertEquals(List.of(), shownSections(activity));
        waitFor(() -> !activity.progressDialog.isShowing());
        assertEquals(List.of(), shownSections(activity));
    }

    @Test
    public void opensAKnownWorkWithItsSectionFilledWithThePlannedValues() throws Exception {
        Activity_SthalPahani activity = open(4, "पंपगृह बांधकाम").get();
        waitFor(() -> !activity.progressDialog.isShowing());

        assertEquals("पंपगृह", text(activity, R.id.edttxt_upange));
        assertEquals("पंपगृह", text(activity, R.id.edttxt_prakar));
        assertEquals(List.of("lyt_pampgruh"), shownSections(activity));
        assertEquals("", text(activity, R.id.edttxt_pvyas));
        assertEquals("4", text(activity, R.id.edttxt_plambi));
        assertEquals("3", text(activity, R.id.edttxt_prundi));
        assertEquals("3", text(activity, R.id.edttxt_punchi));
    }

    @Test
    public void withoutItsExtrasTheErrorIsToasted() {
        Robolectric.buildActivity(Activity_SthalPahani.class).setup();

        assertTrue(ShadowToast.getTextOfLatestToast().contains("null"));
    }

    @Test
    public void choosesThePhotoFromTheCameraOrTheGallery() throws Exception {
        Activity_SthalPahani activity = open(1, "विहीर").get();

        ShadowActivity.IntentForResult camera = selectMedia(activity, R.id.btn_photo, R.id.layout_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(10, camera.requestCode);
        Intent thumbnail = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, thumbnail);

        File taken = MediaStoreProvider.files.get(0);
        assertEquals(taken.getName(), text(activity, R.id.txtview_photoname));
        assertTrue(taken.length() > 0);

        // This insert is the test's second, so the picked file is named "2-site.jpg" and the
        // screen shows that name.
        Uri picked = mediaFile("site.jpg", 10);
        ShadowActivity.IntentForResult chooser = selectMedia(activity, R.id.btn_photo, R.id.layout_gallery);
        assertEquals(11, chooser.requestCode);
        assertEquals(Intent.ACTION_PICK, chooser.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("2-site.jpg", text(activity, R.id.txtview_photoname));
    }

    @Test
    public void choosesTheVideoFromTheCameraOrTheGallery() throws Exception {
        Activity_SthalPahani activity = open(1, "विहीर").get();

        ShadowActivity.IntentForResult camera = selectMedia(activity, R.id.btn_video, R.id.layout_camera);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.getAction());
        assertEquals(12, camera.requestCode);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(mediaFile("taken.mp4", 10)));
        assertEquals("1-taken.mp4", text(activity, R.id.txtview_videoname));

        ShadowActivity.IntentForResult chooser = selectMedia(activity, R.id.btn_video, R.id.layout_gallery);
        assertEquals(13, chooser.requestCode);
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(mediaFile("picked.mp4", 10)));
        assertEquals("2-picked.mp4", text(activity, R.id.txtview_videoname));
    }

    @Test
    public void savesTheVisitThenItsPhotoAndVideoUnderItsId_andCloses() throws Exception {
        Activity_SthalPahani activity = openForSaving(1);
        type(activity, R.id.edttxt_sitevyas, "6.5");
        type(activity, R.id.edttxt_sitekholi, "11");
        fillCommonFields(activity);
        // 5 MiB, the limit: still allowed
        chooseFromGallery(activity, R.id.btn_video, mediaFile("visit.mp4", 5 * MIB));
        List<Path> before = visits(store);

        activity.findViewById(R.id.btn_save).performClick();
        waitFor(activity::isFinishing);

        assertEquals("माहिती यशस्वीरीत्या जतन झाली", ShadowToast.getTextOfLatestToast());
        // The store persists across tests, so only the directory added by this save is kept.
        // Exactly one must be new.
        List<Path> added = new ArrayList<>(visits(store));
        added.removeAll(before);
        assertEquals(1, added.size());
        Properties visit = new Properties();
        try (Reader in = new FileReader(added.get(0).resolve("visit.properties").toFile())) {
            visit.load(in);
        }
        assertEquals("1", visit.getProperty("WorkId"));
        assertEquals("1", visit.getProperty("SubUpangeId"));
        assertEquals("6.5", visit.getProperty("Vyas"));
        assertEquals("11", visit.getProperty("Kholi"));
        assertEquals("", visit.getProperty("Lambi"));
        assertEquals("काम पूर्ण", visit.getProperty("VIsitTapshil"));
        assertEquals("18.5204", visit.getProperty("Latitude"));
        assertEquals("73.8567", visit.getProperty("Longitude"));
        assertEquals("7", visit.getProperty("UserId"));
        assertArrayEquals(new String[]{"1-site.jpg"}, added.get(0).resolve("photo").toFile().list());
        assertEquals(5 * MIB, added.get(0).resolve("video/2-visit.mp4").toFile().length());
    }

    @Test
    public void refusesAVideoOf6MiB_andShowsAnAnswerOtherThan200() throws Exception {
        // Work 7 shows the fields edttxt_sitesvyas and edttxt_siteskshamata. A 6 MiB video fails
        // the 5 MiB limit with a toast, and the screen stays open.
        Activity_SthalPahani activity = openForSaving(7);
        type(activity, R.id.edttxt_sitesvyas, "5");
        type(activity, R.id.edttxt_siteskshamata, "30000");
        fillCommonFields(activity);
        chooseFromGallery(activity, R.id.btn_video, mediaFile("visit.mp4", 6 * MIB));
        activity.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "फाईल ची साईज 5 MB पर्यंत असावी".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        // For the unknown work 999 there are no section fields to fill. The server answers 404,
        // the screen toasts that code, and it stays open.
        Activity_SthalPahani unknownWork = openForSaving(999);
        fillCommonFields(unknownWork);
        unknownWork.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "404".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unknownWork.isFinishing());
    }

    @Test
    public void validationToastsTheFirstMissingValueAndSendsNothing() throws Exception {
        new SessionManager(RuntimeEnvironment.getApplication()).createSessionforUser_Details("7", "3", "", "", "", "");
        Activity_SthalPahani activity = open(2, "जॅकवेल").get();
        waitFor(() -> !activity.progressDialog.isShowing());
        List<Path> before = visits(store);
        // Each field in turn is typed, and the save then asks for the next one.
        int[] fields = {R.id.edttxt_sitecpvyas, R.id.edttxt_sitecplambi, R.id.edttxt_tapshil,
                R.id.edttxt_bhautikpragati, R.id.edttxt_shera};
        String[] asked = {"कृपया व्यास भरा", "कृपया लांबी भरा", "कृपया तपशील भरा", "कृपया भौतिक प्रगती भरा",
                "कृपया शेरा भरा", "कृपया फोटो अपलोड करा"};
        for (int i = 0; i < asked.length; i++) {
            if (i > 0) {
                type(activity, fields[i - 1], "1");
            }
            activity.findViewById(R.id.btn_save).performClick();
            assertEquals(asked[i], ShadowToast.getTextOfLatestToast());
        }
        chooseFromGallery(activity, R.id.btn_photo, mediaFile("site.jpg", 10));
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("कृपया जीपीएस चालू करा", ShadowToast.getTextOfLatestToast());

        // The pause gives any upload that had started time to reach the server before the store is
        // compared with its earlier listing.
        Thread.sleep(200);
        assertEquals(before, visits(store));
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void theToolbarBackArrowClosesTheScreen() {
        Activity_SthalPahani activity = open(1, "विहीर").get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
