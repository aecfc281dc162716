/*
 * Defines an immutable protocol-buffer message of two strings, tagged 1 and 2, with its builder.
 * Wire's reflective adapter encodes and decodes it from the @WireField annotations and also backs
 * the Parcelable creator. Values are set on Builder and frozen by build() together with any
 * unknown fields; newBuilder() copies a message back for editing.
 */
package wire.common;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class LocalizedMessage extends AndroidMessage<LocalizedMessage, LocalizedMessage.Builder> {
  public static final ProtoAdapter<LocalizedMessage> ADAPTER = ProtoAdapter.newMessageAdapter(LocalizedMessage.class);

  public static final Parcelable.Creator<LocalizedMessage> CREATOR = AndroidMessage.newCreator(ADAPTER);

  public static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied here: an unset locale or message builds as null.
   */
  public static final String DEFAULT_LOCALE = "";

  public static final String DEFAULT_MESSAGE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String locale;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String message;

  public boolean __isDefaultInstance;

  public LocalizedMessage(String locale, String message) {
    this(locale, message, ByteString.EMPTY);
  }

  public LocalizedMessage(String locale, String message, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.locale = locale;
    this.message = message;
  }

  public final boolean __isDefaultInstance() {
    return __isDefaultInstance;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.locale = locale;
    builder.message = message;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LocalizedMessage)) return false;
    LocalizedMessage o = (LocalizedMessage) other;
    // Unknown fields count, so equal strings with different unrecognised tags still compare
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(locale, o.locale)
        && Internal.equals(message, o.message);
  }

  @Override
  public int hashCode() {
    // Cached in the superclass, where 0 means not yet computed. Each field adds its hash to 37
    // times the running value, with null counting as 0.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (locale != null ? locale.hashCode() : 0);
      result = result * 37 + (message != null ? message.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<LocalizedMessage, Builder> {
    public String locale;

    public String message;

    public Builder() {
    }

    public Builder locale(String locale) {
      this.locale = locale;
      return this;
    }

    public Builder message(String message) {
      this.message = message;
      return this;
    }

    @Override
    public LocalizedMessage build() {
      // Unset fields pass through as null; the unknown fields collected on this builder become the
      // message's bytes.
      return new LocalizedMessage(locale, message, super.buildUnknownFields());
    }
  }
}
