/*
 * Uploads one photo per execute call and reports the outcome to the callback on the main thread.
 * execute first stores the request values and callback in fields it inherits from RetriableTask.
 * It then builds the service from the connection manager and runs the PUT on an io thread. It
 * returns the subscription's Disposable, so the caller can cancel the upload.
 */
package com.renretix.loyalties.tasks;

import com.renretix.loyalties.callbacks.UploadUserPhotoCallback;
import com.renretix.loyalties.services.UploadUserPhotoInterface;
import com.renretix.loyalties.services.UserPhoto;
import com.renretix.presenters.base.RetriableTask;
import com.renretix.presenters.base.Task;
import com.renretix.services.core.connection.ConnectionManagerProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the user's new photo to the account service. The new avatar's address goes to
 * onUploadSuccess; any failure, or an answer without an address, to onUploadFailure.
 */
public class UploadUserPhotoTask extends RetriableTask<UploadUserPhotoTask.RequestValues, UploadUserPhotoCallback> {

    private final ConnectionManagerProvider connectionManagerProvider;

    public UploadUserPhotoTask(final ConnectionManagerProvider connectionManagerProvider) {
        this.connectionManagerProvider = connectionManagerProvider;
    }

    @Override
    public Disposable execute(final RequestValues requestValues, final UploadUserPhotoCallback taskCallback) {
        this.requestValues = requestValues;
        callback = taskCallback;

        // createService is called anew on every execute rather than kept in a field.
        final UploadUserPhotoInterface service = connectionManagerProvider.createService(UploadUserPhotoInterface.class);
        // The request values are copied into a UserPhoto, which is the JSON body of the PUT.
        return service.uploadUserPhoto(new UserPhoto(requestValues.getImage(), requestValues.getFormat()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A response that arrives with a null avatar is treated as a failure, so
                    // onUploadSuccess never receives a null address.
                    if (result.getAvatar() != null) {
                        taskCallback.onUploadSuccess(result.getAvatar());
                    } else {
                        // Network and parsing errors go to the same onUploadFailure, with no error
                        // detail passed on.
                        taskCallback.onUploadFailure();
                    }
                }, throwable -> taskCallback.onUploadFailure());
    }

    /**
     * Holds the Base64 image and its format string unchanged. Neither value is checked here, so
     * empty or null values reach the request as given.
     */
    public static class RequestValues extends Task.RequestValues {

        private final String image;
        private final String format;

        /**
         * @param image  the photo's bytes in Base64
         * @param format the photo's format, as "jpg"
         */
        public RequestValues(final String image, final String format) {
            this.image = image;
            this.format = format;
        }

        public String getImage() {
            return image;
        }

        public String getFormat() {
            return format;
        }
    }
}
