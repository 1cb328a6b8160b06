/*
 * Keeps the logged-in user's session in a private SharedPreferences file: a login flag plus the
 * user id, department id and name, role, level name and display name, all stored as strings.
 * createLoginSession sets the flag and the user id, and createSessionforUser_Details fills in the
 * remaining fields. getUserDetails reads the fields back. checkLogin and logoutUser send the user
 * to Activity_UserLogin when no session exists or after wiping it.
 */
package com.melmelin.jaljeevanmission.Session;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.melmelin.jaljeevanmission.Activity.User.Activity_UserLogin;

import java.util.HashMap;

public class SessionManager {
    SharedPreferences pref;
    /**
     * A single editor is shared by every write method, so each one must commit or its changes stay
     * pending.
     */
    SharedPreferences.Editor editor;
    Context _context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    private static final String PREF_NAME = "JalJeevanMission";
    private static final String IS_LOGIN = "IsLoggedIn";
    public static final String KEY_User_Id = "User_Id";
    public static final String KEY_Dept_Id = "Dept_Id";
    public static final String KEY_DeptName = "Dept_Name";
    public static final String KEY_Role = "Role";
    public static final String KEY_DeptLevelName = "DeptLevel_Name";
    public static final String KEY_Name = "Name";

    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void createLoginSession(String User_Id) {

        editor.putBoolean(IS_LOGIN, true);
        editor.putString(KEY_User_Id, User_Id);
        // commit writes synchronously and returns whether it succeeded; that result is ignored
        // here.
        editor.commit();
    }

    public void checkLogin() {

        if (!this.isLoggedIn()) {
            Intent i = new Intent(_context, Activity_UserLogin.class);
            // NEW_TASK lets the activity start even when _context is not an Activity. CLEAR_TOP
            // removes any activities above an existing login screen.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            _context.startActivity(i);
        }
    }

    public HashMap<String, String> getUserDetails() {

        HashMap<String, String> user = new HashMap<String, String>();

        // Any key that was never stored comes back as null in the map, so callers must handle
        // nulls.
        user.put(KEY_User_Id, pref.getString(KEY_User_Id, null));
        user.put(KEY_Dept_Id, pref.getString(KEY_Dept_Id, null));
        user.put(KEY_DeptName, pref.getString(KEY_DeptName, null));
        user.put(KEY_Role, pref.getString(KEY_Role, null));
        user.put(KEY_DeptLevelName, pref.getString(KEY_DeptLevelName, null));
        user.put(KEY_Name, pref.getString(KEY_Name, null));

        return user;
    }

    public void logoutUser() {

        // clear removes every key, including IsLoggedIn, so isLoggedIn returns false afterwards.
        editor.clear();
        editor.commit();

        // After logout redirect user to Login Activity
        Intent i = new Intent(_context, Activity_UserLogin.class);
        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Add new Flag to start new Activity
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Staring Login Activity
        _context.startActivity(i);
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    /**
     * Leaves IsLoggedIn untouched, so the session only counts as logged in once createLoginSession
     * has also run.
     */
    public void createSessionforUser_Details(String User_Id, String Dept_Id, String Department_Name, String Role, String VibhagStar_Name, String Name) {

        editor.putString(KEY_User_Id, User_Id);
        editor.putString(KEY_Dept_Id, Dept_Id);
        editor.putString(KEY_DeptName, Department_Name);
        editor.putString(KEY_Role, Role);
        editor.putString(KEY_DeptLevelName, VibhagStar_Name);
        editor.putString(KEY_Name, Name);
        editor.commit();
    }
}
