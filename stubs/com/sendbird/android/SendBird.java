// Stand-in for the SendBird Chat SDK v3 (com.sendbird.android), which no registry serves. The chat runs in this
// process: this device's user connects, opens group channels by url, sends messages and reads them back; the
// handlers are called as things change. Handlers are called on the calling thread.
package com.sendbird.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Nothing leaves the process here. Users, channels, handlers and push tokens sit in static maps
 * behind one lock and are gone when the process ends. Each call in this class finishes its work
 * and calls its handler before it returns, whereas the SDK talks to SendBird's servers and answers
 * later.
 */
public class SendBird {

    public enum ConnectionState { CONNECTING, OPEN, CLOSED }

    public enum PushTokenRegistrationStatus { SUCCESS, PENDING, ERROR }

    public interface ConnectHandler {
        void onConnected(User user, SendBirdException e);
    }

    public interface DisconnectHandler {
        void onDisconnected();
    }

    public interface ConnectionHandler {
        void onReconnectStarted();

        void onReconnectSucceeded();

        void onReconnectFailed();
    }

    public interface RegisterPushTokenWithStatusHandler {
        void onRegistered(PushTokenRegistrationStatus status, SendBirdException e);
    }

    public interface UnregisterPushTokenHandler {
        void onUnregistered(SendBirdException e);
    }

    public interface UserInfoUpdateHandler {
        void onUpdated(SendBirdException e);
    }

    public abstract static class ChannelHandler {
        public abstract void onMessageReceived(BaseChannel channel, BaseMessage message);

        public void onMessageUpdated(BaseChannel channel, BaseMessage message) {
        }

        public void onMessageDeleted(BaseChannel channel, long msgId) {
        }

        public void onReadReceiptUpdated(GroupChannel channel) {
        }

        public void onTypingStatusUpdated(GroupChannel channel) {
        }

        public void onChannelFrozen(BaseChannel channel) {
        }
    }

    static final Object LOCK = new Object();
    static final Map<String, User> USERS = new TreeMap<>();
    static final Map<String, GroupChannel> CHANNELS = new HashMap<>();
    private static final Map<String, ChannelHandler> CHANNEL_HANDLERS = new LinkedHashMap<>();
    private static final Map<String, ConnectionHandler> CONNECTION_HANDLERS = new LinkedHashMap<>();

    private static String appId;
    private static User currentUser;
    private static ConnectionState connectionState = ConnectionState.CLOSED;
    private static boolean autoBackgroundDetection = true;
    private static long lastMessageId;
    private static long lastTimestamp;

    public static boolean init(String appId, Context context) {
        synchronized (LOCK) {
            if (appId == null || appId.isEmpty()) return false;
            SendBird.appId = appId;
            return true;
        }
    }

    /**
     * The access token is ignored here, while the service refuses a wrong or missing token when
     * the application requires tokens.
     */
    public static void connect(String userId, String accessToken, ConnectHandler handler) {
        User user = null;
        SendBirdException error = null;
        synchronized (LOCK) {
            if (appId == null) {
                error = new SendBirdException("App ID is not set. Initialize SendBird first.", 800100);
            } else if (userId == null || userId.isEmpty()) {
                error = new SendBirdException("Invalid user id", SendBirdException.ERR_INVALID_PARAMETER);
            } else {
                user = USERS.get(userId);
                if (user == null) {
                    user = new User(userId, "", null);
                    USERS.put(userId, user);
                }
                currentUser = user;
                connectionState = ConnectionState.OPEN;
                PushTokens.FCM.registerPending(userId);
                PushTokens.HMS.registerPending(userId);
            }
        }
        if (handler != null) handler.onConnected(user, error);
    }

    public static void disconnect(DisconnectHandler handler) {
        synchronized (LOCK) {
            currentUser = null;
            connectionState = ConnectionState.CLOSED;
        }
        if (handler != null) handler.onDisconnected();
    }

    public static User getCurrentUser() {
        synchronized (LOCK) {
            return currentUser;
        }
    }

    public static ConnectionState getConnectionState() {
        synchronized (LOCK) {
            return connectionState;
        }
    }

    /**
     * The flag is stored but never read, so going to the background never disconnects as it does
     * in the SDK.
     */
    public static void setAutoBackgroundDetection(boolean autoBackgroundDetection) {
        synchronized (LOCK) {
            SendBird.autoBackgroundDetection = autoBackgroundDetection;
        }
    }

