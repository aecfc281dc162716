/*
 * Defines an immutable protocol-buffer message with fourteen tagged fields: strings, 64-bit
 * integers, a message-type enum, a flag, byte payloads and a string-to-bytes map. It also holds
 * that enum and a builder. Wire's reflective adapter, built from the @WireField annotations,
 * encodes and decodes it, and the same adapter backs the Parcelable creator. Values are gathered
 * in the mutable Builder and frozen by build(), which calls the full constructor; newBuilder()
 * goes the other way for copy-and-edit. Beside the enum, an int copy of the message type travels
 * through builder, constructor, equality and hashing.
 */
package wire.common;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.Map;

import okio.ByteString;

public final class Header extends AndroidMessage<Header, Header.Builder> {
  public static final ProtoAdapter<Header> ADAPTER = ProtoAdapter.newMessageAdapter(Header.class);

  /**
   * Parcels are written and read through ADAPTER, so the parcelled form is the same bytes as the
   * wire-encoded form.
   */
  public static final Parcelable.Creator<Header> CREATOR = AndroidMessage.newCreator(ADAPTER);

  public static final long serialVersionUID = 0L;

  /**
   * None of these DEFAULT_ constants is applied by the constructors or the builder here: a field
   * left unset builds as null, not as its default.
   */
  public static final String DEFAULT_SNAME = "";

  public static final Long DEFAULT_SEQID = 0L;

  public static final Long DEFAULT_CODE = 0L;

  public static final String DEFAULT_LANG = "";

  public static final String DEFAULT_TID = "";

  public static final String DEFAULT_ROOMID = "";

  public static final String DEFAULT_METHOD = "";

  public static final String DEFAULT_VERSION = "";

  public static final MSGTYPE DEFAULT_MSGTYPE = MSGTYPE.MSGTYPE_UNKNOWN;

  public static final Boolean DEFAULT_BACK_GROUND = false;

  public static final ByteString DEFAULT_BIZ = ByteString.EMPTY;

  public static final ByteString DEFAULT_ROUTING_KEY = ByteString.EMPTY;

  public static final String DEFAULT_GAMEID = "";

  /**
   * 服务名
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sname;

  /**
   * 用于跟踪包的消息id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long seqid;

  /**
   * 错误码
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long code;

  /**
   * 语言
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String lang;

  /**
   * 跟踪id
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tid;

  /**
   * 房间号
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String roomid;

  /**
   * 事件名
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String method;

  /**
   * 版本号
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String version;

  /**
   * 消息类型
   */
  @WireField(
      tag = 9,
      adapter = "wire.common.Header$MSGTYPE#ADAPTER"
  )
  public final MSGTYPE msgtype;

