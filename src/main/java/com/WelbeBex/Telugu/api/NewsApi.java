/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface. RetrofitClient's shared
 * Retrofit instance turns it into an implementation whose methods each return an unexecuted Call.
 * Callers such as HomeFragment run that Call with enqueue and read the result through the
 * Gson-mapped response classes. GET methods send their arguments as URL query parameters, while
 * the two form-encoded POSTs send the device token as a form field.
 */
package com.WelbeBex.Telugu.api;

import com.WelbeBex.Telugu.responses.CategoryListResponse;
import com.WelbeBex.Telugu.responses.CityNewsResponse;
import com.WelbeBex.Telugu.responses.CompanyListResponse;
import com.WelbeBex.Telugu.responses.MagazineListResponse;
import com.WelbeBex.Telugu.responses.StateListResponse;
import com.WelbeBex.Telugu.responses.SundayMagazineResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NewsApi {
    @GET("api/customer/state/get-all-states")
    Call<StateListResponse> getAllStates();

    @GET("api/customer/company/get-all-companies-from-state")
    Call<CompanyListResponse> getCompaniesFromState(@Query("state_id") int stateId,
                                                     @Query("order_by") String order);

    @GET("api/customer/get-all-sunday-magazines")
    Call<SundayMagazineResponse> getAllSundayMagazines();

    @GET("api/customer/category/get-all-categories")
    Call<CategoryListResponse> getAllCategories();

    @GET("api/customer/search/magazine-news")
    Call<MagazineListResponse> searchMagazineNews(
            @Query("category_id") int categoryId,
            @Query("search_date") String date);

    @GET("api/customer/search/city-news")
    Call<CityNewsResponse> searchCityNews(
            @Query("company_id") int companyId,
            @Query("search_date") String date, @Query("order_by") String order);

    /**
     * Both token endpoints deserialize into Object, so callers can only check that some body
     * arrived, not its shape.
     */
    @FormUrlEncoded
    @POST("api/customer/add-device-token")
    Call<Object> addDeviceToken(@Field("device_token") String token);

    @FormUrlEncoded
    @POST("api/customer/delete-device-token")
    Call<Object> deleteDeviceToken(@Field("device_token") String token);
}
