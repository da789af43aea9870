package com.renretix.models.apidata;

import java.io.Serializable;

/**
 * One line of an order sent to the backend (the order carries them; nothing reads them yet).
 */
public class OrderDetailDT implements Serializable {
}
