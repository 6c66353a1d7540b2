/*
 * Checks workspace management through BankWorkspaceBilling: token, create, update, delete, single
 * and paged listing, and a validation failure. A token fetched once in @BeforeAll is passed into
 * each params object through its constructor instead of into the service calls. The create helper
 * makes a billing workspace around one covenant, and most tests start from a fresh workspace built
 * by it.
 */
package com.fenrevio.basementorbanks.services.impl.billing.workspace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenrevio.basementorbanks.StandIn;
import com.fenrevio.basementorbanks.constants.ResultStatusType;
import com.fenrevio.basementorbanks.constants.StatusType;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.BankFactory;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.Workspace;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceDeleteParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceListAll;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceListAllParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceListParams;
import com.fenrevio.basementorbanks.services.impl.billing.workspace.model.WorkspaceParams;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BankWorkspaceBillingTest {

    /**
     * The token is stored inside each params object, so the service methods take only the params.
     */
    private static final BankWorkspaceBilling BILLING = BankFactory.get().getBankWorkspaceBilling();
    private static BankToken token;

    @BeforeAll
    static void token() throws Exception {
        token = BILLING.getToken(StandIn.credentials()).getResult();
    }

    /**
     * Builds a minimal valid billing workspace: type BILLING, a description that includes the
     * covenant, and one covenant.
     */
    private static Workspace create(String covenant) throws Exception {
        WorkspaceParams params = new WorkspaceParams(token);
        params.setWorkspaceType("BILLING");
        params.setDescription("Cobranca " + covenant);
        // getCovenants is appended to without ever being set, so WorkspaceParams starts with an
        // empty, mutable list.
        params.getCovenants().add(covenant);
        return BILLING.create(params).getResult();
    }

    @Test
    void getToken() throws Exception {
        // Unlike the helpers, this call checks the OK status before reading the token.
        ProcessResult<?, BankToken> res = BILLING.getToken(StandIn.credentials());
        assertEquals(ResultStatusType.OK, res.getStatus());
        assertFalse(res.getResult().getToken().isBlank());
    }

    @Test
    void create() throws Exception {
        Workspace ws = create("3567206");
        assertNotNull(ws.getWorkspaceId());
        assertEquals(StatusType.ACTIVE, ws.getStatusType());
        assertEquals(List.of("3567206"), ws.getCovenants());
    }

    @Test
    void update() throws Exception {
        WorkspaceParams params = new WorkspaceParams(token);
        // Updates a workspace just created with covenant 3567210, by its id.
        params.setWorkspaceId(create("3567210").getWorkspaceId());
        params.setWorkspaceType("BILLING");
        params.getCovenants().add("3567211");
        params.setBankSlipBillingWebhookActive(true);
        params.setWebhookURL("https://example.com/hook");
        Workspace ws = BILLING.update(params).getResult();
        // Only the new covenant is expected, so an update replaces the covenant list instead of
        // adding to it.
        assertEquals(List.of("3567211"), ws.getCovenants());
        assertTrue(ws.getBankSlipBillingWebhookActive());
        assertEquals("https://example.com/hook", ws.getWebhookURL());
    }

    @Test
    void delete() throws Exception {
        WorkspaceDeleteParams params = new WorkspaceDeleteParams(token);
        params.setWorkspaceId(create("3567220").getWorkspaceId());
        assertTrue(BILLING.delete(params).getResult());
    }

    @Test
    void listOneInactive() throws Exception {
        WorkspaceListParams params = new WorkspaceListParams(token);
        // A fixed, existing workspace id expected to be inactive with covenant 3567207. Nothing in
        // this class creates it.
        params.setWorkspaceId("a1b2c3d4-0000-4000-8000-000000000002");
        Workspace ws = BILLING.list(params).getResult();
        assertEquals(StatusType.INACTIVE, ws.getStatusType());
        assertEquals(List.of("3567207"), ws.getCovenants());
    }

    @Test
    void listAll() throws Exception {
        String id = create("3567230").getWorkspaceId();
        WorkspaceListAllParams params = new WorkspaceListAllParams(token);
        // The limit of 100 lets the workspace created just above appear on the first page
        // alongside the others.
        params.setLimit(100);
        WorkspaceListAll all = BILLING.listAll(params).getResult();
        // At least three is expected, not an exact count, because other tests also create
        // workspaces and the run order is not fixed.
        assertTrue(all.getWorkspaces().size() >= 3);
        assertTrue(all.getWorkspaces().stream().anyMatch(w -> w.getWorkspaceId().equals(id)));
    }

    @Test
    void createWithoutCovenantIsNotSent() throws Exception {
        WorkspaceParams params = new WorkspaceParams(token);
        // No covenant is added, so validation reports "covenants" and nothing is sent, as the null
        // response shows.
        params.setWorkspaceType("BILLING");
        ProcessResult<WorkspaceParams, Workspace> res = BILLING.create(params);
        assertEquals(ResultStatusType.ERROR_VALIDATION, res.getStatus());
        assertEquals("covenants", res.getContraintValidation().get(0).name());
        assertNull(res.getResponse());
    }
}
