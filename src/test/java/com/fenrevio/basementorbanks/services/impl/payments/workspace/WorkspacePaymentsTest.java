/*
 * Tests BankWorkspacePayments: creating, updating, listing one, paging and deleting payment
 * workspaces. It also covers local validation of the main debit account and how
 * SantanderWorkspacePayConverter maps a status. The token is taken once and asserted OK in
 * @BeforeAll, so a failed login shows up there and not as a null token in every test. Each test
 * that needs a workspace creates its own through create() and then uses the id the bank returned.
 * Because of this, the tests do not depend on each other's data or on their order. listAll checks
 * only that its own two ids are among those answered.
 */
package com.fenrevio.basementorbanks.services.impl.payments.workspace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenrevio.basementorbanks.StandIn;
import com.fenrevio.basementorbanks.constants.EnvironmentType;
import com.fenrevio.basementorbanks.constants.ResultStatusType;
import com.fenrevio.basementorbanks.constants.StatusType;
import com.fenrevio.basementorbanks.model.BankCredentials;
import com.fenrevio.basementorbanks.model.BankToken;
import com.fenrevio.basementorbanks.model.ProcessResult;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.impl.santander.SantanderWorkspacePayConverter;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePay;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayDeleteParams;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayListAll;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayListAllParams;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayListParams;
import com.fenrevio.basementorbanks.services.impl.payments.workspace.model.WorkspacePayParams;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Payment workspaces through BankWorkspacePayments, against the bank's stand-in.
 */
class WorkspacePaymentsTest {

    private static final BankWorkspacePayments workspaces = new BankWorkspacePayments();
    private static BankToken token;

    @BeforeAll
    static void token() throws Exception {
        BankCredentials credentials = StandIn.credentials();
        ProcessResult<BankCredentials, BankToken> result = workspaces.getToken(credentials);
        assertEquals(ResultStatusType.OK, result.getStatus());
        token = result.getResult();
    }

    private static WorkspacePayParams params(String description) {
        WorkspacePayParams params = new WorkspacePayParams(token);
        // listOne expects PAYMENTS back as the workspace type.
        params.setWorkspaceType("PAYMENTS");
        params.setDescription(description);
        params.setMainDebitAccount(account("0001", "130000001"));
        params.setBarCodePaymentsActive(true);
        return params;
    }

    private static WorkspacePayParams.Account account(String branch, String number) {
        WorkspacePayParams.Account account = new WorkspacePayParams.Account();
        account.setBranchNumber(branch);
        account.setAccountNumber(number);
        return account;
    }

    /**
     * Does not check the status, so a failed create shows up later, where the test reads the
     * workspace id.
     */
    private static WorkspacePay create(String description) throws Exception {
        return workspaces.create(params(description)).getResult();
    }

    @Test
    void create() throws Exception {
        WorkspacePayParams params = params("Fornecedores");
        params.setAdditionalDebitAccounts(List.of(account("0001", "130000002"), account("0002", "130000003")));
        params.setTags(List.of("fornecedores"));

        ProcessResult<WorkspacePayParams, WorkspacePay> result = workspaces.create(params);

        assertEquals(ResultStatusType.OK, result.getStatus());
        WorkspacePay workspace = result.getResult();
        // 36 characters is the length of a UUID in its usual hyphenated text form; only the length
        // is checked, not the format.
        assertEquals(36, workspace.getWorkspaceId().length());
        assertEquals(StatusType.ACTIVE, workspace.getStatusType());
        assertEquals("130000001", workspace.getMainDebitAccount().getAccountNumber());
        assertEquals(2, workspace.getAdditionalDebitAccounts().size());
        assertEquals("0002", workspace.getAdditionalDebitAccounts().get(1).getBranchNumber());
        assertEquals(List.of("fornecedores"), workspace.getTags());
        assertTrue(workspace.isBarCodePaymentsActive());
    }

