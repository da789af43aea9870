package com.renretix.models.models.profile;

/**
 * The company an order is billed to: its name and its tax number.
 */
public class UserBilling {

    private final String companyName;
    private final String companyNumber;

    public UserBilling(String companyName, String companyNumber) {
        this.companyName = companyName;
        this.companyNumber = companyNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyNumber() {
        return companyNumber;
    }
}
