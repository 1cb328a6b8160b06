/*
 * Declares the Retrofit endpoints the app uses to reach its backend. GET lookups cover department
 * levels, departments, per-tahsil, per-GP and per-vasti work counts, works, estimated
 * measurements, site visits, login, visit counts and app details. POSTs record site visits as form
 * fields, upload photos and videos as multipart parts, and store media coordinates. Most lookups
 * put their ids into URL path segments and are also keyed by department id; the work list needs
 * department, tahsil, GP and vasti ids together. The interface holds no state: the base URL and
 * the response converters come from whichever Retrofit instance creates it.
 */
package com.melmelin.jaljeevanmission.Services;

import com.melmelin.jaljeevanmission.Pojo.Pojo_AppDetails;
import com.melmelin.jaljeevanmission.Pojo.Pojo_EsitimatedMeasurement;
import com.melmelin.jaljeevanmission.Pojo.Pojo_GMPT;
import com.melmelin.jaljeevanmission.Pojo.Pojo_KamchiMahiti;
import com.melmelin.jaljeevanmission.Pojo.Pojo_SiteVisitCount;
import com.melmelin.jaljeevanmission.Pojo.Pojo_SiteVisitMahiti;
import com.melmelin.jaljeevanmission.Pojo.Pojo_SthalPahaniMahiti;
import com.melmelin.jaljeevanmission.Pojo.Pojo_Tahsil;
import com.melmelin.jaljeevanmission.Pojo.Pojo_TahsilIdsByDept;
import com.melmelin.jaljeevanmission.Pojo.Pojo_Taluka;
import com.melmelin.jaljeevanmission.Pojo.Pojo_UpVibhag;
import com.melmelin.jaljeevanmission.Pojo.Pojo_User;
import com.melmelin.jaljeevanmission.Pojo.Pojo_Vasti;
import com.melmelin.jaljeevanmission.Pojo.Pojo_VibhagiyStar;
import com.melmelin.jaljeevanmission.Pojo.Pojo_Work;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Retrofit.create builds the implementation at runtime. Each method only returns a Call, and no
 * request is sent until the caller runs execute or enqueue on it.
 */
public interface UserServices {

    //Select Taluka
    @GET("SelectTahsil")
    Call<List<Pojo_Taluka>> getTaluka();

    //Select VibhagiyStar
    @GET("SelectDeptLevel")
    Call<List<Pojo_VibhagiyStar>> getVibhagiyStar();

    //Select UpVibhag
    @GET("SelectDeptByDeptLevelId/{DeptLevelId}")
    Call<List<Pojo_UpVibhag>> getUpVibhag(@Path("DeptLevelId") int DeptLevelId);

    //Get Tahsil_Ids by Dept_Id
    @GET("SelectDeptByDept_Id/{Dept_Id}")
    Call<Pojo_TahsilIdsByDept> getTahsilIds(@Path("Dept_Id") int Dept_Id);

    //Get Tahsil
    @GET("SelectWorkCountByTahsil/{Tahsil_IDS}/{DeptId}")
    Call<List<Pojo_Tahsil>> getTahsil(@Path("Tahsil_IDS") String Tahsil_IDS, @Path("DeptId") int DeptId);

    //Get GMPT
    @GET("SelectWorkCountByGP/{Tahsil_Id}/{DeptId}")
    Call<List<Pojo_GMPT>> getGMPT(@Path("Tahsil_Id") int Tahsil_Id, @Path("DeptId") int DeptId);

    //Get Vasti
    @GET("SelectWorkCountByVasti/{Gram_Id}/{DeptId}")
    Call<List<Pojo_Vasti>> getVasti(@Path("Gram_Id") int Gram_Id, @Path("DeptId") int DeptId);

    //Get Work
    @GET("SelectWork/{DeptId}/{Tahsil_Id}/{GPId}/{VastiId}")
    Call<List<Pojo_Work>> getWork(@Path("DeptId") int DeptId,
                                  @Path("Tahsil_Id") int Tahsil_Id,
                                  @Path("GPId") int GPId,
                                  @Path("VastiId") int VastiId);

    //Get Latest Site Visit By WorkId
    @GET("Select_LatestSiteVisitByWorkId/{WorkId}/{EstMeastId}")
    Call<Pojo_SiteVisitMahiti> getLetestSiteVisitDetails(@Path("WorkId") int WorkId, @Path("EstMeastId") int EstMeastId);

