package com.renretix.models.results;

import java.util.List;

/**
 * The body of a failed web service call: the error code the backend names and its messages.
 */
public class WSError extends WSResult {
    private String code;
    private List<String> messages;

    public String getCode() {
        return code;
    }

    public List<String> getMessages() {
        return messages;
    }
}
