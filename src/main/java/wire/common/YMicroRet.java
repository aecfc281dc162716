/*
 * YMicroRet names the integer codes that a result can carry and binds each constant to its number.
 * ADAPTER writes a constant to the wire as that number.
 */
package wire.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum YMicroRet implements WireEnum {
  YMicroRetSuccess(0),

  YMicroRetBadRequest(400),

  YMicroRetUnauthorized(401),

  YMicroRetForbidden(403),

  YMicroRetNotFound(404),

  YMicroRetMethodNotAllowed(405),

  YMicroRetTimeout(408),

  YMicroRetConflict(409),

  YMicroRetTooManyRequests(429),

  YMicroRetInternalServerError(500),

  /**
   * fromValue returns UNRECOGNIZED for any value not listed above. For example, 402 falls to the
   * default branch, and so does -1 itself, even though it is this constant's own value.
   */
  UNRECOGNIZED(-1);

  public static final ProtoAdapter<YMicroRet> ADAPTER = ProtoAdapter.newEnumAdapter(YMicroRet.class);

  public final int value;

  YMicroRet(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static YMicroRet fromValue(int value) {
    switch (value) {
      case 0:
        return YMicroRetSuccess;
      case 400:
        return YMicroRetBadRequest;
      case 401:
        return YMicroRetUnauthorized;
      case 403:
        return YMicroRetForbidden;
      case 404:
        return YMicroRetNotFound;
      case 405:
        return YMicroRetMethodNotAllowed;
      case 408:
        return YMicroRetTimeout;
      case 409:
        return YMicroRetConflict;
      case 429:
        return YMicroRetTooManyRequests;
      case 500:
        return YMicroRetInternalServerError;
      default:
        return UNRECOGNIZED;
    }
  }
}
