/*
 * Robolectric tests of how Activity_SthalPahani gets its position and asks for location
 * permission. Each test first sets the granted permissions and the shadow LocationManager's state,
 * then opens the screen through ScreenTests.open. It then checks the screen's u_lat and u_long
 * fields, the permission request the screen started, or the snackbar or toast it showed. tearDown
 * closes every opened screen, so no snackbar carries over into the next test.
 */
package com.melmelin.jaljeevanmission.Activity.User;

import static com.melmelin.jaljeevanmission.Activity.User.ScreenTests.open;
import static com.melmelin.jaljeevanmission.Activity.User.ScreenTests.position;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.melmelin.jaljeevanmission.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Activity_SthalPahaniLocationTest {
    /**
     * The order matters: the request's names are compared with assertArrayEquals, fine location
     * first and coarse second.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * simulateLocation on this shadow both sets the last known fix and delivers the fix to any
     * registered update listeners.
     */
    private final ShadowLocationManager locationManager = shadowOf(app.getSystemService(LocationManager.class));

    /** The shown snackbar's message, after checking that its action carries the given word. */
    private static String snackbar(Activity_SthalPahani activity, String action) {
        // Runs the posted work that shows the snackbar, so its text and action views exist before
        // they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(action, ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_action)).getText().toString());
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    @After
    public void tearDown() {
        ScreenTests.closeAll();
    }

    @Test
    public void takesTheLastKnownPosition() {
        // Both permissions are granted and a fix is simulated before the screen opens, so the fix
        // is already the last known one and is read at once, with no idling.
        shadowOf(app).grantPermissions(LOCATION);
        locationManager.simulateLocation(position(18.5204, 73.8567));

        Activity_SthalPahani activity = open(1, "विहीर").get();

        assertEquals(18.5204, activity.u_lat, 0);
        assertEquals(73.8567, activity.u_long, 0);
    }

    @Test
    public void withoutALastFixTakesThePositionThatTheUpdatesDeliver_untilTheScreenCloses() {
        shadowOf(app).grantPermissions(LOCATION);
        ActivityController<Activity_SthalPahani> screen = open(1, "विहीर");
        Activity_SthalPahani activity = screen.get();
        assertNull(activity.u_lat);

        locationManager.simulateLocation(position(19.0760, 72.8777));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(19.0760, activity.u_lat, 0);
        assertEquals(72.8777, activity.u_long, 0);

        screen.pause().stop().destroy();
        assertTrue(locationManager.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void asksForLocationAtStart_andARefusalOffersThisAppsSettings() {
        // Only coarse location is granted, so fine location is missing. The screen requests both
        // permissions with request code 10, which the shadow records as a started-for-result
        // intent carrying the permission names.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity_SthalPahani activity = open(1, "विहीर").get();

        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10, request.requestCode);
        assertArrayEquals(LOCATION, request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));

        // Answering fine as denied and coarse as granted still counts as a refusal: the snackbar
        // offers ENABLE, and its click opens this app's details screen through a "package:" data
        // Uri.
        activity.onRequestPermissionsResult(10, LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals(activity.getString(R.string.msg), snackbar(activity, "ENABLE"));
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.melmelin.jaljeevanmission", settings.getDataString());
    }

    @Test
    public void whereARationaleIsDueGrantComesFirst() {
        // Because a rationale is due for fine location, the screen requests nothing at start. The
        // request with code 10 is made only after the GRANT action on the snackbar is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        Activity_SthalPahani activity = open(1, "विहीर").get();

        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(activity.getString(R.string.msg), snackbar(activity, "GRANT"));
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10, request.requestCode);
        assertArrayEquals(LOCATION, request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
    }

    @Test
    public void theFineLocationRequestOfOnConnected_answeredAtOnceWithNothing_showsTheMessage() {
        Activity_SthalPahani activity = open(1, "विहीर").get();

        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(activity.getString(R.string.msg), snackbar(activity, "ENABLE"));
    }

    @Test
    public void withTheGpsOffOpensTheLocationSettings() {
        // With permission granted but the GPS provider disabled, the screen toasts and opens the
        // system's location source settings instead of reading a position.
        shadowOf(app).grantPermissions(LOCATION);
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        Activity_SthalPahani activity = open(1, "विहीर").get();

        assertTrue(ShadowToast.showedToast("GPS Is Disabled"));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