    // Get Letest Site Visit By Work For Update
    @GET("Select_LatestSiteVisitByWorkIdForUpdate/{WorkId}/{EstMeastId}/{VisitId}")
    Call<Pojo_SiteVisitMahiti> getLetestSiteVisitDetailsForUpdate(@Path("WorkId") int WorkId, @Path("EstMeastId") int EstMeastId,@Path("VisitId") int VisitId );

    //Get Site Visit By VisitId
    @GET("Select_SiteVisitByVisitId/{VisitId}")
    Call<Pojo_SiteVisitMahiti> getSiteVisitDetails(@Path("VisitId") int VisitId);

    ///Get EstiMeasurement By EstiId
    @GET("SelectEstimatedMeasurementsByEstMeastId/{EstMeastId}")
    Call<Pojo_EsitimatedMeasurement> getEstimatedDeatils(@Path("EstMeastId") int EstMeastId);

    ///Get EstiMeasurement By Work
    @GET("SelectEstimatedMeasurementsByWorkId/{WorkId}")
    Call<List<Pojo_EsitimatedMeasurement>> getEstimatedMeasurement(@Path("WorkId") int WorkId);

    ///Get Kamchi Mahiti By WorkId
    @GET("SelectEstimatedMeasurementsByWorkId/{WorkId}")
    Call<List<Pojo_KamchiMahiti>> getKamchiMahiti(@Path("WorkId") int WorkId);

    @Multipart
    //Upload Image
    @POST("uploadPhoto")
    Call<ResponseBody> uploadImage(
            @Part MultipartBody.Part photo,
            @Part("description") RequestBody description
    );

    /**
     * Works the same way as uploadImage but posts to uploadVideo. The video part's headers come
     * from the MultipartBody.Part the caller builds.
     */
    @Multipart
    //Upload Vedio
    @POST("uploadVideo")
    Call<ResponseBody> uploadVedio(
            @Part MultipartBody.Part video,
            @Part("description") RequestBody description
    );

    //Insert SiteVisit
    @FormUrlEncoded
    @POST("Insert_SiteVisit")
    Call<Integer> insertSiteVisit(

            @Field("WorkId") int WorkId,
            @Field("UpangeId") int UpangeId,
            @Field("SubUpangeId") int SubUpangeId,
            @Field("Vyas") String Vyas,
            @Field("Kholi") String Kholi,
            @Field("Lambi") String Lambi,
            @Field("Ashwshakti") String Ashwshakti,
            @Field("Discharge") String Discharge,
            @Field("Head") String Head,
            @Field("Varg") String Varg,
            @Field("Unchi") String Unchi,
            @Field("Rundi") String Rundi,
            @Field("Capacity") String Capacity,
            @Field("Tapshil") String Tapshil,
            @Field("VIsitTapshil") String VIsitTapshil,
            @Field("Latitude") String Latitude,
            @Field("Longitude") String Longitude,
            @Field("BhautikPragati") String BhautikPragati,
            @Field("Shera") String Shera,
            @Field("UserId") int UserId
    );

    // Check Login Success
    @GET("SelectPSUserLogin/{Tahsil_Id}/{DeptId}/{RoleId}/{UserName}/{Password}")
    Call<Pojo_User> login(@Path("Tahsil_Id") int Tahsil_Id,
                          @Path("DeptId") int DeptId,
                          @Path("RoleId") int RoleId,
                          @Path("UserName") String UserName,
                          @Path("Password") String Password);

    /**
     * Returns one count object for the given tahsil, department and user. All three ids must be
     * supplied because each one fills a path segment.
     */
    @GET("SelectSiteVisitCount/{Tahsil_Id}/{DeptId}/{UserId}")
    Call<Pojo_SiteVisitCount> getSiteVisitCount(@Path("Tahsil_Id") int Tahsil_Id,
                                                @Path("DeptId") int DeptId,
                                                @Path("UserId") int UserId);

    //Select Encrypted Dept Id
    @GET("EncryptId/{DeptId}")
    Call<String> getEncrypteDeptId(@Path("DeptId") int DeptId);

    //Get Site Visit By WorkId
    @GET("Select_SiteVisitByWorkId/{WorkId}/{EstMeastId}")
    Call<List<Pojo_EsitimatedMeasurement>> getSiteVisitWork(@Path("WorkId") int WorkId, @Path("EstMeastId") int EstMeastId);

