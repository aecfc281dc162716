/*
 * Wire enum mapping the integers 0 and 1 to named constants, plus UNRECOGNIZED carrying -1;
 * ADAPTER is built from the class in the static block.
 */
package wire.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DetailTypeURI implements WireEnum {
    DETAIL_TYPE_URI_UNSPECIFIED(0),
    DETAIL_TYPE_URI_LOCALIZE_MESSAGE(1),
    UNRECOGNIZED(-1);

    public static final ProtoAdapter<DetailTypeURI> ADAPTER;

    public final int value;

    private DetailTypeURI(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Any number other than 0 or 1, for example 7 or -1, returns UNRECOGNIZED and never null.
     */
    public static DetailTypeURI fromValue(int value) {
        switch(value) {
            case 0:
                return DETAIL_TYPE_URI_UNSPECIFIED;
            case 1:
                return DETAIL_TYPE_URI_LOCALIZE_MESSAGE;
            default:
                return UNRECOGNIZED;
        }
    }

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(DetailTypeURI.class);
    }
}
