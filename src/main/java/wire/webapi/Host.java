/*
 * Immutable Wire protobuf message holding three strings, label, url and comment, with a Builder
 * for creating and copying instances. ADAPTER is built reflectively from the @WireField tags and
 * handles encoding and decoding, and CREATOR wraps it for Android Parcel transfer. Unknown tags
 * from decoding travel in unknownFields through newBuilder and build and count in equals and
 * hashCode.
 */
package wire.webapi;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class Host extends AndroidMessage<Host, Host.Builder> {
  public static final ProtoAdapter<Host> ADAPTER = ProtoAdapter.newMessageAdapter(Host.class);

  public static final Parcelable.Creator<Host> CREATOR = AndroidMessage.newCreator(ADAPTER);

  public static final long serialVersionUID = 0L;

  /**
   * The defaults are empty strings, but the constructors store whatever is passed, null included.
   */
  public static final String DEFAULT_LABEL = "";

  public static final String DEFAULT_URL = "";

  public static final String DEFAULT_COMMENT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String label;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String comment;

  public boolean __isDefaultInstance;

  public Host(String label, String url, String comment) {
    this(label, url, comment, ByteString.EMPTY);
  }

  public Host(String label, String url, String comment, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.label = label;
    this.url = url;
    this.comment = comment;
  }

  public final boolean __isDefaultInstance() {
    return __isDefaultInstance;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.label = label;
    builder.url = url;
    builder.comment = comment;
    // Carrying the unknown bytes over lets a rebuilt copy still re-encode them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Host)) return false;
    Host o = (Host) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(label, o.label)
        && Internal.equals(url, o.url)
        && Internal.equals(comment, o.comment);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field, with 0 meaning not yet computed. For example, with label and
    // comment null and url's hash h, the value is (u*37^2 + h)*37, where u is the unknownFields
    // hash.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (label != null ? label.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (comment != null ? comment.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Host, Builder> {
    public String label;

    public String url;

    public String comment;

    public Builder() {
    }

    public Builder label(String label) {
      this.label = label;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder comment(String comment) {
      this.comment = comment;
      return this;
    }

    @Override
    public Host build() {
      return new Host(label, url, comment, super.buildUnknownFields());
    }
  }
}
