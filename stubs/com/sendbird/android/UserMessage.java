// Stand-in for the SendBird Chat SDK v3 (com.sendbird.android), which no registry serves: a text message.
package com.sendbird.android;

public class UserMessage extends BaseMessage {
    private final String message;

    UserMessage(long messageId, String channelUrl, long createdAt, String customType, User sender,
                SendingStatus sendingStatus, String message) {
        super(messageId, channelUrl, createdAt, customType, sender, sendingStatus);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
