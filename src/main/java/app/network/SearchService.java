/*
 * Retrofit GET endpoints on api/. Each argument becomes its own q parameter, so two terms send
 * ?q=a&q=b, and Retrofit leaves out any null term.
 */
package app.network;

import app.model.SearchResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchService {

    @GET("api/")
    Call<SearchResponse> searchByTwoTerms(@Query("q") String firstTerm, @Query("q") String secondTerm);

    @GET("api/")
    Call<SearchResponse> searchByThreeTerms(@Query("q") String firstTerm, @Query("q") String secondTerm, @Query("q") String thirdTerm);

    @GET("api/")
    Call<SearchResponse> searchByTerm(@Query("q") String term);

}
