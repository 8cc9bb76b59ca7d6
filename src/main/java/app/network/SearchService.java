package app.network;

import app.model.SearchResponse;

import n.a0.f;
import n.a0.t;

/**
 * The methods differ only in how many strings they pass, each tagged "q".
 */
public interface SearchService {

    @f("api/")
    n.d<SearchResponse> search(@t("q") String searchAm, @t("q") String searchCtg);

    @f("api/")
    n.d<SearchResponse> searchWithFilter(@t("q") String searchAm, @t("q") String searchCtg, @t("q") String tags);

    @f("api/")
    n.d<SearchResponse> searchByTerm(@t("q") String searchAm);

}
