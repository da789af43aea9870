// Stand-in for the SendBird Chat SDK v3 (com.sendbird.android), which no registry serves: a chat user.
package com.sendbird.android;

public class User {
    private final String userId;
    private String nickname;
    private String profileUrl;

    User(String userId, String nickname, String profileUrl) {
        this.userId = userId;
        this.nickname = nickname;
        this.profileUrl = profileUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    void update(String nickname, String profileUrl) {
        if (nickname != null) this.nickname = nickname;
        if (profileUrl != null) this.profileUrl = profileUrl;
    }
}