    /**
     * Requests Select_SiteVisitByWorkId with only the work id. getSiteVisitWork adds an EstMeastId
     * segment, so the two calls hit different URL paths and map to different POJO types.
     */
    @GET("Select_SiteVisitByWorkId/{WorkId}")
    Call<List<Pojo_SthalPahaniMahiti>> getSthalPahaniKame(@Path("WorkId") int WorkId);

    //Insert Site Visit PhotoDetails
    @FormUrlEncoded
    @POST("uploadPhotoDetails")
    Call<Integer> insertSiteVisitPhotoDetails(@Field("VisitId") String VisitId,
                                              @Field("UplaodPhotoLatitude") String UplaodPhotoLatitude,
                                              @Field("UploadPhotoLongitude") String UploadPhotoLongitude);

    //Insert Site Visit VideoDetails
    @FormUrlEncoded
    @POST("uploadVideoDetails")
    Call<Integer> insertSiteVisitVedioDetails(@Field("VisitId") String VisitId,
                                              @Field("UplaodVideoLatitude") String UplaodVideoLatitude,
                                              @Field("UploadVideoLongitude") String UploadVideoLongitude);

    //Select App Details
    @GET("SelectAppDetails/{VersionCode}")
    Call<Pojo_AppDetails> getAppDetails(@Path("VersionCode") int versionCode);


    /**
     * Uses the same Select_SiteVisitByVisitId endpoint as getSiteVisitDetails but deserializes the
     * response into Pojo_SthalPahaniMahiti instead of Pojo_SiteVisitMahiti.
     */
    @GET("Select_SiteVisitByVisitId/{VisitId}")
    Call<Pojo_SthalPahaniMahiti> getSthalPahaniMahiti(@Path("VisitId") int VisitId);


    /**
     * Sends a form-encoded body in which VisitId selects the record to change. Unlike
     * insertSiteVisit it also sends EstMeastId and FSCT. Measurements travel as strings, so the
     * caller decides how they are formatted.
     */
    @FormUrlEncoded
    @POST("Update_SiteVisit")
    Call<Integer> update_SiteVisit(
            @Field("VisitId") int VisitId,
            @Field("WorkId") int WorkId,
            @Field("EstMeastId") int EstMeastId,
            @Field("UpangeId") int UpangeId,
            @Field("SubUpangeId") int SubUpangeId,
            @Field("Vyas") String Vyas,
            @Field("Kholi") String Kholi,
            @Field("Lambi") String Lambi,
            @Field("Ashwshakti") String Ashwshakti,
            @Field("Discharge") String Discharge,
            @Field("Head") String Head,
            @Field("Varg") String Varg,
            @Field("Unchi") String Unchi,
            @Field("Rundi") String Rundi,
            @Field("Capacity") String Capacity,
            @Field("Tapshil") String Tapshil,
            @Field("VIsitTapshil") String VIsitTapshil,
            @Field("Latitude") String Latitude,
            @Field("Longitude") String Longitude,
            @Field("BhautikPragati") String BhautikPragati,
            @Field("Shera") String Shera,
            @Field("FSCT") String FSCT,
            @Field("UserId") int UserId
    );

    /**
     * Posts to the same Insert_SiteVisit path as insertSiteVisit but also sends EstMeastId and
     * FSCT. The field names are the server's form keys, so spellings such as VIsitTapshil must
     * stay exactly as they are.
     */
    @FormUrlEncoded
    @POST("Insert_SiteVisit")
    Call<Integer> insert_SiteVisit(

            @Field("WorkId") int WorkId,
            @Field("EstMeastId") int EstMeastId,
            @Field("UpangeId") int UpangeId,
            @Field("SubUpangeId") int SubUpangeId,
            @Field("Vyas") String Vyas,
            @Field("Kholi") String Kholi,
            @Field("Lambi") String Lambi,
            @Field("Ashwshakti") String Ashwshakti,
            @Field("Discharge") String Discharge,
            @Field("Head") String Head,
            @Field("Varg") String Varg,
            @Field("Unchi") String Unchi,
            @Field("Rundi") String Rundi,
            @Field("Capacity") String Capacity,
            @Field("Tapshil") String Tapshil,
            @Field("VIsitTapshil") String VIsitTapshil,
            @Field("Latitude") String Latitude,
            @Field("Longitude") String Longitude,
            @Field("BhautikPragati") String BhautikPragati,
            @Field("Shera") String Shera,
            @Field("FSCT") String FSCT,
            @Field("UserId") int UserId
    );
}
