/*
 * Wire enum naming the numbers 0, 1 and 2 as none, add and delete, with UNRECOGNIZED carrying -1;
 * ADAPTER is built from the class in the static block.
 */
package wire.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EBizAction implements WireEnum {
    BizActionNone(0),
    BizActionAdd(1),
    BizActionDel(2),
    UNRECOGNIZED(-1);

    public static final ProtoAdapter<EBizAction> ADAPTER;

    public final int value;

    private EBizAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Numbers outside 0 to 2, for example 3, map to UNRECOGNIZED rather than null.
     */
    public static EBizAction fromValue(int value) {
        switch(value) {
            case 0:
                return BizActionNone;
            case 1:
                return BizActionAdd;
            case 2:
                return BizActionDel;
            default:
                return UNRECOGNIZED;
        }
    }

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(EBizAction.class);
    }
}
