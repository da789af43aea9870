package com.renretix.commons.properties;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * The signed-in user as other modules see it.
 */
public interface UserProperties {

    boolean hasUserHash();

    boolean isNew();

    void savePersonalizationData(Map<String, Object> data);

    @Nullable
    String userHash();

    @Nullable
    Long userId();
}
