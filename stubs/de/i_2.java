// Stand-in for Android-Image-Cropper's CropImageOptions (not served: com.theartofdev.edmodo) under the short
// name the app code uses. Only the options the app sets: T = initial crop window padding ratio, U = fix
// aspect ratio, V/W = aspect ratio x/y; a() validates.
package de;

import android.os.Parcel;
import android.os.Parcelable;

public class i_2 implements Parcelable {
    public float T = 0.1f;
    public boolean U = false;
    public int V = 1;
    public int W = 1;

    public i_2() {
    }

    protected i_2(Parcel in) {
        T = in.readFloat();
        U = in.readInt() != 0;
        V = in.readInt();
        W = in.readInt();
    }

    /** validate(): throws IllegalArgumentException for values the cropper cannot use. */
    public void a() {
        if (T < 0 || T >= 0.5f) {
            throw new IllegalArgumentException("Cannot set initial crop window padding value to a number < 0 or >= 0.5");
        }
        if (V <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        if (W <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(T);
        dest.writeInt(U ? 1 : 0);
        dest.writeInt(V);
        dest.writeInt(W);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<i_2> CREATOR = new Creator<i_2>() {
        @Override
        public i_2 createFromParcel(Parcel in) {
            return new i_2(in);
        }

        @Override
        public i_2[] newArray(int size) {
            return new i_2[size];
        }
    };
}
