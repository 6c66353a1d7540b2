package com.fenrevio.basementorbanks;

import com.fenrevio.basementorbanks.constants.BankType;
import com.fenrevio.basementorbanks.constants.ConnectionPropertiesType;
import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.model.BankCredentials;

import standin.BankStandIn;

/**
 * Starts the bank's stand-in in the test JVM and gives credentials for it.
 */
public final class StandIn {

    private StandIn() {
    }

    /**
     * Homologation credentials with the stand-in's client, trust store and client key pair.
     */
    public static BankCredentials credentials() throws Exception {
        BankStandIn.start();
        BankCredentials credentials = new BankCredentials(BankType.SANTANDER, EnvironmentType.HOMOLOGACAO);
        credentials.putParams(ConnectionPropertiesType.CLIENT_ID, BankStandIn.clientId());
        credentials.putParams(ConnectionPropertiesType.CLIENT_SECRET, BankStandIn.clientSecret());
        credentials.setTrustStore(BankStandIn.trustStore());
        credentials.setTrustStorePass(BankStandIn.PASS);
        credentials.setCertificate(BankStandIn.clientKeyPair());
        credentials.setCertificatePass(BankStandIn.PASS);
        return credentials;
    }
}
