/*
 * Builds the endpoint URL for each vehicle-tax operation. It picks the production or the test URL
 * set from the environment type, then hands that set's template for the operation to
 * UtilMethods.formatMessage along with the workspace id and any record id. List-all and debits
 * then add their query parameters through UriComponentsBuilder. The class holds no state, and each
 * call creates a new URL source object.
 */
package com.fenrevio.basementorbanks.services.impl.payments.vehicles.impl.santander;

import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.VehiclesTaxURL;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxDebitsParams;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxListParams;
import com.fenrevio.basementorbanks.services.impl.payments.vehicles.model.VehiclesTaxParams;
import com.fenrevio.basementorbanks.url.VehiclesTaxPayURLInterface;
import com.fenrevio.basementorbanks.url.impl.prod.SantanderProdURL;
import com.fenrevio.basementorbanks.url.impl.tests.SantanderHomoURL;
import com.fenrevio.basementorbanks.util.UriComponentsBuilder;
import com.fenrevio.basementorbanks.util.UtilMethods;

import java.util.Optional;

public class SantanderVehiclesURLImpl implements VehiclesTaxURL {

    /**
     * Any value other than PRODUCAO falls through to the test URL set. A null environment type
     * throws NullPointerException, because equals is called on it.
     */
    private VehiclesTaxPayURLInterface getUrl(EnvironmentType enviromentType) {
        if (enviromentType.equals(EnvironmentType.PRODUCAO)) {
            return new SantanderProdURL().getVehiclesTaxURL();
        }
        return new SantanderHomoURL().getVehiclesTaxURL();
    }

    @Override
    public String getAuthUrl(BankCredentials credentials) {
        return getUrl(credentials.getEnvironmentType()).getAuthUrl();
    }

    @Override
    public String getCreateUrl(VehiclesTaxParams params) {
        VehiclesTaxPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        // Only the workspace id is passed, because creation has no record id yet.
        return UtilMethods.formatMessage(source.getCreationVehiclesTax(), params.getWorkspaceId());
    }

    @Override
    public String getConfirmUrl(VehiclesTaxParams params) {
        VehiclesTaxPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        // The arguments go in the order workspace id, then vehicles tax id, and that order has to
        // match the placeholders in the confirm template.
        return UtilMethods.formatMessage(source.getConfirmVehiclesTax(), params.getWorkspaceId(), params.getVehiclesTaxId());
    }

    @Override
    public String getListUrl(VehiclesTaxListParams params) {
        VehiclesTaxPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        // Listing one record takes the payment id as the second argument after the workspace id.
        return UtilMethods.formatMessage(source.getVehiclesTaxList(), params.getWorkspaceId(), params.getVehiclesTaxPaymentId());
    }

    @Override
    public String getListAllUrl(VehiclesTaxListAllParams params) {
        VehiclesTaxPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        String url = UtilMethods.formatMessage(source.getVehiclesTaxListAll(), params.getWorkspaceId());

        // Each optional filter is wrapped with Optional.ofNullable, so a null field reaches the
        // builder as an empty Optional instead of null. For example, a limit of 10 with every
        // other filter null hands the builder only one present value, for _limit.
        url = UriComponentsBuilder.from(url)
                .queryParamIfPresent("_limit", Optional.ofNullable(params.getLimit()))
                .queryParamIfPresent("_offset", Optional.ofNullable(params.getOffset()))
                .queryParamIfPresent("_sort", Optional.ofNullable(params.getSort()))
                .queryParamIfPresent("initialDate", Optional.ofNullable(params.getInitialDate()))
                .queryParamIfPresent("finalDate", Optional.ofNullable(params.getFinalDate()))
                .queryParamIfPresent("status", Optional.ofNullable(params.getStatusType()))
                .build();

        return url;
    }


    @Override
    public String getDebitsUrl(VehiclesTaxDebitsParams params) {
        VehiclesTaxPayURLInterface source = getUrl(params.getToken().getBankCredentials().getEnvironmentType());
        String url = UtilMethods.formatMessage(source.getVehiclesTaxDebits(), params.getWorkspaceId());

        // Here stateAbbreviation itself must be non-null, since getValue is called on it before
        // wrapping. Only renavam and the abbreviation's value go through the nullable wrapping.
        url = UriComponentsBuilder.from(url)
                .queryParamIfPresent("renavam", Optional.ofNullable(params.getRenavam()))
                .queryParamIfPresent("stateAbbreviation", Optional.ofNullable(params.getStateAbbreviation().getValue()))
                .build();

        return url;
    }


}
