// Stand-in for the SendBird Chat SDK v3 (com.sendbird.android), which no registry serves: a channel that keeps
// its messages in process and answers the timestamp queries from them.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChannel {
    public enum MessageTypeFilter { ALL, USER }

    public interface GetMessagesHandler {
        void onResult(List<BaseMessage> list, SendBirdException e);
    }

    public interface SendUserMessageHandler {
        void onSent(UserMessage message, SendBirdException e);
    }

    public interface SendFileMessageHandler {
        void onSent(FileMessage message, SendBirdException e);
    }

    private final String url;
    final List<BaseMessage> messages = new ArrayList<>();

    BaseChannel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** Messages created before the timestamp (or at it, if inclusive): the latest ones, oldest first unless reverse. */
    public void getPreviousMessagesByTimestamp(long timestamp, boolean inclusive, int limit, boolean reverse,
                                               MessageTypeFilter filter, String customType,
                                               GetMessagesHandler handler) {
        query(timestamp, inclusive, limit, reverse, filter, customType, true, handler);
    }

    /** Messages created after the timestamp (or at it, if inclusive): the earliest ones, oldest first unless reverse. */
    public void getNextMessagesByTimestamp(long timestamp, boolean inclusive, int limit, boolean reverse,
                                           MessageTypeFilter filter, String customType,
                                           GetMessagesHandler handler) {
        query(timestamp, inclusive, limit, reverse, filter, customType, false, handler);
    }

    private void query(long timestamp, boolean inclusive, int limit, boolean reverse, MessageTypeFilter filter,
                       String customType, boolean previous, GetMessagesHandler handler) {
        List<BaseMessage> result = new ArrayList<>();
        SendBirdException error = null;
        synchronized (SendBird.LOCK) {
            if (SendBird.getCurrentUser() == null) {
                error = SendBird.connectionRequired();
            } else {
                for (BaseMessage message : messages) {
                    long at = message.getCreatedAt();
                    boolean inRange = previous
                            ? (at < timestamp || (inclusive && at == timestamp))
                            : (at > timestamp || (inclusive && at == timestamp));
                    boolean typeMatches = filter != MessageTypeFilter.USER || message instanceof UserMessage;
                    boolean customTypeMatches = customType == null || customType.equals(message.getCustomType());
                    if (inRange && typeMatches && customTypeMatches) result.add(message);
                }
                int count = Math.max(0, Math.min(limit, result.size()));
                // messages are kept in creation order: previous takes the last ones, next the first ones
                result = previous
                        ? new ArrayList<>(result.subList(result.size() - count, result.size()))
                        : new ArrayList<>(result.subList(0, count));
                if (reverse) java.util.Collections.reverse(result);
            }
        }
        if (handler != null) handler.onResult(error == null ? result : null, error);
    }
}
