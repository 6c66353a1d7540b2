/*
 * Resolves the bank endpoint URLs for vehicle-tax operations. Each method first picks the
 * production or homologation URL set from the environment in the caller's credentials. It then
 * passes the chosen template to formatMessage with the workspace id and, where needed, a record
 * id. The list-all and debits methods also append query parameters, and every call builds a fresh
 * URL set.
 */
package com.fenrevio.basementorbanks.services.payments.vehicles.impl.santander.converter;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.payments.vehicles.VehiclesTaxURLConverterInterface;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxDebitsParams;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxListAllParams;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxListParams;
import com.fenrevio.basementorbanks.services.payments.vehicles.model.VehiclesTaxParams;
import com.fenrevio.basementorbanks.url.VehiclesTaxPayURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UriComponentsBuilder;
import com.fenrevio.basementorbanks.util.UtilMethods;

import static java.util.Optional.ofNullable;

public class SantanderVehiclesTaxURLImpl implements VehiclesTaxURLConverterInterface {

    /**
     * Only PRODUCAO selects production endpoints, and every other environment gets the
     * homologation set. The environment must not be null, since equals is called on it.
     */
    private VehiclesTaxPayURLInterface getUrl(EnvironmentType enviromentType) {
        if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
            return new SantanderProdURL().getVehiclesTaxURL();
        }
        return new SantanderHomoURL().getVehiclesTaxURL();
    }

    /**
     * Takes the credentials directly, while the other methods reach them through
     * params.getToken(), so there the token and its credentials must be present.
     */
    @Override
    public String getAuthUrl(BankCredentials bankCredentials) {
        return getUrl(bankCredentials.getEnvironmentType()).getAuthUrl();
    }

    @Override
    public String getCreateUrl(VehiclesTaxParams params) {
        VehiclesTaxPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(source.getCreationVehiclesTax(), params.getWorkspaceId());
    }

    @Override
    public String getConfirmUrl(VehiclesTaxParams params) {
        VehiclesTaxPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        // Confirmation passes both the workspace id and the tax id, in that order, to
        // formatMessage.
        return UtilMethods.formatMessage(source.getConfirmVehiclesTax(), params.getWorkspaceId(), params.getVehiclesTaxId());
    }

    @Override
    public String getListUrl(VehiclesTaxListParams params) {
        VehiclesTaxPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        return UtilMethods.formatMessage(source.getVehiclesTaxList(), params.getWorkspaceId(), params.getVehiclesTaxPaymentId());
    }

    @Override
    public String getListAllUrl(VehiclesTaxListAllParams params) {
        VehiclesTaxPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        String url = UtilMethods.formatMessage(source.getVehiclesTaxListAll(), params.getWorkspaceId());
        // Each filter is appended only when non-null. For example, a limit of 10 with every other
        // field null adds only the _limit parameter.
        url = UriComponentsBuilder.from(url)
                .queryParamIfPresent("_limit", ofNullable(params.getLimit()))
                .queryParamIfPresent("_offset", ofNullable(params.getOffset()))
                .queryParamIfPresent("_sort", ofNullable(params.getSort()))
                .queryParamIfPresent("initialDate", ofNullable(params.getInitialDate()))
                .queryParamIfPresent("finalDate", ofNullable(params.getFinalDate()))
                .queryParamIfPresent("status", ofNullable(params.getStatusType()))
                .build();
        return url;
    }

    @Override
    public String getDebitsUrl(VehiclesTaxDebitsParams params) {
        VehiclesTaxPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        String url = UtilMethods.formatMessage(source.getVehiclesTaxDebits(), params.getWorkspaceId());
        // The state is unwrapped with getValue before ofNullable, so the state itself must be set.
        // Only a null renavam or a null state code is skipped.
        url = UriComponentsBuilder.from(url)
                .queryParamIfPresent("renavam", ofNullable(params.getRenavam()))
                .queryParamIfPresent("stateAbbreviation", ofNullable(params.getStateAbbreviation().getValue()))
                .build();
        return url;
    }

}
