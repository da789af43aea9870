// Stand-in for the SendBird Chat SDK v3 (com.sendbird.android), which no registry serves: a file (image) message,
// its file kept where the sender had it and reached by url.
package com.sendbird.android;

public class FileMessage extends BaseMessage {
    private final String url;
    private final String name;
    private final String type;

    FileMessage(long messageId, String channelUrl, long createdAt, User sender, SendingStatus sendingStatus,
                String url, String name, String type) {
        super(messageId, channelUrl, createdAt, null, sender, sendingStatus);
        this.url = url;
        this.name = name;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
