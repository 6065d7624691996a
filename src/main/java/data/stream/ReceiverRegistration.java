package data.stream;

import java.io.Serializable;

public final class ReceiverRegistration extends T3.a_2 {
    public ReceiverRegistration(Object receiver, Serializable extra) {
        super(receiver, extra);
    }
}
