/*
 * Holds the Application given at construction and returns it cast, unchecked, to whichever
 * Application subtype the caller asks for.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;

public class ApplicationViewModel extends BaseViewModel2 {

    @SuppressLint("StaticFieldLeak")
    public Application application;

    public ApplicationViewModel(@NonNull Application application) {
        this.application = application;
    }

    public <T extends Application> T getApplication() {
        return (T) application;
    }

}
