// Stand-in for the SendBird Chat SDK v3 (com.sendbird.android), which no registry serves: a paged query of users.
package com.sendbird.android;

import java.util.List;

public abstract class UserListQuery {
    public interface UserListQueryResultHandler {
        void onResult(List<User> list, SendBirdException e);
    }

    int limit = 20;
    boolean loading;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public boolean isLoading() {
        return loading;
    }

    public abstract void next(UserListQueryResultHandler handler);
}
