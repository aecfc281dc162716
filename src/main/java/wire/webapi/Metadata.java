/*
 * Holds a protobuf message with an optional description string (tag 1) and a repeated list of Host
 * entries (tag 2), encoded and decoded by a Wire adapter built from the field annotations.
 * Instances are immutable: the constructor takes its own copy of the host list and keeps any
 * unknown fields read from the wire, so re-encoding does not drop them. Changes go through
 * newBuilder, which copies state into a mutable Builder, and build, which creates a new message.
 * The Parcelable creator reuses the same adapter, so parcelling follows the protobuf encoding.
 */
package wire.webapi;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class Metadata extends AndroidMessage<Metadata, Metadata.Builder> {
    public static final ProtoAdapter<Metadata> ADAPTER;
    public static final Parcelable.Creator<Metadata> CREATOR;
    public static final long serialVersionUID = 0L;
    public static final String DEFAULT_DESCRIPTION = "";
    /**
     * tag：1
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String description;
    /**
     * tag：2
     */
    @WireField(
        tag = 2,
        adapter = "wire.webapi.Host#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<Host> hosts;
    public boolean __isDefaultInstance;

    public Metadata(String description, List<Host> hosts) {
        this(description, hosts, ByteString.EMPTY);
    }

    /**
     * Called by the two-argument constructor and by Builder.build; messages built in code pass an
     * empty unknownFields.
     */
    public Metadata(String description, List<Host> hosts, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.description = description;
        this.hosts = Internal.immutableCopyOf("hosts", hosts);
    }

    public final boolean __isDefaultInstance() {
        return __isDefaultInstance;
    }

    public Metadata.Builder newBuilder() {
        Metadata.Builder builder = new Metadata.Builder();
        builder.description = this.description;
        // Copying the list keeps edits made on the builder from reaching this message's host list.
        builder.hosts = Internal.copyOf(this.hosts);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Metadata)) {
            return false;
        } else {
            Metadata o = (Metadata)other;
            return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.description, o.description) && this.hosts.equals(o.hosts);
        }
    }

    public int hashCode() {
        // The inherited hashCode field starts at 0 and acts as a cache; a hash that really
        // computes to 0 is simply recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.description != null ? this.description.hashCode() : 0);
            result = result * 37 + this.hosts.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    static {
        // ADAPTER must be set before CREATOR, which wraps it.
        ADAPTER = ProtoAdapter.newMessageAdapter(Metadata.class);
        CREATOR = AndroidMessage.newCreator(ADAPTER);
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<Metadata, Metadata.Builder> {
        public String description;
        public List<Host> hosts;

        public Builder() {
            this.hosts = Internal.newMutableList();
        }

        public Metadata.Builder description(String description) {
            this.description = description;
            return this;
        }

        public Metadata.Builder hosts(List<Host> hosts) {
            // Null elements are rejected here, but the list itself is kept by reference until
            // build passes it to the constructor, which copies it.
            Internal.checkElementsNotNull(hosts);
            this.hosts = hosts;
            return this;
        }

        public Metadata build() {
            return new Metadata(this.description, this.hosts, super.buildUnknownFields());
        }
    }
}
