package com.renretix.loyalties.callbacks;

import com.renretix.presenters.BaseErrorCallback;
import com.renretix.presenters.base.Task;

/**
 * Who uploaded the user's photo: the avatar's new address, or the failure.
 */
public interface UploadUserPhotoCallback extends BaseErrorCallback, Task.TaskCallback {

    void onUploadSuccess(String imagePath);

    void onUploadFailure();
}
