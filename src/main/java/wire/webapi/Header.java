/*
 * Immutable Wire protobuf message for one key/value header entry with a Boolean optional flag and
 * a comment, used as the element type of Endpoint.headers. A Builder assembles or copies
 * instances, and ADAPTER, built reflectively from the @WireField tags, encodes and decodes them.
 * CREATOR reuses that adapter for Parcel transfer.
 */
package wire.webapi;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class Header extends AndroidMessage<Header, Header.Builder> {
  public static final ProtoAdapter<Header> ADAPTER = ProtoAdapter.newMessageAdapter(Header.class);

  public static final Parcelable.Creator<Header> CREATOR = AndroidMessage.newCreator(ADAPTER);

  public static final long serialVersionUID = 0L;

  public static final String DEFAULT_KEY = "";

  public static final String DEFAULT_VAL = "";

  /**
   * optional is a boxed Boolean, so null is distinct from false, and the constructors do not apply
   * this default.
   */
  public static final Boolean DEFAULT_OPTIONAL = false;

  public static final String DEFAULT_COMMENT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String key;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String val;

  /**
   * Tag numbers fix the wire format, so renumbering breaks data that was already encoded.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean optional;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String comment;

  public boolean __isDefaultInstance;

  public Header(String key, String val, Boolean optional, String comment) {
    this(key, val, optional, comment, ByteString.EMPTY);
  }

  public Header(String key, String val, Boolean optional, String comment, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.key = key;
    this.val = val;
    this.optional = optional;
    this.comment = comment;
  }

  public final boolean __isDefaultInstance() {
    return __isDefaultInstance;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.key = key;
    builder.val = val;
    builder.optional = optional;
    builder.comment = comment;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Header)) return false;
    Header o = (Header) other;
    // Equality needs matching unknownFields and Internal.equals on each field, which treats two
    // nulls as equal but null and false as different.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(key, o.key)
        && Internal.equals(val, o.val)
        && Internal.equals(optional, o.optional)
        && Internal.equals(comment, o.comment);
  }

  @Override
  public int hashCode() {
    // Computed lazily and cached in the inherited field, with 0 marking it as unset. Each field
    // adds result*37 + its hash, with null as 0. For key, val and comment null and optional true,
    // the value is (u*37^3 + 1231)*37, where u is the unknownFields hash.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (key != null ? key.hashCode() : 0);
      result = result * 37 + (val != null ? val.hashCode() : 0);
      result = result * 37 + (optional != null ? optional.hashCode() : 0);
      result = result * 37 + (comment != null ? comment.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Header, Builder> {
    public String key;

    public String val;

    public Boolean optional;

    public String comment;

    public Builder() {
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    public Builder val(String val) {
      this.val = val;
      return this;
    }

    public Builder optional(Boolean optional) {
      this.optional = optional;
      return this;
    }

    public Builder comment(String comment) {
      this.comment = comment;
      return this;
    }

    @Override
    public Header build() {
      // build() passes the fields through unchecked, so any left unset stay null in the message.
      return new Header(key, val, optional, comment, super.buildUnknownFields());
    }
  }
}
