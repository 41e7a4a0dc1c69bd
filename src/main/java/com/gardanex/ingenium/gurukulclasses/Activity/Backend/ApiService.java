/*
 * Declares the Retrofit endpoints the screens call, each a path relative to the base URL that
 * RetroClient supplies. Arguments go out as form fields under the names given in @Field, and Gson
 * turns the reply into the declared response class. Callers enqueue the returned Call and read
 * getSuccess and getResult from the body.
 */
package com.gardanex.ingenium.gurukulclasses.Activity.Backend;

import com.gardanex.ingenium.gurukulclasses.Activity.Model.ClassSubjectResponse;
import com.gardanex.ingenium.gurukulclasses.Activity.Model.SignUpAfterOtpResponse;
import com.gardanex.ingenium.gurukulclasses.Model.response.contentList.ContentListResponse;
import com.gardanex.ingenium.gurukulclasses.Model.response.coursedetail.CourseDetailResponse;
import com.gardanex.ingenium.gurukulclasses.Model.response.statistics.StatisticsListResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend's calls. Each one is a form POST; success is 1 in the reply when the server did it.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("getSubjectsOfClass")
    Call<ClassSubjectResponse> getSubjectsOfClass(@Field("class_id") String class_id);

    /**
     * Takes the coaching id in the form BaseActivity.getClientId returns it.
     */
    @FormUrlEncoded
    @POST("getPublishedCoursesOfCoaching")
    Call<StatisticsListResponse> getPublishedCoursesOfCoaching(@Field("client_id") String client_id);

    @FormUrlEncoded
    @POST("getTestStatusForStudent")
    Call<SignUpAfterOtpResponse> getTestStatusForStudent(@Field("test_id") String test_id, @Field("client_user_id") String client_user_id,
                                                         @Field("is_preview") String is_preview, @Field("homework_id") String homework_id,
                                                         @Field("production_or_development") String productionOrDevelopment);

    @FormUrlEncoded
    @POST("getRecordedLiveStreamOfCoaching")
    Call<ClassSubjectResponse> getRecordedLiveStreamOfCoaching(@Field("client_user_id") String client_user_id, @Field("client_id") String client_id,
                                                               @Field("isAdmin") String isAdmin);

    /**
     * final_batch and removed_batch each take one prebuilt string, so the caller must serialise
     * its lists of batches before the call.
     */
    @FormUrlEncoded
    @POST("addFileToBatch")
    Call<ClassSubjectResponse> addFileToBatch(@Field("file_id") String file_id, @Field("final_batch") String final_batch_json,
                                              @Field("removed_batch") String removed_batch_json);

    /**
     * Renames and status changes reply with one object rather than a list, hence
     * SignUpAfterOtpResponse.
     */
    @FormUrlEncoded
    @POST("changeFileName")
    Call<SignUpAfterOtpResponse> changeFileName(@Field("file_id") String file_id, @Field("name") String name);

    @FormUrlEncoded
    @POST("changeFileStatus")
    Call<SignUpAfterOtpResponse> changeFileStatus(@Field("file_id") String file_id, @Field("status") String status);

    /**
     * Queried with the course_id extra by ActivityCourseContent, whose LectureListAdapter shows
     * the resulting sections.
     */
    @FormUrlEncoded
    @POST("getCourseDetail")
    Call<CourseDetailResponse> getCourseDetail(@Field("course_id") String course_id);

    /**
     * Queried with the section_id extra by ActivitySectionContent, whose adapter shows the result.
     */
    @FormUrlEncoded
    @POST("getSectionContentList")
    Call<ContentListResponse> getSectionContentList(@Field("section_id") String section_id);
}
