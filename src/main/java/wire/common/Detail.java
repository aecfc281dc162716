/*
 * Immutable Wire protobuf message pairing an int32 type_uri (tag 1) with a nested LocalizedMessage
 * (tag 10), whose encoding is handed to LocalizedMessage's own ADAPTER. Messages are made through
 * the constructors or Builder.build, and newBuilder turns one back into an editable Builder
 * together with its unknown fields. CREATOR lets the message travel in Android Parcels using
 * ADAPTER.
 */
package wire.common;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class Detail extends AndroidMessage<Detail, Detail.Builder> {
    public static final ProtoAdapter<Detail> ADAPTER;

    public static final Parcelable.Creator<Detail> CREATOR;

    public static final long serialVersionUID = 0L;

    /**
     * Set to 0 in the static block; it is never applied to a null type_uri.
     */
    public static final Integer DEFAULT_TYPE_URI;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer type_uri;

    @WireField(
            tag = 10,
            adapter = "wire.common.LocalizedMessage#ADAPTER"
    )
    public final LocalizedMessage localize_message;

    /**
     * Left out of equals, hashCode and newBuilder.
     */
    public boolean __isDefaultInstance;

    public Detail(Integer type_uri, LocalizedMessage localize_message) {
        this(type_uri, localize_message, ByteString.EMPTY);
    }

    public Detail(Integer type_uri, LocalizedMessage localize_message, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type_uri = type_uri;
        this.localize_message = localize_message;
    }

    public final boolean __isDefaultInstance() {
        return __isDefaultInstance;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type_uri = this.type_uri;
        // The nested message is handed over by reference, not copied.
        builder.localize_message = this.localize_message;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Detail)) {
            return false;
        } else {
            Detail o = (Detail)other;
            // The nested LocalizedMessage is compared through its own equals, after the unknown
            // fields; two null values count as equal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.type_uri, o.type_uri) && Internal.equals(this.localize_message, o.localize_message);
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Cached as in the other messages here: 0 marks not yet computed, and each field adds
            // its hash, or 0 for null, after multiplying by 37.
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.type_uri != null ? this.type_uri.hashCode() : 0);
            result = result * 37 + (this.localize_message != null ? this.localize_message.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    static {
        // CREATOR depends on ADAPTER, so this order must stay.
        ADAPTER = ProtoAdapter.newMessageAdapter(Detail.class);
        CREATOR = AndroidMessage.newCreator(ADAPTER);
        DEFAULT_TYPE_URI = 0;
    }

    public static final class Builder extends Message.Builder<Detail, Builder> {
        /**
         * type_uri and localize_message stay null if they are never set.
         */
        public Integer type_uri;

        public LocalizedMessage localize_message;

        public Builder() {
        }

        public Builder type_uri(Integer type_uri) {
            this.type_uri = type_uri;
            return this;
        }

        public Builder localize_message(LocalizedMessage localize_message) {
            this.localize_message = localize_message;
            return this;
        }

        @Override
        public Detail build() {
            // buildUnknownFields gathers any unknown fields added to the builder, such as those
            // copied in by newBuilder.
            return new Detail(this.type_uri, this.localize_message, super.buildUnknownFields());
        }
    }
}
