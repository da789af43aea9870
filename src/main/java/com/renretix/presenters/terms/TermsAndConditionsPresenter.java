/*
 * Builds the terms-and-conditions URL from a format string and the current country id and selected
 * city id, then passes it to the attached view. initPresenter and start both just attach the view.
 * One of them must run before getTermsURL, which calls the view.
 */
package com.renretix.presenters.terms;

import com.renretix.baseui.deprecated.presenter.BasePresenter;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.servicecore.internal.scheduler.TaskScheduler;
import com.renretix.servicecore.internal.utils.generic.GenericUrlProvider;

public class TermsAndConditionsPresenter extends BasePresenter implements TermsAndConditionsInterface.Presenter<TermsAndConditionsInterface.View> {

    private TermsAndConditionsInterface.View view;

    LocationDataRepository locationDataRepository;

    public TermsAndConditionsPresenter(Session session, TaskScheduler taskScheduler) {
        super(session, taskScheduler);
        locationDataRepository = PeyaKoinJavaComponent.get(LocationDataRepository.class);
    }

    @Override
    public void dropView() {
        view = null;
        getTaskScheduler().clear();
    }

    @Override
    public void getTermsURL(){
        GenericUrlProvider genericUrlProvider = PeyaKoinJavaComponent.get(GenericUrlProvider.class);

        long countryId = locationDataRepository.getCountryId();

        // With no selected city, 0 is used as the city id. For example, country 3 with no city
        // formats with 3 and 0.
        long cityId = locationDataRepository.getSelectedCity() != null ? locationDataRepository.getSelectedCity().getId() : 0L;

        // The country id fills the first placeholder of the template and the city id the second,
        // in that order.
        String url = String.format(genericUrlProvider.getTermsOTF(), Long.valueOf(countryId), Long.valueOf(cityId));

        view.setTermsURL(url);
    }

    @Override
    public void initPresenter(TermsAndConditionsInterface.View view) {
        this.view = view;
    }

    @Override
    public void start(TermsAndConditionsInterface.View view) {
        this.view = view;
    }
}
