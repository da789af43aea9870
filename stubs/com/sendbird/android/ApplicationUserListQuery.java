// Stand-in for the SendBird Chat SDK v3 (com.sendbird.android), which no registry serves: pages through every
// user the in-process chat knows, in user id order.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

public class ApplicationUserListQuery extends UserListQuery {
    private String lastUserId;

    ApplicationUserListQuery() {
    }

    @Override
    public void next(UserListQueryResultHandler handler) {
        List<User> page = new ArrayList<>();
        SendBirdException error = null;
        synchronized (SendBird.LOCK) {
            if (SendBird.getCurrentUser() == null) {
                error = SendBird.connectionRequired();
            } else {
                loading = true;
                for (User user : SendBird.USERS.values()) {
                    if (page.size() >= limit) break;
                    if (lastUserId == null || user.getUserId().compareTo(lastUserId) > 0) page.add(user);
                }
                if (!page.isEmpty()) lastUserId = page.get(page.size() - 1).getUserId();
                loading = false;
            }
        }
        if (handler != null) handler.onResult(error == null ? page : new ArrayList<User>(), error);
    }
}
