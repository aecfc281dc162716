/*
 * Result is an immutable message carrying an errcode, an errmsg, a magic value and a list of
 * Detail entries, along with any unrecognised fields kept as raw bytes. ADAPTER encodes and
 * decodes it using the tag numbers on the annotated fields. CREATOR passes it through Android
 * parcels by way of that same adapter. Builder holds mutable copies of the fields: newBuilder
 * fills one from a message and build creates a new message, so edits to a builder do not alter the
 * message it came from.
 */
package wire.common;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class Result extends AndroidMessage<Result, Result.Builder> {
  public static final ProtoAdapter<Result> ADAPTER = ProtoAdapter.newMessageAdapter(Result.class);

  public static final Parcelable.Creator<Result> CREATOR = AndroidMessage.newCreator(ADAPTER);

  public static final long serialVersionUID = 0L;

  /**
   * The constructor does not substitute these DEFAULT_ constants, so a field left null stays null
   * in the message.
   */
  public static final Long DEFAULT_ERRCODE = 0L;

  public static final String DEFAULT_ERRMSG = "";

  public static final Long DEFAULT_MAGIC = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long errcode;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String errmsg;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long magic;

  /**
   * This is a repeated field, so each Detail is written as its own entry under tag 10.
   */
  @WireField(
      tag = 10,
      adapter = "wire.common.Detail#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Detail> details;

  public boolean __isDefaultInstance;

  public Result(Long errcode, String errmsg, Long magic, List<Detail> details) {
    this(errcode, errmsg, magic, details, ByteString.EMPTY);
  }

  public Result(Long errcode, String errmsg, Long magic, List<Detail> details, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.errcode = errcode;
    this.errmsg = errmsg;
    this.magic = magic;
    // The list is copied into an immutable one, so later changes to the caller's list do not show
    // through, and a null list is rejected here.
    this.details = Internal.immutableCopyOf("details", details);
  }

  public final boolean __isDefaultInstance() {
    return __isDefaultInstance;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.errcode = errcode;
    builder.errmsg = errmsg;
    builder.magic = magic;
    // This is a mutable copy, so adding Detail entries to the builder leaves this message's list
    // unchanged.
    builder.details = Internal.copyOf(details);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof Result)) {
      return false;
    }
    Result o = (Result) other;
    // details can be compared directly because the constructor never leaves it null, while the
    // other fields may be null and go through Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(errcode, o.errcode)
        && Internal.equals(errmsg, o.errmsg)
        && Internal.equals(magic, o.magic)
        && details.equals(o.details);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // The hash is cached in the superclass field, where 0 means it has not been computed yet, so a
    // message whose hash works out to exactly 0 is recomputed on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (errcode != null ? errcode.hashCode() : 0);
      result = result * 37 + (errmsg != null ? errmsg.hashCode() : 0);
      result = result * 37 + (magic != null ? magic.hashCode() : 0);
      result = result * 37 + details.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<Result, Builder> {
    /**
     * Boxed like the message fields: errcode and magic build as null if never set.
     */
    public Long errcode;

    public String errmsg;

    public Long magic;

    public List<Detail> details;

    public Builder() {
      details = Internal.newMutableList();
    }

    public Builder errcode(Long errcode) {
      this.errcode = errcode;
      return this;
    }

    public Builder errmsg(String errmsg) {
      this.errmsg = errmsg;
      return this;
    }

    public Builder magic(Long magic) {
      this.magic = magic;
      return this;
    }

    public Builder details(List<Detail> details) {
      Internal.checkElementsNotNull(details);
      this.details = details;
      return this;
    }

    @Override
    public Result build() {
      return new Result(errcode, errmsg, magic, details, buildUnknownFields());
    }
  }
}
