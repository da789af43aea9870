// Stand-in for the SendBird Chat SDK v3 (com.sendbird.android), which no registry serves: an error with its code.
package com.sendbird.android;

public class SendBirdException extends Exception {
    static final int ERR_CONNECTION_REQUIRED = 800101;
    static final int ERR_INVALID_PARAMETER = 400111;
    static final int ERR_NOT_A_MEMBER = 900020;
    static final int ERR_CHANNEL_FROZEN = 900050;

    private final int code;

    public SendBirdException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
