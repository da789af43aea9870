// Stand-in for the SendBird Chat SDK v3 (com.sendbird.android), which no registry serves: a group channel of the
// in-process chat (members, messages, read receipts, typing), reached by its url.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class GroupChannel extends BaseChannel {

    public interface GroupChannelGetHandler {
        void onResult(GroupChannel groupChannel, SendBirdException e);
    }

    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, Long> readAt = new HashMap<>();
    private final Set<String> typing = new LinkedHashSet<>();
    private boolean frozen;

    GroupChannel(String url) {
        super(url);
    }

    /** Gets the channel with this url, opening it on first use; the connected user becomes a member. */
    public static void getChannel(String channelUrl, GroupChannelGetHandler handler) {
        GroupChannel channel = null;
        SendBirdException error = null;
        synchronized (SendBird.LOCK) {
            User user = SendBird.getCurrentUser();
            if (user == null) {
                error = SendBird.connectionRequired();
            } else if (channelUrl == null || channelUrl.isEmpty()) {
                error = new SendBirdException("Invalid channel url", SendBirdException.ERR_INVALID_PARAMETER);
            } else {
                // In SendBird, an unknown url gives a not-found error, and fetching a channel
                // never joins the user to it; this stub creates the channel and adds the connected
                // user as a member.
                channel = SendBird.CHANNELS.get(channelUrl);
                if (channel == null) {
                    channel = new GroupChannel(channelUrl);
                    SendBird.CHANNELS.put(channelUrl, channel);
                }
                if (!channel.members.containsKey(user.getUserId())) {
                    channel.members.put(user.getUserId(), new Member(user));
                }
            }
        }
        if (handler != null) handler.onResult(channel, error);
    }

    public interface GroupChannelCreateHandler {
        void onResult(GroupChannel groupChannel, SendBirdException e);
    }

    /** Opens a channel of the connected user and these users; a distinct one is found again by the same members. */
    public static void createChannelWithUserIds(List<String> userIds, boolean isDistinct, GroupChannelCreateHandler handler) {
        GroupChannel channel = null;
        SendBirdException error = null;
        synchronized (SendBird.LOCK) {
            User me = SendBird.getCurrentUser();
            if (me == null) {
                error = SendBird.connectionRequired();
            } else {
                Set<String> ids = new TreeSet<>(userIds);
                ids.add(me.getUserId());
                String url = "group_channel_" + (isDistinct ? String.join("_", ids) : String.valueOf(SendBird.nextTimestamp()));
                channel = SendBird.CHANNELS.get(url);
                if (channel == null) {
                    channel = new GroupChannel(url);
                    SendBird.CHANNELS.put(url, channel);
                }
                for (String id : ids) {
                    User user = SendBird.USERS.get(id);
                    if (user == null) {
                        user = new User(id, "", null);
                        SendBird.USERS.put(id, user);
                    }
                    if (!channel.members.containsKey(id)) channel.members.put(id, new Member(user));
                }
            }
        }
        if (handler != null) handler.onResult(channel, error);
    }

    /** Messages of other members sent after the connected user last read the channel. */
    public int getUnreadMessageCount() {
        synchronized (SendBird.LOCK) {
            User me = SendBird.getCurrentUser();
            if (me == null) return 0;
            Long read = readAt.get(me.getUserId());
            int unread = 0;
            for (BaseMessage message : messages) {
                boolean mine = message.getSender() != null && me.getUserId().equals(message.getSender().getUserId());
                if (!mine && (read == null || read < message.getCreatedAt())) unread++;
            }
            return unread;
        }
    }

    public boolean isFrozen() {
        synchronized (SendBird.LOCK) {
            return frozen;
        }
    }

    public List<Member> getMembers() {
        synchronized (SendBird.LOCK) {
            return new ArrayList<>(members.values());
        }
    }

    /** Members other than the connected user who are typing now. */
    public List<Member> getTypingMembers() {
        synchronized (SendBird.LOCK) {
            User me = SendBird.getCurrentUser();
            List<Member> result = new ArrayList<>();
            for (String userId : typing) {
                if (me == null || !userId.equals(me.getUserId())) result.add(members.get(userId));
            }
            return result;
        }
    }

    /** How many members other than the sender have not read the message yet. */
    public int getReadReceipt(BaseMessage message) {
        synchronized (SendBird.LOCK) {
            int unread = 0;
            for (String userId : members.keySet()) {
                if (message.getSender() != null && userId.equals(message.getSender().getUserId())) continue;
                Long read = readAt.get(userId);
                if (read == null || read < message.getCreatedAt()) unread++;
            }
            return unread;
        }
    }

    /**
     * SendBird returns the pending message at once and calls the handler later; this stub returns
     * nothing and calls the handler on the caller's thread before returning.
     */
    public void sendUserMessage(String text, SendUserMessageHandler handler) {
        UserMessage message;
        SendBirdException error = null;
        synchronized (SendBird.LOCK) {
            User user = SendBird.getCurrentUser();
            if (user == null) {
                error = SendBird.connectionRequired();
            } else if (!members.containsKey(user.getUserId())) {
                error = new SendBirdException("Not a member of the channel", SendBirdException.ERR_NOT_A_MEMBER);
            } else if (frozen) {
                error = new SendBirdException("The channel is frozen", SendBirdException.ERR_CHANNEL_FROZEN);
            } else if (text == null || text.isEmpty()) {
                error = new SendBirdException("Empty message", SendBirdException.ERR_INVALID_PARAMETER);
            }
            if (error == null) {
                message = new UserMessage(SendBird.nextMessageId(), getUrl(), SendBird.nextTimestamp(), null, user,
                        BaseMessage.SendingStatus.SUCCEEDED, text);
                messages.add(message);
                readAt.put(user.getUserId(), message.getCreatedAt());
            } else {
                message = new UserMessage(0, getUrl(), System.currentTimeMillis(), null, user,
                        BaseMessage.SendingStatus.FAILED, text);
            }
        }
        if (handler != null) handler.onSent(message, error);
        if (error == null) delivered(message);
    }

    /** Sends a file (an image) as a message; its url is the file's own, which every client here can read. */
    public void sendFileMessage(java.io.File file, String name, String type, int size, String data,
                                SendFileMessageHandler handler) {
        // SendBird uploads the file and the message gets a hosted url; this stub keeps the local
        // file URI, ignores size and data, returns nothing, and calls the handler on the caller's
        // thread before returning.
        FileMessage message;
        SendBirdException error = null;
        synchronized (SendBird.LOCK) {
            User user = SendBird.getCurrentUser();
            if (user == null) {
                error = SendBird.connectionRequired();
            } else if (!members.containsKey(user.getUserId())) {
                error = new SendBirdException("Not a member of the channel", SendBirdException.ERR_NOT_A_MEMBER);
            } else if (frozen) {
                error = new SendBirdException("The channel is frozen", SendBirdException.ERR_CHANNEL_FROZEN);
            } else if (file == null || !file.isFile()) {
                error = new SendBirdException("Invalid file", SendBirdException.ERR_INVALID_PARAMETER);
            }
            String url = file == null ? null : file.toURI().toString();
            if (error == null) {
                message = new FileMessage(SendBird.nextMessageId(), getUrl(), SendBird.nextTimestamp(), user,
                        BaseMessage.SendingStatus.SUCCEEDED, url, name, type);
                messages.add(message);
                readAt.put(user.getUserId(), message.getCreatedAt());
            } else {
                message = new FileMessage(0, getUrl(), System.currentTimeMillis(), user,
                        BaseMessage.SendingStatus.FAILED, url, name, type);
            }
        }
        if (handler != null) handler.onSent(message, error);
        if (error == null) delivered(message);
    }

    /** A sent message reaches the channel handlers of the clients in this process, the sender's own included. */
    private void delivered(BaseMessage message) {
        // SendBird does not call onMessageReceived for a message this client sent itself; this
        // stub calls every registered handler, the sender's own included.
        for (SendBird.ChannelHandler handler : SendBird.channelHandlers()) handler.onMessageReceived(this, message);
    }

    public void markAsRead() {
        synchronized (SendBird.LOCK) {
            User user = SendBird.getCurrentUser();
            if (user == null || !members.containsKey(user.getUserId())) return;
            readAt.put(user.getUserId(), SendBird.nextTimestamp());
        }
        for (SendBird.ChannelHandler handler : SendBird.channelHandlers()) handler.onReadReceiptUpdated(this);
    }

    public void startTyping() {
        setTyping(true);
    }

    public void endTyping() {
        setTyping(false);
    }

    private void setTyping(boolean isTyping) {
        synchronized (SendBird.LOCK) {
            User user = SendBird.getCurrentUser();
            if (user == null || !members.containsKey(user.getUserId())) return;
            boolean changed = isTyping ? typing.add(user.getUserId()) : typing.remove(user.getUserId());
            if (!changed) return;
        }
        for (SendBird.ChannelHandler handler : SendBird.channelHandlers()) handler.onTypingStatusUpdated(this);
    }
}
