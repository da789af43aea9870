package com.renretix.checkout.view.customviews;

import com.renretix.checkout.services.dtos.Action;
import com.renretix.checkout.services.dtos.DynamicComponent;
import com.renretix.checkout.services.dtos.DynamicViewContent;
import com.renretix.checkout.utils.DynamicComponentTypeEnum;

import java.util.List;

/**
 * A component of a dynamic form ready to be drawn: its id, its kind, what it shows, what it does
 * and the components inside it.
 */
public abstract class BaseDynamicComponent {
    private final String id;
    private final DynamicComponentTypeEnum type;

    protected BaseDynamicComponent(String id, DynamicComponentTypeEnum type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public DynamicComponentTypeEnum getType() {
        return type;
    }

    public abstract DynamicViewContent getViewContent();

    public abstract List<Action> getActions();

    public abstract List<DynamicComponent> getChildren();
}
