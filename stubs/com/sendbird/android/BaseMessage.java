// Stand-in for the SendBird Chat SDK v3 (com.sendbird.android), which no registry serves: a message of a channel.
package com.sendbird.android;

public abstract class BaseMessage {
    /**
     * SendBird v3 also has NONE and CANCELED statuses; this stub has only these three.
     */
    public enum SendingStatus { PENDING, FAILED, SUCCEEDED }

    private final long messageId;
    private final String channelUrl;
    private final long createdAt;
    private final String customType;
    private final User sender;
    private final SendingStatus sendingStatus;

    BaseMessage(long messageId, String channelUrl, long createdAt, String customType, User sender,
                SendingStatus sendingStatus) {
        this.messageId = messageId;
        this.channelUrl = channelUrl;
        this.createdAt = createdAt;
        this.customType = customType;
        this.sender = sender;
        this.sendingStatus = sendingStatus;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCustomType() {
        return customType;
    }

    public User getSender() {
        return sender;
    }

    public SendingStatus getSendingStatus() {
        return sendingStatus;
    }
}
