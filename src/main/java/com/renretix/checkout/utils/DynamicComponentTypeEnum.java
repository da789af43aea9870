package com.renretix.checkout.utils;

/**
 * The kinds of component a dynamic form is made of, under the type the service names them with.
 */
public enum DynamicComponentTypeEnum {
    FORM("form"),
    INPUT_TEXT("input_text"),
    CHECKBOX("checkbox"),
    BUTTON("button");

    private final String componentType;

    DynamicComponentTypeEnum(String componentType) {
        this.componentType = componentType;
    }

    public String getComponentType() {
        return componentType;
    }
}
