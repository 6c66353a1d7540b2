/*
 * Tests BankOFXFileReader.lerArquivoOFX on a sample file from the classpath and on a stream that
 * cannot be read. The first test reads /ofx/extrato.ofx in the ANSI charset and checks both
 * transactions, including accented names. It also checks that reading leaves no extra .ofx file in
 * the temp folder. The second test shows that an IOException from the stream comes out as a
 * BankException carrying the bundle text of E.BANK.000013 filled with the IO message.
 */
package com.fenrevio.basementorbanks.services.impl.statements.ofx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fenrevio.basementorbanks.constants.CharsetType;
import com.fenrevio.basementorbanks.exceptions.BankException;
import com.fenrevio.basementorbanks.messages.Messages;
import com.fenrevio.basementorbanks.services.impl.statements.impl.santander.constants.EnumCreditDebitType;
import com.fenrevio.basementorbanks.services.impl.statements.model.Statements;
import com.fenrevio.basementorbanks.util.UtilDate;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.junit.jupiter.api.Test;

class BankOFXFileReaderTest {

    @Test
    void readsCreditsAndDebitsOfTheFile() throws Exception {
        File tmp = new File(System.getProperty("java.io.tmpdir"));
        // Counts the .ofx files in java.io.tmpdir before reading. An equal count afterwards shows
        // the reader leaves no .ofx copy of the stream behind.
        int copies = tmp.list((dir, name) -> name.endsWith(".ofx")).length;
        try (InputStream in = getClass().getResourceAsStream("/ofx/extrato.ofx")) {
            List<Statements.Statement> items = new BankOFXFileReader().lerArquivoOFX(in, 1, CharsetType.ANSI).getStatements();

            assertEquals(copies, tmp.list((dir, name) -> name.endsWith(".ofx")).length);

            assertEquals(2, items.size());
            assertEquals(EnumCreditDebitType.CREDITO, items.get(0).getCreditDebitType());
            assertEquals(1500.00, items.get(0).getAmount());
            assertEquals("PIX RECEBIDO", items.get(0).getTransactionName());
            assertEquals("02/12/2026", UtilDate.dateToStr(items.get(0).getTransactionDate()));
            assertEquals(EnumCreditDebitType.DEBITO, items.get(1).getCreditDebitType());
            assertEquals(320.45, items.get(1).getAmount());
            // The accented letters must come through intact under the ANSI charset, so a wrong
            // decoding shows up here.
            assertEquals("TARIFA SERVIÇOS MARÇO", items.get(1).getTransactionName());
        }
    }

    @Test
    void anUnreadableFileGivesTheBundleText() {
        InputStream in = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("disco ilegível");
            }
        };

        BankException ex = assertThrows(BankException.class, () -> new BankOFXFileReader().lerArquivoOFX(in, 0, CharsetType.UTF8));

        // The message is checked twice: against the bundle lookup, which catches a change of key,
        // and as literal text, which catches a change of the bundle's wording.
        assertEquals(Messages.getErrorMsg("E.BANK.000013", "disco ilegível"), ex.getMessage());
        assertEquals("Não foi possível ler o arquivo OFX: disco ilegível", ex.getMessage());
    }
}
