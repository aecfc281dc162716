/*
 * JoinBroadcastGroupReq is an immutable message carrying two optional strings, cid and gid, and it
 * keeps any fields it does not recognise as raw bytes so that they are written back out on
 * re-encoding. ADAPTER handles encoding and decoding by the tag numbers on the annotated fields,
 * and CREATOR moves the message through Android parcels by way of ADAPTER. To change a value, call
 * newBuilder, set fields on the Builder, and call build, which returns a new message and leaves
 * this one unchanged.
 */
package wire.net.ihago.interact.srv.sceneroom;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class JoinBroadcastGroupReq extends AndroidMessage<JoinBroadcastGroupReq, JoinBroadcastGroupReq.Builder> {
  public static final ProtoAdapter<JoinBroadcastGroupReq> ADAPTER = ProtoAdapter.newMessageAdapter(JoinBroadcastGroupReq.class);

  public static final Parcelable.Creator<JoinBroadcastGroupReq> CREATOR = AndroidMessage.newCreator(ADAPTER);

  public static final long serialVersionUID = 0L;

  /**
   * These defaults are never substituted by the constructors, so a cid or gid that is not set
   * stays null.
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

  public JoinBroadcastGroupReq(String cid, String gid) {
    this(cid, gid, ByteString.EMPTY);
  }

  public JoinBroadcastGroupReq(String cid, String gid, ByteString unknownFields) {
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
    if (!(other instanceof JoinBroadcastGroupReq)) {
      return false;
    }
    JoinBroadcastGroupReq o = (JoinBroadcastGroupReq) other;
    // Unknown fields take part in equality, so two messages with the same cid and gid but
    // different unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(cid, o.cid)
        && Internal.equals(gid, o.gid);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // The hash is computed once and cached in the superclass field, and it is recomputed on each
    // call only when it works out to 0.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (cid != null ? cid.hashCode() : 0);
      result = result * 37 + (gid != null ? gid.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<JoinBroadcastGroupReq, Builder> {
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
    public JoinBroadcastGroupReq build() {
      return new JoinBroadcastGroupReq(cid, gid, buildUnknownFields());
    }
  }
}
