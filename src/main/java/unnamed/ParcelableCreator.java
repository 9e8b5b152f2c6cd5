package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds ax instances from a Parcel and makes arrays of them.
 */
final class ParcelableCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int size) {
    return new ax[size];
  }

  @Override
  public final Object createFromParcel(Parcel in) {
    return new ax(in);
  }
}
