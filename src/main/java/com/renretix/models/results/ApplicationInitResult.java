package com.renretix.models.results;

import com.renretix.models.models.init.SystemLogin;
import com.renretix.models.models.location.Country;
import com.renretix.models.models.loyalty.Loyalty;
import com.renretix.models.models.profile.User;
import com.renretix.models.models.versioning.Versioning;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of the app init: the system login data, the logged-in user (null when there is
 * none), the countries, the loyalty data and the version messages.
 */
public class ApplicationInitResult extends WSResult {
    private String apiToken;
    private SystemLogin loginSystemResult;
    private User loginUserResult;
    private List<Country> countries = new ArrayList<>();
    private Loyalty loyalty;
    private List<Versioning> versioning;

    public String getApiToken() {
        return apiToken;
    }

    public SystemLogin getLoginSystemResult() {
        return loginSystemResult;
    }

    public User getLoginUserResult() {
        return loginUserResult;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public Loyalty getLoyalty() {
        return loyalty;
    }

    public List<Versioning> getVersioning() {
        return versioning;
    }
}
