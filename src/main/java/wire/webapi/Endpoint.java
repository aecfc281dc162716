/*
 * Immutable Wire protobuf message describing an HTTP endpoint through five string fields and a
 * repeated list of Header messages, plus a Builder. ADAPTER is built reflectively from the
 * @WireField tags and drives encoding and decoding, and through CREATOR it also handles Parcel
 * transfer. newBuilder copies an instance's values into a Builder and build() makes a new instance
 * from them, so edits never reach the original message.
 */
package wire.webapi;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class Endpoint extends AndroidMessage<Endpoint, Endpoint.Builder> {
  public static final ProtoAdapter<Endpoint> ADAPTER = ProtoAdapter.newMessageAdapter(Endpoint.class);

  public static final Parcelable.Creator<Endpoint> CREATOR = AndroidMessage.newCreator(ADAPTER);

  public static final long serialVersionUID = 0L;

  /**
   * These DEFAULT_ constants hold the protobuf defaults, but the constructors do not substitute
   * them, so an unset field stays null.
   */
  public static final String DEFAULT_METHOD = "";

  public static final String DEFAULT_PATH = "";

  public static final String DEFAULT_BODY = "";

  public static final String DEFAULT_COMMENT = "";

  public static final String DEFAULT_TITLE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String method;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String path;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String body;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String comment;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * Tag numbers define the wire format, so changing one breaks reading of data encoded earlier.
   */
  @WireField(
      tag = 6,
      adapter = "wire.webapi.Header#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Header> headers;

  public boolean __isDefaultInstance;

  public Endpoint(String method, String path, String body, String comment, String title,
      List<Header> headers) {
    this(method, path, body, comment, title, headers, ByteString.EMPTY);
  }

  public Endpoint(String method, String path, String body, String comment, String title,
      List<Header> headers, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.method = method;
    this.path = path;
    this.body = body;
    this.comment = comment;
    this.title = title;
    // immutableCopyOf freezes the list so the message cannot change after construction, and it
    // throws on a null list or a null element.
    this.headers = Internal.immutableCopyOf("headers", headers);
  }

  public final boolean __isDefaultInstance() {
    return __isDefaultInstance;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.method = method;
    builder.path = path;
    builder.body = body;
    builder.comment = comment;
    builder.title = title;
    // copyOf hands the builder its own mutable list, so adding headers through the builder leaves
    // this message's list unchanged.
    builder.headers = Internal.copyOf(headers);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Endpoint)) return false;
    Endpoint o = (Endpoint) other;
    // Comparison also covers unknownFields, and headers must match in order and content; the list
    // cannot be null after construction, so it is compared directly.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(method, o.method)
        && Internal.equals(path, o.path)
        && Internal.equals(body, o.body)
        && Internal.equals(comment, o.comment)
        && Internal.equals(title, o.title)
        && headers.equals(o.headers);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field, with 0 meaning not computed. Each field folds in as result*37
    // + hash, with null counting as 0. For example, with all five strings null and no headers the
    // value is u*37^6 + 1, where u is the unknownFields hash and 1 is the empty list's hash.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (method != null ? method.hashCode() : 0);
      result = result * 37 + (path != null ? path.hashCode() : 0);
      result = result * 37 + (body != null ? body.hashCode() : 0);
      result = result * 37 + (comment != null ? comment.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + headers.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Endpoint, Builder> {
    public String method;

    public String path;

    public String body;

    public String comment;

    public String title;

    public List<Header> headers;

    public Builder() {
      // Starting with an empty list lets build() succeed even when headers is never set.
      headers = Internal.newMutableList();
    }

    public Builder method(String method) {
      this.method = method;
      return this;
    }

    public Builder path(String path) {
      this.path = path;
      return this;
    }

    public Builder body(String body) {
      this.body = body;
      return this;
    }

    public Builder comment(String comment) {
      this.comment = comment;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder headers(List<Header> headers) {
      // Rejects a null list or any null element at once; the list is held as given until build()
      // makes a frozen copy.
      Internal.checkElementsNotNull(headers);
      this.headers = headers;
      return this;
    }

    @Override
    public Endpoint build() {
      return new Endpoint(method, path, body, comment, title, headers, super.buildUnknownFields());
    }
  }
}
