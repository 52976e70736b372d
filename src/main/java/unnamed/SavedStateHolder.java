package unnamed;

import android.os.Parcelable;

/**
 * Writes its state to a Parcelable and restores it from one.
 */
public interface SavedStateHolder {
  Parcelable saveState();
  void restoreState(Parcelable state);
}
