/*
 * Dialog that asks where a picture should come from: the camera, the gallery, or neither.
 * onCreateView inflates the layout and binds the three buttons. onViewCreated then sets their
 * labels and click handlers. Each click reports the choice to the optional listener and dismisses
 * the dialog. onDismiss also reports the dismissal, except during a configuration change.
 */
package com.renretix.loyalties.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renretix.R;
import com.renretix.baseui.dialogs.BaseDialogFragment;
import com.renretix.baseui.views.PeyaButton;

public class ImageSourceDialog extends BaseDialogFragment {
    @BindView(R.id.buttonCancelarSelectUserPicture)
    PeyaButton cancelUploadPhoto;

    @BindView(R.id.buttonSelectUserPictureImage)
    PeyaButton selectFromGallery;

    @BindView(R.id.buttonSelectUserPictureCamera)
    PeyaButton takePhoto;

    /**
     * This is a plain field that every callback checks for null. A recreated instance starts
     * without a listener until setListener is called again, so clicks then only dismiss.
     */
    private ActionClickListener listener;

    /**
     * The choice callback runs before dismiss(), so the listener hears fromCamera ahead of the
     * onDismissed that the dismissal triggers.
     */
    private void onCameraClick(View v) {
        if (listener != null) {
            listener.fromCamera();
        }
        dismiss();
    }

    private void onGalleryClick(View v) {
        if (listener != null) {
            listener.fromGallery();
        }
        dismiss();
    }

    private void onCancelClick(View v) {
        if (listener != null) {
            listener.canceled();
        }

        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_select_user_picture, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // During a configuration change the dialog is recreated rather than closed, so onDismissed
        // is skipped. A null activity counts as a real dismissal.
        if (listener != null && (getActivity() == null || !getActivity().isChangingConfigurations())) {
            listener.onDismissed();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        takePhoto.setText(getString(R.string.my_account_camera));
        selectFromGallery.setText(getString(R.string.my_account_image));
        cancelUploadPhoto.setText(getString(R.string.dialog_cancel));

        // Handlers are attached only after ButterKnife has bound the buttons in onCreateView,
        // which runs before this method.
        takePhoto.setOnClickListener(this::onCameraClick);
        selectFromGallery.setOnClickListener(this::onGalleryClick);
        cancelUploadPhoto.setOnClickListener(this::onCancelClick);
    }

    public void setListener(ActionClickListener listener) {
        this.listener = listener;
    }

    public interface ActionClickListener {
        void fromCamera();

        void fromGallery();

        void canceled();

        void onDismissed();
    }
}