    public static void addChannelHandler(String identifier, ChannelHandler handler) {
        synchronized (LOCK) {
            if (identifier != null && handler != null) CHANNEL_HANDLERS.put(identifier, handler);
        }
    }

    public static void removeChannelHandler(String identifier) {
        synchronized (LOCK) {
            CHANNEL_HANDLERS.remove(identifier);
        }
    }

    /**
     * Handlers kept here are never called, because this stub has no dropped connection to
     * reconnect; the SDK reports each reconnection to them.
     */
    public static void addConnectionHandler(String identifier, ConnectionHandler handler) {
        synchronized (LOCK) {
            if (identifier != null && handler != null) CONNECTION_HANDLERS.put(identifier, handler);
        }
    }

    public static void removeConnectionHandler(String identifier) {
        synchronized (LOCK) {
            CONNECTION_HANDLERS.remove(identifier);
        }
    }

    public static void removeAllConnectionHandlers() {
        synchronized (LOCK) {
            CONNECTION_HANDLERS.clear();
        }
    }

    public static ApplicationUserListQuery createApplicationUserListQuery() {
        return new ApplicationUserListQuery();
    }

    public static void updateCurrentUserInfo(String nickname, String profileUrl, UserInfoUpdateHandler handler) {
        SendBirdException error = null;
        synchronized (LOCK) {
            if (currentUser == null) error = connectionRequired();
            else currentUser.update(nickname, profileUrl);
        }
        if (handler != null) handler.onUpdated(error);
    }

    public static void registerPushTokenForCurrentUser(String token, RegisterPushTokenWithStatusHandler handler) {
        PushTokens.FCM.register(token, handler);
    }

    public static void unregisterPushTokenForCurrentUser(String token, UnregisterPushTokenHandler handler) {
        PushTokens.FCM.unregister(token, handler);
    }

    /** Push tokens of Huawei's push service. */
    public static class HMS {
        public static void registerPushTokenForCurrentUser(String token, RegisterPushTokenWithStatusHandler handler) {
            PushTokens.HMS.register(token, handler);
        }

        public static void unregisterPushTokenForCurrentUser(String token, UnregisterPushTokenHandler handler) {
            PushTokens.HMS.unregister(token, handler);
        }
    }

    /** The push tokens of one push service, by user; a token given while nobody is connected waits for the next connect. */
    private static final class PushTokens {
        static final PushTokens FCM = new PushTokens();
        static final PushTokens HMS = new PushTokens();

        private final Map<String, Set<String>> byUser = new HashMap<>();
        private final List<String> pending = new ArrayList<>();

        void register(String token, RegisterPushTokenWithStatusHandler handler) {
            PushTokenRegistrationStatus status;
            SendBirdException error = null;
            synchronized (LOCK) {
                if (token == null || token.isEmpty()) {
                    status = PushTokenRegistrationStatus.ERROR;
                    error = new SendBirdException("Invalid push token", SendBirdException.ERR_INVALID_PARAMETER);
                } else if (currentUser == null) {
                    pending.add(token);
                    status = PushTokenRegistrationStatus.PENDING;
                } else {
                    tokensOf(currentUser.getUserId()).add(token);
                    status = PushTokenRegistrationStatus.SUCCESS;
                }
            }
            if (handler != null) handler.onRegistered(status, error);
        }

        void unregister(String token, UnregisterPushTokenHandler handler) {
            SendBirdException error = null;
            synchronized (LOCK) {
                if (currentUser == null) error = connectionRequired();
                else tokensOf(currentUser.getUserId()).remove(token);
            }
            if (handler != null) handler.onUnregistered(error);
        }

        void registerPending(String userId) {
            tokensOf(userId).addAll(pending);
            pending.clear();
        }

        private Set<String> tokensOf(String userId) {
            Set<String> tokens = byUser.get(userId);
            if (tokens == null) {
                tokens = new HashSet<>();
                byUser.put(userId, tokens);
            }
            return tokens;
        }
    }

    static SendBirdException connectionRequired() {
        return new SendBirdException("Connection must be made before you use this API.",
                SendBirdException.ERR_CONNECTION_REQUIRED);
    }

    static long nextMessageId() {
        return ++lastMessageId;
    }

    /** The clock in milliseconds, never the same value twice, so timestamps order the messages. */
    static long nextTimestamp() {
        lastTimestamp = Math.max(System.currentTimeMillis(), lastTimestamp + 1);
        return lastTimestamp;
    }

    static List<ChannelHandler> channelHandlers() {
        synchronized (LOCK) {
            return new ArrayList<>(CHANNEL_HANDLERS.values());
        }
    }
}
