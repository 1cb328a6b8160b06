/*
 * Records a site inspection for one work: it fetches the planned measurements for the work id,
 * shows the form section matching the returned sub-type, and gathers a photo, an optional video
 * and a GPS position. Saving is a chain of asynchronous calls: Validation, then insertSiteVisit
 * posting site values and text, then a photo upload keyed by the returned visit id, then the video
 * upload, and only then finish. SubUpangeId selects the fields in getLayout, Validation and
 * insertSiteVisit alike. onActivityResult sets the media paths, the location callbacks set u_lat
 * and u_long, and one ProgressDialog spans every network step.
 */
package com.melmelin.jaljeevanmission.Activity.User;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.melmelin.jaljeevanmission.Pojo.Pojo_KamchiMahiti;
import com.melmelin.jaljeevanmission.R;
import com.melmelin.jaljeevanmission.Services.APIClient;
import com.melmelin.jaljeevanmission.Services.UserServices;
import com.melmelin.jaljeevanmission.Session.SessionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own GoogleApiClient connection callback and fused-location LocationListener, so Play
 * services calls onConnected, onConnectionSuspended, onConnectionFailed and onLocationChanged
 * below on this activity.
 */
public class Activity_SthalPahani extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {
    TextView toolbar_title;

    //Location
    boolean GpsStatus;
    /**
     * Set each time CheckGpsStatus runs and used only there, to read whether the GPS provider is
     * enabled.
     */
    LocationManager locationManager;
    /**
     * Request code for the fine-location request that requestPermission makes from onConnected;
     * mErrorString maps it to the snackbar message shown on refusal.
     */
    private static final int RequestPermissionCode = 1;
    /**
     * Request code for the location request made in onCreate. It equals the camera-photo code
     * given to startActivityForResult, but the two never meet: permission results arrive in
     * onRequestPermissionsResult and media results in onActivityResult.
     */
    private static final int REQUEST_PERMISSION = 10;
    /**
     * Boxed so that null means no fix yet. Validation refuses to save while they are null, and
     * insertSiteVisit sends them as decimal text through String.valueOf.
     */
    Double u_lat, u_long;
    private GoogleApiClient googleApiClient;
    private LocationRequest mLocationRequest;
    /**
     * Both intervals are in milliseconds and feed the LocationRequest built in
     * startLocationUpdates.
     */
    private long UPDATE_INTERVAL = 2000;  /* 2 secs */
    private long FASTEST_INTERVAL = 2000; /* 2 sec */
    /**
     * Obtained in onCreate and again in isLocationEnabled, which asks whether either the GPS or
     * the network provider is on.
     */
    private LocationManager mLocationManager;
    /**
     * Supplies only the cached last location in onConnected; ongoing updates go through
     * googleApiClient instead.
     */
    private FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Maps a permission request code to the string resource shown in the snackbar when that
     * request is refused; requestAppPermissions and requestPermission fill it before each request.
     */
    private SparseIntArray mErrorString;

    /**
     * Thumbnail returned by the camera app for request code 10, which is then written to the media
     * store so that a file path can be obtained.
     */
    Bitmap bitmap;
    /**
     * Shared by the initial fetch and every save step: each network callback dismisses it, and the
     * next step shows it again.
     */
    ProgressDialog progressDialog;
    SessionManager sessionManager;

    //Select Image
    LinearLayout layout_camera, layout_gallery;
    /**
     * File paths of the chosen photo and video, resolved from content URIs in onActivityResult.
     * Both stay null until a pick succeeds, and prepareImageToUpload and prepareVedioToUpload read
     * them when saving.
     */
    String imagePath;
    String videoPath;

    //Video
    Button btn_photo, btn_video;
    /**
     * Tells the shared camera/gallery dialog which kind of media was asked for: 1 after the photo
     * button, 2 after the video button. It keeps its last value, so it must be set before
     * SelectMedia_Dialog is shown.
     */
    int MediaFlag = 0;
    TextView txtview_photoname, txtview_videoname;

    /**
     * In each section, the field without "site" in its name shows the planned value that getLayout
     * fills in, and the matching "site" field takes the value entered on site, which Validation
     * checks and insertSiteVisit sends.
     */
    EditText edttxt_upange, edttxt_prakar, edttxt_vyas, edttxt_kholi, edttxt_sitevyas, edttxt_sitekholi,
            edttxt_cpvyas, edttxt_cplambi, edttxt_sitecpvyas, edttxt_sitecplambi, edttxt_ashvashakti,
            edttxt_discharge, edttxt_head, edttxt_siteashvashakti, edttxt_sitedischarge, edttxt_sitehead;

    EditText edttxt_dvyas, edttxt_dvarg, edttxt_dlambi, edttxt_sitedvyas, edttxt_sitedvarg, edttxt_sitedlambi;

    EditText edttxt_pvyas, edttxt_plambi, edttxt_prundi, edttxt_punchi, edttxt_sitepvyas, edttxt_siteplambi,
            edttxt_siteprundi, edttxt_sitepunchi;

    EditText edttxt_alambi, edttxt_sitealambi, edttxt_jkshamata, edttxt_sitejkshamata, edttxt_stkshamata;

    EditText edttxt_stunchi, edttxt_sitestkshamata, edttxt_sitestunchi;

    EditText edttxt_vvvarg, edttxt_vvvyas, edttxt_vvlambi, edttxt_sitevvvarg, edttxt_sitevvvyas, edttxt_sitevvlambi;

   /**
    * The last three fields are common to every sub-type: Validation requires all three, and
    * insertSiteVisit sends them trimmed.
    */
   EditText edttxt_nvyas, edttxt_sitenvyas, edttxt_tfps_unchi, edttxt_sitetfps_unchi,edttxt_srlambi,
           edttxt_srrundi, edttxt_sitesrlambi, edttxt_sitesrrundi, edttxt_svyas, edttxt_skshamata,
           edttxt_sitesvyas, edttxt_siteskshamata, edttxt_tapshil, edttxt_bhautikpragati, edttxt_shera;

    TextView txtview_kamachenav;

    /**
     * Thirteen sections; getLayout makes exactly one of them visible for a sub-type id from 1 to
     * 35.
     */
    LinearLayout lyt_udbhav, lyt_udbhavjcp, lyt_pampingmachine, lyt_dabnalika, lyt_pampgruh, lyt_aprochbridge,
            lyt_jalshuddhikarankendra, lyt_sathvantaki, lyt_vitaranvyavstha, lyt_nalconnection, lyt_twofourpolestr,
            lyt_switchroom, lyt_samp;

    Button btn_save;
    /**
     * SubUpangeId decides which section is shown and which site fields are validated and sent. It
     * stays 0 until getKamchiMahiti receives a non-empty list.
     */
    int EstMeastId, UpangeId, SubUpangeId, Work_Id;
    /**
     * Values copied from the first item of the fetch result. The names are shown in the two header
     * fields and the rest go to getLayout; none of them is part of the save request.
     */
    String UpangeName, SubUpangeName, Vyas, Ashwshakti, Kholi, Lambi, Discharge, Head, Varg, Unchi, Rundi, Capacity;
    int lytid_flag;
    /**
     * Read from the session in onCreate. insertSiteVisit parses User_Id as an int, so a missing or
     * non-numeric value ends the save in its catch block, with the error shown.
     */
    String User_Id;
    String Dept_Id;
    /**
     * Kamache_Nav comes from the intent and is only displayed under the toolbar.
     */
    String Kamache_Nav, Tahsil_Id;

