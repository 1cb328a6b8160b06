/*
 * Helpers shared by the screen tests. startServer boots ApiServer once per JVM, on the port taken
 * from APIClient.BASE_URL, with a temporary store. open builds each screen with the intent extras
 * the screen reads and records its controller so that closeAll can close all of them after each
 * test. selectMedia and chooseFromGallery drive the photo and video dialog. mediaFile and
 * MediaStoreProvider fake the media store: each insert creates a numbered file in a temporary
 * directory, and the content Uri's id is that file's 1-based place in the list.
 */
package com.melmelin.jaljeevanmission.Activity.User;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;


import com.melmelin.jaljeevanmission.R;
import com.melmelin.jaljeevanmission.Services.APIClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** What the screen's tests share: the API stand-in, the host's start and a stand-in media store. */
final class ScreenTests {
    /**
     * Stays null until the first startServer. Being static, the server and its directory last
     * across every test and test class in the JVM.
     */
    private static Path store;

    /** The API stand-in on the port of APIClient's setting, once for the run. */
    static synchronized Path startServer() throws IOException {
        if (store == null) {
            store = Files.createTempDirectory("api-store");
            ApiServer.start(URI.create(APIClient.BASE_URL).getPort(), store);
        }
        return store;
    }

    /**
     * Every controller that open built, in order; closeAll closes them and then empties the list.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the screen as the work list does. */
    static ActivityController<Activity_SthalPahani> open(int workId, String workName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_SthalPahani.class)
                .putExtra("WorkId_Flag", workId).putExtra("KamacheNav_Flag", workName);
        ActivityController<Activity_SthalPahani> screen = Robolectric.buildActivity(Activity_SthalPahani.class, intent);
        opened.add(screen);
        return screen.setup();
    }

    /**
     * Closes the test's screens, so that the one SnackbarManager of the process lets go of their
     * snackbars, as it does when a screen closes on a phone.
     */
    static void closeAll() {
        opened.forEach(ActivityController::close);
        opened.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A GPS fix of now. */
    static Location position(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Lets the main looper run until the condition holds, as the server's answers come in. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Taps btn_photo or btn_video, then the dialog's camera or gallery row: what the screen starts. */
    static ShadowActivity.IntentForResult selectMedia(Activity_SthalPahani activity, int buttonId, int rowId) {
        activity.findViewById(buttonId).performClick();
        ShadowDialog.getLatestDialog().findViewById(rowId).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Picks a file from the gallery for btn_photo or btn_video, answering as the host would. */
    static void chooseFromGallery(Activity_SthalPahani activity, int buttonId, Uri picked) {
        ShadowActivity.IntentForResult chooser = selectMedia(activity, buttonId, R.id.layout_gallery);
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** A file of the given size in the stand-in media store (registered first), and its content Uri. */
    static Uri mediaFile(String name, long size) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (RandomAccessFile file = new RandomAccessFile(MediaStoreProvider.file(uri), "rw")) {
            file.setLength(size);
        }
        return uri;
    }

    /** Stands in for the device's media store: each item is a file, its path in the DATA column. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Index i holds the file whose Uri id is i + 1. The list is static and is cleared by
         * onCreate.
         */
        static final List<File> files = new ArrayList<>();
        static File dir;

        static void register() {
            Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        }

        static File file(Uri uri) {
            // Maps an id back to its file: id 1 gives index 0. An id not yet inserted throws
            // IndexOutOfBoundsException.
            return files.get((int) ContentUris.parseId(uri) - 1);
        }

        @Override
        public boolean onCreate() {
            try {
                // onCreate runs when register() sets the provider up. Each test therefore starts
                // with an empty list in a new directory.
                files.clear();
                dir = Files.createTempDirectory("media").toFile();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Java adds files.size() + 1 as ints before joining the strings. With two files
            // already listed, "site.jpg" becomes "3-site.jpg".
            File file = new File(dir, files.size() + 1 + "-" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            try {
                file.createNewFile();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            files.add(file);
            // After the add, the list's size is this file's 1-based id, so file(uri) finds it
            // again.
            return ContentUris.withAppendedId(uri, files.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Projection, selection and sort are ignored. The query always returns one row whose
            // DATA column holds the file's path, enough to turn a content Uri into a file path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{file(uri).getPath()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the real file with the caller's mode string, for example "r" or "w", turned
            // into ParcelFileDescriptor flags.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports one row updated while leaving the file untouched.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // The list entry is kept after the delete, so ids handed out later keep matching their
            // files.
            return file(uri).delete() ? 1 : 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