  /**
   * 是否后台
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean back_ground;

  /**
   * 提供给客户端传递的Body体
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString biz;

  /**
   * Map field: each entry is encoded as its own key/value pair under tag 12, so entry order
   * carries no meaning.
   */
  @WireField(
      tag = 12,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final Map<String, ByteString> extend;

  /**
   * Routing Key
   */
  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString routing_key;

  /**
   * 游戏ID
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String gameid;

  /**
   * Raw integer value of msgtype, kept alongside the enum.
   */
  public int _msgtype_value = DEFAULT_MSGTYPE.getValue();

  /**
   * Not encoded and not part of equals or hashCode; nothing in this class sets it, so it stays
   * false unless assigned from outside.
   */
  public boolean __isDefaultInstance;

  /**
   * Shorter form that passes empty unknown fields; msgtype and _msgtype_value are stored as given
   * and are not checked against each other.
   */
  public Header(String sname, Long seqid, Long code, String lang, String tid, String roomid,
      String method, String version, MSGTYPE msgtype, int _msgtype_value, Boolean back_ground, ByteString biz,
      Map<String, ByteString> extend, ByteString routing_key, String gameid) {
    this(sname, seqid, code, lang, tid, roomid, method, version, msgtype, _msgtype_value, back_ground, biz, extend, routing_key, gameid, ByteString.EMPTY);
  }

  public Header(String sname, Long seqid, Long code, String lang, String tid, String roomid,
      String method, String version, MSGTYPE msgtype, int _msgtype_value, Boolean back_ground, ByteString biz,
      Map<String, ByteString> extend, ByteString routing_key, String gameid, ByteString unknownFields) {
    // The superclass keeps the unknown-field bytes so they are written back when this message is
    // encoded again.
    super(ADAPTER, unknownFields);
    this.sname = sname;
    this.seqid = seqid;
    this.code = code;
    this.lang = lang;
    this.tid = tid;
    this.roomid = roomid;
    this.method = method;
    this.version = version;
    this.msgtype = msgtype;
    this._msgtype_value = _msgtype_value;
    this.back_ground = back_ground;
    this.biz = biz;
    // An unmodifiable copy, so a builder's map can keep changing after build() without affecting
    // this message.
    this.extend = Internal.immutableCopyOf("extend", extend);
    this.routing_key = routing_key;
    this.gameid = gameid;
  }

  /**
   * Returns the raw integer value of msgtype.
   */
  public final int getMsgtypeValue() {
    // A header built with MSGTYPE_NOTICE returns 3 here; one built with UNRECOGNIZED returns
    // whatever raw value was last stored.
    return _msgtype_value;
  }

  public final boolean __isDefaultInstance() {
    return __isDefaultInstance;
  }

  @Override
  public Builder newBuilder() {
    // Every field, the raw type value and the unknown fields are carried over, so changing one
    // field and calling build() keeps all the others.
    Builder builder = new Builder();
    builder.sname = sname;
    builder.seqid = seqid;
    builder.code = code;
    builder.lang = lang;
    builder.tid = tid;
    builder.roomid = roomid;
    builder.method = method;
    builder.version = version;
    builder.msgtype = msgtype;
    builder._msgtype_value = _msgtype_value;
    builder.back_ground = back_ground;
    builder.biz = biz;
    // Mutable copy: edits through the builder never reach this message's unmodifiable map.
    builder.extend = Internal.copyOf(extend);
    builder.routing_key = routing_key;
    builder.gameid = gameid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Header)) return false;
    Header o = (Header) other;
    // Unknown fields take part, so headers with equal known fields but different unrecognised tags
    // are not equal. The raw type value is compared too: two UNRECOGNIZED headers holding 5 and 6
    // differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(sname, o.sname)
        && Internal.equals(seqid, o.seqid)
        && Internal.equals(code, o.code)
        && Internal.equals(lang, o.lang)
        && Internal.equals(tid, o.tid)
        && Internal.equals(roomid, o.roomid)
        && Internal.equals(method, o.method)
        && Internal.equals(version, o.version)
        && Internal.equals(msgtype, o.msgtype)
        && Internal.equals(_msgtype_value, o._msgtype_value)
        && Internal.equals(back_ground, o.back_ground)
        && Internal.equals(biz, o.biz)
        && extend.equals(o.extend)
        && Internal.equals(routing_key, o.routing_key)
        && Internal.equals(gameid, o.gameid);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the superclass field, where 0 means not yet computed, so a hash that
    // works out to exactly 0 is recomputed on every call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, with null
      // counting as 0. Order matters: swapping the values of two fields changes the result.
      result = result * 37 + (sname != null ? sname.hashCode() : 0);
      result = result * 37 + (seqid != null ? seqid.hashCode() : 0);
      result = result * 37 + (code != null ? code.hashCode() : 0);
      result = result * 37 + (lang != null ? lang.hashCode() : 0);
      result = result * 37 + (tid != null ? tid.hashCode() : 0);
      result = result * 37 + (roomid != null ? roomid.hashCode() : 0);
      result = result * 37 + (method != null ? method.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (msgtype != null ? msgtype.hashCode() : 0);
      result = result * 37 + _msgtype_value;
      result = result * 37 + (back_ground != null ? back_ground.hashCode() : 0);
      result = result * 37 + (biz != null ? biz.hashCode() : 0);
      // extend is hashed without a null check, just as equals calls extend.equals directly; the
      // builder and constructor keep it as a map.
      result = result * 37 + extend.hashCode();
      result = result * 37 + (routing_key != null ? routing_key.hashCode() : 0);
      result = result * 37 + (gameid != null ? gameid.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  /**
   * Each constant's number is the protobuf value written on the wire.
   */
  public enum MSGTYPE implements WireEnum {
    /**
     * 未知
     */
    MSGTYPE_UNKNOWN(0),

    /**
     * 请求
     */
    MSGTYPE_REQ(1),

    /**
     * 应答
     */
    MSGTYPE_RESP(2),

    /**
     * 推送消息
     */
    MSGTYPE_NOTICE(3),

    /**
     * fromValue reaches this only through its default branch, for any number other than 0 to 3,
     * including -1 itself.
     */
    UNRECOGNIZED(-1);

    public static final ProtoAdapter<MSGTYPE> ADAPTER = ProtoAdapter.newEnumAdapter(MSGTYPE.class);

    public final int value;

    MSGTYPE(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or UNRECOGNIZED.
     */
    public static MSGTYPE fromValue(int value) {
      // Example: fromValue(2) gives MSGTYPE_RESP, while fromValue(7) and fromValue(-1) both fall
      // to the default.
      switch (value) {
        case 0: return MSGTYPE_UNKNOWN;
        case 1: return MSGTYPE_REQ;
        case 2: return MSGTYPE_RESP;
        case 3: return MSGTYPE_NOTICE;
        default: return UNRECOGNIZED;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Holds one public, mutable slot per Header field. Slots left unset build as null, except
   * extend, which starts as an empty map, and the raw type value, which starts at 0.
   */
  public static final class Builder extends Message.Builder<Header, Builder> {
    public String sname;

    public Long seqid;

    public Long code;

    public String lang;

    public String tid;

    public String roomid;

    public String method;

    public String version;

    public MSGTYPE msgtype;

    public int _msgtype_value;

    public Boolean back_ground;

    public ByteString biz;

    public Map<String, ByteString> extend;

    public ByteString routing_key;

    public String gameid;

    public Builder() {
      // Starting with an empty map keeps extend non-null, which equals and hashCode rely on.
      extend = Internal.newMutableMap();
    }

    /**
     * 服务名
     */
    public Builder sname(String sname) {
      this.sname = sname;
      return this;
    }

    /**
     * 用于跟踪包的消息id
     */
    public Builder seqid(Long seqid) {
      this.seqid = seqid;
      return this;
    }

    /**
     * 错误码
     */
    public Builder code(Long code) {
      this.code = code;
      return this;
    }

    /**
     * 语言
     */
    public Builder lang(String lang) {
      this.lang = lang;
      return this;
    }

    /**
     * 跟踪id
     */
    public Builder tid(String tid) {
      this.tid = tid;
      return this;
    }

    /**
     * 房间号
     */
    public Builder roomid(String roomid) {
      this.roomid = roomid;
      return this;
    }

    /**
     * 事件名
     */
    public Builder method(String method) {
      this.method = method;
      return this;
    }

    /**
     * 版本号
     */
    public Builder version(String version) {
      this.version = version;
      return this;
    }

    /**
     * 消息类型
     */
    public Builder msgtype(MSGTYPE msgtype) {
      this.msgtype = msgtype;
      // UNRECOGNIZED carries -1, which is no real type number, so the raw value set earlier is
      // kept. For example, with _msgtype_value already 9, msgtype(UNRECOGNIZED) leaves it at 9.
      if (msgtype != MSGTYPE.UNRECOGNIZED) {
        this._msgtype_value = msgtype.getValue();
      }
      return this;
    }

    /**
     * 是否后台
     */
    public Builder back_ground(Boolean back_ground) {
      this.back_ground = back_ground;
      return this;
    }

    /**
     * 提供给客户端传递的Body体
     */
    public Builder biz(ByteString biz) {
      this.biz = biz;
      return this;
    }

    public Builder extend(Map<String, ByteString> extend) {
      // Throws NullPointerException for a null key or value. The map is stored as passed and
      // replaces any earlier entries instead of merging with them; the copy is taken only in the
      // Header constructor.
      Internal.checkElementsNotNull(extend);
      this.extend = extend;
      return this;
    }

    /**
     * Routing Key
     */
    public Builder routing_key(ByteString routing_key) {
      this.routing_key = routing_key;
      return this;
    }

    /**
     * 游戏ID
     */
    public Builder gameid(String gameid) {
      this.gameid = gameid;
      return this;
    }

    @Override
    public Header build() {
      // Wire's decoder sets the msgtype field directly, so its raw value is taken here.
      if (msgtype != null && msgtype != MSGTYPE.UNRECOGNIZED) _msgtype_value = msgtype.getValue();
      // When msgtype is null or UNRECOGNIZED the raw value stays as set, e.g. 0 on a fresh
      // builder; buildUnknownFields supplies the bytes gathered through addUnknownFields.
      return new Header(sname, seqid, code, lang, tid, roomid, method, version, msgtype, _msgtype_value, back_ground, biz, extend, routing_key, gameid, super.buildUnknownFields());
    }
  }
}
