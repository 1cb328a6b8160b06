package com.melmelin.jaljeevanmission.Activity.User;

import androidx.appcompat.app.AppCompatActivity;

// The login screen of the larger app, which SessionManager sends to; its code is not part of this one.
public class Activity_UserLogin extends AppCompatActivity {
}
