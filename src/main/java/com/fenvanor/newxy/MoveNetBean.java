package com.fenvanor.newxy;

/**
 * One response: state 1 with the body, or state 0 with the error text.
 */
public class MoveNetBean {
    private final Object data;
    private final int state;

    public MoveNetBean(Object data, int state) {
        this.data = data;
        this.state = state;
    }

    public Object getData() {
        return data;
    }

    public int getState() {
        return state;
    }
}
