/*
 * HeartbeatRes is an immutable message wrapping one nested Result, plus unknown fields kept as raw
 * bytes. ADAPTER writes the Result under tag 1 by handing it to Result.ADAPTER, and CREATOR moves
 * the whole message through Android parcels using ADAPTER. newBuilder copies the field into a
 * Builder, and build makes a new message from it.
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

public final class HeartbeatRes extends AndroidMessage<HeartbeatRes, HeartbeatRes.Builder> {
  public static final ProtoAdapter<HeartbeatRes> ADAPTER = ProtoAdapter.newMessageAdapter(HeartbeatRes.class);

  public static final Parcelable.Creator<HeartbeatRes> CREATOR = AndroidMessage.newCreator(ADAPTER);

  public static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "wire.common.Result#ADAPTER"
  )
  public final Result result;

  public boolean __isDefaultInstance;

  public HeartbeatRes(Result result) {
    this(result, ByteString.EMPTY);
  }

  public HeartbeatRes(Result result, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The nested Result is stored as given, and it is null when the field was never set.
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
    if (!(other instanceof HeartbeatRes)) {
      return false;
    }
    HeartbeatRes o = (HeartbeatRes) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(result, o.result);
  }

  @Override
  public int hashCode() {
    // The local named result shadows the field, which is why the field is read as this.result
    // below. A cached value of 0 means the hash has not been computed yet.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<HeartbeatRes, Builder> {
    public Result result;

    public Builder() {
    }

    public Builder result(Result result) {
      this.result = result;
      return this;
    }

    @Override
    public HeartbeatRes build() {
      return new HeartbeatRes(result, buildUnknownFields());
    }
  }
}
