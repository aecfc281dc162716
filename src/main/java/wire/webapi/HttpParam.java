/*
 * Immutable Wire protobuf message with four string fields, from, alias, comment and default_, and
 * a Boolean required flag at tags 1 to 5, plus a Builder. ADAPTER, built reflectively from the
 * @WireField annotations, encodes and decodes instances, and CREATOR reuses it so they can travel
 * in an Android Parcel. newBuilder copies all fields and unknownFields into a fresh Builder, and
 * build() creates a new instance, leaving the source untouched.
 */
package wire.webapi;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class HttpParam extends AndroidMessage<HttpParam, HttpParam.Builder> {
  public static final ProtoAdapter<HttpParam> ADAPTER = ProtoAdapter.newMessageAdapter(HttpParam.class);

  public static final Parcelable.Creator<HttpParam> CREATOR = AndroidMessage.newCreator(ADAPTER);

  public static final long serialVersionUID = 0L;

  public static final String DEFAULT_FROM = "";

  public static final String DEFAULT_ALIAS = "";

  public static final String DEFAULT_COMMENT = "";

  /**
   * These DEFAULT_ constants record protobuf defaults only; nothing in this class fills them in,
   * so unset fields read as null.
   */
  public static final String DEFAULT_DEFAULT_ = "";

  public static final Boolean DEFAULT_REQUIRED = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String from;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String alias;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String comment;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String default_;

  /**
   * required is a boxed Boolean, so null, false and true are three distinct states for equals and
   * hashCode.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean required;

  public boolean __isDefaultInstance;

  public HttpParam(String from, String alias, String comment, String default_, Boolean required) {
    this(from, alias, comment, default_, required, ByteString.EMPTY);
  }

  public HttpParam(String from, String alias, String comment, String default_, Boolean required,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.from = from;
    this.alias = alias;
    this.comment = comment;
    this.default_ = default_;
    this.required = required;
  }

  public final boolean __isDefaultInstance() {
    return __isDefaultInstance;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.from = from;
    builder.alias = alias;
    builder.comment = comment;
    builder.default_ = default_;
    builder.required = required;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HttpParam)) return false;
    HttpParam o = (HttpParam) other;
    // Internal.equals counts two nulls as equal, so a message with required unset equals another
    // with it unset, but not one with it set to false.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(from, o.from)
        && Internal.equals(alias, o.alias)
        && Internal.equals(comment, o.comment)
        && Internal.equals(default_, o.default_)
        && Internal.equals(required, o.required);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field, with 0 as unset. Each field folds in as result*37 + hash,
    // with null as 0. For example, with only required set to false the value is u*37^5 + 1237,
    // where u is the unknownFields hash.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (from != null ? from.hashCode() : 0);
      result = result * 37 + (alias != null ? alias.hashCode() : 0);
      result = result * 37 + (comment != null ? comment.hashCode() : 0);
      result = result * 37 + (default_ != null ? default_.hashCode() : 0);
      result = result * 37 + (required != null ? required.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<HttpParam, Builder> {
    public String from;

    public String alias;

    public String comment;

    public String default_;

    public Boolean required;

    public Builder() {
    }

    public Builder from(String from) {
      this.from = from;
      return this;
    }

    public Builder alias(String alias) {
      this.alias = alias;
      return this;
    }

    public Builder comment(String comment) {
      this.comment = comment;
      return this;
    }

    public Builder default_(String default_) {
      this.default_ = default_;
      return this;
    }

    public Builder required(Boolean required) {
      this.required = required;
      return this;
    }

    @Override
    public HttpParam build() {
      // No field is validated, so build() passes each one through as set, null included.
      return new HttpParam(from, alias, comment, default_, required, super.buildUnknownFields());
    }
  }
}
