package com.renretix.models.results;

import java.io.Serializable;

/**
 * Base of every web service result: the HTTP response code and the backend's message.
 */
public class WSResult implements Serializable {
    public int responseCode;
    public String msg;
}
