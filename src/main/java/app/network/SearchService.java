package app.network;

import app.model.SearchResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The methods differ only in how many strings they pass, each tagged "q".
 */
public interface SearchService {

    @GET("api/")
    Call<SearchResponse> search(@Query("q") String searchAm, @Query("q") String searchCtg);

    @GET("api/")
    Call<SearchResponse> searchWithFilter(@Query("q") String searchAm, @Query("q") String searchCtg, @Query("q") String tags);

    @GET("api/")
    Call<SearchResponse> searchByTerm(@Query("q") String searchAm);

}
