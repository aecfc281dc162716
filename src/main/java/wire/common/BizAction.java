/*
 * Immutable protobuf message, built on the Wire library, holding an int64 action, strings sname
 * and key, a bytes value and an int64 valid_time under tags 1 to 5. Instances come from the
 * constructors or Builder.build, and newBuilder copies every field plus the unknown fields into a
 * fresh Builder, so a message can be changed and rebuilt. ADAPTER is created in the static block
 * from the @WireField annotations and encodes and decodes the message. CREATOR wraps that adapter
 * so instances can be written to Android Parcels.
 */
package wire.common;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class BizAction extends AndroidMessage<BizAction, BizAction.Builder> {
    public static final ProtoAdapter<BizAction> ADAPTER;

    public static final Parcelable.Creator<BizAction> CREATOR;

    public static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ constants are assigned in the static block: 0 for both int64 fields and empty
     * bytes for value. The constructors do not substitute them, so a null field stays null.
     */
    public static final Long DEFAULT_ACTION;

    public static final String DEFAULT_SNAME = "";

    public static final String DEFAULT_KEY = "";

    public static final ByteString DEFAULT_VALUE;

    public static final Long DEFAULT_VALID_TIME;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long action;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sname;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String key;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString value;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long valid_time;

    /**
     * Not read by equals, hashCode or newBuilder, so it does not affect message identity and does
     * not survive a rebuild.
     */
    public boolean __isDefaultInstance;

    public BizAction(Long action, String sname, String key, ByteString value, Long valid_time) {
        // Same as the full constructor, with no unknown fields.
        this(action, sname, key, value, valid_time, ByteString.EMPTY);
    }

    public BizAction(Long action, String sname, String key, ByteString value, Long valid_time, ByteString unknownFields) {
        // ADAPTER is already set here, because class initialization runs the static block before
        // any constructor.
        super(ADAPTER, unknownFields);
        this.action = action;
        this.sname = sname;
        this.key = key;
        this.value = value;
        this.valid_time = valid_time;
    }

    public final boolean __isDefaultInstance() {
        return __isDefaultInstance;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.action = this.action;
        builder.sname = this.sname;
        builder.key = this.key;
        builder.value = this.value;
        builder.valid_time = this.valid_time;
        // Copying the unknown fields keeps bytes for tags this class does not declare, so they are
        // written again when the rebuilt message is encoded.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof BizAction)) {
            return false;
        } else {
            BizAction o = (BizAction)other;
            // Unknown fields are compared first. Internal.equals treats two nulls as equal, so an
            // unset field only matches another unset field.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.action, o.action) && Internal.equals(this.sname, o.sname) && Internal.equals(this.key, o.key) && Internal.equals(this.value, o.value) && Internal.equals(this.valid_time, o.valid_time);
        }
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed. Each step
        // multiplies by 37 and adds a field's hash, or 0 for null. A message with every field null
        // and no unknown fields therefore yields 0 and is recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.action != null ? this.action.hashCode() : 0);
            result = result * 37 + (this.sname != null ? this.sname.hashCode() : 0);
            result = result * 37 + (this.key != null ? this.key.hashCode() : 0);
            result = result * 37 + (this.value != null ? this.value.hashCode() : 0);
            result = result * 37 + (this.valid_time != null ? this.valid_time.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    static {
        // ADAPTER must be created before CREATOR, which is built from it.
        ADAPTER = ProtoAdapter.newMessageAdapter(BizAction.class);
        CREATOR = AndroidMessage.newCreator(ADAPTER);
        DEFAULT_ACTION = 0L;
        DEFAULT_VALUE = ByteString.EMPTY;
        DEFAULT_VALID_TIME = 0L;
    }

    public static final class Builder extends Message.Builder<BizAction, Builder> {
        /**
         * Boxed like the message fields: an unset value builds as null.
         */
        public Long action;

        public String sname;

        public String key;

        public ByteString value;

        public Long valid_time;

        public Builder() {
        }

        public Builder action(Long action) {
            this.action = action;
            return this;
        }

        public Builder sname(String sname) {
            this.sname = sname;
            return this;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder value(ByteString value) {
            this.value = value;
            return this;
        }

        public Builder valid_time(Long valid_time) {
            this.valid_time = valid_time;
            return this;
        }

        @Override
        public BizAction build() {
            return new BizAction(this.action, this.sname, this.key, this.value, this.valid_time, super.buildUnknownFields());
        }
    }
}
