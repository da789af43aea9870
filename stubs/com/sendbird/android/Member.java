// Stand-in for the SendBird Chat SDK v3 (com.sendbird.android), which no registry serves: a channel member.
package com.sendbird.android;

public class Member extends User {
    Member(User user) {
        super(user.getUserId(), user.getNickname(), user.getProfileUrl());
    }
}
