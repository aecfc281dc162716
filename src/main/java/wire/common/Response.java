/*
 * Wraps a single nested Result message under tag 1, with the usual builder, value equality and
 * cached hash. Wire's reflective adapter encodes and decodes it and backs the Parcelable creator.
 */
package wire.common;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class Response extends AndroidMessage<Response, Response.Builder> {
  public static final ProtoAdapter<Response> ADAPTER = ProtoAdapter.newMessageAdapter(Response.class);

  public static final Parcelable.Creator<Response> CREATOR = AndroidMessage.newCreator(ADAPTER);

  public static final long serialVersionUID = 0L;

  /**
   * Encoded as a length-delimited nested message through Result.ADAPTER; a null value is left out
   * of the encoding.
   */
  @WireField(
      tag = 1,
      adapter = "wire.common.Result#ADAPTER"
  )
  public final Result result;

  public boolean __isDefaultInstance;

  public Response(Result result) {
    this(result, ByteString.EMPTY);
  }

  public Response(Result result, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
  }

  public final boolean __isDefaultInstance() {
    return __isDefaultInstance;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result = result;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Response)) return false;
    Response o = (Response) other;
    // Delegates to Result's own equals, so two responses match when their nested results match and
    // their unknown fields are equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(result, o.result);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // this.result names the field here, because the local int named result shadows it inside
      // this method.
      result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Response, Builder> {
    public Result result;

    public Builder() {
    }

    public Builder result(Result result) {
      this.result = result;
      return this;
    }

    @Override
    public Response build() {
      // A builder with no result set produces a Response whose result is null.
      return new Response(result, super.buildUnknownFields());
    }
  }
}
