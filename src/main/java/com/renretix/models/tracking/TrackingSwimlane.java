package com.renretix.models.tracking;

import com.renretix.models.models.shopping.shop.Swimlane;

import java.io.Serializable;

/**
 * What the tracking events report about the swimlane a click or update came from. A new instance
 * stands for "no swimlane" (hasData() is false); one made from a swimlane carries its code, type,
 * strategy, personalization, position on the home and number of items.
 */
public class TrackingSwimlane implements Serializable {
    private static final String NOT_SET = "(not set)";

    private boolean hasData;
    private String code;
    private String name;
    private String type = "";
    private String strategy = NOT_SET;
    private boolean personalized;
    private int position;
    private int total;
    private String view = NOT_SET;
    private String fullContentSwimlane;
    private boolean fullVibilitySwimlane;

    public TrackingSwimlane() {
    }

    public TrackingSwimlane(Swimlane swimlane, int position) {
        this.hasData = true;
        this.code = swimlane.getCode();
        this.name = swimlane.getName();
        this.type = swimlane.getType() != null ? swimlane.getType().getValue() : "";
        this.strategy = swimlane.getStrategy() != null ? swimlane.getStrategy() : NOT_SET;
        this.personalized = swimlane.isPersonalized();
        this.position = position;
        this.total = swimlane.getItems().size();
    }

    public boolean hasData() {
        return hasData;
    }

    public String getCode() {
        return code;
    }

    public String getSwimLaneId() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getStrategy() {
        return strategy;
    }

    public boolean isPersonalized() {
        return personalized;
    }

    public int getPosition() {
        return position;
    }

    public int getTotal() {
        return total;
    }

    public String getView() {
        return view;
    }

    public String getFullContentSwimlane() {
        return fullContentSwimlane;
    }

    public void setFullContentSwimlane(String fullContentSwimlane) {
        this.fullContentSwimlane = fullContentSwimlane;
    }

    public boolean isFullVibilitySwimlane() {
        return fullVibilitySwimlane;
    }
}