    @Test
    void update() throws Exception {
        // The update carries the description "Impostos" and the id of a workspace created as
        // "Tributos", so the description assertion shows the change was stored.
        WorkspacePayParams params = params("Impostos");
        params.setWorkspaceId(create("Tributos").getWorkspaceId());
        params.setPixPaymentsActive(true);

        WorkspacePay workspace = workspaces.update(params).getResult();

        assertEquals(params.getWorkspaceId(), workspace.getWorkspaceId());
        assertEquals("Impostos", workspace.getDescription());
        assertTrue(workspace.isPixPaymentsActive());
        assertEquals(StatusType.ACTIVE, workspace.getStatusType());
    }

    @Test
    void listOne() throws Exception {
        WorkspacePayListParams params = new WorkspacePayListParams(token);
        params.setWorkspaceId(create("Folha").getWorkspaceId());

        WorkspacePay workspace = workspaces.list(params).getResult();

        assertEquals(params.getWorkspaceId(), workspace.getWorkspaceId());
        assertEquals("PAYMENTS", workspace.getWorkspaceType());
        assertEquals("Folha", workspace.getDescription());
        assertEquals("0001", workspace.getMainDebitAccount().getBranchNumber());
    }

    @Test
    void listAll() throws Exception {
        String first = create("Primeiro").getWorkspaceId();
        String second = create("Segundo").getWorkspaceId();
        WorkspacePayListAllParams params = new WorkspacePayListAllParams(token);
        // 100 must hold every workspace on one page. The assertions that totalPages is 1 and
        // totalElements equals the ids listed rely on that, and more than 100 workspaces would
        // break them.
        params.setLimit(100);

        WorkspacePayListAll all = workspaces.listAll(params).getResult();

        List<String> ids = all.getWorkspaces().stream().map(WorkspacePay::getWorkspaceId).toList();
        assertTrue(ids.containsAll(List.of(first, second)));
        assertEquals(ids.size(), all.getPageable().getTotalElements());
        assertEquals(1, all.getPageable().getTotalPages());
    }

    @Test
    void deleteThenListAnswers404() throws Exception {
        WorkspacePayDeleteParams delete = new WorkspacePayDeleteParams(token);
        delete.setWorkspaceId(create("Temporario").getWorkspaceId());
        // The first delete gives true and repeating it gives false, so deleting an absent
        // workspace reports false rather than an error.
        assertTrue(workspaces.delete(delete).getResult());
        assertFalse(workspaces.delete(delete).getResult());

        WorkspacePayListParams list = new WorkspacePayListParams(token);
        list.setWorkspaceId(delete.getWorkspaceId());
        ProcessResult<WorkspacePayListParams, WorkspacePay> result = workspaces.list(list);

        assertEquals(ResultStatusType.ERROR, result.getStatus());
        assertNull(result.getResult());
        assertEquals(404, result.getResponse().getStatusResponseCode());
        // The error code is the text "404", and the description has to name the deleted id.
        assertEquals("404", result.getResponse().getErrors().get(0).getCode());
        assertTrue(result.getResponse().getErrors().get(0).getDescription().contains(delete.getWorkspaceId()));
    }

    @Test
    void createWithoutDebitAccountSendsNothing() throws Exception {
        WorkspacePayParams params = params("Sem conta");
        params.setMainDebitAccount(null);

        ProcessResult<WorkspacePayParams, WorkspacePay> result = workspaces.create(params);

        assertEquals(ResultStatusType.ERROR_VALIDATION, result.getStatus());
        // The violation is named "account", not after the mainDebitAccount field that was cleared.
        assertEquals("account", result.getContraintValidation().get(0).name());
        assertNull(result.getResponse());
    }

    @Test
    void statusOtherThanActiveIsInactive() throws Exception {
        // Uses the converter alone, with no call to the bank: the status text INACTIVE must map to
        // StatusType.INACTIVE.
        WorkspacePay workspace = new SantanderWorkspacePayConverter()
                .textToWorkspace("{\"id\":\"7\",\"status\":\"INACTIVE\"}", EnvironmentType.HOMOLOGACAO);

        assertEquals(StatusType.INACTIVE, workspace.getStatusType());
    }
}