    /**
     * These start empty, so every value that the current sub-type does not measure is sent as an
     * empty string. insertSiteVisit overwrites only the ones its sub-type uses, and the fields
     * keep their values between save attempts.
     */
    String SiteVyas = "", SiteAshwshakti = "", SiteKholi = "", SiteLambi = "", SiteDischarge = "", SiteHead = "",
            SiteVarg = "", SiteUnchi = "", SiteRundi = "", SiteCapacity = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__sthal_pahani);

        // One try covers the whole setup, so an exception at any step, such as missing intent
        // extras, skips the rest of the wiring and only shows its message as a toast.
        try {
        sessionManager = new SessionManager(getApplicationContext());
        HashMap<String, String> user = sessionManager.getUserDetails();
             // Values come from the stored session map; get returns null for a key that the map
             // lacks.
             User_Id = user.get(SessionManager.KEY_User_Id);
              Dept_Id = user.get(SessionManager.KEY_Dept_Id);
        // getExtras returns null when the intent carries no extras; the getInt that follows would
        // then throw and land in the catch block below.
        Bundle b = getIntent().getExtras();
        // getInt falls back to 0 when the key is absent, so the fetch below would then ask for
        // work id 0.
        Work_Id = b.getInt("WorkId_Flag");
        Kamache_Nav = b.getString("KamacheNav_Flag");

              // Created before getKamchiMahiti, which shows it immediately.
              progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
              progressDialog.setMessage("कृपया प्रतीक्षा करा..");

            initToolBar();
            // Every view that the fetch callback writes to is bound here, before the request is
            // sent below.
            txtview_kamachenav = findViewById(R.id.txtview_kamachenav);
            txtview_kamachenav.setText("कामाचे नाव : "+Kamache_Nav);
            edttxt_upange = findViewById(R.id.edttxt_upange);
            edttxt_prakar = findViewById(R.id.edttxt_prakar);
            lyt_udbhav = findViewById(R.id.lyt_udbhav);
            lyt_udbhavjcp = findViewById(R.id.lyt_udbhavjcp);
            lyt_pampingmachine = findViewById(R.id.lyt_pampingmachine);
            lyt_dabnalika = findViewById(R.id.lyt_dabnalika);
            lyt_pampgruh = findViewById(R.id.lyt_pampgruh);
            lyt_aprochbridge = findViewById(R.id.lyt_aprochbridge);
            lyt_jalshuddhikarankendra = findViewById(R.id.lyt_jalshuddhikarankendra);
            lyt_sathvantaki = findViewById(R.id.lyt_sathvantaki);
            lyt_vitaranvyavstha = findViewById(R.id.lyt_vitaranvyavstha);
            lyt_nalconnection = findViewById(R.id.lyt_nalconnection);
            lyt_twofourpolestr = findViewById(R.id.lyt_twofourpolestr);
            lyt_switchroom = findViewById(R.id.lyt_switchroom);
            lyt_samp = findViewById(R.id.lyt_samp);
            edttxt_vyas = findViewById(R.id.edttxt_vyas);
            edttxt_kholi = findViewById(R.id.edttxt_kholi);
            edttxt_sitevyas = findViewById(R.id.edttxt_sitevyas);
            edttxt_sitekholi = findViewById(R.id.edttxt_sitekholi);
            edttxt_cpvyas = findViewById(R.id.edttxt_cpvyas);
            edttxt_cplambi = findViewById(R.id.edttxt_cplambi);
            edttxt_sitecpvyas = findViewById(R.id.edttxt_sitecpvyas);
            edttxt_sitecplambi = findViewById(R.id.edttxt_sitecplambi);
            edttxt_ashvashakti = findViewById(R.id.edttxt_ashvashakti);
            edttxt_discharge = findViewById(R.id.edttxt_discharge);
            edttxt_head = findViewById(R.id.edttxt_head);
            edttxt_siteashvashakti = findViewById(R.id.edttxt_siteashvashakti);
            edttxt_sitedischarge = findViewById(R.id.edttxt_sitedischarge);
            edttxt_sitehead = findViewById(R.id.edttxt_sitehead);
            edttxt_dvyas = findViewById(R.id.edttxt_dvyas);
            edttxt_dvarg = findViewById(R.id.edttxt_dvarg);
            edttxt_dlambi = findViewById(R.id.edttxt_dlambi);
            edttxt_sitedvyas = findViewById(R.id.edttxt_sitedvyas);
            edttxt_sitedvarg = findViewById(R.id.edttxt_sitedvarg);
            edttxt_sitedlambi = findViewById(R.id.edttxt_sitedlambi);
            edttxt_pvyas = findViewById(R.id.edttxt_pvyas);
            edttxt_plambi = findViewById(R.id.edttxt_plambi);
            edttxt_prundi = findViewById(R.id.edttxt_prundi);
            edttxt_punchi = findViewById(R.id.edttxt_punchi);
            edttxt_sitepvyas = findViewById(R.id.edttxt_sitepvyas);
            edttxt_siteplambi = findViewById(R.id.edttxt_siteplambi);
            edttxt_siteprundi = findViewById(R.id.edttxt_siteprundi);
            edttxt_sitepunchi = findViewById(R.id.edttxt_sitepunchi);
            edttxt_alambi = findViewById(R.id.edttxt_alambi);
            edttxt_sitealambi = findViewById(R.id.edttxt_sitealambi);
            edttxt_jkshamata = findViewById(R.id.edttxt_jkshamata);
            edttxt_sitejkshamata = findViewById(R.id.edttxt_sitejkshamata);
            edttxt_stkshamata = findViewById(R.id.edttxt_stkshamata);
            edttxt_stunchi = findViewById(R.id.edttxt_stunchi);
            edttxt_sitestkshamata = findViewById(R.id.edttxt_sitestkshamata);
            edttxt_sitestunchi = findViewById(R.id.edttxt_sitestunchi);
            edttxt_vvvarg = findViewById(R.id.edttxt_vvvarg);
            edttxt_vvvyas = findViewById(R.id.edttxt_vvvyas);
            edttxt_vvlambi = findViewById(R.id.edttxt_vvlambi);
            edttxt_sitevvvarg = findViewById(R.id.edttxt_sitevvvarg);
            edttxt_sitevvvyas = findViewById(R.id.edttxt_sitevvvyas);
            edttxt_sitevvlambi = findViewById(R.id.edttxt_sitevvlambi);
            edttxt_nvyas = findViewById(R.id.edttxt_nvyas);
            edttxt_sitenvyas = findViewById(R.id.edttxt_sitenvyas);
            edttxt_tfps_unchi = findViewById(R.id.edttxt_tfps_unchi);
            edttxt_sitetfps_unchi = findViewById(R.id.edttxt_sitetfps_unchi);
            edttxt_srlambi = findViewById(R.id.edttxt_srlambi);
            edttxt_srrundi = findViewById(R.id.edttxt_srrundi);
            edttxt_sitesrlambi = findViewById(R.id.edttxt_sitesrlambi);
            edttxt_sitesrrundi = findViewById(R.id.edttxt_sitesrrundi);
            edttxt_svyas = findViewById(R.id.edttxt_svyas);
            edttxt_skshamata = findViewById(R.id.edttxt_skshamata);
            edttxt_sitesvyas = findViewById(R.id.edttxt_sitesvyas);
            edttxt_siteskshamata = findViewById(R.id.edttxt_siteskshamata);
            edttxt_tapshil = findViewById(R.id.edttxt_tapshil);
            edttxt_bhautikpragati = findViewById(R.id.edttxt_bhautikpragati);
            edttxt_shera = findViewById(R.id.edttxt_shera);
            // Asynchronous: it returns at once and fills the form when the response arrives, so
            // the setup below runs before any planned values are shown.
            getKamchiMahiti(Work_Id);


            //Select Image
            btn_photo = findViewById(R.id.btn_photo);
            txtview_photoname = findViewById(R.id.txtview_photoname);

            //Select Video
            btn_video = findViewById(R.id.btn_video);
            txtview_videoname = findViewById(R.id.txtview_videoname);


            btn_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks a photo request before the dialog opens; the dialog's handlers branch
                    // on this flag.
                    MediaFlag = 1;
                    SelectMedia_Dialog();
                }
            });

            btn_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the same dialog, but flag 2 routes its choices to video recording or
                    // video picking.
                    MediaFlag = 2;
                    SelectMedia_Dialog();
                }
            });

            //Location
            mErrorString = new SparseIntArray();
            // Asks for both fine and coarse location. mErrorString, created just above, must
            // already exist, because this call stores R.string.msg under REQUEST_PERMISSION.
            requestAppPermissions(new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    R.string.msg, REQUEST_PERMISSION);
            // When GPS is off, this shows a toast and opens the system location settings over this
            // screen. It is called again below, after the location objects are built, and each
            // call repeats the check.
            CheckGpsStatus();
            // The client reports onConnected, onConnectionSuspended and onConnectionFailed to this
            // activity; getloc connects it and onDestroy disconnects it.
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API).build();
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

            mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

            CheckGpsStatus();
            //Location
            if (googleApiClient.isConnected()) {
                googleApiClient.disconnect();
            }
            // Starts the connection; location work continues in onConnected once Play services
            // connect.
            getloc();

            btn_save = findViewById(R.id.btn_save);
            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shown here and dismissed by whichever of Validation, insertSiteVisit or the
                    // upload steps ends the attempt.
                    progressDialog.show();
                    insertSiteVisit();
                }
            });
        }catch (Exception ex){
            // The toast shows the exception message; setup left after the failing step is not
            // retried.
            Toast.makeText(Activity_SthalPahani.this, ""+ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Installs the layout's toolbar as the action bar, puts the screen title in a separate
     * TextView and blanks the built-in title so it is not shown twice. The up arrow enabled here
     * is handled in onOptionsItemSelected.
     */
    public void initToolBar() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            toolbar_title = findViewById(R.id.toolbar_title);
            toolbar_title.setText(R.string.txt_title);

            // add back arrow to toolbar
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }catch (Exception ex){
            Toast.makeText(Activity_SthalPahani.this, ""+ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow (android.R.id.home) behaves like the back button; any other item only shows
        // its title and is passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the planned measurements for the work id, a list that the screen takes the first of,
     * fills the sub-type names and shows the matching section through getLayout. The progress
     * dialog shown here is dismissed on every outcome.
     */
    public void getKamchiMahiti(int WorkId) {
        try {
            progressDialog.show();
            // A new service proxy is built from the shared Retrofit client on each call. Retrofit
            // delivers the callbacks below on the main thread, so they can touch the views
            // directly.
            UserServices service = APIClient.getClient().create(UserServices.class);
            Call<List<Pojo_KamchiMahiti>> kamchiMahitiCall = service.getKamchiMahiti(WorkId);
            kamchiMahitiCall.enqueue(new Callback<List<Pojo_KamchiMahiti>>() {
                             @Override
                             public void onResponse(Call<List<Pojo_KamchiMahiti>> call, Response<List<Pojo_KamchiMahiti>> response) {

                                 // Retrofit gives a null body for a non-2xx response. In that case,
                                 // as with an empty list, SubUpangeId stays 0, so no section is
                                 // shown, Validation checks only the common fields, and every Site*
                                 // value is sent empty.
                                 if (response.body() == null || response.body().isEmpty()) {
                                     progressDialog.dismiss();
                                 } else {
                                     progressDialog.dismiss();
                                     EstMeastId = response.body().get(0).getEstMeastId();
                                     UpangeId = response.body().get(0).getUpangeId();
                                     UpangeName = response.body().get(0).getUpangeName();
                                     SubUpangeId = response.body().get(0).getSubUpangeId();
                                     SubUpangeName = response.body().get(0).getSubUpangeName();
                                     Vyas = response.body().get(0).getVyas();
                                     Ashwshakti = response.body().get(0).getAshwshakti();
                                     Kholi = response.body().get(0).getKholi();
                                     Lambi = response.body().get(0).getLambi();
                                     Discharge = response.body().get(0).getDischarge();
                                     Head = response.body().get(0).getHead();
                                     Varg = response.body().get(0).getVarg();
                                     Unchi = response.body().get(0).getUnchi();
                                     Rundi = response.body().get(0).getRundi();
                                     Capacity = response.body().get(0).getCapacity();

                                     // A null or empty name clears the field instead of leaving
                                     // earlier text in it.
                                     if (UpangeName != null && !UpangeName.isEmpty()) {
                                         edttxt_upange.setText(UpangeName);
                                     } else {
                                         edttxt_upange.setText("");
                                     }

                                     if (SubUpangeName != null && !SubUpangeName.isEmpty()) {
                                         edttxt_prakar.setText(SubUpangeName);
                                     } else {
                                         edttxt_prakar.setText("");
                                     }

                                     // Passes the sub-type id together with every planned value;
                                     // getLayout picks which of them to display.
                                     getLayout(SubUpangeId, Vyas, Ashwshakti, Kholi, Lambi, Discharge, Head, Varg,
                                             Unchi, Rundi, Capacity);
                                 }
                             }

                             @Override
                             public void onFailure(Call call, Throwable t) {
                                 // A network or conversion failure leaves SubUpangeId at 0, as in
                                 // the null-body case, and shows the message.
                                 progressDialog.dismiss();
                                 Toast.makeText(Activity_SthalPahani.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                             }
                         }
            );
        } catch (Exception ex) {
            // Covers failures while the call is being built; the progress dialog is already
            // showing, so it is dismissed here too.
            progressDialog.dismiss();
            Toast.makeText(Activity_SthalPahani.this, "" + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Makes one section visible for the sub-type id and copies the planned values it needs into
     * that section's read-side fields. For example, id 12 shows lyt_dabnalika with Vyas, Varg and
     * Lambi, and ignores the other values. Ids 1, 2 and 4 to 6 use lyt_udbhav and id 3 uses
     * lyt_udbhavjcp. After that, 7–10, 11–15, 16, 17–18, 19–22, 23–25, 26–28, 29–30, 31–32, 33–34
     * and 35 each map to one section, in the order the sections are declared. Other ids, including
     * the default 0, show nothing, and no section is ever hidden.
     */
    public void getLayout(int lyt_id, String Vyas, String Ashwashakti, String kholi, String Lambi,
                          String Discharge, String Head, String Varg, String Unchi, String Rundi, String Capacity) {
        // Validation and insertSiteVisit repeat the same id grouping, so adding or moving an id
        // means changing all three methods.
        if (lyt_id == 1) {
            lyt_udbhav.setVisibility(View.VISIBLE);
            edttxt_vyas.setText(Vyas);
            edttxt_kholi.setText(kholi);
        } else if (lyt_id == 2) {
            lyt_udbhav.setVisibility(View.VISIBLE);
            edttxt_vyas.setText(Vyas);
            edttxt_kholi.setText(kholi);
        } else if (lyt_id == 3) {
            lyt_udbhavjcp.setVisibility(View.VISIBLE);
            edttxt_cpvyas.setText(Vyas);
            edttxt_cplambi.setText(Lambi);
        } else if (lyt_id == 4) {
            lyt_udbhav.setVisibility(View.VISIBLE);
            edttxt_vyas.setText(Vyas);
            edttxt_kholi.setText(kholi);
        } else if (lyt_id == 5) {
            lyt_udbhav.setVisibility(View.VISIBLE);
            edttxt_vyas.setText(Vyas);
            edttxt_kholi.setText(kholi);
        } else if (lyt_id == 6) {
            lyt_udbhav.setVisibility(View.VISIBLE);
            edttxt_vyas.setText(Vyas);
            edttxt_kholi.setText(kholi);
        } else if (lyt_id == 7) {
            lyt_pampingmachine.setVisibility(View.VISIBLE);
            edttxt_ashvashakti.setText(Ashwashakti);
            edttxt_discharge.setText(Discharge);
            edttxt_head.setText(Head);
        } else if (lyt_id == 8) {
            lyt_pampingmachine.setVisibility(View.VISIBLE);
            edttxt_ashvashakti.setText(Ashwashakti);
            edttxt_discharge.setText(Discharge);
            edttxt_head.setText(Head);
        } else if (lyt_id == 9) {
            lyt_pampingmachine.setVisibility(View.VISIBLE);
            edttxt_ashvashakti.setText(Ashwashakti);
            edttxt_discharge.setText(Discharge);
            edttxt_head.setText(Head);
        } else if (lyt_id == 10) {
            lyt_pampingmachine.setVisibility(View.VISIBLE);
            edttxt_ashvashakti.setText(Ashwashakti);
            edttxt_discharge.setText(Discharge);
            edttxt_head.setText(Head);
        } else if (lyt_id == 11) {
            lyt_dabnalika.setVisibility(View.VISIBLE);
            edttxt_dvyas.setText(Vyas);
            edttxt_dvarg.setText(Varg);
            edttxt_dlambi.setText(Lambi);
        } else if (lyt_id == 12) {
            lyt_dabnalika.setVisibility(View.VISIBLE);
            edttxt_dvyas.setText(Vyas);
            edttxt_dvarg.setText(Varg);
            edttxt_dlambi.setText(Lambi);
        } else if (lyt_id == 13) {
            lyt_dabnalika.setVisibility(View.VISIBLE);
            edttxt_dvyas.setText(Vyas);
            edttxt_dvarg.setText(Varg);
            edttxt_dlambi.setText(Lambi);
        } else if (lyt_id == 14) {
            lyt_dabnalika.setVisibility(View.VISIBLE);
            edttxt_dvyas.setText(Vyas);
            edttxt_dvarg.setText(Varg);
            edttxt_dlambi.setText(Lambi);
        } else if (lyt_id == 15) {
            lyt_dabnalika.setVisibility(View.VISIBLE);
            edttxt_dvyas.setText(Vyas);
            edttxt_dvarg.setText(Varg);
            edttxt_dlambi.setText(Lambi);
        } else if (lyt_id == 16) {
            lyt_pampgruh.setVisibility(View.VISIBLE);
            edttxt_pvyas.setText(Vyas);
            edttxt_plambi.setText(Lambi);
            edttxt_prundi.setText(Rundi);
            edttxt_punchi.setText(Unchi);
        } else if (lyt_id == 17) {
            lyt_aprochbridge.setVisibility(View.VISIBLE);
            edttxt_alambi.setText(Lambi);
        } else if (lyt_id == 18) {
            lyt_aprochbridge.setVisibility(View.VISIBLE);
            edttxt_alambi.setText(Lambi);
        } else if (lyt_id == 19) {
            lyt_jalshuddhikarankendra.setVisibility(View.VISIBLE);
            edttxt_jkshamata.setText(Capacity);
        } else if (lyt_id == 20) {
            lyt_jalshuddhikarankendra.setVisibility(View.VISIBLE);
            edttxt_jkshamata.setText(Capacity);
        } else if (lyt_id == 21) {
            lyt_jalshuddhikarankendra.setVisibility(View.VISIBLE);
            edttxt_jkshamata.setText(Capacity);
        } else if (lyt_id == 22) {
            lyt_jalshuddhikarankendra.setVisibility(View.VISIBLE);
            edttxt_jkshamata.setText(Capacity);
        } else if (lyt_id == 23) {
            lyt_sathvantaki.setVisibility(View.VISIBLE);
            edttxt_stkshamata.setText(Capacity);
            edttxt_stunchi.setText(Unchi);
        } else if (lyt_id == 24) {
            lyt_sathvantaki.setVisibility(View.VISIBLE);
            edttxt_stkshamata.setText(Capacity);
            edttxt_stunchi.setText(Unchi);
        } else if (lyt_id == 25) {
            lyt_sathvantaki.setVisibility(View.VISIBLE);
            edttxt_stkshamata.setText(Capacity);
            edttxt_stunchi.setText(Unchi);
        } else if (lyt_id == 26) {
            lyt_vitaranvyavstha.setVisibility(View.VISIBLE);
            edttxt_vvvarg.setText(Varg);
            edttxt_vvvyas.setText(Vyas);
            edttxt_vvlambi.setText(Lambi);
        } else if (lyt_id == 27) {
            lyt_vitaranvyavstha.setVisibility(View.VISIBLE);
            edttxt_vvvarg.setText(Varg);
            edttxt_vvvyas.setText(Vyas);
            edttxt_vvlambi.setText(Lambi);
        } else if (lyt_id == 28) {
            lyt_vitaranvyavstha.setVisibility(View.VISIBLE);
            edttxt_vvvarg.setText(Varg);
            edttxt_vvvyas.setText(Vyas);
            edttxt_vvlambi.setText(Lambi);
        } else if (lyt_id == 29) {
            lyt_nalconnection.setVisibility(View.VISIBLE);
            edttxt_nvyas.setText(Vyas);
        } else if (lyt_id == 30) {
            lyt_nalconnection.setVisibility(View.VISIBLE);
            edttxt_nvyas.setText(Vyas);
        } else if (lyt_id == 31) {
            lyt_twofourpolestr.setVisibility(View.VISIBLE);
            edttxt_tfps_unchi.setText(Unchi);
        } else if (lyt_id == 32) {
            lyt_twofourpolestr.setVisibility(View.VISIBLE);
            edttxt_tfps_unchi.setText(Unchi);
        } else if (lyt_id == 33) {
            lyt_switchroom.setVisibility(View.VISIBLE);
            edttxt_srlambi.setText(Lambi);
            edttxt_srrundi.setText(Rundi);

        } else if (lyt_id == 34) {
            lyt_switchroom.setVisibility(View.VISIBLE);
            edttxt_srlambi.setText(Lambi);
            edttxt_srrundi.setText(Rundi);
        } else if (lyt_id == 35) {
            lyt_samp.setVisibility(View.VISIBLE);
            edttxt_svyas.setText(Vyas);
            edttxt_skshamata.setText(Capacity);
        }
    }


    /**
     * Reads whether the GPS provider is enabled into GpsStatus; when it is not, shows a toast and
     * launches the system location settings screen. Only GPS is checked, so a device with only
     * network location on is still sent to settings. Nothing waits for the user to come back; the
     * fix itself is obtained later through Play services.
     */
    public void CheckGpsStatus() {

        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            // AssertionError is an Error, not an Exception, so the try/catch in onCreate does not
            // catch it.
            throw new AssertionError();
        }
        GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!GpsStatus) {
            Toast.makeText(this, "GPS Is Disabled", Toast.LENGTH_SHORT).show();
            Intent intent1 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent1);

        }

    }

    /**
     * Only connects; the outcome arrives in onConnected or onConnectionFailed.
     */
    public void getloc() {
        googleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // The failure is only logged. u_lat and u_long then stay null, and Validation blocks
        // saving with the GPS prompt.
        Log.e("Activity_SthalPahani", "Connection Failed" + connectionResult.getErrorMessage());
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Only logged; nothing here reconnects or restarts location updates.
        Log.e("Activity_PlotVisit", "Connection Failed");
    }

    // Connected to Google Play services!

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // When neither location permission is held, a fine-location request is started, but
        // getLastLocation below is still called in the same pass without waiting for the answer.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermission();
        }
        // Asks for the cached last fix. The listener is registered with this activity, so the
        // Tasks API drops it when the activity stops.
        fusedLocationProviderClient.getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {

                        // u_lat and u_long are set here, always together, from the last known fix,
                        // which can be old. With no last fix, periodic updates are started instead,
                        // and onLocationChanged sets them.
                        if (location == null) {
                            startLocationUpdates();
                        } else if (location != null) {
                            // Logic to handle location object

                            u_lat = location.getLatitude();
                            u_long = location.getLongitude();


                        } else {
                            Toast.makeText(Activity_SthalPahani.this, "Unable To get Location", Toast.LENGTH_SHORT).show();

                        }
                    }
                });
    }

    /**
     * Requests high-accuracy updates every 2 seconds through the FusedLocationApi and
     * googleApiClient, delivered to onLocationChanged on this activity. Without either location
     * permission it returns without requesting anything, which leaves u_lat and u_long null. It
     * needs a connected client, and that holds when it is called from onConnected.
     */
    protected void startLocationUpdates() {

        try {
            // Create the location request to start receiving updates
            mLocationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(UPDATE_INTERVAL).setFastestInterval(FASTEST_INTERVAL);


            // Request location updates
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }

            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest, this);
        } catch (Exception ex) {
            Toast.makeText(Activity_SthalPahani.this, "" + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True when either the GPS or the network provider is on, unlike CheckGpsStatus, which looks
     * at GPS alone.
     */
    private boolean isLocationEnabled() {

        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Called for each update. Every fix overwrites both coordinates, so the values sent on save
     * are the latest ones received.
     */
    @Override
    public void onLocationChanged(Location location) {
        u_lat = location.getLatitude();
        u_long = location.getLongitude();
    }

    // The updates started in onConnected and the client end with the screen.
    @Override
    protected void onDestroy() {
        // Removing updates needs a connected client, so both steps are skipped when the client
        // never connected.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * Shows a custom two-option dialog, camera or gallery, and starts the capture or pick that
     * matches MediaFlag: photo for 1, video for 2. Each choice dismisses the dialog after starting
     * its activity; with any other flag value a choice only dismisses it.
     */
    public void SelectMedia_Dialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView below.
        View dialogView = inflater.inflate(R.layout.dialog_select_image, null);
        layout_camera = dialogView.findViewById(R.id.layout_camera);
        layout_gallery = dialogView.findViewById(R.id.layout_gallery);

        layout_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MediaFlag == 1) {
                    CaptureImage();
                }

                if (MediaFlag == 2) {
                    CaptureVideo();
                }
                dialog.dismiss();
            }
        });
        layout_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MediaFlag == 1) {
                    SelectFromGrallery();
                }

                if (MediaFlag == 2) {
                    SelectVideoFromGrallery();
                }
                dialog.dismiss();
            }
        });
        dialog.setView(dialogView);
        dialog.show();
    }

    /**
     * Launches the camera app for a still photo under request code 10. No output URI is given, so
     * the result carries only a small bitmap under the "data" extra, which onActivityResult saves
     * to obtain a path.
     */
    public void CaptureImage() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // When no app handles the intent, startActivityForResult throws and the message is
            // shown as a toast.
            startActivityForResult(intent, 10);
        } catch (Exception ex) {
            Toast.makeText(Activity_SthalPahani.this, "" + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void SelectFromGrallery() {
        try {
            Intent intent = new Intent();
            intent.setType("*/*");
            intent.setAction(Intent.ACTION_PICK);
            Intent in = Intent.createChooser(intent, getText(R.string.choose_file));
            startActivityForResult(in, 11);
        } catch (Exception ex) {
            Toast.makeText(Activity_SthalPahani.this, "" + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Launches video recording under code 12; onActivityResult reads the content URI that comes
     * back.
     */
    public void CaptureVideo() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            startActivityForResult(intent, 12);
        } catch (Exception ex) {
            Toast.makeText(Activity_SthalPahani.this, "" + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same pick intent as the photo picker; only request code 13 tells the two apart.
     */
    public void SelectVideoFromGrallery() {
        try {
            Intent intent = new Intent();
            intent.setType("*/*");
            intent.setAction(Intent.ACTION_PICK);
            Intent in = Intent.createChooser(intent, getText(R.string.choose_file));
            startActivityForResult(in, 13);
        } catch (Exception ex) {
            Toast.makeText(Activity_SthalPahani.this, "" + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Routes results by request code: 10 camera photo, 11 picked photo, 12 recorded video, 13
     * picked video. Each branch acts only on RESULT_OK, so a cancelled pick keeps the earlier path
     * and label. Each stores the resolved path for upload and shows the file name under the
     * matching button. Validation later treats a non-empty photo label as proof that a photo was
     * chosen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The photo codes and the video codes form two separate if chains; because the codes
            // differ, at most one branch runs.
            if (requestCode == 10) {
                if (resultCode == RESULT_OK) {
                    // data.getExtras() is used without a null check; a null throws into the catch
                    // below and leaves the label unchanged.
                    bitmap = (Bitmap) data.getExtras().get("data");
                    // The thumbnail is first stored as a new media store image so that it gets a
                    // content URI, and from that a file path.
                    Uri tempUri = getImageUri(getApplicationContext(), bitmap);
                    imagePath = getRealPathFromURIForImage(tempUri);
                    // Only the name part of the path is displayed. A null path throws here, so the
                    // label keeps its previous text while imagePath is already null.
                    File ImageName = new File(imagePath);
                    txtview_photoname = findViewById(R.id.txtview_photoname);
                    txtview_photoname.setText(ImageName.getName());

                }
            } else if (requestCode == 11) {
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    // Gallery results use the CursorLoader-based resolver rather than the one used
                    // for the camera thumbnail.
                    imagePath = getRealPathFromURI1(uri);
                    File ImageName = new File(imagePath);
                    txtview_photoname = findViewById(R.id.txtview_photoname);
                    txtview_photoname.setText(ImageName.getName());
                }
            }
            if (requestCode == 12) {
                if (resultCode == RESULT_OK) {
                    Uri videouri = data.getData();
                    // Both video cases use the same resolver, which reads the video DATA column.
                    videoPath = getRealPathFromURIForVideo(videouri);

                    File VideoName = new File(videoPath);
                    txtview_videoname = findViewById(R.id.txtview_videoname);
                    txtview_videoname.setText(VideoName.getName());
                }
            } else if (requestCode == 13) {
                if (resultCode == RESULT_OK) {
                    Uri videouri = data.getData();
                    videoPath = getRealPathFromURIForVideo(videouri);

                    File VideoName = new File(videoPath);
                    txtview_videoname = findViewById(R.id.txtview_videoname);
                    txtview_videoname.setText(VideoName.getName());
                }

            }
        } catch (Exception ex) {
            Toast.makeText(Activity_SthalPahani.this, "" + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the bitmap into the shared media store under the title "Title" and returns the
     * content URI string it reports, parsed into a Uri. Each camera photo therefore adds a new
     * image to the device's media store.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Queries the content URI for all columns, moves to the first row and returns its DATA column,
     * the file path that the media store records. Returns the empty string when there is no
     * content resolver or the query gives no cursor; the cursor is closed after reading.
     */
    public String getRealPathFromURIForImage(Uri uri) {
        String path = "";
        if (getContentResolver() != null) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                path = cursor.getString(idx);
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Resolves a picked URI to its DATA column by running the CursorLoader query directly on the
     * calling thread through loadInBackground. getColumnIndexOrThrow throws when the provider has
     * no such column, and the finally block closes the cursor on every path.
     */
    private String getRealPathFromURI1(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(
                this, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }

    /**
     * Does the same lookup as the image variant but reads the video DATA column, and closes the
     * cursor in a finally block so it is closed even when reading throws.
     */
    public String getRealPathFromURIForVideo(Uri uri) {
        String path = "";
        if (getContentResolver() != null) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    cursor.moveToFirst();
                    int idx = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    path = cursor.getString(idx);
                } finally {
                    cursor.close();
                }
            }
        }
        return path;
    }

    /**
     * Checks the site fields of the current sub-type, then the common fields, the photo and the
     * location, and stops at the first missing one. At that point it dismisses the progress dialog
     * shown by the save button, toasts a prompt for that field, and returns false. Emptiness is
     * tested on the raw text, so a value of only spaces passes here and is sent empty after
     * insertSiteVisit trims it. The sub-type groups match getLayout; sub-type 0 checks only the
     * common part.
     */
    public boolean Validation() {
        // Sub-types 1, 2 and 4 to 6 each check the same edttxt_sitevyas and edttxt_sitekholi pair
        // in separate blocks; sub-type 3 checks the cp pair instead.
        if(SubUpangeId==1){
            if (edttxt_sitevyas.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया व्यास भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            } else if (edttxt_sitekholi.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया खोली भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if(SubUpangeId==2){
            if (edttxt_sitevyas.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया व्यास भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            } else if (edttxt_sitekholi.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया खोली भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if(SubUpangeId==3){
            if (edttxt_sitecpvyas.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया व्यास भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            } else if (edttxt_sitecplambi.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया लांबी भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if(SubUpangeId==4){
            if (edttxt_sitevyas.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया व्यास भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            } else if (edttxt_sitekholi.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया खोली भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if(SubUpangeId==5){
            if (edttxt_sitevyas.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया व्यास भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            } else if (edttxt_sitekholi.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया खोली भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if(SubUpangeId==6){
            if (edttxt_sitevyas.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया व्यास भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            } else if (edttxt_sitekholi.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया खोली भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        // Within a group the else-if chain stops at the first gap; with all three fields empty,
        // only the prompt for edttxt_siteashvashakti appears.
        if(SubUpangeId==7 || SubUpangeId==8 ||SubUpangeId==9 || SubUpangeId==10) {
            if (edttxt_siteashvashakti.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया अश्वशक्ती भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            } else if (edttxt_sitedischarge.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया डिस्चार्ज भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            } else if (edttxt_sitehead.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया हेड भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if(SubUpangeId==11 || SubUpangeId==12 ||SubUpangeId==13 || SubUpangeId==14 ||SubUpangeId==15) {
            if (edttxt_sitedvyas.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया व्यास भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            } else if (edttxt_sitedvarg.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया वर्ग भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            } else if (edttxt_sitedlambi.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया लांबी भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if(SubUpangeId==16) {
            if (edttxt_sitepvyas.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया व्यास भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            } else if (edttxt_siteplambi.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया लांबी भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            } else if (edttxt_siteprundi.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया रुंदी भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            } else if (edttxt_sitepunchi.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया उंची भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if(SubUpangeId==17 || SubUpangeId==18) {
            if (edttxt_sitealambi.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया लांबी भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if(SubUpangeId==19 || SubUpangeId==20 ||SubUpangeId==21 || SubUpangeId==22) {
            if (edttxt_sitejkshamata.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया क्षमता भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if(SubUpangeId==23 || SubUpangeId==24 ||SubUpangeId==25) {
            if (edttxt_sitestkshamata.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया क्षमता भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            }else if (edttxt_sitestunchi.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया उंची भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if(SubUpangeId==26 || SubUpangeId==27 ||SubUpangeId==28) {
            if (edttxt_sitevvvarg.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया वर्ग भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            }else if (edttxt_sitevvvyas.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया व्यास भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            }else if (edttxt_sitevvlambi.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया लांबी भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if(SubUpangeId==29 || SubUpangeId==30) {
            if (edttxt_sitenvyas.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया व्यास भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if(SubUpangeId==31 || SubUpangeId==32) {
            if (edttxt_sitetfps_unchi.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया उंची भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if(SubUpangeId==33 || SubUpangeId==34) {
            if (edttxt_sitesrlambi.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया लांबी भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            }else if (edttxt_sitesrrundi.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया रुंदी भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if(SubUpangeId==35) {
            if (edttxt_sitesvyas.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया व्यास भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            }else if (edttxt_siteskshamata.getText().toString().isEmpty()) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया क्षमता भरा",
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        // Photo presence is judged by the label text set in onActivityResult, not by imagePath.
        // u_lat and u_long are only ever assigned together, so both are null or both are set.
        if (edttxt_tapshil.getText().toString().isEmpty()) {
            progressDialog.dismiss();
            Toast.makeText(Activity_SthalPahani.this, "कृपया तपशील भरा",
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (edttxt_bhautikpragati.getText().toString().isEmpty()) {
            progressDialog.dismiss();
            Toast.makeText(Activity_SthalPahani.this, "कृपया भौतिक प्रगती भरा",
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (edttxt_shera.getText().toString().isEmpty()) {
            progressDialog.dismiss();
            Toast.makeText(Activity_SthalPahani.this, "कृपया शेरा भरा",
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (txtview_photoname.getText().toString().isEmpty()) {
            progressDialog.dismiss();
            Toast.makeText(Activity_SthalPahani.this, "कृपया फोटो अपलोड करा"
                    , Toast.LENGTH_SHORT).show();
            return false;
        } else if (u_lat == null && u_long == null) {
            progressDialog.dismiss();
            Toast.makeText(Activity_SthalPahani.this, "कृपया जीपीएस चालू करा"
                    , Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Runs only when Validation passes. It copies the site values for the current sub-type into
     * the Site* fields and posts them with the work id, type ids, common text, coordinates and
     * user id. A 200 response turns the body into the visit id and hands it to
     * prepareImageToUpload; any other code or a failure dismisses the dialog and shows the code or
     * message. When Validation fails, it has already dismissed the dialog, so nothing more happens
     * here.
     */
    public void insertSiteVisit() {
        if (Validation()){
            // Mirrors Validation's grouping: each branch reads exactly the site fields that
            // Validation has just checked for that sub-type. For example, sub-type 3 fills
            // SiteVyas from edttxt_sitecpvyas and SiteLambi from edttxt_sitecplambi, and leaves
            // SiteKholi empty.
            if(SubUpangeId==1){
                SiteVyas = edttxt_sitevyas.getText().toString().trim();
                SiteKholi = edttxt_sitekholi.getText().toString().trim();
            }

            if(SubUpangeId==2){
                SiteVyas = edttxt_sitevyas.getText().toString().trim();
                SiteKholi = edttxt_sitekholi.getText().toString().trim();
            }

            if(SubUpangeId==3){
                SiteVyas = edttxt_sitecpvyas.getText().toString().trim();
                SiteLambi = edttxt_sitecplambi.getText().toString().trim();
            }

            if(SubUpangeId==4){
                SiteVyas = edttxt_sitevyas.getText().toString().trim();
                SiteKholi = edttxt_sitekholi.getText().toString().trim();
            }

            if(SubUpangeId==5){
                SiteVyas = edttxt_sitevyas.getText().toString().trim();
                SiteKholi = edttxt_sitekholi.getText().toString().trim();
            }

            if(SubUpangeId==6){
                SiteVyas = edttxt_sitevyas.getText().toString().trim();
                SiteKholi = edttxt_sitekholi.getText().toString().trim();
            }

            if(SubUpangeId==7 || SubUpangeId==8 ||SubUpangeId==9 || SubUpangeId==10) {
                SiteAshwshakti = edttxt_siteashvashakti.getText().toString().trim();
                SiteDischarge = edttxt_sitedischarge.getText().toString().trim();
                SiteHead = edttxt_sitehead.getText().toString().trim();
            }

            // Groups reuse the same Site* names for different inputs; SiteVyas, for instance, is
            // read from a different field in each group that sets it.
            if(SubUpangeId==11 || SubUpangeId==12 ||SubUpangeId==13 || SubUpangeId==14 ||SubUpangeId==15) {
                SiteVyas = edttxt_sitedvyas.getText().toString().trim();
                SiteVarg = edttxt_sitedvarg.getText().toString().trim();
                SiteLambi = edttxt_sitedlambi.getText().toString().trim();
            }

            if(SubUpangeId==16) {
                SiteVyas = edttxt_sitepvyas.getText().toString().trim();
                SiteLambi = edttxt_siteplambi.getText().toString().trim();
                SiteRundi = edttxt_siteprundi.getText().toString().trim();
                SiteUnchi = edttxt_sitepunchi.getText().toString().trim();
            }

            if(SubUpangeId==17 || SubUpangeId==18) {
                SiteLambi = edttxt_sitealambi.getText().toString().trim();
            }

            if(SubUpangeId==19 || SubUpangeId==20 ||SubUpangeId==21 || SubUpangeId==22) {
                SiteCapacity = edttxt_sitejkshamata.getText().toString().trim();
            }

            if(SubUpangeId==23 || SubUpangeId==24 ||SubUpangeId==25) {
                SiteCapacity = edttxt_sitestkshamata.getText().toString().trim();
                SiteUnchi = edttxt_sitestunchi.getText().toString().trim();
            }

            if(SubUpangeId==26 || SubUpangeId==27 ||SubUpangeId==28) {
                SiteVarg = edttxt_sitevvvarg.getText().toString().trim();
                SiteVyas = edttxt_sitevvvyas.getText().toString().trim();
                SiteLambi = edttxt_sitevvlambi.getText().toString().trim();
            }

            if(SubUpangeId==29 || SubUpangeId==30) {
                SiteVyas = edttxt_sitenvyas.getText().toString().trim();
            }

            if(SubUpangeId==31 || SubUpangeId==32) {
                SiteUnchi = edttxt_sitetfps_unchi.getText().toString().trim();
            }

            if(SubUpangeId==33 || SubUpangeId==34) {
                SiteLambi = edttxt_sitesrlambi.getText().toString().trim();
                SiteRundi = edttxt_sitesrrundi.getText().toString().trim();
            }

            if(SubUpangeId==35) {
                SiteVyas = edttxt_sitesvyas.getText().toString().trim();
                SiteCapacity = edttxt_siteskshamata.getText().toString().trim();
            }

            try {
                UserServices userServices = APIClient.getClient().create(UserServices.class);
                // One fixed argument, between SiteCapacity and the tapshil text, is always the
                // empty string. Integer.parseInt(User_Id) can throw here, and the catch below
                // handles that.
                Call call = userServices.insertSiteVisit(Work_Id, UpangeId, SubUpangeId, SiteVyas, SiteKholi, SiteLambi,
                        SiteAshwshakti, SiteDischarge, SiteHead, SiteVarg, SiteUnchi, SiteRundi,
                        SiteCapacity, "", edttxt_tapshil.getText().toString().trim(),
                        String.valueOf(u_lat), String.valueOf(u_long), edttxt_bhautikpragati.getText().toString().trim(),
                        edttxt_shera.getText().toString().trim(),Integer.parseInt(User_Id));

                call.enqueue(new Callback() {
                                 @Override
                                 public void onResponse(Call call, Response response) {
                                     // Only exactly 200 counts as success; other 2xx codes are
                                     // reported like errors.
                                     if (response.code() == 200) {
                                         progressDialog.dismiss();
                                         // The body is used only through String.valueOf, so
                                         // whatever object the converter produced becomes the
                                         // visit id as text.
                                         String SiteVist_Id = String.valueOf(response.body());
                                         // The photo upload starts only once the visit id exists;
                                         // the dialog dismissed just above is shown again at once
                                         // by prepareImageToUpload.
                                         prepareImageToUpload(imagePath,SiteVist_Id);
                                     } else {
                                         progressDialog.dismiss();
                                         Toast.makeText(Activity_SthalPahani.this, "" + response.code(), Toast.LENGTH_SHORT).show();
                                     }
                                 }

                                 @Override
                                 public void onFailure(Call call, Throwable t) {
                                     progressDialog.dismiss();
                                     Toast.makeText(Activity_SthalPahani.this,""+t.getMessage(),Toast.LENGTH_SHORT).show();
                                 }
                             }
                );
            } catch (Exception e) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends the chosen photo as a multipart part named "photo", with the visit id as a plain-text
     * part. On a 200 response it continues with the video upload for the same visit id. A null
     * path shows the photo prompt instead and stops the chain, after the visit itself has already
     * been posted. Errors dismiss the dialog and leave the screen open.
     */
    private void prepareImageToUpload(String imagepath, String SiteVisitId) {
        try {
            progressDialog.show();
            if (imagepath == null) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "कृपया फोटो अपलोड करा",
                        Toast.LENGTH_SHORT).show();
            } else {
                File file = new File(imagepath);
                // OkHttp reads the file only when the body is written during the call, so a
                // missing file shows up through onFailure rather than here.
                RequestBody photoContent = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part photo = MultipartBody.Part.createFormData("photo",
                        file.getName(), photoContent);
                // The visit id returned by insertSiteVisit goes in its own text/plain part next to
                // the file.
                RequestBody description = RequestBody.create(MediaType.parse("text/plain"),
                        SiteVisitId);


                UserServices service = APIClient.getClient().create(UserServices.class);
                Call<ResponseBody> imageCall = service.uploadImage(photo, description);
                imageCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        if (response.code() == 200) {
                            progressDialog.dismiss();
                            // Called even when no video was chosen; prepareVedioToUpload then
                            // finishes the screen itself.
                            prepareVedioToUpload(videoPath,SiteVisitId);

                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(Activity_SthalPahani.this, ""+response.code(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(Activity_SthalPahani.this, ""+t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }catch (Exception ex){
            progressDialog.dismiss();
            Toast.makeText(Activity_SthalPahani.this, ""+ex.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Last step of the save chain. With no video path it reports success and finishes the screen.
     * Otherwise it checks the size, uploads the file as a "photo" part with the visit id as text,
     * and finishes only after a 200 response. An oversized file or a failed upload leaves the
     * screen open after the visit and photo have been sent.
     */
    private void prepareVedioToUpload(String VedioPath, String SiteVisitId) {
        try {
            progressDialog.show();
            if (VedioPath == null) {
                progressDialog.dismiss();
                Toast.makeText(Activity_SthalPahani.this, "माहिती यशस्वीरीत्या जतन झाली",
                        Toast.LENGTH_SHORT).show();
                finish();
            } else {
                File file = new File(VedioPath);

                // Size in MiB by two integer divisions, each rounding up. 5,242,880 bytes gives
                // 5120 and then 5, which passes. 5,242,881 bytes gives 5121 and then 6, which is
                // rejected. So any file over 5 MiB is rejected, and a file that does not exist has
                // length 0 and passes.
                long length = file.length();
                length = (length + 1023)/1024;
                length = (length + 1023)/1024;

                if(length>5){
                    progressDialog.dismiss();
                    Toast.makeText(Activity_SthalPahani.this, "फाईल ची साईज 5 MB पर्यंत असावी",
                            Toast.LENGTH_SHORT).show();
                }else{

                    RequestBody photoContent = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part photo = MultipartBody.Part.createFormData("photo",
                            file.getName(), photoContent);
                    RequestBody description = RequestBody.create(MediaType.parse("text/plain"), SiteVisitId);
                    UserServices service = APIClient.getClient().create(UserServices.class);
                    // Uses the same part names as the photo upload but a different service method.
                    Call<ResponseBody> vedioCall = service.uploadVedio(photo,description);
                    vedioCall.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                            if (response.code() == 200) {
                                progressDialog.dismiss();
                                Toast.makeText(Activity_SthalPahani.this, "माहिती यशस्वीरीत्या जतन झाली",
                                        Toast.LENGTH_SHORT).show();
                                // The screen closes only here or in the no-video branch above;
                                // every failure path leaves it open, so tapping save again starts
                                // over from insertSiteVisit.
                                finish();
                            } else {
                                progressDialog.dismiss();
                                Toast.makeText(Activity_SthalPahani.this, ""+response.code(), Toast.LENGTH_SHORT).show();

                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            progressDialog.dismiss();
                            Toast.makeText(Activity_SthalPahani.this, ""+t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }catch (Exception ex){
            progressDialog.dismiss();
            Toast.makeText(Activity_SthalPahani.this, ""+ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the snackbar message under code 1 before asking, so onRequestPermissionsResult can
     * explain a refusal. It requests fine location only.
     */
    private void requestPermission() {
        mErrorString.put(RequestPermissionCode, R.string.msg);
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                RequestPermissionCode);
    }

    //Location
    public void onPermissionsGranted(final int requestCode) {
    }


    /**
     * Asks for all the requested permissions at once, and first shows an explanation when the
     * system says a rationale is due. It adds up the checkSelfPermission results, where
     * PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum stays 0 only if every
     * permission is granted. With two permissions and one denied, the sum is -1 and a request
     * follows. When all are already granted, it calls onPermissionsGranted directly.
     */
    public void requestAppPermissions(final String[] requestedPermissions,
                                      final int stringId, final int requestCode) {
        mErrorString.put(requestCode, stringId);
        int permissionCheck = PackageManager.PERMISSION_GRANTED;
        boolean shouldShowRequestPermissionRationale = false;
        for (String permission : requestedPermissions) {
            permissionCheck = permissionCheck + ContextCompat.checkSelfPermission(this, permission);
            shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            //If at least one permission is not granted, request permission from user.
            if (shouldShowRequestPermissionRationale) {
                // The indefinite snackbar stays until the user taps GRANT, which repeats the same
                // request with the same code.
                Snackbar.make(findViewById(android.R.id.content), stringId, Snackbar.LENGTH_INDEFINITE).setActionTextColor(Color.WHITE)
                        .setAction("GRANT", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityCompat.requestPermissions(Activity_SthalPahani.this,
                                        requestedPermissions, requestCode);
                            }
                        }).show();
            } else {
                ActivityCompat.requestPermissions(this, requestedPermissions, requestCode);
            }
        } else {
            //Already granted. Do work accordingly
            onPermissionsGranted(requestCode);
        }
    }

    /**
     * Applies the same sum test to grantResults. An empty array, which the platform gives when the
     * request is interrupted, counts as a refusal. On refusal it shows an indefinite snackbar with
     * the message stored in mErrorString for this code, and its ENABLE action opens this app's
     * system settings page.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int permissionCheck = PackageManager.PERMISSION_GRANTED;
        for (int i : grantResults) {
            permissionCheck = permissionCheck + i;
        }
        if ((grantResults.length > 0) && permissionCheck == PackageManager.PERMISSION_GRANTED) {
            //All requested permissions are granted. Do work accordingly.
            onPermissionsGranted(requestCode);
        } else {
            //If any one of the permissions is not granted, offer to open the app permission settings screen.
            Snackbar.make(findViewById(android.R.id.content), mErrorString.get(requestCode), Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(Color.WHITE)
                    .setAction("ENABLE", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent();
                            i.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The package URI points the settings screen at this app; NO_HISTORY
                            // and EXCLUDE_FROM_RECENTS keep it out of the back stack and the
                            // recents list once the user leaves it.
                            i.setData(Uri.parse("package:" + getPackageName()));
                            i.addCategory(Intent.CATEGORY_DEFAULT);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            startActivity(i);
                        }
                    }).show();
        }
    }

}
