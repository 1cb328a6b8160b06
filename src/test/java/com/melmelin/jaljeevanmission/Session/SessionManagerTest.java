/*
 * Tests SessionManager on Robolectric's application. Values written by one instance are read back
 * through a new instance, so the tests show the values live outside the object. checkLogin and
 * logoutUser are checked by the screen they start. Each test begins logged out.
 */
package com.melmelin.jaljeevanmission.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;


import com.melmelin.jaljeevanmission.Activity.User.Activity_UserLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager session = new SessionManager(app);

    @Test
    public void keepsTheLoginAndTheUserDetails() {
        assertFalse(session.isLoggedIn());
        session.createLoginSession("7");
        session.createSessionforUser_Details("7", "3", "पाणीपुरवठा", "अभियंता", "जिल्हा", "सागर");

        SessionManager later = new SessionManager(app);
        assertTrue(later.isLoggedIn());
        HashMap<String, String> user = later.getUserDetails();
        assertEquals("7", user.get(SessionManager.KEY_User_Id));
        assertEquals("3", user.get(SessionManager.KEY_Dept_Id));
        assertEquals("पाणीपुरवठा", user.get(SessionManager.KEY_DeptName));
        assertEquals("अभियंता", user.get(SessionManager.KEY_Role));
        assertEquals("जिल्हा", user.get(SessionManager.KEY_DeptLevelName));
        assertEquals("सागर", user.get(SessionManager.KEY_Name));
    }

    @Test
    public void sendsToTheLoginWhenNobodyIsLoggedInAndAtLogout() {
        // With nobody logged in, checkLogin starts Activity_UserLogin from the application.
        session.checkLogin();
        assertEquals(Activity_UserLogin.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Once the details and the login are both stored, checkLogin starts nothing, so there is
        // no next started activity.
        session.createSessionforUser_Details("7", "3", "पाणीपुरवठा", "अभियंता", "जिल्हा", "सागर");
        session.createLoginSession("7");
        session.checkLogin();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Logging out clears both the login flag and the stored user id, then starts the login
        // screen again.
        session.logoutUser();
        assertFalse(session.isLoggedIn());
        assertNull(session.getUserDetails().get(SessionManager.KEY_User_Id));
        assertEquals(Activity_UserLogin.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
