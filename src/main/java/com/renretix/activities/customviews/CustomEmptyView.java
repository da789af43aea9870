/*
 * Shows an empty or error state made of an icon, a title and a main button, with the icon and
 * texts picked from CustomEmptyEnum. Each constructor inflates the layout into this view and binds
 * the fields. Only the two-argument constructor reads the type from XML, and none of the
 * constructors applies it. The icon, title and button text are set when reloadForEmptyEnum runs,
 * which also hides the second button.
 */
package com.renretix.activities.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renretix.R;
import com.renretix.baseui.views.PeyaButton;

public class CustomEmptyView extends LinearLayout {

    @BindView(R.id.empty_icon)
    protected ImageView icon;

    @BindView(R.id.buttonExitEmptyView)
    protected PeyaButton mainButton;

    @BindView(com.appboy.R.id.title)
    protected TextView titleTextView;

    @BindView(R.id.buttonZrpEmptyView)
    protected PeyaButton zrpButton;

    /**
     * Null after the one- and three-argument constructors. In that case the getters below fall
     * through to the connection-error icon and strings, the same result as ERROR.
     */
    private CustomEmptyEnum customEmptyEnum;
    /**
     * Used by the getters to load strings and drawables.
     */
    private Context context;

    /**
     * Every constructor inflates the layout, binds the views and stores context.
     */
    public CustomEmptyView(Context context) {
        super(context);
        this.context = context;
        setUpView();
    }

    /**
     * Runs only from reloadForEmptyEnum, so until that call the view shows whatever the inflated
     * layout sets.
     */
    private void configureUI() {
        icon.setImageDrawable(getIconForSelectedEmptyType());
        titleTextView.setText(getTitleForSelectedEmptyType());
        zrpButton.setVisibility(GONE);
        mainButton.setText(getButtonTitleForSelectedEmptyType());
    }

    /**
     * NO_RESULT_CHANNEL and NO_RESULT_HOME each have their own button text, while ERROR and null
     * share the connection-error text.
     */
    private String getButtonTitleForSelectedEmptyType() {
        if (customEmptyEnum == CustomEmptyEnum.NO_RESULT_CHANNEL) {
            return context.getString(R.string.no_restaurants_view_button_text_for_channels);
        } else if (customEmptyEnum == CustomEmptyEnum.NO_RESULT_HOME) {
            return context.getString(R.string.no_restaurants_view_button_text_for_home);
        }
        return context.getString(R.string.connection_error_button_title);
    }

    /**
     * Both no-result types share one icon; any other value, including null, gets the
     * connection-error icon.
     */
    private Drawable getIconForSelectedEmptyType() {
        if (customEmptyEnum == CustomEmptyEnum.NO_RESULT_CHANNEL || customEmptyEnum == CustomEmptyEnum.NO_RESULT_HOME) {
            return ContextCompat.getDrawable(context, R.drawable.ic_not_found_partner);
        }

        return ContextCompat.getDrawable(context, R.drawable.ic_connection_error_icon);
    }

    private String getTitleForSelectedEmptyType() {
        if (customEmptyEnum == CustomEmptyEnum.NO_RESULT_CHANNEL) {
            return context.getString(R.string.no_results_view_title_channels);
        } else if (customEmptyEnum == CustomEmptyEnum.NO_RESULT_HOME) {
            return context.getString(R.string.no_results_view_title);
        }
        return context.getString(R.string.connection_error_view_title);
    }

    private void setUpView() {
        // Inflating with this view as root attaches the layout as its children, which ButterKnife
        // then binds. Any field read before this runs is null.
        final View view = LinearLayout.inflate(getContext(), R.layout.empty_restaurant_list, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Sets the type and redraws. This needs the views bound by the constructor.
     */
    public void reloadForEmptyEnum(CustomEmptyEnum customEmptyEnum) {
        this.customEmptyEnum = customEmptyEnum;
        configureUI();
        invalidate();
        requestLayout();
    }

    /**
     * Needs the bound views. Each call replaces the button's previous click listener.
     */
    public void setCustomViewEvent(final CustomViewEvent listener) {
        mainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMainButtonClick();
            }
        });
    }

    public CustomEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CustomEmptyView, 0, 0);

        // Index 0 is the first attribute of the CustomEmptyView styleable. A stored id of 1 gives
        // NO_RESULT_HOME, and so does an absent attribute.
        if (a.hasValue(0)) {
            customEmptyEnum = CustomEmptyEnum.fromId(a.getInt(0, 0));
        } else {
            customEmptyEnum = CustomEmptyEnum.NO_RESULT_HOME;
        }
        this.context = context;
        // Recycled once it has been read, as the platform requires for TypedArray.
        a.recycle();
        setUpView();
    }

    public CustomEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setUpView();
    }

    public enum CustomEmptyEnum {
        NO_RESULT_CHANNEL(0), NO_RESULT_HOME(1), ERROR(2);

        CustomEmptyEnum(int id) {
            this.id = id;
        }

        int id;

        /**
         * Searches the constants by id. An id that matches no constant, such as 5, returns the
         * first constant, NO_RESULT_CHANNEL.
         */
        static CustomEmptyEnum fromId(int id) {
            for (CustomEmptyEnum customPeyaTooblbarEnum : CustomEmptyEnum.values()) {
                if (customPeyaTooblbarEnum.id == id)
                    return customPeyaTooblbarEnum;
            }
            return CustomEmptyEnum.values()[0];
        }
    }

    /**
     * Callback for the main button, registered through setCustomViewEvent.
     */
    public interface CustomViewEvent {
        void onMainButtonClick();
    }
}
