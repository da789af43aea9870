package com.renretix.shoplist.ui.presenter.tasks;

import com.renretix.models.results.UpdateFavoriteResult;
import com.renretix.presenters.base.Task;
import com.renretix.services.usermanager.UpdateFavoriteInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Marks a shop as one of the user's favourites, or takes it out of them. The screens that ask it
 * have already shown the change, so the answer is not handed back; a failure is only logged.
 */
public class UpdateFavoriteTask extends Task<UpdateFavoriteTask.RequestValues, Task.TaskCallback> {

    private final UpdateFavoriteInterface updateFavoriteInterface;

    public UpdateFavoriteTask(UpdateFavoriteInterface updateFavoriteInterface) {
        this.updateFavoriteInterface = updateFavoriteInterface;
    }

    @Override
    public Disposable execute(RequestValues requestValues, Task.TaskCallback callback) {
        this.requestValues = requestValues;
        this.callback = callback;
        Observable<UpdateFavoriteResult> request = requestValues.favorite
                ? updateFavoriteInterface.addUserFavorite(requestValues.shopId)
                : updateFavoriteInterface.deleteUserFavorite(requestValues.shopId);
        return request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> { }, Throwable::printStackTrace);
    }

    /** The shop and whether it becomes a favourite (true) or stops being one. */
    public static class RequestValues extends Task.RequestValues {
        private final long shopId;
        private final boolean favorite;

        public RequestValues(long shopId, boolean favorite) {
            this.shopId = shopId;
            this.favorite = favorite;
        }
    }
}
