/*
 * Builds the home ApiRepository from a Retrofit-created HomeApiService and the stored user
 * preferences.
 */
package unnamed;

import com.vallelia.common_base.http.RetrofitManager;

public class RepositoryProvider {
    public static ApiRepository provideHomeRepository() {
        // The returned instance is dropped; the call is made before the static retrofit field is
        // read.
        RetrofitManager.getInstance();
        return ApiRepository.getInstance(ApiServiceImpl.getInstance(RetrofitManager.retrofit.create(HomeApiService.class)),
                UserPreferences.getInstance());
    }
}
