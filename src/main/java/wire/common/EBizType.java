/*
 * Wire enum with the values 0, 10, 11 and 12 and UNRECOGNIZED as -1; ADAPTER is built reflectively
 * from the class in the static block.
 */
package wire.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EBizType implements WireEnum {
    EBizTypeNone(0),
    EBizTypeAction(10),
    EBizTypeInfos(11),
    EBizTypeExt(12),
    UNRECOGNIZED(-1);

    public static final ProtoAdapter<EBizType> ADAPTER;

    public final int value;

    private EBizType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * The values are not contiguous: inputs 1 through 9, for example 5, fall to the default and
     * return UNRECOGNIZED.
     */
    public static EBizType fromValue(int value) {
        switch(value) {
            case 0:
                return EBizTypeNone;
            case 10:
                return EBizTypeAction;
            case 11:
                return EBizTypeInfos;
            case 12:
                return EBizTypeExt;
            default:
                return UNRECOGNIZED;
        }
    }

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(EBizType.class);
    }
}
