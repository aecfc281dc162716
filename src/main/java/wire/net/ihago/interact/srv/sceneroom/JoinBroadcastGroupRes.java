/*
 * JoinBroadcastGroupRes is an immutable message holding a single nested Result under tag 1, plus
 * unknown fields kept as raw bytes. Encoding of that field is delegated to Result.ADAPTER, and
 * CREATOR carries the message through Android parcels using ADAPTER. Builder mirrors the one
 * field: newBuilder fills it from a message, and build returns a new instance.
 */
package wire.net.ihago.interact.srv.sceneroom;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import wire.common.Result;

public final class JoinBroadcastGroupRes extends AndroidMessage<JoinBroadcastGroupRes, JoinBroadcastGroupRes.Builder> {
  public static final ProtoAdapter<JoinBroadcastGroupRes> ADAPTER = ProtoAdapter.newMessageAdapter(JoinBroadcastGroupRes.class);

  public static final Parcelable.Creator<JoinBroadcastGroupRes> CREATOR = AndroidMessage.newCreator(ADAPTER);

  public static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "wire.common.Result#ADAPTER"
  )
  public final Result result;

  public boolean __isDefaultInstance;

  public JoinBroadcastGroupRes(Result result) {
    this(result, ByteString.EMPTY);
  }

  public JoinBroadcastGroupRes(Result result, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The Result is stored as passed in, and it is null if the field was never set.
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
    if (other == this) {
      return true;
    }
    if (!(other instanceof JoinBroadcastGroupRes)) {
      return false;
    }
    JoinBroadcastGroupRes o = (JoinBroadcastGroupRes) other;
    // Internal.equals treats two null results as equal, so two messages that both lack the field
    // compare equal when their unknown fields match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(result, o.result);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // The field is read as this.result because the local variable of the same name shadows it.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<JoinBroadcastGroupRes, Builder> {
    public Result result;

    public Builder() {
    }

    public Builder result(Result result) {
      this.result = result;
      return this;
    }

    @Override
    public JoinBroadcastGroupRes build() {
      return new JoinBroadcastGroupRes(result, buildUnknownFields());
    }
  }
}
