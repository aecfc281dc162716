/*
 * Immutable Wire protobuf message carrying a single Result at tag 1, with a Builder to create or
 * copy it. ADAPTER is built reflectively from the @WireField annotation and encodes and decodes
 * the message. CREATOR reuses that adapter so the message can pass through an Android Parcel. Tags
 * not recognized during decoding are kept in unknownFields, which take part in equality, hashing
 * and rebuilding.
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

public final class LeaveBroadcastGroupRes extends AndroidMessage<LeaveBroadcastGroupRes, LeaveBroadcastGroupRes.Builder> {
  public static final ProtoAdapter<LeaveBroadcastGroupRes> ADAPTER = ProtoAdapter.newMessageAdapter(LeaveBroadcastGroupRes.class);

  public static final Parcelable.Creator<LeaveBroadcastGroupRes> CREATOR = AndroidMessage.newCreator(ADAPTER);

  public static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "wire.common.Result#ADAPTER"
  )
  public final Result result;

  public boolean __isDefaultInstance;

  public LeaveBroadcastGroupRes(Result result) {
    this(result, ByteString.EMPTY);
  }

  public LeaveBroadcastGroupRes(Result result, ByteString unknownFields) {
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
    if (!(other instanceof LeaveBroadcastGroupRes)) return false;
    LeaveBroadcastGroupRes o = (LeaveBroadcastGroupRes) other;
    // Two messages with the same result but different retained unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(result, o.result);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, where 0 means not yet computed, so a hash that
    // itself comes out as 0 is recomputed on each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<LeaveBroadcastGroupRes, Builder> {
    public Result result;

    public Builder() {
    }

    public Builder result(Result result) {
      this.result = result;
      return this;
    }

    @Override
    public LeaveBroadcastGroupRes build() {
      return new LeaveBroadcastGroupRes(result, super.buildUnknownFields());
    }
  }
}
