/*
 * HeartbeatReq is an immutable message holding two optional strings, cid and gid, plus any unknown
 * fields kept as raw bytes so they are written back out when the message is re-encoded. ADAPTER
 * reads and writes it by the tag numbers on the annotated fields, and CREATOR carries it across
 * Android parcels through that adapter. Builder holds the same fields mutably: newBuilder copies a
 * message into one, and build returns a fresh instance while leaving the original untouched.
 */
package wire.net.ihago.interact.srv.sceneroom;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class HeartbeatReq extends AndroidMessage<HeartbeatReq, HeartbeatReq.Builder> {
  public static final ProtoAdapter<HeartbeatReq> ADAPTER = ProtoAdapter.newMessageAdapter(HeartbeatReq.class);

  public static final Parcelable.Creator<HeartbeatReq> CREATOR = AndroidMessage.newCreator(ADAPTER);

  public static final long serialVersionUID = 0L;

  /**
   * The constructors never apply these DEFAULT_ values, so an unset cid or gid remains null.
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

  public HeartbeatReq(String cid, String gid) {
    this(cid, gid, ByteString.EMPTY);
  }

  public HeartbeatReq(String cid, String gid, ByteString unknownFields) {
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
    if (!(other instanceof HeartbeatReq)) {
      return false;
    }
    HeartbeatReq o = (HeartbeatReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(cid, o.cid)
        && Internal.equals(gid, o.gid);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // A cached value of 0 means the hash has not been computed yet. Each field is folded in as
    // result * 37 plus its own hash, with null adding 0. For example, with an unknown-fields hash
    // of 1 and both strings null, 1*37+0 gives 37, and then 37*37+0 gives 1369.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (cid != null ? cid.hashCode() : 0);
      result = result * 37 + (gid != null ? gid.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<HeartbeatReq, Builder> {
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
    public HeartbeatReq build() {
      return new HeartbeatReq(cid, gid, buildUnknownFields());
    }
  }
}
