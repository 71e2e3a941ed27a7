// Stand-in for the Matisse picker's MediaResource: one picked image or video.
package github.leavesczy.matisse;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class MediaResource implements Parcelable {
    public final long id;
    public final String bucketId;
    public final String bucketName;
    public final Uri uri;
    public final String path;
    public final String name;
    public final String mimeType;

    public MediaResource(long id, String bucketId, String bucketName, Uri uri, String path, String name, String mimeType) {
        this.id = id;
        this.bucketId = bucketId;
        this.bucketName = bucketName;
        this.uri = uri;
        this.path = path;
        this.name = name;
        this.mimeType = mimeType;
    }

    public boolean isVideo() {
        return mimeType.startsWith("video/");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(bucketId);
        dest.writeString(bucketName);
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(mimeType);
    }

    public static final Creator<MediaResource> CREATOR = new Creator<MediaResource>() {
        @Override
        public MediaResource createFromParcel(Parcel in) {
            return new MediaResource(in.readLong(), in.readString(), in.readString(), in.readParcelable(Uri.class.getClassLoader()),
                    in.readString(), in.readString(), in.readString());
        }

        @Override
        public MediaResource[] newArray(int size) {
            return new MediaResource[size];
        }
    };
}
