/*
 * LeaveBroadcastGroupReq is an immutable message of two optional strings, cid and gid, together
 * with unknown fields kept as raw bytes so they are written out again when the message is
 * re-encoded. ADAPTER serialises it by the tag numbers on the annotated fields, and CREATOR uses
 * that adapter to pass it through Android parcels. A changed copy is made by calling newBuilder,
 * setting fields on the Builder, and then calling build, which creates a fresh instance and leaves
 * the original intact.
 */
package wire.net.ihago.interact.srv.sceneroom;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class LeaveBroadcastGroupReq extends AndroidMessage<LeaveBroadcastGroupReq, LeaveBroadcastGroupReq.Builder> {
  public static final ProtoAdapter<LeaveBroadcastGroupReq> ADAPTER = ProtoAdapter.newMessageAdapter(LeaveBroadcastGroupReq.class);

  public static final Parcelable.Creator<LeaveBroadcastGroupReq> CREATOR = AndroidMessage.newCreator(ADAPTER);

  public static final long serialVersionUID = 0L;

  /**
   * The constructors do not fall back to these DEFAULT_ values, so a cid or gid left unset remains
   * null.
   */
  public static final String DEFAULT_CID = "";

  public static final String DEFAULT_GID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String gid;

  public boolean __isDefaultInstance;

  public LeaveBroadcastGroupReq(String cid, String gid) {
    this(cid, gid, ByteString.EMPTY);
  }

  public LeaveBroadcastGroupReq(String cid, String gid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.cid = cid;
    this.gid = gid;
  }

  public final boolean __isDefaultInstance() {
    return __isDefaultInstance;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cid = cid;
    builder.gid = gid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof LeaveBroadcastGroupReq)) {
      return false;
    }
    LeaveBroadcastGroupReq o = (LeaveBroadcastGroupReq) other;
    // Unknown fields are compared first, so messages with equal cid and gid still differ when
    // their unrecognised bytes differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(cid, o.cid)
        && Internal.equals(gid, o.gid);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // Each step multiplies by 37 and adds a field's hash, with null counting as 0. For example,
    // with an unknown-fields hash of 2, a cid hash of 5 and a null gid, 2*37+5 gives 79, and
    // 79*37+0 gives 2923, which is then cached.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (cid != null ? cid.hashCode() : 0);
      result = result * 37 + (gid != null ? gid.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<LeaveBroadcastGroupReq, Builder> {
    public String cid;

    public String gid;

    public Builder() {
    }

    public Builder cid(String cid) {
      this.cid = cid;
      return this;
    }

    public Builder gid(String gid) {
      this.gid = gid;
      return this;
    }

    @Override
    public LeaveBroadcastGroupReq build() {
      return new LeaveBroadcastGroupReq(cid, gid, buildUnknownFields());
    }
  }
}
