/*
 * Holds one mdta-keyed metadata entry (a string key, raw byte value, locale and well-known type
 * code) as an immutable value that can cross process boundaries through Parcel. Equality and
 * hashing compare the value bytes by content, and toString renders those bytes according to the
 * type code.
 */
package app.metadata;

import media.Metadata;
import util.ByteUtil;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/** Metadata entry with an mdta key. */
public final class MdtaMetadataEntry implements Metadata.MetadataEntry {

  public final String key;

  /**
   * Raw bytes of the value, interpreted only in toString; the constructor stores the array
   * reference as given.
   */
  public final byte[] value;

  public final int locale;

  public final int wellKnownType;

  public MdtaMetadataEntry(String key, byte[] value, int locale, int wellKnownType) {
    this.key = key;
    this.value = value;
    this.locale = locale;
    this.wellKnownType = wellKnownType;
  }

  /**
   * Reads the fields in exactly the order writeToParcel writes them, so reordering either side
   * corrupts unparcelling; key and value also pass through ByteUtil.checkNotNull.
   */
  private MdtaMetadataEntry(Parcel in) {
    key = ByteUtil.checkNotNull(in.readString());
    value = ByteUtil.checkNotNull(in.createByteArray());
    locale = in.readInt();
    wellKnownType = in.readInt();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(key);
    dest.writeByteArray(value);
    dest.writeInt(locale);
    dest.writeInt(wellKnownType);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    MdtaMetadataEntry other = (MdtaMetadataEntry) obj;
    // Arrays.equals compares value by content, so two entries parsed separately from the same
    // bytes are equal, and hashCode uses Arrays.hashCode to stay consistent with this.
    return key.equals(other.key)
        && Arrays.equals(value, other.value)
        && locale == other.locale
        && wellKnownType == other.wellKnownType;
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + key.hashCode();
    result = 31 * result + Arrays.hashCode(value);
    result = 31 * result + locale;
    result = 31 * result + wellKnownType;
    return result;
  }

  @Override
  public String toString() {
    String readableValue;
    // Type codes other than the three listed fall back to ByteUtil.readRawString, so entries of
    // unknown type still print.
    switch (wellKnownType) {
      case 1: // UTF-8 string
        readableValue = ByteUtil.readUtf8(value);
        break;
      case 23: // float
        readableValue = String.valueOf(ByteUtil.readFloat(value));
        break;
      case 67: // signed integer
        readableValue = String.valueOf(ByteUtil.readSignedInt(value));
        break;
      default:
        readableValue = ByteUtil.readRawString(value);
        break;
    }

    return "mdta: key=" + key + ", value=" + readableValue;
  }

  public static final Parcelable.Creator<MdtaMetadataEntry> CREATOR =
      new Parcelable.Creator<MdtaMetadataEntry>() {

        @Override
        public MdtaMetadataEntry createFromParcel(Parcel in) {
          return new MdtaMetadataEntry(in);
        }

        @Override
        public MdtaMetadataEntry[] newArray(int size) {
          return new MdtaMetadataEntry[size];
        }
      };
}
